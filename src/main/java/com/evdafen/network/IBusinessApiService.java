/*
 * Declares the Retrofit endpoints the app calls for categories, agencies, courses, teachers,
 * comments, favorites, live courses, reports, cart, orders, payments and upload setup. Retrofit
 * builds the implementation from the annotations. Each method returns an RxJava Observable, so the
 * Retrofit instance needs an RxJava call adapter, and the request goes out when that Observable is
 * subscribed. Most replies are parsed into BasicResponse typed with the expected payload. Several
 * methods share one path and differ only in the query parameters they send or in how the reply is
 * parsed. Every path starts with a slash, so Retrofit resolves it from the host root of the base
 * URL and drops any path segment that base URL carries.
 */
package com.evdafen.network;

import com.evdafen.base.data.HomeCategorysBean;
import com.evdafen.common.data.BaByBean;
import com.evdafen.common.data.CategoryBean;
import com.evdafen.common.data.ComplainReasonBean;
import com.evdafen.common.data.CourseLabel;
import com.evdafen.common.data.OrderBean;
import com.evdafen.common.data.OssToken;
import com.evdafen.common.data.TeacherLabelBean;
import com.evdafen.data.ACodeBean;
import com.evdafen.data.AgencyBean;
import com.evdafen.data.AgencyPpjsBean;
import com.evdafen.data.AppraiseLabel;
import com.evdafen.data.BLiveCourseBean;
import com.evdafen.data.BasicOrderBean;
import com.evdafen.data.CommentBean;
import com.evdafen.data.Course1Bean;
import com.evdafen.data.CourseBean;
import com.evdafen.data.CourseCapBean;
import com.evdafen.data.CourseTypeBean;
import com.evdafen.data.FAQBean;
import com.evdafen.data.LiveHistoryBean;
import com.evdafen.data.MyOrderBean;
import com.evdafen.data.NotCommentCourseBean;
import com.evdafen.data.NotCommentTeacherBean;
import com.evdafen.data.OrderData;
import com.evdafen.data.OrderWechatBean;
import com.evdafen.data.OrgDetailZyxm;
import com.evdafen.data.TeacherBean;
import com.evdafen.data.XkdListBean;
import com.evdafen.data.YxLiveCourseBean;
import com.evdafen.network.retrofit.BasicResponse;
import com.evdafen.network.retrofit.BodyParam;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Query arguments are encoded into the URL by Retrofit. A String argument that is null is left out
 * of the query, but int and double arguments are always sent. For that reason, callers of the
 * longer overloads must supply a value for every numeric filter.
 */
public interface IBusinessApiService {
    @GET("/api/categories")
    Observable<BasicResponse<List<CategoryBean>>> loadCourseCategoryList(@Query("all") boolean all);

    @GET("/api/user/appraise/tags")
    Observable<BasicResponse<List<CourseLabel>>> loadCommentCourseLabels(@Query("page") int page, @Query("per_page") int per_page);


    /**
     * Each map entry becomes one multipart part named by its key, and no other parameters are
     * sent. The caller must build every RequestBody, text or file, and choose its media type;
     * commentTeacher and addShoppingCart follow the same pattern.
     */
    @Multipart
    @POST("/api/user/appraise/course")
    Observable<BasicResponse> commentCourse(@PartMap Map<String, RequestBody> map);

    @GET("/api/user/appraise/teacher_tags")
    Observable<BasicResponse<List<TeacherLabelBean>>> loadCommentTeacherLabelBeans(@Query("page") double page, @Query("per_page") double per_page);

    @GET("/api/user/baby")
    Observable<BasicResponse<List<BaByBean>>> loadBabyList();

    @HTTP(method = "PUT", path = "/api/user/order/sign/up", hasBody = true)
    Observable<BasicResponse> confirmOrder(@Body OrderData orderData);

    /**
     * These DELETE calls carry no body; the id travels only in the query string.
     */
    @DELETE("/api/user/appraise/course")
    Observable<BasicResponse> deleteCourseCommentForCDN(@Query("id") String id);

