/*
 * Shows a list of set feedback answers with single-choice selection, plus a button that opens a
 * dialog for a typed message. Tapping a row toggles that answer and clears the others, and the
 * send button's enabled state follows the toggled row. The send button then finds the selected
 * answer and hands its text to the hosting AngelActivity through sendFeedbackAndClose, which the
 * dialog's send also reaches. Views are bound in onCreateView, and everything that uses them is
 * set up in onViewCreated, which also creates the adapter the click handlers read.
 */
package com.evbevia.beepme.ui.activities.angel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.activities.angel.adapter.AngelFeedbackAdapter;
import com.evbevia.beepme.ui.activities.angel.adapter.items.AngelFeedbackItem;
import com.evbevia.beepme.ui.dialogs.FeedbackDialogFragment;
import com.evbevia.beepme.ui.fragments.BaseFragment;

public class AngelFeedbackFragment extends BaseFragment {

    public static final String TAG = AngelFeedbackFragment.class.getSimpleName();

    public static AngelFeedbackFragment newInstance() {return new AngelFeedbackFragment();}

    @BindView(R.id.angel_feedback_listView)
    ListView mListView;

    @BindView(R.id.angel_feedback_header)
    TextView mHeader;

    @BindView(R.id.angel_feedback_send_button)
    TextView mSendButton;

    @BindView(R.id.angel_feedback_own_message_button)
    TextView mOwnMessageButton;

    @BindView(R.id.angel_feedback_progress_bar)
    ProgressBar mProgressBar;

    /**
     * Created in onViewCreated; both click handlers read it, so no click can be handled before
     * that runs.
     */
    private AngelFeedbackAdapter adapter;

    private boolean ownMessageDialogOpen = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_angel_feedback, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the send button gets the medium typeface; the other labels keep the layout's.
        mSendButton.setTypeface(EvbeVia.assets().getMediumTypeface());
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the first selected answer found and returns; with no answer selected the
                // click does nothing. The row handler below keeps at most one answer selected.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (adapter.getItem(i) instanceof AngelFeedbackItem) {
                        AngelFeedbackItem item = (AngelFeedbackItem)adapter.getItem(i);
                        if (item != null && item.isSelected()) {
                            // The item stores only a string resource id, so the text is resolved
                            // here in the current locale.
                            String message = getString(item.getTextResId());
                            ((AngelActivity)getActivity()).sendFeedbackAndClose(message);
                            // Stops the loop so the activity is asked to send and close only once.
                            return;
                        }
                    }
                }
            }
        });

        // Label depends on the app user's gender: the male string when isMale is true, the female
        // one otherwise.
        mSendButton.setText(EvbeVia.appUser().isMale()
                ? R.string.angel_feedback_button_text_male
                : R.string.angel_feedback_button_text_female);

        mHeader.setText(R.string.angel_feedback_subtitle);

        // A new adapter means a new answer list, so all answers start unselected each time the
        // view is created.
        adapter = AngelFeedbackAdapter.create(getContext(), getActivity().getLayoutInflater());
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggle the clicked answer and deselect all others
                for (int i = 0; i < parent.getAdapter().getCount(); i++) {
                    // Example: row 0 is selected and row 2 is tapped; row 0 is set false, row 2
                    // flips to true and send is enabled. Tapping row 2 again flips it back to
                    // false and disables send.
                    if (i == position) {
                        if (parent.getAdapter().getItem(position) instanceof AngelFeedbackItem) {
                            AngelFeedbackItem item = AngelFeedbackItem.class.cast(parent.getAdapter().getItem(position));
                            mSendButton.setEnabled(item.toggleSelected());
                        }
                    } else {
                        if (parent.getAdapter().getItem(i) instanceof AngelFeedbackItem) {
                            AngelFeedbackItem item = AngelFeedbackItem.class.cast(parent.getAdapter().getItem(i));
                            item.setSelected(false);
                        }
                    }
                }

                // Rows draw their icon from the selected flag, so the list must redraw before the
                // changed flags show.
                adapter.notifyDataSetChanged();
            }
        });

        mOwnMessageButton.setText(EvbeVia.appUser().isMale()
                ? R.string.angel_feedback_answer_own_message_male
                : R.string.angel_feedback_answer_own_message_female);

        mOwnMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog can also be closed by back or an outside tap, which call neither
                // listener method, so an open dialog is looked up instead of kept in a flag.
                if (getActivity().getSupportFragmentManager().findFragmentByTag(FeedbackDialogFragment.TAG) == null) {

                    // onCancel does nothing; onSend passes the typed message to the activity just
                    // as the send button does with a chosen answer.
                    FeedbackDialogFragment feedbackDialogFragment = FeedbackDialogFragment.newInstance(new FeedbackDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSend(String message) {
                            ((AngelActivity)getActivity()).sendFeedbackAndClose(message);
                        }
                    });

                    feedbackDialogFragment.show(getActivity().getSupportFragmentManager(), FeedbackDialogFragment.TAG);
                    // Running the show transaction at once lets the tag lookup above see the
                    // dialog straight away, so a quick second tap does not open another.
                    getActivity().getSupportFragmentManager().executePendingTransactions();
                }
            }
        });
    }
}
