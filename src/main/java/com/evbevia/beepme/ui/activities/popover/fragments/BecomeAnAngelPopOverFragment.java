/*
 * Shows the become-an-angel pop-over and, from its main button, asks the server to mark the user
 * as an angel. The source label comes in through newInstance, is kept in the argument bundle and
 * read back in onCreate, then attached to the show event and passed on to AngelActivity. A
 * progress overlay is visible while the request runs. On success the fragment opens AngelActivity
 * and finishes the host. On failure it shows a network-error toast and hides the overlay so the
 * button can be pressed again. The two decline buttons use the host activity's back handling.
 */
package com.evbevia.beepme.ui.activities.popover.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.BecomeAnAngelShowEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.useCases.SetAngelUseCase;
import com.evbevia.beepme.ui.activities.angel.AngelActivity;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class BecomeAnAngelPopOverFragment extends BaseFragment {

    public static final String TAG = BecomeAnAngelPopOverFragment.class.getSimpleName();

    @BindView(R.id.become_an_angel_image) ImageView mBecomeAnAngelImage;
    @BindView(R.id.become_an_angel_title) TextView mBecomeAnAngelTitle;
    @BindView(R.id.become_an_angel_body) TextView mBecomeAnAngelBody;
    @BindView(R.id.become_an_angel_body_bottom) SpannableTextView mBecomeAnAngelBodyBottom;
    @BindView(R.id.become_an_angel_become_button) TextView mBecomeAnAngelButton;
    @BindView(R.id.become_an_angel_no_button) TextView mBecomeAnAngelNoThanksButton;
    @BindView(R.id.become_an_angel_later_button) TextView mBecomeAnAngelMaybeLaterButton;
    @BindView(R.id.progress_bar_container) RelativeLayout mProgressBarContainer;
    private String source;

    /**
     * Keeps source both in the field and in the arguments, so an instance rebuilt from its
     * arguments gets the value back in onCreate.
     */
    public static BecomeAnAngelPopOverFragment newInstance(String source) {
        BecomeAnAngelPopOverFragment fragment = new BecomeAnAngelPopOverFragment();
        fragment.source = source;
        Bundle args = new Bundle();
        args.putString("source", source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null only when no bundle was set, and then source keeps its current
        // field value.
        if (getArguments() != null) {
            source = getArguments().getString("source");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_become_an_angel, container, false);
        ButterKnife.bind(this, view);

        // Read after onCreate, so source here reflects the argument bundle.
        EvbeVia.mixPanel.track(new BecomeAnAngelShowEvent().source(source));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBecomeAnAngelTitle.setTypeface(EvbeVia.assets().getLightTypeface());
        // Male label when isMale() is true, female label otherwise.
        mBecomeAnAngelButton.setText(EvbeVia.appUser().isMale() ? R.string.become_an_angel_become_button_male : R.string.become_an_angel_become_button_female);
        mBecomeAnAngelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three click events share the name "become an angel clicked" and the source
                // "get more coins dialog"; only the type differs.
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("become an angel clicked", "become an angel", "get more coins dialog"));
                becomeAngel();
            }
        });
        mBecomeAnAngelNoThanksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("become an angel clicked", "no thanks", "get more coins dialog"));
                // Both decline buttons close through PopOverActivity.onBackPressed, which sets
                // RESULT_OK rather than popping the fragment.
                getActivity().onBackPressed();
            }
        });
        mBecomeAnAngelMaybeLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("become an angel clicked", "maybe later", "get more coins dialog"));
                getActivity().onBackPressed();
            }
        });

        // spannable text view: text, coin icon, text
        mBecomeAnAngelBodyBottom.getSection().setText(getString(R.string.become_an_angel_body_bottom_1))
                .setBackgroundColorRes(R.color.get_more_coins_dialog_subtitle_text).setTextSizeRes(R.dimen.beepme_medium_font_size).build();
        mBecomeAnAngelBodyBottom.getSection().setImageResId(R.drawable.ic_coin_top_18x18dp).setImageAlignment(0).build();
        mBecomeAnAngelBodyBottom.getSection().setText(getString(R.string.become_an_angel_body_bottom_2))
                .setBackgroundColorRes(R.color.get_more_coins_dialog_subtitle_text).setTextSizeRes(R.dimen.beepme_medium_font_size).build();
        // Called after the three sections are added, so that they are shown in the view.
        mBecomeAnAngelBodyBottom.refreshText();
    }

    private void becomeAngel() {
        // The overlay is shown before the request starts and is hidden only on error; on success
        // the activity closes instead.
        mProgressBarContainer.setVisibility(View.VISIBLE);
        // The request uses a Retrofit instance from the host BaseActivity, and the outcome comes
        // back through exactly one of the two callback methods below.
        SetAngelUseCase.create(TAG).setAngel(getBaseActivity().createRetrofit(), new SetAngelUseCase.Callback() {
            @Override
            public void onSuccess() {
                // AngelActivity is started with the same source, and then finish closes
                // PopOverActivity without setting a result, so its caller sees RESULT_CANCELED.
                AngelActivity.startFromFragment(BecomeAnAngelPopOverFragment.this, source);
                getActivity().finish();
            }

            @Override
            public void onError(Throwable t) {
                // The overlay is hidden after the toast so the become button is reachable for a
                // retry.
                Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
                mProgressBarContainer.setVisibility(View.GONE);
            }
        });
    }
}
