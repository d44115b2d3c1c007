/*
 * Shows a summary of the partners invited to a post under construction, beside a progress bar.
 * setPost reads the builder's partner list, and showPartners picks a string by how many partners
 * are selected. The views are bound in onFinishInflate and must exist before either method runs.
 */
package com.evbevia.beepme.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.PostBuilder;
import com.evbevia.beepme.model.entities.database.UserPartner;

public class InviteToPostLayout extends LinearLayout {

  @BindView(R.id.progressBar) ProgressBar progressBar;
  @BindView(R.id.textView_partners) TextView partnersTextView;

  protected InviteToPostLayout() { super(null); }

  public InviteToPostLayout(final Context context) { super(context); }

  public InviteToPostLayout(final Context context, final AttributeSet attrs) { super(context, attrs); }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The progress bar and the partners text are this layout's children in XML, so they can be
    // bound only once inflation has added them.
    ButterKnife.bind(this);
  }

  public void setPost(PostBuilder postBuilder) {
    showPartners(postBuilder.getPartners());
  }
  public void showPartners(UserPartner.List selectedPartners) {
    final String text;
    final int selectedPartnerCount = selectedPartners.getSelectedSize();
    // Read even when nothing is selected, though only the 1, 2 and default branches use it.
    final String firstSelectPartnerName = selectedPartners.getFirstSelectedName();
    // With 0 selected the text is fixed; 1 and 2 name the first partner. More name the first
    // partner plus a count of the rest, so 4 selected gives the first name and "3".
    switch (selectedPartnerCount) {
      case 0:
        text = getContext().getString(R.string.submit_ride_invite_partners_non_selected);
        break;
      case 1:
        text = getContext().getString(R.string.submit_rider_invite_partners_layout_1, firstSelectPartnerName);
        break;
      case 2:
        text = getContext().getString(R.string.submit_ride_invite_partners_layout_2, firstSelectPartnerName);
        break;
      default:
        text = getContext().getString(R.string.submit_ride_invite_partners_and_more, firstSelectPartnerName, String.valueOf(selectedPartnerCount-1));
        break;
    }

    partnersTextView.setText(text);
  }
}
