/*
 * Binds SettingsCommunityStatusItem.ViewHolder to its row. The constructor finds eight required
 * views by id and stores them in the holder: the karma spinner, label and icon, the points and
 * coin labels, and the three tappable layouts. unbind nulls them all and drops the holder.
 */
package com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class SettingsCommunityStatusItem$ViewHolder_ViewBinding<T extends SettingsCommunityStatusItem.ViewHolder> implements Unbinder {
  protected T target;

  public SettingsCommunityStatusItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The field is karmaProgressBar but the id is timer_progressBar, and the layout must contain
    // that id. A missing view fails with the quoted field name.
    target.karmaProgressBar = Utils.findRequiredViewAsType(source, R.id.timer_progressBar, "field 'karmaProgressBar'", ProgressBar.class);
    target.karmaTextView = Utils.findRequiredViewAsType(source, R.id.karma_textView, "field 'karmaTextView'", TextView.class);
    target.karmaIcon = Utils.findRequiredViewAsType(source, R.id.karma_icon, "field 'karmaIcon'", TextView.class);
    target.pointsTextView = Utils.findRequiredViewAsType(source, R.id.point_textView, "field 'pointsTextView'", TextView.class);
    target.beepCoinsTextView = Utils.findRequiredViewAsType(source, R.id.beep_coins_textView, "field 'beepCoinsTextView'", TextView.class);
    target.beepCoinsLayout = Utils.findRequiredViewAsType(source, R.id.beep_coins_layout, "field 'beepCoinsLayout'", RelativeLayout.class);
    target.pointsLayout = Utils.findRequiredViewAsType(source, R.id.points_layout, "field 'pointsLayout'", RelativeLayout.class);
    target.karmaLayout = Utils.findRequiredViewAsType(source, R.id.karma_layout, "field 'karmaLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.karmaProgressBar = null;
    target.karmaTextView = null;
    target.karmaIcon = null;
    target.pointsTextView = null;
    target.beepCoinsTextView = null;
    target.beepCoinsLayout = null;
    target.pointsLayout = null;
    target.karmaLayout = null;

    this.target = null;
  }
}
