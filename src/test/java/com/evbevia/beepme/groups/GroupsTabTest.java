/*
 * Robolectric tests of the groups tab in BeepMeTabActivity. Each test first logs in a new Facebook
 * user. One test checks that a joined group with published rides shows up with its rows laid out
 * and no find-ride button. Another taps the Work destination and expects the join-group wizard to
 * start. The last touches each tab icon and checks the pager follows. Waiting is done by polling
 * the tab's shown text with await.
 */
package com.evbevia.beepme.groups;

import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evbevia.beepme.AppTest;
import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.joinGroupWizard.JoinGroupWizardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class GroupsTabTest extends AppTest {

    @Test
    public void groupsTabShowsMyGroups() {
        Groups.login("Dana");
        UserMasterRoute umr = joinTelAvivHaifa();
        publishRide(umr, true);
        publishRide(umr, false);

        BeepMeTabActivity activity = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.listView);
        // Waits for the group label and also for the second visible row to have a nonzero width,
        // so the assertion below runs against a laid-out row.
        await(() -> shownText(list).contains("Tel Aviv / Haifa") && ((ViewGroup) list.findViewById(R.id.visible_rows_container)).getChildAt(1).getWidth() > 0);
        // isShown is false if the button or any of its ancestors is not visible.
        assertFalse(list.findViewById(R.id.find_ride_button).isShown());
    }

    @Test
    public void aRegularDestinationOpensTheJoinGroupWizard() {
        Groups.login("Dana");
        BeepMeTabActivity activity = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.listView);
        await(() -> shownText(list).contains("Work"));
        // Clicks every row that has a Work container; getNextStartedActivity then returns the
        // first activity started.
        for (int i = 0; i < list.getChildCount(); i++) {
            View work = list.getChildAt(i).findViewById(R.id.group_work_container);
            if (work != null) {
                work.performClick();
            }
        }
        assertEquals(JoinGroupWizardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void touchOnEachTabIconSelectsThatTab() {
        Groups.login("Dana");
        BeepMeTabActivity activity = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        TabLayout bar = (TabLayout) activity.findViewById(R.id.sliding_tabs);
        // Goes from the last tab down to the first, so each touch asks for a tab other than the
        // one the previous touch selected.
        for (int i = bar.getTabCount() - 1; i >= 0; i--) {
            View icon = bar.getTabAt(i).getCustomView().findViewById(R.id.tab_image_view);
            int[] at = new int[2];
            // Uses window coordinates, as dispatchTouchEvent does. An icon at (100, 20) sized
            // 48×48 is touched at its centre (124, 44).
            icon.getLocationInWindow(at);
            float x = at[0] + icon.getWidth() / 2f, y = at[1] + icon.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            // A down and an up at the same point 10 ms apart make a tap, with no meta keys held.
            activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
            // Runs the main looper's pending work so the tab selection and page change finish
            // before the assertion.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        }
    }

    /** Every text the view shows, one per line, for finding a text within them. */
    static String shownText(View view) {
        // Joining with newlines means a contains check can also match text that spans two adjacent
        // entries.
        return String.join("\n", texts(view));
    }
}
