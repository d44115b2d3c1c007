/*
 * TextView that measures as a square cell, making its height equal to the width it takes from the
 * width spec.
 */
package com.evbevia.beepme.ui.views.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DatePickerDayTextView extends TextView{ 

    public DatePickerDayTextView(Context context, AttributeSet attrs) { 
        super(context, attrs); 
    } 

    @Override 
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
        // Retrieve width of specs 
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height spec is ignored; for example, an EXACTLY width of 48 px measures as 48 by 48.
        setMeasuredDimension(width, width);
    } 
}
