/*
 * Part of the backend stand-in (see ApiServer): buying courses, the course cart list, orders, order detail, attendance codes, refunds.
 *
 * An order ("orders": id, uuid, order_uuid, user_id, amount, status unpaid/paid/cancelled, created_at) holds one child
 * per course ("order_childs": the course, the baby and the prices as they were when ordered, confirm_code, and once
 * they happen signed_at, confirmed_at, refund). Payment never happens here: the payment reply hands the app what its
 * pay SDK needs, and only an order whose status is already "paid" in the store is answered as paid.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import stubserver.ApiServer.Json;
import stubserver.ApiServer.Request;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

final class OrderRoutes {
    static final String UNPAID = "unpaid";
    static final String PAID = "paid";
    static final String CANCELLED = "cancelled";

    private static final Random RANDOM = new Random();

    private OrderRoutes() {
    }

    static void register(ApiServer s) {
        Store store = s.store;
        Catalog catalog = new Catalog(store);

        // Course1Bean rows of the checkout page, for course_ids given as a JSON array ("[106,108]").
        s.route("GET", "/api/user/carts/buy", r -> {
            JSONArray ids = jsonArray(r.str("course_ids"));
            if (ids == null || ids.isEmpty()) {
                return Json.fail(422, "请选择课程");
            }
            JSONArray rows = new JSONArray();
            for (int i = 0; i < ids.size(); i++) {
                JSONObject course = store.byId("courses", ids.get(i));
                if (course == null) {
                    return Json.fail(404, "课程不存在");
                }
                JSONObject row = courseRow(store, catalog, course);
                row.put("id", course.getIntValue("id"));
                rows.add(row);
            }
            return Json.ok(rows);
        });

        // The user's cart (records of CourseRoutes' POST /api/user/carts) as XkdListBean: one entry per agency.
        s.route("GET", "/api/user/carts", r -> {
            int userId = r.user.getIntValue("id");
            LinkedHashMap<Integer, JSONObject> byAgency = new LinkedHashMap<>();
            List<JSONObject> carts = store.where("carts", c -> c.getIntValue("user_id") == userId);
            carts.sort(Comparator.comparing((JSONObject c) -> c.getIntValue("id")).reversed());
            for (JSONObject cart : carts) {
                JSONObject course = store.byId("courses", cart.get("course_id"));
                if (course == null) {
                    continue;
                }
                JSONObject agency = store.byId("agencies", course.get("agency_id"));
                JSONObject group = byAgency.computeIfAbsent(course.getIntValue("agency_id"), id -> {
                    JSONObject g = new JSONObject(new LinkedHashMap<>());
                    g.put("agency_id", id);
                    g.put("agency_name", agency != null ? agency.getString("name") : null);
                    g.put("courses", new JSONArray());
                    return g;
                });
                JSONObject row = courseRow(store, catalog, course);
                row.put("id", cart.getIntValue("id"));
                group.getJSONArray("courses").add(row);
            }
            return Json.ok(new JSONArray(new ArrayList<>(byAgency.values())));
        });

        // Removes cart rows: type "clear" all of the user's, else the ids of cart_ids (a JSON array).
        s.route("DELETE", "/api/user/carts", r -> {
            int userId = r.user.getIntValue("id");
            if ("clear".equals(r.str("type"))) {
                store.remove("carts", c -> c.getIntValue("user_id") == userId);
                return Json.ok(null);
            }
            JSONArray ids = jsonArray(r.str("cart_ids"));
            if (ids == null || ids.isEmpty()) {
                return Json.fail(422, "请选择要删除的课程");
            }
            List<String> wanted = ids.toJavaList(String.class);
            if (!store.remove("carts", c -> c.getIntValue("user_id") == userId && wanted.contains(c.getString("id")))) {
                return Json.fail(404, "选课单中没有这些课程");
            }
            return Json.ok(null);
        });

        // Creates an unpaid order from courses [{cart_id, course_id, baby_id}]: takes a place of each course and
        // the bought rows out of the cart. OrderBean: uuid, order_id, status 0.
        s.route("POST", "/api/user/carts/order", r -> {
            JSONArray items = jsonArray(r.str("courses"));
            if (items == null || items.isEmpty()) {
                return Json.fail(422, "请选择课程");
            }
            int userId = r.user.getIntValue("id");
            List<JSONObject> children = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject course = store.byId("courses", item.getString("course_id"));
                if (course == null) {
                    return Json.fail(404, "课程不存在");
                }
                JSONObject baby = store.byId("babies", item.getString("baby_id"));
                if (baby == null || baby.getIntValue("user_id") != userId) {
                    return Json.fail(422, "请选择报名的宝宝");
                }
                if (course.getIntValue("quotas") <= 0) {
                    return Json.fail(422, course.getString("name") + " 已售罄");
                }
                children.add(child(store, catalog, course, baby, item.getString("cart_id")));
            }
            JSONObject order = new JSONObject(new LinkedHashMap<>());
            order.put("uuid", UUID.randomUUID().toString().replace("-", ""));
            order.put("user_id", userId);
            order.put("status", UNPAID);
            order.put("created_at", Store.now());
            store.insert("orders", order);
            order.put("order_uuid", String.format("YX%s%06d", order.getString("created_at").replaceAll("\\D", "").substring(0, 8), order.getIntValue("id")));
            BigDecimal amount = BigDecimal.ZERO;
            for (JSONObject c : children) {
                c.put("order_id", order.getIntValue("id"));
                c.put("user_id", userId);
                store.insert("order_childs", c);
                amount = amount.add(new BigDecimal(c.getString("payment_price")));
                JSONObject course = store.byId("courses", c.get("course_id"));
                course.put("quotas", course.getIntValue("quotas") - 1);
                String cartId = c.getString("cart_id");
                store.remove("carts", x -> x.getIntValue("user_id") == userId && cartId != null && cartId.equals(x.getString("id")));
            }
            order.put("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
            return Json.ok(orderBean(order, "0"));
        });

        // Pays an order: payment_method_id 1 Alipay (OrderBean, result = the order string for PayTask.payV2),
        // 2 WeChat (data.result = the PayReq fields). A paid order answers status 1 / result "PAID" instead.
        s.route("POST", "/api/user/payments", r -> {
            JSONObject order = ownOrder(store, r, r.str("uuid", ""));
            if (order == null) {
                return Json.fail(404, "订单不存在");
            }
            if (CANCELLED.equals(order.getString("status"))) {
                return Json.fail(422, "订单已取消");
            }
            String method = r.str("payment_method_id", "");
            boolean paid = PAID.equals(order.getString("status"));
            if ("1".equals(method)) {
                JSONObject bean = orderBean(order, paid ? "PAID" : alipayOrderString(order));
                bean.put("status", paid ? 1 : 0);
                return Json.ok(bean);
            }
            if ("2".equals(method)) {
                JSONObject data = new JSONObject(new LinkedHashMap<>());
                data.put("result", paid ? "PAID" : wechatRequest(order).toJSONString());
                return Json.ok(data);
            }
            return Json.fail(422, "不支持的支付方式");
        });

        // type 2: the unpaid orders (BasicOrderBean); 1: the paid courses; 3: the refunds (MyOrderBean).
        s.route("GET", "/api/user/order/orders", r -> {
            int userId = r.user.getIntValue("id");
            int type = r.integer("type", 0);
            List<Object> out = new ArrayList<>();
            if (type == 2) {
                List<JSONObject> orders = store.where("orders", o -> o.getIntValue("user_id") == userId && UNPAID.equals(o.getString("status")));
                orders.sort(Comparator.comparing((JSONObject o) -> o.getIntValue("id")).reversed());
                for (JSONObject o : orders) {
                    out.add(basicOrder(store, o));
                }
            } else if (type == 1 || type == 3) {
                List<JSONObject> children = store.where("order_childs", c -> c.getIntValue("user_id") == userId
                        && PAID.equals(order(store, c).getString("status")) && (c.get("refund") != null) == (type == 3));
                children.sort(Comparator.comparing((JSONObject c) -> c.getIntValue("id")).reversed());
                for (JSONObject c : children) {
                    out.add(myOrder(store, c));
                }
            } else {
                return Json.fail(422, "未知的订单类型");
            }
            return Json.page(out, r);
        });

        // type 2: an order by id (BasicOrderBean); 1 and 3: a course of a paid order by its child id (MyOrderBean).
        s.route("GET", "/api/user/order/orders/detail", r -> {
            int type = r.integer("type", 0);
            if (type == 2) {
                JSONObject order = store.byId("orders", r.str("id", ""));
                if (order == null || order.getIntValue("user_id") != r.user.getIntValue("id")) {
                    return Json.fail(404, "订单不存在");
                }
                return Json.ok(basicOrder(store, order));
            }
            JSONObject child = ownChild(store, r, r.str("id", ""));
            if (child == null || !PAID.equals(order(store, child).getString("status"))) {
                return Json.fail(404, "订单不存在");
            }
            return Json.ok(myOrder(store, child));
        });

        // The attendance code of a paid course as a QR PNG (a data URI); each request gives a fresh one.
        s.route("GET", "/api/user/order/orders/qrcode", r -> {
            JSONObject child = ownChild(store, r, r.str("order_child_id", ""));
            if (child == null) {
                return Json.fail(404, "订单不存在");
            }
            if (!PAID.equals(order(store, child).getString("status")) || child.get("refund") != null) {
                return Json.fail(422, "订单未支付");
            }
            JSONObject content = new JSONObject(new LinkedHashMap<>());
            content.put("order_child_id", child.getIntValue("id"));
            content.put("code", child.getString("confirm_code"));
            content.put("issued_at", System.currentTimeMillis());
            child.put("qrcode", content);
            JSONObject bean = new JSONObject();
            bean.put("src", "data:image/png;base64," + Base64.getEncoder().encodeToString(qrPng(content.toJSONString())));
            return Json.ok(bean);
        });

        // The user confirms a course finished, once the agency has signed the child in with the code.
        s.route("PUT", "/api/user/order/sign/up", r -> {
            JSONObject child = ownChild(store, r, r.str("order_child_id", ""));
            if (child == null || !PAID.equals(order(store, child).getString("status"))) {
                return Json.fail(404, "订单不存在");
            }
            if (child.get("refund") != null) {
                return Json.fail(422, "订单已申请退款");
            }
            if (child.get("confirmed_at") != null) {
                return Json.fail(422, "订单已确认");
            }
            if (child.get("signed_at") == null) {
                return Json.fail(422, "请先到机构出示上课码签到");
            }
            child.put("confirmed_at", Store.now());
            return Json.ok(null);
        });

        // Cancels an unpaid order: its places go back to the courses.
        s.route("DELETE", "/api/user/carts/order", r -> {
            JSONObject order = ownOrder(store, r, r.str("uuid", ""));
            if (order == null) {
                return Json.fail(404, "订单不存在");
            }
            if (PAID.equals(order.getString("status"))) {
                return Json.fail(422, "已支付的订单不能取消");
            }
            if (CANCELLED.equals(order.getString("status"))) {
                return Json.fail(422, "订单已取消");
            }
            order.put("status", CANCELLED);
            order.put("cancelled_at", Store.now());
            for (JSONObject c : children(store, order)) {
                JSONObject course = store.byId("courses", c.get("course_id"));
                if (course != null) {
                    course.put("quotas", course.getIntValue("quotas") + 1);
                }
            }
            return Json.ok(null);
        });

        s.route("GET", "/api/user/order/orders/getrefundreason", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject reason : store.where("refund_reasons", x -> true)) {
                JSONObject o = new JSONObject(new LinkedHashMap<>());
                o.put("id", reason.getIntValue("id"));
                o.put("title", reason.getString("title"));
                out.add(o);
            }
            return Json.ok(out);
        });

        // A refund request of a paid course (id: its child id): refund_reason_type is the reason's title,
        // refund_reason the user's words.
        s.route("POST", "/api/user/order/orders/refundapply", r -> {
            JSONObject child = ownChild(store, r, r.str("id", ""));
            if (child == null || !PAID.equals(order(store, child).getString("status"))) {
                return Json.fail(404, "订单不存在");
            }
            if (child.get("refund") != null) {
                return Json.fail(422, "已申请过退款");
            }
            String reason = r.str("refund_reason_type", "");
            if (store.where("refund_reasons", x -> reason.equals(x.getString("title"))).isEmpty()) {
                return Json.fail(422, "请选择退款理由");
            }
            JSONObject order = order(store, child);
            JSONObject refund = new JSONObject(new LinkedHashMap<>());
            refund.put("id", child.getIntValue("id"));
            refund.put("order_child_uuid", order.getString("uuid") + "-" + child.getIntValue("id"));
            refund.put("order_id", order.getIntValue("id"));
            refund.put("order_child_id", child.getIntValue("id"));
            refund.put("user_id", child.getIntValue("user_id"));
            refund.put("agency_id", child.getIntValue("agency_id"));
            refund.put("course_id", child.getIntValue("course_id"));
            refund.put("refund_type", r.integer("refund_type", 0));
            refund.put("dispose_status", 1);
            refund.put("refund_reason_type", reason);
            refund.put("refund_reason", r.str("refund_reason", "").trim());
            refund.put("refund_amount", child.getString("payment_price"));
            refund.put("created_at", (int) (System.currentTimeMillis() / 1000));
            refund.put("refund_apply_at", Store.now());
            child.put("refund", refund);
            return Json.ok(null);
        });
    }

    // ---- records ----

    /** A course as the checkout and the cart show it (Course1Bean without its id). */
    private static JSONObject courseRow(Store store, Catalog catalog, JSONObject course) {
        JSONObject agency = store.byId("agencies", course.get("agency_id"));
        JSONObject category = catalog.category(course.getIntValue("cate_id"));
        BigDecimal original = new BigDecimal(course.getString("original_price"));
        BigDecimal selling = new BigDecimal(course.getString("selling_price"));
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("course_id", course.getIntValue("id"));
        o.put("course_name", course.getString("name"));
        o.put("agency_name", agency != null ? agency.getString("name") : null);
        o.put("address", address(agency));
        o.put("category_tag", category != null ? category.getString("name") : null);
        o.put("type", course.getIntValue("type"));
        o.put("lesson", course.getIntValue("lesson"));
        o.put("original_price", course.getString("original_price"));
        o.put("deleted_price", course.getString("original_price"));
        o.put("selling_price", course.getString("selling_price"));
        o.put("platform_discount", discount(original, selling));
        o.put("platform_discount_price", original.subtract(selling).setScale(2, RoundingMode.HALF_UP).toPlainString());
        o.put("cover", course.get("cover"));
        return o;
    }

    /** An order child: the course and the baby as they are now, the prices, and a fresh attendance code. */
    private static JSONObject child(Store store, Catalog catalog, JSONObject course, JSONObject baby, String cartId) {
        JSONObject agency = store.byId("agencies", course.get("agency_id"));
        JSONObject category = catalog.category(course.getIntValue("cate_id"));
        BigDecimal original = new BigDecimal(course.getString("original_price"));
        BigDecimal selling = new BigDecimal(course.getString("selling_price"));
        JSONObject c = new JSONObject(new LinkedHashMap<>());
        c.put("course_id", course.getIntValue("id"));
        c.put("agency_id", course.getIntValue("agency_id"));
        c.put("cart_id", cartId == null || cartId.isEmpty() ? null : cartId);
        c.put("baby_id", baby.getIntValue("id"));
        c.put("baby_name", baby.getString("name"));
        c.put("baby_sex", baby.getIntValue("sex"));
        c.put("baby_age", String.valueOf(age(baby)));
        c.put("course_name", course.getString("name"));
        c.put("course_type", course.getIntValue("type"));
        c.put("course_category", category != null ? category.getString("name") : null);
        c.put("lesson", course.getIntValue("lesson"));
        c.put("cover", course.get("cover"));
        c.put("agency_name", agency != null ? agency.getString("name") : null);
        c.put("course_address", agency != null ? agency.getString("address") : null);
        c.put("course_address_info", agency != null && agency.getString("address_info") != null ? agency.getString("address_info") : "");
        c.put("course_latitude", agency != null ? agency.getString("latitude") : null);
        c.put("course_longitude", agency != null ? agency.getString("longitude") : null);
        c.put("original_price", course.getString("original_price"));
        c.put("discount", Double.parseDouble(discount(original, selling)));
        c.put("discount_price", original.subtract(selling).setScale(2, RoundingMode.HALF_UP).toPlainString());
        c.put("payment_price", selling.setScale(2, RoundingMode.HALF_UP).toPlainString());
        c.put("confirm_code", String.format("%08d", RANDOM.nextInt(100000000)));
        return c;
    }

    /** OrderBean: the order's uuid and id, and what the payment needs. */
    private static JSONObject orderBean(JSONObject order, String result) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("uuid", order.getString("uuid"));
        o.put("order_id", order.getIntValue("id"));
        o.put("status", 0);
        o.put("result", result);
        return o;
    }

    /** BasicOrderBean: an order and its courses. */
    private static JSONObject basicOrder(Store store, JSONObject order) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        for (String key : new String[]{"id", "uuid", "order_uuid", "amount", "created_at"}) {
            o.put(key, order.get(key));
        }
        JSONArray childs = new JSONArray();
        for (JSONObject c : children(store, order)) {
            childs.add(myOrder(store, c));
        }
        o.put("order_childs", childs);
        return o;
    }

    /**
     * MyOrderBean of an order child. order_status: 1 unpaid, 2 cancelled, 3 paid, 6 finished, 4 refunding;
     * confirm_status: 1 attendance code to show, 3 signed in (the user may confirm), 2 confirmed;
     * sale_status 2 (refund) before the course is finished, 3 (after-sale) after.
     */
    private static JSONObject myOrder(Store store, JSONObject c) {
        JSONObject order = order(store, c);
        String status = order.getString("status");
        JSONObject refund = c.getJSONObject("refund");
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("order_child_id", c.getIntValue("id"));
        o.put("order_number", order.getString("order_uuid"));
        o.put("created_at", order.getString("created_at"));
        o.put("agency_id", c.getString("agency_id"));
        for (String key : new String[]{"course_name", "course_type", "course_category", "lesson", "cover", "agency_name",
                "course_address", "course_address_info", "course_latitude", "course_longitude", "baby_name", "baby_sex",
                "baby_age", "original_price", "discount", "discount_price", "payment_price"}) {
            o.put(key, c.get(key));
        }
        o.put("course_type_mean", c.getIntValue("course_type") == 1 ? "试听课" : "正式课");
        o.put("course_path", "/course/" + c.getIntValue("course_id"));
        int orderStatus;
        String mean;
        if (UNPAID.equals(status)) {
            orderStatus = 1;
            mean = "待支付";
        } else if (CANCELLED.equals(status)) {
            orderStatus = 2;
            mean = "已取消";
        } else if (refund != null) {
            orderStatus = 4;
            mean = "退款中";
        } else if (c.get("confirmed_at") != null) {
            orderStatus = 6;
            mean = "已完课";
        } else {
            orderStatus = 3;
            mean = "已支付";
        }
        o.put("order_status", orderStatus);
        o.put("order_status_mean", mean);
        o.put("order_status_color", refund != null ? 2 : 1);
        if (PAID.equals(status)) {
            o.put("confirm_status", c.get("confirmed_at") != null ? 2 : c.get("signed_at") != null ? 3 : 1);
            o.put("confirm_code", c.getString("confirm_code"));
            o.put("confirm_at_text", c.getString("confirmed_at"));
            o.put("sale_status", c.get("confirmed_at") != null ? 3 : 2);
        }
        if (refund != null) {
            o.put("reason", refund.getString("refund_reason_type")
                    + (refund.getString("refund_reason").isEmpty() ? "" : "：" + refund.getString("refund_reason")));
            o.put("refund_info", refund);
        }
        return o;
    }

    private static JSONObject order(Store store, JSONObject child) {
        return store.byId("orders", child.get("order_id"));
    }

    private static List<JSONObject> children(Store store, JSONObject order) {
        int id = order.getIntValue("id");
        return store.where("order_childs", c -> c.getIntValue("order_id") == id);
    }

    /** The signed-in user's order of a uuid, or null. */
    private static JSONObject ownOrder(Store store, Request r, String uuid) {
        int userId = r.user.getIntValue("id");
        List<JSONObject> found = store.where("orders", o -> uuid.equals(o.getString("uuid")) && o.getIntValue("user_id") == userId);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The signed-in user's order child of an id, or null. */
    private static JSONObject ownChild(Store store, Request r, String id) {
        JSONObject child = store.byId("order_childs", id);
        return child != null && child.getIntValue("user_id") == r.user.getIntValue("id") ? child : null;
    }

    // ---- payment requests: what the SDKs are handed (nothing here takes money) ----

    private static String alipayOrderString(JSONObject order) {
        JSONObject biz = new JSONObject(new LinkedHashMap<>());
        biz.put("out_trade_no", order.getString("uuid"));
        biz.put("total_amount", order.getString("amount"));
        biz.put("subject", "订单" + order.getString("order_uuid"));
        // The order string carries no sign or sign_type and leaves biz_content unencoded. Alipay
        // accepts an app-pay string only when it is signed with the merchant's private key, so the
        // string handed to PayTask.payV2 is one Alipay will refuse.
        return "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + Store.now()
                + "&biz_content=" + biz.toJSONString();
    }

    private static JSONObject wechatRequest(JSONObject order) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("appid", "YOUR_WECHAT_APP_ID");
        o.put("partnerid", "stub");
        o.put("prepayid", "prepay" + order.getString("uuid"));
        o.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        o.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        o.put("package", "Sign=WXPay");
        // The sign here is only the hex hashCode of the other fields as JSON, not the signature
        // WeChat Pay checks. WeChat computes that signature over the sorted fields with the
        // merchant key. Also, partnerid and prepayid name no real merchant or prepay order, so
        // WeChat will refuse this request.
        o.put("sign", Integer.toHexString(o.toJSONString().hashCode()));
        return o;
    }

    // ---- helpers ----

    private static JSONArray jsonArray(String text) {
        try {
            return text == null ? null : JSON.parseArray(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The discount as the app shows it before "折": selling / original × 10, one decimal ("8.6"). */
    private static String discount(BigDecimal original, BigDecimal selling) {
        if (original.signum() == 0) {
            return "10";
        }
        return selling.multiply(BigDecimal.TEN).divide(original, 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String address(JSONObject agency) {
        if (agency == null) {
            return null;
        }
        return agency.getString("address") + (agency.getString("address_info") != null ? agency.getString("address_info") : "");
    }

    /** Whole years from the baby's birthday ("yyyy-MM-dd"), else its age field. */
    private static int age(JSONObject baby) {
        String birthday = baby.getString("birthday");
        if (birthday != null && birthday.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            return Period.between(LocalDate.parse(birthday.substring(0, 10)), LocalDate.now()).getYears();
        }
        return baby.getIntValue("age");
    }

    private static byte[] qrPng(String content) {
        try {
            BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    image.setRGB(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
