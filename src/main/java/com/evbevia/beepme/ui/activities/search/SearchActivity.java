/*
 * Search screen with four tabs (all, members, groups, locations), each backed by a fragment in a
 * ViewPager. Every toolbar text change is passed to each registered OnSearchInputChangedListener,
 * and fragments reach the shared Algolia Client through getAlgoliaClient. Result clicks arrive as
 * OnClickSearchItemEvent on the event bus, which is registered between onStart and onStop. Each
 * click is tracked with its tab and type, then opens a profile, group or location screen. If a
 * screen launched from here returns the refresh flag, back finishes with that same flag so the
 * caller can reload.
 */
package com.evbevia.beepme.ui.activities.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.algolia.search.saas.Client;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.SearchSelectItemEvent;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.location.LocationActivity;
import com.evbevia.beepme.ui.activities.masterRoute.JoinGroupActivity;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;
import com.evbevia.beepme.ui.busEvents.OnClickSearchItemEvent;
import com.evbevia.beepme.ui.toolbars.SearchToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity {

    private static final String TAG = SearchActivity.class.getSimpleName();

    @BindView(R.id.search_toolbar)
    SearchToolbar mToolbar;
    @BindView(R.id.search_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.search_tabs)
    TabLayout mTabLayout;

    private Client algoliaClient;
    /**
     * Filled through addOnSearchInputChangedListener. Each listener receives every toolbar text
     * change, in the order the listeners were added.
     */
    private List<OnSearchInputChangedListener> searchInputListeners =
            new ArrayList<OnSearchInputChangedListener>();

    /**
     * Set only by onActivityResult and read only on back. It decides whether the caller receives a
     * result carrying the refresh flag.
     */
    private boolean needsRefresh = false;


    /**
     * Started for result with code 1352. need-to-refresh-key is true in the result only when a
     * child screen asked for a refresh.
     */
    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivityForResult(intent, 1352);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        // With four pages, a limit of 3 keeps every page besides the current one alive. Each tab
        // fragment therefore keeps its listener registration and results while the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(3); // keep all fragments alive
        SearchPagerAdapter adapter = new SearchPagerAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(adapter);
        // Takes the tab labels from the adapter's getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);

        algoliaClient = new Client("YOUR_ALGOLIA_APP_ID", "YOUR_ALGOLIA_API_KEY");

        // Back in the toolbar goes through onBackPressed, so it also hides the keyboard and may
        // return the refresh result.
        mToolbar.setOnSearchToolbarClickListener(new SearchToolbar.OnSearchToolbarClickListener() {
            @Override
            public void onBackClicked() {
                SearchActivity.this.onBackPressed();
            }

            @Override
            public void onSearchTextChanged(String s) {
                for (OnSearchInputChangedListener listener : searchInputListeners) {
                    listener.onSearchInputChanged(s);
                }
            }
        });
        mToolbar.getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean consumed = false;
                // Only the search IME action is consumed: it hides the keyboard and drops focus.
                // Other actions return false, so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    mToolbar.getSearchEditText().clearFocus();
                    consumed = true;
                }
                return consumed;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes are handled the same way. The flag only moves from false to true, so
        // a later child that returns without the flag does not clear it.
        switch (requestCode) {
            case 89:
                if (data != null && data.getBooleanExtra("need-to-refresh-key", false)) {
                    needsRefresh = true;
                }
                break;
            case 7291:
                if (data != null && data.getBooleanExtra("need-to-refresh-key", false)) {
                    needsRefresh = true;
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with unregistering in onStop, so click events are handled only
        // while the activity is started.
        EvbeVia.BUS.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EvbeVia.BUS.unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before finishing in both branches.
        hideKeyboard();
        if (needsRefresh) {
            finishWithRefreshResult();
        } else {
            finish();
        }
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    private void finishWithRefreshResult() {
        Intent data = new Intent();
        data.putExtra("need-to-refresh-key", true);
        setResult(RESULT_OK, data);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickSearchItemEvent(OnClickSearchItemEvent event) {
        SearchItemList.ItemType itemType = event.getItemType();
        String tab = "";
        // Maps the selected tab index to the analytics tab name in the same order as the pager's
        // titles. A position outside 0..3 leaves tab as it was initialised.
        switch (mTabLayout.getSelectedTabPosition()) {
            case 0:
                tab = "all";
                break;
            case 1:
                tab = "members";
                break;
            case 2:
                tab = "groups";
                break;
            case 3:
                tab = "locations";
                break;
        }

        switch (itemType) {
            case USER:
                EvbeVia.mixPanel.track(new SearchSelectItemEvent().tab(tab).type("user"));
                ProfileActivity.startWithIdentifier(this, event.getItemId(), TAG);
                break;
            case GROUP:
                EvbeVia.mixPanel.track(new SearchSelectItemEvent().tab(tab).type("group"));
                UserMasterRoute userMasterRouteRoute = UserMasterRoute.getByMasterRouteId(event.getItemId());
                // A null record or the UserMasterRoute.NULL sentinel means the user has no
                // membership, so the join screen opens. Otherwise the group's route opens as a
                // parent route, using its first parent route id and its master route id.
                if (userMasterRouteRoute == null || userMasterRouteRoute.equals(UserMasterRoute.NULL)) {
                    JoinGroupActivity.start(this, event.getItemId());
                } else {
                    RouteActivity.startRouteForResult(this, userMasterRouteRoute.getId(), RouteActivity.RideType.PARENT_ROUTE, userMasterRouteRoute.getMasterRoute().getParentRoute1().getId(), userMasterRouteRoute.getMasterRoute().getId(), 0);
                }
                break;
            case LOCATION:
                EvbeVia.mixPanel.track(new SearchSelectItemEvent().tab(tab).type("location"));
                LocationActivity.start(this, event.getItemId());
                break;
        }
    }

    /**
     * Listeners are kept for the activity's lifetime and are called from the toolbar's text-change
     * callback.
     */
    public void addOnSearchInputChangedListener(OnSearchInputChangedListener listener) {
        searchInputListeners.add(listener);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the search field, so this also closes the keyboard when that
        // field is the one holding input.
        imm.hideSoftInputFromWindow(mToolbar.getSearchEditText().getWindowToken(), 0);
    }

    public Client getAlgoliaClient() {
        return algoliaClient;
    }

    public static interface OnSearchInputChangedListener {
        public void onSearchInputChanged(String query);
    }
}
