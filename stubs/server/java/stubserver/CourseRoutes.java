/*
 * Part of the backend stand-in (see ApiServer): a course's detail page, favourite courses, the course cart, and reports and corrections of agencies and courses.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import stubserver.ApiServer.Json;
import stubserver.ApiServer.Request;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;

final class CourseRoutes {
    /** The course record fields a CourseBean carries as they are. */
    private static final String[] COURSE_FIELDS = {"id", "agency_id", "name", "type", "original_price", "selling_price",
            "quotas", "lesson", "order_num", "ages", "class_time", "class_level", "class_duration", "form", "cover"};
    /** The texts and lists of the detail page ("course_details", by course id). */
    private static final String[] DETAIL_FIELDS = {"level", "other", "characteristic", "class_feature", "intro", "feature",
            "descriptions", "description_images", "content_list", "notice"};
    private static final String[] TEACHER_FIELDS = {"id", "name", "avatar", "sex", "age", "year", "course", "intro", "feature"};

    private CourseRoutes() {
    }

    static void register(ApiServer s) {
        Store store = s.store;
        Catalog catalog = new Catalog(store);

        // CourseBean of the detail page: the course, its agency's contact and place, its ratings, and is_focus for the user.
        s.open("GET", "/api/agencies/courses/detail", r -> {
            JSONObject course = store.byId("courses", r.str("course_id", ""));
            String agencyId = r.str("agency_id", "");
            if (course == null || !agencyId.isEmpty() && !agencyId.equals(course.getString("agency_id"))) {
                return Json.fail(404, "课程不存在");
            }
            return Json.ok(detail(store, catalog, course, r));
        });

        s.route("POST", "/api/user/focus/course", r -> {
            JSONObject course = store.byId("courses", r.str("course_id", ""));
            if (course == null) {
                return Json.fail(404, "课程不存在");
            }
            if (!isFocus(store, r.user, course.getIntValue("id"))) {
                store.insert("course_favorites", userRecord(r, course));
            }
            return Json.ok(null);
        });

        s.route("DELETE", "/api/user/focus/course", r -> {
            int courseId = r.integer("course_id", 0);
            int userId = r.user.getIntValue("id");
            if (!store.remove("course_favorites", f -> f.getIntValue("course_id") == courseId && f.getIntValue("user_id") == userId)) {
                return Json.fail(404, "没有关注这个课程");
            }
            return Json.ok(null);
        });

        // The user's course cart ("carts"): a course once, and only while it has places left.
        s.route("POST", "/api/user/carts", r -> {
            JSONObject course = store.byId("courses", r.str("course_id", ""));
            if (course == null) {
                return Json.fail(404, "课程不存在");
            }
            if (course.getIntValue("quotas") <= 0) {
                return Json.fail(422, "该课程已售罄");
            }
            int courseId = course.getIntValue("id");
            int userId = r.user.getIntValue("id");
            if (!store.where("carts", c -> c.getIntValue("course_id") == courseId && c.getIntValue("user_id") == userId).isEmpty()) {
                return Json.fail(422, "该课程已在选课单中");
            }
            return Json.ok(store.insert("carts", userRecord(r, course)));
        });

        // ComplainReasonBean lists: the reasons a complaint or a correction can give.
        s.open("GET", "/api/report/complaints", r -> Json.ok(reasons(store, "complaint_reasons")));
        s.open("GET", "/api/report/suggests", r -> Json.ok(reasons(store, "correction_reasons")));

        s.route("POST", "/api/user/reports/complaints", r -> report(store, r, "complaint_reasons", "complaints"));
        s.route("POST", "/api/user/reports/suggests", r -> report(store, r, "correction_reasons", "corrections"));
    }

    private static JSONObject detail(Store store, Catalog catalog, JSONObject course, Request r) {
        int id = course.getIntValue("id");
        JSONObject agency = store.byId("agencies", course.get("agency_id"));
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        for (String key : COURSE_FIELDS) {
            o.put(key, course.get(key));
        }
        int quotas = course.getIntValue("quotas");
        o.put("quotas_text", quotas > 0 ? "剩余" + quotas + "个名额" : "名额已满");
        JSONObject category = catalog.category(course.getIntValue("cate_id"));
        o.put("category_tag", category != null ? category.getString("name") : null);

        JSONObject extra = store.byId("course_details", id);
        for (String key : DETAIL_FIELDS) {
            o.put(key, extra != null ? extra.get(key) : null);
        }
        // The struck-through price: what the course's contents are worth one by one (none without contents).
        JSONArray contents = o.getJSONArray("content_list");
        if (contents != null && !contents.isEmpty()) {
            BigDecimal worth = BigDecimal.ZERO;
            for (int i = 0; i < contents.size(); i++) {
                worth = worth.add(new BigDecimal(contents.getJSONObject(i).getString("price")));
            }
            o.put("deleted_price", worth.setScale(2).toPlainString());
        }
        // The slider: the cover, then the course's other pictures and videos.
        JSONArray images = new JSONArray();
        if (course.get("cover") != null) {
            images.add(course.get("cover"));
        }
        if (extra != null && extra.getJSONArray("images") != null) {
            images.addAll(extra.getJSONArray("images"));
        }
        o.put("images", images);

        JSONArray teachers = new JSONArray();
        JSONArray teacherIds = course.getJSONArray("teacher_ids");
        for (int i = 0; teacherIds != null && i < teacherIds.size(); i++) {
            JSONObject t = store.byId("teachers", teacherIds.get(i));
            if (t != null) {
                JSONObject teacher = new JSONObject(new LinkedHashMap<>());
                for (String key : TEACHER_FIELDS) {
                    teacher.put(key, t.get(key));
                }
                teachers.add(teacher);
            }
        }
        o.put("teachers", teachers);

        if (agency != null) {
            JSONObject a = new JSONObject(new LinkedHashMap<>());
            for (String key : new String[]{"id", "name", "logo", "im_user_id", "hotline"}) {
                a.put(key, agency.get(key));
            }
            o.put("agency", a);
            o.put("agency_name", agency.getString("name"));
            o.put("phone", agency.getString("hotline"));
            o.put("address", agency.getString("address") + (agency.getString("address_info") != null ? agency.getString("address_info") : ""));
            o.put("latitude", agency.getString("latitude"));
            o.put("longitude", agency.getString("longitude"));
            o.put("distance", Catalog.distance(agency, r));
            o.put("avg_cost", agency.getString("avg_price"));
        }

        // The course's own ratings (teacher ratings carry a teacher_id).
        List<JSONObject> ratings = store.where("ratings", a -> a.getIntValue("course_id") == id
                && (a.getString("teacher_id") == null || a.getString("teacher_id").isEmpty()));
        for (String star : new String[]{"zh_star", "zl_star", "hj_star", "fw_star"}) {
            o.put(star, Catalog.mean(ratings, star));
        }
        o.put("appraise_num", ratings.size());
        o.put("is_focus", isFocus(store, r.user, id) ? 1 : 0);
        return o;
    }

    /** Whether the user follows the course (records {user_id, course_id} in "course_favorites"). */
    private static boolean isFocus(Store store, JSONObject user, int courseId) {
        return user != null && !store.where("course_favorites", f -> f.getIntValue("course_id") == courseId
                && f.getIntValue("user_id") == user.getIntValue("id")).isEmpty();
    }

    /** A record tying the signed-in user to a course, for the favourites and the cart. */
    private static JSONObject userRecord(Request r, JSONObject course) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("user_id", r.user.getIntValue("id"));
        o.put("course_id", course.getIntValue("id"));
        o.put("agency_id", course.getIntValue("agency_id"));
        o.put("created_at", Store.now());
        return o;
    }

    private static JSONArray reasons(Store store, String collection) {
        JSONArray out = new JSONArray();
        for (JSONObject reason : store.where(collection, x -> true)) {
            JSONObject o = new JSONObject(new LinkedHashMap<>());
            o.put("id", reason.getIntValue("id"));
            o.put("title", reason.getString("title"));
            out.add(o);
        }
        return out;
    }

    /**
     * Stores a complaint or a correction of an agency (subject_type 1): report_type is a JSON array of reason ids,
     * report_content the user's words.
     */
    private static Object report(Store store, Request r, String reasonCollection, String into) {
        if (!"1".equals(r.str("subject_type")) || store.byId("agencies", r.str("subject_id", "")) == null) {
            return Json.fail(404, "机构不存在");
        }
        JSONArray ids;
        try {
            ids = JSON.parseArray(r.str("report_type", ""));
        } catch (JSONException e) {
            ids = null;
        }
        if (ids == null || ids.isEmpty()) {
            return Json.fail(422, "请选择理由");
        }
        JSONArray titles = new JSONArray();
        for (int i = 0; i < ids.size(); i++) {
            JSONObject reason = store.byId(reasonCollection, ids.get(i));
            if (reason == null) {
                return Json.fail(422, "理由不存在");
            }
            titles.add(reason.getString("title"));
        }
        String content = r.str("report_content", "").trim();
        if (content.isEmpty()) {
            return Json.fail(422, "请填写详情");
        }
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("user_id", r.user.getIntValue("id"));
        o.put("subject_type", 1);
        o.put("subject_id", r.integer("subject_id", 0));
        o.put("reasons", titles);
        o.put("content", content);
        o.put("created_at", Store.now());
        return Json.ok(store.insert(into, o));
    }
}
