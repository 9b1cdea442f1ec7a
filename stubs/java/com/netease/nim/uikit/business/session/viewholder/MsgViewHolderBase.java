/* Stand-in for NIM UIKit (com.netease.nim.uikit), a source module that no registry serves: the members this app
   calls, written from its callers. */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Shows one chat message: the layout of getContentResId() is inflated once (then inflateContentView finds its
 * views), and each bind sets message and calls bindContentView. A tap calls onItemClick. A sent message gets
 * rightBackground() as its bubble when isShowBubble().
 */
public abstract class MsgViewHolderBase {

    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected boolean isShowBubble() {
        return true;
    }

    protected void onItemClick() {
    }

    /** The bubble of a sent message; 0 for none. */
    protected int rightBackground() {
        return 0;
    }

    /** Shows message in a view made for parent and returns that view. */
    public View bind(ViewGroup parent, IMMessage message) {
        if (view == null) {
            context = parent.getContext();
            view = LayoutInflater.from(context).inflate(getContentResId(), parent, false);
            view.setOnClickListener(v -> onItemClick());
            inflateContentView();
        }
        this.message = message;
        if (isShowBubble() && message.getDirect() == MsgDirectionEnum.Out && rightBackground() != 0) {
            view.setBackgroundResource(rightBackground());
        }
        bindContentView();
        return view;
    }
}
