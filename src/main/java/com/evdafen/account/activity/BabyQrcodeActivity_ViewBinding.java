/*
 * Holds BabyQrcodeActivity's view lookups. The constructors find each annotated view by id in the
 * given root, which is the decor view by default, and store it in the activity's fields; unbind
 * clears those fields. ButterKnife.bind locates this class by its name and runs it.
 */
package com.evdafen.account.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.account.R;

public class BabyQrcodeActivity_ViewBinding implements Unbinder {
    private BabyQrcodeActivity target;

    public BabyQrcodeActivity_ViewBinding(BabyQrcodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BabyQrcodeActivity_ViewBinding(BabyQrcodeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, and
        // the message names the field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mBabyNameTv = Utils.findRequiredViewAsType(source, R.id.baby_nameod, "field 'mBabyNameTv'", TextView
                .class);
        target.mBabyAgeTv = Utils.findRequiredViewAsType(source, R.id.month_baby, "field 'mBabyAgeTv'", TextView
                .class);
        target.mQrcodeIv = Utils.findRequiredViewAsType(source, R.id.qrcode_img, "field 'mQrcodeIv'", ImageView
                .class);
        target.mAddBabyTv = Utils.findRequiredViewAsType(source, R.id.choice_baby, "field 'mAddBabyTv'", TextView
                .class);
        // These two fields are plain View, so no type check is made.
        target.mNoBabyView = Utils.findRequiredView(source, R.id.add_babyiund, "field 'mNoBabyView'");
        target.mHadView = Utils.findRequiredView(source, R.id.choice_babyaaa, "field 'mHadView'");
    }

    @Override
    public void unbind() {
        BabyQrcodeActivity target = this.target;
        // A second unbind throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mBabyNameTv = null;
        target.mBabyAgeTv = null;
        target.mQrcodeIv = null;
        target.mAddBabyTv = null;
        target.mNoBabyView = null;
        target.mHadView = null;
    }
}
