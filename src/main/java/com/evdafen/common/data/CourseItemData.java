/*
 * Serializable holder of an int resid plus title and content text, all set only by the
 * constructor.
 */
package com.evdafen.common.data;

import java.io.Serializable;

public class CourseItemData implements Serializable{
    public int resid;
    public String title;
    public String content;
    public CourseItemData(int resid,String title,String content)
    {
        this.resid = resid;
        this.title = title;
        this.content = content;
    }
}
