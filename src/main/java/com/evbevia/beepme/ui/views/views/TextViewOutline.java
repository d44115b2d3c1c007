/*
 * View that draws a single line of text as a filled glyph over a stroked outline. Styling comes
 * from XML attributes read once in the constructor and copied into two paints by initPaints; later
 * setters change the paints directly. Measuring uses the fill paint's text width, ascent and
 * descent, and stores the ascent, which onDraw uses to place the baseline for both passes.
 */
package com.evbevia.beepme.ui.views.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.evbevia.beepme.R;

public class TextViewOutline extends View {

    private int fontStyle;

    //styling
    private int fillColor;
    private int textSize;
    private int strokeColor;
    private int strokeWidth;

    //text
    private String text = "";
    /**
     * Paint ascent, negative above the baseline; measureHeight writes it and onDraw reads it, so
     * drawing relies on a prior measure pass.
     */
    private int ascent;

    //paints
    private Paint fillPaint;
    private Paint strokePaint;

    public TextViewOutline(Context context) {
        super(context);
        initPaints();
    }

    public TextViewOutline(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewOutline);
        final int indexCount = typedArray.getIndexCount();
        // Only attributes present in the XML are visited, so each missing one leaves its field at
        // 0; a missing fill color therefore stays 0, which is transparent, rather than black.
        for (int i = 0; i < indexCount; ++i) {
            int attr = typedArray.getIndex(i);

            switch (attr) {
                case R.styleable.TextViewOutline_outlineFillColor:
                    this.fillColor = typedArray.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.TextViewOutline_outlineStrokeColor:
                    this.strokeColor = typedArray.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.TextViewOutline_outlineStrokeWidth:
                    this.strokeWidth = typedArray.getDimensionPixelOffset(attr, 0);
                    break;
                case R.styleable.TextViewOutline_outlineTextSize:
                    this.textSize = typedArray.getDimensionPixelOffset(attr, 0);
                    break;
                case R.styleable.TextViewOutline_outlineFontStyle:
                    this.fontStyle = typedArray.getInt(attr, Typeface.NORMAL);
                    break;
            }
        }

        typedArray.recycle();

        // The paints are built after the attributes are read because they copy the fields; the
        // one-argument constructor builds them from all-zero fields.
        initPaints();
    }

    private final void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setTextSize(textSize);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setTypeface(Typeface.defaultFromStyle(fontStyle));

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setTextSize(textSize);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setTypeface(Typeface.defaultFromStyle(fontStyle));

        // Fixed 3-pixel padding on every side, set after super so it overrides any padding given
        // in XML.
        setPadding(3, 3, 3, 3);
    }

    public void setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
    }

    public void setTextSize(int textSize) {
        // Only the paints change, since the textSize field is read only in initPaints;
        // requestLayout recomputes the size and the ascent.
        fillPaint.setTextSize(textSize);
        strokePaint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        fillPaint.setColor(color);
        // Color does not affect size, so only a redraw is requested.
        invalidate();
    }

    public void setTextOutlineColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = measureWidth(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int size;
        // EXACTLY uses the given width, AT_MOST caps the text width plus padding, and UNSPECIFIED
        // uses it uncapped. Example: text measuring 100.6 px gives 100 + 6 = 106, or 80 under an
        // AT_MOST of 80.
        if (specMode == MeasureSpec.EXACTLY) {
            size = specSize;
        } else {
            size = (int) fillPaint.measureText(text) + getPaddingLeft() + getPaddingRight();
            if (specMode == MeasureSpec.AT_MOST) {
                size = Math.min(size, specSize);
            }
        }

        return size;
    }

    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Stored before the mode check, so the baseline is known even when the height is fixed.
        ascent = (int) fillPaint.ascent();

        int size;
        if (specMode == MeasureSpec.EXACTLY) {
            size = specSize;
        } else {
            // Example: an ascent of -30 and a descent of 8 give 30 + 8 + 6 = 44 pixels of height.
            size = (int) (-ascent + fillPaint.descent()) + getPaddingTop() + getPaddingBottom();
            if (specMode == MeasureSpec.AT_MOST) {
                size = Math.min(size, specSize);
            }
        }

        return size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outline is drawn first and the fill over it, so the fill covers the inner half of
        // the stroke. The baseline sits at the top padding minus the ascent, 3 + 30 = 33 in the
        // example above.
        canvas.drawText(text, getPaddingLeft(), getPaddingTop() - ascent, strokePaint);
        canvas.drawText(text, getPaddingLeft(), getPaddingTop() - ascent, fillPaint);
    }
}
