/*
 * Part of the backend stand-in (see ApiServer): rating courses and teachers, reading, liking, deleting and reporting ratings, my ratings and my favourites.
 * Course and teacher ratings both live in "ratings" (a teacher rating carries a teacher_id); the labels a rating may
 * carry are "course_tags" / "teacher_tags"; what is still to be rated comes from the user's "order_childs" whose
 * order (OrderRoutes) is paid, bought at the order's paid_at (else its created_at); reports go to "reports".
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import stubserver.ApiServer.Json;
import stubserver.ApiServer.Request;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

final class RatingRoutes {
    /** The fixed labels of a rating list (is_fixed 1), by type: all, with pictures, good (4+ stars), bad (under 3). */
    private static final String[] FIXED = {"全部", "有图", "好评", "差评"};

    private RatingRoutes() {
    }

    static void register(ApiServer s) {
        Store store = s.store;
        Catalog catalog = new Catalog(store);

        // CourseLabel / TeacherLabelBean lists: the labels a user can give.
        s.route("GET", "/api/user/appraise/tags", r -> Json.page(labels(store, "course_tags"), r));
        s.route("GET", "/api/user/appraise/teacher_tags", r -> Json.page(labels(store, "teacher_tags"), r));

        // Rating a course: three stars (quality, service, environment), text, cost, labels and uploaded pictures.
        s.route("POST", "/api/user/appraise/course", r -> {
            JSONObject course = store.byId("courses", r.str("course_id", ""));
            if (course == null) {
                return Json.fail(404, "课程不存在");
            }
            JSONObject a = newRating(store, r, new String[]{"zl_star", "fw_star", "hj_star"}, "course_tags");
            if (a.get("status_code") != null) {
                return a;
            }
            JSONObject child = a.getJSONObject("order_child");
            a.remove("order_child");
            if (child != null && child.getIntValue("course_id") != course.getIntValue("id")) {
                return Json.fail(422, "订单不是这个课程的");
            }
            if (child != null && !store.where("ratings", x -> isCourseRating(x) && child.getIntValue("id") == x.getIntValue("order_child_id")).isEmpty()) {
                return Json.fail(422, "已经评价过了");
            }
            a.put("teacher_id", "");
            a.put("zh_star", mean(a, "zl_star", "fw_star", "hj_star"));
            a.put("course_consum", r.str("course_consum", ""));
            return Json.ok(store.insert("ratings", withCourse(store, a, course)));
        });

        // Rating a teacher: three stars (professional, service, teaching), text, labels and pictures.
        s.route("POST", "/api/user/appraise/teacher", r -> {
            JSONObject teacher = store.byId("teachers", r.str("teacher_id", ""));
            if (teacher == null) {
                return Json.fail(404, "没有这位老师");
            }
            JSONObject a = newRating(store, r, new String[]{"zy_star", "fw_star", "jx_star"}, "teacher_tags");
            if (a.get("status_code") != null) {
                return a;
            }
            JSONObject child = a.getJSONObject("order_child");
            a.remove("order_child");
            if (child != null && !store.where("ratings", x -> teacher.getString("id").equals(x.getString("teacher_id"))
                    && child.getIntValue("id") == x.getIntValue("order_child_id")).isEmpty()) {
                return Json.fail(422, "已经评价过了");
            }
            // the course the teacher was rated for: the order's, else the first of the teacher's courses
            JSONObject course = child != null ? store.byId("courses", child.get("course_id")) : null;
            if (course == null) {
                List<JSONObject> taught = store.where("courses", c -> c.getJSONArray("teacher_ids") != null
                        && c.getJSONArray("teacher_ids").contains(teacher.getIntValue("id")));
                course = taught.isEmpty() ? null : taught.get(0);
            }
            a.put("teacher_id", teacher.getString("id"));
            a.put("teacher_name", teacher.getString("name"));
            a.put("zh_star", mean(a, "zy_star", "fw_star", "jx_star"));
            a.put("agency_id", teacher.getIntValue("agency_id"));
            JSONObject agency = store.byId("agencies", teacher.get("agency_id"));
            a.put("agency_name", agency != null ? agency.getString("name") : "");
            return Json.ok(store.insert("ratings", course != null ? withCourse(store, a, course) : a));
        });

        // Deleting one's own rating (and its likes).
        s.route("DELETE", "/api/user/appraise/course", r -> delete(store, r, false));
        s.route("DELETE", "/api/user/appraise/teacher", r -> delete(store, r, true));

        // Appending to one's own rating, once.
        s.route("POST", "/api/user/appraise/append_course", r -> append(store, r, false));
        s.route("POST", "/api/user/appraise/append_teacher", r -> append(store, r, true));

        // CommentBean of one rating, with is_like for the signed-in user.
        s.open("GET", "/api/agencies/appraises/detail", r -> {
            JSONObject a = store.byId("ratings", r.str("id", ""));
            return a == null || !isCourseRating(a) ? Json.fail(404, "评价不存在") : Json.ok(comment(store, a, r.user));
        });
        s.open("GET", "/api/agencies/appraises/teachers/detail", r -> {
            JSONObject a = store.byId("ratings", r.str("id", ""));
            return a == null || isCourseRating(a) ? Json.fail(404, "评价不存在") : Json.ok(comment(store, a, r.user));
        });

        // AppraiseLabel lists of an agency's course ratings / a teacher's ratings: the fixed labels with their
        // counts, then the labels the ratings carry (is_fixed 1: the fixed ones only).
        s.open("GET", "/api/agencies/appraises/category", r -> {
            if (store.byId("agencies", r.str("agency_id", "")) == null) {
                return Json.fail(404, "机构不存在");
            }
            return Json.ok(listLabels(store, catalog.ratingsOf(r.integer("agency_id", 0)), "course_tags", r.integer("is_fixed", 0)));
        });
        s.open("GET", "/api/agencies/appraises/teachers/category", r -> {
            JSONObject t = store.byId("teachers", r.str("teacher_id", ""));
            if (t == null) {
                return Json.fail(404, "没有这位老师");
            }
            List<JSONObject> ratings = store.where("ratings", a -> t.getString("id").equals(a.getString("teacher_id")));
            return Json.ok(listLabels(store, ratings, "teacher_tags", r.integer("is_fixed", 0)));
        });

        // My ratings, newest first.
        s.route("GET", "/api/user/appraise/coursed", r -> Json.page(mine(store, r, false), r));
        s.route("GET", "/api/user/appraise/teachered", r -> Json.page(mine(store, r, true), r));

        // NotCommentCourseBean list: the user's paid courses not rated for their order yet.
        s.route("GET", "/api/user/appraise/courses", r -> {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject child : paidChildren(store, r.user)) {
                JSONObject course = store.byId("courses", child.get("course_id"));
                if (course == null || !store.where("ratings", x -> isCourseRating(x) && x.getIntValue("order_child_id") == child.getIntValue("id")).isEmpty()) {
                    continue;
                }
                JSONObject o = pending(store, catalog, child, course);
                o.put("course_type", course.getIntValue("type"));
                o.put("course_type_mean", course.getIntValue("type") == 1 ? "试听课" : "正式课");
                o.put("course_albums", cover(course));
                List<Integer> path = catalog.categoryPath(course.getIntValue("cate_id"));
                for (int i = 0; i < 3; i++) {
                    o.put("c" + (i + 1), i < path.size() ? path.get(i) : 0);
                    JSONObject c = i < path.size() ? catalog.category(path.get(i)) : null;
                    o.put("c" + (i + 1) + "_text", c != null ? c.getString("name") : "");
                }
                items.add(o);
            }
            return Json.page(items, r);
        });

        // NotCommentTeacherBean list: the teachers of the user's paid courses not rated for that order yet.
        s.route("GET", "/api/user/appraise/teachers", r -> {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject child : paidChildren(store, r.user)) {
                JSONObject course = store.byId("courses", child.get("course_id"));
                JSONArray ids = course != null ? course.getJSONArray("teacher_ids") : null;
                for (int i = 0; ids != null && i < ids.size(); i++) {
                    JSONObject t = store.byId("teachers", ids.get(i));
                    if (t == null || !store.where("ratings", x -> t.getString("id").equals(x.getString("teacher_id"))
                            && x.getIntValue("order_child_id") == child.getIntValue("id")).isEmpty()) {
                        continue;
                    }
                    JSONObject o = pending(store, catalog, child, course);
                    o.put("teacher_id", t.getString("id"));
                    o.put("teahcer_name", t.getString("name"));
                    o.put("teacher_albums", t.getString("avatar"));
                    items.add(o);
                }
            }
            return Json.page(items, r);
        });

        // AgencyBean list of the agencies the user follows, newest first.
        s.route("GET", "/api/user/focus/myagency", r -> {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject f : newestFirst(store.where("agency_favorites", f -> f.getIntValue("user_id") == r.user.getIntValue("id")))) {
                JSONObject agency = store.byId("agencies", f.get("agency_id"));
                if (agency != null) {
                    JSONObject o = catalog.agencyItem(agency, r);
                    o.put("avg_cost", agency.getString("avg_price"));
                    items.add(o);
                }
            }
            return Json.page(items, r);
        });

        // CourseBean list of the courses the user follows, newest first, as the favourites list shows them.
        s.route("GET", "/api/user/focus/mycourse", r -> {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject f : newestFirst(store.where("course_favorites", f -> f.getIntValue("user_id") == r.user.getIntValue("id")))) {
                JSONObject course = store.byId("courses", f.get("course_id"));
                if (course == null) {
                    continue;
                }
                JSONObject agency = store.byId("agencies", course.get("agency_id"));
                JSONObject o = new JSONObject(new LinkedHashMap<>());
                o.put("course_id", course.getIntValue("id"));
                o.put("course_name", course.getString("name"));
                o.put("course_albmus", cover(course));
                o.put("course_type_mean", course.getIntValue("type") == 1 ? "试听课" : "正式课");
                o.put("course_lesson", course.getString("lesson"));
                o.put("agency_id", course.getIntValue("agency_id"));
                o.put("agency_name", agency != null ? agency.getString("name") : "");
                if (agency != null) {
                    o.put("address", agency.getString("address") + (agency.getString("address_info") != null ? agency.getString("address_info") : ""));
                    o.put("distance", Catalog.distance(agency, r));
                }
                JSONObject cate = catalog.category(course.getIntValue("cate_id"));
                o.put("category_text", cate != null ? cate.getString("name") : "");
                o.put("original_price", course.getString("original_price"));
                o.put("selling_price", course.getString("selling_price"));
                List<JSONObject> ratings = store.where("ratings", a -> isCourseRating(a) && a.getIntValue("course_id") == course.getIntValue("id"));
                JSONObject appraise = new JSONObject();
                appraise.put("zh_star", String.valueOf(Catalog.mean(ratings, "zh_star")));
                o.put("appraise", appraise);
                o.put("appraise_num", ratings.size());
                items.add(o);
            }
            return Json.page(items, r);
        });

        // ComplainReasonBean list: the reasons a rating or a post can be reported for.
        s.open("GET", "/api/circles/report/reasons", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject reason : store.all("report_reasons").toJavaList(JSONObject.class)) {
                JSONObject o = new JSONObject(new LinkedHashMap<>());
                o.put("id", reason.getIntValue("id"));
                o.put("title", reason.getString("title"));
                out.add(o);
            }
            return Json.ok(out);
        });

        // A report: subject_type 4 a course rating, 5 a teacher rating (other types are the circles' subjects);
        // report_type a JSON array of reason ids, report_content optional words.
        s.route("POST", "/api/user/reports", r -> {
            String type = r.str("subject_type", "");
            JSONObject rating = store.byId("ratings", r.str("subject_id", ""));
            if (("4".equals(type) || "5".equals(type)) && (rating == null || isCourseRating(rating) != "4".equals(type))) {
                return Json.fail(404, "评价不存在");
            }
            JSONArray ids;
            try {
                ids = JSON.parseArray(r.str("report_type", ""));
            } catch (JSONException e) {
                ids = null;
            }
            if (ids == null || ids.isEmpty()) {
                return Json.fail(422, "请至少选择一个举报理由");
            }
            JSONArray titles = new JSONArray();
            for (Object id : ids) {
                JSONObject reason = store.byId("report_reasons", id);
                if (reason == null) {
                    return Json.fail(422, "举报理由不存在");
                }
                titles.add(reason.getString("title"));
            }
            JSONObject o = new JSONObject(new LinkedHashMap<>());
            o.put("user_id", r.user.getIntValue("id"));
            o.put("subject_type", r.integer("subject_type", 0));
            o.put("subject_id", r.str("subject_id", ""));
            o.put("reasons", titles);
            o.put("content", r.str("report_content", ""));
            o.put("created_at", Store.now());
            return Json.ok(store.insert("reports", o));
        });
    }

    // ---- rating lists' filters (the agency's and the teacher's rating lists call these) ----

    /**
     * Whether a rating passes a list's label filter: is_fixed 1 with type 1 all, 2 with pictures, 3 good, 4 bad;
     * is_fixed 0 with a tag_id the ratings carrying that label of the collection; no label: all.
     */
    static boolean matches(Store store, JSONObject a, Request r, String tagCollection) {
        int type = r.integer("type", 0);
        if (r.integer("is_fixed", 0) == 1) {
            double star = a.getDoubleValue("zh_star");
            JSONArray pictures = a.getJSONArray("appraise_albmus");
            return type == 2 ? pictures != null && !pictures.isEmpty() : type == 3 ? star >= 4 : type != 4 || star < 3;
        }
        int tagId = r.integer("tag_id", -1);
        if (tagId <= 0) {
            return true;
        }
        JSONObject tag = store.byId(tagCollection, tagId);
        JSONArray tags = a.getJSONArray("tags");
        return tag != null && tags != null && tags.contains(tag.getString("name"));
    }

    static List<JSONObject> filter(Store store, List<JSONObject> ratings, Request r, String tagCollection) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : ratings) {
            if (matches(store, a, r, tagCollection)) {
                out.add(a);
            }
        }
        return out;
    }

    // ---- helpers ----

    private static boolean isCourseRating(JSONObject a) {
        return a.getString("teacher_id") == null || a.getString("teacher_id").isEmpty();
    }

    private static JSONArray labels(Store store, String collection) {
        JSONArray out = new JSONArray();
        for (JSONObject t : store.all(collection).toJavaList(JSONObject.class)) {
            JSONObject o = new JSONObject(new LinkedHashMap<>());
            o.put("id", t.getIntValue("id"));
            o.put("name", t.getString("name"));
            out.add(o);
        }
        return out;
    }

    /**
     * The fields common to both kinds of rating, checked: stars 1–5, text, labels of the collection, pictures
     * and the user's paid order (kept under "order_child" for the caller). A failure comes back as the reply.
     */
    private static JSONObject newRating(Store store, Request r, String[] stars, String tagCollection) {
        JSONObject a = new JSONObject(new LinkedHashMap<>());
        for (String star : stars) {
            double v = r.number(star, 0);
            if (v < 1 || v > 5) {
                return Json.fail(422, "请给每一项打分");
            }
            a.put(star, v);
        }
        String content = r.str("content", "").trim();
        if (content.isEmpty()) {
            return Json.fail(422, "请输入评价内容");
        }
        if (content.length() > 200) {
            return Json.fail(422, "评价内容不能超过200字");
        }
        a.put("content", content);
        JSONArray tags = new JSONArray();
        JSONArray images = new JSONArray();
        try {
            JSONArray given = JSON.parseArray(r.str("tags", "[]"));
            for (int i = 0; given != null && i < given.size(); i++) {
                JSONObject tag = store.byId(tagCollection, given.getJSONObject(i).get("id"));
                if (tag == null) {
                    return Json.fail(422, "标签不存在");
                }
                tags.add(tag.getString("name"));
            }
            JSONArray media = JSON.parseArray(r.str("images", "[]"));
            for (int i = 0; media != null && i < media.size(); i++) {
                JSONObject m = media.getJSONObject(i);
                JSONObject album = new JSONObject(new LinkedHashMap<>());
                album.put("type", m.getIntValue("type") == 2 ? 2 : 1);
                // the uploaded file's address (url) where the upload gave one
                album.put("path", m.getString("url") != null && !m.getString("url").isEmpty() ? m.getString("url") : m.getString("path"));
                album.put("cover", m.getString("cover"));
                images.add(album);
            }
        } catch (JSONException | ClassCastException e) {
            return Json.fail(422, "参数格式错误");
        }
        a.put("tags", tags);
        a.put("appraise_albmus", images);
        String childId = r.str("order_child_id", "");
        if (!childId.isEmpty()) {
            JSONObject child = store.byId("order_childs", childId);
            if (child == null || child.getIntValue("user_id") != r.user.getIntValue("id")) {
                return Json.fail(404, "订单不存在");
            }
            a.put("order_child", child);
            a.put("order_child_id", child.getIntValue("id"));
        }
        a.put("user_id", String.valueOf(r.user.getIntValue("id")));
        a.put("user_name", r.user.getString("username"));
        a.put("avatar", r.user.getString("avatar"));
        a.put("like_num", 0);
        a.put("is_append", 0);
        // no moderation here: a rating is passed when written
        a.put("review_status", 1);
        a.put("created_at", Store.now());
        return a;
    }

    private static JSONObject withCourse(Store store, JSONObject a, JSONObject course) {
        JSONObject agency = store.byId("agencies", course.get("agency_id"));
        a.put("course_id", course.getIntValue("id"));
        a.put("course_name", course.getString("name"));
        a.put("agency_id", course.getIntValue("agency_id"));
        a.put("agency_name", agency != null ? agency.getString("name") : "");
        return a;
    }

    private static double mean(JSONObject a, String... stars) {
        double sum = 0;
        for (String star : stars) {
            sum += a.getDoubleValue(star);
        }
        return Math.round(sum / stars.length * 10) / 10.0;
    }

    private static Object delete(Store store, Request r, boolean teacher) {
        JSONObject a = store.byId("ratings", r.str("id", ""));
        if (a == null || isCourseRating(a) == teacher) {
            return Json.fail(404, "评价不存在");
        }
        if (!String.valueOf(r.user.getIntValue("id")).equals(a.getString("user_id"))) {
            return Json.fail(403, "只能删除自己的评价");
        }
        store.remove("ratings", x -> x == a);
        store.remove("appraise_likes", l -> l.getIntValue("appraise_id") == a.getIntValue("id"));
        return Json.ok(null);
    }

    private static Object append(Store store, Request r, boolean teacher) {
        JSONObject a = store.byId("ratings", r.str("id", ""));
        if (a == null || isCourseRating(a) == teacher) {
            return Json.fail(404, "评价不存在");
        }
        if (!String.valueOf(r.user.getIntValue("id")).equals(a.getString("user_id"))) {
            return Json.fail(403, "只能追评自己的评价");
        }
        if (a.getIntValue("is_append") > 0) {
            return Json.fail(422, "已经追评过了");
        }
        String content = r.str("append_content", "").trim();
        if (content.isEmpty()) {
            return Json.fail(422, "追评内容不能为空");
        }
        a.put("is_append", 1);
        a.put("append_content", content);
        a.put("append_at", Store.now());
        return Json.ok(null);
    }

    /** A CommentBean of a rating for the user. Authors the store has no user for (seed "u_N") answer user_id "0". */
    static JSONObject comment(Store store, JSONObject a, JSONObject user) {
        JSONObject o = new JSONObject(new LinkedHashMap<>(a));
        o.put("user_id", a.getString("user_id") != null && a.getString("user_id").matches("\\d+") ? a.getString("user_id") : "0");
        o.put("is_like", user != null && !store.where("appraise_likes", l -> l.getIntValue("appraise_id") == a.getIntValue("id")
                && l.getIntValue("user_id") == user.getIntValue("id")).isEmpty() ? 1 : 0);
        List<JSONObject> replies = store.where("appraise_replies", p -> a.getString("id").equals(p.getString("appraise_id")));
        o.put("reply", new JSONArray(new ArrayList<>(replies)));
        o.put("reply_num", String.valueOf(replies.size()));
        o.put("reply_at", a.getString("created_at"));
        for (String list : new String[]{"tags", "appraise_albmus"}) {
            if (o.get(list) == null) {
                o.put(list, new JSONArray());
            }
        }
        if (o.get("review_status") == null) {
            o.put("review_status", 1);
        }
        return o;
    }

    private static List<JSONObject> mine(Store store, Request r, boolean teacher) {
        String me = String.valueOf(r.user.getIntValue("id"));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject a : store.where("ratings", x -> me.equals(x.getString("user_id")) && isCourseRating(x) != teacher)) {
            items.add(comment(store, a, r.user));
        }
        items.sort(Comparator.comparing((JSONObject o) -> o.getString("created_at")).reversed()
                .thenComparing(Comparator.comparingInt((JSONObject o) -> o.getIntValue("id")).reversed()));
        return items;
    }

    private static JSONArray listLabels(Store store, List<JSONObject> ratings, String tagCollection, int fixedOnly) {
        JSONArray out = new JSONArray();
        for (int type = 1; type <= FIXED.length; type++) {
            int n = 0;
            for (JSONObject a : ratings) {
                n += matches(store, a, fixedRequest(type), tagCollection) ? 1 : 0;
            }
            out.add(label(0, FIXED[type - 1] + "(" + n + ")", type, 1));
        }
        if (fixedOnly == 1) {
            return out;
        }
        for (JSONObject tag : store.all(tagCollection).toJavaList(JSONObject.class)) {
            int n = 0;
            for (JSONObject a : ratings) {
                n += a.getJSONArray("tags") != null && a.getJSONArray("tags").contains(tag.getString("name")) ? 1 : 0;
            }
            if (n > 0) {
                out.add(label(tag.getIntValue("id"), tag.getString("name") + "(" + n + ")", 0, 0));
            }
        }
        return out;
    }

    private static Request fixedRequest(int type) {
        Request q = new Request("GET", "");
        q.params.put("is_fixed", "1");
        q.params.put("type", String.valueOf(type));
        return q;
    }

    private static JSONObject label(int tagId, String name, int type, int fixed) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("tag_id", tagId);
        o.put("name", name);
        o.put("type", type);
        o.put("is_fixed", fixed);
        return o;
    }

    /** The user's order children whose order is paid, each with the payment's time as pay_at, newest first. */
    private static List<JSONObject> paidChildren(Store store, JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : store.where("order_childs", c -> c.getIntValue("user_id") == user.getIntValue("id"))) {
            JSONObject order = store.byId("orders", c.get("order_id"));
            if (order != null && OrderRoutes.PAID.equals(order.getString("status"))) {
                JSONObject child = new JSONObject(new LinkedHashMap<>(c));
                child.put("pay_at", order.getString(order.containsKey("paid_at") ? "paid_at" : "created_at"));
                out.add(child);
            }
        }
        out.sort(Comparator.comparing((JSONObject c) -> c.getString("pay_at")).reversed());
        return out;
    }

    private static JSONObject pending(Store store, Catalog catalog, JSONObject child, JSONObject course) {
        JSONObject agency = store.byId("agencies", course.get("agency_id"));
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("order_child_id", child.getIntValue("id"));
        o.put("course_id", course.getIntValue("id"));
        o.put("course_name", course.getString("name"));
        o.put("agency_id", course.getString("agency_id"));
        o.put("agency_name", agency != null ? agency.getString("name") : "");
        JSONObject cate = catalog.category(course.getIntValue("cate_id"));
        o.put("category_text", cate != null ? cate.getString("name") : "");
        o.put("pay_at", child.getString("pay_at"));
        return o;
    }

    private static String cover(JSONObject course) {
        JSONObject cover = course.getJSONObject("cover");
        return cover != null ? cover.getString("path") : null;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> records) {
        records.sort(Comparator.comparing((JSONObject o) -> o.getString("created_at")).reversed());
        return records;
    }
}
