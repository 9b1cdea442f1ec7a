/*
 * Collects a test subject's name, sex, birth date and contact details and posts them with
 * addTester, either blank or prefilled from a BaByBean passed as the "baby" extra. onCreate binds
 * the views and, when a baby is passed, copies it into the form. initBirthday then seeds the date
 * picker and attaches the sex listener. Picker choices and sex changes write straight into
 * mBabyInfo, while the name and contact fields are read only when commit triggers upload. A
 * successful save returns RESULT_OK to the caller and closes the page.
 */
package com.evdafen.yxtest.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.common.data.BaByBean;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.datepick.DatePickPop;
import com.evdafen.widget.progressdialog.LoadDialog;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.R2;
import com.evdafen.yxtest.network.IYxTestApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AddBabyForYxTestActivity extends BaseActivity {

    @BindView(R2.id.buy_now_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.add_baby_name)
    EditText mNameEt;
    @BindView(R2.id.add_baby_sex)
    RadioGroup mSexRg;
    @BindView(R2.id.csrq_dk)
    EditText mCsrqEt;
    @BindView(R2.id.lxrxm)
    EditText mLxrxmEt;
    @BindView(R2.id.lxdh)
    EditText mLxdhEt;

    /**
     * The object sent to the server; when editing it is replaced by the passed baby, so that
     * baby's other fields go out unchanged.
     */
    BaByBean mBabyInfo = new BaByBean();
    /**
     * Set by the sex listener, but upload sends the value held in mBabyInfo, not this field.
     */
    int sex;
    /**
     * Start date for the picker, with a 1-based month (January is 1), matching the strings that
     * onChoice builds.
     */
    int mYear, mMonth, mDay;
    /**
     * Empty until a date is known; upload rejects empty, so a new subject must pick a date, while
     * an edited one passes with its stored date.
     */
    String birthday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.add_baby_yxtest_layout);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            BaByBean baby = (BaByBean) bundle.getSerializable("baby");
            if(baby!=null){
                mBabyInfo = baby;
                // Copies the existing id into tester_id before the object is sent.
                mBabyInfo.setTester_id(baby.getId());
                // initBaby runs before initBirthday attaches the RadioGroup listener, so its
                // check() call does not fire the listener, and the sex already in mBabyInfo stays
                // as it is.
                initBaby();
                initBirthday(mBabyInfo.getBirthday());
            }else {
                initBirthday("");
            }
        } else {
            initBirthday("");
        }
        initToolbar();
    }

    private void initBaby(){
        mNameEt.setText(""+mBabyInfo.getName());
        mNameEt.setSelection(mBabyInfo.getName().length());
        // Any sex value other than 1, including an unset 0, checks sex_nv.
        if(mBabyInfo.getSex()==1){
            mSexRg.check(R.id.sex_nan);
        }else {
            mSexRg.check(R.id.sex_nv);
        }
        mCsrqEt.setText(mBabyInfo.getBirthday());
    }

    /**
     * Parses a "year-month-day" string into mYear/mMonth/mDay, for example "2019-3-7" gives 2019,
     * 3 and 7; an empty string uses today with the month shifted to 1-based, and a non-empty
     * string needs three numeric dash-separated parts or parseInt or the array index throws.
     */
    private void initBirthday(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();

        if(TextUtils.isEmpty(date)){
            mYear = cal.get(Calendar.YEAR);
            mMonth = cal.get(Calendar.MONTH) + 1;
            mDay = cal.get(Calendar.DAY_OF_MONTH);
        }else {
            String[] temp = date.split("-");
            mYear = Integer.parseInt(temp[0]);
            mMonth = Integer.parseInt(temp[1]);
            mDay = Integer.parseInt(temp[2]);
        }

        // Stored as given, so birthday stays empty for a new subject until a date is picked.
        birthday = date;

        mCsrqEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintKeyBoard();
                //时间选择器
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .asCustom(new DatePickPop(mContext, 100, mYear, mMonth, mDay, new DatePickPop.DatePickCallback() {
                            @Override
                            public void onChoice(int year, int month, int day) {
                                // No zero padding: picking 2020, 3, 5 gives "2020-3-5", which
                                // initBirthday can split back into numbers.
                                String date = year + "-" + month + "-" + day;
                                birthday = date;
                                mBabyInfo.setBirthday(date);
                                mCsrqEt.setText(date);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }))
                        .show();

            }
        });

        // Only the two known ids change mBabyInfo; sex_nan maps to 1 and sex_nv to 2.
        mSexRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.sex_nan) {
                    //性别：1：男2女
                    mBabyInfo.setSex(1);
                    sex = 1;
                } else if (id == R.id.sex_nv) {
                    //性别：1：男2女
                    sex = 2;
                    mBabyInfo.setSex(2);
                }
            }
        });
    }


    @OnClick(R2.id.commit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.commit) {
            upload();
        }
    }

    private void upload() {
        String name = mNameEt.getText().toString();
        String lxrName = mLxrxmEt.getText().toString();
        String lxrTel = mLxdhEt.getText().toString();
        // The name and a birth date are required. Contact name and phone are sent as typed, even if empty.
        if (TextUtils.isEmpty(name)) {
            showToast("请填写受测人姓名");
            return;
        }
        if (TextUtils.isEmpty(birthday)) {
            showToast("请选择出生日期");
            return;
        }
        mBabyInfo.setName(name);
        mBabyInfo.setContact(lxrName);
        mBabyInfo.setPhone(lxrTel);

        // The loading dialog is shown before subscribing, and both the success and error callbacks
        // dismiss it.
        IYxTestApiService mService = RRetrofit.getInstance(this).getApiService(IYxTestApiService.class);
        LoadDialog.show(this);
        // The request runs on a new thread, and results come back on the main thread because the
        // callbacks touch views and call finish.
        mService.addTester(mBabyInfo).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(this);
                    if (result.getStatus_code() == 200) {
                        ToastUtil.getInstance().showImageSuccessToast(getApplicationContext(), "保存成功");
                        // Without this call the caller would see the default RESULT_CANCELED.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast("保存失败：" + result.getMessage());
                    }
                }, e -> {
                    showToast("网络异常，稍后再试~");
                    LoadDialog.dismiss(this);
                });
    }

    protected void initToolbar() {
        // Leaves without setResult, so the caller receives RESULT_CANCELED.
        mToolbar.setNavigationOnClickListener(view -> finish());
    }
}
