/*
 * Tab toolbar with a text label and a search button, inflated from toolbar_beep_me_tab. A search
 * click records a StartSearchEvent through EvbeVia.mixPanel and then calls the
 * OnToolbarIconsClickListener.
 */
package com.evbevia.beepme.ui.toolbars;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.StartSearchEvent;

public class BeepMeTabToolbar extends Toolbar
{
    @BindView(R.id.toolbar_search_button)
    ImageView mSearch;
    @BindView(R.id.toolbar_tab_text)
    TextView mTextView;
    /**
     * Must be set with setOnToolbarIconsClickListener before the search button is clicked, because
     * the click handler calls it without a null check.
     */
    private OnToolbarIconsClickListener iconsClickListener;

    public interface OnToolbarIconsClickListener
    {
        void onSearchClick();
    };

    public BeepMeTabToolbar(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        View v = inflate(context, R.layout.toolbar_beep_me_tab, this);
        // Binds against v, the view that inflate returns; it is this toolbar itself, because the
        // layout is attached to this.
        ButterKnife.bind(this, v);

        mSearch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                EvbeVia.mixPanel.track(new StartSearchEvent());
                iconsClickListener.onSearchClick();
            }
        });
    }

    public void setText(String text)
    {
        mTextView.setText(text);
    }

    /**
     * Takes a string resource id, unlike the overload that takes a String.
     */
    public void setText(int text)
    {
        mTextView.setText(text);
    }

    public void setOnToolbarIconsClickListener(final OnToolbarIconsClickListener iconsClickListener)
    {
        this.iconsClickListener = iconsClickListener;
    }

}
