/*
 * A search entry screen that lists saved search history and hot search terms, and opens
 * HomeSearchResultActivity with a "keyword" extra. That screen opens when the user submits the
 * input, taps a history label, or taps a hot term. History is one preferences string under
 * Constants.SP_KEY_SEARCH_HISTORY, with terms joined by ';' and the newest first. saveKeyword
 * writes that string, and loadHistoryKeyword rebuilds the label view from it. Searching and
 * clearing both end by reloading, so the labels match what is stored. Hot terms are fetched once
 * on creation and filled in when the response arrives.
 */
package com.evdafen.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.evdafen.adapter.HomeListAdapter;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.common.Constants;
import com.evdafen.common.data.HotSearchBean;
import com.evdafen.common.network.ICommonApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.PreferencesUtils;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.AutoLabelView;
import com.evdafen.widget.data.AutoLabelData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchActivity extends BaseSwipeBackActivity {

    /**
     * Wraps the history section. It is hidden along with mHistoryView whenever the stored history
     * string is empty.
     */
    @BindView(R2.id.layout_search_contents)
    View mSearchCon;

    @BindView(R2.id.home_init)
    View mInitView;

    @BindView(R2.id.home_search_result)
    View mResultView;
    @BindView(R2.id.label_search_lv)
    AutoLabelView mHistoryView;
    /**
     * Holds the hot-search labels. The init_eye button toggles its visibility.
     */
    @BindView(R2.id.label_hot_search_lv)
    AutoLabelView mOtherSearthsView;
    @BindView(R2.id.init_eye)
    ImageButton mEyeIb;
    @BindView(R2.id.search_ibdelete)
    ImageButton mDelIb;
    @BindView(R2.id.homesearch_search)
    EditText mWordInputEt;
    private HomeListAdapter mOrganAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.home_search_layout);
        // Binding must follow setContentView and come before the two loads, because both touch
        // bound views.
        ButterKnife.bind(this);

        loadHistoryKeyword();
        // Asynchronous: labels appear only after the request returns, and never if it fails.
        loadOtherSearch();


        mDelIb.setOnClickListener(e -> {
            // Emptying the text fires afterTextChanged, which hides this delete button again.
            mWordInputEt.setText("");
        });

        mWordInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String word = s.toString();
                if (TextUtils.isEmpty(word)) {
                    mDelIb.setVisibility(View.GONE);
                } else {
                    mDelIb.setVisibility(View.VISIBLE);
                }
            }
        });


        mWordInputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning true consumes it,
                // while other actions return false so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                    return true;
                }
                return false;
            }
        });
    }

    private void startSearch() {
        // An empty keyword is not stored, but it still opens the result screen with an empty
        // "keyword" extra.
        String keyword = mWordInputEt.getText().toString();
        saveKeyword(keyword);

        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);

        startActivity(bundle,HomeSearchResultActivity.class);
    }


    @OnClick({R2.id.homesearch_submit, R2.id.search_back_ak, R2.id.home_searc_delete_history, R2.id.init_eye})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.search_back_ak) {
            finish();
        } else if (view.getId() == R.id.homesearch_submit) {
            startSearch();
        } else if (view.getId() == R.id.home_searc_delete_history) {
            XPopup.Builder builder = new XPopup.Builder(this);
            builder.asConfirm("提示", "您确定要清空此搜索记录吗?", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Clearing writes an empty string rather than removing the key.
                    // loadHistoryKeyword treats that as no history and hides the section.
                    PreferencesUtils.putString(HomeSearchActivity.this, Constants.SP_KEY_SEARCH_HISTORY, "");


                    ToastUtil.getInstance().showImageSuccessToast(HomeSearchActivity.this, "删除成功");

                    loadHistoryKeyword();
                }
            }).show();
        }else if (view.getId() == R.id.init_eye) {
            // Shows or hides the hot-search labels and swaps the eye icon to match the new state.
            if (mOtherSearthsView.getVisibility()==View.VISIBLE){
                mEyeIb.setImageResource(R.mipmap.icon_password_hide);
                mOtherSearthsView.setVisibility(View.GONE);
            }else {
                mEyeIb.setImageResource(R.mipmap.icon_password_show);
                mOtherSearthsView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 保存关键字
     */
    private void saveKeyword(String keyword) {
        // Example: with "b;a;" stored, saving "c" writes "c;b;a;", so the new term is prepended.
        // Saving "a" matches an existing term exactly and returns early, leaving the order
        // unchanged. That early return also skips the reload at the end.
        if (!TextUtils.isEmpty(keyword)) {
            String content = PreferencesUtils.getString(this, Constants.SP_KEY_SEARCH_HISTORY);
            StringBuilder sb = new StringBuilder();
            if (TextUtils.isEmpty(content)) {
                //为空的
                sb.append(keyword + ";");
            } else {
                // split drops the trailing empty piece, so "b;a;" gives ["b", "a"].
                String[] strs = content.split(";");
                for (int i = 0; i < strs.length; i++) {
                    String str = strs[i];
                    if (keyword.equals(str)) {
                        //存在时
                        return;
                    }
                }

                sb = new StringBuilder(content);
                sb.insert(0, keyword + ";");
            }
            PreferencesUtils.putString(this, Constants.SP_KEY_SEARCH_HISTORY, sb.toString());
        }
        loadHistoryKeyword();
    }

    /**
     * 加载搜索历史记录
     */
    private void loadHistoryKeyword() {
        String content = PreferencesUtils.getString(this, Constants.SP_KEY_SEARCH_HISTORY);
        // Old labels are removed first, so repeated reloads do not pile up duplicate labels.
        mHistoryView.removeAllViews();
        if (TextUtils.isEmpty(content)) {
            mSearchCon.setVisibility(View.GONE);
            mHistoryView.setVisibility(View.GONE);
            return;
        }
        mSearchCon.setVisibility(View.VISIBLE);
        mHistoryView.setVisibility(View.VISIBLE);

        String[] strs = content.split(";");


        List<AutoLabelData> datas = new ArrayList<>();
        for (int i = 0; i < strs.length; i++) {
            // The term fills both constructor arguments, so label.name carries it back in the
            // click callback.
            datas.add(new AutoLabelData(strs[i],strs[i]));
        }

        mHistoryView.setFlexLayout(datas, R.layout.item_search_ist_label, new AutoLabelView.OnClickCallback() {
            @Override
            public void onClick(Object data) {
                AutoLabelData label = (AutoLabelData) data;

                Bundle bundle = new Bundle();
                bundle.putString("keyword", label.name);
                startActivity(bundle,HomeSearchResultActivity.class);
            }
        });
    }


    private void loadOtherSearch() {
        // The request runs on a new thread and its result is observed on the main thread, because
        // the callback updates views.
        RRetrofit.getInstance(this).getApiService(ICommonApiService.class)
                .loadHomeDjdzs()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Labels are set only for status 200 with a non-empty list. Any other
                    // response, and any error, leaves the hot-search view unchanged.
                    if (result.getStatus_code() == 200) {
                        if (result.getData() != null && result.getData().size() > 0) {
                            mOtherSearthsView.setQuanziDataSearch(result.getData(), new AutoLabelView.OnClickCallback() {


                                @Override
                                public void onClick(Object data) {
                                    Bundle bundle = new Bundle();
                                    // The callback data is the tapped item, cast back to
                                    // HotSearchBean to read its keyword.
                                    HotSearchBean bean = (HotSearchBean) data;
                                    bundle.putString("keyword", bean.getKeyword());
                                    startActivity(bundle,HomeSearchResultActivity.class);
                                }
                            });
                        }
                    }
                }, error -> {

                });
    }
}
