/*
 * Holds lookup tables shared by the app, here one map from an API reply's status_code to the
 * message shown for it.
 */
package com.evdafen.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: codes shared across the app.
 */
public class ConstantCode {

    /**
     * Messages shown for the status_code of an API reply.
     */
    public static class NetWorkResponseCode {
        /**
         * Read-only: put throws UnsupportedOperationException, and get returns null for a code not
         * listed, such as 418, so callers need their own fallback message.
         */
        public static final Map<Integer, String> codeResponse;

        static {
            Map<Integer, String> map = new HashMap<>();
            map.put(200, "请求成功");
            map.put(400, "请求参数错误");
            map.put(401, "登录已失效，请重新登录");
            map.put(403, "没有访问权限");
            map.put(404, "请求的内容不存在");
            map.put(422, "提交的数据有误");
            map.put(429, "请求过于频繁，请稍后再试");
            map.put(500, "服务器内部错误");
            map.put(502, "网关错误");
            map.put(503, "服务暂不可用");
            map.put(504, "网关超时");
            codeResponse = Collections.unmodifiableMap(map);
        }
    }
}
