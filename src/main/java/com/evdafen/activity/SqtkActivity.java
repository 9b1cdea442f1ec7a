/*
 * Collects a refund request for the order id passed in the intent extras. When the extras are
 * present, loadJbly fetches the refund reasons and adds one checkbox per reason. Tapping a reason
 * clears all boxes, checks that one and stores its title in reasoin, so exactly one reason is
 * selected. Submitting needs a chosen reason, then sends the id, "3", the reason and the typed
 * text. On status 200 it posts CODE_ORDER_LIST on EventBus and closes the screen.
 */
package com.evdafen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdafen.base.activity.BaseActivity;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.common.data.ComplainReasonBean;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ViewUtil;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName: SqtkActivity
 * @Description: 申请退款
 */
public class SqtkActivity extends BaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.input_et)
    EditText mInputEt;
    @BindView(R2.id.text_show)
    TextView mShowTv;
    @BindView(R2.id.jbly_con)
    LinearLayout mJblyCon;

    public static final String COMPLAIN_TYPE = "comp_type";
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.sqtk_tiezi_layout);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(v -> finish());
        findViewById(R.id.btn_cancel).setOnClickListener(v -> finish());

        ViewUtil.addEditTextWatcher(mInputEt, mShowTv, 200);
        init();
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        // Without extras no reasons are loaded, so reasoin stays null and every submit stops at
        // the reason check.
        if (bundle != null) {
            mId = bundle.getString("id");
            loadJbly();
        }
    }

    @OnClick({R2.id.btn_submit})
    public void onViewClicked() {
        if (TextUtils.isEmpty(reasoin)) {
            showToast("请至少选择一个退款理由");
            return;
        }
        tuikuanUpload();
    }

    /**
     * Set only by a reason checkbox click; null until then.
     */
    String reasoin;

    /**
     * 提交退款申请
     */
    private void tuikuanUpload(){
        // The loading dialog is dismissed on both the success and error paths of the request
        // below.
        LoadDialog.show(this);
        String content = mInputEt.getText().toString();
        RRetrofit.getInstance(SqtkActivity.this)
                .getApiService(IBusinessApiService.class)
                .startTuikuan(mId, "3", reasoin, content)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(SqtkActivity.this);
                    if (result != null && result.getStatus_code() == 200) {
                        showToast("退款申请已提交，正在审核中.");
                        // Notifies EventBus subscribers of CODE_ORDER_LIST, with an empty payload,
                        // before this screen closes.
                        EventBus.getDefault().post(new MessageEvent<String>(EventCode.CODE_ORDER_LIST, ""));
                        finish();
                    } else {
                        // A non-200 status shows the server's message after the failure text.
                        showToast("申请退款失败：" + result.getMessage());
                    }
                }, throwable -> {
                    LoadDialog.dismiss(SqtkActivity.this);
                    showToast("网络异常，稍后再试");
                    printLog("我关注的圈子列表获取失败: " + throwable.toString());
                });
    }

    public void loadJbly() {
        RRetrofit.getInstance(this).getApiService(IBusinessApiService.class)
                .getTkreason()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null result, a non-200 status or an empty list adds no rows, leaving
                    // nothing to select.
                    if (result != null && result.getStatus_code() == 200) {
                        if (result.getData() != null && result.getData().size() > 0) {
                            LayoutInflater inflater = LayoutInflater.from(this);
                            for (ComplainReasonBean bean : result.getData()) {
                                View view = inflater.inflate(R.layout.item_jb_ly, null);
                                final CheckBox checkBox = view.findViewById(R.id.item_jb_check);
                                checkBox.setText(bean.getTitle());
                                // A CheckBox toggles itself before its click listener runs, so
                                // clearing every box and then checking this one keeps it checked
                                // even if it was already checked. For example, with A checked,
                                // tapping B leaves only B checked and reasoin set to "B".
                                checkBox.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        changeState();
                                        // A null title is stored as the string "null", which
                                        // passes the empty check on submit.
                                        reasoin = bean.getTitle() + "";
                                        checkBox.setChecked(true);
                                    }
                                });
                                mJblyCon.addView(view);
                            }

                        }

                    }

                }, throwable -> {
                    showToast("网络异常，稍后再试");
                    printLog("我关注的圈子列表获取失败: " + throwable.toString());
                });
    }

    /**
     * Unchecks the box in every row of mJblyCon. Each row must contain item_jb_check, as the rows
     * built in loadJbly do.
     */
    final void changeState() {
        if (mJblyCon.getChildCount() > 0) {
            for (int i = 0; i < mJblyCon.getChildCount(); i++) {
                View view = mJblyCon.getChildAt(i);
                CheckBox cb = view.findViewById(R.id.item_jb_check);
                cb.setChecked(false);
            }
        }
    }


}
