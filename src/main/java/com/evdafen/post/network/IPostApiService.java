/*
 * Declares the Retrofit HTTP endpoints for circles and their posts: paged lists, searches,
 * details, comments and replies, like and follow toggles, deletions, an OSS upload credential call
 * and a multipart publish call. Every method returns an RxJava Observable of BasicResponse, so a
 * request is sent only when a caller subscribes, and the body is parsed into the declared data
 * type. Some paths back more than one method: /api/circles/search/results serves three searches
 * that differ only in which query parameters they send and which list type the body is parsed
 * into, and /api/circles/hots is parsed as either HotSearchQuanziBean or QuanziBean.
 * UploadDataService calls loadOssSecret first, uploads files with the returned token, and only
 * then calls addTiezi.
 */
package com.evdafen.post.network;

import com.evdafen.common.data.HotSearchBean;
import com.evdafen.common.data.HotSearchQuanziBean;
import com.evdafen.common.data.OssToken;
import com.evdafen.common.data.QuanziBean;
import com.evdafen.network.retrofit.BasicResponse;
import com.evdafen.post.data.CircleTieziBean;
import com.evdafen.post.data.QuanziDetailBean;
import com.evdafen.post.data.SearchQuanziBean;
import com.evdafen.post.data.StatusBean;
import com.evdafen.post.data.TieziCommentBean;
import com.evdafen.post.data.TieziRepyBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface IPostApiService {

    /**
     * 热门圈子列表
     */
    @GET("/api/circles/hots")
    Observable<BasicResponse<List<HotSearchQuanziBean>>> loadHotSearchCircleList(@Query("page") int page, @Query("per_page") int per_pge);

    /**
     * 热门圈子列表
     */
    @GET("/api/circles/hots")
    Observable<BasicResponse<List<QuanziBean>>> loadHotCircleList(@Query("page") int page, @Query("per_page") int per_pge);

    /**
     * 获取我关注的圈子列表
     */
    @GET("/api/user/circles/focus")
    Observable<BasicResponse<List<QuanziBean>>> myFocusQuanziList(@Query("page") int page, @Query("per_page") int per_page);

    /**
     * 推荐圈子列表
     */
    @GET("/api/circles/recommend")
    Observable<BasicResponse<List<SearchQuanziBean>>> searchForRecomindQuanzi(@Query("page") int page, @Query("per_page") int per_page);

    /**
     * 搜索圈子
     */
    @GET("/api/circles/search/results")
    Observable<BasicResponse<List<SearchQuanziBean>>> searchForQuanzi(@Query("type") String type, @Query("keyword") String keyword,@Query("page") int page,@Query("per_page") int per_page);

    /**
     * 搜索圈子 （直接进行关键字搜索的接口）
     */
    @GET("/api/circles/search")
    Observable<BasicResponse<List<QuanziBean>>> choiceSearchQuanzi(@Query("name") String name, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * 搜索全部圈子
     */
    @GET("/api/circles/search/results")
    Observable<BasicResponse<List<SearchQuanziBean>>> searchForAllQuanzi(@Query("page") int page, @Query("per_page") int per_page);

    /**
     * 搜索帖子
     */
    @GET("/api/circles/search/results")
    Observable<BasicResponse<List<CircleTieziBean>>> searchForTiezi(@Query("type") String type, @Query("keyword") String keyword, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * 查询圈子详情
     */
    @GET("/api/circles/detail")
    Observable<BasicResponse<QuanziDetailBean>> loadQuanziDetail(@Query("circle_id") String circle_id);

    /**
     * 查询圈子帖子列表
     */
    @GET("/api/circles/posts/hots")
    Observable<BasicResponse<List<CircleTieziBean>>> loadCircleHotList(@Query("circle_id") String circle_id, @Query("page") int page, @Query("per_page") int per_page);
    /**
     * Newest-first counterpart of loadCircleHotList, with the same circle_id, page and per_page
     * parameters and the same CircleTieziBean list; only the path differs. For example, circle
     * "7", page 2 and per_page 10 produce
     * /api/circles/posts/newest?circle_id=7&page=2&per_page=10.
     */
    @GET("/api/circles/posts/newest")
    Observable<BasicResponse<List<CircleTieziBean>>> loadCircleLastList(@Query("circle_id") String circle_id,@Query("page") int page,@Query("per_page") int per_page);

    /**
     * Takes no arguments, so it sends a bare GET with no paging and returns a single list. The
     * paged loadCircleTieziSbkkList below reads a sibling path, and both parse into the same
     * CircleTieziBean type that ordinary posts use.
     */
    @GET("/api/circles/gg/tops")
    Observable<BasicResponse<List<CircleTieziBean>>> loadCircleTieziSbkkTops();

    /**
     * 查询圈子帖子广告列表
     */
    @GET("/api/circles/gg")
    Observable<BasicResponse<List<CircleTieziBean>>> loadCircleTieziSbkkList(@Query("page") int page, @Query("per_page") int per_page);
    /**
     * 热搜列表
     */
    @GET("/api/circles/search/hots")
    Observable<BasicResponse<List<HotSearchBean>>> loadDjdzs();
    /**
     * 查看圈子帖子详情
     */
    @GET("/api/circles/posts/detail")
    Observable<BasicResponse<CircleTieziBean>> loadCircleTzDetail(@Query("circle_id") String circle_id, @Query("post_id") String post_id);
    /**
     * 查看我的圈子帖子详情
     */
    @GET("/api/user/circles/posts/detail")
    Observable<BasicResponse<CircleTieziBean>> loadCircleMyTzDetail(@Query("circle_id") String circle_id, @Query("post_id") String post_id);
    /**
     * 查看圈子帖子评论列表
     */
    @GET("/api/circles/posts/comments")
    Observable<BasicResponse<List<TieziCommentBean>>> loadTieziCommenList(@Query("post_id") String post_id, @Query("page") int page, @Query("per_page") int per_page);
    /**
     * 查看帖子评论回复列表
     */
    @GET("/api/circles/posts/comments/replies")
    Observable<BasicResponse<List<TieziCommentBean.RepliesBean>>> loadTieziCommenReplyList(@Query("post_id") String post_id, @Query("comment_id") String comment_id, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * 关注/取消关注圈子
     */
    @POST("/api/user/circles/focus")
    Observable<BasicResponse<StatusBean>> favoriteCircle(@Query("circle_id") String circle_id);
    /**
     * 点赞圈子帖子
     */
    @POST("/api/user/circles/posts/like")
    Observable<BasicResponse<StatusBean>> likeCircle(@Query("post_id") String post_id);
    /**
     * 点赞评论
     */
    @POST("/api/user/circles/posts/comments/like")
    Observable<BasicResponse<StatusBean>> likeComment(@Query("comment_id") String comment_id);
    /**
     * 点赞评论回复
     */
    @POST("/api/user/circles/posts/comments/replies/like")
    Observable<BasicResponse<StatusBean>> likeCommentRept(@Query("reply_id") String reply_id);
    /**
     * 收藏/取消收藏帖子
     */
    @POST("/api/user/circles/posts/favorite")
    Observable<BasicResponse<StatusBean>> favoriteTiezi(@Query("post_id") String post_id);

    /**
     * 我收藏的帖子列表
     */
    @GET("/api/user/circles/posts/favorite")
    Observable<BasicResponse<List<CircleTieziBean>>> loadFavoritePostList(@Query("page") int page, @Query("per_page") int per_page);

    /**
     * 我关注的圈子的帖子列表
     */
    @GET("/api/user/circles/posts/focus")
    Observable<BasicResponse<List<CircleTieziBean>>> loadMyCircleTieziList(@Query("page") int page, @Query("per_page") int per_page);
    /**
     * 我发布的帖子列表
     */
    @GET("/api/user/circles/posts")
    Observable<BasicResponse<List<CircleTieziBean>>> loadCircleWdfbList(@Query("page") int page, @Query("per_page") int per_page);

    /**
     * 评论帖子
     */
    @POST("/api/user/circles/posts/comments")
    Observable<BasicResponse<TieziCommentBean>> commentTiezi(@Query("post_id") String post_id, @Query("comment_content") String comment_content);

    /**
     * 回复评论
     */
    @POST("/api/user/circles/posts/comments/replies")
    Observable<BasicResponse<TieziCommentBean.RepliesBean>> replyComment(@Query("post_id") String post_id, @Query("comment_id") String comment_id, @Query("reply_id") String reply_id, @Query("comment_content") String comment_content);
    /**
     * 删除帖子
     */
    @DELETE("/api/user/circles/posts")
    Observable<BasicResponse> deleteTiezi(@Query("post_id") String post_id);
    /**
     * Sends exactly the same request as deleteTiezi above, with the same verb, path and post_id
     * parameter, so choosing between them changes nothing on the wire. Like the other delete calls
     * it declares a raw BasicResponse with no type argument, so a caller has no typed data to read
     * and works from the status code and message.
     */
    @DELETE("/api/user/circles/posts")
    Observable<BasicResponse> deleteTieziForCDN(@Query("post_id") String post_id);
    /**
     * 删除评论
     */
    @DELETE("/api/user/circles/posts/comments")
    Observable<BasicResponse> delteCommentForCDN(@Query("comment_id") String comment_id, @Query("post_id") String post_id);
    /**
     * 删除帖子的评论回复
     */
    @DELETE("/api/user/circles/posts/comments/replies")
    Observable<BasicResponse> deleteCommentRepyForCDN(@Query("reply_id") String reply_id, @Query("post_id") String post_id, @Query("comment_id") String comment_id);
    /**
     * 获取我的回复列表
     */
    @GET("/api/user/circles/posts/comments/replies")
    Observable<BasicResponse<List<TieziRepyBean>>> loadMyRepyList(@Query("page") int page, @Query("per_page") int per_page);
    /**
     * 获取OSS上传凭证
     */
    @GET("/api/upload/init")
    Observable<BasicResponse<OssToken>> loadOssSecret(@Query("source") String source, @Query("project") String project, @Query("folder") String folder);

    /**
     * 上传帖子
     */
    @Multipart
    @POST("/api/user/circles/publish")
    Observable<BasicResponse> addTiezi(@PartMap Map<String, RequestBody> paramsMap);
}
