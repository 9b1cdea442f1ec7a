/*
 * Runs the circle search entry screen. It shows the stored search history as labels and two lists
 * fetched from the post API service. A typed keyword or a tapped label opens a result screen or a
 * circle screen. Keywords are kept in preferences as one string, with each entry followed by ';';
 * saveKeyword writes that string and loadHistoryKeyword reads it back. The clear-history action
 * empties the string and redraws the labels. Both network requests run on a new thread, deliver on
 * the main thread and are held in one CompositeDisposable that onDestroy clears.
 */
package com.evdafen.post.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.common.Constants;
import com.evdafen.common.data.HotSearchBean;
import com.evdafen.common.data.HotSearchQuanziBean;
import com.evdafen.common.widget.AutoFlexLabelView;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.post.R;
import com.evdafen.post.R2;
import com.evdafen.post.network.IPostApiService;
import com.evdafen.util.PreferencesUtils;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.data.AutoLabelData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class QuanziSearchActivity extends BaseSwipeBackActivity  {

    @BindView(R2.id.homesearch_input_et)
    EditText mWordInputEt;
    @BindView(R2.id.home_search_init)
    View mInitView;
    @BindView(R2.id.init_eye)
    ImageButton mEyeIb;

    @BindView(R2.id.search_djds)
    AutoFlexLabelView mOtherSearthsView;

    @BindView(R2.id.search_history)
    AutoFlexLabelView mHistoryView;

    @BindView(R2.id.search_hotquanzi)
    AutoFlexLabelView mRmqzLin;
    @BindView(R2.id.search_history_con)
    LinearLayout mSearchCon;

    /**
     * Collects both request subscriptions so onDestroy can cancel them together; clear() disposes
     * them but leaves the container usable.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.quanzi_search_layout);
        ButterKnife.bind(this);

        // The three loads are independent: history comes from preferences at once, while the other
        // two finish later in any order.
        loadHistoryKeyword();
        loadOtherSearch();
        loadQuanziList();
        mWordInputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is consumed; returning false for any other
                // action leaves the EditText's default handling in place.
                if((actionId == EditorInfo.IME_ACTION_SEARCH)){  // 修改回车键功能
                    startSearch();
                    return true;
                }
                return false;
            }
        });

    }

    @OnClick({R2.id.homesearch_submit, R2.id.home_searc_delete_history})
    public void onViewClicked(View view) {

        // Both bound buttons arrive here and are told apart by comparing against R ids; any other
        // id does nothing.
        if (view.getId() == R.id.homesearch_submit) {
            startSearch();
        } else if (view.getId() == R.id.home_searc_delete_history) { // 删除搜索历史
            XPopup.Builder builder = new XPopup.Builder(this);
            // Nothing is cleared until the user confirms; dismissing the dialog leaves the history
            // as it was.
            builder.asConfirm("提示", "您确定要清空此搜索记录吗?", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Storing the empty string makes loadHistoryKeyword take its empty branch and
                    // hide the history block.
                    PreferencesUtils.putString(QuanziSearchActivity.this, Constants.SP_KEY_SEARCH_HISTORY_QUANZI, "");
                    loadHistoryKeyword();
                }
            }).show();
        }
    }

    private void startSearch() {

        // 保存历史记录
        String ketWord = mWordInputEt.getText().toString();
        // An empty field shows a toast and keeps this screen open; text of only spaces is not
        // empty to TextUtils and is searched as typed.
        if (TextUtils.isEmpty(ketWord)) {
            ToastUtil.getInstance().showToast(getApplicationContext(), "请输入您要搜索内容");
            return;
        }

        Bundle bundle = new Bundle();
        // The result screen reads the keyword under this same key, "leyword", so both sides must
        // change together.
        bundle.putString("leyword", ketWord);
        startActivity(bundle, QuanziSearchResultActivity.class);
        // This screen closes on search, so going back from the results skips it; finish() only
        // schedules the close, so saveKeyword after it still runs.
        finish();
        saveKeyword(ketWord);
    }

    /**
     * Prepends the keyword to the stored list unless it is already present, so the newest entry
     * comes first and a repeated keyword keeps its old place. Example: stored "a;b;" with keyword
     * "c" becomes "c;a;b;", keyword "b" returns early and changes nothing, and with nothing stored
     * "c" is saved as "c;".
     */
    private void saveKeyword(String keyword) {

        if (!TextUtils.isEmpty(keyword)) {
            String preString = PreferencesUtils.getString(this, Constants.SP_KEY_SEARCH_HISTORY_QUANZI);
            StringBuilder sb = new StringBuilder();
            if (TextUtils.isEmpty(preString)) {
                sb.append(keyword + ";");
            } else {
                // 检查是否有必要添加搜索记录
                String []strs = preString.split(";");
                // Exact, case-sensitive match against each stored entry.
                for (int i = 0; i < strs.length; ++i) {
                    String str = strs[i];
                    if (keyword.equals(str)) {
                        return;
                    }
                }

                sb = new StringBuilder(preString);
                sb.insert(0, keyword + ";");
            }

            // 保存搜索记录
            PreferencesUtils.putString(QuanziSearchActivity.this, Constants.SP_KEY_SEARCH_HISTORY_QUANZI, sb.toString());
        }

    }

    /**
     * Rebuilds the history labels from preferences; split drops the trailing empty piece, so
     * "c;a;b;" gives three labels c, a and b. This method only hides the block when history is
     * empty and never makes it visible, so in the non-empty case visibility comes from the layout.
     */
    private void loadHistoryKeyword() {

        String sk = PreferencesUtils.getString(this, Constants.SP_KEY_SEARCH_HISTORY_QUANZI);
        if (TextUtils.isEmpty(sk)) {
            mSearchCon.setVisibility(View.GONE);
            mHistoryView.setVisibility(View.GONE);
            return;
        }

        String []strs = sk.split(";");
        List<AutoLabelData> list = new ArrayList<>();
        for (int i = 0; i < strs.length; ++i) {
            // The keyword fills both values of the label; the click handler reads name.
            list.add(new AutoLabelData(strs[i], strs[i]));
        }

        mHistoryView.setFlexLayout(list, R.layout.item_search_ist_label, new AutoFlexLabelView.OnClickCallback() {
            @Override
            public void onClick(Object label) {
                // 开始搜索的条件。。。
                Bundle bundle = new Bundle();
                AutoLabelData autoLabelData = (AutoLabelData) label;
                bundle.putString("leyword", autoLabelData.name);
                // Unlike startSearch, a history tap neither closes this screen nor saves the
                // keyword again.
                startActivity(bundle, QuanziSearchResultActivity.class);
            }
        });

    }

    /**
     * Fills the second label view only when the status code is 200 and the list is non-empty;
     * otherwise the view keeps what the layout shows.
     */
    private void loadOtherSearch() {

        IPostApiService service = RRetrofit.getInstance(this).getApiService(IPostApiService.class);
        // The empty error consumer swallows network failures; without an error consumer, RxJava 2
        // would pass them to its global error handler.
        mDisposables.add(service.loadDjdzs()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((rsp)->{
                    if (rsp.getStatus_code() == 200) {
                        if (rsp.getData() != null && rsp.getData().size() > 0) {

                            mOtherSearthsView.setQuanziDataSearch(rsp.getData(), new AutoFlexLabelView.OnClickCallback() {
                                @Override
                                public void onClick(Object label) {
                                    HotSearchBean hotSearchBean = (HotSearchBean)label;
                                    Bundle bundle = new Bundle();
                                    // Concatenating with "" turns a null keyword into the text
                                    // "null" rather than a null extra.
                                    bundle.putString("leyword", "" + hotSearchBean.getKeyword());
                                    startActivity(bundle, QuanziSearchResultActivity.class);
                                }
                            });
                        }
                    }

                },(e)->{}));

    }

    /**
     * Loads the circle list into the third label view; it checks only that data is present and
     * non-empty, not the status code. Tapping a circle opens its page with the id as a string
     * under "quanziid".
     */
    private void loadQuanziList() {

        IPostApiService service = RRetrofit.getInstance(this).getApiService(IPostApiService.class);
        mDisposables.add(service.loadHotSearchCircleList(1, 10)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((rsp)->{

                    if (rsp != null && rsp.getData() != null && rsp.getData().size() > 0) {

                        mRmqzLin.setHotQuanziList(rsp.getData(), new AutoFlexLabelView.OnClickCallback() {
                            @Override
                            public void onClick(Object label) {
                                HotSearchQuanziBean bean = (HotSearchQuanziBean)label;
                                Bundle bundle = new Bundle();
                                bundle.putString("quanziid","" + bean.getId());
                                startActivity(bundle, QuanziActivity.class);
                            }
                        });
                    }

                }, (e)->{}));
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests before the views are torn down, so their callbacks never touch
        // a destroyed activity.
        mDisposables.clear();
        super.onDestroy();
    }

}
