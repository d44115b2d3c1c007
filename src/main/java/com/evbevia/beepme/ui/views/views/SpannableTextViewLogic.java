/*
 * Collects styled text sections and joins them into one Spanned. Each Section is a builder whose
 * build call turns its settings into either an image placeholder or a styled SpannableString, then
 * appends it to the shared spans list, so the order of build calls is the display order. buildText
 * concatenates the list and clearSpans empties it. The joinWithoutSpaces flag drops the separating
 * spaces for one buildText call.
 */
package com.evbevia.beepme.ui.views.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;

import com.evbevia.beepme.R;

import java.util.ArrayList;
import java.util.List;

public class SpannableTextViewLogic {

    private final Context context;
    /**
     * Pixel size read from the dimension resource, used for any section that sets no text size of
     * its own.
     */
    private final int defaultTextSize;
    /**
     * Built sections in append order; only build adds to this list and only clearSpans empties it.
     */
    private final List<Spannable> spans = new ArrayList<>();
    /**
     * Set by joinWithoutSpaces and reset by the next buildText that has sections.
     */
    private boolean joinWithoutSpaces;

    private SpannableTextViewLogic(Context context) {
        this.context = context;
        this.defaultTextSize = (int) context.getResources()
                .getDimension(R.dimen.spannable_textview_default_size);
    }

    public static SpannableTextViewLogic create(Context context) {
        return new SpannableTextViewLogic(context);
    }

    public Section newSection() {
        return new Section();
    }

    /**
     * Returns null when no section was built. Otherwise each section is followed by a space, so
     * "Hi" and "there" give "Hi there ". With joinWithoutSpaces, "Hithere", and the flag resets.
     */
    public Spanned buildText() {
        Spanned finalText = null;

        if (spans.size() != 0) {
            finalText = new SpannedString("");
            for (Spanned span : spans) {
                // The separator is a plain space, so it carries none of the section styles.
                finalText = joinWithoutSpaces ?
                        (Spanned) TextUtils.concat(finalText, span) :
                        (Spanned) TextUtils.concat(finalText, span, " ");
            }
            // The reset happens only inside this branch, so a flag set while the list is empty
            // survives until sections exist.
            joinWithoutSpaces = false;
        }

        return finalText;
    }

    /**
     * Clickable span that forwards clicks to a listener and draws its text in the primary color
     * without an underline.
     */
    class BeepMeClickableSpan extends ClickableSpan {
        private final Context context;
        private View.OnClickListener clickListener = null;

        public BeepMeClickableSpan(Context context, View.OnClickListener clickListener) {
            super();
            this.context = context;
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View widget) {
            if (clickListener != null) {
                clickListener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            // Replaces the link color and underline that super.updateDrawState applies.
            ds.setColor(ContextCompat.getColor(context, R.color.beepme_primary_color));
        }
    }

    public void clearSpans() {
        spans.clear();
    }

    /**
     * Builder for one section. Setters return this for chaining, and nothing is added until build,
     * which does not reset the fields, so building twice adds two copies.
     */
    public class Section {
        private String text = "";
        private int textColor = 0;
        private int backgroundColor = 0;
        /**
         * 0 means unset; build then uses defaultTextSize.
         */
        private int textSize = 0;
        /**
         * -1 means no image; build treats any id above zero as an image section.
         */
        private int imageResId = -1;
        private int imageHorizontalPadding = 0;
        private int imageBottomPadding = 0;
        private int imageAlignment = DynamicDrawableSpan.ALIGN_BASELINE;
        private View.OnClickListener clickListener = null;
        private boolean bold = false;
        private Typeface typeface;

        public Section setText(String text) {
            this.text = text;
            return this;
        }

        public Section setTextRes(int textRes) {
            return setText(context.getString(textRes));
        }

        public Section setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Section setBackgroundColorRes(int resId) {
            this.textColor = ContextCompat.getColor(context, resId);
            return this;
        }

        public Section setImageResId(int imageResId) {
            this.imageResId = imageResId;
            return this;
        }

