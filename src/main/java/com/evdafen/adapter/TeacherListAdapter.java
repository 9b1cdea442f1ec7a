/*
 * Lists teachers in a RecyclerView, one row per TeacherBean showing name, teaching years and
 * avatar. onCreateViewHolder inflates the row layout and wraps it in a ViewHolder whose annotated
 * fields ButterKnife binds. onBindViewHolder fills those views from the item.
 */
package com.evdafen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.business.R;
import com.evdafen.data.TeacherBean;

public class TeacherListAdapter extends BaseRecyclerViewAdapter<TeacherBean> {

    Context mContext;

    public TeacherListAdapter(Context context){
        mContext = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the root layout parameters in the XML are not
        // turned into RecyclerView parameters.
        View view = View.inflate(mContext, R.layout.item_teachers_layout,null);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder<TeacherBean> {

        @BindView(R.id.teacher_name)
        TextView nameTv;

        @BindView(R.id.teacher_jn)
        TextView ageTv;

        @BindView(R.id.asdjopa)
        ImageView imageView;

        ViewHolder(View view){
            super(view);
            // This must run in the constructor so the annotated fields are set before any
            // onBindViewHolder call touches them.
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(TeacherBean dataBean,int position) {

            nameTv.setText(""+dataBean.getName());
            // TextUtils.isEmpty treats both null and an empty string as empty, so either case
            // shows 暂无; this text replaces what was set on the line above.
            String name="";
            if (TextUtils.isEmpty(dataBean.getName())){
                name= "暂无";
            }else {
                name= dataBean.getName();
            }
            nameTv.setText(name);
            // The label is built by concatenation: a year of 5 gives " #5年教龄".
            ageTv.setText(" #"+dataBean.getYear()+"年教龄");
            // The suffix is appended to the avatar URL before loading; the default teacher icon
            // shows while the image loads.
            String url = dataBean.getAvatar()+"!ys-60";
            Glide.with(mContext)
                    .load(url)
                    .fallback(R.mipmap.icon_default_sz)
                    .placeholder(R.mipmap.icon_default_sz)
                    .into(imageView);
        }
    }
}
