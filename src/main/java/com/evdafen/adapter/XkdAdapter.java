/*
 * Shows a course selection list grouped by agency: each row holds the agency's check box and name,
 * plus one inflated child row per course with its own check box, texts, prices and cover. Check
 * states are kept by key in checkStatus, the live CheckBox objects in checkBoxHashMap, and the
 * chosen courses in mSelectData; addAll clears all three and recounts the boxes. Toggling an
 * agency box cascades to its courses, and toggling a course box recomputes the agency box and the
 * overall all-checked state before notifying OnCheckChangeListener, with flag stopping that agency
 * update from cascading back. setSelectAll applies a bulk choice, and isEnable makes later binds
 * follow it until a course box is toggled.
 */
package com.evdafen.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.evdafen.activity.AgencyDetailActivity;
import com.evdafen.activity.CourseDetailActivity;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.business.R;
import com.evdafen.data.Course1Bean;
import com.evdafen.data.XkdListBean;
import com.evdafen.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选课单课程信息
 */
public class XkdAdapter extends BaseRecyclerViewAdapter<XkdListBean> {
    private Map<Integer, Boolean> checkStatus = new HashMap<>();//用来存放CheckBox的选中状态，true为选中,false为没有选中
    /**
     * Holds the CheckBox of every bound row: agency boxes under their adapter position, course
     * boxes under position * OFFSET + 10000 + course index, the same keys checkStatus uses.
     */
    private Map<Integer, CheckBox> checkBoxHashMap = new HashMap<>();
    private OnCheckChangeListener mListener;
    /**
     * Set to 1 by a course box just before it changes its agency box, so the agency listener
     * records the new state without pushing it back to the courses; that listener then resets it
     * to 0.
     */
    private int flag = 0;
    /**
     * Courses currently checked; the same list object is returned by getSelectDatas and passed to
     * onDataCallback.
     */
    private List<Course1Bean> mSelectData = new ArrayList<>();
    Context mContext;
    /**
     * While true, each bind forces the check boxes to isSelectAll; setSelectAll turns it on and
     * any course box toggle turns it off.
     */
    boolean isEnable = false;
    private boolean isSelectAll = false;//是否被全选
    /**
     * Number of check boxes the data needs, one per agency plus one per course, compared with
     * checkBoxHashMap's size to tell whether every row has been bound.
     */
    int totalCheckSize = 0;

    public XkdAdapter(Context context, OnCheckChangeListener listener) {
        this.mListener = listener;
        mContext = context;
    }

    @Override
    public void addAll(List<XkdListBean> data) {
        super.addAll(data);
        //重置计数后统计复选框数量，随后重置选中状态
        totalCheckSize = 0;
        // Example: two agencies with 3 and 2 courses give 2 + 3 + 2 = 7. Each group's course list
        // is iterated directly, so it must not be null here.
        for (XkdListBean data1 : getData()) {
            totalCheckSize++;
            for (Course1Bean bean : data1.getCourses()) {
                totalCheckSize++;
            }
        }
        // Old keys refer to the previous data's positions, so states, boxes and selection all
        // start empty again.
        checkStatus.clear();
        checkBoxHashMap.clear();
        mSelectData.clear();
    }

    /**
     * Spacing between the key ranges of different agencies' courses: agency 2, course 1 maps to 2
     * * 10000 + 10000 + 1 = 30001.
     */
    private final int OFFSET = 10000;
    //全选

