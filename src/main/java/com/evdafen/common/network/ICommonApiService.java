/*
 * Declares the Retrofit GET endpoints for shared lookup data: course categories, report reasons,
 * hot search words, the user's children, course and teacher comment tags, the account detail and
 * an MQTT token. Each call returns an RxJava Observable of BasicResponse wrapping the payload, and
 * no request is sent until subscription. Paged calls pass page and per_page as query parameters.
 */
package com.evdafen.common.network;

import com.evdafen.common.data.AccountData;
import com.evdafen.common.data.BaByBean;
import com.evdafen.common.data.CategoryBean;
import com.evdafen.common.data.ComplainReasonBean;
import com.evdafen.common.data.CourseLabel;
import com.evdafen.common.data.HotSearchBean;
import com.evdafen.common.data.MqttData;
import com.evdafen.common.data.TeacherLabelBean;
import com.evdafen.network.retrofit.BasicResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation. Each path starts with a slash, so it resolves from the host
 * root of the base URL and drops any path segment there. The teacher-tag paging values are
 * doubles, so page 1 goes out as 1.0.
 */
public interface ICommonApiService {
    //课程分类
    @GET("/api/categories")
    Observable<BasicResponse<List<CategoryBean>>> loadCourseCategoryList(@Query("all") boolean load_all);

     //投诉原因列表
     @GET("/api/circles/report/reasons")
     Observable<BasicResponse<List<ComplainReasonBean>>> loadJubaoList();

   //圈子热门搜索词
   @GET("/api/circles/search/hots")
   Observable<BasicResponse<List<HotSearchBean>>> loadDjdzs();

    //首页搜索关键词
    @GET("/api/search/keyword")
    Observable<BasicResponse<List<HotSearchBean>>> loadHomeDjdzs();

   //获取宝贝列表
   @GET("/api/user/baby")
   Observable<BasicResponse<List<BaByBean>>> loadBabyList();

   //获取评价标签 课程
   @GET("/api/user/appraise/tags")
   Observable<BasicResponse<List<CourseLabel>>> loadCommentCourseLabels(
           @Query("page") int page, @Query("per_page")int per_page);

   //获取评价标签 老师
   @GET("/api/user/appraise/teacher_tags")
   Observable<BasicResponse<List<TeacherLabelBean>>> loadCommentTeacherLabelBeans(
           @Query("page") double page, @Query("per_page") double per_page);


   //获取用户详情
   @GET("/api/user")
   Observable<BasicResponse<AccountData>> loadAccountDetail();

      //获取MQTT token
   @GET("/api/mqtt/apply/token")
   Observable<BasicResponse<MqttData>>  getMqttToken();
}
