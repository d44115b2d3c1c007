/*
 * Looks up the retry button of a ProfileScoreNetworkErrorItem.ViewHolder by id when constructed
 * and nulls it on unbind; a second unbind throws because target is already null.
 */
package com.evbevia.beepme.ui.activities.userProfile.scoreTab.items;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ProfileScoreNetworkErrorItem$ViewHolder_ViewBinding<T extends ProfileScoreNetworkErrorItem.ViewHolder> implements Unbinder {
  protected T target;

  public ProfileScoreNetworkErrorItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.retryButton = Utils.findRequiredViewAsType(source, R.id.retry_button, "field 'retryButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.retryButton = null;

    this.target = null;
  }
}
