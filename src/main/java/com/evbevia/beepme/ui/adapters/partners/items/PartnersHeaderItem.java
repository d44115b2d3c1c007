/*
 * Renders a section header in the partners list, with text that depends on the section type given
 * at construction. The same class serves several headers. Its view type is that type's ordinal, so
 * each kind of header gets its own view type. Rows are inflated or reused in getView and filled in
 * bindViewHolder.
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
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.partners.PartnersItemList;

import java.text.MessageFormat;

public class PartnersHeaderItem implements IMultipleAdapterItem {

    private PartnersItemList.ItemType itemType;
    /**
     * May be null; binding then shows 0.
     */
    private Integer         count;

    public PartnersHeaderItem(PartnersItemList.ItemType type, Integer count) {
        this.itemType = type;
        this.count = count;
    }

    @Override
    public int getItemViewType() {
        return itemType.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view;

        if (convertView == null)
            view = inflater.inflate(R.layout.list_row_partner_header, parent, false);
        else
            view = convertView;

        bindViewHolder(new ViewHolder(view));

        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {
        switch (itemType) {
            case HEADER_PARTNERS:
                // The resource text is used as a MessageFormat pattern, with the count as its only
                // argument. A null count becomes 0; for example, count 5 fills the pattern's first
                // argument with 5.
                String text = (String) viewHolder.itemView.getContext()
                        .getText(R.string.bm_partners_count);
                viewHolder.header.setText(MessageFormat.format(text, count != null ? count : 0));
                break;
            case HEADER_PARTNER_REQUESTS:
                viewHolder.header.setText(viewHolder.itemView.getContext()
                        .getString(R.string.partners_requests_header));
                break;
            case HEADER_PARTNER_SUGGESTIONS:
                viewHolder.header.setText(viewHolder.itemView.getContext()
                        .getString(R.string.partners_suggestions_header));
                break;
            // Any other section type clears the text, so a reused row shows no leftover header.
            default:
                viewHolder.header.setText("");
                break;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView)
        TextView header;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
