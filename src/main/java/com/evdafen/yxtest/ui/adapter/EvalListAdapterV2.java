/*
 * Fills rows of a RecyclerView list of evaluation records, inflating one row layout for each
 * holder. Each holder writes into its row the start time, the answered and reported counts, the
 * payment label, and either the child's sex and age or an age-level title. The time comes from a
 * seconds timestamp string formatted as local date and time. The counts come from scanning the
 * record's item list. Tapping the look view opens a popup dialog built from the record.
 */
package com.evdafen.yxtest.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.common.data.BirthBean;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.data.EvalColBean;
import com.evdafen.yxtest.data.EvalItemBean;
import com.evdafen.yxtest.widget.DialogYxTestPop;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EvalListAdapterV2 extends BaseRecyclerViewAdapter<EvalColBean> {
    /**
     * This Activity is used both to inflate rows and to build the popup.
     */
    Activity mContext;

    public EvalListAdapterV2(Activity context) {
        this.mContext = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating against parent with attachToRoot false gives the row layout params from the
        // list without adding it; RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.item_evl_child_v2, parent, false);
        return new EvalListAdapterV2.ViewHolder(view);
    }

    //计算婴幼儿年纪
    private String convStr(BirthBean bithBean) {
        // Builds the age text from the year and month parts: y=2, m=3 gives 今天已经2岁3月啦; y=2, m=0
        // gives 今天已经2岁啦; y=0, m=5 gives 今天已经5月啦; and y=0, m=0 gives 还没有满月哦. A null bean yields an
        // empty string.
        if (bithBean != null) {
            StringBuilder sb = new StringBuilder("今天已经");
            if (bithBean.getY() != 0) {
                sb.append(bithBean.getY() + "岁");
                if (bithBean.getM() != 0) {
                    sb.append(bithBean.getM() + "月啦");
                } else {
                    // The partly built text is discarded and rebuilt so that the year is followed
                    // directly by 啦 with no month.
                    sb = new StringBuilder();
                    sb.append("今天已经" + bithBean.getY() + "岁啦");
                }
            } else {
                if (bithBean.getM() == 0) {
                    sb = new StringBuilder();
                    sb.append("还没有满月哦");
                } else {
                    sb.append(bithBean.getM() + "月啦");
                }
            }
            return sb.toString();
        }
        return "";
    }

    class ViewHolder extends BaseRecyclerViewHolder<EvalColBean> {
        @BindView(R.id.kscpsj)
        TextView mKscpsjTv;
        @BindView(R.id.cp_name)
        TextView mCpNameTv;
        @BindView(R.id.ttjd_item)
        TextView mCpjdTv;
        @BindView(R.id.bgfs_item)
        TextView mBgNumTv;
        @BindView(R.id.age_info_is)
        TextView mBabyInfoTv;
        @BindView(R.id.look_goto)
        SuperTextView mLookTv;
        @BindView(R.id.pay_state)
        TextView mStateTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(EvalColBean data, int position) {
            // created_at is parsed as whole seconds, so a non-numeric value makes stampToDate
            // throw here.
            mKscpsjTv.setText("开始测试时间：" + stampToDate(data.getCreated_at()));
            // Index 0 of hadDne is the answered count and index 1 the reported count, so three
            // items with two answered show 2/3.
            mCpjdTv.setText(hadDne(data)[0] + "/" + data.getItem().size());
            mBgNumTv.setText(hadDne(data)[1] + "");
            // Only payment status 3 counts as paid; every other value shows the unpaid label in a
            // different colour.
            if (data.getPayment_status() == 3) {
                mStateTv.setText("已支付");
                mStateTv.setTextColor(Color.parseColor("#FFFF5C40"));
            } else {
                mStateTv.setText("未支付");
                mStateTv.setTextColor(Color.parseColor("#ff3486ff"));
            }

            // Type 1 records show the sex and age line, the record name and the payment label.
            // Other types hide both views and show the age level's title instead. Both branches
            // set visibility because holders are reused across rows.
            if (data.getType() == 1) {
                String str = convStr(data.getBirth());
                mBabyInfoTv.setVisibility(View.VISIBLE);
                mBabyInfoTv.setText(data.getSex_text() + " | " + str);
                mCpNameTv.setText("" + data.getName());
                mStateTv.setVisibility(View.VISIBLE);
            } else {
                mBabyInfoTv.setVisibility(View.GONE);
                mStateTv.setVisibility(View.GONE);
                mCpNameTv.setText("" + data.getAge_level().getTitle());
            }

            // The listener is replaced on every bind, so a reused holder opens the dialog for the
            // record it currently shows.
            mLookTv.setOnClickListener(e -> {
                showDialog(data);
            });
        }

        /**
         * Counts items with answer status 3 into num[0] and report status 3 into num[1]; a null
         * record or empty list returns {0, 0}. Example: items with (answer, report) of (3,3),
         * (3,1) and (1,1) give {2, 1}.
         */
        private int[] hadDne(EvalColBean data) {
            int[] num = new int[2];
            if (data != null && data.getItem().size() > 0) {
                for (EvalItemBean item : data.getItem()) {
                    if (item.getAns_status() == 3) {
                        //回答完成。
                        num[0]++;
                    }
                    if (item.getReport_status() == 3) {
                        //报告完成
                        num[1]++;
                    }
                }
            }
            return num;
        }

    }

    /**
     * Multiplies the seconds value by 1000 to get the milliseconds Date expects, so "90" becomes
     * 90000 ms. The result is formatted in the default time zone. A null or non-numeric string
     * throws NumberFormatException.
     */
    public static String stampToDate(String stampstr) {
        //stamp为10位时间戳即秒
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long stamp = new Long(stampstr);
        long lt = stamp * 1000;
        Date date = new Date(lt);
        return simpleDateFormat.format(date);
    }

    private void showDialog(EvalColBean data) {

        // XPopup shows a DialogYxTestPop built for this record; both callbacks are empty, so
        // confirming or cancelling leaves the list unchanged.
        new XPopup.Builder(mContext)
                .asCustom(new DialogYxTestPop(mContext, data, new DialogYxTestPop.OnDialogClickCallback() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                    }
                })).show();

    }

}
