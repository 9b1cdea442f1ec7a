package com.evdafen.network.retrofit;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.evdafen.account.activity.LoginDialogActivity;
import com.evdafen.common.R;
import com.evdafen.network.NetConstants;
import com.evdafen.util.PreferencesUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the API services (Retrofit over OkHttp, RxJava 2 Observables, JSON through Gson).
 * The server is the string resource api_base_url, unless the preference "api_base_url" (file
 * qua.edu, see PreferencesUtils) names another one; a changed setting takes effect at the next
 * getInstance. Every request carries the stored login token as "Authorization: Bearer <token>".
 * A reply meaning "not logged in" (HTTP 401, or status_code 401 in the envelope) opens
 * LoginDialogActivity, which offers to log in again.
 */
public class RRetrofit {

    /** Preference that overrides the api_base_url resource. */
    public static final String SP_API_BASE_URL = "api_base_url";

    private static final Pattern STATUS_401 = Pattern.compile("\"status_code\"\\s*:\\s*401\\b");
    /** Envelope bytes read to look for status_code 401. */
    private static final long PEEK_LIMIT = 256 * 1024;
    /** The requests of one screen fail together; the login dialog opens once for them. */
    private static final long LOGIN_DIALOG_INTERVAL_MS = 3000;

    private static RRetrofit sInstance;

    private final Context mContext;
    private final String mBaseUrl;
    private final Retrofit mRetrofit;
    private final Retrofit mStringRetrofit;
    private long mLastLoginDialog;

    private RRetrofit(Context context, String baseUrl) {
        mContext = context;
        mBaseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new AuthInterceptor())
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Replies declared as String come back as the raw body text.
        mStringRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RRetrofit getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String baseUrl = baseUrl(app);
        if (sInstance == null || sInstance.mContext != app || !sInstance.mBaseUrl.equals(baseUrl)) {
            sInstance = new RRetrofit(app, baseUrl);
        }
        return sInstance;
    }

    /** The configured server, always ending with "/". */
    private static String baseUrl(Context context) {
        String url = PreferencesUtils.getString(context, SP_API_BASE_URL);
        if (TextUtils.isEmpty(url)) {
            url = context.getString(R.string.api_base_url);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public <T> T getApiService(Class<T> service) {
        return mRetrofit.create(service);
    }

    /** For the methods that return Observable<String> (pages and raw JSON). */
    public <T> T getApiServiceForString(Class<T> service) {
        return mStringRetrofit.create(service);
    }

    private void openLoginDialog() {
        long now = SystemClock.elapsedRealtime();
        synchronized (this) {
            if (mLastLoginDialog != 0 && now - mLastLoginDialog < LOGIN_DIALOG_INTERVAL_MS) {
                return;
            }
            mLastLoginDialog = now;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            Intent intent = new Intent(mContext, LoginDialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        });
    }

    private class AuthInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = PreferencesUtils.getString(mContext, NetConstants.SP_TOKEN);
            if (!TextUtils.isEmpty(token)) {
                request = request.newBuilder().header("Authorization", "Bearer " + token).build();
            }
            Response response = chain.proceed(request);
            if (response.code() == NetConstants.CODE_NO_AUTHO
                    || STATUS_401.matcher(response.peekBody(PEEK_LIMIT).string()).find()) {
                openLoginDialog();
            }
            return response;
        }
    }
}
