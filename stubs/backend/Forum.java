// Stand-in backend endpoints for home and forum posts, tags, comments, likes, follows, collections, expert-question payments.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * State under the seed's "forum" object: users (authors, added to the top-level "users"), banners, tags
 * (id "0" is the 更多分类 cell of a section), winds, posts {id, uid, pid, tagid, wind, ask_title, ask_content,
 * create_time, askstatus ("0" expert question, shown once paid), paid, thumb, video_text, slideshow [{thumb}],
 * answer {uid, content, content_down}}, comments {id, askid, uid, pid (main comment, 0 for one), cid (reply
 * target), content, creationtime}, likes {uid, liketype (1 post, 2 comment), id}, follows {uid, followuid},
 * collects {uid, askid}, orders {id, uid, askid, price, paytype, status}; every area's pushes go to the top-level "pushes".
 * Section type 1 is this area's; other types of the shared list endpoints fall through to other areas.
 */
final class Forum {
    private static final int PAGE = 5;
    private static final String DETAIL_PAGE = "http://api.example/app/index.php?i=1&c=entry&do=ask_detail&m=dg_ask&op=detail&askid=";
    private final Backend b;
    private final JsonObject f;

    Forum(Backend b) {
        this.b = b;
        f = b.data.getAsJsonObject("forum");
        for (JsonElement u : arr("users")) {
            if (b.find("users", "uid", s(u.getAsJsonObject(), "uid")) == null) b.list("users").add(u.deepCopy());
        }
        b.on("ask_programa_ajax", this::home);
        b.on("ask_list_ajax", this::list);
        b.on("ask_catelist_ajax", this::cates);
        b.on("ask_detail_ajax/detail", this::detail);
        b.on("ask_detail_ajax/comment", this::comment);
        b.on("ask_detail_ajax/reply", this::replies);
        b.on("ask_detail_ajax/collect", this::collect);
        b.on("ask_follow_ajax", this::follow);
        b.on("ask_like_ajax", this::like);
        b.on("ask_reward_ajax/reward", this::release);
        b.on("ask_reward_ajax/thumb", this::thumb);
        b.on("ask_reward_ajax/pay", this::pay);
        b.on("ask_reward_ajax/wechatpay", r -> order(r, "wechat"));
        b.on("ask_reward_ajax/alipay", r -> order(r, "alipay"));
        b.on("jpush_ajax", this::push);
        b.on("ask_detail/detail", this::page);
    }

    private JsonArray arr(String name) {
        if (!f.has(name)) f.add(name, new JsonArray());
        return f.getAsJsonArray(name);
    }

