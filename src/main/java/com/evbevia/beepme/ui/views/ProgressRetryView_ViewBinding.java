/*
 * Binds ProgressRetryView's spinner, retry icon and label from the source view by resource ID into
 * the view's package-private fields, and clears them on unbind.
 */
package com.evbevia.beepme.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ProgressRetryView_ViewBinding<T extends ProgressRetryView> implements Unbinder {
    protected T target;

    public ProgressRetryView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the ID is missing from the inflated layout or
        // has another view type.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_retry_progressBar, "field 'progressBar'", ProgressBar.class);
        target.retryImageView = Utils.findRequiredViewAsType(source, R.id.progress_retry_imageView, "field 'retryImageView'", ImageView.class);
        target.loadingTextView = Utils.findRequiredViewAsType(source, R.id.progress_retry_textView, "field 'loadingTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.progressBar = null;
        target.retryImageView = null;
        target.loadingTextView = null;

        this.target = null;
    }
}
