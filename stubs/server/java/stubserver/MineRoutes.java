/*
 * Part of the backend stand-in (see ApiServer): the timetable and lesson sign-in, promotion codes and earnings, agency applications, feedback and the picture uploads (the OSS stand-in).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import stubserver.ApiServer.Json;
import stubserver.ApiServer.Request;

final class MineRoutes {
    /** The bucket the upload credentials name (the endpoint is a custom domain of it: paths hold no bucket). */
    static final String BUCKET = "oss";

    private MineRoutes() {
    }

    static void register(ApiServer s) {
        Store store = s.store;

        // Upload credentials (Biz/Acc/Post/Map loadOssSecret): the endpoint is this server, as the request reached it.
        s.open("GET", "/api/upload/init", r -> {
            JSONObject t = new JSONObject(new LinkedHashMap<>());
            t.put("accessKeyId", "stub-" + r.str("source", "app"));
            t.put("accessKeySecret", "stub-secret");
            // The app's own token, so that the upload is tied to its user.
            t.put("securityToken", r.user != null ? token(r) : "");
            t.put("expiration", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    .format(new Date(System.currentTimeMillis() + 3600_000L)));
            t.put("bucketName", BUCKET);
            t.put("endpoint", ossEndpoint(r));
            t.put("dir", "upload/" + r.str("project", "user") + "/" + r.str("folder", "misc") + "/");
            return Json.ok(t);
        });

        // The upload target: the OSS SDK's PutObject to the endpoint (/key). The reply is what the OSS
        // callback would answer: {data: {url, path}}.
        s.open("PUT", "/upload/{project}/{folder}/{name}", r -> {
            // signed with the key that /api/upload/init hands out ("OSS <accessKeyId>:<signature>")
            if (!r.headers.getOrDefault("authorization", "").startsWith("OSS stub-")) {
                // Only the prefix of the Authorization header is checked, so any signature passes
                // here; OSS itself recomputes the signature from the secret and the request and
                // refuses a mismatch.
                return Json.fail(403, "AccessDenied");
            }
            String key = "upload/" + r.str("project") + "/" + r.str("folder") + "/" + r.str("name");
            JSONObject vars = callbackVars(r.headers.get("x-oss-callback-var"));
            JSONObject user = store.userForToken(r.headers.get("x-oss-security-token"));
            JSONObject file = new JSONObject(new LinkedHashMap<>());
            file.put("path", key);
            file.put("user_id", user != null ? user.get("id") : null);
            file.put("folder", vars.getString("x:folder"));
            file.put("type", vars.getString("x:type"));
            file.put("filename", vars.getString("x:filename"));
            file.put("size", r.body.length);
            file.put("data", Base64.getEncoder().encodeToString(r.body));
            store.remove("uploads", o -> key.equals(o.getString("path")));
            store.insert("uploads", file);
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("url", base(r) + "/" + key);
            data.put("path", key);
            return Json.ok(data);
        });

        // Uploaded files served back under the url the upload returned.
        s.open("GET", "/upload/{project}/{folder}/{name}", r -> {
            String key = "upload/" + r.str("project") + "/" + r.str("folder") + "/" + r.str("name");
            JSONObject file = store.where("uploads", o -> key.equals(o.getString("path"))).stream().findFirst().orElse(null);
            return file == null ? Json.fail(404, "no such file") : Base64.getDecoder().decode(file.getString("data"));
        });

        timetable(s, store);
        earnings(s, store);

        // Agency application: every field, and the SMS code sent to its mobile.
        s.open("POST", "/api/enter", r -> {
            String[][] fields = {{"name", "请填写机构名称"}, {"address", "请填写机构地址"}, {"contact", "请填写负责人"},
                    {"mobile", "请填写手机号"}, {"code", "请填写验证码"}};
            JSONObject o = new JSONObject(new LinkedHashMap<>());
            for (String[] f : fields) {
                if (r.str(f[0], "").trim().isEmpty()) {
                    return Json.fail(422, f[1]);
                }
                o.put(f[0], r.str(f[0]).trim());
            }
            if (!store.takeSmsCode(o.getString("mobile"), o.getString("code"))) {
                return Json.fail(422, "验证码错误");
            }
            o.remove("code");
            o.put("user_id", r.user != null ? r.user.get("id") : null);
            o.put("status", 0);
            o.put("created_at", Store.now());
            store.insert("agency_applications", o);
            return Json.ok(null);
        });

        // Feedback: title and content, the uploaded pictures and videos as the JSON arrays the app sends.
        s.open("POST", "/api/feedback", r -> {
            String title = r.str("title", "").trim();
            String content = r.str("content", "").trim();
            if (title.isEmpty() || content.isEmpty()) {
                return Json.fail(422, title.isEmpty() ? "请填写反馈标题" : "请填写反馈内容");
            }
            JSONObject o = new JSONObject(new LinkedHashMap<>());
            o.put("user_id", r.user != null ? r.user.get("id") : null);
            o.put("title", title);
            o.put("content", content);
            o.put("images", r.str("image") != null ? JSON.parseArray(r.str("image")) : new JSONArray());
            o.put("videos", r.str("video") != null ? JSON.parseArray(r.str("video")) : new JSONArray());
            o.put("created_at", Store.now());
            store.insert("feedbacks", o);
            return Json.ok(null);
        });
    }

    /** Timetable: lessons by day with their sign state, the courses followed or finished, sign-in, certificates, baby QR. */
    private static void timetable(ApiServer s, Store store) {
        s.route("GET", "/api/user/lessons", r -> {
            LocalDate from = date(r.str("start_date"));
            LocalDate to = date(r.str("end_date"));
            if (from == null || to == null) {
                return Json.fail(422, "日期格式错误");
            }
            int tid = r.integer("tid", 0);
            List<JSONObject> mine = store.where("lessons", l -> mine(l, r.user)
                    && (tid == 0 || tid == enrolment(store, l).getJSONObject("courtable").getIntValue("id")));
            Map<LocalDate, List<JSONObject>> days = new TreeMap<>();
            int signed = 0, noSign = 0, noStart = 0;
            for (JSONObject l : mine) {
                LocalDate day = lessonDay(l);
                if (day.isBefore(from) || day.isAfter(to)) {
                    continue;
                }
                JSONObject bean = lessonBean(store, l, mine);
                int st = bean.getIntValue("sign_status");
                signed += st == 1 ? 1 : 0;
                noSign += st == 0 || st == 2 ? 1 : 0;
                noStart += st == 3 ? 1 : 0;
                days.computeIfAbsent(day, d -> new ArrayList<>()).add(bean);
            }
            JSONArray lessons = new JSONArray();
            days.forEach((day, list) -> {
                list.sort(Comparator.comparing(b -> b.getJSONObject("lesson").getString("start_at_time")));
                JSONObject d = new JSONObject(new LinkedHashMap<>());
                d.put("date", day.toString());
                d.put("data", list);
                lessons.add(d);
            });
            JSONObject stats = new JSONObject(new LinkedHashMap<>());
            stats.put("total_signed", signed);
            stats.put("total_no_sign", noSign);
            stats.put("total_no_start", noStart);
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("lessons", lessons);
            data.put("statistics", stats);
            return Json.ok(data);
        });

        // st 1: the courses being followed, st 2: the finished ones.
        s.route("GET", "/api/user/lessons/courses", r -> {
            int st = r.integer("st", 1);
            List<JSONObject> list = store.where("timetable_courses", c -> mine(c, r.user) && c.getIntValue("status") == st)
                    .stream().map(c -> {
                        JSONObject o = new JSONObject(new LinkedHashMap<>());
                        o.put("id", c.get("id"));
                        o.put("name", c.get("name"));
                        o.put("courtable", c.get("courtable"));
                        return o;
                    }).collect(Collectors.toList());
            return Json.page(list, r);
        });

        // Today's lesson, or a past one not signed (make-up); a lesson to come can't be signed yet.
        s.route("POST", "/api/user/lessons/sign", r -> {
            JSONObject l = store.byId("lessons", r.str("id"));
            if (l == null || !mine(l, r.user)) {
                return Json.fail(404, "课程不存在");
            }
            if (l.get("signed_at") != null) {
                return Json.fail(422, "已经签到过了");
            }
            if (lessonDay(l).isAfter(LocalDate.now())) {
                return Json.fail(422, "课程还未开始，只能签到今天的课程");
            }
            l.put("signed_at", Store.now());
            return Json.ok(null);
        });

        s.route("GET", "/api/user/lessons/certs/detail", r -> {
            JSONObject c = store.byId("timetable_courses", r.str("id"));
            if (c == null || !mine(c, r.user) || c.getIntValue("status") != 2) {
                return Json.fail(404, "证书不存在");
            }
            JSONObject o = new JSONObject(new LinkedHashMap<>());
            o.put("name", c.get("name"));
            o.put("course_title", c.getJSONObject("courtable").get("course_title"));
            o.put("agency_name", c.get("agency_name"));
            o.put("grd_msg", c.get("grd_msg"));
            o.put("grd_date", c.get("grd_date"));
            o.put("sign_num", store.where("lessons", l -> c.get("id").equals(l.get("course_id")) && l.get("signed_at") != null).size());
            return Json.ok(o);
        });

        // The baby's sign-in QR code as a data URI; a baby of another user is refused.
        s.route("GET", "/api/user/baby/code", r -> {
            String id = r.str("baby_id", "");
            JSONObject baby = store.byId("babies", id);
            if (id.isEmpty() || baby != null && !mine(baby, r.user)) {
                return Json.fail(404, "宝宝不存在");
            }
            JSONObject o = new JSONObject();
            o.put("uri", "data:image/png;base64," + Base64.getEncoder().encodeToString(qrPng("evdafen://baby/" + id)));
            return Json.ok(o);
        });
    }

    /** Promotion code and earnings, the balance, withdrawals. */
    private static void earnings(ApiServer s, Store store) {
        s.route("GET", "/api/user/promots/code", r -> {
            JSONObject rule = store.all("promotion_rules").getJSONObject(0);
            JSONObject o = new JSONObject(new LinkedHashMap<>());
            o.put("promotion_code", String.format("EV%06d", r.user.getIntValue("id")));
            o.put("promotion_earnings", money(earned(store, r.user)));
            o.put("promotion_note", rule.getString("note"));
            JSONObject rr = new JSONObject(new LinkedHashMap<>());
            rr.put("id", rule.get("id"));
            rr.put("commission_type", rule.get("commission_type"));
            rr.put("fixed_amount", rule.get("fixed_amount"));
            rr.put("scale_amount", rule.get("scale_amount"));
            rr.put("promotion_name", rule.get("promotion_name"));
            o.put("promotion_rule", rr);
            return Json.ok(o);
        });

        s.route("GET", "/api/user/promots", r -> Json.page(newestFirst(store.where("promotions", p -> mine(p, r.user)), "promed_at"), r));

        s.route("GET", "/api/user/assets", r -> {
            double total = earned(store, r.user);
            double pending = withdrawn(store, r.user, 0);
            JSONObject o = new JSONObject(new LinkedHashMap<>());
            o.put("id", r.user.get("id"));
            o.put("available_amount", money(total - pending - withdrawn(store, r.user, 1)));
            o.put("total_amount", money(total));
            o.put("upcoming_amount", money(pending));
            o.put("user_id", r.user.get("id"));
            return Json.ok(o);
        });

        s.route("GET", "/api/user/withdraws", r -> Json.page(newestFirst(store.where("withdraws", w -> mine(w, r.user)), "created_at"), r));

        s.route("POST", "/api/user/withdraws", r -> {
            double amount = r.number("amount", 0);
            if (amount <= 0) {
                return Json.fail(422, "提现金额不正确");
            }
            if (r.str("account", "").trim().isEmpty() || r.str("name", "").trim().isEmpty()) {
                return Json.fail(422, "请填写支付宝账号和真实姓名");
            }
            double available = earned(store, r.user) - withdrawn(store, r.user, 0) - withdrawn(store, r.user, 1);
            if (amount > available + 1e-9) {
                return Json.fail(422, "可提现金额不足");
            }
            JSONObject w = new JSONObject(new LinkedHashMap<>());
            w.put("user_id", r.user.get("id"));
            w.put("amount", money(amount));
            w.put("account", r.str("account").trim());
            w.put("name", r.str("name").trim());
            w.put("status", 0);
            w.put("created_at", Store.now());
            store.insert("withdraws", w);
            return Json.ok(null);
        });
    }

    private static boolean mine(JSONObject record, JSONObject user) {
        return user != null && String.valueOf(user.get("id")).equals(String.valueOf(record.get("user_id")));
    }

    /** "2026-3-1" or "2026-03-01". */
    private static LocalDate date(String text) {
        try {
            return text == null ? null : LocalDate.parse(text, DateTimeFormatter.ofPattern("yyyy-M-d"));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** A lesson's day: its "date", or "day_offset" days from today (seed lessons stay around the current date). */
    private static LocalDate lessonDay(JSONObject l) {
        return l.containsKey("date") ? date(l.getString("date")) : LocalDate.now().plusDays(l.getIntValue("day_offset"));
    }

    private static JSONObject enrolment(Store store, JSONObject lesson) {
        JSONObject c = store.byId("timetable_courses", lesson.get("course_id"));
        return c != null ? c : new JSONObject();
    }

    /** A lesson as the timetable shows it: 1 signed, 0 today, 2 past and not signed (make-up), 3 to come. */
    private static JSONObject lessonBean(Store store, JSONObject l, List<JSONObject> all) {
        LocalDate day = lessonDay(l);
        LocalDate today = LocalDate.now();
        JSONObject c = enrolment(store, l);
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("id", l.get("id"));
        o.put("agency_name", c.get("agency_name"));
        o.put("course_name", c.getJSONObject("courtable") != null ? c.getJSONObject("courtable").get("course_title") : null);
        o.put("student_name", c.get("name"));
        o.put("content", l.get("content"));
        o.put("sign_status", l.get("signed_at") != null ? 1 : day.isEqual(today) ? 0 : day.isBefore(today) ? 2 : 3);
        // another lesson of the user on the same day whose time overlaps
        boolean conflict = all.stream().anyMatch(x -> x != l && lessonDay(x).isEqual(day)
                && x.getString("start").compareTo(l.getString("end")) < 0 && l.getString("start").compareTo(x.getString("end")) < 0);
        o.put("is_conflict", conflict ? 1 : 0);
        o.put("teacher", l.get("teacher"));
        JSONObject time = new JSONObject(new LinkedHashMap<>());
        time.put("start_at_time", l.get("start"));
        time.put("end_at_time", l.get("end"));
        o.put("lesson", time);
        return o;
    }

    private static double earned(Store store, JSONObject user) {
        return store.where("promotions", p -> mine(p, user)).stream().mapToDouble(p -> p.getDoubleValue("income_amount")).sum();
    }

    /** The sum of the user's withdrawals in a status (0 pending, 1 paid out, 2 refused). */
    private static double withdrawn(Store store, JSONObject user, int status) {
        return store.where("withdraws", w -> mine(w, user) && w.getIntValue("status") == status)
                .stream().mapToDouble(w -> w.getDoubleValue("amount")).sum();
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static List<JSONObject> newestFirst(List<JSONObject> list, String key) {
        list.sort(Comparator.comparing((JSONObject o) -> o.getString(key)).reversed());
        return list;
    }

    private static byte[] qrPng(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The base URL this request came in on (http://host:port). */
    static String base(Request r) {
        return "http://" + r.headers.get("host");
    }

    /**
     * The upload endpoint: this server as the request reached it. The OSS SDK takes a host name as a custom
     * domain of the bucket (PUT endpoint/key); an IP endpoint would need ClientConfiguration.setIpWithHeader,
     * which the app does not call, so the loopback address is given by its name.
     */
    static String ossEndpoint(Request r) {
        String host = r.headers.get("host");
        return "http://" + host.replaceFirst("^127(\\.\\d+){3}(?=:|$)", "localhost");
    }

    /** The app token the request carries (as ApiServer reads it). */
    private static String token(Request r) {
        String auth = r.headers.get("authorization");
        return auth != null ? auth.replaceFirst("^Bearer ", "").trim() : r.str("token");
    }

    /** The x-oss-callback-var header: base64 of a JSON object of the x: variables. */
    private static JSONObject callbackVars(String header) {
        if (header == null || header.isEmpty()) {
            return new JSONObject();
        }
        return JSON.parseObject(new String(Base64.getDecoder().decode(header), StandardCharsets.UTF_8));
    }
}
