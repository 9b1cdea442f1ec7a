/*
 * Lists the user's babies and lets the user add, edit or delete them. At start the list comes from
 * the local database; if that is empty, loadBabyList fetches from the server and, in its map step,
 * replaces the table contents before the adapter is updated. Add and edit both open
 * AddBabyActivity with request code 1, and a RESULT_OK return reloads from the server. A delete is
 * confirmed first, sent with deletBaby, and followed by a reload with isDelete true so the success
 * toast appears only after the list is refreshed.
 */
package com.evdafen.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.account.network.IAccountApiService;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.common.data.BaByBean;
import com.evdafen.common.db.DatabaseCreator;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.network.retrofit.BasicResponse;
import com.evdafen.network.retrofit.BodyParam;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddBabyInfoActivity extends BaseSwipeBackActivity {
  @BindView(R2.id.buy_now_toolbar)
  Toolbar mToolbar;
  @BindView(R2.id.add_baby_recyclerview)
  RecyclerView mRecyclerView;

  /**
   * Filled either from the cache by addData or from the server by replaceData.
   */
  BabyAdapter mBabyAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handleStatusBar();
    setContentView(R.layout.add_baby_info_layout);
    ButterKnife.bind(this);
    mToolbar.setNavigationOnClickListener((e) -> finish());
    initToolbar();
    initRecyclerView();
  }


  private void initRecyclerView() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mBabyAdapter = new BabyAdapter();
    mRecyclerView.setAdapter(mBabyAdapter);
    // The footer is added as the adapter's footer. Its continue_add view opens an empty
    // AddBabyActivity with request code 1, the code onActivityResult checks.
    View footer = View.inflate(this, R.layout.baby_footer, null);
    mBabyAdapter.addFooterView(footer);
    TextView addBabyTv = footer.findViewById(R.id.continue_add);
    addBabyTv.setOnClickListener((e) -> startActivityForResult(1, AddBabyActivity.class));
    initBabyData();
  }

  private void initBabyData() {
    // The database is read on the io scheduler and the result is delivered on the main thread so
    // the adapter can be touched.
    DatabaseCreator.getInstance(getApplicationContext()).getBabyDao().getAllCounts()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleObserver<List<BaByBean>>() {
              @Override
              public void onSubscribe(Disposable d) {

              }

              @Override
              public void onSuccess(List<BaByBean> BaByBeans) {
                // A non-empty cache is shown without any network call. A null or empty cache falls
                // through to the server. A read error leaves the list empty.
                if (BaByBeans != null && BaByBeans.size() > 0) {
                  mBabyAdapter.addData(BaByBeans);
                }
                else {
                  loadBabyList(false);
                }
              }

              @Override
              public void onError(Throwable e) {

              }
            });
  }

  private void loadBabyList(boolean isDelete) {
    LoadDialog.show(this);
    IAccountApiService service = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
    // map runs on the subscribeOn worker thread, so the table writes happen off the main thread
    // and finish before the UI callback.
    service.loadBabyList().subscribeOn(Schedulers.newThread()).map(new Function<BasicResponse<List<BaByBean>>, BasicResponse<List<BaByBean>>>() {
      @Override
      public BasicResponse<List<BaByBean>> apply(BasicResponse<List<BaByBean>> response) throws Exception {

        // The table is cleared before the response is checked, so an empty list from the server
        // empties the cache. Rows are inserted only when data is present.
        DatabaseCreator.getInstance(getApplicationContext()).getBabyDao().clearTable();
        if (response != null && response.getData() != null && response.getData().size() > 0) {

          DatabaseCreator.getInstance(getApplicationContext()).getBabyDao().insert(response.getData());
        }
        return response;
      }
    }).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
      LoadDialog.dismiss(AddBabyInfoActivity.this);
      // Success needs status 200 and a non-empty list. replaceData swaps the whole list, so
      // deleted entries disappear.
      if (result.getStatus_code() == 200 && result.getData() != null && result.getData().size() > 0) {
        mBabyAdapter.replaceData(result.getData());
        if (isDelete)
          ToastUtil.getInstance().showToast(getApplicationContext(), "删除成功");
      }
      else {
        // This branch covers both a non-200 status and an empty list: the adapter is emptied and
        // the refresh and no-baby events are posted.
        mBabyAdapter.replaceData(new ArrayList<>());
        mBabyAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new MessageEvent<BaByBean>(EventCode.CODE_REFRESH_BABYINFO, null));
        EventBus.getDefault().post(new MessageEvent<BaByBean>(EventCode.CODE_DELETE_AND_NOBABY_SUCCESS, null));
      }
    }, e -> {
      // A network error only closes the dialog; the list and the cache keep their last state.
      LoadDialog.dismiss(AddBabyInfoActivity.this);
    });
  }

  final void deleteBaby(String babyid) {
    IAccountApiService service = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
    BodyParam param = new BodyParam();
    param.baby_id = babyid;
    LoadDialog.show(this);
    service.deletBaby(babyid + "").subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
      // On success the dialog is left open for loadBabyList, which closes it in its own callbacks.
      if (result.getStatus_code() == 200) {
        loadBabyList(true);
      }
      else {
        ToastUtil.getInstance().showToast(getApplicationContext(),"删除失败："+ result.getMessage());
        LoadDialog.dismiss(AddBabyInfoActivity.this);
      }

    }, e -> {
      LoadDialog.dismiss(AddBabyInfoActivity.this);
      ToastUtil.getInstance().showToast(getApplicationContext(),"删除失败："+ e.getMessage());
    });
  }


  protected void initToolbar() {
    mToolbar.setNavigationOnClickListener((v) -> finish());
  }


  /**
   * An inner, non-static class, so each row can call the activity's startActivityForResult and
   * deleteBaby.
   */
  public class BabyAdapter extends BaseQuickAdapter<BaByBean, BaseViewHolder> {
    public BabyAdapter() {
      super(R.layout.item_baby_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BaByBean data) {
      EditText nameet = baseViewHolder.getView(R.id.name);
      EditText csrqet = baseViewHolder.getView(R.id.csrq);
      EditText lxrxm = baseViewHolder.getView(R.id.lxrxm);
      EditText lxrdh = baseViewHolder.getView(R.id.lxrdh);
      EditText xb = baseViewHolder.getView(R.id.xb);
      ImageButton deleTv = baseViewHolder.getView(R.id.baby_info_delete);
      ImageButton editTv = baseViewHolder.getView(R.id.baby_info_edit);
      nameet.setText("" + data.getName());
      // Sex 1 shows one label; every other value, including 0, shows the other.
      if (data.getSex() == 1) {
        xb.setText("男");
      }
      else
        xb.setText("女");
      // Shows the bean's age field, not its birthday.
      csrqet.setText(data.getAge() + "岁");
      lxrxm.setText("" + data.getContact());
      lxrdh.setText("" + data.getPhone());
      editTv.setOnClickListener((e) -> {
        Bundle bundle = new Bundle();
        // "baby" is the key AddBabyActivity.onCreate reads to enter edit mode.
        bundle.putSerializable("baby", data);
        startActivityForResult(1, bundle, AddBabyActivity.class);
      });

      deleTv.setOnClickListener((e) -> {
        XPopup.Builder builder = new XPopup.Builder(AddBabyInfoActivity.this);
        builder.asConfirm("提示", "确定要删除这个宝宝信息吗？",
                new OnConfirmListener() {
                  @Override
                  public void onConfirm() {
                    // The delete request is sent only after the user confirms in the dialog.
                    deleteBaby(data.getId() + "");
                  }
                })
                .show();
      });
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Add and edit share request code 1. Reloading from the server also rewrites the local table.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      loadBabyList(false);
    }
  }
}