        public Section setImageHorizontalPadding(int imageHorizontalPadding) {
            this.imageHorizontalPadding = imageHorizontalPadding;
            return this;
        }

        public Section setImageBottomPadding(int imageBottomPadding) {
            this.imageBottomPadding = imageBottomPadding;
            return this;
        }

        public Section setImageAlignment(int imageAlignment) {
            this.imageAlignment = imageAlignment;
            return this;
        }

        public Section setTextSizeRes(int textSizeRes) {
            // Stored in pixels, because AbsoluteSizeSpan later reads it as a pixel size.
            this.textSize = (int) context.getResources().getDimension(textSizeRes);
            return this;
        }

        public Section makeBold() {
            this.bold = true;
            return this;
        }

        public Section setBold(boolean bold) {
            this.bold = bold;
            return this;
        }

        public Section setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Section setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public void build() {
            // An image id takes precedence over text: the text, colors and listener are ignored
            // for image sections.
            if (imageResId > 0) {
                PaddingableImageSpan span = new PaddingableImageSpan(context, imageResId,
                        imageHorizontalPadding, imageBottomPadding, imageAlignment);
                // The image needs characters to cover, so three placeholder characters are spanned
                // and the image is drawn in their place.
                SpannableString spannableString = new SpannableString("abc");
                spannableString.setSpan(span, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                spans.add(spannableString);
            } else {
                // Null or empty text adds nothing, which lets callers build an optional section
                // without checking it first, as ExpandableTextView does with its "see more" part.
                if (text != null && !text.equals("") && !text.isEmpty()) {
                    Spannable newSpan = new SpannableString(text);
                    // A color of 0, which is fully transparent, counts as unset and falls back to
                    // black.
                    Object colorSpan = new ForegroundColorSpan(textColor != 0 ? textColor : Color.BLACK);
                    newSpan.setSpan(colorSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Example: setTextSizeRes on a 14-pixel dimension gives AbsoluteSizeSpan(14);
                    // without that call, the default size is used.
                    newSpan.setSpan(new AbsoluteSizeSpan(textSize != 0 ? textSize : defaultTextSize), 0,
                            text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (backgroundColor != 0) {
                        newSpan.setSpan(new BackgroundColorSpan(backgroundColor), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    if (typeface != null) {
                        // The family name only satisfies the TypefaceSpan constructor;
                        // CustomTypefaceSpan draws with its own Typeface object.
                        newSpan.setSpan(new CustomTypefaceSpan("normal", typeface), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    if (clickListener != null) {
                        newSpan.setSpan(new BeepMeClickableSpan(context, clickListener), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    if (bold) {
                        newSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    spans.add(newSpan);
                }
            }
        }
    }

    /**
     * TypefaceSpan that draws and measures with a given Typeface object instead of a family name.
     */
    public class CustomTypefaceSpan extends TypefaceSpan {
        private final Typeface typeface;

        public CustomTypefaceSpan(String family, Typeface typeface) {
            super(family);
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            applyTypeface(ds, typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyTypeface(paint, typeface);
        }

        private void applyTypeface(@NonNull Paint paint, @NonNull Typeface tf) {
            int fontStyle;

            Typeface currentTypeface = paint.getTypeface();
            if (currentTypeface == null) {
                fontStyle = 0;
            } else {
                fontStyle = currentTypeface.getStyle();
            }

            // These are the style bits the paint currently asks for but tf lacks. If the paint is
            // bold (1) and tf is regular (0), need is 1, so bold is faked; a bold tf gives 0 and
            // nothing is faked.
            int need = fontStyle & ~tf.getStyle();
            if ((need & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((need & Typeface.ITALIC) != 0) {
                // A skew of -0.25 slants the glyphs to imitate italics.
                paint.setTextSkewX(-0.25f);
            }

            // tf replaces the paint's typeface only after the style check, which had to read the
            // old typeface first.
            paint.setTypeface(tf);
        }
    }

    public void joinWithoutSpaces() {
        this.joinWithoutSpaces = true;
    }
}
