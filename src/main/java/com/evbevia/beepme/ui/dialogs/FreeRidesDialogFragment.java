/*
 * Builds the content view of a full-width dialog that promotes free rides. getCustomView inflates
 * the layout and lets ButterKnife fill the annotated view fields. It then sets texts chosen by the
 * app user's gender, assembles a star-framed bold title from spannable sections and wires two
 * clicks. The main button records an analytics event, opens the bonus-coins dialog and dismisses
 * this one. The close button records a different event and only dismisses.
 */
package com.evbevia.beepme.ui.dialogs;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.ui.views.CurvedAndTiled;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class FreeRidesDialogFragment extends AbstractGenericDialogFragment {

    /**
     * Simple class name, passed as the first argument when this dialog opens the bonus-coins
     * dialog.
     */
    public static final String TAG = FreeRidesDialogFragment.class.getSimpleName();

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @BindView(R.id.free_rides_title)
    TextView freeRidesTitle;

    @BindView(R.id.free_rides_description_title)
    SpannableTextView freeRidesDescTitle;

    @BindView(R.id.free_rides_description_content)
    TextView freeRidesDescContent;

    @BindView(R.id.free_rides_button_content)
    TextView freeRidesButton;

    @BindView(R.id.free_rides_button_title)
    TextView freeRidesButtonTitle;

    @BindView(R.id.free_rides_button_container)
    FrameLayout freeRidesButtonContainer;

    @BindView(R.id.free_rides_equal_icon)
    ImageView freeRidesIcon;

    @BindView(R.id.free_rides_close_button)
    ImageView freeRidesCloseButton;

    @Override
    protected View getCustomView() {
        // Inflated without a parent; the returned view is handed back to the base dialog as its
        // custom view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_free_rides, null);
        // Must run before any field below is touched: it assigns the eight @BindView fields from
        // this view, and a missing or mistyped id throws here.
        ButterKnife.bind(this, view);

        // The drawable must be a BitmapDrawable, since it is cast below to get its bitmap; any
        // other drawable type throws ClassCastException.
        Drawable backgroundDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_free_rides_icons_bg);
        // View.setBackground exists from API 16 (JELLY_BEAN); older devices fall back to the
        // deprecated setBackgroundDrawable with an equivalent CurvedAndTiled drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            freeRidesIcon.setBackground(new CurvedAndTiled(((BitmapDrawable) backgroundDrawable).getBitmap(), 0.0F));
        } else {
            freeRidesIcon.setBackgroundDrawable(new CurvedAndTiled(((BitmapDrawable) backgroundDrawable).getBitmap(), 0.0F));
        }

        // Each gendered text reads isMale on the app user when the view is built; for example, a
        // male user gets the _male title, button content and button title.
        freeRidesTitle.setText(EvbeVia.appUser().isMale() ? R.string.free_rides_dialog_title_male : R.string.free_rides_dialog_title_female);
        freeRidesButton.setText(EvbeVia.appUser().isMale() ? R.string.free_rides_dialog_button_content_male : R.string.free_rides_dialog_button_content_female);
        freeRidesButtonTitle.setText(EvbeVia.appUser().isMale() ? R.string.free_rides_dialog_button_title_male : R.string.free_rides_dialog_button_title_female);

        // Description title: star, space, bold title, space, star
        freeRidesDescTitle.getSection().setImageResId(R.drawable.ic_free_rides_star).setImageAlignment(DynamicDrawableSpan.ALIGN_BASELINE).setImageHorizontalPadding(2).build();
        // Called once, after the first star section and before the single-space section that
        // follows it.
        freeRidesDescTitle.joinWithoutSpaces();
        freeRidesDescTitle.getSection().setText(" ").build();
        freeRidesDescTitle.getSection().setTextRes(R.string.free_rides_dialog_description_title).makeBold().build();
        freeRidesDescTitle.getSection().setText(" ").build();
        freeRidesDescTitle.getSection().setImageResId(R.drawable.ic_free_rides_star).setImageAlignment(DynamicDrawableSpan.ALIGN_BASELINE).setImageHorizontalPadding(2).build();
        // Runs once, after every section has been built.
        freeRidesDescTitle.refreshText();

        freeRidesDescContent.setText(EvbeVia.appUser().isMale() ? R.string.free_rides_dialog_description_content_male : R.string.free_rides_dialog_description_content_female);

        freeRidesButtonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is tracked before the next dialog is shown, with null for the two
                // other event fields.
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("free rides dialog - button clicked", null, null));
                // Opens the bonus-coins dialog with this class's TAG as its first argument and a
                // listener whose onAmountChanged does nothing, so coin changes made there are not
                // reported back here.
                GetBonusCoinsDialogFragment.newInstance(TAG, new GetBonusCoinsDialogFragment.OnBeepCoinsAmountChanged() {
                    @Override
                    public void onAmountChanged() {}
                }).show(getActivity().getSupportFragmentManager(), GetBonusCoinsDialogFragment.TAG);
                // show is called before dismiss, so getActivity() is read before this dialog
                // starts closing.
                dismiss();
            }
        });

        freeRidesCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close only records the dismiss event; unlike the main button, it opens nothing
                // else.
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("free rides dialog - dismiss", null, null));
                dismiss();
            }
        });

        return view;
    }
}
