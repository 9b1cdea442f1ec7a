package com.evdafen.yxtest.data;

/**
 * The result of a v2 question group (TestItemBean.QgroupBean.result): the blurred report preview
 * shown before paying.
 */
public class StaticImageBean {

    private String mask_img;

    public String getMask_img() {
        return mask_img;
    }
}
