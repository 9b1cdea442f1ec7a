package com.evdafen.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.coorchice.library.SuperTextView;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Text formatting: prices, distances, coloured spans, and the course-type label.
 */
public class StringUtil {

    /** Option letters of the assessment questions: 0 → "A", 1 → "B", … */
    public static final Map<Integer, String> mapWords = new HashMap<>();
    /**
     * Badge of an image option, by option value: "label_#RRGGBB" (label text, then its colour).
     * No option value has a badge in this version, so it is empty.
     */
    public static final Map<String, String> mapColors = new HashMap<>();

    static {
        for (int i = 0; i < 26; i++) {
            mapWords.put(i, String.valueOf((char) ('A' + i)));
        }
    }

    /** 32 lower-case hex digits of the MD5 of the UTF-8 text. */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A distance in metres as text: "850m", "1.3km"; a negative distance (unknown) gives "".
     */
    public static String calDistance(double meters) {
        if (meters < 0) {
            return "";
        }
        if (meters < 1000) {
            return (int) meters + "m";
        }
        return String.format(Locale.US, "%.1fkm", meters / 1000);
    }

    /**
     * A price without trailing zeros: "12.00" → "12", "12.50" → "12.5". Text that is not a number
     * comes back unchanged (null as "").
     */
    public static String strConvert(String price) {
        if (TextUtils.isEmpty(price)) {
            return price == null ? "" : price;
        }
        try {
            return new BigDecimal(price.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /** The value rounded half-up to the given decimals, e.g. (49.9f, 2) → "49.90". */
    public static String floatToString(float value, int decimals) {
        return new BigDecimal(Float.toString(value)).setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** True when the text is a JSON object or array. */
    public static boolean isJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            Object value = JSON.parse(text);
            return value instanceof JSONObject || value instanceof JSONArray;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The content with the characters start..end-1 in the colour (clamped to the text). */
    public static SpannableString convertColorSpan(String content, int color, int start, int end) {
        SpannableString span = new SpannableString(content);
        int from = Math.max(0, Math.min(start, content.length()));
        int to = Math.max(from, Math.min(end, content.length()));
        span.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** The content with every occurrence of the keyword in the colour. */
    public static SpannableString getHighLightKeyWord(int color, String content, String keyword) {
        return highLight(new SpannableString(content), color, content, keyword);
    }

    /**
     * Like getHighLightKeyWord, but adds the highlight to an earlier result (null starts from the
     * content), so several keywords can be coloured in turn.
     */
    public static SpannableString getHighLightKeyWordForCertify(SpannableString span, int color, String content, String keyword) {
        return highLight(span == null ? new SpannableString(content) : span, color, content, keyword);
    }

    /** Shows the text in the view with the part equal to colored in the colour. */
    public static void setSpannColorText(int color, String text, String colored, TextView view) {
        view.setText(highLight(new SpannableString(text), color, text, colored));
    }

    /** Course-type label: 1 "试听课" (trial), 2 "正式课" (regular); other types are left as they are. */
    public static void setSuperTextCourseStyle(Context context, SuperTextView view, int type) {
        int color;
        if (type == 1) {
            view.setText("试听课");
            color = Color.parseColor("#FFB321");
        } else if (type == 2) {
            view.setText("正式课");
            color = Color.parseColor("#F8432C");
        } else {
            return;
        }
        view.setTextColor(color);
        view.setStrokeColor(color);
        view.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    private static SpannableString highLight(SpannableString span, int color, String content, String keyword) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(keyword)) {
            return span;
        }
        int index = content.indexOf(keyword);
        while (index >= 0 && index + keyword.length() <= span.length()) {
            span.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = content.indexOf(keyword, index + keyword.length());
        }
        return span;
    }
}
