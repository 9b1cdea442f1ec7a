/*
 * Part of the backend stand-in (see ApiServer): signing in (SMS code, password or a social account), the account
 * detail, the profile edit and the device report.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;
import stubserver.ApiServer.Json;

import java.util.LinkedHashMap;
import java.util.List;

final class AccountRoutes {
    /** The AccountData fields; whatever else a user record holds (the password) stays in the store. */
    private static final String[] ACCOUNT_FIELDS = {"id", "user_id", "user_sig", "mobile", "username", "avatar", "sex",
            "birthday", "signatures", "status", "created_at"};

    private AccountRoutes() {
    }

    static void register(ApiServer s) {
        Store store = s.store;

        // Sends a code (readable at GET /stub/sms?phone=); the reply never holds it.
        s.open("POST", "/api/login/code", r -> {
            String phone = r.str("mobile", "");
            if (!isPhone(phone)) {
                return Json.fail(422, "手机号格式不正确");
            }
            store.issueSmsCode(phone);
            JSONObject reply = Json.ok(null);
            reply.put("message", "验证码已发送");
            return reply;
        });

        // type 2: mobile + SMS code (a new number gets an account, is_first true); type 1: mobile + password.
        s.open("POST", "/api/login", r -> {
            String phone = r.str("mobile", "");
            int type = r.integer("type", 0);
            if (!isPhone(phone)) {
                return Json.fail(422, "手机号格式不正确");
            }
            JSONObject user;
            boolean first = false;
            if (type == 2) {
                if (!store.takeSmsCode(phone, r.str("code"))) {
                    return Json.fail(422, "验证码错误或已过期");
                }
                first = store.where("users", u -> phone.equals(u.getString("mobile"))).isEmpty();
                user = store.userForPhone(phone);
            } else if (type == 1) {
                List<JSONObject> found = store.where("users", u -> phone.equals(u.getString("mobile")));
                String password = r.str("password", "");
                if (found.isEmpty() || password.isEmpty() || !password.equals(found.get(0).getString("password"))) {
                    return Json.fail(422, "手机号或密码错误");
                }
                user = found.get(0);
            } else {
                return Json.fail(400, "未知的登录方式");
            }
            return Json.ok(signedIn(store, user, first));
        });

        // A social account (login_type, its openid) signs in the user it is bound to; one that no user holds
        // answers bind_status "false", and the app asks for a phone to bind it to (below).
        s.open("POST", "/api/oauth/login", r -> {
            String platform = r.str("login_type", "");
            String openid = r.str("openid", "");
            if (!SettingsRoutes.isPlatform(platform)) {
                return Json.fail(422, "不支持的登录方式");
            }
            if (openid.isEmpty() || r.str("access_token", "").isEmpty()) {
                return Json.fail(422, "授权信息不完整");
            }
            List<JSONObject> found = store.where("users", u -> openid.equals(u.getString(platform + "_openid")));
            if (found.isEmpty()) {
                JSONObject data = new JSONObject();
                data.put("bind_status", "false");
                return Json.ok(data);
            }
            return Json.ok(signedIn(store, found.get(0), false));
        });

        // Binds a social account that no user holds to the user of a phone (a new number gets an account),
        // proved by the SMS code sent to it, and signs that user in.
        s.open("POST", "/api/oauth/bind", r -> {
            String phone = r.str("mobile", "");
            String platform = r.str("login_type", "");
            String openid = r.str("openid", "");
            if (!isPhone(phone)) {
                return Json.fail(422, "手机号格式不正确");
            }
            if (!SettingsRoutes.isPlatform(platform)) {
                return Json.fail(422, "不支持的登录方式");
            }
            if (openid.isEmpty() || r.str("access_token", "").isEmpty()) {
                return Json.fail(422, "授权信息不完整");
            }
            if (!store.where("users", u -> openid.equals(u.getString(platform + "_openid"))).isEmpty()) {
                return Json.fail(422, "该账号已绑定其他用户");
            }
            List<JSONObject> holders = store.where("users", u -> phone.equals(u.getString("mobile")));
            if (!holders.isEmpty() && holders.get(0).getIntValue("is_" + platform) > 0) {
                return Json.fail(422, "该手机号已绑定其他账号");
            }
            if (!store.takeSmsCode(phone, r.str("code"))) {
                return Json.fail(422, "验证码错误或已过期");
            }
            JSONObject user = store.userForPhone(phone);
            user.put("is_" + platform, 1);
            user.put(platform + "_openid", openid);
            return Json.ok(signedIn(store, user, holders.isEmpty()));
        });

        s.route("GET", "/api/user", r -> Json.ok(account(r.user)));

        // The profile (editProfile / editProfileRegister): the fields the body holds; an empty name is refused.
        s.route("PUT", "/api/user", r -> {
            JSONObject user = r.user;
            String username = r.str("username");
            if (username != null && username.trim().isEmpty()) {
                return Json.fail(422, "昵称不能为空");
            }
            int sex = r.integer("sex", user.getIntValue("sex"));
            if (sex < 0 || sex > 2) {
                return Json.fail(422, "性别不正确");
            }
            String birthday = r.str("birthday");
            if (birthday != null && !birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
                return Json.fail(422, "生日格式不正确");
            }
            for (String key : new String[]{"username", "signatures", "avatar", "birthday"}) {
                if (r.str(key) != null) {
                    user.put(key, r.str(key));
                }
            }
            user.put("sex", sex);
            user.put("updated_at", Store.now());
            return Json.ok(account(user));
        });

        // The device the app runs on, one record per device id, tied to the signed-in user when there is one.
        s.open("POST", "/api/device/info", r -> {
            String deviceId = r.str("from_device_id", "");
            store.remove("devices", d -> deviceId.equals(d.getString("from_device_id")));
            JSONObject device = new JSONObject(new LinkedHashMap<>());
            for (String key : new String[]{"mac_addr", "from_device_id", "from_client_type", "device_type", "system_type"}) {
                device.put(key, r.str(key, ""));
            }
            device.put("user_id", r.user != null ? r.user.getInteger("id") : null);
            device.put("updated_at", Store.now());
            return Json.ok(store.insert("devices", device));
        });
    }

    static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    /** The sign-in reply (UserBean): a new token for the user, bound, and the user's AccountData. */
    private static JSONObject signedIn(Store store, JSONObject user, boolean first) {
        JSONObject data = new JSONObject(new LinkedHashMap<>());
        data.put("token", store.newToken(user));
        data.put("expires_in", String.valueOf(Store.TOKEN_TTL));
        data.put("bind_status", "true");
        data.put("is_first", first);
        data.put("user", account(user));
        return data;
    }

    /** AccountData of a user record. */
    static JSONObject account(JSONObject user) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        for (String key : ACCOUNT_FIELDS) {
            o.put(key, user.get(key));
        }
        for (String flag : new String[]{"is_qq", "is_wechat", "is_weibo"}) {
            o.put(flag, user.getIntValue(flag));
        }
        o.put("is_password", user.getString("password") != null ? 1 : 0);
        // The bean's name for the time of the last change.
        o.put("upStringd_at", user.getString(user.containsKey("updated_at") ? "updated_at" : "created_at"));
        return o;
    }
}