    public void setSelectAll(boolean isAll) {
        isSelectAll = isAll;
        isEnable = true;
        //根据上游传来的值决定如何全选
        if (isAll) {
            // Rebuilds the selection from every course in the data, so courses whose rows were
            // never bound are included too.
            mSelectData.clear();
            for (XkdListBean data : getData()) {
                for (Course1Bean cource : data.getCourses()) {
                    mSelectData.add(cource);
                }
            }
        } else {
            mSelectData.clear();
        }
        //设置界面全选中或者全部反选
        for (Map.Entry<Integer, CheckBox> entry : checkBoxHashMap.entrySet()) {
            // Only boxes already bound are in the map; rows bound later pick up the choice through
            // isEnable. Each setChecked runs that box's listener, which updates checkStatus and
            // mSelectData and can cascade from agency to courses.
            entry.getValue().setChecked(isAll);
        }
        // Assigned again because the listeners fired above clear isEnable and may clear
        // isSelectAll.
        isSelectAll = isAll;
        isEnable = true;
    }


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xkd, parent, false);
        XkdAdapter.ViewHolder vh = new XkdAdapter.ViewHolder(view);
        // checkBoxHashMap keeps each row's CheckBox under its position, so holders are kept out of
        // reuse for other rows.
        vh.setIsRecyclable(false); //禁止复用
        return vh;
    }


    /**
     * onDataCallback receives the live selection list; onNotAllSelect receives true only when
     * every check box is checked and all of them have been bound.
     */
    public interface OnCheckChangeListener {
        void onDataCallback(List<Course1Bean> selectDatas);

        void onNotAllSelect(boolean isAllSelect);
    }

    /**
     * Returns the adapter's own list, which later toggles keep changing.
     */
    public List<Course1Bean> getSelectDatas() {
        return mSelectData;
    }

    class ViewHolder extends BaseRecyclerViewHolder<XkdListBean> {

        @BindView(R.id.item_xkd_name)
        TextView mNameTv;
        @BindView(R.id.item_xkd_main_ck)
        CheckBox mMainCk;
        @BindView(R.id.item_xk_chil)
        LinearLayout itemContiner;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(XkdListBean data, int position) {
            String name;
            //1.机构名称
            if (TextUtils.isEmpty(data.getAgency_name())) {
                name = "暂无名称";
            } else {
                name = data.getAgency_name();
            }
            mNameTv.setText(name);
            //2.课程list
            if (data.getCourses() != null && data.getCourses().size() > 0) {
                itemContiner.setVisibility(View.VISIBLE);
                addItemView(data, position);
            } else {
                itemContiner.setVisibility(View.GONE);
            }
            //3.设置机构是否被全选
            checkBoxHashMap.put(position, mMainCk);
            //判断全选
            if (isEnable) {
                // A bulk choice from setSelectAll is applied first, but a state stored in
                // checkStatus for this position is applied after it and wins.
                if (isSelectAll) {
                    mMainCk.setChecked(true);
                } else {
                    mMainCk.setChecked(false);
                }
            }
            //4.机构全选按钮的点击事件
            mMainCk.setOnCheckedChangeListener(null);
            // CheckBox勾选状态先从checkStatus拿，取不到就保持当前状态
            if (checkStatus.containsKey(position)) {
                // The listener was detached just above, so restoring the stored state neither
                // rewrites checkStatus nor cascades to the courses.
                mMainCk.setChecked(checkStatus.get(position));
            }
            //勾选变化时把状态写入checkStatus中
            mMainCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkStatus.put(position, isChecked);
                    // flag is 0 unless a course box is updating this agency box; only then are all
                    // of this agency's course boxes set to match.
                    if (flag == 0) {
                        //点击以后将它下面的子项都全部点击
                        for (int i = 0; i < data.getCourses().size(); i++) {
                            // Same key formula addItemView uses when registering the course boxes.
                            int index = position * OFFSET + 10000 + i;
                            CheckBox checkBox = checkBoxHashMap.get(index);
                            checkBox.setChecked(isChecked);
                        }
                    }
                    // Reset so the next agency toggle cascades again.
                    flag = 0;
                }
            });

            mNameTv.setOnClickListener(e -> {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(mContext, AgencyDetailActivity.class);
                // The agency id is sent as a string under "orgid".
                bundle.putString("orgid", data.getAgency_id() + "");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            });

        }

        /***
         * 动态添加itemview
         * **/
        private void addItemView(XkdListBean data, int position) {
            // Base key for this agency's course boxes; course i is stored at tpointion + i.
            final int tpointion = position * OFFSET + 10000;
            // Clears child rows from an earlier bind so a rebind does not duplicate them.
            itemContiner.removeAllViews();
            for (int i = 0; i < data.getCourses().size(); i++) {
                Course1Bean course = data.getCourses().get(i);
                View itemView = View.inflate(mContext, R.layout.item_xkd_child, null);
                CheckBox checkBox = itemView.findViewById(R.id.item_xkd_child_ck);
                TextView nameTv = itemView.findViewById(R.id.item_xkd_child_cname);
                SuperTextView typeTv = itemView.findViewById(R.id.item_xkd_child_type);
                SuperTextView categoryTv = itemView.findViewById(R.id.item_xkd_child_fl);
                TextView addressTv = itemView.findViewById(R.id.item_xkd_child_address);
                TextView pldPriceTv = itemView.findViewById(R.id.orgis_oidkj);
                TextView newPriceTv = itemView.findViewById(R.id.org_detail_jg);
                TextView ksTv = itemView.findViewById(R.id.ks);

                ImageView imageView = (ImageView) itemView.findViewById(R.id.image_icon);
                ImageView playBtn = (ImageView) itemView.findViewById(R.id.id_play_btn);
                View line = itemView.findViewById(R.id.line_div);
                // Tapping a course row opens CourseDetailActivity with the agency id, agency name
                // and course id as strings.
                itemView.setOnClickListener(e -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("orgid", data.getAgency_id() + "");
                    bundle.putString("orgname", data.getAgency_name());
                    bundle.putString("cource_id", course.getCourse_id() + "");
                    Intent intent = new Intent(mContext, CourseDetailActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                });
                //4.设置机构子课程是否被全选
                final int mposition = tpointion + i;
                checkBoxHashMap.put(mposition, checkBox);

                checkBox.setOnCheckedChangeListener(null);
                // The listener was detached just above, so restoring the stored state does not
                // count as a user change.
                if (checkStatus.containsKey(mposition)) {
                    boolean check = checkStatus.get(mposition);
                    checkBox.setChecked(check);
                }
                //判断全选
                if (isEnable) {
                    if (isSelectAll) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                }
                //设置图标点击事件
                checkBox.setOnCheckedChangeListener((compoundButton, checked) -> {
                    // Any course toggle ends the bulk override, so later binds go back to
                    // checkStatus.
                    isEnable = false;
                    checkStatus.put(mposition, checked);
                    if (checked) {
                        // The contains check keeps a course from being added twice when its box is
                        // set checked again.
                        if (!mSelectData.contains(course)) {
                            mSelectData.add(course);
                        }
                    } else {
                        mSelectData.remove(course);
                    }
                    //判断机构里面是否全选
                    boolean isAllChecked = true;
                    // Stops at the first unchecked sibling; isAllChecked stays true only if every
                    // course of this agency is checked.
                    for (int j = 0; j < data.getCourses().size(); j++) {
                        int qposition = tpointion + j;
                        isAllChecked = checkBoxHashMap.get(qposition).isChecked();
                        if (!isAllChecked) {
                            break;
                        }
                    }
                    CheckBox ck = checkBoxHashMap.get(position);
                    // Example: with 2 of 3 courses checked and the agency box off, checking the
                    // third makes isAllChecked true, so flag becomes 1 and the agency box turns on
                    // without touching the courses. If the state would not change, setChecked
                    // fires no listener, so flag must be 0 here.
                    if (ck.isChecked() != isAllChecked) {
                        flag = 1;
                    } else {
                        flag = 0;
                    }
                    ck.setChecked(isAllChecked);

                    //判断全选中
                    boolean ischecked = true;
                    // Scans every registered box, agency and course alike, stopping at the first
                    // unchecked one.
                    for (Map.Entry<Integer, CheckBox> entry : checkBoxHashMap.entrySet()) {
                        ischecked = entry.getValue().isChecked();
                        if (!ischecked) {
                            break;
                        }
                    }
                    if (mListener != null) {
                        if (ischecked) {
                            if (checkBoxHashMap.size() < totalCheckSize) {//还有复选框未加载时不算全选
                                // Example: 5 of 7 boxes bound and all checked still reports false.
                                ischecked = false;
                                isSelectAll = false;
                            }
                        }
                        // Both callbacks fire on every course toggle, including toggles caused by
                        // an agency cascade or setSelectAll.
                        mListener.onNotAllSelect(ischecked);
                        mListener.onDataCallback(mSelectData);
                    }
                });


                String name;
                if (TextUtils.isEmpty(course.getCourse_name())) {
                    name = "暂无";
                } else {
                    name = course.getCourse_name();
                }
                nameTv.setText(name);
                // Type 1 is labelled as a trial class and type 2 as a formal class; any other type
                // leaves the label's text and style as inflated.
                if (course.getType() == 1) {
                    typeTv.setText("试听课");
                    StringUtil.setSuperTextCourseStyle(mContext.getApplicationContext(), typeTv, 1);
                } else if (course.getType() == 2) {
                    typeTv.setText("正式课");
                    StringUtil.setSuperTextCourseStyle(mContext.getApplicationContext(), typeTv, 2);
                }
                String cat;
                if (TextUtils.isEmpty(course.getCategory_tag())) {
                    cat = "未知";
                } else {
                    cat = course.getCategory_tag();
                }
                categoryTv.setText(cat);
                addressTv.setText(course.getAddress() + "");
                // newPriceTv shows the original price and pldPriceTv, struck through below, the
                // deleted price.
                newPriceTv.setText("￥" + course.getOriginal_price());
                pldPriceTv.setText("￥" + course.getDeleted_price());
                // Strike-through is added to the paint's existing flags.
                pldPriceTv.getPaint().setFlags(pldPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                ksTv.setText(course.getLesson() + "课时");
                if (course.getCover() != null) {
                    // The "!ys-60" suffix is appended to the cover path, with the default icon as
                    // placeholder and fallback. Without a cover, the image and play button are
                    // left as inflated.
                    Glide.with(mContext).load(course.getCover().getPath() + "!ys-60")
                            .fallback(R.mipmap.icon_default_sz).placeholder(R.mipmap.icon_default_sz).into(imageView);
                    //设置播放按钮
                    if ("image".equals(course.getCover().getType())) {
                        // Any cover type other than "image" shows the play button.
                        playBtn.setVisibility(View.GONE);
                    } else {
                        playBtn.setVisibility(View.VISIBLE);
                    }
                }
                if (i == data.getCourses().size() - 1) {
                    // The divider is hidden only under the last course.
                    line.setVisibility(View.GONE);
                }
                itemContiner.addView(itemView);
            }
        }

    }


}
