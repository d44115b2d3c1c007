/*
 * Custom toolbar that inflates toolbar_angel into itself, binds its child views with ButterKnife
 * and wires a back button and a settings button. A back click goes to an optional
 * OnBackClickListener. A settings click builds a two-item popup menu, and the chosen item is
 * posted as an OnToolbarClickedEvent on EvbeVia.BUS. The title and menu strings are picked by
 * EvbeVia.appUser().isMale(). setToolbarFeedbackTitleOn swaps between the normal title block and a
 * feedback title.
 */
package com.evbevia.beepme.ui.toolbars;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.busEvents.OnToolbarClickedEvent;
import com.evbevia.beepme.ui.views.popup.BeepMePopupMenu;
import com.evbevia.beepme.ui.views.popup.MenuAdapter;
import com.evbevia.beepme.ui.views.popup.items.MenuItem;

public class AngelToolbar extends Toolbar
{
    /**
     * These fields are package-private because the binding class assigns them directly, and they
     * stay null in edit mode because binding is skipped there.
     */
    @BindView(R.id.base_toolbar_back_button)
    ImageView mBackButton;
    @BindView(R.id.settings_button)
    ImageView mSettingsButton;
    @BindView(R.id.base_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.base_toolbar_feedback_title)
    TextView mToolbarFeedbackTitle;
    @BindView(R.id.base_toolbar_subtitle)
    TextView mToolbarSubtitle;
    @BindView(R.id.base_toolbar_title_container)
    LinearLayout mToolbarTitleContainer;

    /**
     * Null until setOnBackClickListener is called, and back clicks do nothing while it is null.
     */
    private AngelToolbar.OnBackClickListener backClickListener;
    /**
     * Holds the popup that was shown last, so the item click handlers can dismiss it; it is
     * replaced each time the settings menu opens.
     */
    private BeepMePopupMenu popupMenu;

    public interface OnBackClickListener
    {
        void onBackClick();
    }

    public AngelToolbar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflate(context, R.layout.toolbar_angel, this);
        // In the layout editor, binding and view setup are skipped. The title text there would
        // need EvbeVia.appUser().
        if (!isInEditMode())
        {
            ButterKnife.bind(this, this);
            initViews();
        }
    }

    /**
     * Runs only after ButterKnife.bind, because every bound field is used here; it also calls
     * isMale on EvbeVia.appUser(), so that user must exist when the toolbar is constructed.
     */
    private void initViews()
    {
        mBackButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (backClickListener != null)
                {
                    backClickListener.onBackClick();
                }
            }
        });

        mSettingsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showSettingsMenu(view);
            }
        });

        mToolbarTitle.setText(EvbeVia.appUser().isMale()
              ? R.string.angel_activity_matches_toolbar_title_male
              : R.string.angel_activity_matches_toolbar_title_female);
        mToolbarSubtitle.setText(R.string.angel_activity_matches_toolbar_subtitle);
    }

    public void setOnBackClickListener(AngelToolbar.OnBackClickListener backClickListener)
    {
        this.backClickListener = backClickListener;
    }

    /**
     * Passing true shows only the feedback title and hides the title container and the settings
     * button; passing false does the reverse.
     */
    public void setToolbarFeedbackTitleOn(boolean isOn)
    {
        mToolbarFeedbackTitle.setVisibility(isOn ? View.VISIBLE : View.GONE);
        mToolbarTitleContainer.setVisibility(isOn ? View.GONE : View.VISIBLE);
        mSettingsButton.setVisibility(!isOn ? View.VISIBLE : View.GONE);
    }

    private void showSettingsMenu(View view)
    {
        MenuAdapter.MenuItemList items = new MenuAdapter.MenuItemList();

        int sendFeedbackId = EvbeVia.appUser().isMale()
              ? R.string.general_send_feedback_male
              : R.string.general_send_feedback_female;
        items.add(new MenuItem(sendFeedbackId, new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                popupMenu.dismiss();
                EvbeVia.BUS.post(new OnToolbarClickedEvent().setSendFeedbackClicked());
            }
        }));

        int reportAProblemId = EvbeVia.appUser().isMale()
              ? R.string.general_report_a_problem_male
              : R.string.general_report_a_problem_female;
        items.add(new MenuItem(reportAProblemId, new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                popupMenu.dismiss();
                EvbeVia.BUS.post(new OnToolbarClickedEvent().setReportProblemClicked());
            }
        }));

        // popupMenu is assigned only after both items are built, and the handlers read the field
        // when clicked, by which time it points at this popup.
        popupMenu = new BeepMePopupMenu(getContext(), items);
        popupMenu.showAtView(mSettingsButton, view);
    }
}
