/*
 * Draws the row that invites the user to connect with Facebook and reports a tap on its button
 * over the app bus. getView inflates or reuses a row view, and both bind entry points reach the
 * private bind. That bind applies the loading state, sets the click handler and fills the texts
 * chosen by the app user's gender. The loading flag is the only state kept between binds. A tap
 * sets it, swaps the button for a progress bar at once, and then posts an event that carries this
 * item.
 */
package com.evbevia.beepme.ui.adapters.selectPeopleDialog.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.selectPeopleDialog.SelectPeopleList;
import com.evbevia.beepme.ui.busEvents.OnClickSelectPeopleConnectWithFacebookEvent;

public class SelectPeopleConnectWithFacebookItem implements IMultipleAdapterItem {

    /**
     * Set by a button tap; nothing in this class clears it, so once it is set, every later bind
     * keeps the progress bar showing.
     */
    private boolean loading;
    private String name;

    public SelectPeopleConnectWithFacebookItem(String name) {
        this.name = name;
    }

    @Override
    public int getItemViewType() {
        return SelectPeopleList.ItemType.CONNECT_WITH_FACEBOOK.ordinal();
    }

    @Override
    public View getView(final LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row keeps its holder in the tag; the cast assumes the reused view came from
        // this same layout.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_select_people_connect_with_facebook, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        bindViewHolder(holder);

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder vHolder) {
        ViewHolder holder = (ViewHolder) vHolder;
        bindViewHolder(holder);
    }

    private void bindViewHolder(final ViewHolder holder) {
        updateLoadingState(holder);

        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before the views are updated, so updateLoadingState reads the
                // new value, and later binds of this item show the same state.
                SelectPeopleConnectWithFacebookItem.this.loading = true;
                updateLoadingState(holder);
                EvbeVia.BUS.post(new OnClickSelectPeopleConnectWithFacebookEvent(SelectPeopleConnectWithFacebookItem.this));
            }
        });

        // The string variant follows the app user's isMale(), and name is passed as the format
        // argument of the title string.
        holder.title.setText(holder.itemView.getContext().getString(
                EvbeVia.appUser().isMale() ? R.string.select_people_dialog_connect_with_facebook_text_male : R.string.select_people_dialog_connect_with_facebook_text_female, name));

        holder.button.setText(holder.itemView.getContext().getString(        EvbeVia.appUser().isMale() ? R.string.select_people_dialog_connect_with_facebook_button_male : R.string.select_people_dialog_connect_with_facebook_button_female));

    }

    private void updateLoadingState(ViewHolder holder) {
        // INVISIBLE still reserves the button's space in the layout, unlike the GONE used here for
        // the hidden spinner.
        holder.progressBar.setVisibility(loading? View.VISIBLE : View.GONE);
        holder.button.setVisibility(loading? View.INVISIBLE : View.VISIBLE);
    }

    // ===============================================================================================================
    // UI
    // ===============================================================================================================

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.connect_with_facebook_progressBar)
        ProgressBar progressBar;
        @BindView(R.id.connect_with_facebook_title)
        TextView title;
        @BindView(R.id.connect_with_facebook_button)
        TextView button;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
