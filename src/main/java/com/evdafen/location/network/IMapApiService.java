package com.evdafen.location.network;

import com.evdafen.common.data.OssToken;
import com.evdafen.network.retrofit.BasicResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IMapApiService {
    /**
     * 获取OSS上传凭证 (e.g. folder "mapcover" for the map image of a location message)
     */
    @GET("/api/upload/init")
    Observable<BasicResponse<OssToken>> loadOssSecret(@Query("source") String source, @Query("project") String project, @Query("folder") String folder);
}
