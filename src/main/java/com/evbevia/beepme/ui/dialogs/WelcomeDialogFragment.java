/*
 * Supplies the body of a welcome dialog to AbstractGenericDialogFragment. getCustomView inflates
 * the layout and styles the title and button. It gives the button a label for the user's gender
 * and a dismiss action, then logs a Mixpanel event. showButtons answers false.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.WelcomeDialogPoppedEvent;

public class WelcomeDialogFragment extends AbstractGenericDialogFragment {

    //region INNER CLASSES

    static class ViewHolder {

        @BindView(R.id.welcome_dialog_title)
        TextView dialogTitle;

        @BindView(R.id.welcome_dialog_subtitle)
        TextView dialogSubtitle;

        @BindView(R.id.welcome_dialog_button)
        TextView dialogButton;

        ViewHolder(final View view) {
            ButterKnife.bind(this, view);
        }
    }

    //endregion

    //region METHODS

    @Override
    protected View getCustomView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_welcome, null);
        ViewHolder vh = new ViewHolder(view);

        // The title uses the light typeface and the button the medium one, both from the shared
        // assets.
        vh.dialogTitle.setTypeface(EvbeVia.assets().getLightTypeface());
        vh.dialogButton.setTypeface(EvbeVia.assets().getMediumTypeface());
        // Tapping the button dismisses the dialog; it reports to no listener.
        vh.dialogButton.setText(EvbeVia.appUser().isMale() ? R.string.welcome_dialog_button_male : R.string.welcome_dialog_button_female);
        vh.dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                WelcomeDialogFragment.this.dismiss();
            }
        });

        // Tracked each time getCustomView runs, before the user can interact, not on any tap.
        EvbeVia.mixPanel.track(new WelcomeDialogPoppedEvent());

        return view;
    }

    @Override
    protected boolean showButtons() {
        // Answers the base class's query with false; the dismiss on dialogButton is the exit this
        // view supplies.
        return false;
    }

    //endregion
}
