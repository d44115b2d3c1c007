/*
 * Draws the row that offers to search the phone contacts and reports a tap on its subtitle over
 * the app bus. getView inflates or reuses the view, and both bind entry points reach the private
 * bind. That bind applies the loading state, sets the click handler and fills the gendered title
 * with name. A tap sets loading, hides the title and subtitle behind a progress bar and posts an
 * event that carries this item. resetLoading clears the flag again.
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
import com.evbevia.beepme.ui.busEvents.OnClickSelectPeopleSearchContactsEvent;

public class SelectPeopleContactPermissionItem implements IMultipleAdapterItem {

    private String name;
    /**
     * True from a subtitle tap until resetLoading is called; every bind reads it to choose between
     * the spinner and the texts.
     */
    private boolean loading;

    public SelectPeopleContactPermissionItem(String name) {
        this.name = name;
    }

    @Override
    public int getItemViewType() {
        return SelectPeopleList.ItemType.CONTACTS_PERMISSION.ordinal();
    }

    @Override
    public View getView(final LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Reused views carry their holder in the tag, so the cast expects a view inflated from
        // this same layout.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_select_people_contacts_permission, parent, false);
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

        // Only the subtitle takes the tap; the title has no handler of its own.
        holder.mSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // The flag is set first so that updateLoadingState hides the texts at once; then the
              // posted event hands this item to its listeners.
              SelectPeopleContactPermissionItem.this.loading = true;
              updateLoadingState(holder);
              EvbeVia.BUS.post(new OnClickSelectPeopleSearchContactsEvent(SelectPeopleContactPermissionItem.this));
            }
        });

        holder.mTitle.setText(holder.itemView.getContext().getString(
                EvbeVia.appUser().isMale() ? R.string.select_people_dialog_search_contacts_title_male : R.string.select_people_dialog_search_contacts_title_female, name));
    }

    private void updateLoadingState(ViewHolder holder) {
       holder.progressBar.setVisibility(loading? View.VISIBLE : View.GONE);
       holder.mTitle.setVisibility(loading? View.INVISIBLE : View.VISIBLE);
       holder.mSubtitle.setVisibility(loading? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Clears only the flag and touches no view, so the row shows its title and subtitle again only
     * after it is next bound, for example when the list redraws it.
     */
    public void resetLoading()
    {
        this.loading = false;
    }

    // ===============================================================================================================
    // UI
    // ===============================================================================================================

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.search_contacts_progressBar)
        ProgressBar progressBar;
        @BindView(R.id.search_contacts_title)
        TextView mTitle;
        @BindView(R.id.search_contacts_subtitle)
        TextView mSubtitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
