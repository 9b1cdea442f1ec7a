/*
 * Declares the HTTP endpoints for the evaluation and test flow as a Retrofit interface, where each
 * method only describes a request and Retrofit generates the code that performs it. Calls return
 * RxJava Observables, so with Retrofit's RxJava adapter a request is sent only when the Observable
 * is subscribed, and each new subscription sends it again. Most methods wrap their result in
 * BasicResponse, while the report methods parse the body straight into a report class or hand it
 * back as a String. The interface has no fields, so it keeps no state between calls.
 */
package com.evdafen.yxtest.network;

import com.evdafen.account.data.ReCodeBean;
import com.evdafen.common.data.BaByBean;
import com.evdafen.common.data.OrderBean;
import com.evdafen.common.data.PromoData;
import com.evdafen.network.retrofit.BasicResponse;
import com.evdafen.yxtest.data.A05;
import com.evdafen.yxtest.data.A06;
import com.evdafen.yxtest.data.A1008;
import com.evdafen.yxtest.data.A11;
import com.evdafen.yxtest.data.A14;
import com.evdafen.yxtest.data.A20;
import com.evdafen.yxtest.data.AnswerResponseBean;
import com.evdafen.yxtest.data.B01;
import com.evdafen.yxtest.data.C02;
import com.evdafen.yxtest.data.C03;
import com.evdafen.yxtest.data.C05;
import com.evdafen.yxtest.data.ConfirmTestBean;
import com.evdafen.yxtest.data.D01;
import com.evdafen.yxtest.data.EvalColBean;
import com.evdafen.yxtest.data.F01;
import com.evdafen.yxtest.data.F02;
import com.evdafen.yxtest.data.QuestionColBean;
import com.evdafen.yxtest.data.TYA04;
import com.evdafen.yxtest.data.TestCategorisBean;
import com.evdafen.yxtest.data.TyA01;
import com.evdafen.yxtest.data.TyaA02;
import com.evdafen.yxtest.data.YxQuestion;
import com.evdafen.yxtest.data.YxStatus;
import com.evdafen.yxtest.data.YxTestAgeBean;
import com.evdafen.yxtest.data.YxTestItemBean;
import com.evdafen.yxtest.data.YxTestOrderBean;
import com.evdafen.yxtest.data.YxTestQuestionBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IYxTestApiService {

    /**
     * 查询答题列表 用于控制进入页面
     * @return
     */
    @GET("/api/user/evaluations/items")
    Observable<BasicResponse<List<EvalColBean>>> loadEvaluationsItem(@Query("tester_id") int testerId, @Query("ver") String ver, @Query("type") int type, @Query("page") int page, @Query("per_page") int per_page);
    /**
     * 获取年龄组列表
     * @return
     */
    @GET("/api/user/evaluations/ages")
    Observable<BasicResponse<List<YxTestAgeBean>>> getYxTybAgesList(@Query("type") int type);
    /**
     * 查询测试项内题目
     * @return
     */
    @GET("/api/user/evaluations/items/questions")
    Observable<BasicResponse<QuestionColBean>> loadQuestionList(@Query("eu_id") String eu_id);

    /**
     * 上传答案
     * @param eu_id
     * @param ans
     * @param chose_map
     * @return
     */
    @POST("api/user/evaluations/items/questions")
    Observable<BasicResponse> uploadAnswer(@Query("eu_id") String eu_id,
                                           @Query("ans") String ans, @Query("chose_map") String chose_map);

    /**
     * 加入测试，生成订单
     * @param tester_id
     * @return
     */
    @POST("/api/user/evaluations/items")
    Observable<BasicResponse> evaluationsItem(@Query("tester_id") String tester_id,
                                              @Query("csrf_token") String csrf_token, @Query("type") int type, @Query("age_id") int age_id);

    /**
     * 测试学龄前儿童验证优惠码
     * @param eu_id
     * @param prom_code
     * @return
     */
    @GET("/api/user/evaluations/code")
    Observable<BasicResponse<ReCodeBean>> evaluaCode(@Query("eu_id") int eu_id, @Query("prom_code") String prom_code);

    /**
     * 优学通题库列表
     * @param type
     * @param page
     * @param per_page
     * @return
     */
    @GET("/api/user/evals")
    Observable<BasicResponse<List<YxTestQuestionBean>>> loadQuestionList(@Query("type") int type, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * 优学通调查列表
     * @return
     */
    @GET("/api/user/evals/questions")
    Observable<BasicResponse<YxQuestion>> loadQuestionAnswerList(@Query("eui_id") int eui_id);

    /**
     * （上传）开始答题生成eui_id
     * @param eui_id
     * @param ans_data
     * @param act
     * @return
     */
    @POST("/api/user/evals/questions")
    Observable<BasicResponse<AnswerResponseBean>> uploadAnswerForYxTest(@Query("eui_id") String eui_id,
                                                                        @Query("ans_data") String ans_data, @Query("act") int act
    );

    /**
     * 加入测试项目 生成订单
     * @return
     */
    @POST("/api/user/evals")
    Observable<BasicResponse<Object>> joinTest(@Query("project_id") int project_id);

    /**
     * 获取测试项 试题 答案
     * @return
     */
    @GET("/api/user/evals/items")
    Observable<BasicResponse<YxTestItemBean>> loadQuestionsList(@Query("eu_id") int eu_id, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * 删除订单
     */
    @DELETE("/api/user/evals")
    Observable<BasicResponse<YxTestItemBean>> deleteEval(@Query("eu_id") int eu_id);

    /**
     * 测试学龄前儿童验证优惠码
     * @param eu_id
     * @param prom_code
     * @return
     */
    @GET("/api/user/evals/code/valid")
    Observable<BasicResponse<ReCodeBean>> evaluaCodeNew(@Query("eu_id") int eu_id, @Query("prom_code") String prom_code);


    /**
     * 验证订单状态
     * @param euId
     * @return
     */
    @GET("/api/user/evaluations/items/report/check")
    Observable<BasicResponse<YxStatus>> checkYxTestResult(@Query("eu_id") String euId);

    /**
     * Every report method from here to the end hits the same GET path with the same eu_id
     * parameter. Only the declared return type differs, and that type alone decides which class
     * the converter parses the body into. The caller must pick the method that matches the report
     * the eu_id refers to, because the URL gives no hint of the expected shape. These results are
     * not wrapped in BasicResponse, so any status fields must be declared on the report class
     * itself.
     */
    @GET("/api/user/evaluations/items/report")
    Observable<A05> loadDataForA05(@Query("eu_id") String euId);

    @GET("/api/user/evaluations/items/report")
    Observable<A06> loadDataForA06(@Query("eu_id") String euId);

    @GET("/api/user/evaluations/items/report")
    Observable<A1008> loadDataForA1008(@Query("eu_id") String euId);

    @GET("/api/user/evaluations/items/report")
    Observable<TYA04> loadTYA04(@Query("eu_id") String euId);

    /**
     * Parses straight into TyA01, whose own status_code and message fields take the place of the
     * BasicResponse envelope used elsewhere.
     */
    @GET("/api/user/evaluations/items/report")
    Observable<TyA01> loadTyaA01(@Query("eu_id") String euId);

    @GET("/api/user/evaluations/items/report")
    Observable<C02> loadDataForC02(@Query("eu_id") String euId);

    @GET("/api/user/evaluations/items/report")
    Observable<C03> loadDataForC03(@Query("eu_id") String euId);

    @GET("/api/user/evaluations/items/report")
    Observable<C05> loadDataForC05(@Query("eu_id") String euId);

    /**
     * Declares C05 as its result, so the body of this report is read with exactly the same field
     * layout as loadDataForC05.
     */
    @GET("/api/user/evaluations/items/report")
    Observable<C05> loadDataForC06(@Query("eu_id") String euId);

    /**
     * Returns TyaA02, a class separate from TyA01 despite the similar name, so check the exact
     * class before editing either one.
     */
    @GET("/api/user/evaluations/items/report")
    Observable<TyaA02> loadTyaA02(@Query("eu_id") String euId);

    @GET("/api/user/evaluations/items/report")
    Observable<F01> loadDataForF01(@Query("eu_id") String euId);

    @GET("/api/user/evaluations/items/report")
    Observable<F02> loadDataForF02(@Query("eu_id") String euId);

    @GET("/api/user/evaluations/items/report")
    Observable<D01> loadDataForD01(@Query("eu_id") String euId);

    @GET("/api/user/evaluations/items/report")
    Observable<A11> loadDataForA11(@Query("eu_id") String euId);

    /**
     * Returns A14, the same class as loadDataForA14, so both methods parse any given body
     * identically.
     */
    @GET("/api/user/evaluations/items/report")
    Observable<A14> loadDataForA15(@Query("eu_id") String euId);

    @GET("/api/user/evaluations/items/report")
    Observable<A20> loadDataForA20(@Query("eu_id") String euId);

    @GET("/api/user/evaluations/items/report")
    Observable<B01> loadDataForB01(@Query("eu_id") String euId);

    /**
     * F01 is also the result of loadDataForF01 and loadDataForF05, so changing a field in F01
     * changes how all three reports parse. F02 is shared in the same way by the F02, F04 and F06
     * methods.
     */
    @GET("/api/user/evaluations/items/report")
    Observable<F01> loadDataForF03(@Query("eu_id") String euId);

    @GET("/api/user/evaluations/items/report")
    Observable<F02> loadDataForF04(@Query("eu_id") String euId);

    /**
     * Shares D01 with loadDataForD01, so both reports are read with one field layout.
     */
    @GET("/api/user/evaluations/items/report")
    Observable<D01> loadDataForD02(@Query("eu_id") String euId);

    @GET("/api/user/evaluations/items/report")
    Observable<F01> loadDataForF05(@Query("eu_id") String euId);

    @GET("/api/user/evaluations/items/report")
    Observable<F02> loadDataForF06(@Query("eu_id") String euId);

    /**
     * Typed A20 like loadDataForA20, so a change to A20 alters how both of these reports parse.
     */
    @GET("/api/user/evaluations/items/report")
    Observable<A20> loadDataForA12(@Query("eu_id") String euId);

    @GET("/api/user/evaluations/items/report")
    Observable<A14> loadDataForA14(@Query("eu_id") String euId);

    /**
     * The ForString variants request the same report but return the raw body as a String. This
     * only works when a converter that can produce String, such as a scalars converter, is
     * registered on the Retrofit instance. Callers then parse or inspect the text themselves.
     */
    @GET("/api/user/evaluations/items/report")
    Observable<String> loadDataForA05ForString(@Query("eu_id") String euId);

    @GET("/api/user/evaluations/items/report")
    Observable<String> loadDataForA06ForString(@Query("eu_id") String euId);

    @GET("/api/user/evaluations/items/report")
    Observable<String> loadDataForA1008ForString(@Query("eu_id") String euId);

    @GET("/api/user/evaluations/items/report")
    Observable<String> loadDataForC02ForString(@Query("eu_id") String euId);

    @GET("/api/user/evaluations/items/report")
    Observable<String> loadDataForC05ForString(@Query("eu_id") String euId);

    @GET("/api/user/evaluations/items/report")
    Observable<String> loadDataForF01ForString(@Query("eu_id") String euId);

    /**
     * Last of the String variants. Only A05, A06, A1008, C02, C05, F01 and F02 have one, so every
     * other report kind can only be read through its typed method.
     */
    @GET("/api/user/evaluations/items/report")
    Observable<String> loadDataForF02ForString(@Query("eu_id") String euId);


    /**
     * 生成订单，支付宝
     *
     * @param euId
     * @param paymentMethodId
     * @param paymentType
     * @param promCode
     * @return
     */
    @POST("/api/user/evaluations/pay")
    Observable<BasicResponse<OrderBean>> payAlipayForYxtest(@Query("eu_id") String euId, @Query("payment_method_id") String paymentMethodId,
                                                            @Query("payment_type") String paymentType, @Query("prom_code") String promCode);

    /**
     * 生成订单，微信
     *
     * @param euId
     * @param paymentMethodId
     * @param paymentType
     * @param promCode
     * @return
     */
    @POST("/api/user/evaluations/pay")
    Observable<String> payWechatForYxtestString(@Query("eu_id") String euId, @Query("payment_method_id") String paymentMethodId,
                                               @Query("payment_type") String paymentType, @Query("prom_code") String promCode);


    /**
     * 生成订单，支付宝
     *
     * @param euId
     * @param paymentMethodId
     * @param paymentType
     * @param promCode
     * @return
     */
    @POST("/api/user/evals/pay")
    Observable<BasicResponse<OrderBean>> payAlipayForYxtestNew(@Query("eu_id") String euId, @Query("payment_method_id") String paymentMethodId,
                                                            @Query("payment_type") String paymentType, @Query("prom_code") String promCode);

    /**
     * 生成订单，微信
     * @param euId
     * @param paymentMethodId
     * @param paymentType
     * @param promCode
     * @return
     */
    @POST("/api/user/evals/pay")
    Observable<String> payWechatForYxtestStringNew(@Query("eu_id") String euId, @Query("payment_method_id") String paymentMethodId,
                                           @Query("payment_type") String paymentType, @Query("prom_code") String promCode);

    /***********************baby********************************/
    /**
     * 获取baby列表
     * @return
     */
    @GET("/api/user/testers")
    Observable<BasicResponse<List<BaByBean>>> loadTesterList();

    /**
     * 添加测试人信息
     * @return
     */
    @POST("/api/user/testers")
    Observable<BasicResponse> addTester(@Body BaByBean baByBean);

    /**
     * 删除测试人信息
     * @param tester_id
     * @return
     */
    @DELETE("/api/user/testers")
    Observable<BasicResponse> deleteTester(@Query("tester_id") String tester_id);


    /**
     * 查询优学通试题
     * @param type
     * @return
     */
    @GET("/api/user/evals/categories")
    Observable<BasicResponse<List<TestCategorisBean>>> loadYxTestCategorys(@Query("type") int type);

    /**
     * 是否在测试期间，可否有测试权
     * @param ageId
     * @param type
     * @param testerId
     * @return
     */
    @GET("/api/user/evaluations/items/check")
    Observable<BasicResponse<ConfirmTestBean>> evalCheck(@Query("tester_id") int testerId, @Query("type") int type, @Query("age_id") int ageId);

    /**
     * 获取我的优惠码
     * @return
     */
    @GET("/api/user/promots/code")
    Observable<BasicResponse<PromoData>> loadMyPromo();

    /**
     * 订单支付结果
     * @param eu_id
     * @return
     */
    @GET("/api/user/evals/pay/order")
    Observable<BasicResponse<YxTestOrderBean>> yxtestPayOrder(@Query("eu_id") int eu_id);
}