    private static String s(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private JsonObject byId(String list, String id) {
        for (JsonElement e : arr(list)) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private String nextId(String list) {
        long max = 0;
        for (JsonElement e : arr(list)) max = Math.max(max, Long.parseLong(s(e.getAsJsonObject(), "id")));
        return String.valueOf(max + 1);
    }

    private JsonObject user(String uid) {
        return uid.isEmpty() ? null : b.find("users", "uid", uid);
    }

    /** The record of list whose fields equal the pairs (k1, v1, k2, v2), or null. */
    private JsonObject match(String list, String... kv) {
        for (JsonElement e : arr(list)) {
            boolean all = true;
            for (int i = 0; i < kv.length; i += 2) all &= s(e.getAsJsonObject(), kv[i]).equals(kv[i + 1]);
            if (all) return e.getAsJsonObject();
        }
        return null;
    }

    private int count(String list, String k, String v) {
        int n = 0;
        for (JsonElement e : arr(list)) if (s(e.getAsJsonObject(), k).equals(v)) n++;
        return n;
    }

    private int likes(String liketype, String id) {
        int n = 0;
        for (JsonElement e : arr("likes")) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "liketype").equals(liketype) && s(o, "id").equals(id)) n++;
        }
        return n;
    }

    private static boolean paid(JsonObject p) {
        return p.has("paid") && p.get("paid").getAsBoolean();
    }

    private int flag(JsonObject o) {
        return o == null ? 0 : 1;
    }

    private boolean notMine(Backend.Req r) {
        return !r.get("type").isEmpty() && !r.get("type").equals("1");
    }

    private static int hot(JsonObject item) {
        return Integer.parseInt(s(item, "likenum")) + Integer.parseInt(s(item, "commentnum"));
    }

    /** Listed posts of a section as items for uid: filtered, sorted (hot / newest) and paged. */
    private JsonArray asks(Backend.Req r, String sort) {
        String tag = r.get("tagid").isEmpty() ? "0" : r.get("tagid");
        String key = r.get("keyword").trim();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : arr("posts")) {
            JsonObject p = e.getAsJsonObject();
            if (!s(p, "pid").equals(r.get("pid")) || ("0".equals(s(p, "askstatus")) && !paid(p))) continue;
            if (!tag.equals("0") && !s(p, "tagid").equals(tag)) continue;
            if (!r.get("wind").isEmpty() && !s(p, "wind").equals(r.get("wind"))) continue;
            if (!key.isEmpty() && !s(p, "ask_title").contains(key) && !s(p, "ask_content").contains(key)) continue;
            items.add(item(p, r.get("uid")));
        }
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject o) -> Long.parseLong(s(o, "create_time")))
                .thenComparing(o -> Long.parseLong(s(o, "id"))).reversed();
        items.sort(sort.equals("hot") ? Comparator.comparing(Forum::hot).reversed().thenComparing(newest) : newest);
        JsonArray out = new JsonArray();
        int page = Math.max(1, r.getInt("pindex"));
        for (int i = (page - 1) * PAGE; i < Math.min(items.size(), page * PAGE); i++) out.add(items.get(i));
        return out;
    }

    private JsonObject item(JsonObject p, String uid) {
        JsonObject a = user(s(p, "uid"));
        JsonObject tag = byId("tags", s(p, "tagid"));
        JsonObject o = new JsonObject();
        o.addProperty("id", s(p, "id"));
        for (String k : new String[]{"avatar", "payto_avatar", "pay_avatar"}) o.addProperty(k, s(a, "avatar"));
        o.addProperty("real_name", s(a, "real_name"));
        o.addProperty("followuid", s(p, "uid"));
        o.addProperty("follow", flag(match("follows", "uid", uid, "followuid", s(p, "uid"))));
        for (String k : new String[]{"thumb", "create_time", "ask_title", "ask_content"}) o.addProperty(k, s(p, k));
        o.addProperty("catename", tag == null ? "" : s(tag, "tag_name"));
        o.addProperty("windname", s(p, "wind"));
        o.addProperty("like", flag(match("likes", "uid", uid, "liketype", "1", "id", s(p, "id"))));
        o.addProperty("likenum", String.valueOf(likes("1", s(p, "id"))));
        o.addProperty("commentnum", String.valueOf(count("comments", "askid", s(p, "id"))));
        o.add("slideshow", p.has("slideshow") ? p.get("slideshow").deepCopy() : new JsonArray());
        return o;
    }

    private JsonArray tags(String pid, boolean nav) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("tags")) {
            JsonObject t = e.getAsJsonObject();
            if (!s(t, "pid").equals(pid) || (nav ? !t.get("nav").getAsBoolean() : s(t, "id").equals("0"))) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "tag_name", "thumb"}) o.addProperty(k, s(t, k));
            out.add(o);
        }
        return out;
    }

    private Object home(Backend.Req r) {
        if (notMine(r)) return null;
        JsonObject d = new JsonObject();
        JsonArray banners = new JsonArray();
        for (JsonElement e : arr("banners")) if (s(e.getAsJsonObject(), "pid").equals(r.get("pid"))) banners.add(e.deepCopy());
        d.add("abvlist", banners);
        d.add("taglist", tags(r.get("pid"), true));
        // 精华 (sort "") ranks by likes and comments; 最新 by time.
        d.add("asklist", asks(r, r.get("sort").equals("newest") ? "newest" : "hot"));
        return Backend.reply(1001, "获取成功", d);
    }

    private Object list(Backend.Req r) {
        if (notMine(r)) return null;
        JsonObject d = new JsonObject();
        d.add("asklist", asks(r, r.get("sort")));
        JsonArray winds = new JsonArray();
        for (JsonElement w : arr("winds")) {
            JsonObject o = new JsonObject();
            o.add("windname", w);
            winds.add(o);
        }
        d.add("windlist", winds);
        return Backend.reply(1001, "获取成功", d);
    }

    private Object cates(Backend.Req r) {
        if (notMine(r)) return null;
        JsonObject d = new JsonObject();
        d.add("taglist", tags(r.get("pid"), false));
        return Backend.reply(1001, "获取成功", d);
    }

    private JsonObject commentItem(JsonObject c, String uid) {
        JsonObject a = user(s(c, "uid"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "uid", "content", "creationtime", "cid"}) o.addProperty(k, s(c, k));
        o.addProperty("avatar", s(a, "avatar"));
        o.addProperty("real_name", s(a, "real_name"));
        o.addProperty("follow", flag(match("follows", "uid", uid, "followuid", s(c, "uid"))));
        o.addProperty("like", flag(match("likes", "uid", uid, "liketype", "2", "id", s(c, "id"))));
        o.addProperty("likenum", String.valueOf(likes("2", s(c, "id"))));
        o.addProperty("commentnum", String.valueOf(count("comments", "pid", s(c, "id"))));
        return o;
    }

    private static JsonArray page(List<JsonObject> all, int pindex) {
        JsonArray out = new JsonArray();
        int page = Math.max(1, pindex);
        for (int i = (page - 1) * PAGE * 2; i < Math.min(all.size(), page * PAGE * 2); i++) out.add(all.get(i));
        return out;
    }

    private Object detail(Backend.Req r) {
        JsonObject p = byId("posts", r.get("askid"));
        if (p == null) return Backend.reply(2001, "帖子不存在");
        String uid = r.get("uid");
        JsonObject d = new JsonObject();
        JsonObject share = new JsonObject();
        share.addProperty("title", s(p, "ask_title"));
        String text = s(p, "ask_content");
        share.addProperty("desc", text.length() > 40 ? text.substring(0, 40) : text);
        share.addProperty("imgUrl", s(p, "thumb").isEmpty() ? "http://app.example/img/logo.png" : s(p, "thumb"));
        share.addProperty("link", DETAIL_PAGE + s(p, "id"));
        d.add("share", share);
        JsonObject detail = item(p, uid);
        detail.addProperty("iscollect", flag(match("collects", "uid", uid, "askid", s(p, "id"))));
        detail.addProperty("video_text", s(p, "video_text"));
        JsonObject ans = p.has("answer") && p.get("answer").isJsonObject() ? p.getAsJsonObject("answer") : null;
        detail.addProperty("is_answer", ans == null ? "0" : "1");
        d.add("detail", detail);
        JsonObject answer = new JsonObject();
        if (ans != null) {
            JsonObject t = user(s(ans, "uid"));
            for (String k : new String[]{"avatar", "real_name", "sex", "age"}) answer.addProperty(k, s(t, k));
            answer.addProperty("follow", flag(match("follows", "uid", uid, "followuid", s(ans, "uid"))));
            answer.addProperty("answer_content", s(ans, "content"));
            answer.addProperty("answer_content_down", s(ans, "content_down"));
            answer.addProperty("answer_uid", s(ans, "uid"));
        }
        d.add("answer", answer);
        JsonArray push = new JsonArray();
        for (JsonElement e : arr("posts")) {
            JsonObject o = e.getAsJsonObject();
            if (push.size() < 3 && o != p && s(o, "tagid").equals(s(p, "tagid")) && s(o, "pid").equals(s(p, "pid"))
                    && !"0".equals(s(o, "askstatus"))) {
                JsonObject q = new JsonObject();
                q.addProperty("id", s(o, "id"));
                q.addProperty("ask_title", s(o, "ask_title"));
                push.add(q);
            }
        }
        d.add("pushlist", push);
        List<JsonObject> comments = new ArrayList<>();
        for (JsonElement e : arr("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "askid").equals(s(p, "id")) && s(c, "pid").equals("0")) comments.add(0, commentItem(c, uid));
        }
        d.add("comment", page(comments, r.getInt("pindex")));
        return Backend.reply(1001, "获取成功", d);
    }

    private Object comment(Backend.Req r) {
        if (user(r.get("uid")) == null) return Backend.reply(2001, "请先登录");
        if (r.get("content").trim().isEmpty()) return Backend.reply(2002, "评论不能为空");
        String pid = r.getInt("pid") == 0 ? "0" : r.get("pid");
        JsonObject main = byId("comments", pid);
        JsonObject p = byId("posts", main != null ? s(main, "askid") : r.get("askid"));
        if (p == null || (!pid.equals("0") && main == null)) return Backend.reply(2003, "评论的内容不存在");
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId("comments"));
        c.addProperty("askid", s(p, "id"));
        c.addProperty("uid", r.get("uid"));
        c.addProperty("pid", pid);
        c.addProperty("cid", byId("comments", r.get("cid")) == null ? "0" : r.get("cid"));
        c.addProperty("content", r.get("content").trim());
        c.addProperty("creationtime", Backend.now());
        arr("comments").add(c);
        return Backend.reply(1001, pid.equals("0") ? "评论成功" : "回复成功");
    }

    private Object replies(Backend.Req r) {
        JsonObject main = byId("comments", r.get("id"));
        if (main == null) return Backend.reply(2001, "评论不存在");
        JsonObject d = new JsonObject();
        d.add("detail", commentItem(main, r.get("uid")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (!s(c, "pid").equals(s(main, "id"))) continue;
            JsonObject o = commentItem(c, r.get("uid"));
            JsonObject target = byId("comments", s(c, "cid"));
            o.addProperty("replier", target == null ? "" : s(user(s(target, "uid")), "real_name"));
            o.addProperty("replycontent", s(target, "content"));
            list.add(o);
        }
        d.add("list", page(list, r.getInt("pindex")));
        return Backend.reply(1001, "获取成功", d);
    }

    private Object collect(Backend.Req r) {
        if (user(r.get("uid")) == null) return Backend.reply(2001, "请先登录");
        if (byId("posts", r.get("askid")) == null) return Backend.reply(2003, "帖子不存在");
        JsonObject c = match("collects", "uid", r.get("uid"), "askid", r.get("askid"));
        if (c != null) {
            arr("collects").remove(c);
            return Backend.reply(1002, "已取消收藏");
        }
        c = new JsonObject();
        c.addProperty("uid", r.get("uid"));
        c.addProperty("askid", r.get("askid"));
        c.addProperty("create_time", Backend.now());
        arr("collects").add(c);
        return Backend.reply(1001, "收藏成功");
    }

    private Object follow(Backend.Req r) {
        String uid = r.get("uid"), other = r.get("followuid");
        if (user(uid) == null) return Backend.reply(2001, "请先登录");
        if (user(other) == null) return Backend.reply(2002, "用户不存在");
        if (uid.equals(other)) return Backend.reply(2003, "不能关注自己");
        JsonObject old = match("follows", "uid", uid, "followuid", other);
        JsonObject d = new JsonObject();
        if (r.get("op").equals("cancel")) {
            if (old != null) arr("follows").remove(old);
            d.addProperty("follow", -1);
            return Backend.reply(1001, "已取消关注", d);
        }
        if (old == null) {
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid);
            o.addProperty("followuid", other);
            o.addProperty("create_time", Backend.now());
            arr("follows").add(o);
        }
        d.addProperty("follow", 1);
        return Backend.reply(1001, "关注成功", d);
    }

    private Object like(Backend.Req r) {
        if (notMine(r)) return null;
        String kind = r.get("liketype").equals("2") ? "2" : "1", id = r.get("askid");
        if (user(r.get("uid")) == null) return Backend.reply(2001, "请先登录");
        if (byId(kind.equals("1") ? "posts" : "comments", id) == null) return Backend.reply(2003, "内容不存在");
        JsonObject old = match("likes", "uid", r.get("uid"), "liketype", kind, "id", id);
        if (old != null) arr("likes").remove(old);
        else {
            JsonObject o = new JsonObject();
            o.addProperty("uid", r.get("uid"));
            o.addProperty("liketype", kind);
            o.addProperty("id", id);
            o.addProperty("create_time", Backend.now());
            arr("likes").add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("likenum", String.valueOf(likes(kind, id)));
        return old == null ? Backend.reply(1001, "点赞成功", d) : Backend.reply(1002, "已取消点赞", d);
    }

    private Object release(Backend.Req r) {
        if (user(r.get("uid")) == null) return Backend.reply(2001, "请先登录");
        String title = r.get("ask_title").trim(), content = r.get("ask_content").trim();
        if (title.length() < 5 || title.length() > 30) return Backend.reply(2002, "请输入5-30字的标题");
        if (content.isEmpty()) return Backend.reply(2002, "请输入正文");
        JsonObject p = new JsonObject();
        p.addProperty("id", nextId("posts"));
        p.addProperty("uid", r.get("uid"));
        p.addProperty("pid", r.getInt("proid") == 2 ? "2" : "1");
        p.addProperty("tagid", "0");
        p.addProperty("ask_title", title);
        p.addProperty("ask_content", content);
        p.addProperty("create_time", Backend.now());
        p.addProperty("askstatus", r.get("askstatus").equals("0") ? "0" : "1");
        p.addProperty("paid", false);
        p.add("slideshow", new JsonArray());
        arr("posts").add(p);
        JsonObject d = new JsonObject();
        d.addProperty("id", s(p, "id"));
        return Backend.reply(1001, "发布成功", d);
    }

    private JsonObject own(Backend.Req r) {
        JsonObject p = byId("posts", r.get("id"));
        return p != null && s(p, "uid").equals(r.get("uid")) && !r.get("uid").isEmpty() ? p : null;
    }

    /** A picture of a new post, as "data:image/...;base64,...": kept and served back under /img/. */
    private Object thumb(Backend.Req r) {
        JsonObject p = own(r);
        if (p == null) return Backend.reply(2001, "帖子不存在");
        String va = r.get("va");
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(va.substring(va.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            img = new byte[0];
        }
        if (img.length == 0) return Backend.reply(2002, "图片上传失败");
        JsonArray shots = p.getAsJsonArray("slideshow");
        boolean jpeg = img.length > 1 && (img[0] & 0xff) == 0xff && (img[1] & 0xff) == 0xd8;
        String path = "/img/ask" + s(p, "id") + "_" + (shots.size() + 1) + (jpeg ? ".jpg" : ".png");
        b.files.put(path, img);
        JsonObject o = new JsonObject();
        o.addProperty("thumb", "http://app.example" + path);
        shots.add(o);
        if (s(p, "thumb").isEmpty()) p.addProperty("thumb", "http://app.example" + path);
        return Backend.reply(1001, "上传成功");
    }

    private Object pay(Backend.Req r) {
        JsonObject p = own(r);
        if (p == null || !"0".equals(s(p, "askstatus"))) return Backend.reply(2001, "问题不存在");
        JsonObject d = new JsonObject();
        JsonObject ask = new JsonObject();
        ask.addProperty("ask_title", s(p, "ask_title"));
        ask.addProperty("create_time", s(p, "create_time"));
        d.add("askdetail", ask);
        d.addProperty("price", s(f, "price"));
        return paid(p) ? Backend.reply(2002, "该问题已支付", d) : Backend.reply(1001, "获取成功", d);
    }

    /** An unpaid order for the expert question with the pay parameters; nothing here marks it paid. */
    private Object order(Backend.Req r, String paytype) {
        JsonObject p = own(r);
        if (p == null || !"0".equals(s(p, "askstatus"))) return Backend.reply(2001, "问题不存在");
        if (paid(p)) return Backend.reply(2002, "该问题已支付");
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId("orders"));
        o.addProperty("uid", r.get("uid"));
        o.addProperty("askid", s(p, "id"));
        o.addProperty("price", s(f, "price"));
        o.addProperty("paytype", paytype);
        o.addProperty("status", "unpaid");
        o.addProperty("create_time", Backend.now());
        arr("orders").add(o);
        JsonObject d = new JsonObject();
        d.addProperty("id", s(o, "id"));
        JsonObject wx = f.getAsJsonObject("wechat");
        if (paytype.equals("wechat")) {
            JsonObject req = new JsonObject();
            req.addProperty("appid", s(wx, "appid"));
            req.addProperty("partnerid", s(wx, "partnerid"));
            // The prepay id is built here from the time and the order id, whereas in WeChat Pay a
            // prepay id is issued by WeChat's own unified order service, so this one is not known
            // to WeChat.
            req.addProperty("prepayid", "wx" + Backend.now() + s(o, "id"));
            req.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            req.addProperty("timestamp", Backend.now());
            // The sign is the uppercase hex of Java's String.hashCode over prepayid and noncestr
            // alone, unlike WeChat Pay, which signs every sorted parameter together with the
            // merchant key using MD5 or HMAC-SHA256, so it will not match what WeChat checks.
            req.addProperty("sign", Integer.toHexString((s(req, "prepayid") + s(req, "noncestr")).hashCode()).toUpperCase());
            d.add("data", req);
            return Backend.reply(3032, "下单成功", d);
        }
        // The order string names sign_type=RSA2 but carries no sign field, and its values are not
        // URL-encoded, unlike Alipay's app pay order string, which is signed with the merchant's
        // RSA key.
        d.addProperty("data", "app_id=" + s(f, "alipay_appid") + "&biz_content={\"out_trade_no\":\"ask" + s(o, "id")
                + "\",\"total_amount\":\"" + s(o, "price") + "\",\"subject\":\"专家提问\"}&method=alipay.trade.app.pay&sign_type=RSA2");
        return Backend.reply(3036, "下单成功", d);
    }

    private Object push(Backend.Req r) {
        if (user(r.get("uid")) == null) return Backend.reply(2001, "请先登录");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"uid", "id", "type"}) o.addProperty(k, r.get(k));
        o.addProperty("create_time", Backend.now());
        b.list("pushes").add(o);
        return Backend.reply(1001, "推送成功");
    }

    /** The post's web page (DirectionDetailActivity's WebView and the share link). */
    private Object page(Backend.Req r) {
        JsonObject p = byId("posts", r.get("askid"));
        if (p == null) return "<html><head><meta charset=\"utf-8\"><title>网页无法打开</title></head><body>帖子不存在</body></html>";
        String body = s(p, "video_text").isEmpty() ? "<p>" + s(p, "ask_content") + "</p>" : s(p, "video_text");
        return "<html><head><meta charset=\"utf-8\"><title>" + s(p, "ask_title") + "</title></head><body><h3>"
                + s(p, "ask_title") + "</h3>" + body + "</body></html>";
    }
}
