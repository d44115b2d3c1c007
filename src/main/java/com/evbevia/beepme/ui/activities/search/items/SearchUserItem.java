/*
 * Renders one user search result as a list row: getView inflates or reuses the row and binds it
 * through a new ViewHolder, the same private step the RecyclerView override uses. Binding fills in
 * the route addresses when the user's route data can be reached and loads the profile image with
 * Glide, with a placeholder shown while loading and on failure. It then sets the full name and
 * makes a row click post an OnClickSearchItemEvent with the user id and USER type on EvbeVia.BUS.
 */
package com.evbevia.beepme.ui.activities.search.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.search.SearchUser;
import com.evbevia.beepme.ui.activities.search.SearchItemList;
import com.evbevia.beepme.ui.busEvents.OnClickSearchItemEvent;
import com.evbevia.beepme.ui.views.AddressLayout;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.bumptech.glide.Glide;

public class SearchUserItem extends SearchItem {

    private static final String TAG = SearchUserItem.class.getSimpleName();

    private SearchUser searchUser;

    public SearchUserItem(SearchUser searchUser){
        this.searchUser = searchUser;
    }

    @Override
    public int getItemViewType() {
        return SearchItemList.ItemType.USER.ordinal();
    }

    @Override
    public View getView(final LayoutInflater inflater, final View convertView, final ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_row_search_user, parent, false);
        }
        // The views are looked up afresh on every call, as a new holder is made even for a reused
        // convertView.
        bindViewHolder(new ViewHolder(view));
        return view;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(final ViewHolder viewHolder){
        final Context context = viewHolder.itemView.getContext();
        // Any exception in the info, route or location chain, a null included, is swallowed, and
        // the route view is hidden so no previous addresses remain visible.
        try{
            viewHolder.mSearchUserRoute.setAddresses(
                    searchUser.getInfo().getRoute().getParentLocation1().getAddress(),
                    searchUser.getInfo().getRoute().getParentLocation2().getAddress());
            // Visibility is set back to VISIBLE on success because a recycled row may have been
            // hidden while showing an earlier user without a route.
            viewHolder.mSearchUserRoute.setVisibility(View.VISIBLE);
        }catch (Exception e){
            // route is left empty when user has no route data
            viewHolder.mSearchUserRoute.setVisibility(View.INVISIBLE);
        }
        // Only IllegalArgumentException and IllegalStateException from the Glide request are
        // caught; after either, binding still goes on to set the name and click listener.
        try {
            // dontAnimate places the loaded image directly, with no transition from the
            // placeholder.
            Glide.with(context)
                    .load(searchUser.getImageUrl())
                    .placeholder(R.drawable.ic_profile_male_placeholder)
                    .error(R.drawable.ic_profile_male_placeholder)
                    .dontAnimate()
                    .into(viewHolder.mSearchUserImage);
        }catch (IllegalArgumentException| IllegalStateException e){
            // image is not loaded
        }
        viewHolder.mSearchUserName.setText(searchUser.getFullName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                EvbeVia.BUS.post(new OnClickSearchItemEvent(searchUser.getId(), SearchItemList.ItemType.USER));
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.search_user_image)
        CircularImageView mSearchUserImage;

        @BindView(R.id.search_user_name)
        TextView mSearchUserName;

        @BindView(R.id.search_user_route)
        AddressLayout mSearchUserRoute;

        public ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public String getSearchKey() {
        // The full name is the key, so two users with the same name share one key.
        return searchUser.getFullName();
    }

}