    @DELETE("/api/user/baby")
    Observable<BasicResponse> deletBabyForCDN(@Query("baby_id") String baby_id);

    @DELETE("/api/user/appraise/teacher")
    Observable<BasicResponse> deleteTeacherCommentForCDN(@Query("id") String id);

    /**
     * Uses the same path and the same three parameters as loadOrderList, but each element is
     * parsed as BasicOrderBean instead of MyOrderBean.
     */
    @GET("/api/user/order/orders")
    Observable<BasicResponse<List<BasicOrderBean>>> loadWaitPayOrderList(@Query("type") int type, @Query("page") int page, @Query("per_page") int per_page);

    @POST("/api/user/account/webqrcode")
    Observable<BasicResponse> loginForScancode(@Query("uniqud") String uniqud);

    /**
     * This reply is parsed straight into HomeCategorysBean with no BasicResponse wrapper, so that
     * bean must describe the whole response.
     */
    @GET("/api/index/category")
    Observable<HomeCategorysBean> loadHomeCategorysAndBanner(@Query("cate_id") int cate_id);

    /**
     * The albums, brands and course-video calls take only agency_id, and all of them parse into a
     * list of AgencyPpjsBean.
     */
    @GET("/api/agencies/albums")
    Observable<BasicResponse<List<AgencyPpjsBean>>> loadAgencyAlbums(@Query("agency_id") String agency_id);

    @GET("/api/agencies/brands")
    Observable<BasicResponse<List<AgencyPpjsBean>>> loadAgencyPpjs(@Query("agency_id") String agency_id);

    @GET("/api/agencies/course/videos")
    Observable<BasicResponse<List<AgencyPpjsBean>>> loadCourseVideoList(@Query("agency_id") String agency_id);

    /**
     * The /api/agencies/courses path is shared with loadOrgDetailKclb, loadZskcList and
     * loadAgencyCourseList. Each method sends a different set of query parameters, and this one
     * sends location plus paging.
     */
    @GET("/api/agencies/courses")
    Observable<BasicResponse<List<CourseBean>>> loadCourseList(@Query("agency_id") String agency_id,@Query("longitude") double longitude,@Query("latitude") double latitude,@Query("page") int page,@Query("per_page") int per_page);

    /**
     * Three overloads hit the same path, and each one adds parameters to the previous one. This
     * shortest form sends only agency_id and paging.
     */
    @GET("/api/agencies/appraises")
    Observable<BasicResponse<List<CommentBean>>> loadOrgDetailComment(@Query("agency_id") String agency_id, @Query("page") int page, @Query("per_page") int per_page);

