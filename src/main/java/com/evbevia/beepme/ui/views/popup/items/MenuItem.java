/*
 * Describes one popup menu row: a title string id, an optional icon id and a click listener. It
 * renders into list_row_menu through a ButterKnife-bound ViewHolder. getView serves ListView
 * adapters and the public bindViewHolder serves RecyclerView ones, and both share one private
 * binding method.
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

public class MenuItem extends AbstractMenuItem {

    int titleRes;
    int iconRes;
    View.OnClickListener clickListener;

    /**
     * Builds a row without an icon by passing icon id 0, which binding treats as "no image".
     */
    public MenuItem(@StringRes int titleRes, View.OnClickListener onClickListener) {
        this(titleRes, 0, onClickListener);
    }

    public MenuItem(@StringRes int titleRes, @DrawableRes int iconRes, View.OnClickListener clickListener) {
        super();

        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType() {
        return MenuAdapter.MenuItemEnum.TEXT_IMAGE.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;

        // convertView is ignored and a new row is inflated on every call.
        convertView = inflater.inflate(R.layout.list_row_menu, parent, false);
        viewHolder = new ViewHolder(convertView);

        bindViewHolder(viewHolder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The holder must be this class's ViewHolder, or the cast throws ClassCastException.
        ViewHolder viewHolder = (ViewHolder) holder;
        bindViewHolder(viewHolder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {
        viewHolder.textView.setText(titleRes);
        // An icon id of 0 hides the image with GONE so the text fills the row; any other id is
        // shown.
        if (iconRes != 0) {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            viewHolder.imageView.setImageResource(iconRes);
        } else {
            viewHolder.imageView.setVisibility(View.GONE);
        }

        // The listener is attached to the whole row view.
        viewHolder.itemView.setOnClickListener(clickListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView) ImageView imageView;
        @BindView(R.id.textView) TextView textView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
