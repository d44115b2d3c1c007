/*
 * Declares four bound fields, a count text, privacy text, privacy image and progress bar, that
 * SharePostLayout_ViewBinding fills. The only constructor passes a null context to LinearLayout
 * and neither inflates nor binds anything.
 */
package com.evbevia.beepme.ui.views;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.evbevia.beepme.R;

public class SharePostLayout extends LinearLayout {

    @BindView(R.id.textView_count)

    TextView countTextView;

    @BindView(R.id.textView_privacy)
    TextView privacyTextView;

    @BindView(R.id.privacy_image)
    ImageView privacyImageView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;



    protected SharePostLayout() {
        super(null);
    }

}
