/*
 * Fills the thirteen view fields of a rate-app row holder from its root view: five star
 * containers, five star images, the title, the question and the close button. unbind sets all
 * thirteen back to null and drops the target.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class RateAppItem$ViewHolder_ViewBinding<T extends RateAppItem.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws, naming the field, when the id is absent under source or the view is not of
   * the requested class. A holder built over a layout lacking one of these views therefore fails
   * at construction, not on first use.
   */
  public RateAppItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Containers and images are bound in pairs, one pair per star. RateAppItem listens for taps on
    // the containers and swaps the drawables of the images.
    target.rate1StarContainer = Utils.findRequiredViewAsType(source, R.id.rate_1_star_container, "field 'rate1StarContainer'", RelativeLayout.class);
    target.rate1StarImageView = Utils.findRequiredViewAsType(source, R.id.rate_1_imageView, "field 'rate1StarImageView'", ImageView.class);
    target.rate2StarContainer = Utils.findRequiredViewAsType(source, R.id.rate_2_star_container, "field 'rate2StarContainer'", RelativeLayout.class);
    target.rate2StarImageView = Utils.findRequiredViewAsType(source, R.id.rate_2_imageView, "field 'rate2StarImageView'", ImageView.class);
    target.rate3StarContainer = Utils.findRequiredViewAsType(source, R.id.rate_3_star_container, "field 'rate3StarContainer'", RelativeLayout.class);
    target.rate3StarImageView = Utils.findRequiredViewAsType(source, R.id.rate_3_imageView, "field 'rate3StarImageView'", ImageView.class);
    target.rate4StarContainer = Utils.findRequiredViewAsType(source, R.id.rate_4_star_container, "field 'rate4StarContainer'", RelativeLayout.class);
    target.rate4StarImageView = Utils.findRequiredViewAsType(source, R.id.rate_4_imageView, "field 'rate4StarImageView'", ImageView.class);
    target.rate5StarContainer = Utils.findRequiredViewAsType(source, R.id.rate_5_star_container, "field 'rate5StarContainer'", RelativeLayout.class);
    target.rate5StarImageView = Utils.findRequiredViewAsType(source, R.id.rate_5_imageView, "field 'rate5StarImageView'", ImageView.class);
    target.rateAppTitle = Utils.findRequiredViewAsType(source, R.id.rate_app_title, "field 'rateAppTitle'", TextView.class);
    target.rateAppQuestion = Utils.findRequiredViewAsType(source, R.id.rate_app_question, "field 'rateAppQuestion'", TextView.class);
    target.xButton = Utils.findRequiredViewAsType(source, R.id.rate_app_x_button, "field 'xButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag: after the first unbind it is null, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rate1StarContainer = null;
    target.rate1StarImageView = null;
    target.rate2StarContainer = null;
    target.rate2StarImageView = null;
    target.rate3StarContainer = null;
    target.rate3StarImageView = null;
    target.rate4StarContainer = null;
    target.rate4StarImageView = null;
    target.rate5StarContainer = null;
    target.rate5StarImageView = null;
    target.rateAppTitle = null;
    target.rateAppQuestion = null;
    target.xButton = null;

    this.target = null;
  }
}
