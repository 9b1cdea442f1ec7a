/*
 * Shows a form that creates or edits one baby record and submits it to the server. onCreate may
 * receive a BaByBean under the "baby" extra; if it does, the fields are filled from it and the
 * date picker is seeded from its birthday. The date picker callback and the sex radio group write
 * straight into mBabyInfo, and upload copies the text fields into the same bean before sending it
 * with addBaby. On status 200 the bean is returned to the caller with RESULT_OK, two EventBus
 * events are posted, and the screen finishes.
 */
package com.evdafen.account.activity;

import android.content.Intent;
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
import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.account.network.IAccountApiService;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.common.data.BaByBean;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.network.NetConstants;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.datepick.DatePickPop;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class AddBabyActivity extends BaseSwipeBackActivity {
  @BindView(R2.id.buy_now_toolbar)
  Toolbar mToolbar;
  @BindView(R2.id.add_baby_name)
  EditText mNameEt;
  @BindView(R2.id.add_baby_sex)
  RadioGroup mSexRg;
  @BindView(R2.id.csrq_dk)
  EditText mCsrqEt;

  /**
   * The bean that upload sends; when editing it is replaced by the passed-in bean, so its id and
   * any untouched fields go out unchanged.
   */
  BaByBean mBabyInfo = new BaByBean();
  @BindView(R2.id.lxrxm)
  EditText mLxrxmEt;
  @BindView(R2.id.lxdh)
  EditText mLxdhEt;

  /**
   * Initial date for the picker, with a 1-based month. They are set only in initBirthday and are
   * not updated when the user picks a date.
   */
  int mYear, mMonth, mDay;
  /**
   * Read only by upload's check that a date is present; the submitted value comes from mBabyInfo.
   */
  String birthday;
  int sex = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handleStatusBar();
    setContentView(R.layout.add_baby_layout);
    ButterKnife.bind(this);
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      BaByBean baby = (BaByBean) bundle.getSerializable("baby");
      if (baby != null) {
        mBabyInfo = baby;
        // Copies the bean's id into its baby_id field before the bean is ever sent.
        mBabyInfo.setBaby_id(baby.getId());
        // initBaby runs before initBirthday installs the radio listener, so its mSexRg.check call
        // does not go through the listener and the bean's sex stays as loaded.
        initBaby();
        initBirthday(mBabyInfo.getBirthday());
      }
      else
        initBirthday("");
    }
    else
      initBirthday("");
    initToolbar();
  }

  private void initBaby() {
    // setSelection below puts the cursor after the loaded name.
    mNameEt.setText("" + mBabyInfo.getName());
    mNameEt.setSelection(mBabyInfo.getName().length());
    // Sex 1 and 2 map to the two radio buttons; any other value leaves the group unchecked.
    if (mBabyInfo.getSex() == 1) {
      mSexRg.check(R.id.sex_nan);
    }
    else if (mBabyInfo.getSex() == 2) {
      mSexRg.check(R.id.sex_nv);
    }
    mCsrqEt.setText(mBabyInfo.getBirthday());
    mLxrxmEt.setText(mBabyInfo.getContact());
    mLxdhEt.setText(mBabyInfo.getPhone());
  }

  private void initBirthday(String date) {
    SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
    Calendar ca = Calendar.getInstance();
    if (TextUtils.isEmpty(date)) {
      mYear = ca.get(Calendar.YEAR);
      mMonth = ca.get(Calendar.MONTH) + 1;
      mDay = ca.get(Calendar.DAY_OF_MONTH);
    }
    else {
      // Expects three dash-separated numbers such as "2021-3-7", which gives 2021, 3 and 7.
      // parseInt throws NumberFormatException on any other shape.
      String[] dateParts = date.split("-");
      mYear = Integer.parseInt(dateParts[0]);
      mMonth = Integer.parseInt(dateParts[1]);
      mDay = Integer.parseInt(dateParts[2]);
    }
    // birthday starts as the stored date, or empty for a new baby, so upload requires a date to
    // be picked. The value actually submitted is mBabyInfo's birthday, not this field.
    birthday = date;
    mCsrqEt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hintKeyBoard();
        new XPopup.Builder(mContext).hasShadowBg(true).
                asCustom(
                        new DatePickPop(mContext,
                                100, mYear, mMonth, mDay, new DatePickPop.DatePickCallback() {
                          @Override
                          public void onChoice(int year, int month, int day) {
                            // There is no zero padding, so 2021, 3, 7 becomes "2021-3-7", which
                            // initBirthday's split can parse back.
                            String bri = year + "-" + month + "-" + day;
                            birthday = bri;
                            mBabyInfo.setBirthday(bri);
                            mCsrqEt.setText(bri);
                          }

                          @Override
                          public void onCancel() {

                          }
                        })
                ).show();
      }
    });
    mSexRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the radio ids back to the same 1 and 2 codes that initBaby reads.
        if (checkedId == R.id.sex_nan) {
          mBabyInfo.setSex(1);
          sex = 1;
        }
        else if (checkedId == R.id.sex_nv) {
          sex = 2;
          mBabyInfo.setSex(2);
        }
      }
    });
  }


  @OnClick({R2.id.commit})
  public void onViewClicked(View view) {
    if (view.getId() == R.id.commit) {
      upload();
    }
  }

  private void upload() {
    String name = mNameEt.getText().toString();
    String lxrName = mLxrxmEt.getText().toString();//联系人姓名
    String lxrTel = mLxdhEt.getText().toString();//联系人电话
    // The name is checked first, then the birthday. The contact fields may be left empty.
    if (TextUtils.isEmpty(name)) {
      ToastUtil.getInstance().showToast(getApplicationContext(), "请填写宝宝姓名");
      return;
    }
    if (TextUtils.isEmpty(birthday)) {
      ToastUtil.getInstance().showToast(getApplicationContext(), "请选择出生日期");
      return;
    }
    mBabyInfo.setName(name);
    mBabyInfo.setContact(lxrName);
    mBabyInfo.setPhone(lxrTel);
    // The request runs on a new thread, and the result is handled on the main thread, where the
    // toast and finish calls need to run.
    IAccountApiService service = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
    LoadDialog.show(this);
    service.addBaby(mBabyInfo).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
              LoadDialog.dismiss(AddBabyActivity.this);
              // On success the caller receives "isadd" as true and the updated bean under "baby".
              // The refresh and add-success events are posted before finish.
              if (result.getStatus_code() == 200) {
                ToastUtil.getInstance().showImageSuccessToast(getApplicationContext(), "添加成功");
                Intent intent = new Intent();
                intent.putExtra("isadd", true);
                intent.putExtra("baby", mBabyInfo);
                setResult(RESULT_OK, intent);
                EventBus.getDefault().post(new MessageEvent<String>(EventCode.CODE_REFRESH_BABYINFO, ""));
                EventBus.getDefault().post(new MessageEvent<String>(EventCode.CODE_ADDBABY_SUCCESS, ""));
                finish();
              } else if (result.getStatus_code() != NetConstants.CODE_NO_AUTHO) {
                ToastUtil.getInstance().showToast(getApplicationContext(),"提交失败："+ result.getMessage());
              }
            }, e -> {
              // A transport error keeps the form open so the user can retry.
              ToastUtil.getInstance().showToast(getApplicationContext(), "网络异常，稍后再试~");
              LoadDialog.dismiss(this);
            });
  }

  protected void initToolbar() {
    // Finishing without setResult gives the caller RESULT_CANCELED, so it does not reload.
    mToolbar.setNavigationOnClickListener((v) -> finish());
  }
}
