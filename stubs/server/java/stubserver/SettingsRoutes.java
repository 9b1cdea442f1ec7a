/*
 * Part of the backend stand-in (see ApiServer): settings, binding a phone, passwords, social account bindings, the update check and babies.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.ApiServer.Json;

import java.time.LocalDate;
import java.time.Period;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

final class SettingsRoutes {
    /** The social platforms an account can be tied to (login_type), each with its flag in the user record. */
    private static final String[] PLATFORMS = {"qq", "wechat", "weibo"};

    private SettingsRoutes() {
    }

    static void register(ApiServer s) {
        Store store = s.store;

        // The newest release for a client type (1 Android): the version record with the highest version_code.
        s.open("GET", "/api/app/version", r -> {
            int type = r.integer("type", 1);
            JSONObject newest = null;
            for (JSONObject v : store.where("app_versions", v -> v.getIntValue("type") == type)) {
                if (newest == null || v.getIntValue("version_code") > newest.getIntValue("version_code")) {
                    newest = v;
                }
            }
            return newest == null ? Json.fail(404, "没有可用的版本") : Json.ok(newest);
        });

        // Changing the phone, step 1: the code sent to the current phone proves the user holds it; the reply
        // is a one-time token for step 2.
        s.route("POST", "/api/user/account/mobile", r -> {
            String phone = r.str("mobile", "");
            if (!phone.equals(r.user.getString("mobile"))) {
                return Json.fail(422, "手机号与当前绑定的不一致");
            }
            if (!store.takeSmsCode(phone, r.str("code"))) {
                return Json.fail(422, "验证码错误或已过期");
            }
            JSONObject grant = new JSONObject(new LinkedHashMap<>());
            grant.put("token", UUID.randomUUID().toString().replace("-", ""));
            grant.put("user_id", r.user.getIntValue("id"));
            store.insert("mobile_grants", grant);
            JSONObject data = new JSONObject();
            data.put("token", grant.getString("token"));
            return Json.ok(data);
        });

        // Binding a phone, or step 2 of changing it: the new number with its code; a user who has a phone
        // must also send the token of step 1.
        s.route("PUT", "/api/user/account/mobile", r -> {
            JSONObject user = r.user;
            int userId = user.getIntValue("id");
            String phone = r.str("mobile", "");
            if (!AccountRoutes.isPhone(phone)) {
                return Json.fail(422, "手机号格式不正确");
            }
            String grant = r.str("token", "");
            boolean hasPhone = user.getString("mobile") != null && !user.getString("mobile").isEmpty();
            if (hasPhone && store.where("mobile_grants",
                    g -> grant.equals(g.getString("token")) && g.getIntValue("user_id") == userId).isEmpty()) {
                return Json.fail(403, "请先验证原手机号");
            }
            if (!store.where("users", u -> phone.equals(u.getString("mobile")) && u.getIntValue("id") != userId).isEmpty()) {
                return Json.fail(422, "该手机号已绑定其他账号");
            }
            if (!store.takeSmsCode(phone, r.str("code"))) {
                return Json.fail(422, "验证码错误或已过期");
            }
            store.remove("mobile_grants", g -> grant.equals(g.getString("token")));
            user.put("mobile", phone);
            user.put("updated_at", Store.now());
            return Json.ok(AccountRoutes.account(user));
        });

        // Setting (or resetting) the password with a code sent to the user's own phone.
        s.route("PUT", "/api/user/account/password", r -> {
            JSONObject user = r.user;
            String phone = r.str("mobile", "");
            String password = r.str("password", "");
            if (!phone.equals(user.getString("mobile"))) {
                return Json.fail(422, "手机号与当前绑定的不一致");
            }
            if (password.length() < 6 || password.length() > 20) {
                return Json.fail(422, "密码长度为6-20位");
            }
            if (!password.equals(r.str("repeat_password"))) {
                return Json.fail(422, "两次输入密码不一致");
            }
            if (!store.takeSmsCode(phone, r.str("code"))) {
                return Json.fail(422, "验证码错误或已过期");
            }
            user.put("password", password);
            user.put("updated_at", Store.now());
            return Json.ok(AccountRoutes.account(user));
        });

        // Ties a social account (its openid) to the user; one social account belongs to one user.
        s.route("POST", "/api/user/account/bind", r -> {
            String platform = r.str("login_type", "");
            String openid = r.str("openid", "");
            if (!isPlatform(platform)) {
                return Json.fail(422, "不支持的登录方式");
            }
            if (openid.isEmpty() || r.str("access_token", "").isEmpty()) {
                return Json.fail(422, "授权信息不完整");
            }
            int userId = r.user.getIntValue("id");
            if (!store.where("users", u -> openid.equals(u.getString(platform + "_openid")) && u.getIntValue("id") != userId).isEmpty()) {
                return Json.fail(422, "该账号已绑定其他用户");
            }
            r.user.put("is_" + platform, 1);
            r.user.put(platform + "_openid", openid);
            return Json.ok(null);
        });

        s.route("DELETE", "/api/user/account/solve", r -> {
            String platform = r.str("login_type", "");
            if (!isPlatform(platform)) {
                return Json.fail(422, "不支持的登录方式");
            }
            if (r.user.getIntValue("is_" + platform) == 0) {
                return Json.fail(422, "尚未绑定该账号");
            }
            r.user.put("is_" + platform, 0);
            r.user.remove(platform + "_openid");
            return Json.ok(null);
        });

        // The user's babies, oldest record first, each with its age worked out from the birthday.
        s.route("GET", "/api/user/baby", r -> {
            int userId = r.user.getIntValue("id");
            JSONArray list = new JSONArray();
            for (JSONObject baby : store.where("babies", b -> b.getIntValue("user_id") == userId)) {
                list.add(withAge(baby));
            }
            return Json.ok(list);
        });

        // Adds a baby, or edits the user's baby named by baby_id.
        s.route("POST", "/api/user/baby", r -> {
            int userId = r.user.getIntValue("id");
            String name = r.str("name", "").trim();
            String birthday = r.str("birthday", "");
            int sex = r.integer("sex", 0);
            if (name.isEmpty()) {
                return Json.fail(422, "请填写宝宝姓名");
            }
            if (birthOf(birthday) == null || birthOf(birthday).isAfter(LocalDate.now())) {
                return Json.fail(422, "请选择正确的出生日期");
            }
            if (sex < 0 || sex > 2) {
                return Json.fail(422, "性别不正确");
            }
            int babyId = r.integer("baby_id", 0);
            JSONObject baby;
            if (babyId > 0) {
                List<JSONObject> own = store.where("babies", b -> b.getIntValue("id") == babyId && b.getIntValue("user_id") == userId);
                if (own.isEmpty()) {
                    return Json.fail(404, "宝宝信息不存在");
                }
                baby = own.get(0);
            } else {
                baby = new JSONObject(new LinkedHashMap<>());
                baby.put("user_id", userId);
                baby.put("is_default", store.where("babies", b -> b.getIntValue("user_id") == userId).isEmpty() ? 1 : 0);
                baby.put("created_at", Store.now());
                store.insert("babies", baby);
            }
            baby.put("name", name);
            baby.put("sex", sex);
            baby.put("birthday", birthday);
            baby.put("contact", r.str("contact", ""));
            baby.put("phone", r.str("phone", ""));
            return Json.ok(withAge(baby));
        });

        s.route("DELETE", "/api/user/baby", r -> {
            int userId = r.user.getIntValue("id");
            int babyId = r.integer("baby_id", 0);
            if (!store.remove("babies", b -> b.getIntValue("id") == babyId && b.getIntValue("user_id") == userId)) {
                return Json.fail(404, "宝宝信息不存在");
            }
            return Json.ok(null);
        });
    }

    static boolean isPlatform(String platform) {
        for (String p : PLATFORMS) {
            if (p.equals(platform)) {
                return true;
            }
        }
        return false;
    }

    /** A birthday as the app writes it ("2020-3-5" or "2020-03-05"), or null. */
    private static LocalDate birthOf(String birthday) {
        String[] parts = birthday.split("-");
        if (parts.length != 3) {
            return null;
        }
        try {
            return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A copy of a baby record with BaByBean's computed fields: age in whole years, birth {y, m}. */
    private static JSONObject withAge(JSONObject baby) {
        JSONObject o = new JSONObject(new LinkedHashMap<>(baby));
        o.put("baby_id", baby.getIntValue("id"));
        LocalDate born = birthOf(baby.getString("birthday"));
        Period age = born == null ? Period.ZERO : Period.between(born, LocalDate.now());
        o.put("age", age.getYears());
        JSONObject birth = new JSONObject();
        birth.put("y", age.getYears());
        birth.put("m", age.getMonths());
        o.put("birth", birth);
        return o;
    }
}
