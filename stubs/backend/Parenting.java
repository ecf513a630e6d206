// Stand-in backend endpoints for parenting activities, sign-ups and their payments.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * State under the seed's "parenting" object: banners, tags, activities (type 1 an outing priced per
 * person, type 2 goods priced per piece; quota 0 is unlimited), collects {uid, activityid, create_time},
 * enrolls (the sign-ups: {id, uid, activityid, title, thumb, price, adultnum, childrennum, number,
 * realname, mobile, areas, address, remark, payway "card", create_time}). A type-1 sign-up is
 * free while the user's card (users[].cardid in column.cards) has activity_num uses left. Orders go to
 * the top-level "orders" list with type "3", unpaid.
 */
final class Parenting {
    private static final int PAGE = 6;
    private final Backend b;

    Parenting(Backend b) {
        this.b = b;
        b.on("ask_programa_ajax", r -> r.getInt("type") == 3 ? home(r) : null);
        b.on("ask_list_ajax", r -> r.getInt("type") == 3 ? search(r) : null);
        b.on("ask_catelist_ajax", r -> r.getInt("type") == 3 ? Backend.reply(1001, "获取成功", tags()) : null);
        b.on("activity_detail_ajax/detail", this::detail);
        b.on("activity_detail_ajax/share", this::share);
        b.on("activity_detail_ajax/collect", this::collect);
        b.on("activity_detail/detail", this::page);
        b.on("activity_pay_ajax/pay", this::pay);
        b.on("activity_pay_ajax/wechatpay", r -> order(r, true));
        b.on("activity_pay_ajax/alipay", r -> order(r, false));
        b.on("activity_pay_ajax/subscribe", this::subscribe);
    }

    private JsonArray list(String name) {
        JsonObject p = b.data.getAsJsonObject("parenting");
        if (!p.has(name)) p.add(name, new JsonArray());
        return p.getAsJsonArray(name);
    }

    private List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject activity(String id) {
        List<JsonObject> l = where("activities", a -> s(a, "id").equals(id));
        return l.isEmpty() ? null : l.get(0);
    }

