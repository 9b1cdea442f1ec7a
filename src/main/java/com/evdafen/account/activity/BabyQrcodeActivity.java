/*
 * Shows a QR code for one of the user's babies with that baby's name and age, and lets the user
 * switch babies or add one. loadBabyList fetches the list into babys. handleState switches the
 * layout and the choice button between add and select modes. setBabyInfo fills in the name and age
 * and calls loadQcode for the chosen baby. BottomPopView lists the babies in a bottom sheet and
 * passes a tapped one back to setBabyInfo, and the activity stays registered with EventBus from
 * onCreate to onDestroy so it can reload the list when a baby is added.
 */
package com.evdafen.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.account.network.IAccountApiService;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.common.data.BaByBean;
import com.evdafen.common.data.BirthBean;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.BitmapUtil;
import com.evdafen.util.LogUtil;
import com.evdafen.util.ViewUtil;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 宝宝二维码
 */
public class BabyQrcodeActivity extends BaseSwipeBackActivity {
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.baby_nameod)
    TextView mBabyNameTv;
    @BindView(R2.id.month_baby)
    TextView mBabyAgeTv;
    @BindView(R2.id.qrcode_img)
    ImageView mQrcodeIv;
    @BindView(R2.id.choice_baby)
    TextView mAddBabyTv;
    @BindView(R2.id.add_babyiund)
    View mNoBabyView;
    @BindView(R2.id.choice_babyaaa)
    View mHadView;
    /**
     * Last loaded list, or null when the server returned none; handleState and the popup both read
     * it.
     */
    List<BaByBean> babys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.baby_qrcode_layout);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        mToolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        loadBabyList();
    }

    private void loadBabyList() {
        LoadDialog.show(this);
        IAccountApiService accountApi = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        accountApi.loadBabyList().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(this);
                    // On success with a non-empty list, the first baby is shown by default.
                    if (result.getStatus_code() == 200) {
                        if (result.getData() != null && result.getData().size() > 0) {
                            babys = result.getData();
                            handleState();
                            setBabyInfo(babys.get(0));
                        } else {
                            babys = null;
                            handleState();
                        }
                    } else {
                        // On a non-200 status babys keeps its previous value, so the layout
                        // reflects the last successful load.
                        handleState();
                    }
                }, err -> {
                    // On error the views are left as they were.
                    LoadDialog.dismiss(this);
                });
    }

    private void handleState() {
        mAddBabyTv.setVisibility(View.VISIBLE);
        if (babys == null || babys.size() == 0) {
            mAddBabyTv.setText("添加宝宝");
            ViewUtil.changeDrawable(mAddBabyTv, R.mipmap.icon_raid, this, 0);
            mHadView.setVisibility(View.GONE);
            mNoBabyView.setVisibility(View.VISIBLE);
            // setOnClickListener replaces any earlier listener, so each call leaves only the
            // action for the current mode.
            mAddBabyTv.setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, AddBabyActivity.class));
            });
        } else {
            mHadView.setVisibility(View.VISIBLE);
            mNoBabyView.setVisibility(View.GONE);
            mAddBabyTv.setText("选择宝宝");
            ViewUtil.changeDrawable(mAddBabyTv, R.mipmap.change_co, this, 0);
            mAddBabyTv.setOnClickListener(v -> {
                // A new popup is built from the current list on every tap.
                new XPopup.Builder(mContext).hasShadowBg(true).asCustom(new BottomPopView(babys, mContext)).show();
            });
        }
    }

    private void setBabyInfo(BaByBean baby) {
       LogUtil.e("BABY", JSON.toJSONString(baby));
        mBabyNameTv.setText("" + baby.getName());
        BirthBean bithBean = baby.getBirth();
        // The QR request starts before the age text is built, and its result arrives later on the
        // main thread.
        loadQcode(baby);

        // Age text by case: Y=1, M=3 gives "1岁3个月"; Y=1, M=0 gives "1岁"; Y=0, M=5 gives "5月"; Y=0,
        // M=0 gives "还没有满月". With no birth data the previous text stays.
        if (bithBean != null) {
            StringBuilder sb = new StringBuilder("");
            if (bithBean.getY() != 0) {
                sb.append((bithBean.getY() + "岁"));
                if (bithBean.getM() != 0) {
                    sb.append(bithBean.getM() + "个月");
                } else {
                    sb = new StringBuilder();
                    sb.append((bithBean.getY() + "岁"));
                }
            } else {
                if (bithBean.getM() == 0) {
                    sb = new StringBuilder();
                    sb.append("还没有满月");
                } else {
                    sb.append((bithBean.getM() + "月"));
                }
            }
            mBabyAgeTv.setText(sb.toString());
        }
    }

    private void loadQcode(BaByBean baby) {
        IAccountApiService accountApi = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        accountApi.getQCode("" + baby.getId()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers
                .mainThread())
                .subscribe(res -> {
                    LoadDialog.dismiss(this);
                    // A null response or null data leaves the previous QR image in place.
                    if (res != null && res.getData() != null) {
                        // The data-URI prefix text is stripped so that only the encoded image
                        // reaches BitmapUtil.base64ToBitmap.
                        String sourse = res.getData().getUri().replaceAll("data:image/png;base64", "");
                        mQrcodeIv.setImageBitmap(BitmapUtil.base64ToBitmap(sourse));
                    }
                }, err -> {
                    LoadDialog.dismiss(this);
                });
    }

    /**
     * Bottom sheet listing the given babies as tappable items plus an add-baby entry; as an inner
     * class it calls the activity's setBabyInfo directly.
     */
    private class BottomPopView extends BottomPopupView {
        List<BaByBean> datas;

        public BottomPopView(List<BaByBean> datas, Context context) {
            super(context);
            this.datas = datas;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.choise_baby_layout;
        }


        @Override
        protected void onCreate() {
            super.onCreate();
            ImageButton close = findViewById(R.id.close);
            LinearLayout flexboxLayout = findViewById(R.id.flexbox_layout_root);
            TextView title = findViewById(R.id.title);
            title.setText("报名信息");
            TextView addBaby = findViewById(R.id.add_babyinfo);
            close.setOnClickListener(v -> {
                dismiss();
            });
            addBaby.setOnClickListener(v -> {
                BabyQrcodeActivity.this.mContext.startActivity(new Intent(BabyQrcodeActivity.this.mContext,
                        AddBabyActivity.class));
                dismiss();
            });
            // Each item's listener captures its own bean, so a tap shows exactly that baby and
            // closes the sheet.
            for (int i = 0; i < datas.size(); i++) {
                View view = View.inflate(BabyQrcodeActivity.this.mContext, R.layout.item_baby_ka, null);
                BaByBean bean = datas.get(i);
                TextView chip = view.findViewById(R.id.item_call_tv);
                chip.setText("" + bean.getName());
                flexboxLayout.addView(view);
                view.setOnClickListener(v -> {
                    setBabyInfo(bean);
                    dismiss();
                });
            }
        }

        @Override
        protected int getMaxHeight() {
            // Caps the sheet at 65% of the window height, for example 1300 px on a 2000 px window.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getCode()) {
            // Only add-baby success is handled; it reloads the list so the new baby appears, which
            // can also switch the layout into select mode.
            case EventCode.CODE_ADDBABY_SUCCESS:
                loadBabyList();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
