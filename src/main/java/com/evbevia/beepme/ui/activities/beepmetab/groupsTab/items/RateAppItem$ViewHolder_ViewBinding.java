package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class RateAppItem$ViewHolder_ViewBinding<T extends RateAppItem.ViewHolder> implements Unbinder {
  protected T target;

  public RateAppItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each call passes the view id, a label naming the field it assigns, and the widget class that
    // field expects.
    target.rate1StarContainer = Utils.b(source, R.id.rate_1_star_container, "field 'rate1StarContainer'", RelativeLayout.class);
    target.rate1StarImageView = Utils.b(source, R.id.rate_1_imageView, "field 'rate1StarImageView'", ImageView.class);
    target.rate2StarContainer = Utils.b(source, R.id.rate_2_star_container, "field 'rate2StarContainer'", RelativeLayout.class);
    target.rate2StarImageView = Utils.b(source, R.id.rate_2_imageView, "field 'rate2StarImageView'", ImageView.class);
    target.rate3StarContainer = Utils.b(source, R.id.rate_3_star_container, "field 'rate3StarContainer'", RelativeLayout.class);
    target.rate3StarImageView = Utils.b(source, R.id.rate_3_imageView, "field 'rate3StarImageView'", ImageView.class);
    target.rate4StarContainer = Utils.b(source, R.id.rate_4_star_container, "field 'rate4StarContainer'", RelativeLayout.class);
    target.rate4StarImageView = Utils.b(source, R.id.rate_4_imageView, "field 'rate4StarImageView'", ImageView.class);
    target.rate5StarContainer = Utils.b(source, R.id.rate_5_star_container, "field 'rate5StarContainer'", RelativeLayout.class);
    target.rate5StarImageView = Utils.b(source, R.id.rate_5_imageView, "field 'rate5StarImageView'", ImageView.class);
    target.rateAppTitle = Utils.b(source, R.id.rate_app_title, "field 'rateAppTitle'", TextView.class);
    target.rateAppQuestion = Utils.b(source, R.id.rate_app_question, "field 'rateAppQuestion'", TextView.class);
    target.xButton = Utils.b(source, R.id.rate_app_x_button, "field 'xButton'", ImageView.class);
  }
}
