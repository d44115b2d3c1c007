/*
 * Builds a one-layout list adapter that shows the four ride frequency choices and marks the
 * current choice with the ic_v_icon_blue drawable. create builds a FrequencyItemList with one
 * FrequencyItem per choice in a fixed order and hands it to the AbstractMultipleLayoutAdapter
 * base. Each item can render itself in two ways: through getView, which inflates a fresh row, or
 * through bindViewHolder for a RecyclerView holder. Both paths end in the same private bind step,
 * which sets the drawable, the label text and the typeface.
 */
package com.evbevia.beepme.ui.adapters.frequency;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.RideFrequencyTypeEnum;
import com.evbevia.beepme.ui.adapters.AbstractMultipleLayoutAdapter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.util.TextViewUtil;

import java.util.Arrays;

public class FrequencyPickerAdapter extends AbstractMultipleLayoutAdapter {

    public static FrequencyPickerAdapter create(Context context, LayoutInflater layoutInflater, RideFrequencyTypeEnum frequencyType) {

        // Each item's selection flag is fixed here once. Passing null, or any value other than the
        // four listed types, leaves every item unselected.
        return new FrequencyPickerAdapter(context, layoutInflater, FrequencyItemList.create(context, frequencyType));
    }

    private FrequencyPickerAdapter(Context context, LayoutInflater layoutInflater, IMultipleAdapterItem.List list) {
        super(context, layoutInflater, list);
    }

    /**
     * One view type is enough because every row is a FrequencyItem, and its getItemViewType always
     * returns 0.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }


    public static class FrequencyItemList extends IMultipleAdapterItem.List {
        @Override
        public int getItemTypeCount() {
            return 1;
        }

        private FrequencyItemList(java.util.List<FrequencyItem> list) {
            addAll(list);
        }

        public static FrequencyItemList create(Context context, RideFrequencyTypeEnum selectedRideFrequencyType) {
            // The argument order is the display order: REGULARLY, USUALLY, OCCASIONALLY, ONE_TIME.
            // The enum comparisons are by identity, so at most one item comes out selected.
            return new FrequencyItemList(
                    Arrays.asList(
                            new FrequencyItem(RideFrequencyTypeEnum.REGULARLY, RideFrequencyTypeEnum.REGULARLY == selectedRideFrequencyType),
                            new FrequencyItem(RideFrequencyTypeEnum.USUALLY, RideFrequencyTypeEnum.USUALLY == selectedRideFrequencyType),
                            new FrequencyItem(RideFrequencyTypeEnum.OCCASIONALLY, RideFrequencyTypeEnum.OCCASIONALLY == selectedRideFrequencyType),
                            new FrequencyItem(RideFrequencyTypeEnum.ONE_TIME, RideFrequencyTypeEnum.ONE_TIME == selectedRideFrequencyType)
                    )

            );
        }

    }


    public static class FrequencyItem implements IMultipleAdapterItem {
        private final RideFrequencyTypeEnum frequencyType;

        /**
         * bind reads this to choose between the ic_v_icon_blue drawable and no drawable.
         */
        private boolean selected;


        public FrequencyItem(RideFrequencyTypeEnum frequencyType, boolean selected) {
            this.frequencyType = frequencyType;
            this.selected = selected;
        }

        @Override
        public int getItemViewType() {
            return 0;
        }

        @Override
        public View getView(LayoutInflater inflater, View view, ViewGroup parent) {
            // The passed-in view is replaced, not reused, so each call inflates a new row and
            // binds it through a new ViewHolder.
            view = inflater.inflate(R.layout.list_row_frequency_picker, null);
            bind(new ViewHolder(view), inflater.getContext().getResources());
            return view;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder vh) {
            // Resources come from the holder's own item view. The cast throws ClassCastException
            // unless vh is a FrequencyItem.ViewHolder.
            bind((ViewHolder) vh, vh.itemView.getResources());
        }

        private void bind(ViewHolder vh, Resources resources) {
            // Both branches set the drawable, so a recycled row never keeps the mark left by an
            // item bound to it earlier.
            if (selected) {
                TextViewUtil.setDrawable(vh.frequencyTextView,
                        ContextCompat.getDrawable(vh.itemView.getContext(), R.drawable.ic_v_icon_blue));
            } else {
                TextViewUtil.setDrawable(vh.frequencyTextView, null);
            }
            vh.frequencyTextView.setText(resources.getString(this.frequencyType.getTextResId()));
            // The typeface comes from the app-wide EvbeVia assets and is applied again on every
            // bind.
            vh.frequencyTextView.setTypeface(EvbeVia.assets().getLightTypeface());
        }

        public RideFrequencyTypeEnum getFrequencyType() {
            return frequencyType;
        }



        /**
         * This is an inner, non-static class, so each holder also references the FrequencyItem
         * that created it. ButterKnife.bind fills frequencyTextView in the constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.frequency_textView)
            TextView frequencyTextView;

            ViewHolder(View view){
                super(view);
                ButterKnife.bind(this, view);
            }
        }

    }
}
