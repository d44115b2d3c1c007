/*
 * Shows a small dialog, not full width, whose title, subtitle and button text are chosen by the
 * app user's isMale flag. newInstance stores the source and tracks an opened event when the
 * fragment is created. getCustomView, the parent's content hook, inflates the layout, binds the
 * views and sets up both the close icon and the main button to dismiss the dialog.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;

import icepick.State;

public class AngelsWizardDialogFragment extends AbstractGenericDialogFragment {

    public static final String TAG = AngelsWizardDialogFragment.class.getSimpleName();

    @State
    String source;

    // view
    @BindView(R.id.angels_wizard_dialog_x_button)
    ImageView mXbutton;

    @BindView(R.id.angels_wizard_dialog_button)
    TextView mButton;

    @BindView(R.id.angels_wizard_dialog_subtitle)
    TextView mSubtitle;

    @BindView(R.id.angels_wizard_dialog_title)
    TextView mTitle;

    /**
     * Tracking happens once per instance created here, not when the dialog is shown; a recreated
     * fragment gets its source back from Icepick without tracking again.
     */
    public static AngelsWizardDialogFragment newInstance(String source) {
        AngelsWizardDialogFragment fragment = new AngelsWizardDialogFragment();

        fragment.source = source;

        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angels wizard dialog - opened", null, source));

        return fragment;
    }

    @Override
    protected boolean isFullWidth() {
        return false;
    }

    @Override
    protected View getCustomView() {

        // custom layout
        View angelsWizardLayout = getActivity().getLayoutInflater().inflate(R.layout.dialog_angels_wizard, null);
        // Binding has to come before the listener and text setup below, since they use the bound
        // fields.
        ButterKnife.bind(this, angelsWizardLayout);

        mXbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mButton.setText(EvbeVia.appUser().isMale() ? R.string.angels_wizard_dialog_button_text_male : R.string.angels_wizard_dialog_button_text_female);
        // The main button does the same as the close icon: it only dismisses the dialog.
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTitle.setText(EvbeVia.appUser().isMale() ? R.string.angels_wizard_dialog_title_male : R.string.angels_wizard_dialog_title_female);
        mSubtitle.setText(EvbeVia.appUser().isMale() ? R.string.angels_wizard_dialog_subtitle_male : R.string.angels_wizard_dialog_subtitle_female);

        return angelsWizardLayout;
    }

}
