/*
 * Describes one popup row whose title, subtitle and image are resource ids, plus a click listener.
 * It renders into list_row_audience through a ButterKnife-bound ViewHolder. getView serves
 * ListView adapters and the public bindViewHolder serves RecyclerView ones; both end in the same
 * private binding method.
 */
package com.evbevia.beepme.ui.views.popup.items;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.popup.MenuAdapter;

public class AudienceItem extends AbstractMenuItem {

    int titleRes;
    int subtitleRes;
    int imageRes;
    View.OnClickListener clickListener;

    public AudienceItem(@StringRes int titleRes, @StringRes int subtitleRes, @DrawableRes int imageRes, View.OnClickListener clickListener) {
        this.titleRes = titleRes;
        this.imageRes = imageRes;
        this.subtitleRes = subtitleRes;
        this.clickListener = clickListener;
    }

    /**
     * Uses the TEXT_IMAGE row type, like MenuItem and LocaleMenuItem.
     */
    @Override
    public int getItemViewType() {
        return MenuAdapter.MenuItemEnum.TEXT_IMAGE.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;

        // convertView is ignored and a new row is inflated on every call, so no row view is
        // reused.
        convertView = inflater.inflate(R.layout.list_row_audience, parent, false);
        viewHolder = new ViewHolder(convertView);

        bindViewHolder(viewHolder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The holder must be this class's ViewHolder; any other type makes the cast throw
        // ClassCastException.
        ViewHolder viewHolder = (ViewHolder) holder;
        bindViewHolder(viewHolder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {
        viewHolder.audienceTitle.setText(titleRes);
        viewHolder.audienceSubtitle.setText(subtitleRes);
        viewHolder.imageView.setImageResource(imageRes);

        // The listener goes on the whole row, not on the image or the text.
        viewHolder.itemView.setOnClickListener(clickListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.audience_image) ImageView imageView;
        @BindView(R.id.audience_title) TextView audienceTitle;
        @BindView(R.id.audience_subtitle) TextView audienceSubtitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
