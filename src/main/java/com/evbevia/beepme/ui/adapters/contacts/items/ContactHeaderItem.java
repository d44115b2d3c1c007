/*
 * Header row for the contacts list: it reports the CONTACT_HEADER view type, inflates the header
 * layout when no view can be reused, and, when bound through a holder, gives both text views the
 * light typeface and gender-specific invite wording taken from the app user.
 */
package com.evbevia.beepme.ui.adapters.contacts.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.contacts.ContactsItemList;

public class ContactHeaderItem implements IMultipleAdapterItem {
    @Override
    public int getItemViewType() {
        return ContactsItemList.ItemType.CONTACT_HEADER.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled view is returned as it is; a new one is inflated with attachToRoot false, so
        // it is not added to the parent here.
        if(view == null) {
            view = inflater.inflate(R.layout.list_row_contact_header, parent, false);
        }

        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The cast requires a ContactHeaderItem.ViewHolder; a holder of any other class throws
        // ClassCastException.
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(ViewHolder holder) {

        holder.title.setTypeface(EvbeVia.assets().getLightTypeface());
        holder.subtitle.setTypeface(EvbeVia.assets().getLightTypeface());

        // isMale() is read again for each text; true gives the male strings, anything else the
        // female ones.
        holder.title.setText(EvbeVia.appUser().isMale() ? R.string.join_group_wizard_invite_contacts_title_male : R.string.join_group_wizard_invite_contacts_title_female);
        holder.subtitle.setText(EvbeVia.appUser().isMale() ? R.string.join_group_wizard_invite_contacts_subtitle_male : R.string.join_group_wizard_invite_contacts_subtitle_female);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.header_title_textView)
        TextView title;
        @BindView(R.id.header_subtitle_textView)
        TextView subtitle;

        protected ViewHolder() {
            super((View)null);
        }
    }
}
