/*
 * Renders one locale choice in the popup menu. The row shows the locale's country name and flag,
 * and a tap reports the locale to an OnLocaleClickListener. getView inflates list_row_locale_menu
 * on each call and, like bindViewHolder, hands off to the private binding method.
 */
package com.evbevia.beepme.ui.views.popup.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.ui.views.popup.MenuAdapter;

public class LocaleMenuItem extends AbstractMenuItem {

    private AppLocale.BeepMeLocale locale;
    private OnLocaleClickListener clickListener;

    public interface OnLocaleClickListener {
        void onLocaleClick(AppLocale.BeepMeLocale locale);
    }

    public LocaleMenuItem(AppLocale.BeepMeLocale locale, OnLocaleClickListener clickListener) {
        this.locale = locale;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType() {
        return MenuAdapter.MenuItemEnum.TEXT_IMAGE.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;

        // convertView is ignored, so each call builds and binds a fresh row.
        convertView = inflater.inflate(R.layout.list_row_locale_menu, parent, false);
        viewHolder = new ViewHolder(convertView);

        bindViewHolder(viewHolder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        bindViewHolder(viewHolder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {
        // An alpha of 180 out of 255 leaves the row background about 70 percent opaque. The row
        // layout must have a background, or getBackground returns null and this call fails.
        viewHolder.itemView.getBackground().setAlpha(180);
        // A null display name leaves whatever text the layout already holds.
        if (locale.getCountryDisplayName() != null) {
            viewHolder.textView.setText(locale.getCountryDisplayName());
        }
        // A flag resource of 0 means no flag, so the image is hidden with GONE and takes no space.
        if (locale.getFlagResource() != 0) {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            viewHolder.imageView.setImageResource(locale.getFlagResource());
        } else {
            viewHolder.imageView.setVisibility(View.GONE);
        }

        // The listener receives the locale stored in this item, not the view. clickListener must
        // be non-null by the time the row is tapped.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onLocaleClick(locale);
            }
        });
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
