/*
 * Part of the backend stand-in (see ApiServer): the assessments — categories, test subjects, questions, answers,
 * results behind their pay gate, and their orders.
 *
 * v2 ("evals"): categories ("yx_categories", by type 1 professional / 2 experience) name projects ("yx_projects":
 * price, the question groups). Joining a project makes an eval ("yx_evals": user, project, eval_at, order
 * {payment_status 1 unpaid / 3 paid}, free projects have no order) with one item per group ("yx_eval_items": answers
 * by question id, ans_status 1 new / 2 started / 3 submitted, ret_status). Payment never happens here: the pay reply
 * hands the app what its pay SDK needs, and only an order already paid in the store is answered "PAID".
 *
 * Age-based (old): age groups ("yx_ages") list tests ("yx_age_items": subject code, price, questions with scored
 * options). Starting a group makes "yx_age_evals" (user, age group, payment_status) with one "yx_age_eval_items"
 * record per test (its answers); that record's id is the eu_id of the questions, pay and report calls. Test subjects
 * are "yx_testers". The professional version (type 0) is started for a test subject instead of an age group and takes
 * the tests of the "yx_ages" entry of type 0.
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

final class YxTestRoutes {
    static final int UNPAID = 1;
    static final int PAID = 3;

    private YxTestRoutes() {
    }

    static void register(ApiServer s) {
        Store store = s.store;

        // TestCategorisBean list of one version
        s.route("GET", "/api/user/evals/categories", r -> {
            int type = r.integer("type", 1);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : store.where("yx_categories", c -> c.getIntValue("type") == type)) {
                JSONObject bean = new JSONObject(new LinkedHashMap<>());
                bean.put("c1", c.get("c1"));
                bean.put("c1_name", c.get("c1_name"));
                bean.put("children", c.get("children"));
                out.add(bean);
            }
            return Json.ok(out);
        });

        // joins a project: a new eval with one item per question group, and its order when the project costs
        s.route("POST", "/api/user/evals", r -> {
            JSONObject project = store.byId("yx_projects", r.integer("project_id", 0));
            if (project == null) {
                return Json.fail(404, "测评项目不存在");
            }
            JSONObject eval = new JSONObject(new LinkedHashMap<>());
            eval.put("user_id", r.user.getIntValue("id"));
            eval.put("project_id", project.getIntValue("id"));
            eval.put("type", project.getIntValue("type"));
            eval.put("eval_at", Store.now());
            if (price(project) > 0) {
                JSONObject order = new JSONObject();
                order.put("payment_status", UNPAID);
                eval.put("order", order);
            }
            store.insert("yx_evals", eval);
            for (Object g : project.getJSONArray("groups")) {
                JSONObject item = new JSONObject(new LinkedHashMap<>());
                item.put("eu_id", eval.getIntValue("id"));
                item.put("eqg_id", g);
                item.put("answers", new JSONObject());
                item.put("ans_status", 1);
                item.put("ret_status", 1);
                store.insert("yx_eval_items", item);
            }
            JSONObject data = new JSONObject();
            data.put("eu_id", eval.getIntValue("id"));
            return Json.ok(data);
        });

        // YxTestQuestionBean page: the user's evals of one version (type 1 professional, 2 experience), newest first
        s.route("GET", "/api/user/evals", r -> {
            int type = r.integer("type", 1);
            int userId = r.user.getIntValue("id");
            List<JSONObject> evals = store.where("yx_evals", e -> e.getIntValue("user_id") == userId && e.getIntValue("type") == type);
            evals.sort(Comparator.comparing((JSONObject e) -> e.getIntValue("id")).reversed());
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject e : evals) {
                List<JSONObject> items = items(store, e);
                JSONObject row = new JSONObject(new LinkedHashMap<>());
                row.put("id", e.get("id"));
                row.put("eval_at", e.get("eval_at"));
                row.put("eval_num", items.stream().filter(i -> i.getIntValue("ans_status") == 3).count());
                row.put("child_num", items.size());
                row.put("ret_num", items.stream().filter(i -> i.getIntValue("ret_status") == 3).count());
                row.put("project", projectBean(store, e));
                row.put("order", e.get("order"));
                rows.add(row);
            }
            return Json.page(rows, r);
        });

        // YxTestItemBean: an eval's project, order and its items (paged)
        s.route("GET", "/api/user/evals/items", r -> {
            JSONObject eval = ownEval(store, r, r.integer("eu_id", 0));
            if (eval == null) {
                return Json.fail(404, "测评不存在");
            }
            List<JSONObject> children = new ArrayList<>();
            for (JSONObject i : items(store, eval)) {
                children.add(itemBean(store, i));
            }
            JSONObject page = Json.page(children, r);
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("project", projectBean(store, eval));
            data.put("order", eval.get("order"));
            data.put("children", page.get("data"));
            page.put("data", data);
            return page;
        });

        s.route("DELETE", "/api/user/evals", r -> {
            JSONObject eval = ownEval(store, r, r.integer("eu_id", 0));
            if (eval == null) {
                return Json.fail(404, "测评不存在");
            }
            int id = eval.getIntValue("id");
            store.remove("yx_evals", e -> e.getIntValue("id") == id);
            store.remove("yx_eval_items", i -> i.getIntValue("eu_id") == id);
            return Json.ok(null);
        });

        // YxQuestion: an item's questions, the options answered so far checked
        s.route("GET", "/api/user/evals/questions", r -> {
            JSONObject item = ownItem(store, r, r.integer("eui_id", 0));
            if (item == null) {
                return Json.fail(404, "题目不存在");
            }
            JSONObject group = store.byId("yx_qgroups", item.get("eqg_id"));
            JSONObject answers = item.getJSONObject("answers");
            JSONArray questions = new JSONArray();
            for (Object q : group.getJSONArray("questions")) {
                JSONObject question = (JSONObject) ((JSONObject) q).clone();
                JSONArray options = new JSONArray();
                for (Object o : question.getJSONArray("options")) {
                    JSONObject option = (JSONObject) ((JSONObject) o).clone();
                    option.put("is_checked", option.getString("field_val").equals(answers.getString(question.getString("ques_id"))) ? 1 : 0);
                    options.add(option);
                }
                question.put("options", options);
                questions.add(question);
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("gtitle", group.get("title"));
            data.put("questions", questions);
            return Json.ok(data);
        });

        // saves answers ([{q, v}]); act 1 submits, which needs every question answered. AnswerResponseBean.
        s.route("POST", "/api/user/evals/questions", r -> {
            JSONObject item = ownItem(store, r, r.integer("eui_id", 0));
            if (item == null) {
                return Json.fail(404, "题目不存在");
            }
            if (item.getIntValue("ans_status") == 3) {
                return Json.fail(422, "该问卷已提交");
            }
            JSONArray given;
            try {
                given = JSON.parseArray(r.str("ans_data", "[]"));
            } catch (JSONException e) {
                return Json.fail(422, "答案格式错误");
            }
            JSONObject group = store.byId("yx_qgroups", item.get("eqg_id"));
            JSONArray questions = group.getJSONArray("questions");
            JSONObject answers = item.getJSONObject("answers");
            for (Object a : given) {
                JSONObject ans = (JSONObject) a;
                if (question(questions, ans.getString("q")) == null) {
                    return Json.fail(422, "题目不存在：" + ans.getString("q"));
                }
                answers.put(ans.getString("q"), ans.getString("v"));
            }
            item.put("ans_num", answers.size());
            int act = r.integer("act", 0);
            if (act == 1 && answers.size() < questions.size()) {
                item.put("ans_status", answers.isEmpty() ? 1 : 2);
                return Json.fail(422, "还有" + (questions.size() - answers.size()) + "道题未作答");
            }
            item.put("ans_status", act == 1 ? 3 : answers.isEmpty() ? 1 : 2);
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            if (act == 1) {
                // the report is made on submit; an unpaid order keeps it behind the blurred preview
                item.put("ret_status", 3);
                JSONObject order = store.byId("yx_evals", item.get("eu_id")).getJSONObject("order");
                data.put("need_pay", order != null && order.getIntValue("payment_status") != PAID ? 1 : 0);
                data.put("mask_img", group.get("mask_img"));
            }
            return Json.ok(data);
        });

        // YxTestOrderBean: the prices of the eval's project
        s.route("GET", "/api/user/evals/pay/order", r -> {
            JSONObject eval = ownEval(store, r, r.integer("eu_id", 0));
            if (eval == null || eval.get("order") == null) {
                return Json.fail(404, "订单不存在");
            }
            JSONObject project = store.byId("yx_projects", eval.get("project_id"));
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("real_price", project.get("real_price"));
            data.put("deleted_price", project.get("deleted_price"));
            data.put("promote_price", project.get("promote_price"));
            data.put("item", project.get("item"));
            return Json.ok(data);
        });

        // ReCodeBean for a promotion / discount code (v2 evals, and the tests of the age-based assessment)
        for (String path : new String[]{"/api/user/evals/code/valid", "/api/user/evaluations/code"}) {
            s.route("GET", path, r -> {
                if (order(store, r, r.integer("eu_id", 0)) == null) {
                    return Json.fail(404, "订单不存在");
                }
                JSONObject code = code(store, r.str("prom_code"));
                if (code == null) {
                    return Json.fail(422, "推广码(或优惠码)无效");
                }
                JSONObject data = new JSONObject(new LinkedHashMap<>());
                data.put("payment_amount", code.get("payment_amount"));
                data.put("discount", code.get("discount"));
                data.put("code_type", code.get("code_type"));
                JSONObject o = Json.ok(data);
                o.put("message", "验证成功，购买仅需" + code.getString("payment_amount") + "元");
                return o;
            });
        }

        // the pay reply (OrderBean.result): "PAID" for a paid order, else what Alipay (1) or WeChat (2) needs for
        // the amount due
        for (String path : new String[]{"/api/user/evals/pay", "/api/user/evaluations/pay"}) {
            s.route("POST", path, r -> {
                int id = r.integer("eu_id", 0);
                JSONObject order = order(store, r, id);
                if (order == null) {
                    return Json.fail(404, "订单不存在");
                }
                String promCode = r.str("prom_code", "");
                JSONObject code = code(store, promCode);
                if (!promCode.isEmpty() && code == null) {
                    return Json.fail(422, "推广码(或优惠码)无效");
                }
                String amount = code != null ? code.getString("payment_amount") : fullPrice(store, r, id);
                order.put("amount", amount);
                order.put("prom_code", promCode);
                String tradeNo = "YX" + id + "T" + System.currentTimeMillis();
                String result;
                if (order.getIntValue("payment_status") == PAID) {
                    result = "PAID";
                } else if ("2".equals(r.str("payment_method_id"))) {
                    JSONObject req = new JSONObject(new LinkedHashMap<>());
                    // The WeChat Pay request here has fixed values for appid, partnerid and sign,
                    // and a prepayid that is only the local trade number. WeChat's app payment
                    // needs a prepayid issued by WeChat's own order API and a sign computed over
                    // these fields with the merchant key, so the WeChat app would not accept this
                    // request as a real payment.
                    req.put("appid", "YOUR_WECHAT_APP_ID");
                    req.put("partnerid", "stub");
                    req.put("prepayid", tradeNo);
                    req.put("noncestr", Long.toHexString(System.nanoTime()));
                    req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    req.put("package", "Sign=WXPay");
                    req.put("sign", "stub");
                    result = req.toJSONString();
                } else {
                    // The Alipay order string has app_id=stub and carries no sign or sign_type
                    // parameter. Alipay's app payment takes an order string signed with the
                    // merchant's private key, so the Alipay SDK would refuse this string rather
                    // than start a payment.
                    result = "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + Store.now()
                            + "&biz_content={\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + amount + "\"}";
                }
                JSONObject data = new JSONObject(new LinkedHashMap<>());
                data.put("result", result);
                return Json.ok(data);
            });
        }

        // YxStatus of a report: 3 once its order is paid (or it has none), 1 while unpaid
        s.route("GET", "/api/user/evaluations/items/report/check", r -> {
            int id = r.integer("eu_id", 0);
            JSONObject eval = ownEval(store, r, id);
            if (eval == null && ownAgeItem(store, r, id) == null) {
                return Json.fail(404, "测评不存在");
            }
            JSONObject order = order(store, r, id);
            JSONObject data = new JSONObject();
            data.put("status", order == null || order.getIntValue("payment_status") == PAID ? 3 : 1);
            return Json.ok(data);
        });

        // ---- the age-based (old) assessment ----

        // YxTestAgeBean list of one kind
        s.route("GET", "/api/user/evaluations/ages", r -> {
            int type = r.integer("type", 2);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : store.where("yx_ages", a -> a.getIntValue("type") == type)) {
                JSONObject bean = new JSONObject(new LinkedHashMap<>());
                bean.put("id", a.get("id"));
                bean.put("title", a.get("title"));
                bean.put("type_text", a.get("type_text"));
                out.add(bean);
            }
            return Json.ok(out);
        });

        // ConfirmTestBean: the user's unfinished tests of the age group (type 0: of the subject), and a token for
        // starting one
        s.route("GET", "/api/user/evaluations/items/check", r -> {
            int userId = r.user.getIntValue("id");
            JSONObject age = group(store, r);
            if (age == null) {
                return Json.fail(404, r.integer("type", 2) == 0 ? "受测者不存在" : "年龄段不存在");
            }
            int ageId = age.getIntValue("id");
            int testerId = r.integer("tester_id", 0);
            String token = Long.toHexString(System.nanoTime());
            r.user.put("yx_csrf_token", token);
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("csrf_token", token);
            data.put("undone", undone(store, userId, ageId, testerId).size());
            return Json.ok(data);
        });

        // starts the age group's test (type 0: the subject's; the token of the check), replacing an unfinished one
        s.route("POST", "/api/user/evaluations/items", r -> {
            int userId = r.user.getIntValue("id");
            JSONObject age = group(store, r);
            if (age == null) {
                return Json.fail(404, r.integer("type", 2) == 0 ? "受测者不存在" : "年龄段不存在");
            }
            int ageId = age.getIntValue("id");
            int testerId = r.integer("tester_id", 0);
            if (!r.str("csrf_token", "").equals(r.user.getString("yx_csrf_token"))) {
                return Json.fail(422, "请求已过期，请重试");
            }
            r.user.remove("yx_csrf_token");
            for (JSONObject undone : undone(store, userId, ageId, testerId)) {
                int id = undone.getIntValue("id");
                store.remove("yx_age_evals", e -> e.getIntValue("id") == id);
                store.remove("yx_age_eval_items", i -> i.getIntValue("eval_id") == id);
            }
            JSONObject eval = new JSONObject(new LinkedHashMap<>());
            eval.put("user_id", userId);
            eval.put("age_id", ageId);
            eval.put("tester_id", testerId);
            eval.put("type", r.integer("type", 2));
            eval.put("created_at", String.valueOf(System.currentTimeMillis() / 1000));
            eval.put("ans_status", 1);
            eval.put("payment_status", UNPAID);
            store.insert("yx_age_evals", eval);
            for (Object itemId : age.getJSONArray("items")) {
                JSONObject item = new JSONObject(new LinkedHashMap<>());
                item.put("eval_id", eval.getIntValue("id"));
                item.put("item_id", itemId);
                item.put("answers", new JSONObject());
                item.put("ans_status", 1);
                store.insert("yx_age_eval_items", item);
            }
            return Json.ok(null);
        });

        // EvalColBean page: the user's age-group tests of one type, newest first, one item per test of the group
        s.route("GET", "/api/user/evaluations/items", r -> {
            int userId = r.user.getIntValue("id");
            int type = r.integer("type", 2);
            List<JSONObject> evals = store.where("yx_age_evals", e -> e.getIntValue("user_id") == userId && e.getIntValue("type") == type);
            evals.sort(Comparator.comparing((JSONObject e) -> e.getIntValue("id")).reversed());
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject e : evals) {
                JSONObject age = store.byId("yx_ages", e.get("age_id"));
                JSONObject row = new JSONObject(new LinkedHashMap<>());
                row.put("type", type);
                row.put("created_at", e.get("created_at"));
                row.put("payment_status", e.get("payment_status"));
                JSONObject level = new JSONObject();
                level.put("title", age.get("title"));
                row.put("age_level", level);
                JSONArray items = new JSONArray();
                int evalId = e.getIntValue("id");
                for (JSONObject record : store.where("yx_age_eval_items", i -> i.getIntValue("eval_id") == evalId)) {
                    JSONObject item = new JSONObject(new LinkedHashMap<>());
                    item.put("eu_id", record.get("id"));
                    item.put("user_id", userId);
                    item.put("item_id", record.get("item_id"));
                    item.put("ans_num", record.getJSONObject("answers").size());
                    item.put("ans_status", record.get("ans_status"));
                    item.put("payment_status", e.get("payment_status"));
                    JSONObject bean = (JSONObject) store.byId("yx_age_items", record.get("item_id")).clone();
                    bean.remove("questions");
                    item.put("item", bean);
                    items.add(item);
                }
                row.put("item", items);
                rows.add(row);
            }
            return Json.page(rows, r);
        });

        // QuestionColBean: one test of an age group (eu_id), its questions with the options answered so far checked
        s.route("GET", "/api/user/evaluations/items/questions", r -> {
            JSONObject record = ownAgeItem(store, r, r.integer("eu_id", 0));
            if (record == null) {
                return Json.fail(404, "测评不存在");
            }
            JSONObject item = store.byId("yx_age_items", record.get("item_id"));
            JSONObject answers = record.getJSONObject("answers");
            JSONArray questions = new JSONArray();
            for (Object q : item.getJSONArray("questions")) {
                JSONObject question = (JSONObject) q;
                JSONObject bean = new JSONObject(new LinkedHashMap<>());
                bean.put("item_id", item.get("id"));
                bean.put("id", question.get("question_id"));
                bean.put("question_id", question.get("question_id"));
                bean.put("eu_id", record.get("id"));
                JSONObject title = new JSONObject();
                title.put("title", question.get("title"));
                bean.put("question", title);
                JSONArray options = new JSONArray();
                for (Object o : question.getJSONArray("options")) {
                    JSONObject option = (JSONObject) ((JSONObject) o).clone();
                    // the report's scoring stays on the server
                    option.remove("score");
                    option.put("is_checked", option.getString("field_val").equals(answers.getString(question.getString("question_id"))));
                    options.add(option);
                }
                bean.put("options", options);
                questions.add(bean);
            }
            JSONObject head = new JSONObject(new LinkedHashMap<>());
            head.put("title", item.get("title"));
            head.put("question_num", item.get("question_num"));
            head.put("subjectcode", item.get("subjectcode"));
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("extra", new JSONArray());
            data.put("item", head);
            data.put("questions", questions);
            return Json.ok(data);
        });

        // saves answers (ans: [{q, v}]); the test is done once every question has one
        s.route("POST", "/api/user/evaluations/items/questions", r -> {
            JSONObject record = ownAgeItem(store, r, r.integer("eu_id", 0));
            if (record == null) {
                return Json.fail(404, "测评不存在");
            }
            JSONArray given;
            try {
                given = JSON.parseArray(r.str("ans", "[]"));
            } catch (JSONException e) {
                return Json.fail(422, "答案格式错误");
            }
            JSONObject answers = record.getJSONObject("answers");
            for (Object a : given) {
                answers.put(((JSONObject) a).getString("q"), ((JSONObject) a).getString("v"));
            }
            int total = store.byId("yx_age_items", record.get("item_id")).getJSONArray("questions").size();
            record.put("ans_status", answers.size() >= total ? 3 : answers.isEmpty() ? 1 : 2);
            int evalId = record.getIntValue("eval_id");
            boolean done = store.where("yx_age_eval_items", i -> i.getIntValue("eval_id") == evalId)
                    .stream().allMatch(i -> i.getIntValue("ans_status") == 3);
            store.byId("yx_age_evals", evalId).put("ans_status", done ? 3 : 2);
            return Json.ok(null);
        });

        // the native report of a paid, finished test (TyA01 for TYA01: a star per dimension from the answers' scores,
        // the mental age from the age group's start and the mean score); behind the pay gate otherwise
        s.route("GET", "/api/user/evaluations/items/report", r -> {
            JSONObject record = ownAgeItem(store, r, r.integer("eu_id", 0));
            if (record == null) {
                return Json.fail(404, "测评不存在");
            }
            if (store.byId("yx_age_evals", record.get("eval_id")).getIntValue("payment_status") != PAID) {
                return Json.fail(402, "报告未支付");
            }
            if (record.getIntValue("ans_status") != 3) {
                return Json.fail(422, "测评尚未完成");
            }
            JSONObject item = store.byId("yx_age_items", record.get("item_id"));
            if (!"TYA01".equals(item.getString("subjectcode"))) {
                return Json.fail(404, "报告尚未生成");
            }
            JSONObject answers = record.getJSONObject("answers");
            JSONObject info = new JSONObject(new LinkedHashMap<>());
            int total = 0;
            for (Object q : item.getJSONArray("questions")) {
                JSONObject question = (JSONObject) q;
                String chosen = answers.getString(question.getString("question_id"));
                for (Object o : question.getJSONArray("options")) {
                    if (((JSONObject) o).getString("field_val").equals(chosen)) {
                        int score = ((JSONObject) o).getIntValue("score");
                        info.put(question.getString("dim"), score);
                        total += score;
                    }
                }
            }
            int questions = item.getJSONArray("questions").size();
            info.put("mental_age", (item.getIntValue("base_months") + total * 12 / (5 * questions)) + "个月");
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("id", record.get("id"));
            data.put("subjectcode", item.get("subjectcode"));
            data.put("parse_info", info);
            return Json.ok(data);
        });

        // ---- test subjects (BaByBean) ----

        s.route("GET", "/api/user/testers", r -> {
            int userId = r.user.getIntValue("id");
            return Json.ok(store.where("yx_testers", t -> t.getIntValue("user_id") == userId));
        });

        // adds a subject, or updates the user's subject named by tester_id
        s.route("POST", "/api/user/testers", r -> {
            if (r.str("name", "").trim().isEmpty()) {
                return Json.fail(422, "请填写受测者姓名");
            }
            int userId = r.user.getIntValue("id");
            JSONObject tester = store.byId("yx_testers", r.integer("tester_id", 0));
            if (tester == null || tester.getIntValue("user_id") != userId) {
                tester = store.insert("yx_testers", new JSONObject(new LinkedHashMap<>()));
                tester.put("user_id", userId);
            }
            for (String key : new String[]{"name", "sex", "birthday", "contact", "phone"}) {
                tester.put(key, "sex".equals(key) ? (Object) r.integer(key, 0) : r.str(key));
            }
            return Json.ok(tester);
        });

        s.route("DELETE", "/api/user/testers", r -> {
            int userId = r.user.getIntValue("id");
            int id = r.integer("tester_id", 0);
            return store.remove("yx_testers", t -> t.getIntValue("id") == id && t.getIntValue("user_id") == userId)
                    ? Json.ok(null) : Json.fail(404, "受测者不存在");
        });
    }

    private static double price(JSONObject project) {
        try {
            return Double.parseDouble(project.getString("real_price"));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static JSONObject ownEval(Store store, Request r, int id) {
        JSONObject eval = store.byId("yx_evals", id);
        return eval != null && eval.getIntValue("user_id") == r.user.getIntValue("id") ? eval : null;
    }

    /** The order to pay for id: a v2 eval's order, or the age-group test holding the test id (its payment_status). */
    private static JSONObject order(Store store, Request r, int id) {
        JSONObject eval = ownEval(store, r, id);
        if (eval != null) {
            return eval.getJSONObject("order");
        }
        JSONObject record = ownAgeItem(store, r, id);
        return record == null ? null : store.byId("yx_age_evals", record.get("eval_id"));
    }

    /** The full price of what id pays for (see order). */
    private static String fullPrice(Store store, Request r, int id) {
        JSONObject eval = ownEval(store, r, id);
        if (eval != null) {
            return store.byId("yx_projects", eval.get("project_id")).getString("real_price");
        }
        return store.byId("yx_age_items", ownAgeItem(store, r, id).get("item_id")).getString("price");
    }

    /** Where a start takes its tests from: the age group named, or for type 0 the type 0 entry, for a subject of the user. */
    private static JSONObject group(Store store, Request r) {
        if (r.integer("type", 2) != 0) {
            return store.byId("yx_ages", r.integer("age_id", 0));
        }
        JSONObject tester = store.byId("yx_testers", r.integer("tester_id", 0));
        if (tester == null || tester.getIntValue("user_id") != r.user.getIntValue("id")) {
            return null;
        }
        List<JSONObject> found = store.where("yx_ages", a -> a.getIntValue("type") == 0);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The user's unfinished tests of the group (and subject; 0 for an age group's). */
    private static List<JSONObject> undone(Store store, int userId, int ageId, int testerId) {
        return store.where("yx_age_evals", e -> e.getIntValue("user_id") == userId && e.getIntValue("age_id") == ageId
                && e.getIntValue("tester_id") == testerId && e.getIntValue("ans_status") != 3);
    }

    private static JSONObject ownAgeItem(Store store, Request r, int id) {
        JSONObject record = store.byId("yx_age_eval_items", id);
        if (record == null) {
            return null;
        }
        JSONObject eval = store.byId("yx_age_evals", record.get("eval_id"));
        return eval != null && eval.getIntValue("user_id") == r.user.getIntValue("id") ? record : null;
    }

    private static JSONObject ownItem(Store store, Request r, int id) {
        JSONObject item = store.byId("yx_eval_items", id);
        return item != null && ownEval(store, r, item.getIntValue("eu_id")) != null ? item : null;
    }

    private static List<JSONObject> items(Store store, JSONObject eval) {
        int id = eval.getIntValue("id");
        return store.where("yx_eval_items", i -> i.getIntValue("eu_id") == id);
    }

    private static JSONObject projectBean(Store store, JSONObject eval) {
        JSONObject project = store.byId("yx_projects", eval.get("project_id"));
        JSONObject bean = new JSONObject(new LinkedHashMap<>());
        bean.put("cate_name", project.get("cate_name"));
        bean.put("is_show_guide", project.get("is_show_guide"));
        return bean;
    }

    /** TestItemBean: the item with its group (qgroup) and the blurred report preview. */
    private static JSONObject itemBean(Store store, JSONObject item) {
        JSONObject group = store.byId("yx_qgroups", item.get("eqg_id"));
        JSONObject qgroup = new JSONObject(new LinkedHashMap<>());
        qgroup.put("id", group.get("id"));
        qgroup.put("title", group.get("title"));
        qgroup.put("summary", group.get("summary"));
        qgroup.put("note", group.get("note"));
        qgroup.put("eval_obj", group.get("eval_obj"));
        qgroup.put("max_num", group.getJSONArray("questions").size());
        JSONObject result = new JSONObject();
        result.put("mask_img", group.get("mask_img"));
        qgroup.put("result", result);
        JSONObject bean = new JSONObject(new LinkedHashMap<>());
        bean.put("id", item.get("id"));
        bean.put("eqg_id", item.get("eqg_id"));
        bean.put("eu_id", item.get("eu_id"));
        bean.put("ans_num", item.getJSONObject("answers").size());
        bean.put("ans_status", item.get("ans_status"));
        bean.put("ret_status", item.get("ret_status"));
        bean.put("qgroup", qgroup);
        return bean;
    }

    private static JSONObject question(JSONArray questions, String id) {
        for (Object q : questions) {
            if (((JSONObject) q).getString("ques_id").equals(id)) {
                return (JSONObject) q;
            }
        }
        return null;
    }

    private static JSONObject code(Store store, String code) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        List<JSONObject> found = store.where("yx_codes", c -> code.equals(c.getString("code")));
        return found.isEmpty() ? null : found.get(0);
    }
}
