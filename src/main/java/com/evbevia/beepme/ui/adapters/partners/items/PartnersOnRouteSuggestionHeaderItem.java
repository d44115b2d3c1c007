/*
 * Renders the header above on-route partner suggestions: a gendered title, subtitle and select-all
 * label, plus a round select-all checkbox. getView only inflates or reuses the row, and all
 * filling happens in bindViewHolder, which also keeps the bound holder. setChecked stores the
 * checkbox state and redraws the checkbox at once if a holder has been bound; otherwise the state
 * is applied at the next bind. Tapping select all only posts an event, so the checkbox changes
 * only through setChecked.
 */
package com.evbevia.beepme.ui.adapters.partners.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.partners.PartnersItemList;
import com.evbevia.beepme.ui.busEvents.AddPartnersStepSelectAllClickedEvent;

public class PartnersOnRouteSuggestionHeaderItem implements IMultipleAdapterItem{

    public PartnersOnRouteSuggestionHeaderItem() {
    }

    @Override
    public int getItemViewType() {
        return PartnersItemList.ItemType.PARTNER_ON_ROUTE_SUGGESTION_HEADER.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // No ViewHolder is built here, so a row returned this way stays unfilled until
        // bindViewHolder is called with a holder for it.
        if (convertView == null) {
            return inflater.inflate(R.layout.list_row_partner_on_route_suggestion_header, parent,
                    false);
        } else {
            return convertView;
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {
        // The holder bound last is kept so setChecked can update the checkbox without a rebind.
        this.viewHolder = viewHolder;

        // Set fonts
        viewHolder.title.setTypeface(EvbeVia.assets().getLightTypeface());
        viewHolder.subtitle.setTypeface(EvbeVia.assets().getLightTypeface());

        // Set texts
        viewHolder.title.setText(EvbeVia.appUser().isMale()
                ? R.string.join_group_wizard_add_partners_title_male
                : R.string.join_group_wizard_add_partners_title_female);
        viewHolder.subtitle.setText(EvbeVia.appUser().isMale()
                ? R.string.join_group_wizard_add_partners_subtitle_male
                : R.string.join_group_wizard_add_partners_subtitle_female);
        viewHolder.selectAllText.setText(EvbeVia.appUser().isMale()
                ? R.string.invite_friends_dialog_select_all_button_male
                : R.string.invite_friends_dialog_select_all_button_female);

        // Set listener
        viewHolder.selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new AddPartnersStepSelectAllClickedEvent());
            }
        });

        // Set checkbox image
        viewHolder.selectAllCheckBox.setImageResource(checked
                ? R.drawable.checkbox_round_checked_blue
                : R.drawable.checkbox_round_unchecked_grey);
    }

    /**
     * Null until the first bind; after that, the holder bound last.
     */
    private ViewHolder viewHolder;

    /**
     * Defaults to false, which shows the unchecked grey image until setChecked(true) is called.
     */
    private boolean checked;

    /**
     * Can be called before or after binding. The value is stored either way, and the image changes
     * only when a holder exists.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (viewHolder != null) {
            viewHolder.selectAllCheckBox.setImageResource(checked
                    ? R.drawable.checkbox_round_checked_blue
                    : R.drawable.checkbox_round_unchecked_grey);
        }
    }

    /**
     * Three fields are protected and two are package-private; ButterKnife.bind fills all five in
     * the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_title_textView) TextView title;
        @BindView(R.id.header_subtitle_textView) TextView subtitle;
        @BindView(R.id.select_all_container) protected RelativeLayout selectAllButton;
        @BindView(R.id.select_all_textView) protected TextView selectAllText;
        @BindView(R.id.select_all_checkbox) protected ImageView selectAllCheckBox;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
