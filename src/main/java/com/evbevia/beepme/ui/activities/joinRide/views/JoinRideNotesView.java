/*
 * Notes input row that shows the signed-in user's profile image beside an EditText and passes each
 * text change to a Callback. Outside the layout editor, the constructor inflates and binds the
 * layout, loads the image and attaches the text watcher.
 */
package com.evbevia.beepme.ui.activities.joinRide.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.imageTransformation.ColorFilterTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class JoinRideNotesView extends RelativeLayout {

    private static final String logTag = JoinRideNotesView.class.getSimpleName();
    private Callback callback;

    @BindView(R.id.notes_editText)
    EditText mNotesEditText;
    @BindView(R.id.notes_imageView)
    CircularImageView notesImageView;

    public JoinRideNotesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor, setup is skipped entirely, so nothing is inflated and the bound
        // fields stay null.
        if (isInEditMode())
            return;

        setupViews();
    }

    private void setupViews() {
        inflate(getContext(), R.layout.view_join_ride_notes, this);
        ButterKnife.bind(this);

        // The profile image is tinted with the opacity_white color filter. The profile placeholder
        // shows both while loading and on failure. Original and transformed images are cached on
        // disk, and the image appears without a fade.
        Glide.with(getContext())
                .load(EvbeVia.appUser().getUser().getProfileImageUrl())
                .transform(new ColorFilterTransformation(getContext(), ContextCompat.getColor(getContext(), R.color.opacity_white)))
                .placeholder(EvbeVia.appUser().getUser().getProfileImagePlaceholder())
                .error(EvbeVia.appUser().getUser().getProfileImagePlaceholder())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(notesImageView);

        mNotesEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the full current text. Since the watcher is attached at setup, a later
                // setText call also reaches the callback.
                if (callback != null)
                    callback.onNotesChanged(s.toString());
            }
        });
    }

    /**
     * Set the callback after any initial setText if that text should not be reported.
     */
    public void setCallbacks(Callback callback) {
        this.callback = callback;
    }

    public void setHint(int hintStringId) {
        mNotesEditText.setHint(hintStringId);
    }

    public void setText(String text) {
        mNotesEditText.setText(text);
    }

    public interface Callback {
        void onNotesChanged(String notes);
    }
}
