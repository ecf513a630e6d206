// Stand-in backend endpoints for the Mine tab, profiles, users' public pages, my columns and articles, drafts.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * State under the seed's "member" object: columns (a user's own columns that are not yet published, is_publish
 * 0 under review or 2 refused; put into the column area's "columns" list when asked for) and drafts {id, uid,
 * expertid, title, content, thumb, create_time}. Columns, articles, subscriptions and cards are the column
 * area's ("column" object), posts, likes and follows the forum's ("forum" object). Pictures sent as
 * "data:image/...;base64,..." are kept and served back under /img/.
 */
final class Member {
    private static final int PAGE = 5;
    private final Backend b;

    Member(Backend b) {
        this.b = b;
        b.on("my_member_center", this::center);
        b.on("my_member_oper/information", this::information);
        b.on("my_information_modify", this::modify);
        b.on("personage_ajax", this::personage);
        b.on("my_member_oper/expert", this::myColumns);
        b.on("my_add_expert", this::addColumn);
        b.on("my_expert_detail", this::columnDetail);
        b.on("my_add_article", this::addArticle);
        b.on("my_member_oper/drafts", this::drafts);
        b.on("my_drafts_modify/modify", this::editDraft);
        b.on("my_drafts_del", this::deleteDraft);
    }

    private static String s(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    /** A list of an area's state; one of another area that is absent reads as empty and is not added. */
    private JsonArray arr(String area, String name) {
        JsonObject a = b.data.getAsJsonObject(area);
        if (a != null && !a.has(name) && area.equals("member")) a.add(name, new JsonArray());
        return a != null && a.has(name) ? a.getAsJsonArray(name) : new JsonArray();
    }

    private List<JsonObject> where(String area, String name, String... kv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(area, name)) {
            boolean all = true;
            for (int i = 0; i < kv.length; i += 2) all &= s(e.getAsJsonObject(), kv[i]).equals(kv[i + 1]);
            if (all) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject one(String area, String name, String... kv) {
        List<JsonObject> l = where(area, name, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    private static String nextId(JsonArray a) {
        long max = 0;
        for (JsonElement e : a) max = Math.max(max, Long.parseLong(s(e.getAsJsonObject(), "id")));
        return String.valueOf(max + 1);
    }

    private JsonObject user(String uid) {
        return uid.isEmpty() ? null : b.find("users", "uid", uid);
    }

    /** The column area's columns, with this area's unpublished ones put in (again, if the column state was reset). */
    private JsonArray columns() {
        JsonArray cols = arr("column", "columns");
        for (JsonElement e : arr("member", "columns")) {
            if (one("column", "columns", "id", s(e.getAsJsonObject(), "id")) == null) cols.add(e);
        }
        return cols;
    }

    private JsonObject myColumn(String uid, String id) {
        for (JsonElement e : columns()) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "id").equals(id) && s(c, "uid").equals(uid) && !uid.isEmpty()) return c;
        }
        return null;
    }

    /** Keeps a "data:image/...;base64,..." picture under /img/{name}; its URL, or "" when it is no picture. */
    private String keep(String dataUri, String name) {
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(dataUri.substring(dataUri.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            return "";
        }
        if (!dataUri.startsWith("data:image") || img.length == 0) return "";
        boolean jpeg = img.length > 1 && (img[0] & 0xff) == 0xff && (img[1] & 0xff) == 0xd8;
        String path = "/img/" + name + "_" + System.nanoTime() + (jpeg ? ".jpg" : ".png");
        b.files.put(path, img);
        return "http://app.example" + path;
    }

    private Object center(Backend.Req r) {
        String uid = r.get("uid");
        JsonObject u = user(uid);
        if (u == null) return Backend.reply(2001, "用户不存在");
        String cardid = u.has("cardid") ? s(u, "cardid") : "1";
        JsonObject card = one("column", "cards", "id", cardid);
        JsonObject info = new JsonObject();
        for (String k : new String[]{"avatar", "real_name", "childrenname"}) info.addProperty(k, s(u, k));
        info.addProperty("cardname", card == null ? "普通会员" : s(card, "cardname"));
        JsonObject idcard = new JsonObject();
        idcard.addProperty("price", card == null ? "0" : s(card, "price"));
        idcard.addProperty("type", card == null ? "1" : s(card, "type"));
        info.add("idcard", idcard);
        JsonObject o = Backend.reply(1001, "获取成功");
        o.add("userinfo", info);
        o.addProperty("subscribenum", String.valueOf(where("column", "subscriptions", "uid", uid).size()));
        o.addProperty("fansnum", String.valueOf(where("forum", "follows", "followuid", uid).size()));
        o.addProperty("follownum", String.valueOf(where("forum", "follows", "uid", uid).size()));
        return o;
    }

    private static final String[] PROFILE = {"real_name", "mobile", "avatar", "patriarchage", "kindred", "job",
            "childrenname", "childrensex", "childrenage", "childrengrade", "couponcode"};

    private Object information(Backend.Req r) {
        JsonObject u = user(r.get("uid"));
        if (u == null) return Backend.reply(2001, "用户不存在");
        JsonObject d = new JsonObject();
        for (String k : PROFILE) d.addProperty(k, s(u, k));
        return Backend.reply(1001, "获取成功", d);
    }

    private Object modify(Backend.Req r) {
        JsonObject u = user(r.get("uid"));
        if (u == null) return Backend.reply(2001, "用户不存在");
        if (r.get("real_name").trim().isEmpty()) return Backend.reply(2002, "请输入家长姓名");
        JsonObject other = b.find("users", "mobile", r.get("mobile"));
        if (!r.get("mobile").matches("1\\d{10}")) return Backend.reply(2003, "手机号码格式不正确");
        if (other != null && other != u) return Backend.reply(2004, "该手机号已被其他用户使用");
        String avatar = s(u, "avatar");
        if (!r.get("avatar").isEmpty()) {
            avatar = keep(r.get("avatar"), "avatar/u" + s(u, "uid"));
            if (avatar.isEmpty()) return Backend.reply(2005, "头像上传失败");
        }
        for (String k : PROFILE) if (r.params.containsKey(k)) u.addProperty(k, r.get(k));
        u.addProperty("avatar", avatar);
        return Backend.reply(1001, "修改成功");
    }

    /** A user's page: the user with follow counts, and the forum posts they wrote, newest first, by page. */
    private Object personage(Backend.Req r) {
        String me = r.get("uid");
        JsonObject u = user(r.get("id"));
        if (u == null) return Backend.reply(2001, "用户不存在");
        String id = s(u, "uid");
        JsonObject info = new JsonObject();
        info.addProperty("nickname", s(u, "real_name"));
        info.addProperty("real_name", s(u, "real_name"));
        info.addProperty("avatar", s(u, "avatar"));
        info.addProperty("attentionnum", String.valueOf(where("forum", "follows", "uid", id).size()));
        info.addProperty("fansnum", String.valueOf(where("forum", "follows", "followuid", id).size()));
        info.addProperty("follow", one("forum", "follows", "uid", me, "followuid", id) != null ? 1 : 0);
        List<JsonObject> posts = where("forum", "posts", "uid", id);
        posts.removeIf(p -> "0".equals(s(p, "askstatus")) && !(p.has("paid") && p.get("paid").getAsBoolean()));
        posts.sort(Comparator.comparing((JsonObject p) -> Long.parseLong(s(p, "create_time")))
                .thenComparing(p -> Long.parseLong(s(p, "id"))).reversed());
        JsonArray list = new JsonArray();
        int page = Math.max(1, r.getInt("pindex"));
        for (int i = (page - 1) * PAGE; i < Math.min(posts.size(), page * PAGE); i++) {
            JsonObject p = posts.get(i);
            JsonObject tag = one("forum", "tags", "id", s(p, "tagid"));
            JsonObject o = new JsonObject();
            o.addProperty("id", s(p, "id"));
            o.addProperty("avatar", s(u, "avatar"));
            o.addProperty("real_name", s(u, "real_name"));
            o.addProperty("followuid", id);
            for (String k : new String[]{"thumb", "create_time", "ask_title", "ask_content"}) o.addProperty(k, s(p, k));
            o.addProperty("catename", s(tag, "tag_name"));
            o.addProperty("like", one("forum", "likes", "uid", me, "liketype", "1", "id", s(p, "id")) != null ? 1 : 0);
            o.addProperty("likenum", String.valueOf(where("forum", "likes", "liketype", "1", "id", s(p, "id")).size()));
            o.addProperty("commentnum", String.valueOf(where("forum", "comments", "askid", s(p, "id")).size()));
            o.add("slideshow", p.has("slideshow") ? p.get("slideshow").deepCopy() : new JsonArray());
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("userinfo", info);
        d.add("list", list);
        d.addProperty("psize", PAGE);
        return Backend.reply(1001, "获取成功", d);
    }

    private Object myColumns(Backend.Req r) {
        String uid = r.get("uid");
        if (user(uid) == null) return Backend.reply(2001, "用户不存在");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : columns()) if (s(e.getAsJsonObject(), "uid").equals(uid)) mine.add(e.getAsJsonObject());
        mine.sort(Comparator.comparing((JsonObject c) -> Long.parseLong(s(c, "create_time"))).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject c : mine) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "thumb", "title", "subtitle", "like_num", "look_num", "is_publish"}) o.addProperty(k, s(c, k));
            out.add(o);
        }
        return Backend.reply(out.size() == 0 ? 1000 : 1001, out.size() == 0 ? "暂无专栏" : "获取成功", out);
    }

    /** An application for a personal column: it waits for review (is_publish 0). */
    private Object addColumn(Backend.Req r) {
        JsonObject u = user(r.get("uid"));
        if (u == null) return Backend.reply(2001, "请先登录");
        String title = r.get("title").trim();
        if (title.length() < 5 || title.length() > 30) return Backend.reply(2002, "请输入5-30字的标题");
        for (String k : new String[]{"subtitle", "description", "author", "introduction"}) {
            if (r.get(k).trim().isEmpty()) return Backend.reply(2003, "请填写完整的专栏信息");
        }
        String thumb = keep(r.get("thumb"), "column/apply");
        if (thumb.isEmpty()) return Backend.reply(2004, "请上传图片");
        JsonArray cols = columns();
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId(cols));
        c.addProperty("pid", "4");
        c.addProperty("uid", s(u, "uid"));
        c.addProperty("tagid", "0");
        c.addProperty("title", title);
        c.addProperty("subtitle", r.get("subtitle").trim());
        c.addProperty("thumb", thumb);
        c.addProperty("avatar", s(u, "avatar"));
        c.addProperty("author", r.get("author").trim());
        c.addProperty("sex", !s(u, "sex").isEmpty() ? s(u, "sex") : java.util.Arrays.asList("父子", "爷爷", "外公").contains(s(u, "kindred")) ? "2" : "1");
        c.addProperty("price", "0");
        c.addProperty("description", r.get("description").trim());
        c.addProperty("introduction", r.get("introduction").trim());
        c.addProperty("answer_territory", "");
        for (String k : new String[]{"like_num", "look_num", "subscribe_num", "recommend"}) c.addProperty(k, "0");
        c.addProperty("is_publish", "0");
        c.addProperty("create_time", Backend.now());
        cols.add(c);
        arr("member", "columns").add(c);
        return Backend.reply(1001, "提交成功，请等待审核");
    }

    private List<JsonObject> articlesOf(String columnId) {
        List<JsonObject> l = where("column", "articles", "columnid", columnId);
        l.sort(Comparator.comparing((JsonObject a) -> Long.parseLong(s(a, "create_time"))).reversed());
        return l;
    }

    private Object columnDetail(Backend.Req r) {
        JsonObject c = myColumn(r.get("uid"), r.get("expertid"));
        if (c == null) return Backend.reply(2002, "专栏不存在");
        JsonObject o = Backend.reply(1001, "获取成功");
        JsonObject e = new JsonObject();
        for (String k : new String[]{"is_publish", "title", "thumb", "avatar", "subtitle", "like_num", "look_num", "author",
                "sex", "introduction", "description"}) e.addProperty(k, s(c, k));
        o.add("expert", e);
        JsonArray arts = new JsonArray();
        for (JsonObject a : articlesOf(s(c, "id"))) {
            JsonObject x = new JsonObject();
            for (String k : new String[]{"id", "title", "thumb", "create_time"}) x.addProperty(k, s(a, k));
            arts.add(x);
        }
        o.add("article", arts);
        return o;
    }

    /** Publishes an article in a column that passed review: it shows in the column's article list. */
    private Object publish(JsonObject c, String title, String content, String thumb) {
        if (!"1".equals(s(c, "is_publish"))) return Backend.reply(2003, "专栏审核通过后才能发布文章");
        if (title.length() < 5 || title.length() > 30) return Backend.reply(2004, "请输入5-30字的标题");
        if (thumb.isEmpty()) return Backend.reply(2005, "请上传图片");
        JsonArray arts = arr("column", "articles");
        JsonObject a = new JsonObject();
        a.addProperty("id", nextId(arts));
        a.addProperty("columnid", s(c, "id"));
        a.addProperty("title", title);
        a.addProperty("thumb", thumb);
        a.addProperty("probation", "0");
        a.addProperty("content", content);
        a.addProperty("music", "");
        a.addProperty("music_title", "");
        a.addProperty("create_time", Backend.now());
        arts.add(a);
        return null;
    }

    private Object addArticle(Backend.Req r) {
        String uid = r.get("uid");
        JsonObject c = myColumn(uid, r.get("expertid"));
        if (c == null) return Backend.reply(2002, "专栏不存在");
        String title = r.get("title").trim(), content = r.get("content").trim();
        String thumb = r.get("thumb").isEmpty() ? "" : keep(r.get("thumb"), "article/a");
        if (r.getInt("is_publish") == 1) {
            Object bad = publish(c, title, content, thumb);
            return bad != null ? bad : Backend.reply(1001, "发布成功");
        }
        if (title.isEmpty() && content.isEmpty() && thumb.isEmpty()) return Backend.reply(2006, "请至少有一项内容不为空才能保存");
        JsonArray drafts = arr("member", "drafts");
        JsonObject d = new JsonObject();
        d.addProperty("id", nextId(drafts));
        d.addProperty("uid", uid);
        d.addProperty("expertid", s(c, "id"));
        d.addProperty("title", title);
        d.addProperty("content", content);
        d.addProperty("thumb", thumb);
        d.addProperty("create_time", Backend.now());
        drafts.add(d);
        return Backend.reply(1002, "已保存到草稿箱");
    }

    private Object drafts(Backend.Req r) {
        List<JsonObject> mine = where("member", "drafts", "uid", r.get("uid"));
        mine.sort(Comparator.comparing((JsonObject d) -> Long.parseLong(s(d, "create_time")))
                .thenComparing(d -> Long.parseLong(s(d, "id"))).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject d : mine) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "thumb", "title", "content"}) o.addProperty(k, s(d, k));
            out.add(o);
        }
        JsonObject o = out.size() == 0 ? Backend.reply(1000, "草稿箱为空") : Backend.reply(1001, "获取成功");
        o.add("drafts", out);
        return o;
    }

    /** Saves an edited draft (a new picture replaces the old one), or releases it into its column. */
    private Object editDraft(Backend.Req r) {
        String uid = r.get("uid");
        JsonObject d = uid.isEmpty() ? null : one("member", "drafts", "id", r.get("aid"), "uid", uid);
        if (d == null) return Backend.reply(2002, "草稿不存在");
        String thumb = s(d, "thumb");
        if (!r.get("thumb").isEmpty()) {
            thumb = keep(r.get("thumb"), "article/a");
            if (thumb.isEmpty()) return Backend.reply(2007, "图片上传失败");
        }
        String title = r.get("title").trim(), content = r.get("content").trim();
        if (r.getInt("is_publish") == 1) {
            JsonObject c = myColumn(uid, s(d, "expertid"));
            if (c == null) return Backend.reply(2002, "专栏不存在");
            if (content.isEmpty()) return Backend.reply(2008, "请输入内容");
            Object bad = publish(c, title, content, thumb);
            if (bad != null) return bad;
            arr("member", "drafts").remove(d);
            return Backend.reply(1001, "发布成功");
        }
        d.addProperty("title", title);
        d.addProperty("content", content);
        d.addProperty("thumb", thumb);
        d.addProperty("create_time", Backend.now());
        return Backend.reply(1002, "保存成功");
    }

    private Object deleteDraft(Backend.Req r) {
        String uid = r.get("uid");
        JsonObject d = uid.isEmpty() ? null : one("member", "drafts", "id", r.get("aid"), "uid", uid);
        if (d == null) return Backend.reply(2002, "草稿不存在");
        arr("member", "drafts").remove(d);
        return Backend.reply(1001, "删除成功");
    }
}
