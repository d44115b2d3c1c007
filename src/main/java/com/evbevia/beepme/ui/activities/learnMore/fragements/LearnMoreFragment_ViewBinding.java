package com.evbevia.beepme.ui.activities.learnMore.fragements;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

/**
 * Fills the six view fields that LearnMoreFragment uses in onViewCreated.
 */
public class LearnMoreFragment_ViewBinding<T extends LearnMoreFragment> implements Unbinder {
  protected T target;

  public LearnMoreFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must name a view of the listed class in fragment_learn_more, and the quoted text
    // identifies the field.
    target.mFirstButton = Utils.b(source, R.id.first_button, "field 'mFirstButton'", TextView.class);
    target.mSecondButton = Utils.b(source, R.id.second_button, "field 'mSecondButton'", TextView.class);
    target.mMainTitle = Utils.b(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    target.mSubTitle = Utils.b(source, R.id.sub_title, "field 'mSubTitle'", TextView.class);
    target.mFragmentImage = Utils.b(source, R.id.fragment_imageView, "field 'mFragmentImage'", ImageView.class);
    target.mXButton = Utils.b(source, R.id.learn_more_x_button, "field 'mXButton'", ImageView.class);
  }
}
