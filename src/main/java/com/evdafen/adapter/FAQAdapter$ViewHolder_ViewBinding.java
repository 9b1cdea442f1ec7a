package com.evdafen.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.business.R;

/**
 * Binds the question and answer text views of a FAQ row holder by id, and nulls them again on
 * unbind; a repeated unbind throws because the first call clears the stored target.
 */
public class FAQAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FAQAdapter.ViewHolder target;

  public FAQAdapter$ViewHolder_ViewBinding(FAQAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both ids must exist in the row layout, or the lookup throws while the holder is being built.
    target.questionTv = Utils.findRequiredViewAsType(source, R.id.item_name_cjwd, "field 'questionTv'", TextView.class);
    target.answerTv = Utils.findRequiredViewAsType(source, R.id.item_name_answer, "field 'answerTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FAQAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTv = null;
    target.answerTv = null;
  }
}
