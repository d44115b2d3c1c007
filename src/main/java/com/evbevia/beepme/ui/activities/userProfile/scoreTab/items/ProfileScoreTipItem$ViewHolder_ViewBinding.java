/*
 * Fills the three view fields of a ProfileScoreTipItem.ViewHolder from an inflated tip row and
 * nulls them on unbind. The image with id profile_score_tip_image is stored in the field named
 * tipSubtitle.
 */
package com.evbevia.beepme.ui.activities.userProfile.scoreTab.items;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class ProfileScoreTipItem$ViewHolder_ViewBinding<T extends ProfileScoreTipItem.ViewHolder> implements Unbinder {
  protected T target;

  public ProfileScoreTipItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tipSubtitle = Utils.findRequiredViewAsType(source, R.id.profile_score_tip_image, "field 'tipSubtitle'", ImageView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.hide_tip_button, "field 'closeButton'", ImageView.class);
    target.mSpannableTextView = Utils.findRequiredViewAsType(source, R.id.profile_score_tip_text, "field 'mSpannableTextView'", SpannableTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind is called again after the fields were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tipSubtitle = null;
    target.closeButton = null;
    target.mSpannableTextView = null;

    this.target = null;
  }
}
