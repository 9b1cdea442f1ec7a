/*
 * Part of the backend stand-in (see ApiServer): an agency's photo and video album, its course and teacher videos.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;
import stubserver.ApiServer.Json;
import stubserver.ApiServer.Request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

final class MediaRoutes {
    private MediaRoutes() {
    }

    static void register(ApiServer s) {
        Store store = s.store;

        // AgencyPpjsBean list: the agency's photos ("agency_photos"), in the order they were added.
        s.open("GET", "/api/agencies/albums", r -> {
            JSONObject agency = agency(store, r);
            if (agency == null) {
                return Json.fail(404, "机构不存在");
            }
            int id = agency.getIntValue("id");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject p : store.where("agency_photos", p -> p.getIntValue("agency_id") == id)) {
                items.add(bean(p.getString("name"), p.getString("path"), p.getString("path")));
            }
            return list(items, r);
        });

        // The videos of the agency's courses ("course_videos" by course_id), course by course.
        s.open("GET", "/api/agencies/course/videos", r -> {
            JSONObject agency = agency(store, r);
            if (agency == null) {
                return Json.fail(404, "机构不存在");
            }
            return list(videos(store, "courses", agency.getIntValue("id"), "course_videos", "course_id"), r);
        });

        // The videos of the agency's teachers ("teacher_videos" by teacher_id), teacher by teacher.
        s.open("GET", "/api/agencies/teacher/videos", r -> {
            JSONObject agency = agency(store, r);
            if (agency == null) {
                return Json.fail(404, "机构不存在");
            }
            return list(videos(store, "teachers", agency.getIntValue("id"), "teacher_videos", "teacher_id"), r);
        });
    }

    /** The agency the request's agency_id names, or null. */
    private static JSONObject agency(Store store, Request r) {
        String id = r.str("agency_id", "");
        return id.isEmpty() ? null : store.byId("agencies", id);
    }

    /** The videos of the owners (courses or teachers) of the agency, as AgencyPpjsBeans. */
    private static List<JSONObject> videos(Store store, String owners, int agencyId, String videos, String ownerKey) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject owner : store.where(owners, o -> o.getIntValue("agency_id") == agencyId)) {
            int ownerId = owner.getIntValue("id");
            for (JSONObject v : store.where(videos, v -> v.getIntValue(ownerKey) == ownerId)) {
                items.add(bean(v.getString("name"), v.getString("cover"), v.getString("path")));
            }
        }
        return items;
    }

    private static JSONObject bean(String name, String cover, String path) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("name", name);
        o.put("cover", cover);
        o.put("path", path);
        return o;
    }

    /** The app asks for these lists whole: one page of everything unless the request names a page size. */
    private static JSONObject list(List<JSONObject> items, Request r) {
        if (r.str("per_page") == null && r.str("limit") == null) {
            r.params.put("per_page", String.valueOf(Math.max(1, items.size())));
        }
        return Json.page(items, r);
    }
}
