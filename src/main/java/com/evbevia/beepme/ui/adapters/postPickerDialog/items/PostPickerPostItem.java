/*
 * One post row in the picker, showing the post's origin and destination, an avatar and a formatted
 * departure time. getView inflates or reuses a row and keeps its holder in the view tag, while
 * bindViewHolder takes a holder built elsewhere; both end in bind, which reads the post and the
 * app user each time it runs.
 */
package com.evbevia.beepme.ui.adapters.postPickerDialog.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.postPickerDialog.PostPickerItemList;
import com.evbevia.beepme.ui.views.AddressLayout;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.util.MyDateUtils;
import com.bumptech.glide.Glide;
import com.raizlabs.android.dbflow.config.FlowManager;

public class PostPickerPostItem implements IMultipleAdapterItem {
    /**
     * The post this row shows; getPost returns it so a caller can tell which post a row stands
     * for.
     */
    private Post post;

    public PostPickerPostItem(Post post) {
        this.post = post;
    }

    @Override
    public int getItemViewType() {
        return PostPickerItemList.ItemType.POST.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;

        if (convertView == null) {
            view = inflater.inflate(R.layout.list_row_post_picker_post, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        bind(holder);

        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bind((ViewHolder) holder);
    }

    private void bind(ViewHolder holder) {
        // Both place names go into the address layout together with the picker's group-name color
        // and size resources.
        holder.postAddressLayout.setAddressesFull(post.getOriginName(), post.getDestinationName(), R.color.group_picker_group_name, true, R.dimen.group_picker_name_size, true);
        // Loads the app user's profile image, not one taken from the post, with that user's
        // placeholder both while loading and on error. If Glide throws IllegalArgumentException or
        // IllegalStateException, the exception is swallowed and the date below is still set.
        try {
            Glide.with(FlowManager.getContext())
                    .load(EvbeVia.appUser().getUser().getProfileImageUrl())
                    .placeholder(EvbeVia.appUser().getUser().getProfileImagePlaceholder())
                    .error(EvbeVia.appUser().getUser().getProfileImagePlaceholder())
                    .dontAnimate()
                    .dontAnimate()
                    .into(holder.userImageView);
        } catch (IllegalArgumentException | IllegalStateException e) {}
        
        // The date and time formats are passed as string resource ids, and the exact departure
        // time is passed along with the general time type and its two hour values for the
        // formatter to choose from.
        String timeText = MyDateUtils.formatDayAndTime(FlowManager.getContext(), R.string.group_item_ride_date_format, R.string.group_item_ride_time_format,
                post.getDepartureDateTime(), post.getGeneralTimeTypeEnum(), post.getGeneralTimeH1(), post.getGeneralTimeH2());

        holder.postDate.setText(timeText);
    }

    public Post getPost() {
        return post;
    }

    /**
     * Inner class, so a holder keeps a reference to the item that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_imageView)
        CircularImageView userImageView;
        @BindView(R.id.post_address_layout)
        AddressLayout postAddressLayout;
        @BindView(R.id.post_date_textView)
        TextView postDate;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
