/*
 * Connects the name, rating and camera button views to a ProfileTitleView's fields and clears them
 * again on unbind. ProfileTitleView triggers this through ButterKnife.bind in onFinishInflate.
 */
package com.evbevia.beepme.ui.activities.userProfile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ProfileTitleView_ViewBinding<T extends ProfileTitleView> implements Unbinder {
  protected T target;

  public ProfileTitleView_ViewBinding(T target, View source) {
    this.target = target;

    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserRatings = Utils.findRequiredViewAsType(source, R.id.user_ratings, "field 'mUserRatings'", TextView.class);
    target.mCameraButton = Utils.findRequiredViewAsType(source, R.id.camera_button, "field 'mCameraButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mUserName = null;
    target.mUserRatings = null;
    target.mCameraButton = null;

    this.target = null;
  }
}
