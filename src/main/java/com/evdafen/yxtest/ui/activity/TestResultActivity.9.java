package com.evdafen.yxtest.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.edu.widget.ExpendTableLayout;
import com.evdafen.edu.widget.YxTableLayout;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.widget.progressdialog.LoadDialog;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.data.F02;
import com.evdafen.yxtest.network.IYxTestApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TestResultActivity extends BaseActivity {
    private int mEduId;
    BasePopupView mPopView;
    BasePopupView mErrorPopView;

    public class WaitingPop extends CenterPopupView {

        public WaitingPop(Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.yxzc_para_dia;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
        }
    }

    /**
     * C05的解析结果
     */
    private void setC05Item(int type, TextView titleTv, ImageView imageView) {
        // A type outside 1–4 leaves the text, color and icon as they were.
        if (type == 1) {
            titleTv.setText("正常");
            titleTv.setTextColor(Color.parseColor("#FF15CBA7"));
            imageView.setImageResource(R.mipmap.icon_akjskla);
        } else if (type == 2) {
            titleTv.setText("整合稍弱");
            titleTv.setTextColor(Color.parseColor("#FF2E59FF"));
            imageView.setImageResource(R.mipmap.icon_blue_a);
        } else if (type == 3) {
            titleTv.setText("需要强化");
            titleTv.setTextColor(Color.parseColor("#FFFFD05D"));
            imageView.setImageResource(R.mipmap.icon_ajd);
        } else if (type == 4) {
            titleTv.setText("疑似障碍");
            titleTv.setTextColor(Color.parseColor("#FFFF4D50"));
            imageView.setImageResource(R.mipmap.icon_aljd);
        }
    }

    /**
     * ty的解析结果
     */
    private void setTyA01Item(int type, TextView titleTv, ImageView imageView) {
        // Same mapping as setC05Item except the first two labels; a type outside 1–4 changes
        // nothing.
        if (type == 1) {
            titleTv.setText("统合正常");
            titleTv.setTextColor(Color.parseColor("#FF15CBA7"));
            imageView.setImageResource(R.mipmap.icon_akjskla);
        } else if (type == 2) {
            titleTv.setText("统合稍弱");
            titleTv.setTextColor(Color.parseColor("#FF2E59FF"));
            imageView.setImageResource(R.mipmap.icon_blue_a);
        } else if (type == 3) {
            titleTv.setText("需要强化");
            titleTv.setTextColor(Color.parseColor("#FFFFD05D"));
            imageView.setImageResource(R.mipmap.icon_ajd);
        } else if (type == 4) {
            titleTv.setText("疑似障碍");
            titleTv.setTextColor(Color.parseColor("#FFFF4D50"));
            imageView.setImageResource(R.mipmap.icon_aljd);
        }
    }

    /**
     * 加载C05的测试结果
     */
    private void loadDataForC05() {
        // The request runs on a new thread and the result is handled on the main thread, so the
        // handler can touch views. A failure is only logged and the screen stays empty.
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .loadDataForC05(mEduId + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        result -> handleDataForC05(result),
                        e -> printLog("获取数据失败loadDataForC05(): " + e.toString())
                );
    }

    /**
     * 加载F02的测试结果
     */
    private void loadDataForF02() {
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .loadDataForF02(mEduId + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        result -> handleF02Data(result),
                        e -> printLog("获取数据失败loadDataForF02(): " + e.toString())
                );
    }

    /**
     * Fills the F02 report from the response and enables sharing. Each term's content becomes one
     * expandable row, titled by its position.
     */
    private void handleF02Data(F02 data) {
        YxTableLayout tableLayout = findViewById(R.id.yx_table);
        ImageButton shareIb = findViewById(R.id.share);
        TextView shareTv = findViewById(R.id.amazy_share);
        NestedScrollView scrollView = findViewById(R.id.scrollview);
        List<YxTableLayout.DataItem> list = new ArrayList<>();
        list.add(new YxTableLayout.DataItem("A1", "常被往事所困扰，心里时常会有负面的感受而呈现出自我焦虑的状态;"));
        list.add(new YxTableLayout.DataItem("A2", "缺乏被爱与被关怀；环境适应度欠佳;"));
        list.add(new YxTableLayout.DataItem("A3", "心理基本需求呈现欠佳的状态，容易因自我价值感的低下而产生自信心不足的现象;"));
        list.add(new YxTableLayout.DataItem("A4", "容易因挫折而感到焦虑不安，现实环境因素会为心里带来较大的不安感与压迫感;"));
        list.add(new YxTableLayout.DataItem("A5", "安全感缺乏，内心感到不安定，性格上较为谨慎和倔强;"));
        list.add(new YxTableLayout.DataItem("A6", "人际互动中好恶分明，容易在人际互动中产生误解;"));
        list.add(new YxTableLayout.DataItem("A7", "心理基本需求呈现出欠佳的状况，导致自身安全感匮乏，自信心不足，进而形成自我保护;"));
        tableLayout.setData(list, Color.parseColor("#FFFBF1"), -1);
        // The A1–A7 table above is filled even without parse info, but the share buttons only get
        // click handlers when parse info is present.
        if (data.getData() != null && data.getData().getParse_info() != null) {
            TextView textView = findViewById(R.id.dd);
            TextView gxxm = findViewById(R.id.gxxm);
            // Appending "" turns a null value into the text "null" instead of passing null to
            // setText.
            textView.setText(data.getData().getParse_info().getLight_text() + "");
            ImageView iconIm = findViewById(R.id.icon_src);
            gxxm.setText(data.getData().getParse_info().getSubject() + "");
            Glide.with(mContext).load(data.getData().getParse_info().getFull_light_url() + "!ys-0").into(iconIm);
            if (data.getData().getParse_info().getTerms() != null) {
                List<ExpendTableLayout.DataItem> list1 = new ArrayList<>();
                for (int i = 0; i < data.getData().getParse_info().getTerms().size(); i++) {
                    String[] titles = new String[]{"潜意识中的性格倾向", "潜在欲求", "心理基本需求程度", "行动倾向", "人际交互", "社会环境适应度", "协调度", "决断力"};
                    // Empty entries mean the first and third rows carry no description.
                    String[] titles1 = new String[]{"", "潜藏在内心的欲望及需求", "", "面对现实情境时的行为动机及抉择", "潜意识中对人际关系的想法", "对社会的关心度及适应度", "在环境中处理问题时所展现的协调能力及灵活性度", "对周遭人、事、物的对应方式"};
                    ExpendTableLayout.DataItem item = new ExpendTableLayout.DataItem();
                    // Both title arrays have eight entries, so the index wraps: a ninth term (i =
                    // 8) gets the first title again, and the tenth the second.
                    item.title = titles[i % titles.length];
                    item.desc = titles1[i % titles1.length];
                    item.value1 = data.getData().getParse_info().getTerms().get(i).getContent() + "";
                    list1.add(item);
                }
                ExpendTableLayout expendTableLayout = findViewById(R.id.expend_table);
                expendTableLayout.setDataOnKey(list1, true);
            }
            shareIb.setOnClickListener(e -> {
                handleShare(scrollView);
            });
            shareTv.setOnClickListener(view -> {
                sharePmCode();
            });
        }

    }

    /**
     * 显示等待弹窗并启动倒计时
     */
    private void handleParase() {
        // The popup cannot be closed by tapping outside; confirmResult dismisses it once the
        // status is 3 or 4.
        mPopView = new XPopup.Builder(mContext)
                .dismissOnTouchOutside(false)
                .asCustom(new WaitingPop(this))
                .show();
        mCountDownTimer.start();
    }

    /**
     * 检查测试结果
     */
    private void confirmResult() {
        IYxTestApiService service = RRetrofit.getInstance(this).getApiService(IYxTestApiService.class);
        service.checkYxTestResult(mEduId + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                result -> {
                    LoadDialog.dismiss(this);
                    // A non-200 code, null data or any status other than 3 or 4 changes nothing
                    // here, so the waiting popup and timer keep running.
                    if (result.getStatus_code() == 200 && result.getData() != null) {
                        int status = result.getData().getStatus();
                        // 状态3和4结束等待，4时额外提示报告异常
                        if (status == 3 || status == 4) {
                            mCountDownTimer.cancel();
                            // Cancel first so the timer cannot fire its own finish later; onFinish
                            // is then called directly so the end-of-wait work still runs once.
                            mCountDownTimer.onFinish();
                            if (mPopView != null) {
                                mPopView.dismiss();
                            }
                            if (status == 4) {
                                mErrorPopView = new XPopup.Builder(mContext)
                                        .dismissOnTouchOutside(false)
                                        .asCustom(new ReportErrorPop(this))
                                        .show();
                            }
                            // This also runs for status 4, so the report loads behind the error
                            // popup.
                            loadData();
                        }
                    }
                },
                e -> {
                    showToast("网络异常，稍后再试~");
                    LoadDialog.dismiss(this);
                }
        );
    }

}
