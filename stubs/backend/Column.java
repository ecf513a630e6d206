// Stand-in backend endpoints for columns, articles, audio, subscriptions, column payments and membership cards.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * State under the seed's "column" object: banners, tags, columns (pid 3 expert, 4 personal), articles,
 * comments (pid 0 on the article, else a reply in that comment's thread), likes, comment_likes,
 * subscriptions (free "1" when a membership card paid for it) and cards. A user's card is users[].cardid
 * ("1", the plain membership, when absent); follows are the forum's. Orders go to the top-level "orders" list, unpaid.
 */
final class Column {
    private static final int PAGE = 10;
    private final Backend b;

    Column(Backend b) {
        this.b = b;
        b.on("ask_programa_ajax", r -> r.getInt("type") == 2 ? home(r) : null);
        b.on("ask_list_ajax", r -> r.getInt("type") == 2 ? search(r) : null);
        b.on("ask_like_ajax", r -> r.getInt("type") == 2 ? like(r) : null);
        b.on("expert_detail_ajax/detail", this::detail);
        b.on("expert_detail_ajax/list", r -> articles(r, false));
        b.on("expert_detail_ajax/probation", r -> articles(r, true));
        b.on("expert_detail_ajax/article", this::article);
        b.on("expert_detail_ajax/comment", this::comment);
        b.on("expert_detail_ajax/reply", this::thread);
        b.on("expert_detail_ajax/share", this::share);
        b.on("expert_detail_ajax/articleshare", this::share);
        b.on("expert_detail_ajax/subscribe", this::subscribe);
        b.on("expert_detail_ajax/pay", this::pay);
        b.on("expert_detail_ajax/wechatpay", r -> order(r, 2, true));
        b.on("expert_detail_ajax/alipay", r -> order(r, 2, false));
        b.on("ask_member_recharge/idcard", this::cards);
        b.on("ask_member_recharge/buy", this::buyCard);
        b.on("ask_member_recharge/wechatpay", r -> order(r, 4, true));
        b.on("ask_member_recharge/alipay", r -> order(r, 4, false));
        for (JsonObject a : where("articles", a -> s(a, "music").startsWith("http://app.example/audio/"))) {
            b.files.put(s(a, "music").substring("http://app.example".length()), silence(20));
        }
    }

    /** A silent WAV (mono, 8 kHz, 8 bit) of the given length: the audio of the seeded articles. */
    private static byte[] silence(int seconds) {
        int n = 8000 * seconds;
        ByteBuffer w = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        w.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        while (w.hasRemaining()) w.put((byte) 128);
        return w.array();
    }

    private JsonArray list(String name) {
        JsonObject c = b.data.getAsJsonObject("column");
        if (!c.has(name)) c.add(name, new JsonArray());
        return c.getAsJsonArray(name);
    }

    private List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject one(String name, String key, String value) {
        List<JsonObject> l = where(name, o -> s(o, key).equals(value));
        return l.isEmpty() ? null : l.get(0);
    }

    private static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static int n(JsonObject o, String k) {
        try {
            return Integer.parseInt(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void add(JsonObject o, String k, int d) {
        o.addProperty(k, String.valueOf(n(o, k) + d));
    }

    private static String nextId(List<JsonObject> l) {
        int max = 0;
        for (JsonObject o : l) max = Math.max(max, n(o, "id"));
        return String.valueOf(max + 1);
    }

    private static JsonArray page(List<JsonObject> all, int pindex) {
        JsonArray a = new JsonArray();
        int from = (Math.max(pindex, 1) - 1) * PAGE;
        for (int i = from; i < all.size() && i < from + PAGE; i++) a.add(all.get(i));
        return a;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, s(src, k));
        return o;
    }

    private JsonObject user(String uid) {
        return uid.isEmpty() ? null : b.find("users", "uid", uid);
    }

    private JsonObject column(String id) {
        JsonObject c = one("columns", "id", id);
        return c != null && "1".equals(s(c, "is_publish")) ? c : null;
    }

    private List<JsonObject> articlesOf(String columnId) {
        List<JsonObject> l = where("articles", a -> s(a, "columnid").equals(columnId));
        l.sort(Comparator.comparingLong((JsonObject a) -> Long.parseLong(s(a, "create_time"))).reversed());
        return l;
    }

    private boolean liked(String uid, String columnId) {
        return !where("likes", l -> s(l, "uid").equals(uid) && s(l, "columnid").equals(columnId)).isEmpty();
    }

    private JsonObject subscription(String uid, String columnId) {
        List<JsonObject> l = where("subscriptions", x -> s(x, "uid").equals(uid) && s(x, "columnid").equals(columnId));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The row of the column lists (ColumnBean.ListBean, ColumnListBean.ExpertListBean). */
    private JsonObject row(JsonObject c, String uid) {
        JsonObject o = pick(c, "id", "thumb", "title", "price", "author", "description", "like_num", "look_num");
        List<JsonObject> arts = articlesOf(s(c, "id"));
        o.addProperty("article", arts.isEmpty() ? "" : s(arts.get(0), "title"));
        o.addProperty("like", liked(uid, s(c, "id")) ? 1 : -1);
        return o;
    }

    private List<JsonObject> columns(String pid, Predicate<JsonObject> p) {
        List<JsonObject> l = where("columns", c -> "1".equals(s(c, "is_publish")) && s(c, "pid").equals(pid) && p.test(c));
        l.sort(Comparator.comparingLong((JsonObject c) -> Long.parseLong(s(c, "create_time"))).reversed());
        return l;
    }

    private JsonArray rows(List<JsonObject> cols, String uid, int pindex) {
        JsonArray a = new JsonArray();
        for (JsonElement e : page(cols, pindex)) a.add(row(e.getAsJsonObject(), uid));
        return a;
    }

    private List<JsonObject> hot(String pid) {
        List<JsonObject> l = columns(pid, c -> true);
        l.sort(Comparator.comparingInt((JsonObject c) -> n(c, "look_num")).reversed());
        return l;
    }

    private JsonArray brief(List<JsonObject> cols) {
        JsonArray a = new JsonArray();
        for (JsonObject c : cols) a.add(pick(c, "id", "thumb", "title"));
        return a;
    }

    /** The column tab: pid 3 expert (banner, tags, list), 4 personal (banner, hot, recommended, list). */
    private Object home(Backend.Req r) {
        String pid = r.get("pid");
        JsonObject d = new JsonObject();
        JsonArray abv = new JsonArray();
        JsonObject banners = b.data.getAsJsonObject("column").getAsJsonObject("banners");
        if (banners.has(pid)) {
            for (JsonElement e : banners.getAsJsonArray(pid)) {
                JsonObject t = new JsonObject();
                t.add("thumb", e);
                abv.add(t);
            }
        }
        d.add("abvlist", abv);
        d.add("taglist", "3".equals(pid) ? list("tags").deepCopy() : new JsonArray());
        List<JsonObject> hot = hot(pid);
        d.add("hotlist", "4".equals(pid) ? brief(hot.subList(0, Math.min(6, hot.size()))) : new JsonArray());
        d.add("tuilist", "4".equals(pid) ? brief(columns(pid, c -> "1".equals(s(c, "recommend")))) : new JsonArray());
        d.add("list", rows(columns(pid, c -> true), r.get("uid"), r.getInt("pindex")));
        return Backend.reply(1001, "获取成功", d);
    }

    /** A list of columns by tag, sort (hot, recommend) and keyword. */
    private Object search(Backend.Req r) {
        String pid = r.get("pid"), tag = r.get("tagid"), key = r.get("keyword").trim(), sort = r.get("sort");
        Predicate<JsonObject> p = c -> (tag.isEmpty() || "0".equals(tag) || s(c, "tagid").equals(tag))
                && (key.isEmpty() || (s(c, "title") + s(c, "author") + s(c, "description")).contains(key))
                && (!"recommend".equals(sort) || "1".equals(s(c, "recommend")));
        List<JsonObject> l = "hot".equals(sort) ? hot(pid) : columns(pid, c -> true);
        l.removeIf(p.negate());
        JsonObject d = new JsonObject();
        d.add("expertlist", rows(l, r.get("uid"), r.getInt("pindex")));
        return Backend.reply(1001, "获取成功", d);
    }

    /** Like toggle of a column (liketype 1) or of an article comment (liketype 2). */
    private Object like(Backend.Req r) {
        String uid = r.get("uid"), id = r.get("askid");
        boolean comment = r.getInt("liketype") == 2;
        JsonObject target = comment ? one("comments", "id", id) : column(id);
        if (target == null) return Backend.reply(2002, "内容不存在");
        String countKey = comment ? "likenum" : "like_num";
        JsonObject d = new JsonObject();
        if (user(uid) == null) {
            d.addProperty("likenum", s(target, countKey));
            return Backend.reply(2001, "请先登录", d);
        }
        String list = comment ? "comment_likes" : "likes", key = comment ? "commentid" : "columnid";
        List<JsonObject> mine = where(list, l -> s(l, "uid").equals(uid) && s(l, key).equals(id));
        boolean on = mine.isEmpty();
        if (on) {
            JsonObject l = new JsonObject();
            l.addProperty("uid", uid);
            l.addProperty(key, id);
            l.addProperty("create_time", Backend.now());
            list(list).add(l);
        } else {
            list(list).remove(mine.get(0));
        }
        add(target, countKey, on ? 1 : -1);
        d.addProperty("likenum", s(target, countKey));
        return on ? Backend.reply(1001, "点赞成功", d) : Backend.reply(1002, "已取消点赞", d);
    }

    private boolean follows(String uid, String followuid) {
        JsonObject forum = b.data.getAsJsonObject("forum");
        if (forum == null || !forum.has("follows")) return false;
        for (JsonElement e : forum.getAsJsonArray("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (s(f, "uid").equals(uid) && s(f, "followuid").equals(followuid)) return true;
        }
        return false;
    }

    private JsonObject card(String uid) {
        JsonObject u = user(uid);
        String id = u != null && u.has("cardid") ? s(u, "cardid") : "1";
        JsonObject c = one("cards", "id", id);
        return c != null ? c : one("cards", "id", "1");
    }

    /** Whether the user's card pays for one more expert column: -1 is every column, n > 0 is n columns. */
    private boolean cardCovers(String uid) {
        int num = n(card(uid), "expert_num");
        int used = where("subscriptions", x -> s(x, "uid").equals(uid) && "1".equals(s(x, "free"))).size();
        return num == -1 || used < num;
    }

    private Object detail(Backend.Req r) {
        String uid = r.get("uid");
        JsonObject c = column(r.get("id"));
        if (c == null) return Backend.reply(2002, "专栏不存在");
        add(c, "look_num", 1);
        JsonObject d = new JsonObject();
        JsonObject det = pick(c, "id", "uid", "thumb", "avatar", "author", "title", "sex", "subscribe_num", "answer_territory",
                "subtitle", "description", "introduction", "price", "like_num", "look_num");
        det.addProperty("issubscibe", subscription(uid, s(c, "id")) != null ? 1 : -1);
        det.addProperty("like", liked(uid, s(c, "id")) ? 1 : -1);
        det.addProperty("follow", follows(uid, s(c, "uid")) ? 1 : -1);
        d.add("detail", det);
        JsonArray arts = new JsonArray();
        for (JsonObject a : articlesOf(s(c, "id"))) arts.add(pick(a, "id", "title", "thumb", "create_time"));
        d.add("list", arts);
        JsonObject idcard = new JsonObject();
        String type = s(card(uid), "type");
        idcard.addProperty("type", type);
        idcard.addProperty("pastdue", "1".equals(type) ? 0 : 1);
        d.add("idcard", idcard);
        return Backend.reply(1001, "获取成功", d);
    }

    /** All articles of a subscribed column, by page, or its free-trial chapters. */
    private Object articles(Backend.Req r, boolean probation) {
        JsonObject c = column(r.get("id"));
        JsonObject d = new JsonObject();
        d.add("list", new JsonArray());
        if (c == null) return Backend.reply(2002, "专栏不存在", d);
        if (!probation && "3".equals(s(c, "pid")) && subscription(r.get("uid"), s(c, "id")) == null) {
            return Backend.reply(1002, "请购买专栏后查看", d);
        }
        List<JsonObject> l = articlesOf(s(c, "id"));
        if (probation) l.removeIf(a -> !"1".equals(s(a, "probation")));
        JsonArray out = new JsonArray();
        for (JsonElement e : probation ? page(l, 1) : page(l, r.getInt("pindex"))) {
            out.add(pick(e.getAsJsonObject(), "id", "title", "thumb", "create_time"));
        }
        d.add("list", out);
        return Backend.reply(1001, "获取成功", d);
    }

    /** A comment (or reply) as the article and thread lists show it. */
    private JsonObject commentRow(JsonObject m, String uid) {
        JsonObject o = pick(m, "id", "uid", "creationtime", "content", "likenum");
        JsonObject u = user(s(m, "uid"));
        o.addProperty("avatar", u != null ? s(u, "avatar") : "");
        o.addProperty("real_name", u != null ? s(u, "real_name") : "");
        o.addProperty("like", where("comment_likes", l -> s(l, "uid").equals(uid) && s(l, "commentid").equals(s(m, "id"))).isEmpty() ? -1 : 1);
        return o;
    }

    private Object article(Backend.Req r) {
        String uid = r.get("uid");
        JsonObject a = one("articles", "id", r.get("aid"));
        JsonObject c = a == null ? null : one("columns", "id", s(a, "columnid"));
        if (c == null) return Backend.reply(2002, "文章不存在");
        JsonObject det = pick(a, "thumb", "title", "create_time", "music", "music_title", "content");
        for (String k : new String[]{"avatar", "author", "sex", "uid"}) det.addProperty(k, s(c, k));
        List<JsonObject> top = where("comments", m -> s(m, "articleid").equals(s(a, "id")) && "0".equals(s(m, "pid")));
        top.sort(Comparator.comparingLong((JsonObject m) -> Long.parseLong(s(m, "creationtime"))).reversed());
        JsonArray comments = new JsonArray();
        for (JsonElement e : page(top, r.getInt("pindex"))) {
            JsonObject m = e.getAsJsonObject();
            JsonObject o = commentRow(m, uid);
            o.addProperty("commentnum", String.valueOf(where("comments", x -> s(x, "pid").equals(s(m, "id"))).size()));
            comments.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("detail", det);
        d.add("comment", comments);
        return Backend.reply(1001, "获取成功", d);
    }

    /** A comment on an article (pid 0), or a reply in comment pid's thread to its reply cid. */
    private Object comment(Backend.Req r) {
        if (user(r.get("uid")) == null) return Backend.reply(2001, "请先登录");
        String content = r.get("content").trim();
        if (content.isEmpty()) return Backend.reply(2002, "请输入您的评论内容");
        JsonObject a = one("articles", "id", r.get("aid"));
        if (a == null) return Backend.reply(2003, "文章不存在");
        String pid = r.get("pid").isEmpty() ? "0" : r.get("pid");
        if (!"0".equals(pid) && one("comments", "id", pid) == null) return Backend.reply(2004, "评论不存在");
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId(where("comments", x -> true)));
        m.addProperty("articleid", s(a, "id"));
        m.addProperty("uid", r.get("uid"));
        m.addProperty("pid", pid);
        m.addProperty("cid", r.get("cid").isEmpty() ? "0" : r.get("cid"));
        m.addProperty("content", content);
        m.addProperty("likenum", "0");
        m.addProperty("creationtime", Backend.now());
        list("comments").add(m);
        return Backend.reply(1001, "评论成功");
    }

    /** A comment's thread: the comment and its replies, each naming the reply it answers. */
    private Object thread(Backend.Req r) {
        String uid = r.get("uid");
        JsonObject m = one("comments", "id", r.get("id"));
        if (m == null) return Backend.reply(2002, "评论不存在");
        JsonObject det = commentRow(m, uid);
        det.addProperty("follow", follows(uid, s(m, "uid")) ? 1 : -1);
        List<JsonObject> replies = where("comments", x -> s(x, "pid").equals(s(m, "id")));
        JsonArray l = new JsonArray();
        for (JsonElement e : page(replies, r.getInt("pindex"))) {
            JsonObject x = e.getAsJsonObject();
            JsonObject o = commentRow(x, uid);
            o.addProperty("cid", s(x, "cid"));
            JsonObject to = one("comments", "id", s(x, "cid"));
            JsonObject tu = to == null ? null : user(s(to, "uid"));
            o.addProperty("replier", tu != null ? s(tu, "real_name") : "");
            o.addProperty("replycontent", to != null ? s(to, "content") : "");
            l.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("detail", det);
        d.add("list", l);
        return Backend.reply(1001, "获取成功", d);
    }

    private Object share(Backend.Req r) {
        JsonObject a = r.get("aid").isEmpty() ? null : one("articles", "id", r.get("aid"));
        JsonObject c = column(a != null ? s(a, "columnid") : r.get("id"));
        if (c == null) return Backend.reply(2002, "专栏不存在");
        JsonObject sh = new JsonObject();
        sh.addProperty("link", "http://app-server.example/app/index.php?i=1&c=entry&do=expert_detail&m=dg_ask&op="
                + (a != null ? "article&id=" + s(c, "id") + "&aid=" + s(a, "id") : "detail&id=" + s(c, "id")));
        sh.addProperty("title", a != null ? s(a, "title") : s(c, "title"));
        sh.addProperty("desc", s(c, "subtitle"));
        sh.addProperty("imgUrl", a != null ? s(a, "thumb") : s(c, "thumb"));
        JsonObject d = new JsonObject();
        d.add("share", sh);
        return Backend.reply(1001, "获取成功", d);
    }

    private JsonObject subscribe(String uid, JsonObject c, boolean free) {
        JsonObject x = new JsonObject();
        x.addProperty("id", nextId(where("subscriptions", o -> true)));
        x.addProperty("uid", uid);
        x.addProperty("columnid", s(c, "id"));
        x.addProperty("free", free ? "1" : "0");
        x.addProperty("create_time", Backend.now());
        list("subscriptions").add(x);
        add(c, "subscribe_num", 1);
        return x;
    }

    /**
     * A personal column's subscription toggles; an expert column is subscribed free when the user's card
     * covers it.
     */
    private Object subscribe(Backend.Req r) {
        String uid = r.get("uid");
        if (user(uid) == null) return Backend.reply(2001, "请先登录");
        JsonObject c = column(r.get("id"));
        if (c == null) return Backend.reply(2002, "专栏不存在");
        JsonObject had = subscription(uid, s(c, "id"));
        JsonObject d = new JsonObject();
        if ("4".equals(s(c, "pid"))) {
            if (had != null) {
                list("subscriptions").remove(had);
                add(c, "subscribe_num", -1);
                d.addProperty("subscribe", -1);
                return Backend.reply(1001, "已取消订阅", d);
            }
            d.addProperty("id", s(subscribe(uid, c, false), "id"));
            d.addProperty("subscribe", 1);
            return Backend.reply(1001, "订阅成功", d);
        }
        if (had != null) return Backend.reply(1003, "您已订阅该专栏");
        if (!cardCovers(uid)) return Backend.reply(1002, "您的会员卡不能免费订阅该专栏");
        d.addProperty("id", s(subscribe(uid, c, true), "id"));
        d.addProperty("subscribe", 1);
        return Backend.reply(1001, "订阅成功", d);
    }

    /** The pay page of an expert column: 1002 offers the user's card instead of paying. */
    private Object pay(Backend.Req r) {
        String uid = r.get("uid");
        JsonObject c = column(r.get("id"));
        if (c == null || user(uid) == null) return Backend.reply(2002, c == null ? "专栏不存在" : "请先登录");
        JsonObject d = new JsonObject();
        JsonObject det = pick(c, "avatar", "title", "author", "price");
        List<JsonObject> arts = articlesOf(s(c, "id"));
        det.addProperty("article", arts.isEmpty() ? "" : s(arts.get(0), "title"));
        d.add("detail", det);
        d.addProperty("wechatopenid", 1);
        d.addProperty("aliopenid", 1);
        if (subscription(uid, s(c, "id")) != null) return Backend.reply(1003, "您已订阅该专栏", d);
        if (cardCovers(uid)) return Backend.reply(1002, "您的" + s(card(uid), "cardname") + "可免费订阅该专栏", d);
        return Backend.reply(1001, "获取成功", d);
    }

    private Object cards(Backend.Req r) {
        JsonObject d = new JsonObject();
        d.add("list", list("cards").deepCopy());
        JsonObject u = new JsonObject();
        u.addProperty("cardid", s(card(r.get("uid")), "id"));
        d.add("userinfo", u);
        return Backend.reply(1001, "获取成功", d);
    }

    private Object buyCard(Backend.Req r) {
        JsonObject c = one("cards", "id", r.get("id"));
        if (c == null) return Backend.reply(2002, "会员卡不存在");
        JsonObject d = new JsonObject();
        d.add("detail", pick(c, "thumb", "price"));
        d.addProperty("wechatopenid", 1);
        d.addProperty("aliopenid", 1);
        return Backend.reply(1001, "获取成功", d);
    }

    /** An unpaid order for a column (type 2) or a card (type 4), with WeChat or Alipay pay parameters. */
    private Object order(Backend.Req r, int type, boolean wechat) {
        String uid = r.get("uid");
        JsonObject item = type == 2 ? column(r.get("id")) : one("cards", "id", r.get("id"));
        if (user(uid) == null) return Backend.reply(2001, "请先登录");
        if (item == null || "0".equals(s(item, "price"))) return Backend.reply(2002, "商品不存在");
        JsonObject o = new JsonObject();
        o.addProperty("id", b.nextId("orders", "id"));
        o.addProperty("uid", uid);
        o.addProperty("type", String.valueOf(type));
        o.addProperty("itemid", s(item, "id"));
        o.addProperty("title", type == 2 ? s(item, "title") : s(item, "cardname"));
        o.addProperty("price", s(item, "price"));
        o.addProperty("paytype", wechat ? "wechat" : "alipay");
        o.addProperty("status", "0");
        o.addProperty("create_time", Backend.now());
        b.list("orders").add(o);
        return Backend.payReply(o, wechat);
    }
}
