/*
 * Shows an options dialog for one Post, with a styled header and delete and edit entries, and
 * reports the chosen entry to a listener supplied by the caller. newInstance keeps the post and
 * the listener only in fields. getCustomView inflates the layout, styles the header and attaches
 * the two click handlers, each of which passes this fragment and the post to the listener.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class RideOptionsDialogFragment extends AbstractGenericDialogFragment {

    /**
     * The listener and the post are not saved in the arguments. On a fragment recreated by the
     * system they are null, so both entries do nothing.
     */
    private OnPostOptionDialogClickListener listener;
    public final static String TAG = RideOptionsDialogFragment.class.getSimpleName();
    private Post post;

    public static RideOptionsDialogFragment newInstance(Post post, OnPostOptionDialogClickListener listener) {
        RideOptionsDialogFragment dialog = new RideOptionsDialogFragment();
        dialog.post = post;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    protected View getCustomView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_ride_edit_options, null);
        final ViewHolder holder = new ViewHolder(view);
        holder.header.getSection().setText(getActivity().getString(R.string.ride_actions_dialog_title))
                .setTextSizeRes(R.dimen.ride_options_header)
                .setTextColor(getResources().getColor(R.color.status_text_color_blue))
                .build();
        holder.header.refreshText();
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // The dialog is not dismissed here. The listener receives the fragment and
                    // decides whether to close it.
                    listener.onDeleteClicked(RideOptionsDialogFragment.this, post);
                }
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onEditClicked(RideOptionsDialogFragment.this, post);
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        /* Views */
        @BindView(R.id.textView_options_header) SpannableTextView header;
        @BindView(R.id.textView_delete) SpannableTextView delete;
        @BindView(R.id.textView_edit) SpannableTextView edit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the caller of newInstance. Each method receives the dialog and the post the
     * options were opened for.
     */
    public interface OnPostOptionDialogClickListener {
        void onDeleteClicked(RideOptionsDialogFragment ridesOptionsFragment, Post post);
        void onEditClicked(RideOptionsDialogFragment ridesOptionsFragment, Post post);
    }

}
