/*
 * Serializable record of an int type with image and video URLs; ImageLoader passes only imgUrl to
 * Glide.
 */
package com.evdafen.common.data;

import java.io.Serializable;

/**
 * Description:图片详情信息
 */
public class MediaImageInfo implements Serializable {
    public int type;
    public String imgUrl;
    public String videoUrl;
    public MediaImageInfo(int type,String imgUrl,String videoUrl)
    {
        this.type = type;
        this.imgUrl = imgUrl;
        this.videoUrl = videoUrl;
    }
}
