/*
 * Part of the backend stand-in (see ApiServer): the home page's calls — banners and category tiles, the agency
 * lists (nearby, by category, search, recommended), the category tree, hot search words and the web QR login.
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
import java.util.function.Predicate;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(ApiServer s) {
        Store store = s.store;
        Catalog catalog = new Catalog(store);

        // HomeCategorysBean: the banners (ads) and tiles (plans) of the home page (cate_id 0) or of a channel,
        // whose tiles are its sub-categories.
        s.open("GET", "/api/index/category", r -> {
            int cateId = r.integer("cate_id", 0);
            JSONArray plans = new JSONArray();
            if (cateId == 0) {
                for (JSONObject p : store.where("plans", p -> p.getIntValue("channel") == 0)) {
                    plans.add(catalog.tile(p.getIntValue("type"), p.getIntValue("cate_id"), p.getString("name"), p.getString("icon")));
                }
            } else if (catalog.category(cateId) == null) {
                return Json.fail(404, "没有这个分类");
            } else {
                for (JSONObject c : catalog.children(cateId)) {
                    plans.add(catalog.tile(1, c.getIntValue("id"), null, null));
                }
            }
            JSONArray ads = new JSONArray();
            for (JSONObject a : store.where("ads", a -> a.getIntValue("channel") == cateId)) {
                JSONObject ad = new JSONObject(new LinkedHashMap<>());
                for (String key : new String[]{"type", "full_image", "url_address", "content"}) {
                    ad.put(key, a.get(key));
                }
                ads.add(ad);
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("ads", ads);
            data.put("plans", plans);
            return Json.ok(data);
        });

        s.open("GET", "/api/agencies", r -> Json.page(agencies(catalog, r, a -> true), r));

        // Agencies whose name or one of whose categories holds the words; each search counts towards the hot words.
        s.open("GET", "/api/agencies/search", r -> {
            String words = r.str("name", "").trim();
            if (!words.isEmpty()) {
                countSearch(store, words);
            }
            String q = words.toLowerCase();
            return Json.page(agencies(catalog, r, a -> a.getString("name").toLowerCase().contains(q) || categoryNamed(catalog, a, q)), r);
        });

        // Recommended: best rated first, then most rated.
        s.open("GET", "/api/agencies/recommend", r -> {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject a : catalog.agencies()) {
                items.add(catalog.agencyItem(a, r));
            }
            items.sort(Comparator.comparingDouble((JSONObject o) -> -o.getDoubleValue("zh_star"))
                    .thenComparingInt(o -> -o.getIntValue("appraises")));
            return Json.page(items, r);
        });

        // The category tree; all=false keeps only the branches that lead to at least one agency.
        s.open("GET", "/api/categories", r -> {
            boolean all = !"false".equals(r.str("all", "true"));
            JSONArray tree = new JSONArray();
            for (JSONObject top : catalog.children(0)) {
                JSONObject bean = catalog.categoryBean(top, true);
                if (all || prune(catalog, bean)) {
                    tree.add(bean);
                }
            }
            return Json.ok(tree);
        });

        s.open("GET", "/api/search/keyword", r -> Json.ok(hotWords(store, "keywords")));

        // The app scanned the web site's login QR code: that browser session (uniqud) is now the user's.
        s.route("POST", "/api/user/account/webqrcode", r -> {
            String uniqud = r.str("uniqud", "");
            if (uniqud.isEmpty()) {
                return Json.fail(422, "二维码无效");
            }
            if (!store.where("web_logins", w -> uniqud.equals(w.getString("uniqud"))).isEmpty()) {
                return Json.fail(422, "二维码已失效");
            }
            JSONObject login = new JSONObject(new LinkedHashMap<>());
            login.put("uniqud", uniqud);
            login.put("user_id", r.user.getIntValue("id"));
            login.put("created_at", Store.now());
            store.insert("web_logins", login);
            return Json.ok(null);
        });
    }

    /**
     * The agencies matching the request's category (the most specific non-zero of c3, c2, c1) and the test, as
     * list items sorted by ord: 0 overall (rating, then number of ratings, then distance), 5 distance, 8 price
     * (cheapest course), 4 sales, 1 average price high to low, 2 average price low to high, others as stored.
     */
    private static List<JSONObject> agencies(Catalog catalog, Request r, Predicate<JSONObject> test) {
        int cate = 0;
        for (String c : new String[]{"c3", "c2", "c1"}) {
            cate = r.integer(c, 0);
            if (cate != 0) {
                break;
            }
        }
        int category = cate;
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject a : catalog.agencies()) {
            if ((category == 0 || catalog.inCategory(a, category)) && test.test(a)) {
                items.add(catalog.agencyItem(a, r));
            }
        }
        // Unknown distances (-1) sort last.
        Comparator<JSONObject> nearest = Comparator.comparingLong(o -> o.getIntValue("distance") < 0 ? Long.MAX_VALUE : o.getIntValue("distance"));
        Comparator<JSONObject> avgPrice = Comparator.comparingDouble(o -> o.getDoubleValue("avg_price"));
        switch (r.integer("ord", 6)) {
            case 0:
                items.sort(Comparator.comparingDouble((JSONObject o) -> -o.getDoubleValue("zh_star"))
                        .thenComparingInt(o -> -o.getIntValue("appraises")).thenComparing(nearest));
                break;
            case 5:
                items.sort(nearest);
                break;
            case 8:
                items.sort(Comparator.comparingDouble(o -> catalog.lowestPrice(o.getIntValue("id"))));
                break;
            case 4:
                items.sort(Comparator.comparingInt(o -> -catalog.sales(o.getIntValue("id"))));
                break;
            case 1:
                items.sort(avgPrice.reversed());
                break;
            case 2:
                items.sort(avgPrice);
                break;
            default:
                break;
        }
        return items;
    }

    private static boolean categoryNamed(Catalog catalog, JSONObject agency, String q) {
        JSONArray ids = agency.getJSONArray("cate_ids");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            for (int id : catalog.categoryPath(ids.getIntValue(i))) {
                if (catalog.category(id).getString("name").toLowerCase().contains(q)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void countSearch(Store store, String words) {
        List<JSONObject> found = store.where("keywords", k -> words.equals(k.getString("keyword")));
        if (found.isEmpty()) {
            JSONObject k = new JSONObject();
            k.put("keyword", words);
            k.put("hits", 1);
            store.all("keywords").add(k);
        } else {
            found.get(0).put("hits", found.get(0).getIntValue("hits") + 1);
        }
    }

    /** Drops the sub-branches of a CategoryBean without agencies; false when none is left. */
    private static boolean prune(Catalog catalog, JSONObject bean) {
        JSONArray kids = bean.getJSONArray("children");
        if (kids.isEmpty()) {
            int id = bean.getIntValue("id");
            return catalog.agencies().stream().anyMatch(a -> catalog.inCategory(a, id));
        }
        kids.removeIf(k -> !prune(catalog, (JSONObject) k));
        return !kids.isEmpty();
    }

    /** The ten words of a collection searched most, as {keyword}. */
    static JSONArray hotWords(Store store, String collection) {
        List<JSONObject> words = store.where(collection, k -> true);
        words.sort(Comparator.comparingInt(k -> -k.getIntValue("hits")));
        JSONArray out = new JSONArray();
        for (JSONObject k : words.subList(0, Math.min(10, words.size()))) {
            JSONObject o = new JSONObject();
            o.put("keyword", k.getString("keyword"));
            out.add(o);
        }
        return out;
    }
}
