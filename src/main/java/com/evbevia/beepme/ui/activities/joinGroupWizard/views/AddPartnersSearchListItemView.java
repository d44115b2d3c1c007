/*
 * A RelativeLayout list header with a title, a subtitle and a select-all container holding a label
 * and a check image. The annotated view fields are filled by the matching _ViewBinding class, and
 * a select-all listener can be stored through the public setter.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.views;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evbevia.beepme.R;

public class AddPartnersSearchListItemView extends RelativeLayout {

    private OnSelectAllButtonClickListener selectAllListener;

    /**
     * ButterKnife fills these protected fields by id. They stay null until a binding runs, and
     * they are null again after unbind.
     */
    @BindView(R.id.header_title_textView)
    protected TextView mTitle;

    @BindView(R.id.header_subtitle_textView)
    protected TextView mSubtitle;

    @BindView(R.id.select_all_container)
    protected RelativeLayout mSelectAllButton;

    @BindView(R.id.select_all_textView)
    protected TextView mSelectAllText;

    @BindView(R.id.select_all_checkbox)
    protected ImageView mSelectAllCheckBox;


    //region Public Methods

    public void setOnSelectAllButtonClickListener(OnSelectAllButtonClickListener listener) {
        selectAllListener = listener;
    }

    //endregion


    protected AddPartnersSearchListItemView() {
        super(null);
    }


    public interface OnSelectAllButtonClickListener {
    }
}
