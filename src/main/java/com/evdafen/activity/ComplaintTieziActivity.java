package com.evdafen.activity;

import android.os.Bundle;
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

import com.alibaba.fastjson.JSON;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.business.R;
import com.evdafen.common.data.ComplainReasonBean;
import com.evdafen.common.db.DatabaseCreator;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ToastUtil;
import com.evdafen.util.ViewUtil;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the item named by the id and type extras. The reason checkboxes come first from the
 * local Room table. When that table is empty, loadJbly fetches the reasons from the server,
 * rewrites the table on the worker thread, and then calls initData again so the checkboxes are
 * built from the fresh rows. Checked reason ids collect in reasionList. A submit needs at least
 * one reason but allows empty text, and it sends the ids as JSON with the text and type.
 * mDisposables holds the network requests and is cleared on destroy.
 */
public class ComplaintTieziActivity extends BaseSwipeBackActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(2131429083)
    EditText mInputEt;
    @BindView(2131427669)
    TextView mShowTv;
    @BindView(R.id.jbly_con)
    LinearLayout mJblyCon;

    public static final String COMPLAIN_TYPE = "comp_type";

    /**
     * String ids of the checked reasons, changed only by the checkbox listeners built in initData.
     */
    List<String> reasionList = new ArrayList<>();
    private String mId;
    /**
     * Stays 0 when there are no extras; Bundle.getInt also returns 0 when the "type" key is
     * missing.
     */
    private int mType = 0;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.complain_tiezi_layout);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(e -> finish());
        ViewUtil.addEditTextWatcher(mInputEt, mShowTv, 200);
        init();
        initData();
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mId = bundle.getString("id");
            mType = bundle.getInt("type");
        }
    }

    private void initData() {
        // The read runs on the io scheduler because Room refuses database queries on the main
        // thread; the checkboxes are built after the result is observed on the main thread.
        DatabaseCreator.getInstance(this).getComplainReasonDao().getAllCounts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<ComplainReasonBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<ComplainReasonBean> reasons) {
                        // An empty table triggers a server fetch. If the server also returns
                        // nothing, the table is not written and initData is not called again, so
                        // this cannot loop.
                        if (reasons == null || reasons.size() == 0) {
                            loadJbly();
                        } else {
                            LayoutInflater inflater = LayoutInflater.from(ComplaintTieziActivity.this);
                            for (ComplainReasonBean data : reasons) {
                                View view = inflater.inflate(R.layout.item_jb_ly, null);
                                CheckBox checkBox = view.findViewById(R.id.item_jb_check);
                                checkBox.setText(data.getTitle());
                                // Ids are stored as strings, for example 4 becomes "4", so remove
                                // matches the string that add stored.
                                checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
                                    if (b) {
                                        reasionList.add("" + data.getId());
                                    } else {
                                        reasionList.remove("" + data.getId());
                                    }
                                });
                                mJblyCon.addView(view);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @OnClick({2131427666, 2131427665})
    public void onViewClicked() {
        // Only a reason is required here; the detail text may be empty and is sent as an empty
        // string.
        if (reasionList.size() == 0) {
            ToastUtil.getInstance().showToast(this, "请至少选择一个举报理由");
            return;
        }
        complainUpload();
    }

    private void complainUpload() {
        LoadDialog.show(this);
        String reasons = JSON.toJSONString(reasionList);
        String content = mInputEt.getText().toString();
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        // mType+"" sends the int type as a string, for example 2 becomes "2".
        mDisposables.add(service.jubaoUpload(mId, mType+"", reasons, content)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(this);
                    if (result != null && result.getStatus_code() == 200) {
                        ToastUtil.getInstance().showImageSuccessToast(this,"举报成功");
                        finish();
                    }
                }, e -> {
                    LoadDialog.dismiss(this);
                    ToastUtil.getInstance().showToast(this, "举报失败");
                }));
    }

    public void loadJbly() {
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        mDisposables.add(service.loadJubaoList().subscribeOn(Schedulers.newThread())
                .map(result -> {
                    if (result != null && result.getStatus_code() == 200 && result.getData() != null && result.getData().size() > 0) {
                        // Room refuses the main thread, so the table is written here, before the
                        // result is observed there. clearTable is called before insert.
                        DatabaseCreator.getInstance(this).getComplainReasonDao().clearTable();
                        DatabaseCreator.getInstance(this).getComplainReasonDao().insert(result.getData());
                    }
                    // The response passes through unchanged so the main-thread subscriber can
                    // repeat the same check.
                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // This is the same condition as in the map step, so initData runs again only
                    // after the table was actually rewritten.
                    if (result != null && result.getStatus_code() == 200 && result.getData() != null && result.getData().size() > 0) {
                        initData();
                    }
                }, e -> {
                    ToastUtil.getInstance().showToast(this, "举报理由加载失败");
                }));
    }

    @Override
    protected void onDestroy() {
        // Clearing cancels a pending reason load or upload so its callbacks do not run on a
        // destroyed screen.
        mDisposables.clear();
        LoadDialog.dismiss(this);
        super.onDestroy();
    }
}
