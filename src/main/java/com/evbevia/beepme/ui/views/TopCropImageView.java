package com.evbevia.beepme.ui.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TopCropImageView extends ImageView {

    public TopCropImageView(Context context) {
        super(context);
        // Matrix scale type is required for the matrix built in setFrame to take effect.
        setScaleType(ScaleType.MATRIX);
    }

    public TopCropImageView(Context context, AttributeSet attr) {
        super(context, attr);
        setScaleType(ScaleType.MATRIX);
    }

    public TopCropImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        float frameWidth = r - l;
        float frameHeight = b - t;

        if (getDrawable() == null)
            return super.setFrame(l, t, r, b);

        float originalImageWidth = getDrawable().getIntrinsicWidth();
        float originalImageHeight = getDrawable().getIntrinsicHeight();

        // Calculate initial scale of the image. When the image is smaller than
        // the view,
        // we still need to scale it up to fit the whole view. When the image is
        // larger,
        // it keeps its original size.
        float widthRatio = 1f;
        // Example: a 400x300 frame with a 200x200 image gives max(2, 1.5) = 2, so the 400x400
        // result covers both sides. An image at least as large as the frame in both dimensions
        // keeps scale 1.
        if (frameWidth > originalImageWidth || frameHeight > originalImageHeight)
            widthRatio = Math.max(frameWidth / originalImageWidth, frameHeight / originalImageHeight);

        float scaledImageWidth = (originalImageWidth * widthRatio);
        float scaledImageHeight = (originalImageHeight * widthRatio);


        // With the numbers above, the vertical offset is (300 - 400) / 3, about -33. That cuts a
        // third of the overflow at the top and two thirds at the bottom.
        Matrix matrix = getImageMatrix();

        matrix.setScale(widthRatio, widthRatio, 0, 0);

        /* center the image horizontally and shift it vertically by a third of the
         * difference between frame and image height */
        matrix.postTranslate((frameWidth - scaledImageWidth) / 2, (frameHeight - scaledImageHeight) / 3);

        setImageMatrix(matrix);
        return super.setFrame(l, t, r, b);
    }
}
