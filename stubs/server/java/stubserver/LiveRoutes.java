/*
 * Part of the backend stand-in (see ApiServer): live lessons — platform and agency lives, plans, rooms, subscriptions, lotteries and replays.
 * The lives are the "lives" collection (seed-agency.json and seed-live.json); live_status 1 upcoming, 2 on air, 3 ended.
 * A room's id is its live's id; its MQTT topics live/<id>/… are served by MqttBroker.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.ApiServer.Json;
import stubserver.ApiServer.Request;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

final class LiveRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private LiveRoutes() {
    }

    static void register(ApiServer s) {
        Store store = s.store;

        // YxLiveCourseBean list of the platform's lives: action underway (on air) or notstart (upcoming); soonest first.
        s.open("GET", "/api/lives/courses", r -> {
            int wanted = status(r.str("action", "underway"));
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject l : store.where("lives", l -> l.getIntValue("live_status") == wanted)) {
                items.add(course(store, l, r));
            }
            items.sort(Comparator.comparing(o -> o.getString("on_sale_at")));
            return Json.page(items, r);
        });

        // The room (LiveRoomBean) and the plan detail's header (BLiveCourseBean): one record, both shapes.
        s.open("GET", "/api/lives/courses/living", r -> {
            JSONObject live = store.byId("lives", r.str("id", ""));
            if (live == null) {
                return Json.fail(404, "直播不存在");
            }
            JSONObject o = course(store, live, r);
            o.put("play_mode", live.getIntValue("play_mode") == 0 ? 2 : live.getIntValue("play_mode"));
            o.put("play_url", live.getIntValue("live_status") == 2 ? playUrl(live, r) : "");
            o.put("has_back", store.where("live_backs", b -> b.getIntValue("agency_id") == live.getIntValue("agency_id")).isEmpty() ? 2 : 1);
            return Json.ok(o);
        });

        // A new play URL for a room on air (the player asks after an interruption).
        s.open("GET", "/api/lives/courses/living/refresh", r -> {
            JSONObject live = store.byId("lives", r.str("id", ""));
            if (live == null || live.getIntValue("live_status") != 2) {
                return Json.fail(404, "直播未开始");
            }
            JSONObject o = new JSONObject(new LinkedHashMap<>());
            o.put("play_url", playUrl(live, r));
            return Json.ok(o);
        });

        // LuckyData: the room's latest lottery.
        s.open("GET", "/api/lives/courses/lottery", r -> {
            String id = r.str("id", "");
            List<JSONObject> lotteries = store.where("live_lotteries", l -> id.equals(l.getString("live_course_id")));
            return lotteries.isEmpty() ? Json.fail(404, "暂无抽奖") : Json.ok(lotteries.get(lotteries.size() - 1));
        });

        // CourseCapBean list: a live course's plan (its sessions), in order, with their replays.
        s.open("GET", "/api/lives/courses/plan/detail", r -> {
            if (store.byId("lives", r.str("live_course_id", "")) == null) {
                return Json.fail(404, "直播不存在");
            }
            String id = r.str("live_course_id");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject p : store.where("live_plans", p -> id.equals(p.getString("live_course_id")))) {
                items.add(plan(p));
            }
            items.sort(Comparator.comparing(o -> o.getString("play_time")));
            return Json.page(items, r);
        });

        // LiveHistoryBean list: an agency's replays, newest first.
        s.open("GET", "/api/lives/courses/back", r -> {
            if (store.byId("agencies", r.str("agency_id", "")) == null) {
                return Json.fail(404, "机构不存在");
            }
            String id = r.str("agency_id");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject b : store.where("live_backs", b -> id.equals(b.getString("agency_id")))) {
                JSONObject o = new JSONObject(new LinkedHashMap<>(b));
                o.put("is_subscribe", subscribed(store, r.user, b.getIntValue("live_course_id")) ? 1 : 0);
                items.add(o);
            }
            items.sort(Comparator.comparing((JSONObject o) -> o.getString("creation_time")).reversed());
            return Json.page(items, r);
        });

        // Subscribing to a live: one {user_id, live_course_id} record, counted in the live's subscriptions.
        s.route("POST", "/api/user/lives/subscribe", r -> {
            JSONObject live = store.byId("lives", r.str("live_course_id", ""));
            if (live == null) {
                return Json.fail(404, "直播不存在");
            }
            if (subscribed(store, r.user, live.getIntValue("id"))) {
                return Json.fail(422, "已订阅");
            }
            JSONObject sub = new JSONObject(new LinkedHashMap<>());
            sub.put("user_id", r.user.getIntValue("id"));
            sub.put("live_course_id", live.getIntValue("id"));
            sub.put("created_at", Store.now());
            store.insert("live_subscriptions", sub);
            live.put("subscriptions", live.getIntValue("subscriptions") + 1);
            return Json.ok(null);
        });

        s.route("DELETE", "/api/user/lives/subscribe", r -> {
            JSONObject live = store.byId("lives", r.str("live_course_id", ""));
            int userId = r.user.getIntValue("id");
            if (live == null || !store.remove("live_subscriptions", sub -> sub.getIntValue("user_id") == userId
                    && sub.getIntValue("live_course_id") == live.getIntValue("id"))) {
                return Json.fail(422, "未订阅");
            }
            live.put("subscriptions", Math.max(0, live.getIntValue("subscriptions") - 1));
            return Json.ok(null);
        });

        // SubsLiveCourseBean list: the lives the user subscribed to, by action (underway, notstart, end); newest subscription first.
        s.route("GET", "/api/user/lives/subscribes", r -> {
            int wanted = status(r.str("action", "underway"));
            int userId = r.user.getIntValue("id");
            List<JSONObject> subs = store.where("live_subscriptions", sub -> sub.getIntValue("user_id") == userId);
            subs.sort(Comparator.comparing((JSONObject o) -> o.getString("created_at")).reversed());
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject sub : subs) {
                JSONObject live = store.byId("lives", sub.getIntValue("live_course_id"));
                if (live != null && live.getIntValue("live_status") == wanted) {
                    items.add(course(store, live, r));
                }
            }
            return Json.page(items, r);
        });

        // Reporting a live: kept as a record for the platform to review.
        s.route("POST", "/api/user/lives/report", r -> {
            if (store.byId("lives", r.str("live_course_id", "")) == null) {
                return Json.fail(404, "直播不存在");
            }
            if (r.str("content", "").trim().isEmpty()) {
                return Json.fail(422, "请填写举报内容");
            }
            JSONObject report = new JSONObject(new LinkedHashMap<>());
            report.put("user_id", r.user.getIntValue("id"));
            report.put("live_course_id", r.integer("live_course_id", 0));
            report.put("agency_id", r.str("agency_id", ""));
            report.put("type", r.str("type", ""));
            report.put("content", r.str("content"));
            report.put("created_at", Store.now());
            return Json.ok(store.insert("live_reports", report));
        });
    }

    /** live_status of a list's action. */
    private static int status(String action) {
        return "notstart".equals(action) ? 1 : "end".equals(action) ? 3 : 2;
    }

    /** A live as the lists and the room show it: its record, room id, topics, agency and the user's subscription. */
    private static JSONObject course(Store store, JSONObject live, Request r) {
        JSONObject o = new JSONObject(new LinkedHashMap<>(live));
        int id = live.getIntValue("id");
        o.put("room_id", id);
        o.put("list_type", live.getIntValue("live_status") == 3 ? 2 : 1);
        o.put("is_subscribe", subscribed(store, r.user, id) ? 1 : 0);
        if (o.get("imgs") == null) {
            o.put("imgs", new JSONArray());
        }
        JSONObject topic = new JSONObject(new LinkedHashMap<>());
        for (String kind : new String[]{"message", "like", "state", "heartbeat", "views", "lottery"}) {
            topic.put(kind, MqttBroker.topic(id, kind));
        }
        o.put("topic", topic);
        JSONObject agency = store.byId("agencies", live.getIntValue("agency_id"));
        if (agency != null) {
            JSONObject a = new JSONObject(new LinkedHashMap<>());
            a.put("id", agency.getIntValue("id"));
            a.put("name", agency.getString("name"));
            a.put("logo", agency.getString("logo"));
            a.put("logo_full_url", agency.getString("logo"));
            a.put("im_user_id", agency.getString("im_user_id"));
            o.put("agency", a);
        }
        List<JSONObject> plans = store.where("live_plans", p -> p.getIntValue("live_course_id") == id && p.getIntValue("plan_status") != 2);
        if (!plans.isEmpty()) {
            o.put("next_plan", plan(plans.get(0)));
        }
        return o;
    }

    /** A session of a live's plan with its day, weekday and start/end times as the plan lists show them. */
    private static JSONObject plan(JSONObject p) {
        JSONObject o = new JSONObject(new LinkedHashMap<>(p));
        LocalDateTime start = LocalDateTime.parse(p.getString("play_time"), TIME);
        String end = start.plusMinutes(p.getIntValue("duration")).toLocalTime().toString();
        o.put("play_time_date", start.toLocalDate().toString());
        o.put("play_time_week", WEEKDAYS[start.getDayOfWeek().getValue() - 1]);
        o.put("play_time_hour", end);
        o.put("start_at_text", start.toLocalTime().toString());
        o.put("end_at_text", end);
        return o;
    }

    /** The stream of a room on air, on the server that answers (the player is a stand-in that shows no frames). */
    private static String playUrl(JSONObject live, Request r) {
        String host = r.headers.getOrDefault("host", "127.0.0.1");
        return "rtmp://" + host.replaceFirst(":\\d+$", "") + "/live/" + live.getIntValue("id");
    }

    private static boolean subscribed(Store store, JSONObject user, int liveId) {
        return user != null && !store.where("live_subscriptions", sub -> sub.getIntValue("live_course_id") == liveId
                && sub.getIntValue("user_id") == user.getIntValue("id")).isEmpty();
    }
}
