/*
 * Part of the backend stand-in (see ApiServer): an agency's course categories, a teacher's detail and ratings.
 * (The course lists by type, GET /api/agencies/courses, and the teacher list are AgencyRoutes'.)
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.ApiServer.Json;
import stubserver.ApiServer.Request;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

final class TeacherRoutes {
    private TeacherRoutes() {
    }

    static void register(ApiServer s) {
        Store store = s.store;
        Catalog catalog = new Catalog(store);

        // CourseTypeBean list: the categories of the agency's courses, in the order they first appear.
        s.open("GET", "/api/agencies/courses/categories", r -> {
            JSONObject agency = store.byId("agencies", r.str("agency_id", ""));
            if (agency == null) {
                return Json.fail(404, "没有这个机构");
            }
            JSONArray out = new JSONArray();
            List<Integer> seen = new ArrayList<>();
            for (JSONObject c : catalog.coursesOf(agency.getIntValue("id"))) {
                JSONObject cate = catalog.category(c.getIntValue("cate_id"));
                if (cate != null && !seen.contains(cate.getIntValue("id"))) {
                    seen.add(cate.getIntValue("id"));
                    JSONObject o = new JSONObject(new LinkedHashMap<>());
                    o.put("id", cate.getIntValue("id"));
                    o.put("name", cate.getString("name"));
                    out.add(o);
                }
            }
            return Json.ok(out);
        });

        // TeacherBean: the teacher of the agency (agency_id, when given, must be the teacher's), with the means of
        // the stars of the teacher's ratings and their number.
        s.open("GET", "/api/agencies/teachers/detail", r -> {
            JSONObject t = teacher(store, r);
            if (t == null) {
                return Json.fail(404, "没有这位老师");
            }
            List<JSONObject> ratings = ratingsOf(store, t);
            JSONObject o = new JSONObject(new LinkedHashMap<>());
            for (String key : new String[]{"id", "name", "avatar", "sex", "age", "year", "intro", "feature"}) {
                o.put(key, t.get(key));
            }
            // The bean holds the courses taught one a line; the store keeps them comma-separated.
            o.put("course", t.getString("course") == null ? "" : t.getString("course").replace(",", "\n"));
            for (String star : new String[]{"zh_star", "zy_star", "jx_star", "fw_star"}) {
                o.put(star, Catalog.mean(ratings, star));
            }
            o.put("appraise_num", ratings.size());
            JSONObject agency = store.byId("agencies", t.getIntValue("agency_id"));
            o.put("agency", agency == null ? null : catalog.agencyItem(agency, r));
            for (String list : new String[]{"albums", "videos", "honors"}) {
                o.put(list, t.get(list) == null ? new JSONArray() : t.get(list));
            }
            return Json.ok(o);
        });

        // CommentBean list: a teacher's ratings, newest first, paged.
        s.open("GET", "/api/agencies/appraises/teachers", r -> {
            JSONObject t = teacher(store, r);
            if (t == null) {
                return Json.fail(404, "没有这位老师");
            }
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject a : RatingRoutes.filter(store, ratingsOf(store, t), r, "teacher_tags")) {
                items.add(ratingItem(store, a, r.user));
            }
            items.sort(Comparator.comparing((JSONObject o) -> o.getString("reply_at")).reversed());
            return Json.page(items, r);
        });
    }

    /** The teacher of the request's teacher_id, or null (also when agency_id names another agency). */
    private static JSONObject teacher(Store store, Request r) {
        JSONObject t = store.byId("teachers", r.str("teacher_id", ""));
        String agencyId = r.str("agency_id", "");
        return t == null || (!agencyId.isEmpty() && !agencyId.equals(t.getString("agency_id"))) ? null : t;
    }

    /** The ratings of a teacher (records whose teacher_id is the teacher's id). */
    private static List<JSONObject> ratingsOf(Store store, JSONObject teacher) {
        String id = teacher.getString("id");
        return store.where("ratings", a -> id.equals(a.getString("teacher_id")));
    }

    /** A CommentBean of a rating record for the user (is_like: whether the user liked it). */
    private static JSONObject ratingItem(Store store, JSONObject a, JSONObject user) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        for (String key : new String[]{"id", "agency_id", "course_id", "teacher_id", "teacher_name", "user_id", "user_name",
                "avatar", "content", "course_name", "agency_name", "zh_star", "zy_star", "jx_star", "fw_star", "like_num"}) {
            o.put(key, a.get(key));
        }
        o.put("tags", a.get("tags") == null ? new JSONArray() : a.get("tags"));
        o.put("appraise_albmus", a.get("appraise_albmus") == null ? new JSONArray() : a.get("appraise_albmus"));
        // The time the rating was written, under the name the bean shows it by.
        o.put("reply_at", a.getString("created_at"));
        o.put("reply_num", String.valueOf(store.where("appraise_replies", p -> a.getString("id").equals(p.getString("appraise_id"))).size()));
        o.put("is_like", isLiked(store, a, user) ? 1 : 0);
        return o;
    }

    private static boolean isLiked(Store store, JSONObject a, JSONObject user) {
        return user != null && !store.where("appraise_likes", l -> l.getIntValue("appraise_id") == a.getIntValue("id")
                && l.getIntValue("user_id") == user.getIntValue("id")).isEmpty();
    }
}
