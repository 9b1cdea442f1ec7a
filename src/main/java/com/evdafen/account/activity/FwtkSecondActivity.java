/*
 * Shows a second-level list screen. It takes a FwtkBean passed under the "bean" extra, puts its
 * title in the header and lists its datas entries through QuickAdapter, one title per row. Tapping
 * a row sends that row's InnerBean under the same "bean" key to FwtkWebViewActivity. The toolbar's
 * back arrow closes the screen.
 */
package com.evdafen.account.activity;

import android.os.Bundle;
import android.widget.TextView;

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

public class FwtkSecondActivity extends BaseSwipeBackActivity {
  @BindView(R2.id.buy_now_toolbar)
  Toolbar mToolbar;

  @BindView(R2.id.recycler_viwe)
  RecyclerView mRecyclerView;

  @BindView(R2.id.title_name)
  TextView mTitleTv;

  FwtkBean mBean;
  private QuickAdapter mAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    handleStatusBar();
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_fwtk);
    ButterKnife.bind(this);
    Bundle bundle = getIntent().getExtras();
    // Without extras the title and list stay empty, but the back navigation below is still wired.
    if (bundle != null) {
      mBean = (FwtkBean) bundle.getSerializable("bean");
      mTitleTv.setText("" + mBean.title);
      initRecyclerView();
    }
    mToolbar.setNavigationOnClickListener(e -> finish());
  }

  private void initRecyclerView() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new QuickAdapter();
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.replaceData(mBean.datas);
    mAdapter.setOnItemClickListener(
        (adapter, view, position) -> {
          // The position comes from the adapter's own click callback, so getItem maps it straight
          // back to the InnerBean shown in that row.
          FwtkBean.InnerBean bean = mAdapter.getItem(position);
          Bundle bundle = new Bundle();
          bundle.putSerializable("bean", bean);
          startActivity(bundle, FwtkWebViewActivity.class);
        });
  }

  public class QuickAdapter extends BaseQuickAdapter<FwtkBean.InnerBean, BaseViewHolder> {

    public QuickAdapter() {
      super(R.layout.item_fwtk);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FwtkBean.InnerBean data) {
      viewHolder.setText(R.id.title, data.title);
    }
  }
}
