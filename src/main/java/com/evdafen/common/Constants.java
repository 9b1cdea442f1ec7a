package com.evdafen.common;

import com.evdafen.network.NetConstants;

/**
 * Description: shared-preference keys used across the app.
 */
public class Constants {
    /**
     * Login token; the same key RRetrofit reads when it adds the token to requests.
     */
    public static final String SP_TOKEN = NetConstants.SP_TOKEN;
    public static final String SP_EXPIRES_IN = "qua.edu.expires_in";
    public static final String SP_IM_TOKEN = "qua.edu.im_token";
    public static final String SP_IM_CONTACTID = "qua.edu.im_contactid";
    public static final String SP_ISLOGIN = "qua.edu.is_login";
    /**
     * The signed-in account as JSON.
     */
    public static final String SP_KEY_ACCOUNT = "qua.edu.account";
    public static final String SP_KEY_USERID = "qua.edu.user_id";
    public static final String SP_KEY_HOME_CATEGORY = "qua.edu.home_category";
    public static final String SP_KEY_PINDAO_CATEGORY = "qua.edu.pindao_category";
    /**
     * Whether the stored token has expired.
     */
    public static final String SP_KEY_IS_TOKEN_GQ = "qua.edu.is_token_gq";
    public static final String SP_KEY_PRICE = "qua.edu.price";
    public static final String SP_KEY_QUES = "qua.edu.ques";
    public static final String SP_KEY_SEARCH_HISTORY = "qua.edu.search_history";
    public static final String SP_KEY_SEARCH_HISTORY_QUANZI = "qua.edu.search_history_quanzi";
    public static final String SP_KEY_TESTAGE = "qua.edu.test_age";
}
