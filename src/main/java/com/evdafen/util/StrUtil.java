/*
 * Turns agency and course addresses into display text, with a fixed placeholder when the address
 * is empty.
 */
package com.evdafen.util;

import android.content.Context;
import android.text.TextUtils;

import com.coorchice.library.SuperTextView;
import com.evdafen.data.AgencyBean;
import com.evdafen.data.CourseBean;

/**
 * Address text of agencies and courses; the distance and course-type helpers are StringUtil's.
 */
public class StrUtil {

    private static final String NO_ADDRESS = "暂无地址";

    /** The agency's address followed by its address details. */
    public static String addressDetail(AgencyBean agency) {
        // An empty main address gives the placeholder even when address_info is set; the details
        // are never shown on their own.
        if (TextUtils.isEmpty(agency.getAddress())) {
            return NO_ADDRESS;
        }
        String info = agency.getAddress_info();
        // The details are appended with no separator, e.g. "A路1号" plus "3楼" gives "A路1号3楼".
        return TextUtils.isEmpty(info) ? agency.getAddress() : agency.getAddress() + info;
    }

    public static String addressDetail(CourseBean course) {
        return TextUtils.isEmpty(course.getAddress()) ? NO_ADDRESS : course.getAddress();
    }

    /**
     * A negative (unknown) distance gives "", as in StringUtil.
     */
    public static String calDistance(double meters) {
        return StringUtil.calDistance(meters);
    }

    public static void setSuperTextCourseStyle(Context context, SuperTextView view, int type) {
        StringUtil.setSuperTextCourseStyle(context, view, type);
    }
}
