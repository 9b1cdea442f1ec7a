/*
 * Part of the backend stand-in (see ApiServer): the in-memory store. Collections of JSON records come from
 * the seed files (seed*.json) at start; users, tokens, SMS codes and everything users write live here while
 * the server runs.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

public class Store {
    private final JSONObject data;
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Seconds a sign-in token stays valid (the login reply's expires_in). */
    public static final long TOKEN_TTL = 30L * 24 * 3600;

    private final Map<String, JSONObject> tokens = new HashMap<>();
    private final Map<String, Long> tokenExpiry = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 100000;

    public Store(JSONObject data) {
        this.data = data;
    }

    /** The seed files, one an area of the app; a collection named in two of them holds the records of both. */
    static final String[] SEEDS = {"seed.json", "seed-agency.json", "seed-course.json", "seed-teacher.json", "seed-media.json",
            "seed-account.json", "seed-settings.json", "seed-mine.json", "seed-order.json", "seed-rating.json", "seed-post.json",
            "seed-live.json", "seed-yxtest.json"};

    /** A store holding the records of the seed files. */
    public static Store seeded() {
        JSONObject data = new JSONObject();
        for (String seed : SEEDS) {
            try (InputStream in = Store.class.getResourceAsStream(seed)) {
                if (in == null) {
                    continue;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                JSONObject part = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
                for (String collection : part.keySet()) {
                    Object records = part.get(collection);
                    if (records instanceof JSONArray && data.get(collection) instanceof JSONArray) {
                        data.getJSONArray(collection).addAll((JSONArray) records);
                    } else {
                        data.put(collection, records);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(seed, e);
            }
        }
        return new Store(data);
    }

    /** The records of a collection (created empty when the seed has none). */
    public JSONArray all(String collection) {
        JSONArray list = data.getJSONArray(collection);
        if (list == null) {
            list = new JSONArray();
            data.put(collection, list);
        }
        return list;
    }

    public List<JSONObject> where(String collection, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < all(collection).size(); i++) {
            JSONObject o = all(collection).getJSONObject(i);
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The record whose "id" equals id, or null. */
    public JSONObject byId(String collection, Object id) {
        String want = String.valueOf(id);
        List<JSONObject> found = where(collection, o -> want.equals(o.getString("id")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a record, giving it a fresh "id" when it has none. */
    public JSONObject insert(String collection, JSONObject o) {
        if (o.get("id") == null) {
            o.put("id", nextId++);
        }
        all(collection).add(o);
        return o;
    }

    public boolean remove(String collection, Predicate<JSONObject> test) {
        return all(collection).removeIf(o -> test.test((JSONObject) o));
    }

    /** Issues a four-digit SMS code for a phone number (the login screen takes four digits). */
    public String issueSmsCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The code last issued for a phone, for whoever reads the "SMS". */
    public String smsCodeFor(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks and consumes an SMS code. */
    public boolean takeSmsCode(String phone, String code) {
        if (code != null && code.equals(smsCodes.get(phone))) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    /** The user of a phone number, created on first sign-in. */
    public JSONObject userForPhone(String phone) {
        List<JSONObject> found = where("users", u -> phone.equals(u.getString("mobile")));
        if (!found.isEmpty()) {
            return found.get(0);
        }
        JSONObject u = new JSONObject();
        u.put("mobile", phone);
        u.put("username", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.put("sex", 0);
        u.put("status", 1);
        u.put("is_password", 0);
        u.put("created_at", now());
        insert("users", u);
        u.put("user_id", String.valueOf(u.getIntValue("id")));
        // The IM account of the user: accid user_id, token user_sig.
        u.put("user_sig", UUID.randomUUID().toString().replace("-", ""));
        return u;
    }

    public String newToken(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        tokenExpiry.put(token, System.currentTimeMillis() + TOKEN_TTL * 1000);
        return token;
    }

    /** The user of a token that has not expired, or null. */
    public JSONObject userForToken(String token) {
        Long expiry = token == null ? null : tokenExpiry.get(token);
        if (expiry == null || expiry < System.currentTimeMillis()) {
            return null;
        }
        return tokens.get(token);
    }

    public void dropToken(String token) {
        tokens.remove(token);
        tokenExpiry.remove(token);
    }

    /** The current time as the API writes it: "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
