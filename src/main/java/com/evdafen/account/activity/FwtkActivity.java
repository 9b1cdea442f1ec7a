/*
 * Shows a fixed list of rule and agreement entries. Tapping an entry opens either a web page or a
 * second-level list. genData builds the list in code: four groups with sub-entries, followed by
 * two direct entries that each carry a link. The click handler chooses the next screen by the
 * entry's title and passes the chosen data in a Bundle under the key "bean".
 */
package com.evdafen.account.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.account.data.FwtkBean;
import com.evdafen.base.activity.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

public class FwtkActivity extends BaseSwipeBackActivity {

    @BindView(R2.id.recycler_viwe)
    RecyclerView mRecyclerView;
    @BindView(R2.id.buy_now_toolbar)
    Toolbar mToolbar;
    private QuickAdapter mAdapter;

    /**
     * Binding follows setContentView so mToolbar and mRecyclerView are set before the listener and
     * adapter use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        handleStatusBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fwtk);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(e -> finish());
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new QuickAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.replaceData(genData());
        // Only the two titles compared here open FwtkWebViewActivity. They are matched exactly and
        // rewrapped as an InnerBean with their link. Every other entry, meaning each of the four
        // groups, is passed whole to FwtkSecondActivity together with its sub-entries. For
        // example, tapping the first group opens FwtkSecondActivity with its ten sub-entries.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            FwtkBean fwtkBean = mAdapter.getItem(position);
            if ("隐私政策".equals(fwtkBean.title) || "用户服务协议".equals(fwtkBean.title)) {
                FwtkBean.InnerBean innerBean = new FwtkBean.InnerBean(fwtkBean.title, fwtkBean.link);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("bean", innerBean);

                startActivity(mBundle, FwtkWebViewActivity.class);
            } else {
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("bean", fwtkBean);

                startActivity(mBundle, FwtkSecondActivity.class);
            }

        });

    }

    /**
     * The titles of the last two entries must stay equal to the strings tested in the click
     * handler. If they differ, those entries open FwtkSecondActivity instead of the web view.
     * Links are relative paths.
     */
    private List<FwtkBean> genData() {
        List<FwtkBean> datas = new ArrayList<>();

        List<FwtkBean.InnerBean> innerBeans1 = new ArrayList<>();
        innerBeans1.add(new FwtkBean.InnerBean("隐私政策", "/privacyPolicy"));
        innerBeans1.add(new FwtkBean.InnerBean("知识产权说明", "/intellproperty"));
        innerBeans1.add(new FwtkBean.InnerBean("法律声明 ", "/legalnotice"));
        innerBeans1.add(new FwtkBean.InnerBean("侵权投诉须知", "/tortcomplaints"));
        innerBeans1.add(new FwtkBean.InnerBean("价格说明", "/pircedescription"));
        innerBeans1.add(new FwtkBean.InnerBean("机构服务协议", "/Agencyservice"));
        innerBeans1.add(new FwtkBean.InnerBean("优学至上平台用户服务协议", "/serveProcess"));
        innerBeans1.add(new FwtkBean.InnerBean("优学至上争议调解处理规范 ", "/MediationProcess"));
        innerBeans1.add(new FwtkBean.InnerBean("优学至上团购用户服务条款", "/serveTK"));
        innerBeans1.add(new FwtkBean.InnerBean("POI信息发布和认领规则", "/poiPolicy  "));
        datas.add(new FwtkBean("基础规则", innerBeans1));

        List<FwtkBean.InnerBean> innerBeans2 = new ArrayList<>();
        innerBeans2.add(new FwtkBean.InnerBean("机构收录说明", "/agencsl"));
        datas.add(new FwtkBean("机构管理", innerBeans2));

        List<FwtkBean.InnerBean> innerBeans3 = new ArrayList<>();
        innerBeans3.add(new FwtkBean.InnerBean("优学至上机构直播行为规范", "/zbogf"));
        innerBeans3.add(new FwtkBean.InnerBean("优学至上点评头条平台管理规范", "/yxzsdp"));
        datas.add(new FwtkBean("运营规则", innerBeans3));

        List<FwtkBean.InnerBean> innerBeans4 = new ArrayList<>();
        innerBeans4.add(new FwtkBean.InnerBean("机构信息发布管理规范", "/xxfb"));
        innerBeans4.add(new FwtkBean.InnerBean("优学至上点评规则", "/yxzsdpgz "));
        innerBeans4.add(new FwtkBean.InnerBean("优学至上用户诚信公约", "/yxzscxgy"));
        datas.add(new FwtkBean("诚信规则", innerBeans4));

        datas.add(new FwtkBean("隐私政策", "/privacyPolicy"));
        datas.add(new FwtkBean("用户服务协议", "/serveProcess"));
        return datas;

    }

    /**
     * Each row shows only the entry's title, so the item layout must contain R.id.title.
     */
    public class QuickAdapter extends BaseQuickAdapter<FwtkBean, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_fwtk);
        }

        @Override
        protected void convert(BaseViewHolder helper, FwtkBean item) {
            helper.setText(R.id.title, item.title);
        }
    }

}
