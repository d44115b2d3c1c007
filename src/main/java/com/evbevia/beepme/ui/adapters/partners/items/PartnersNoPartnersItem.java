/*
 * Shows the empty-state row of the partners list, with a subtitle chosen by the app user's gender.
 * getView binds the convertView it receives without inflating, so that view must already hold
 * partners_no_partners_subtitle. The tip is chosen again from EvbeVia.appUser() at every bind.
 */
package com.evbevia.beepme.ui.adapters.partners.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.partners.PartnersItemList;

public class PartnersNoPartnersItem implements IMultipleAdapterItem {

    public PartnersNoPartnersItem() {}

    @Override
    public int getItemViewType() {
        // All instances share the NO_PARTNERS view type.
        return PartnersItemList.ItemType.NO_PARTNERS.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view = convertView;

        // Bind views
        bindViewHolder(new ViewHolder(view));

        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {
        // When isMale is true, partners_tip_male is used; otherwise partners_tip_female is used.
        viewHolder.mSubtitle.setText(EvbeVia.appUser().isMale()
                ? R.string.partners_tip_male
                : R.string.partners_tip_female);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.partners_no_partners_subtitle)
        TextView mSubtitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
