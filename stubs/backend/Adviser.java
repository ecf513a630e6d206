// Stand-in backend endpoints for the adviser web pages, the test report and audio files.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/** State under the seed's "adviser" object: "counselors", and "services" (one per uid: counselor, report, audio, guidance); the report and audio are served from Backend.files. */
final class Adviser {
    private static final String BASE = "http://adviser.example/app/index.php?i=1&c=entry&m=dg_ask";
    private final Backend b;

    Adviser(Backend b) {
        this.b = b;
        b.on("counselor_index", this::index);
        b.on("counselor_report/display", this::report);
        b.on("counselor_family/counselor", this::family);
        b.on("counselor_finish/display", this::finish);
        b.on("counselor_counselor", this::guidance);
        for (JsonElement e : state().getAsJsonArray("services")) {
            JsonObject s = e.getAsJsonObject();
            if (!s.has("reportname")) continue;
            b.files.put(file("report", s), pdf(s));
            b.files.put(file("music", s), wav(s.get("musicseconds").getAsInt()));
        }
    }

    /** Where the report (.pdf) or audio (.wav) of a service is served. */
    private static String file(String kind, JsonObject s) {
        return "/adviser/" + kind + "_" + s.get("uid").getAsString() + (kind.equals("report") ? ".pdf" : ".wav");
    }

    private JsonObject state() {
        return b.data.getAsJsonObject("adviser");
    }

    /** The adviser service of this uid, or null. */
    private JsonObject service(String uid) {
        for (JsonElement e : state().getAsJsonArray("services")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject counselor(JsonObject s) {
        for (JsonElement e : state().getAsJsonArray("counselors")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(s.get("counselorid").getAsString())) return e.getAsJsonObject();
        }
        return new JsonObject();
    }

    private static String url(String doName, String op, String uid) {
        return BASE + "&do=" + doName + "&op=" + op + "&uid=" + uid;
    }

    private static String link(String href, String text) {
        return "<p><a href=\"" + href.replace("&", "&amp;") + "\">" + text + "</a></p>";
    }

    private static String esc(JsonObject o, String key) {
        String v = o != null && o.has(key) ? o.get(key).getAsString() : "";
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    private Object index(Backend.Req r) {
        String uid = r.get("uid");
        JsonObject u = b.find("users", "uid", uid);
        if (u == null) return page("顾问", "<p>请先登录</p>");
        JsonObject s = service(uid);
        StringBuilder body = new StringBuilder("<h3>" + esc(u, "real_name") + "，您好</h3>");
        if (s == null) {
            body.append("<p>开通会员即可获得一对一家庭顾问服务：专业测评、测试报告、咨询与指导。</p>")
                    .append(link(url("counselor_index", "recharge", uid), "开通会员"));
        } else {
            JsonObject c = counselor(s);
            body.append("<p>您的家庭顾问：").append(esc(c, "name")).append("（").append(esc(c, "title")).append("）</p><p>")
                    .append(esc(c, "intro")).append("</p><p>服务到期：").append(date(s.get("endtime").getAsLong())).append("</p>")
                    .append(link(url("counselor_family", "counselor", uid), "进入家庭顾问"));
            if (s.has("reportname")) body.append(link(url("counselor_report", "display", uid), "测试报告"));
            body.append(link(url("counselor_index", "recharge", uid), "续费会员"));
        }
        return page("顾问", body.toString());
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    private static JsonObject files(JsonObject s) {
        JsonObject d = new JsonObject();
        d.add("reporname", s.get("reportname"));
        d.addProperty("reporturl", "http://adviser.example" + file("report", s));
        d.add("reportime", s.get("reportime"));
        d.add("musicname", s.get("musicname"));
        d.addProperty("musicurl", "http://adviser.example" + file("music", s));
        return d;
    }

    private Object report(Backend.Req r) {
        JsonObject s = service(r.get("uid"));
        if (s == null || !s.has("reportname")) return Backend.reply(1002, "暂无测试报告");
        return Backend.reply(1001, "获取成功", files(s));
    }

    private Object family(Backend.Req r) {
        if (service(r.get("uid")) == null) return Backend.reply(1002, "您还没有家庭顾问服务");
        return Backend.reply(1001, "进入家庭顾问");
    }

    /** The report and audio; a page instead when the test is not done yet. */
    private Object finish(Backend.Req r) {
        JsonObject s = service(r.get("uid"));
        if (s == null || !s.has("reportname")) {
            return page("家庭顾问", "<p>您还没有完成测评，完成测评后顾问会为您出具测试报告。</p>"
                    + link(url("counselor_index", "recharge", r.get("uid")), "开通会员"));
        }
        return Backend.reply(1001, "获取成功", files(s));
    }

    private Object guidance(Backend.Req r) {
        JsonObject s = service(r.get("uid"));
        if (s == null) return page("指导", "<p>暂无指导内容</p>");
        StringBuilder body = new StringBuilder("<h3>" + esc(counselor(s), "name") + "的指导</h3>");
        for (JsonElement e : s.getAsJsonArray("guidance")) {
            body.append("<h4>").append(esc(e.getAsJsonObject(), "title")).append("</h4><p>")
                    .append(esc(e.getAsJsonObject(), "content")).append("</p>");
        }
        return page("指导", body.toString());
    }

    /** A one-page PDF with the report's lines (ASCII, Helvetica). */
    private static byte[] pdf(JsonObject s) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 800 Td 22 TL");
        for (JsonElement e : s.getAsJsonArray("report")) {
            text.append(" (").append(e.getAsString().replaceAll("[^ -~]|[()\\\\]", "")).append(") '");
        }
        text.append(" ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A soft 440 Hz tone, 8 kHz 8-bit mono WAV. */
    private static byte[] wav(int seconds) {
        int n = 8000 * seconds;
        ByteBuffer w = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        w.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) w.put((byte) (128 + 40 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        return w.array();
    }
}
