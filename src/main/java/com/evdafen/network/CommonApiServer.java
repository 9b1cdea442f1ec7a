package com.evdafen.network;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.evdafen.network.retrofit.BasicResponse;
import com.evdafen.network.retrofit.BodyParam;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rating actions shared by several screens: like and unlike a rating, and append to one's own
 * rating. Replies arrive on the main thread.
 */
public class CommonApiServer {

    /** Kind of rating of commentZhuip that is a teacher's. */
    private static final int TYPE_TEACHER = 2;

    private static final CommonApiServer INSTANCE = new CommonApiServer();

    public interface OnCallback {
        void onSuccess(BasicResponse result);

        void onError(Throwable throwable);
    }

    private CommonApiServer() {
    }

    public static CommonApiServer getInstance() {
        return INSTANCE;
    }

    /** type: the kind of rating (server's appraise type). */
    public void appraiseLike(Context context, int type, String appraiseId, OnCallback callback) {
        send(service(context).appraiseLike(type, appraiseId), callback);
    }

    /** Uses param.type and param.appraise_id. */
    public void appraiseUnLike(Context context, BodyParam param, OnCallback callback) {
        send(service(context).appraiseUnLikeForCDN(param.type, param.appraise_id), callback);
    }

    /**
     * Asks for the appended text in a dialog, then sends it: type 2 appends to a teacher rating,
     * any other type to a course rating. Cancelling sends nothing. context must be an activity.
     */
    public void commentZhuip(Context context, int type, String commentId, OnCallback callback) {
        EditText input = new EditText(context);
        input.setHint("请输入追评内容");
        input.setMinLines(3);
        new AlertDialog.Builder(context)
                .setTitle("追评")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", (dialog, which) -> {
                    String content = input.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.getInstance().showToast(context, "追评内容不能为空");
                        return;
                    }
                    IBusinessApiService service = service(context);
                    send(type == TYPE_TEACHER ? service.zpCommentTeacher(commentId, content)
                            : service.zpCommentCourse(commentId, content), callback);
                })
                .show();
    }

    private static IBusinessApiService service(Context context) {
        return RRetrofit.getInstance(context).getApiService(IBusinessApiService.class);
    }

    private static void send(Observable<BasicResponse> call, OnCallback callback) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onError);
    }
}
