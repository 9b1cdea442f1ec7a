/*
 * Declares Retrofit endpoints for live courses: room info, agency details, subscribing and
 * unsubscribing, lottery info and refreshing play URLs. Each call returns an RxJava Observable
 * that emits a BasicResponse wrapping a typed payload. Every argument is sent as a query
 * parameter, even for POST and DELETE.
 */
package com.evdafen.live.network;

import com.evdafen.live.data.AgencyDataBean;
import com.evdafen.live.data.LiveRefreshUrl;
import com.evdafen.live.data.LiveRoomBean;
import com.evdafen.live.data.LuckyData;
import com.evdafen.network.retrofit.BasicResponse;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ILiveApiService {
    @GET("/api/lives/courses/living")
    Observable<BasicResponse<LiveRoomBean>> loadRoomInfo(
            @Query("id") String id,
            @Query("live_type") String live_type,
            @Query("mode") String mode,
            @Query("device_id") String deviceId);

    /**
     * The coordinates are sent as their decimal string forms.
     */
    @GET("/api/agencies/detail")
    Observable<BasicResponse<AgencyDataBean>> loadOrgDetail(
            @Query("agency_id") String agency_id,
            @Query("longitude") double longitude,
            @Query("latitude") double latitude);


    /**
     * Subscribe and unSubscribe use the same path and differ only in HTTP method.
     */
    @POST("/api/user/lives/subscribe")
    Observable<BasicResponse<Object>> subscribe(@Query(value = "live_course_id") String id);

    @DELETE("/api/user/lives/subscribe")
    Observable<BasicResponse<Object>> unSubscribe(@Query(value = "live_course_id") String id);

    @GET("/api/lives/courses/lottery")
    Observable<BasicResponse<LuckyData>> loadLotterInfo(@Query(value = "id") String id);

    /**
     * Takes the same id, type and mode as loadRoomInfo but no device id.
     */
    @GET("/api/lives/courses/living/refresh")
    Observable<BasicResponse<LiveRefreshUrl>> refreshPlayUrl(
            @Query("id") String id,
            @Query("live_type") String live_type,
            @Query("mode") String mode);
}
