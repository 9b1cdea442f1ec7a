/*
 * Declares the Retrofit endpoints for account features: phone and third-party login, profile
 * editing, upload credentials, lessons and timetables, assets and withdrawals, promotion records,
 * babies, feedback, device info, and binding of third-party accounts. Each method returns an
 * RxJava Observable of BasicResponse. Callers get an implementation from a Retrofit instance and
 * pick their own schedulers. Most parameters travel in the query string, even for POST and DELETE.
 * Only a few calls send a serialized @Body, a form field or multipart parts.
 */
package com.evdafen.account.network;

import com.evdafen.account.data.BabyQRcodeBean;
import com.evdafen.account.data.EndCetiBean;
import com.evdafen.account.data.RecHistoryData;
import com.evdafen.account.data.SetPasswordData;
import com.evdafen.account.data.SubsLiveCourseBean;
import com.evdafen.account.data.TiePhoneData;
import com.evdafen.account.data.TimeTableBean;
import com.evdafen.account.data.TimeTableCourseBean;
import com.evdafen.account.data.TxData;
import com.evdafen.account.data.UserAsstesData;
import com.evdafen.account.data.UserBean;
import com.evdafen.account.data.UserData;
import com.evdafen.common.data.AccountData;
import com.evdafen.common.data.AppVersionBean;
import com.evdafen.common.data.BaByBean;
import com.evdafen.common.data.OssToken;
import com.evdafen.common.data.PromoData;
import com.evdafen.common.data.TokenBean;
import com.evdafen.network.retrofit.BasicResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface IAccountApiService {

    @FormUrlEncoded
    @POST("/api/login")
    Observable<BasicResponse<UserBean>> login(@Query("mobile") String phone, @Field("password") String password, @Query("code") String smsCode, @Query("type") int type);

    /**
     * Sends the phone, SMS code and third-party credentials as query parameters, and gets back the
     * same UserBean shape as login.
     */
    @POST("/api/oauth/bind")
    Observable<BasicResponse<UserBean>> bindTel(@Query("mobile") String phone, @Query("code") String smsCode, @Query("login_type") String loginType, @Query("access_token") String accessToken, @Query("openid") String openid, @Query("unionid") String unionid);


    /**
     * Uses raw BasicResponse with no type argument, so the data payload is not typed for the
     * caller.
     */
    @POST("/api/login/code")
    Observable<BasicResponse> requestLoginSmsCode(@Query("mobile") String phone);

    @POST("/api/oauth/login")
    Observable<BasicResponse<UserBean>> loginThird(@Query("login_type") String loginType, @Query("access_token") String accessToken, @Query("openid") String openid);

    @GET("/api/user")
    Observable<BasicResponse<AccountData>> loadAccountDetail();

    @GET("/api/upload/init")
    Observable<BasicResponse<OssToken>> loadOssSecret(@Query("source") String source, @Query("project") String project, @Query("folder") String folder);

    /**
     * editProfile, editProfileRegister and the AccountData overload of editProfile all PUT to
     * /api/user. They differ only in which object is serialized as the body.
     */
    @HTTP(hasBody = true, method = "PUT", path = "/api/user")
    Observable<BasicResponse> editProfile(@Body UserData userData);

    @HTTP(hasBody = true, method = "PUT", path = "/api/user")
    Observable<BasicResponse> editProfileRegister(@Body UserData userData);

    @HTTP(hasBody = true, method = "PUT", path = "/api/user")
    Observable<BasicResponse> editProfile(@Body AccountData user);

    @GET("/api/user/lessons")
    Observable<BasicResponse<TimeTableBean>> getMyTableCourseList(@Query("start_date") String startDate, @Query("end_date") String endDate);

    /**
     * Same path as the overload above, plus a tid query parameter. The other overload leaves tid
     * out of the URL entirely.
     */
    @GET("/api/user/lessons")
    Observable<BasicResponse<TimeTableBean>> getMyTableCourseList(@Query("tid") int tid, @Query("start_date") String startDate, @Query("end_date") String endDate);

    @GET("/api/user/lessons/courses")
    Observable<BasicResponse<List<TimeTableCourseBean>>> getTableCourseList(@Query("st") int st);

    /**
     * Adds a page parameter. The one-argument overload sends no page at all, leaving the default
     * to the server.
     */
    @GET("/api/user/lessons/courses")
    Observable<BasicResponse<List<TimeTableCourseBean>>> getTableCourseList(@Query("st") int st, @Query("page") int page);

    @POST("/api/user/lessons/sign")
    Observable<BasicResponse<Object>> signCourse(@Query("id") int id);

    @GET("/api/user/assets")
    Observable<BasicResponse<UserAsstesData>> loadUserAsstes();

    /**
     * Paged with page and per_page. For example, page 2 with pageLimit 20 sends
     * page=2&per_page=20.
     */
    @GET("/api/user/withdraws")
    Observable<BasicResponse<List<TxData>>> loadTxHistorts(@Query("page") int page, @Query("per_page") int pageLimit);

    /**
     * The amount is a String and is placed in the query unchanged, so callers control its
     * formatting.
     */
    @POST("/api/user/withdraws")
    Observable<BasicResponse<Object>> startTxMonery(@Query("account") String account, @Query("name") String name, @Query("amount") String txMonery);

    //获取我的邀请码
    @GET("/api/user/promots/code")
    Observable<BasicResponse<PromoData>> loadMyPromo();

    @GET("/api/user/promots")
    Observable<BasicResponse<List<RecHistoryData>>> loadPromoList(@Query("page") int page, @Query("per_page") int pageLimit);

    /**
     * Each map entry becomes one multipart part named by its key. Callers build the RequestBody
     * values, and each one carries its own media type.
     */
    @Multipart
    @POST("/api/enter")
    Observable<BasicResponse> orgJoined(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("/api/feedback")
    Observable<BasicResponse> uploadFeedback(@PartMap Map<String, RequestBody> params);

    /**
     * The baby id is passed as a String query parameter. The reply carries a BabyQRcodeBean.
     */
    @GET("/api/user/baby/code")
    Observable<BasicResponse<BabyQRcodeBean>> getQCode(@Query("baby_id") String babyId);

    @GET("/api/user/baby")
    Observable<BasicResponse<List<BaByBean>>> loadBabyList();

    @POST("/api/user/baby")
    Observable<BasicResponse> addBaby(@Body BaByBean baByBean);

    @GET("/api/user/lives/subscribes")
    Observable<BasicResponse<List<SubsLiveCourseBean>>> loadSubsLiveCourse(@Query("action")String action, @Query("page") int page, @Query("per_page") int pageLimit);

    @GET("/api/user/lessons/certs/detail")
    Observable<BasicResponse<EndCetiBean>> getEndDetail(@Query("id") int id);

    @GET("/api/app/version")
    Observable<BasicResponse<AppVersionBean>> checkUpdate(@Query("type") int type);

    /**
     * Sends the TiePhoneData body as a PUT to the same path that verfiPhoneCode POSTs to with
     * query parameters.
     */
    @HTTP(hasBody = true,method = "PUT",path = "/api/user/account/mobile")
    Observable<BasicResponse> tiePhone(@Body TiePhoneData tiePhoneData);

    /**
     * Returns a TokenBean in the response data, unlike tiePhone, which returns an untyped
     * response.
     */
    @POST("/api/user/account/mobile")
    Observable<BasicResponse<TokenBean>> verfiPhoneCode(@Query("mobile") String mobile, @Query("code") String code);

    @HTTP(hasBody = true,method = "PUT",path = "/api/user/account/password")
    Observable<BasicResponse> setPassword(@Body SetPasswordData setPasswordData);

    /**
     * All five device fields are query strings.
     */
    @POST("/api/device/info")
    Observable<BasicResponse> uploadMobileInfo(@Query("mac_addr") String macAddr, @Query("from_device_id") String fromDeviceId, @Query("from_client_type") String fromClientType,@Query("device_type")String deviceType,@Query("system_type") String systemType);

    /**
     * 绑定第三方账号
     * @param loginType 平台
     */
    @POST("/api/user/account/bind")
    Observable<BasicResponse> bingAccount(@Query("login_type") String loginType,
                                          @Query("access_token") String token,
                                          @Query("openid") String openid,
                                          @Query("unionid") String unionid);

    /**
     * 解绑第三方账号
     * @param loginType 平台
     */
    @DELETE("/api/user/account/solve")
    Observable<BasicResponse> unBingAccount(@Query("login_type") String loginType);

    /**
     * Shares the /api/user/baby path with loadBabyList (GET) and addBaby (POST), and selects the
     * baby by the baby_id query parameter.
     */
    @DELETE("/api/user/baby")
    Observable<BasicResponse> deletBaby(@Query("baby_id") String baby_id);

}
