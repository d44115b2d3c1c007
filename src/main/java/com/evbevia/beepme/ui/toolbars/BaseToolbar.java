/*
 * Toolbar with a back button and a title, inflated from toolbar_back_button and bound in the
 * constructor. setAppCompatActivity installs the toolbar as the activity's support action bar and
 * clears the activity title. The stored activity is then used by the back click, by
 * setDisplayHomeAsUpEnabled and by setNavigationIconColor. A back click first calls the activity's
 * onBackPressed and then the optional listener.
 */
package com.evbevia.beepme.ui.toolbars;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.util.DrawableColorFilter;

public class BaseToolbar extends Toolbar
{
    @BindView(R.id.base_toolbar_back_button)
    ImageView mBackButton;
    @BindView(R.id.base_toolbar_title)
    TextView mToolbarTitle;

    private OnBackClickListener backClickListener;
    /**
     * Null until setAppCompatActivity is called; setDisplayHomeAsUpEnabled dereferences it, so
     * that call must come after setAppCompatActivity.
     */
    private AppCompatActivity activity;

    public interface OnBackClickListener
    {
        void onBackClick();
    }

    public BaseToolbar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflate(context, R.layout.toolbar_back_button, this);
        ButterKnife.bind(this, this);
        initViews();
    }

    private void initViews()
    {
        mBackButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (activity != null)
                {
                    activity.onBackPressed();
                }
                if (backClickListener != null)
                {
                    backClickListener.onBackClick();
                }
            }
        });
    }

    public void setOnBackClickListener(OnBackClickListener backClickListener)
    {
        this.backClickListener = backClickListener;
    }

    public void setDisplayHomeAsUpEnabled(boolean showArrow)
    {
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(showArrow);
    }

    public void setAppCompatActivity(AppCompatActivity activity)
    {
        this.activity = activity;
        this.activity.setSupportActionBar(this);
        // An empty title blanks the action bar's built-in title text, so the text shown is the one
        // in mToolbarTitle.
        this.activity.setTitle("");
    }

    public void setNavigationIconColor(int color)
    {
        // Tints the navigation icon the Toolbar holds at the time of the call; getNavigationIcon
        // returns null if no icon has been set.
        new DrawableColorFilter(activity).applyColorFilter(getNavigationIcon(), color);
    }

    public void setTitleRes(int title)
    {
        mToolbarTitle.setText(title);
    }

    public void setTitleString(String title)
    {
        mToolbarTitle.setText(title);
    }

    public void setBackButtonImage(int resId)
    {
        mBackButton.setImageResource(resId);
    }
}
