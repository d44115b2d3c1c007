/*
 * Connects a SearchUserItem.ViewHolder's image, name and route fields to the views with their ids
 * in the given source view, each required and cast to its declared type, and sets all three back
 * to null on unbind.
 */
package com.evbevia.beepme.ui.activities.search.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.AddressLayout;
import com.evbevia.beepme.ui.views.CircularImageView;

public class SearchUserItem$ViewHolder_ViewBinding<T extends SearchUserItem.ViewHolder> implements Unbinder {
  protected T target;

  public SearchUserItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A view that is missing or of another type makes the lookup throw, so the layout must hold
    // all three ids with matching view classes.
    target.mSearchUserImage = Utils.findRequiredViewAsType(source, R.id.search_user_image, "field 'mSearchUserImage'", CircularImageView.class);
    target.mSearchUserName = Utils.findRequiredViewAsType(source, R.id.search_user_name, "field 'mSearchUserName'", TextView.class);
    target.mSearchUserRoute = Utils.findRequiredViewAsType(source, R.id.search_user_route, "field 'mSearchUserRoute'", AddressLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchUserImage = null;
    target.mSearchUserName = null;
    target.mSearchUserRoute = null;

    this.target = null;
  }
}
