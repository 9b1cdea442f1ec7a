/*
 * Part of the backend stand-in (see ApiServer): an agency's detail page — the agency, its courses, projects, brand introduction, teachers, FAQs, ratings and lives; favourites, likes and contact records.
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

final class AgencyRoutes {
    private AgencyRoutes() {
    }

    static void register(ApiServer s) {
        Store store = s.store;
        Catalog catalog = new Catalog(store);

        // AgencyBean of the detail page: the list item plus pictures, introduction, shop facts and media counts.
        s.open("GET", "/api/agencies/detail", r -> {
            JSONObject agency = store.byId("agencies", r.str("agency_id", ""));
            if (agency == null) {
                return Json.fail(404, "机构不存在");
            }
            JSONObject o = catalog.agencyItem(agency, r);
            // the detail page hides a distance of 0 (unknown); the lists use -1
            o.put("distance", Math.max(0, o.getIntValue("distance")));
            // the counts of what the album screen shows: photos, and brand, course and teacher videos
            int id = agency.getIntValue("id");
            o.put("album_num", store.where("agency_photos", p -> p.getIntValue("agency_id") == id).size());
            int videos = store.where("agency_brands", b -> b.getIntValue("agency_id") == id).size();
            for (JSONObject c : catalog.coursesOf(id)) {
                videos += store.where("course_videos", v -> v.getIntValue("course_id") == c.getIntValue("id")).size();
            }
            for (JSONObject t : store.where("teachers", t -> t.getIntValue("agency_id") == id)) {
                videos += store.where("teacher_videos", v -> v.getIntValue("teacher_id") == t.getIntValue("id")).size();
            }
            o.put("video_num", videos);
            // the page's picture banner iterates images: never null
            o.put("images", agency.get("images") != null ? agency.get("images") : new JSONArray());
            for (String key : new String[]{"content", "content_images", "shop"}) {
                o.put(key, agency.get(key));
            }
            return Json.ok(o);
        });

        // OrgDetailZyxm: the categories the agency teaches, by their own (last) name.
        s.open("GET", "/api/agencies/ranges", r -> {
            JSONObject agency = store.byId("agencies", r.str("agency_id", ""));
            if (agency == null) {
                return Json.fail(404, "机构不存在");
            }
            JSONArray out = new JSONArray();
            JSONArray ids = agency.getJSONArray("cate_ids");
            for (int i = 0; ids != null && i < ids.size(); i++) {
                JSONObject c = catalog.category(ids.getIntValue(i));
                if (c != null) {
                    JSONObject range = new JSONObject(new LinkedHashMap<>());
                    range.put("id", c.getIntValue("id"));
                    range.put("last_category_name", c.getString("name"));
                    out.add(range);
                }
            }
            return Json.ok(out);
        });

        // CourseBean list of an agency: type 1 trial, 2 regular (absent: all), c1 a top category; paged by
        // page/per_page or limit; best sellers first.
        s.open("GET", "/api/agencies/courses", r -> {
            JSONObject agency = store.byId("agencies", r.str("agency_id", ""));
            if (agency == null) {
                return Json.fail(404, "机构不存在");
            }
            int type = r.integer("type", 0);
            int c1 = r.integer("c1", 0);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject c : catalog.coursesOf(agency.getIntValue("id"))) {
                if ((type == 0 || c.getIntValue("type") == type) && (c1 == 0 || catalog.isUnder(c.getIntValue("cate_id"), c1))) {
                    items.add(courseItem(catalog, agency, c, r));
                }
            }
            items.sort(Comparator.comparingInt(o -> -o.getIntValue("order_num")));
            return Json.page(items, r);
        });

        // AgencyPpjsBean: the agency's brand videos (name, cover, video path).
        s.open("GET", "/api/agencies/brands", r -> {
            if (store.byId("agencies", r.str("agency_id", "")) == null) {
                return Json.fail(404, "机构不存在");
            }
            String id = r.str("agency_id");
            return Json.ok(new JSONArray(new ArrayList<>(store.where("agency_brands", b -> id.equals(b.getString("agency_id"))))));
        });

        // TeacherBean list of an agency, with the stars of the teacher's ratings.
        s.open("GET", "/api/agencies/teachers", r -> {
            if (store.byId("agencies", r.str("agency_id", "")) == null) {
                return Json.fail(404, "机构不存在");
            }
            String id = r.str("agency_id");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject t : store.where("teachers", t -> id.equals(t.getString("agency_id")))) {
                JSONObject o = new JSONObject(new LinkedHashMap<>(t));
                List<JSONObject> ratings = store.where("ratings", a -> t.getString("id").equals(a.getString("teacher_id")));
                for (String star : new String[]{"zh_star", "zy_star", "jx_star", "fw_star"}) {
                    o.put(star, Catalog.mean(ratings, star));
                }
                o.put("appraise_num", ratings.size());
                items.add(o);
            }
            return Json.page(items, r);
        });

        // FAQBean list of an agency.
        s.open("GET", "/api/agencies/questions", r -> {
            if (store.byId("agencies", r.str("agency_id", "")) == null) {
                return Json.fail(404, "机构不存在");
            }
            String id = r.str("agency_id");
            return Json.page(store.where("agency_questions", q -> id.equals(q.getString("agency_id"))), r);
        });

        // CommentBean list: the agency's course ratings (of one course when course_id is given), newest first,
        // with is_like for the signed-in user.
        s.open("GET", "/api/agencies/appraises", r -> {
            JSONObject agency = store.byId("agencies", r.str("agency_id", ""));
            if (agency == null) {
                return Json.fail(404, "机构不存在");
            }
            String courseId = r.str("course_id", "0");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject a : catalog.ratingsOf(agency.getIntValue("id"))) {
                if (("0".equals(courseId) || courseId.equals(a.getString("course_id"))) && RatingRoutes.matches(store, a, r, "course_tags")) {
                    items.add(comment(store, a, r.user));
                }
            }
            items.sort(Comparator.comparing((JSONObject o) -> o.getString("created_at")).reversed());
            return Json.page(items, r);
        });

        // BLiveCourseBean list of an agency's lives: action underway (live now), notstart, end, or carousel
        // (all of them: live, then upcoming, then ended). is_subscribe 1 / -1 for the signed-in user.
        s.open("GET", "/api/lives/courses/agency", r -> {
            if (store.byId("agencies", r.str("agency_id", "")) == null) {
                return Json.fail(404, "机构不存在");
            }
            String id = r.str("agency_id");
            String action = r.str("action", "carousel");
            int wanted = "underway".equals(action) ? 2 : "notstart".equals(action) ? 1 : "end".equals(action) ? 3 : 0;
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject l : store.where("lives", l -> id.equals(l.getString("agency_id")))) {
                int status = l.getIntValue("live_status");
                if (wanted == 0 || status == wanted) {
                    JSONObject o = new JSONObject(new LinkedHashMap<>(l));
                    // a live room shows "enter" while on or upcoming, "replay" once ended
                    o.put("list_type", status == 3 ? 2 : 1);
                    o.put("is_subscribe", r.user != null && !store.where("live_subscriptions", sub -> l.getString("id").equals(sub.getString("live_course_id"))
                            && sub.getIntValue("user_id") == r.user.getIntValue("id")).isEmpty() ? 1 : -1);
                    items.add(o);
                }
            }
            items.sort(Comparator.comparingInt(o -> o.getIntValue("live_status") == 2 ? 0 : o.getIntValue("live_status")));
            return Json.page(items, r);
        });

        // Following an agency: one {user_id, agency_id} record in agency_favorites (read by is_focus).
        s.route("POST", "/api/user/focus/agency", r -> {
            JSONObject agency = store.byId("agencies", r.str("agency_id", ""));
            if (agency == null) {
                return Json.fail(404, "机构不存在");
            }
            int agencyId = agency.getIntValue("id");
            if (catalog.isFocus(r.user, agencyId)) {
                return Json.fail(422, "已关注");
            }
            JSONObject f = new JSONObject(new LinkedHashMap<>());
            f.put("user_id", r.user.getIntValue("id"));
            f.put("agency_id", agencyId);
            f.put("created_at", Store.now());
            store.insert("agency_favorites", f);
            return Json.ok(null);
        });

        s.route("DELETE", "/api/user/focus/agency", r -> {
            int agencyId = r.integer("agency_id", -1);
            int userId = r.user.getIntValue("id");
            if (!store.remove("agency_favorites", f -> f.getIntValue("agency_id") == agencyId && f.getIntValue("user_id") == userId)) {
                return Json.fail(422, "未关注");
            }
            return Json.ok(null);
        });

        // Liking a rating (type 1 course rating, 2 teacher rating; both live in "ratings"): one record a user,
        // counted in the rating's like_num.
        s.route("POST", "/api/user/appraise/like", r -> {
            JSONObject rating = store.byId("ratings", r.str("appraise_id", ""));
            if (rating == null) {
                return Json.fail(404, "评价不存在");
            }
            if (liked(store, rating, r.user)) {
                return Json.fail(422, "已点赞");
            }
            JSONObject like = new JSONObject(new LinkedHashMap<>());
            like.put("user_id", r.user.getIntValue("id"));
            like.put("type", r.integer("type", 1));
            like.put("appraise_id", rating.getIntValue("id"));
            store.insert("appraise_likes", like);
            rating.put("like_num", rating.getIntValue("like_num") + 1);
            return Json.ok(null);
        });

        s.route("DELETE", "/api/user/appraise/like", r -> {
            JSONObject rating = store.byId("ratings", r.str("appraise_id", ""));
            if (rating == null || !liked(store, rating, r.user)) {
                return Json.fail(422, "还没有点赞");
            }
            int userId = r.user.getIntValue("id");
            store.remove("appraise_likes", l -> l.getIntValue("appraise_id") == rating.getIntValue("id") && l.getIntValue("user_id") == userId);
            rating.put("like_num", Math.max(0, rating.getIntValue("like_num") - 1));
            return Json.ok(null);
        });

        // A user opened a conversation with an agency (obj_type 1) or about another object: kept as a record.
        s.route("POST", "/api/user/access", r -> {
            String type = r.str("obj_type", "");
            String objId = r.str("obj_id", "");
            if ("1".equals(type) && store.byId("agencies", objId) == null) {
                return Json.fail(404, "机构不存在");
            }
            JSONObject access = new JSONObject(new LinkedHashMap<>());
            access.put("user_id", r.user.getIntValue("id"));
            access.put("obj_type", type);
            access.put("obj_id", objId);
            access.put("created_at", Store.now());
            return Json.ok(store.insert("access_records", access));
        });
    }

    /** A CourseBean as the agency's course lists show it. */
    private static JSONObject courseItem(Catalog catalog, JSONObject agency, JSONObject course, Request r) {
        JSONObject o = new JSONObject(new LinkedHashMap<>(course));
        o.remove("teacher_ids");
        o.put("agency_name", agency.getString("name"));
        o.put("address", agency.getString("address") + agency.getString("address_info"));
        o.put("latitude", agency.getString("latitude"));
        o.put("longitude", agency.getString("longitude"));
        o.put("distance", Catalog.distance(agency, r));
        JSONObject cate = catalog.category(course.getIntValue("cate_id"));
        o.put("category_text", cate != null ? cate.getString("name") : "");
        o.put("category_tag", o.getString("category_text"));
        o.put("registration_num", course.getIntValue("order_num"));
        List<JSONObject> ratings = new ArrayList<>();
        for (JSONObject a : catalog.ratingsOf(agency.getIntValue("id"))) {
            if (a.getIntValue("course_id") == course.getIntValue("id")) {
                ratings.add(a);
            }
        }
        for (String star : new String[]{"zh_star", "zl_star", "hj_star", "fw_star"}) {
            o.put(star, Catalog.mean(ratings, star));
        }
        o.put("appraise_num", ratings.size());
        return o;
    }

    /** A CommentBean of a rating record. */
    private static JSONObject comment(Store store, JSONObject rating, JSONObject user) {
        JSONObject o = new JSONObject(new LinkedHashMap<>(rating));
        o.put("is_like", liked(store, rating, user) ? 1 : 0);
        List<JSONObject> replies = store.where("appraise_replies", p -> rating.getString("id").equals(p.getString("appraise_id")));
        o.put("reply", new JSONArray(new ArrayList<>(replies)));
        o.put("reply_num", String.valueOf(replies.size()));
        o.put("reply_at", rating.getString("created_at"));
        if (o.get("appraise_albmus") == null) {
            o.put("appraise_albmus", new JSONArray());
        }
        return o;
    }

    private static boolean liked(Store store, JSONObject rating, JSONObject user) {
        return user != null && !store.where("appraise_likes", l -> l.getIntValue("appraise_id") == rating.getIntValue("id")
                && l.getIntValue("user_id") == user.getIntValue("id")).isEmpty();
    }
}
