// Stand-in backend endpoints for accounts: verify codes, register, profile, chat binding, login, passwords, feedback, about and agreement texts.
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/** Users live in the "users" list; a verified but unfinished registration waits in {@code pending}. */
final class Account {
    private final Backend b;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> pending = new HashMap<>();

    Account(Backend b) {
        this.b = b;
        b.on("ask_verifycode_ajax", this::verifyCode);
        b.on("ask_register_ajax", this::register);
        b.on("ask_grade_ajax", r -> grades());
        b.on("ask_information_ajax", this::information);
        b.on("ask_bind_hx", this::bindChat);
        b.on("ask_login_ajax", this::login);
        b.on("ask_forget_ajax", this::forget);
        b.on("my_password_modify", this::changePwd);
        b.on("my_set_content/feedback", this::feedback);
        b.on("my_set_content/about", r -> text(r, "about"));
        b.on("ask_register_protocol", r -> text(r, "agreement"));
    }

    private JsonObject user(String mobile) {
        return b.find("users", "mobile", mobile);
    }

    private Object verifyCode(Backend.Req r) {
        String mobile = r.get("mobile").trim();
        if (!mobile.matches("1\\d{10}")) return Backend.reply(2003, "手机号码格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        b.verifyCodes.put(mobile, code);
        Backend.LOG.info("SMS to " + mobile + ": verify code " + code);
        return Backend.reply(1001, "验证码已发送");
    }

    /** null when the code matches (and is used up), else the reply. */
    private Object checkCode(String mobile, String code) {
        String sent = b.verifyCodes.get(mobile);
        if (sent == null) return Backend.reply(2002, "请先获取验证码");
        if (!sent.equals(code.trim())) return Backend.reply(2001, "验证码错误");
        b.verifyCodes.remove(mobile);
        return null;
    }

    private Object register(Backend.Req r) {
        String mobile = r.get("mobile");
        if (user(mobile) != null) return Backend.reply(1000, "该手机号已注册，请直接登录");
        if (r.get("password").length() < 6) return Backend.reply(2005, "请输入6位以上密码");
        Object bad = checkCode(mobile, r.get("verifycode"));
        if (bad != null) return bad;
        JsonObject p = new JsonObject();
        p.addProperty("password", r.get("password"));
        p.addProperty("couponcode", r.get("couponcode"));
        pending.put(mobile, p);
        return Backend.reply(1001, "验证成功");
    }

    private Object grades() {
        JsonObject d = new JsonObject();
        d.add("grade", b.list("grades"));
        return Backend.reply(1001, "获取成功", d);
    }

    private Object information(Backend.Req r) {
        String mobile = r.get("mobile");
        if (user(mobile) != null) return Backend.reply(1000, "该手机号已注册，请直接登录");
        JsonObject p = pending.get(mobile);
        if (p == null || !p.get("password").getAsString().equals(r.get("password"))) {
            return Backend.reply(2003, "请先完成手机验证");
        }
        JsonObject u = new JsonObject();
        u.addProperty("uid", b.nextId("users", "uid"));
        u.addProperty("mobile", mobile);
        u.addProperty("password", r.get("password"));
        u.addProperty("real_name", r.get("patriarchname"));
        u.addProperty("avatar", "");
        for (String k : new String[]{"childrenname", "childrensex", "childrenage", "childrengrade", "kindred", "patriarchage", "job"}) {
            u.addProperty(k, r.get(k));
        }
        u.addProperty("couponcode", r.get("couponcode").isEmpty() ? p.get("couponcode").getAsString() : r.get("couponcode"));
        u.addProperty("username", "");
        u.addProperty("pwd", "");
        u.addProperty("create_time", Backend.now());
        b.list("users").add(u);
        pending.remove(mobile);
        JsonObject d = new JsonObject();
        d.addProperty("uid", u.get("uid").getAsString());
        return Backend.reply(1001, "注册成功", d);
    }

    private Object bindChat(Backend.Req r) {
        JsonObject u = b.find("users", "uid", r.get("uid"));
        if (u == null) return Backend.reply(2001, "用户不存在");
        u.addProperty("username", r.get("username"));
        u.addProperty("pwd", r.get("pwd"));
        return Backend.reply(1002, "绑定成功");
    }

    private Object login(Backend.Req r) {
        JsonObject u = user(r.get("mobile"));
        if (u == null) return Backend.reply(2001, "该手机号未注册");
        if (!u.get("password").getAsString().equals(r.get("password"))) return Backend.reply(2002, "密码错误");
        u.addProperty("registration_id", r.get("registration_id"));
        JsonObject kefu = b.data.getAsJsonObject("kefu");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"uid", "avatar", "username", "pwd"}) d.add(k, u.get(k));
        for (String k : new String[]{"IM", "appKey", "tenantId"}) d.add(k, kefu.get(k));
        return Backend.reply(1001, "登录成功", d);
    }

    private Object forget(Backend.Req r) {
        JsonObject u = user(r.get("mobile"));
        if (u == null) return Backend.reply(2003, "该手机号未注册");
        if (r.get("password").length() < 6) return Backend.reply(2005, "请输入6位以上密码");
        Object bad = checkCode(r.get("mobile"), r.get("verifycode"));
        if (bad != null) return bad;
        u.addProperty("password", r.get("password"));
        return Backend.reply(1001, "密码重置成功");
    }

    private Object changePwd(Backend.Req r) {
        JsonObject u = b.find("users", "uid", r.get("uid"));
        if (u == null) return Backend.reply(2001, "用户不存在");
        if (!u.get("password").getAsString().equals(r.get("oldpwd"))) return Backend.reply(1003, "旧密码错误");
        if (r.get("newpwd").length() < 6) return Backend.reply(2005, "请输入6位以上新密码");
        u.addProperty("password", r.get("newpwd"));
        return Backend.reply(1004, "密码修改成功");
    }

    private Object feedback(Backend.Req r) {
        if (b.find("users", "uid", r.get("uid")) == null) return Backend.reply(2001, "请先登录");
        if (r.get("content").trim().isEmpty()) return Backend.reply(2002, "请输入您的意见");
        JsonObject f = new JsonObject();
        f.addProperty("id", b.nextId("feedback", "id"));
        f.addProperty("uid", r.get("uid"));
        f.addProperty("content", r.get("content"));
        f.addProperty("ispublish", r.get("ispublish"));
        f.addProperty("create_time", Backend.now());
        b.list("feedback").add(f);
        return Backend.reply(1001, "提交成功，感谢您的反馈");
    }

    /** The about or agreement text: JSON for the app's calls, a page for a WebView. */
    private Object text(Backend.Req r, String name) {
        JsonObject t = b.data.getAsJsonObject(name);
        if (r.wantsHtml()) {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                    .append(t.get("title").getAsString()).append("</title></head><body><h3>")
                    .append(t.get("title").getAsString()).append("</h3>");
            for (String p : t.get("content").getAsString().split("\n")) html.append("<p>").append(p).append("</p>");
            return html.append("</body></html>").toString();
        }
        return Backend.reply(1001, "获取成功", t.deepCopy());
    }
}
