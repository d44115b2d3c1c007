/*
 * Shows a dialog that lists the user's active posts for the driver or rider role and lets the user
 * pick one or start a new post. The role and the other user's name come from fragment arguments
 * and shape the title and the analytics labels. A pick goes to OnPostSelectedListener and then
 * closes the dialog. When there are no active posts, a placeholder is shown instead of the list.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.postPickerDialog.PostPickerAdapter;
import com.evbevia.beepme.ui.adapters.postPickerDialog.PostPickerItemList;
import com.evbevia.beepme.ui.adapters.postPickerDialog.items.PostPickerPostItem;

import java.io.Serializable;

public class PostPickerDialogFragment extends AbstractGenericDialogFragment {
    public final static String fragmentTag = PostPickerDialogFragment.class.getSimpleName();
    /**
     * Argument keys. The values stored under them are read back in getCustomView, so they survive
     * fragment recreation.
     */
    private static final String ARG_IS_DRIVER = "is_driver";
    private static final String ARG_USER_NAME = "user_name";
    private boolean isDriver;
    private String userName;
    private OnPostSelectedListener postSelectedListener;

    /**
     * Writes the role and name both into fields and into arguments. The arguments are the copy
     * that getCustomView relies on.
     */
    public static PostPickerDialogFragment newInstance(boolean isDriver, String userName) {
        PostPickerDialogFragment instance = new PostPickerDialogFragment();
        instance.isDriver = isDriver;
        instance.userName = userName;
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_DRIVER, isDriver);
        args.putString(ARG_USER_NAME, userName);
        instance.setArguments(args);

        // The role label is "driver" when isDriver is true, and "rider" otherwise.
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("select ride dialog - opened", isDriver ? "driver" : "rider", fragmentTag));

        return instance;
    }

    public PostPickerDialogFragment setOnPostSelectedListener(OnPostSelectedListener postSelectedListener) {
        this.postSelectedListener = postSelectedListener;

        return this;
    }

    @Override
    protected View getCustomView() {
        // Re-reading from arguments restores values that the fields lose when the system rebuilds
        // the fragment.
        isDriver = getArguments().getBoolean(ARG_IS_DRIVER);
        userName = getArguments().getString(ARG_USER_NAME);
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.dialog_post_picker, null);

        final ViewHolder holder = new ViewHolder(view);
        // The title is picked by role first, then by gender, and is formatted with userName. For
        // example, a rider and a female user gives post_picker_dialog_rider_title_female.
        holder.titleTextView.setText(getString(isDriver
                ? EvbeVia.appUser().isMale()
                ? R.string.post_picker_dialog_driver_title_male
                : R.string.post_picker_dialog_driver_title_female
                : EvbeVia.appUser().isMale()
                ? R.string.post_picker_dialog_rider_title_male
                : R.string.post_picker_dialog_rider_title_female, userName));

        holder.newPostContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is used without a null check, so setOnPostSelectedListener must be
                // called before this row can be tapped.
                postSelectedListener.onNewPostSelected();
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("select ride dialog - new post", isDriver ? "driver" : "rider", fragmentTag));
                dismiss();
            }
        });

        // The posts are fetched for the current role. An empty result hides the list and shows the
        // placeholder, so no adapter or click listener is set.
        Post.List posts = Post.getActivePosts(isDriver);
        if (posts.isEmpty()) {
            holder.noPostContainer.setVisibility(View.VISIBLE);
            holder.listView.setVisibility(View.GONE);
        } else {
            holder.noPostContainer.setVisibility(View.GONE);
            holder.listView.setVisibility(View.VISIBLE);
            holder.listView.setAdapter(PostPickerAdapter.create(layoutInflater.getContext(), layoutInflater, posts));
            holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    IMultipleAdapterItem item = (IMultipleAdapterItem) holder.listView.getItemAtPosition(position);
                    // Only POST rows respond. Other item types in the adapter are ignored.
                    if (item.getItemViewType() == PostPickerItemList.ItemType.POST.ordinal()) {
                        Post post = PostPickerPostItem.class.cast(item).getPost();
                        // The listener runs before dismiss, so it receives the post while the
                        // dialog is still attached.
                        postSelectedListener.onPostSelected(post);
                        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("select ride dialog - select post", isDriver ? "driver" : "rider", fragmentTag));
                        dismiss();
                    }
                }
            });
        }

        return view;
    }

    @Override
    protected boolean showButtons() {
        return false;
    }

    public interface OnPostSelectedListener extends Serializable {
        void onNewPostSelected();

        void onPostSelected(Post post);
    }

    /**
     * Its views are bound in the constructor by ButterKnife, through the generated ViewHolder
     * binding.
     */
    static class ViewHolder {
        @BindView(R.id.dialog_title_textView)
        TextView titleTextView;
        @BindView(R.id.listView)
        ListView listView;
        @BindView(R.id.no_rides_container)
        LinearLayout noPostContainer;
        @BindView(R.id.new_post)
        RelativeLayout newPostContainer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
