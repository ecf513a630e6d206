// Stand-in backend endpoints for my questions, posts, sign-ups, messages, fans, follows, subscriptions, collection and cards.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The personal lists are read from what the user did elsewhere: posts, comments, likes, follows and post
 * collections from the "forum" object, columns, subscriptions and cards from "column", orders from the
 * top-level "orders" (and the forum's), sign-ups ("enrolls") and activity collections from "parenting". A
 * collection's id is "ask" + post id or "act" + activity id. Nothing of its own is kept.
 */
final class MemberLists {
    private static final int PAGE = 10;
    private static final long NEW_FANS = 7 * 24 * 3600;
    private final Backend b;

    MemberLists(Backend b) {
        this.b = b;
        b.on("my_member_oper/ask", r -> posts(r, "1"));
        b.on("my_member_oper/publish", r -> posts(r, "2"));
        b.on("my_member_oper/enroll", this::signUps);
        b.on("my_member_oper/message", this::summary);
        b.on("my_member_oper/fans", r -> fans(r, false));
        b.on("my_message_detail/friend", r -> fans(r, true));
        b.on("my_member_oper/follow", this::follows);
        b.on("my_member_oper/subscribe", this::subscriptions);
        b.on("my_member_oper/collection", this::collection);
        b.on("my_member_oper/mycard", this::card);
        b.on("my_message_detail/message", this::columnNotices);
        b.on("my_message_detail/trade", this::tradeNotices);
        b.on("my_comment_like/comment", this::comments);
        b.on("my_comment_like/like", this::likes);
        b.on("my_cancel_oper/cancel", this::uncollect);
        b.on("my_subscribe_cancel", this::unsubscribe);
    }

    private static String s(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static long n(JsonObject o, String k) {
        try {
            return Long.parseLong(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonArray arr(String area, String name) {
        if (!b.data.has(area)) b.data.add(area, new JsonObject());
        JsonObject a = b.data.getAsJsonObject(area);
        if (!a.has(name)) a.add(name, new JsonArray());
        return a.getAsJsonArray(name);
    }

    /** The records of a list whose fields equal the pairs (k1, v1, ...). */
    private List<JsonObject> where(JsonArray list, String... kv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            boolean all = true;
            for (int i = 0; i < kv.length; i += 2) all &= s(e.getAsJsonObject(), kv[i]).equals(kv[i + 1]);
            if (all) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject one(JsonArray list, String... kv) {
        List<JsonObject> l = where(list, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject user(String uid) {
        return uid.isEmpty() ? null : b.find("users", "uid", uid);
    }

    private static List<JsonObject> newest(List<JsonObject> l, String time) {
        l.sort(Comparator.comparingLong((JsonObject o) -> n(o, time)).reversed());
        return l;
    }

    private static JsonArray page(List<JsonObject> l, int page) {
        JsonArray out = new JsonArray();
        int p = Math.max(1, page);
        for (int i = (p - 1) * PAGE; i < Math.min(l.size(), p * PAGE); i++) out.add(l.get(i));
        return out;
    }

    private static JsonArray all(List<JsonObject> l) {
        JsonArray out = new JsonArray();
        for (JsonObject o : l) out.add(o);
        return out;
    }

    private static JsonObject login() {
        return Backend.reply(2001, "请先登录");
    }

    private static boolean matches(String key, JsonObject o, String... fields) {
        if (key.trim().isEmpty()) return true;
        for (String f : fields) if (s(o, f).contains(key.trim())) return true;
        return false;
    }

    /** My questions (家庭教育, pid 1) or my posts (家庭论坛, pid 2), newest first, filtered by keyword. */
    private Object posts(Backend.Req r, String pid) {
        String uid = r.get("uid");
        if (user(uid) == null) return login();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : where(arr("forum", "posts"), "uid", uid, "pid", pid)) {
            if (!matches(r.get("keyword"), p, "ask_title", "ask_content")) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "ask_title", "ask_content", "create_time"}) o.addProperty(k, s(p, k));
            o.addProperty("is_answer", p.has("answer") && p.get("answer").isJsonObject() ? "1" : "0");
            o.addProperty("look_num", String.valueOf(n(p, "look_num")));
            o.addProperty("comment_num", String.valueOf(where(arr("forum", "comments"), "askid", s(p, "id")).size()));
            o.add("thumb", p.has("slideshow") ? p.get("slideshow").deepCopy() : new JsonArray());
            out.add(o);
        }
        return Backend.reply(1001, "获取成功", all(newest(out, "create_time")));
    }

    private JsonObject activity(String id) {
        return one(arr("parenting", "activities"), "id", id);
    }

    private Object signUps(Backend.Req r) {
        String uid = r.get("uid");
        if (user(uid) == null) return login();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : where(arr("parenting", "enrolls"), "uid", uid)) {
            JsonObject a = activity(s(x, "activityid"));
            if (!matches(r.get("keyword"), a != null ? a : x, "title")) continue;
            JsonObject o = new JsonObject();
            o.addProperty("activityid", s(x, "activityid"));
            for (String k : new String[]{"thumb", "title", "price"}) o.addProperty(k, s(a != null ? a : x, k));
            o.addProperty("create_time", s(x, "create_time"));
            out.add(o);
        }
        return Backend.reply(1001, "获取成功", all(newest(out, "create_time")));
    }

    /** Published columns of others, newest first: the "上线了" notices. */
    private List<JsonObject> columnsOnline(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : where(arr("column", "columns"), "is_publish", "1")) {
            if (s(c, "uid").equals(uid)) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "title", "create_time"}) o.addProperty(k, s(c, k));
            out.add(o);
        }
        return newest(out, "create_time");
    }

    /** The user's orders (columns, cards, activities and expert questions), newest first. */
    private List<JsonObject> trades(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : where(b.list("orders"), "uid", uid)) {
            JsonObject t = new JsonObject();
            t.addProperty("title", s(o, "title").isEmpty() ? "" : "您的订单「" + s(o, "title") + "」已提交，金额￥" + s(o, "price"));
            t.addProperty("creationtime", s(o, "create_time"));
            out.add(t);
        }
        for (JsonObject o : where(arr("forum", "orders"), "uid", uid)) {
            JsonObject p = one(arr("forum", "posts"), "id", s(o, "askid"));
            JsonObject t = new JsonObject();
            t.addProperty("title", "您的专家提问「" + s(p, "ask_title") + "」订单已提交，金额￥" + s(o, "price"));
            t.addProperty("creationtime", s(o, "create_time"));
            out.add(t);
        }
        return newest(out, "creationtime");
    }

    private Object summary(Backend.Req r) {
        String uid = r.get("uid");
        if (user(uid) == null) return login();
        List<JsonObject> cols = columnsOnline(uid), trades = trades(uid);
        JsonObject o = Backend.reply(1001, "获取成功");
        JsonObject expert = new JsonObject();
        expert.addProperty("title", cols.isEmpty() ? "" : s(cols.get(0), "title"));
        o.add("expert", expert);
        JsonObject order = new JsonObject();
        order.addProperty("title", trades.isEmpty() ? "" : s(trades.get(0), "title"));
        JsonObject trade = new JsonObject();
        trade.add("order", order);
        o.add("trade", trade);
        return o;
    }

    private Object columnNotices(Backend.Req r) {
        if (user(r.get("uid")) == null) return login();
        JsonObject o = Backend.reply(1001, "获取成功");
        o.add("expert", page(columnsOnline(r.get("uid")), r.getInt("page")));
        return o;
    }

    private Object tradeNotices(Backend.Req r) {
        if (user(r.get("uid")) == null) return login();
        JsonObject o = Backend.reply(1001, "获取成功");
        o.add("trade", page(trades(r.get("uid")), r.getInt("page")));
        return o;
    }

    private JsonObject person(String uid) {
        JsonObject u = user(uid);
        JsonObject o = new JsonObject();
        o.addProperty("avatar", s(u, "avatar"));
        o.addProperty("real_name", s(u, "real_name"));
        o.addProperty("user_title", s(u, "job"));
        return o;
    }

    /** My fans (or those of the last week), each with whether I follow them back. */
    private Object fans(Backend.Req r, boolean recent) {
        String uid = r.get("uid");
        if (user(uid) == null) return login();
        long since = Long.parseLong(Backend.now()) - NEW_FANS;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : where(arr("forum", "follows"), "followuid", uid)) {
            if (user(s(f, "uid")) == null || (recent && n(f, "create_time") < since)) continue;
            JsonObject o = person(s(f, "uid"));
            o.addProperty("fansid", s(f, "uid"));
            o.addProperty("followuid", s(f, "uid"));
            o.addProperty("is_follow", one(arr("forum", "follows"), "uid", uid, "followuid", s(f, "uid")) == null ? 0 : 1);
            o.addProperty("create_time", s(f, "create_time"));
            out.add(o);
        }
        return Backend.reply(1001, "获取成功", all(newest(out, "create_time")));
    }

    /** An expert answers posts or writes an expert column (pid 3). */
    private boolean expert(String uid) {
        for (JsonElement e : arr("forum", "posts")) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("answer") && p.get("answer").isJsonObject() && s(p.getAsJsonObject("answer"), "uid").equals(uid)) return true;
        }
        return one(arr("column", "columns"), "pid", "3", "uid", uid) != null;
    }

    /** Those I follow: type 1 experts, type 2 other people. */
    private Object follows(Backend.Req r) {
        String uid = r.get("uid");
        if (user(uid) == null) return login();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : where(arr("forum", "follows"), "uid", uid)) {
            String other = s(f, "followuid");
            if (user(other) == null || expert(other) != (r.getInt("type") == 1)) continue;
            JsonObject o = person(other);
            o.addProperty("followuid", other);
            o.addProperty("fansid", other);
            o.addProperty("is_follow", 1);
            o.addProperty("create_time", s(f, "create_time"));
            out.add(o);
        }
        return Backend.reply(1001, "获取成功", all(newest(out, "create_time")));
    }

    /** Subscribed expert columns (type 1, answered with 1001) or personal ones (type 2, answered with 1002). */
    private Object subscriptions(Backend.Req r) {
        String uid = r.get("uid");
        if (user(uid) == null) return login();
        boolean personal = r.getInt("type") == 2;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : where(arr("column", "subscriptions"), "uid", uid)) {
            JsonObject c = one(arr("column", "columns"), "id", s(x, "columnid"));
            if (c == null || !s(c, "pid").equals(personal ? "4" : "3")) continue;
            JsonObject o = new JsonObject();
            o.addProperty("expert_id", s(c, "id"));
            o.addProperty("subscribeid", s(x, "id"));
            for (String k : new String[]{"thumb", "title", "author", "subtitle"}) o.addProperty(k, s(c, k));
            o.addProperty("create_time", s(x, "create_time"));
            out.add(o);
        }
        return Backend.reply(personal ? 1002 : 1001, "获取成功", all(newest(out, "create_time")));
    }

    private Object unsubscribe(Backend.Req r) {
        String uid = r.get("uid");
        if (user(uid) == null) return login();
        JsonObject x = one(arr("column", "subscriptions"), "id", r.get("id"), "uid", uid);
        if (x == null) return Backend.reply(2002, "订阅不存在");
        arr("column", "subscriptions").remove(x);
        JsonObject c = one(arr("column", "columns"), "id", s(x, "columnid"));
        if (c != null) c.addProperty("subscribe_num", String.valueOf(Math.max(0, n(c, "subscribe_num") - 1)));
        return Backend.reply(1001, "已取消订阅");
    }

    /** Collected posts (type 1, answered with 1001) or activities (type 2, answered with 1002). */
    private Object collection(Backend.Req r) {
        String uid = r.get("uid");
        if (user(uid) == null) return login();
        boolean activities = r.getInt("type") == 2;
        List<JsonObject> out = new ArrayList<>();
        if (!activities) {
            for (JsonObject c : where(arr("forum", "collects"), "uid", uid)) {
                JsonObject p = one(arr("forum", "posts"), "id", s(c, "askid"));
                if (p == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", "ask" + s(p, "id"));
                o.addProperty("ask_id", s(p, "id"));
                o.addProperty("catename", s(one(arr("forum", "tags"), "id", s(p, "tagid"), "pid", s(p, "pid")), "tag_name"));
                JsonObject ask = new JsonObject();
                ask.addProperty("ask_title", s(p, "ask_title"));
                ask.addProperty("real_name", s(user(s(p, "uid")), "real_name"));
                JsonObject thumb = new JsonObject();
                JsonArray shots = p.has("slideshow") ? p.getAsJsonArray("slideshow") : new JsonArray();
                thumb.addProperty("thumb", !s(p, "thumb").isEmpty() || shots.size() == 0 ? s(p, "thumb") : s(shots.get(0).getAsJsonObject(), "thumb"));
                ask.add("askthumb", thumb);
                o.add("ask", ask);
                o.addProperty("create_time", s(c, "create_time"));
                out.add(o);
            }
        } else {
            for (JsonObject c : where(arr("parenting", "collects"), "uid", uid)) {
                JsonObject a = activity(s(c, "activityid"));
                if (a == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", "act" + s(a, "id"));
                JsonObject act = new JsonObject();
                for (String k : new String[]{"id", "thumb", "title", "price"}) act.addProperty(k, s(a, k));
                o.add("activity", act);
                o.addProperty("create_time", s(c, "create_time"));
                out.add(o);
            }
        }
        JsonObject o = Backend.reply(activities ? 1002 : 1001, "获取成功");
        o.add("collection", all(newest(out, "create_time")));
        return o;
    }

    private Object uncollect(Backend.Req r) {
        String uid = r.get("uid"), id = r.get("id");
        if (user(uid) == null) return login();
        JsonObject c = null;
        JsonArray from = null;
        if (id.startsWith("ask")) {
            from = arr("forum", "collects");
            c = one(from, "uid", uid, "askid", id.substring(3));
        } else if (id.startsWith("act")) {
            from = arr("parenting", "collects");
            c = one(from, "uid", uid, "activityid", id.substring(3));
        }
        if (c == null) return Backend.reply(2002, "收藏不存在");
        from.remove(c);
        return Backend.reply(1001, "已取消收藏");
    }

    /** Comments by others on my posts, newest first. */
    private Object comments(Backend.Req r) {
        String uid = r.get("uid");
        if (user(uid) == null) return login();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr("forum", "comments")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject p = one(arr("forum", "posts"), "id", s(c, "askid"));
            if (p == null || !s(p, "uid").equals(uid) || s(c, "uid").equals(uid)) continue;
            JsonObject u = user(s(c, "uid"));
            JsonObject o = new JsonObject();
            o.addProperty("avatar", s(u, "avatar"));
            o.addProperty("nickname", s(u, "real_name"));
            o.addProperty("content", s(c, "content"));
            o.addProperty("creationtime", s(c, "creationtime"));
            o.addProperty("ask_title", s(p, "ask_title"));
            o.addProperty("ask_id", s(p, "id"));
            out.add(o);
        }
        JsonObject o = Backend.reply(1001, "获取成功");
        o.add("comment", all(newest(out, "creationtime")));
        return o;
    }

    /** Likes by others of my posts and my comments; payto_uid is the liked one's author. */
    private Object likes(Backend.Req r) {
        String uid = r.get("uid");
        if (user(uid) == null) return login();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr("forum", "likes")) {
            JsonObject l = e.getAsJsonObject();
            boolean post = s(l, "liketype").equals("1");
            JsonObject liked = one(arr("forum", post ? "posts" : "comments"), "id", s(l, "id"));
            if (liked == null || !s(liked, "uid").equals(uid) || s(l, "uid").equals(uid)) continue;
            JsonObject p = post ? liked : one(arr("forum", "posts"), "id", s(liked, "askid"));
            JsonObject u = user(s(l, "uid"));
            JsonObject o = new JsonObject();
            o.addProperty("avatar", s(u, "avatar"));
            o.addProperty("nickname", s(u, "real_name"));
            o.addProperty("creationtime", s(l, "create_time"));
            o.addProperty("ask_title", s(p, "ask_title"));
            o.addProperty("askid", s(p, "id"));
            o.addProperty("payto_uid", s(liked, "uid"));
            out.add(o);
        }
        JsonObject o = Backend.reply(1001, "获取成功");
        o.add("like", all(newest(out, "creationtime")));
        return o;
    }

    /** The user's membership card: users[].cardid among the column area's cards, the plain one ("1") by default. */
    private Object card(Backend.Req r) {
        JsonObject u = user(r.get("uid"));
        if (u == null) return login();
        JsonObject c = one(arr("column", "cards"), "id", u.has("cardid") ? s(u, "cardid") : "1");
        if (c == null) return Backend.reply(2002, "会员卡不存在");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"thumb", "type", "validitytime", "test_num", "activity_num", "excessdiscount", "expert_num"}) {
            d.addProperty(k, s(c, k));
        }
        return Backend.reply(1001, "获取成功", d);
    }
}