    @GET("/api/agencies/appraises")
    Observable<BasicResponse<List<CommentBean>>> loadOrgDetailComment(@Query("agency_id") String agency_id,@Query("course_id") String course_id, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * Because type, is_fixed and tag_id are ints, this overload always sends all three. With type
     * 0, is_fixed 1 and tag_id 5, for example, the URL gets type=0&is_fixed=1&tag_id=5 even when
     * only one filter matters.
     */
    @GET("/api/agencies/appraises")
    Observable<BasicResponse<List<CommentBean>>> loadOrgDetailComment(@Query("agency_id") String agency_id,@Query("course_id") String course_id, @Query("page") int page, @Query("per_page") int per_page,@Query("type") int type,@Query("is_fixed") int is_fixed,@Query("tag_id") int tag_id);

    @GET("/api/agencies/ranges")
    Observable<BasicResponse<List<OrgDetailZyxm>>> loadOrgDetailZyxm(@Query("agency_id") String agency_id);

    /**
     * limit is a String here, so it is sent exactly as the caller formats it.
     */
    @GET("/api/agencies/courses")
    Observable<BasicResponse<List<CourseBean>>> loadOrgDetailKclb(@Query("agency_id") String agency_id,@Query("limit") String limit,@Query("type") int type);

    @GET("/api/agencies/courses")
    Observable<BasicResponse<List<CourseBean>>> loadZskcList(@Query("agency_id") String agency_id,@Query("limit") String limit,@Query("type") int type,@Query("c1") String c1);

    @GET("/api/agencies/teachers")
    Observable<BasicResponse<List<TeacherBean>>> loadOrgTeacherList(@Query("agency_id") String agency_id,@Query("page") int page, @Query("per_page") int per_page);

    /**
     * Unlike the agency list calls, latitude and longitude are Strings here and latitude comes
     * first. The same holds for loadFavoriteCourseList below.
     */
    @GET("/api/user/focus/myagency")
    Observable<BasicResponse<List<AgencyBean>>> loadFavoriteOrgList(@Query("latitude") String latitude,@Query("longitude") String longitude,@Query("page") int page, @Query("per_page") int per_page);
    @GET("/api/user/focus/mycourse")
    Observable<BasicResponse<List<CourseBean>>> loadFavoriteCourseList(@Query("latitude") String latitude,@Query("longitude") String longitude,@Query("page") int page, @Query("per_page") int per_page);

    /**
     * Favoriting and unfavoriting use the same path with POST and DELETE, and the id is a query
     * parameter in both. The agency pair below works the same way.
     */
    @POST("/api/user/focus/course")
    Observable<BasicResponse> favoriteCourse(@Query("course_id") String course_id);

    @DELETE("/api/user/focus/course")
    Observable<BasicResponse> unFavoriteCourseForCDN(@Query("course_id") String course_id);

    @POST("/api/user/focus/agency")
    Observable<BasicResponse> favoriteOrg(@Query("agency_id") String agency_id);

    @DELETE("/api/user/focus/agency")
    Observable<BasicResponse> unFavoriteForCDN(@Query("agency_id") String agency_id);

    @GET("/api/user/appraise/courses")
    Observable<BasicResponse<List<NotCommentCourseBean>>> lotNotCommentCourseList(@Query("page") int page, @Query("per_page") int per_page);

    @GET("/api/user/appraise/teachers")
    Observable<BasicResponse<List<NotCommentTeacherBean>>> lotNotCommentTeacherList(@Query("page") int page, @Query("per_page") int per_page);

    @Multipart
    @POST("/api/user/appraise/teacher")
    Observable<BasicResponse> commentTeacher(@PartMap Map<String, RequestBody> map);

    /**
     * The appended text goes into the URL query rather than a body, so Retrofit percent-encodes
     * it.
     */
    @POST("/api/user/appraise/append_course")
    Observable<BasicResponse> zpCommentCourse(@Query("id") String id, @Query("append_content") String append_content);

    @POST("/api/user/appraise/append_teacher")
    Observable<BasicResponse> zpCommentTeacher(@Query("id") String id, @Query("append_content") String append_content);

    /**
     * Longitude comes before latitude in this signature, while loadCourceDetail and
     * loadCourseCommentDetail take latitude first. Both are doubles, so swapped arguments still
     * compile.
     */
    @GET("/api/agencies/detail")
    Observable<BasicResponse<AgencyBean>> loadOrgDetail(@Query("agency_id") String agency_id, @Query("longitude") double longitude, @Query("latitude") double latitude);

    /**
     * Sends the same filters as loadOrgList plus name; any of c1, c2 or c3 passed as null is
     * dropped from the query.
     */
    @GET("/api/agencies/search")
    Observable<BasicResponse<List<AgencyBean>>> searchAgency(@Query("name") String name, @Query("ord") int ord, @Query("c1") String c1, @Query("c2") String c2, @Query("c3") String c3, @Query("longitude") double longitude, @Query("latitude") double latitude, @Query("page") int page, @Query("per_page") int per_page);

    @GET("/api/agencies")
    Observable<BasicResponse<List<AgencyBean>>> loadOrgList(@Query("ord") int ord, @Query("c1") String c1, @Query("c2") String c2, @Query("c3") String c3, @Query("longitude") double longitude, @Query("latitude") double latitude, @Query("page") int page, @Query("per_page") int per_page);

    @GET("/api/agencies/courses/categories")
    Observable<BasicResponse<List<CourseTypeBean>>> loadCourseCategories(@Query("agency_id") String agency_id);

    /**
     * Unlike loadOrgDetail, the coordinates here are Strings and latitude comes first.
     */
    @GET("/api/agencies/courses/detail")
    Observable<BasicResponse<CourseBean>> loadCourceDetail(@Query("agency_id") String agency_id, @Query("course_id") String course_id, @Query("latitude") String latitude, @Query("longitude") String longitude);

    @GET("/api/agencies/appraises/category")
    Observable<BasicResponse<List<AppraiseLabel>>> loadCourseLabelList(@Query("agency_id") String agency_id, @Query("is_fixed") int is_fixed);

    @GET("/api/lives/courses")
    Observable<BasicResponse<List<YxLiveCourseBean>>> loadLiveCourse(@Query("action") String action,@Query("page") int page, @Query("per_page") int per_page);
    @GET("/api/lives/courses/back")
    Observable<BasicResponse<List<LiveHistoryBean>>> loadLiveCourseHistoryList(@Query("agency_id") String agency_id,@Query("page") int page, @Query("per_page") int per_page);

    /**
     * There are two overloads: this one sends no page or per_page parameters, and the next one
     * adds both.
     */
    @GET("/api/lives/courses/agency")
    Observable<BasicResponse<List<BLiveCourseBean>>> loadAgencyLiveCourse(@Query("agency_id") String agency_id, @Query("action") String action);
    @GET("/api/lives/courses/agency")
    Observable<BasicResponse<List<BLiveCourseBean>>> loadAgencyLiveCourse(@Query("agency_id") String agency_id, @Query("action") String action, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * Same path and parameters as loadOrderDetail; only the parsed payload type differs.
     */
    @GET("/api/user/order/orders/detail")
    Observable<BasicResponse<BasicOrderBean>> loadOrderWaitDetail(@Query("id") String id, @Query("type") int type);

    @GET("/api/user/order/orders/detail")
    Observable<BasicResponse<MyOrderBean>> loadOrderDetail(@Query("id") String id, @Query("type") int type);

    /**
     * Subscribing and unsubscribing use the same path with POST and DELETE. The payload is parsed
     * as a plain Object, so callers get no typed fields.
     */
    @POST("/api/user/lives/subscribe")
    Observable<BasicResponse<Object>> subscribe(@Query("live_course_id") String live_course_id);

    @DELETE("/api/user/lives/subscribe")
    Observable<BasicResponse<Object>> unSubscribe(@Query("live_course_id") String live_course_id);

    @GET("/api/agencies/courses")
    Observable<BasicResponse<List<CourseBean>>> loadAgencyCourseList(@Query("agency_id") String agency_id,@Query("type") int type,@Query("page") int page, @Query("per_page") int per_page);


    @GET("/api/agencies/recommend")
    Observable<BasicResponse<List<AgencyBean>>> loadRecomind(@Query("longitude") double longitude, @Query("latitude") double latitude,@Query("page") int page, @Query("per_page") int per_page);


    @GET("/api/agencies/questions")
    Observable<BasicResponse<List<FAQBean>>> loadFAQBean(@Query("agency_id") String agency_id,@Query("page") int page, @Query("per_page") int per_page);
    @GET("/api/agencies/appraises/detail")
    Observable<BasicResponse<CommentBean>> loadCourseCommentDetail(@Query("id") String id,@Query("latitude") double latitude,@Query("longitude") double longitude);

    /**
     * This overload sends only teacher_id and paging. The next overload also always sends type,
     * is_fixed and tag_id as ints.
     */
    @GET("/api/agencies/appraises/teachers")
    Observable<BasicResponse<List<CommentBean>>> loadTeacherCommentList(@Query("teacher_id") String teacher_id,@Query("page") int page,@Query("per_page") int per_page);


    @GET("/api/agencies/appraises/teachers")
    Observable<BasicResponse<List<CommentBean>>> loadTeacherCommentList(@Query("teacher_id") String teacher_id,@Query("page") int page,@Query("per_page") int per_page,@Query("type") int type,@Query("is_fixed") int is_fixed,@Query("tag_id") int tag_id);

    /**
     * Like loadCourseLabelList, is_fixed is an int and so is always present in the query.
     */
    @GET("/api/agencies/appraises/teachers/category")
    Observable<BasicResponse<List<AppraiseLabel>>> loadTeacherCommentLabelList(@Query("agency_id") String agency_id,@Query("teacher_id") String teacher_id, @Query("is_fixed") int is_fixed);


    @GET("/api/agencies/appraises/teachers/detail")
    Observable<BasicResponse<CommentBean>> loadTeacherCommentDetail(@Query("id") String id,@Query("latitude") double latitude,@Query("longitude") double longitude);

    @GET("/api/user/appraise/teachered")
    Observable<BasicResponse<List<CommentBean>>> loadTeacherCommentedList(@Query("page") int page,@Query("per_page") int per_page);

    @GET("/api/user/appraise/coursed")
    Observable<BasicResponse<List<CommentBean>>> loadCourseCommentedList(@Query("page") int page,@Query("per_page") int per_page);

    @GET("/api/agencies/teachers/detail")
    Observable<BasicResponse<TeacherBean>> loadTeacherDetail(@Query("agency_id") String agency_id,@Query("teacher_id") String teacher_id);

    @GET("/api/agencies/teacher/videos")
    Observable<BasicResponse<List<AgencyPpjsBean>>> loadTeacherVideoList(@Query("agency_id") String agency_id);

    /**
     * A POST that records an object type and id from the query string; its payload is an untyped
     * Object.
     */
    @POST("/api/user/access")
    Observable<BasicResponse<Object>> conversionRecord(@Query("obj_type") String obj_type, @Query("obj_id") String obj_id);

    /**
     * The three reason lists below all parse into the same ComplainReasonBean shape, and
     * getTkreason does too.
     */
    @GET("/api/circles/report/reasons")
    Observable<BasicResponse<List<ComplainReasonBean>>> loadJubaoList();


    @GET("/api/report/suggests")
    Observable<BasicResponse<List<ComplainReasonBean>>> loadXxjcList();

    /**
     * xxjcUpload, tousuUpload and jubaoUpload send the same four String query parameters to three
     * different paths.
     */
    @POST("/api/user/reports/suggests")
    Observable<BasicResponse> xxjcUpload(@Query("subject_id") String subject_id,@Query("subject_type") String subject_type,@Query("report_type") String report_type,@Query("report_content") String report_content);


    @GET("/api/report/complaints")
    Observable<BasicResponse<List<ComplainReasonBean>>> loadTousuReason();

    @POST("/api/user/reports/complaints")
    Observable<BasicResponse> tousuUpload(@Query("subject_id") String subject_id,@Query("subject_type") String subject_type,@Query("report_type") String report_type,@Query("report_content") String report_content);


    /**
     * All six values, including user_id, come from the caller and go out as query parameters.
     */
    @POST("/api/user/lives/report")
    Observable<BasicResponse> jubaoLive(@Query("content") String content,@Query("live_course_id") String live_course_id,@Query("type") String type,@Query("name") String name,@Query("agency_id") String agency_id,@Query("user_id") String user_id);

    @POST("/api/user/reports")
    Observable<BasicResponse> jubaoUpload(@Query("subject_id") String subject_id,@Query("subject_type") String subject_type,@Query("report_type") String report_type,@Query("report_content") String report_content);

    @GET("/api/lives/courses/plan/detail")
    Observable<BasicResponse<List<CourseCapBean>>> getPlanCourseCapList(@Query("live_course_id") String live_course_id, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * device_id is passed through as a query value together with the course id.
     */
    @GET("/api/lives/courses/living")
    Observable<BasicResponse<BLiveCourseBean>> getPlanCourseDetail(@Query("id") String id, @Query("device_id") String device_id);

    /**
     * BodyParam is serialized by the converter as the request body, and the reply's OrderBean is
     * the same type payAlipay returns.
     */
    @POST("/api/user/carts/order")
    Observable<BasicResponse<OrderBean>> createOrder(@Body BodyParam params);

    @POST("/api/user/carts")
    @Multipart
    Observable<BasicResponse> addShoppingCart(@PartMap Map<String, RequestBody> map);


    /**
     * type is an int here but a String in appraiseUnLikeForCDN. Both end up as text in the query,
     * so a like sent with type 1 is undone by passing "1".
     */
    @POST("/api/user/appraise/like")
    Observable<BasicResponse> appraiseLike(@Query("type") int type, @Query("appraise_id") String appraise_id);

    @DELETE("/api/user/appraise/like")
    Observable<BasicResponse> appraiseUnLikeForCDN(@Query("type") String type, @Query("appraise_id") String appraise_id);

    @GET("/api/user/carts")
    Observable<BasicResponse<List<XkdListBean>>> loadShoppintCartList(@Query("page") int page, @Query("per_page") int per_page);

    /**
     * cart_ids is one query value sent as given, so the caller must build any multi-id form
     * itself.
     */
    @DELETE("/api/user/carts")
    Observable<BasicResponse> deleteCarts(@Query("cart_ids") String cart_ids,@Query("type") String type);

    /**
     * Returns an OssToken for the given source, project and folder; all three are passed through
     * unchanged.
     */
    @GET("/api/upload/init")
    Observable<BasicResponse<OssToken>> loadOssSecret(@Query("source") String source, @Query("project") String project, @Query("folder") String folder);

    /**
     * The BaByBean is sent as the request body, and it is the same type that loadBabyList parses.
     */
    @POST("/api/user/baby")
    Observable<BasicResponse> addBaby(@Body BaByBean baByBean);

    @GET("/api/user/order/orders")
    Observable<BasicResponse<List<MyOrderBean>>> loadOrderList(@Query("type") int type,@Query("page") int page, @Query("per_page") int per_page);

    /**
     * The Content-Type header is fixed by the annotation, so every call to this method sends it.
     */
    @GET("/api/user/carts/buy")
    @Headers("Content-Type:application/json")
    Observable<BasicResponse<List<Course1Bean>>> buyCourseNow(@Query("course_ids") String course_ids);



    /**
     * Uses the same path that createOrder POSTs to, but with DELETE and keyed by uuid.
     */
    @DELETE("/api/user/carts/order")
    Observable<BasicResponse> cancelOrder(@Query("uuid") String uuid);

    @GET("/api/user/order/orders/getrefundreason")
    Observable<BasicResponse<List<ComplainReasonBean>>> getTkreason();


    @GET("/api/user/order/orders/qrcode")
    Observable<BasicResponse<ACodeBean>> getQCode(@Query("order_child_id") String order_child_id);

    /**
     * The refund id, type, reason type and reason text all go in the query string, so the free
     * text is percent-encoded.
     */
    @POST("/api/user/order/orders/refundapply")
    Observable<BasicResponse> startTuikuan(@Query("id") String id,@Query("refund_type") String refund_type,@Query("refund_reason_type") String refund_reason_type,@Query("refund_reason") String refund_reason);

    /**
     * payAlipay, payWechat and payWechatForString post the same three parameters to one path. Only
     * how the reply is parsed differs: OrderBean, OrderWechatBean or a raw String.
     */
    @POST("/api/user/payments")
    Observable<BasicResponse<OrderBean>> payAlipay(@Query("uuid") String uuid,@Query("payment_method_id") String payment_method_id,@Query("payment_type") String payment_type);

    @POST("/api/user/payments")
    Observable<BasicResponse<OrderWechatBean>> payWechat(@Query("uuid") String uuid,@Query("payment_method_id") String payment_method_id,@Query("payment_type") String payment_type);

    /**
     * The reply is returned as a String, so a registered converter must be able to produce one,
     * and the caller parses the body itself.
     */
    @POST("/api/user/payments")
    Observable<String> payWechatForString(@Query("uuid") String uuid, @Query("payment_method_id") String payment_method_id, @Query("payment_type") String payment_type);

}