    private static String s(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static int n(JsonObject o, String k) {
        try {
            return Integer.parseInt(s(o, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A form field; the pay URLs repeat id and uid in their query, and the POST value wins as in PHP. */
    private static String f(Backend.Req r, String k) {
        String v = r.form.get(k);
        return v != null ? v : r.get(k);
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, s(src, k));
        return o;
    }

    private static JsonArray rows(List<JsonObject> l, int pindex) {
        JsonArray a = new JsonArray();
        int from = (Math.max(pindex, 1) - 1) * PAGE;
        for (int i = from; i < l.size() && i < from + PAGE; i++) {
            a.add(pick(l.get(i), "id", "thumb", "title", "price", "originalprice", "type"));
        }
        return a;
    }

    /** Activities of a tag ("0" or "" is every tag), sorted hot (most views) or newest (latest), else by id. */
    private List<JsonObject> activities(String tag, String sort, String keyword) {
        List<JsonObject> l = where("activities", a -> (tag.isEmpty() || "0".equals(tag) || s(a, "tagid").equals(tag))
                && (keyword.isEmpty() || (s(a, "title") + s(a, "content")).contains(keyword)));
        if ("hot".equals(sort)) l.sort(Comparator.comparingInt((JsonObject a) -> n(a, "views")).reversed());
        else if ("newest".equals(sort)) l.sort(Comparator.comparingLong((JsonObject a) -> Long.parseLong(s(a, "create_time"))).reversed());
        return l;
    }

    private JsonObject tags() {
        JsonObject d = new JsonObject();
        JsonArray t = new JsonArray();
        for (JsonElement e : list("tags")) t.add(pick(e.getAsJsonObject(), "id", "tag_name", "thumb"));
        d.add("taglist", t);
        return d;
    }

    private Object home(Backend.Req r) {
        JsonObject d = tags();
        JsonArray abv = new JsonArray();
        for (JsonElement e : list("banners")) abv.add(pick(e.getAsJsonObject(), "thumb"));
        d.add("abvlist", abv);
        List<JsonObject> newest = activities("", "newest", "");
        d.add("newlist", rows(newest.subList(0, Math.min(PAGE, newest.size())), 1));
        d.add("hotlist", rows(activities("", "hot", ""), r.getInt("pindex")));
        return Backend.reply(1001, "获取成功", d);
    }

    private Object search(Backend.Req r) {
        JsonObject d = new JsonObject();
        d.add("activitylist", rows(activities(r.get("tagid"), r.get("sort"), r.get("keyword").trim()), r.getInt("pindex")));
        return Backend.reply(1001, "获取成功", d);
    }

    private JsonObject collected(String uid, String id) {
        List<JsonObject> l = where("collects", c -> s(c, "uid").equals(uid) && s(c, "activityid").equals(id));
        return l.isEmpty() ? null : l.get(0);
    }

    private Object detail(Backend.Req r) {
        JsonObject a = activity(r.get("id"));
        if (a == null) return Backend.reply(2002, "活动不存在");
        a.addProperty("views", String.valueOf(n(a, "views") + 1));
        JsonObject det = pick(a, "id", "type", "thumb", "title", "price", "originalprice");
        det.addProperty("iscollect", collected(r.get("uid"), s(a, "id")) != null ? 1 : 0);
        det.add("genre", a.has("genre") ? a.get("genre").deepCopy() : new JsonArray());
        JsonObject d = new JsonObject();
        d.add("detail", det);
        return Backend.reply(1001, "获取成功", d);
    }

    private static String pageUrl(String id) {
        return "http://family.app.example/app/index.php?i=1&c=entry&do=activity_detail&m=dg_ask&op=detail&id=" + id;
    }

    private Object share(Backend.Req r) {
        JsonObject a = activity(r.get("id"));
        if (a == null) return Backend.reply(2002, "活动不存在");
        JsonObject sh = new JsonObject();
        sh.addProperty("link", pageUrl(s(a, "id")));
        sh.addProperty("title", s(a, "title"));
        sh.addProperty("desc", s(a, "time") + " " + s(a, "address"));
        sh.addProperty("imgUrl", s(a, "thumb"));
        JsonObject d = new JsonObject();
        d.add("share", sh);
        return Backend.reply(1001, "获取成功", d);
    }

    private Object collect(Backend.Req r) {
        String uid = r.get("uid"), id = r.get("id");
        if (b.find("users", "uid", uid) == null) return Backend.reply(2001, "请先登录");
        if (activity(id) == null) return Backend.reply(2002, "活动不存在");
        JsonObject c = collected(uid, id);
        if (c != null) {
            list("collects").remove(c);
            return Backend.reply(1002, "已取消收藏");
        }
        c = new JsonObject();
        c.addProperty("uid", uid);
        c.addProperty("activityid", id);
        c.addProperty("create_time", Backend.now());
        list("collects").add(c);
        return Backend.reply(1001, "收藏成功");
    }

    /** The activity's web page that the detail screen's WebView shows. */
    private Object page(Backend.Req r) {
        JsonObject a = activity(r.get("id"));
        if (a == null) return "<html><head><meta charset=\"utf-8\"></head><body><p>活动不存在</p></body></html>";
        int people = 0;
        for (JsonObject e : enrolls(s(a, "id"))) people += n(e, "adultnum") + n(e, "childrennum") + n(e, "number");
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(s(a, "title"))
                .append("</title></head><body><h3>").append(s(a, "title")).append("</h3>");
        if (!s(a, "time").isEmpty()) h.append("<p>活动时间：").append(s(a, "time")).append("</p>");
        if (!s(a, "address").isEmpty()) h.append("<p>活动地点：").append(s(a, "address")).append("</p>");
        h.append("<p>已报名：").append(people).append(n(a, "quota") > 0 ? "/" + s(a, "quota") : "").append("</p>");
        for (String p : s(a, "content").split("\n")) h.append("<p>").append(p).append("</p>");
        return h.append("</body></html>").toString();
    }

    private List<JsonObject> enrolls(String id) {
        return where("enrolls", e -> s(e, "activityid").equals(id));
    }

    private JsonObject card(String uid) {
        JsonObject u = b.find("users", "uid", uid);
        JsonObject column = b.data.getAsJsonObject("column");
        if (u == null || column == null || !column.has("cards")) return null;
        for (JsonElement e : column.getAsJsonArray("cards")) {
            if (s(e.getAsJsonObject(), "id").equals(s(u, "cardid"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Free sign-ups the user's card has left. */
    private int freeLeft(String uid) {
        return n(card(uid), "activity_num") - where("enrolls", e -> s(e, "uid").equals(uid) && "card".equals(s(e, "payway"))).size();
    }

    private boolean full(JsonObject a, int more) {
        int people = 0;
        for (JsonObject e : enrolls(s(a, "id"))) people += n(e, "adultnum") + n(e, "childrennum") + n(e, "number");
        return n(a, "quota") > 0 && people + more > n(a, "quota");
    }

    private static int count(JsonObject a, int adults, int children, int number) {
        return "1".equals(s(a, "type")) ? adults + children : number;
    }

    /** The checkout: the price of the counts, or the card's free use (1002), or 1005 when no place is left. */
    private Object pay(Backend.Req r) {
        String uid = f(r, "uid");
        JsonObject a = activity(f(r, "id"));
        if (a == null) return Backend.reply(2002, "活动不存在");
        int people = count(a, i(r, "adultnum"), i(r, "childrennum"), i(r, "number"));
        if (full(a, people)) return Backend.reply(1005, "该活动名额已满，请选择其他活动");
        JsonObject det = pick(a, "thumb", "title", "price");
        det.addProperty("payprice", total(a, uid, people));
        JsonObject d = new JsonObject();
        d.add("detail", det);
        d.addProperty("wechatopenid", 1);
        d.addProperty("aliopenid", 1);
        if ("1".equals(s(a, "type")) && freeLeft(uid) > 0) {
            return Backend.reply(1002, "您的" + s(card(uid), "cardname") + "还可免费参加" + freeLeft(uid) + "次活动", d);
        }
        return Backend.reply(1001, "获取成功", d);
    }

    /** Price times the count, with the card's discount once its free uses are spent. */
    private String total(JsonObject a, String uid, int people) {
        JsonObject c = card(uid);
        double discount = n(c, "activity_num") > 0 && freeLeft(uid) <= 0 ? Double.parseDouble(s(c, "excessdiscount")) : 1;
        return String.format("%.2f", Double.parseDouble(s(a, "price")) * people * discount);
    }

    private static int i(Backend.Req r, String k) {
        try {
            return Integer.parseInt(f(r, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object check(Backend.Req r, JsonObject a) {
        if (b.find("users", "uid", f(r, "uid")) == null) return Backend.reply(2001, "请先登录");
        if (a == null) return Backend.reply(2002, "活动不存在");
        if (f(r, "realname").trim().isEmpty() || !f(r, "mobile").matches("1\\d{10}")) {
            return Backend.reply(2003, "请填写联系人和正确的电话");
        }
        return null;
    }

    /** An unpaid order (type 3) with WeChat or Alipay pay parameters. */
    private Object order(Backend.Req r, boolean wechat) {
        JsonObject a = activity(f(r, "id"));
        Object bad = check(r, a);
        if (bad != null) return bad;
        int people = count(a, i(r, "adultnum"), i(r, "childrennum"), i(r, "number"));
        if (full(a, people)) return Backend.reply(1005, "该活动名额已满，请选择其他活动");
        JsonObject o = new JsonObject();
        o.addProperty("id", b.nextId("orders", "id"));
        o.addProperty("uid", f(r, "uid"));
        o.addProperty("type", "3");
        o.addProperty("itemid", s(a, "id"));
        o.addProperty("title", s(a, "title"));
        o.addProperty("price", total(a, f(r, "uid"), people));
        for (String k : new String[]{"adultnum", "childrennum", "number", "realname", "mobile", "areas", "address", "remark"}) {
            o.addProperty(k, f(r, k));
        }
        o.addProperty("paytype", wechat ? "wechat" : "alipay");
        o.addProperty("status", "0");
        o.addProperty("create_time", Backend.now());
        b.list("orders").add(o);
        return Backend.payReply(o, wechat);
    }

    /** The free sign-up with the user's card: 1000 when already signed up, 2004 when no free use is left. */
    private Object subscribe(Backend.Req r) {
        String uid = f(r, "uid");
        JsonObject a = activity(f(r, "id"));
        Object bad = check(r, a);
        if (bad != null) return bad;
        if (!where("enrolls", e -> s(e, "uid").equals(uid) && s(e, "activityid").equals(s(a, "id"))).isEmpty()) {
            return Backend.reply(1000, "您已报名该活动");
        }
        if (!"1".equals(s(a, "type")) || freeLeft(uid) <= 0) return Backend.reply(2004, "您的会员卡没有免费参加活动的次数");
        int people = i(r, "adultnum") + i(r, "childrennum");
        if (full(a, people)) return Backend.reply(1005, "该活动名额已满，请选择其他活动");
        JsonObject e = new JsonObject();
        int max = 0;
        for (JsonElement x : list("enrolls")) max = Math.max(max, n(x.getAsJsonObject(), "id"));
        e.addProperty("id", String.valueOf(max + 1));
        e.addProperty("uid", uid);
        e.addProperty("activityid", s(a, "id"));
        for (String k : new String[]{"title", "thumb", "price"}) e.addProperty(k, s(a, k));
        for (String k : new String[]{"adultnum", "childrennum"}) e.addProperty(k, f(r, k));
        e.addProperty("number", "0");
        for (String k : new String[]{"realname", "mobile", "remark"}) e.addProperty(k, f(r, k));
        e.addProperty("areas", "");
        e.addProperty("address", "");
        e.addProperty("payway", "card");
        e.addProperty("create_time", Backend.now());
        list("enrolls").add(e);
        JsonObject d = new JsonObject();
        d.addProperty("id", s(e, "id"));
        return Backend.reply(1001, "报名成功", d);
    }
}
