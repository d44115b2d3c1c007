/*
 * Shows a picker without buttons that lists ride frequencies and reports the one the user taps.
 * newInstance stores the given frequency in the fragment arguments, and getCustomView reads it
 * back and builds the list through FrequencyPickerAdapter with that value. Each tapped item's
 * frequency type goes to the listener set by setOnFrequencySelectListener, which has to be set
 * before the first tap.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.RideFrequencyTypeEnum;
import com.evbevia.beepme.ui.adapters.frequency.FrequencyPickerAdapter;

public class FrequencyPickerDialogFragment extends AbstractGenericDialogFragment {

    private static final String ARG_FREQUENCY_TYPE = "frequency_type";
    private ViewHolder viewHolder;
    private RideFrequencyTypeEnum frequencyType;
    private OnFrequencySelectListener onFrequencySelectListener;

    public static FrequencyPickerDialogFragment newInstance(RideFrequencyTypeEnum frequencyType) {
        FrequencyPickerDialogFragment fragment = new FrequencyPickerDialogFragment();
        fragment.frequencyType = frequencyType;
        Bundle args = new Bundle();
        // Kept in the arguments Bundle as well as the field, because arguments survive when the
        // system recreates the fragment and plain field values do not.
        args.putSerializable(ARG_FREQUENCY_TYPE, frequencyType);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnFrequencySelectListener(OnFrequencySelectListener onFrequencySelectListener) {
        this.onFrequencySelectListener = onFrequencySelectListener;
    }

    @Override
    protected boolean showButtons() {
        return false;
    }

    @Override
    protected View getCustomView() {
        // Reloads from the arguments, overwriting the field, so a recreated fragment gets the same
        // frequency the factory was given.
        frequencyType = (RideFrequencyTypeEnum) getArguments().getSerializable(ARG_FREQUENCY_TYPE);
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();

        View rootView = layoutInflater.inflate(R.layout.dialog_frequency_picker, null);
        viewHolder = new ViewHolder(rootView);
        viewHolder.headerTextView.setTypeface(EvbeVia.assets().getLightTypeface());

        // The adapter receives the frequency type read above; its context is taken from the same
        // inflater that built the layout.
        viewHolder.listView.setAdapter(FrequencyPickerAdapter.create(layoutInflater.getContext(), layoutInflater, frequencyType));
        viewHolder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Reads the item back from the list by position and casts it; the adapter must
                // supply FrequencyItem objects or the cast throws.
                FrequencyPickerAdapter.FrequencyItem item = (FrequencyPickerAdapter.FrequencyItem) viewHolder.listView.getItemAtPosition(position);
                // Nothing here dismisses the dialog after a selection.
                onFrequencySelectListener.onFrequencySelected(item.getFrequencyType());
            }
        });

        return rootView;
    }

    /**
     * Holds the two bound views; constructing it binds them through ButterKnife, which fills the
     * fields marked below.
     */
    static class ViewHolder {

        @BindView(R.id.listView)
        ListView listView;

        @BindView(R.id.textview_dialogHeader)
        TextView headerTextView;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    public interface OnFrequencySelectListener {
        void onFrequencySelected(RideFrequencyTypeEnum frequencyTypeEnum);
    }
}
