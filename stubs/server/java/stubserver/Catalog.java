/*
 * Part of the backend stand-in (see ApiServer): reads over the store's catalogue (categories, agencies, courses,
 * ratings) that several areas share, and the shapes the app's beans read (CategorysData, CategoryBean,
 * AgencyBean).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

final class Catalog {
    private final Store store;

    Catalog(Store store) {
        this.store = store;
    }

    // ---- categories ----

    JSONObject category(int id) {
        return store.byId("categories", id);
    }

    /** The ids from the top category down to id (1 to 3 of them); empty for an unknown id. */
    List<Integer> categoryPath(int id) {
        List<Integer> path = new ArrayList<>();
        for (JSONObject c = category(id); c != null; c = category(c.getIntValue("pid"))) {
            path.add(0, c.getIntValue("id"));
        }
        return path;
    }

    /** True when id is ancestor or ancestor's descendant. */
    boolean isUnder(int id, int ancestor) {
        return categoryPath(id).contains(ancestor);
    }

    List<JSONObject> children(int pid) {
        return store.where("categories", c -> c.getIntValue("pid") == pid);
    }

    /** A CategoryBean: id, pid, name, icon_url and, when withChildren, its subtree (leaves get an empty list). */
    JSONObject categoryBean(JSONObject c, boolean withChildren) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("id", c.getIntValue("id"));
        o.put("pid", c.getIntValue("pid"));
        o.put("name", c.getString("name"));
        o.put("icon_url", c.getString("icon_url"));
        if (withChildren) {
            JSONArray kids = new JSONArray();
            for (JSONObject k : children(c.getIntValue("id"))) {
                kids.add(categoryBean(k, true));
            }
            o.put("children", kids);
        }
        return o;
    }

    /** A CategorysData tile; cates holds the category path c1/c2/c3 (zeros for tiles that are no category). */
    JSONObject tile(int type, int cateId, String name, String icon) {
        JSONObject c = cateId == 0 ? null : category(cateId);
        List<Integer> path = categoryPath(cateId);
        JSONObject cates = new JSONObject(new LinkedHashMap<>());
        for (int i = 0; i < 3; i++) {
            cates.put("c" + (i + 1), i < path.size() ? path.get(i) : 0);
        }
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("type", type);
        o.put("name", name != null ? name : c != null ? c.getString("name") : "");
        o.put("full_icon", icon != null ? icon : c != null ? c.getString("icon_url") : null);
        o.put("cate_id", cateId);
        o.put("cate_name", c != null ? c.getString("name") : null);
        o.put("cates", cates);
        return o;
    }

    // ---- agencies ----

    List<JSONObject> agencies() {
        return store.where("agencies", a -> true);
    }

    List<JSONObject> coursesOf(int agencyId) {
        return store.where("courses", c -> c.getIntValue("agency_id") == agencyId);
    }

    /** The course ratings of an agency (teacher ratings carry a teacher_id and are left out). */
    List<JSONObject> ratingsOf(int agencyId) {
        return store.where("ratings", a -> a.getIntValue("agency_id") == agencyId
                && (a.getString("teacher_id") == null || a.getString("teacher_id").isEmpty()));
    }

    /** True when one of the agency's categories lies under the category id. */
    boolean inCategory(JSONObject agency, int cateId) {
        JSONArray ids = agency.getJSONArray("cate_ids");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            if (isUnder(ids.getIntValue(i), cateId)) {
                return true;
            }
        }
        return false;
    }

    /** Courses sold: the sum of the agency's courses' order_num. */
    int sales(int agencyId) {
        int n = 0;
        for (JSONObject c : coursesOf(agencyId)) {
            n += c.getIntValue("order_num");
        }
        return n;
    }

    /** The cheapest selling price among the agency's courses; MAX_VALUE without courses. */
    double lowestPrice(int agencyId) {
        double min = Double.MAX_VALUE;
        for (JSONObject c : coursesOf(agencyId)) {
            min = Math.min(min, c.getDoubleValue("selling_price"));
        }
        return min;
    }

    /** Metres from the request's longitude/latitude to the agency (haversine), or -1 when either is unknown. */
    static int distance(JSONObject agency, ApiServer.Request r) {
        double lng = r.number("longitude", 0), lat = r.number("latitude", 0);
        String alat = agency.getString("latitude"), alng = agency.getString("longitude");
        if ((lng == 0 && lat == 0) || alat == null || alng == null || alat.isEmpty() || alng.isEmpty()) {
            return -1;
        }
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(Double.parseDouble(alat));
        double dp = p2 - p1, dl = Math.toRadians(Double.parseDouble(alng) - lng);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    /** The mean of one star field over the ratings, to one decimal; 0 without ratings. */
    static double mean(List<JSONObject> ratings, String star) {
        if (ratings.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (JSONObject a : ratings) {
            sum += a.getDoubleValue(star);
        }
        return Math.round(sum / ratings.size() * 10) / 10.0;
    }

    /** An AgencyBean as the lists show it, with distance, stars and is_focus for this request. */
    JSONObject agencyItem(JSONObject agency, ApiServer.Request r) {
        int id = agency.getIntValue("id");
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        for (String key : new String[]{"id", "name", "logo", "cover", "street", "address", "address_info", "latitude",
                "longitude", "hotline", "avg_price", "is_chain", "enable_live", "im_user_id"}) {
            o.put(key, agency.get(key));
        }
        o.put("distance", distance(agency, r));
        List<JSONObject> ratings = ratingsOf(id);
        for (String star : new String[]{"zh_star", "hj_star", "fw_star", "zl_star"}) {
            o.put(star, mean(ratings, star));
        }
        o.put("appraises", ratings.size());
        JSONArray cateIds = agency.getJSONArray("cate_ids");
        JSONObject main = cateIds == null || cateIds.isEmpty() ? null : category(cateIds.getIntValue(0));
        o.put("zy_category_name", main != null ? main.getString("name") : "");
        JSONArray courses = new JSONArray();
        for (JSONObject c : coursesOf(id)) {
            JSONObject course = new JSONObject(new LinkedHashMap<>());
            for (String key : new String[]{"id", "agency_id", "name", "type", "selling_price", "original_price"}) {
                course.put(key, c.get(key));
            }
            courses.add(course);
        }
        o.put("course", courses);
        o.put("course_num", courses.size());
        JSONArray tags = new JSONArray();
        JSONArray tagIds = agency.getJSONArray("tag_ids");
        for (int i = 0; tagIds != null && i < tagIds.size(); i++) {
            JSONObject t = store.byId("tags", tagIds.get(i));
            if (t != null) {
                JSONObject tag = new JSONObject(new LinkedHashMap<>());
                tag.put("name", t.getString("name"));
                tag.put("path", t.getString("path"));
                tags.add(tag);
            }
        }
        o.put("tag", tags);
        o.put("is_focus", isFocus(r.user, id) ? 1 : 0);
        return o;
    }

    /** Whether the user follows the agency (records {user_id, agency_id} in "agency_favorites"). */
    boolean isFocus(JSONObject user, int agencyId) {
        return user != null && !store.where("agency_favorites", f -> f.getIntValue("agency_id") == agencyId
                && f.getIntValue("user_id") == user.getIntValue("id")).isEmpty();
    }
}
