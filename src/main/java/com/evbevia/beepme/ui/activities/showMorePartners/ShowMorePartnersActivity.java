/*
 * Shows one screen of partners, either suggested partners or the user's own, inside a single
 * fragment, and hands the remaining suggestions back when the user leaves. A caller starts it
 * through one of the two static launchers, which put a type number and the list into the Intent
 * and ask for a result under request code 4249. onCreate reads the type, keeps the list in a field
 * and adds the matching fragment under a fixed tag. On back, the activity looks that fragment up
 * by the tag and returns its suggestion list in the result.
 */
package com.evbevia.beepme.ui.activities.showMorePartners;

import android.content.Intent;
import android.os.Bundle;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.SuggestedPartner;
import com.evbevia.beepme.model.entities.database.UserPartner;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.landingPage.LandingPageBActivity;
import com.evbevia.beepme.ui.activities.showMorePartners.fragments.ShowMorePartnersFragment;
import com.evbevia.beepme.ui.fragments.BaseFragment;

import java.util.ArrayList;

import timber.log.Timber;

public class ShowMorePartnersActivity extends BaseActivity {

    private int fragmentType;
    /**
     * Filled from the Intent in onCreate; left package-private so the Icepick helper in this
     * package can write and read them for saved state.
     */
    ArrayList<SuggestedPartner> suggestedPartners;
    ArrayList<UserPartner> partners;
    private static final String tag = ShowMorePartnersActivity.class.getSimpleName();

    public static void startWithSuggestedPartners(BaseFragment fragment, SuggestedPartner.List partners) {
        Intent intent = new Intent(fragment.getContext(), ShowMorePartnersActivity.class);
        // Type 1 selects the suggested-partner view; both onCreate here and the fragment switch on
        // this number.
        intent.putExtra("show-more-fragment-type-to-open", 1);
        intent.putExtra("show-more-items", partners);
        // Started from the fragment, so the result for request code 4249 is delivered back to that
        // fragment.
        fragment.startActivityForResult(intent, 4249);
    }

    public static void startWithPartners(BaseFragment fragment, UserPartner.List partners) {
        Intent intent = new Intent(fragment.getContext(), ShowMorePartnersActivity.class);
        // Type 2 selects the user-partner view.
        intent.putExtra("show-more-fragment-type-to-open", 2);
        intent.putExtra("show-more-items", partners);
        fragment.startActivityForResult(intent, 4249);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_learn_more);
        // getInt returns 0 when the extra is absent, which falls through to the default case
        // below.
        fragmentType = getIntent().getExtras().getInt("show-more-fragment-type-to-open");
        switch (fragmentType) {
            case 1:
                // The cast holds only if the list object the launcher put in is an ArrayList.
                suggestedPartners = (ArrayList<SuggestedPartner>) getIntent().getSerializableExtra("show-more-items");
                showSuggestedPartnersFragment();
                break;
            case 2:
                partners = (ArrayList<UserPartner>) getIntent().getSerializableExtra("show-more-items");
                showUserPartnersFragment();
                break;
            // Any other type, for example 0 from a missing extra, closes at once with an OK result
            // and an empty Intent, and no fragment is added.
            default:
                finishWithResult(null);
                break;
        }
    }

    /**
     * Back does not pop the fragment back stack; it always finishes, returning the fragment's
     * current suggestion list. For type 2 that list is the empty one the fragment starts with.
     */
    @Override
    public void onBackPressed() {
        Intent resultData = new Intent();
        resultData.putExtra("partners-suggestions", getMorePartnersSuggestions());
        finishWithResult(resultData);
    }

    @Override
    protected String getLogTag() {
        return tag;
    }

    // Sets an OK result and finishes, opening the landing page when this is the task root.
    private void finishWithResult(Intent resultIntent) {
        // A null argument becomes an empty Intent, so setResult always receives a data Intent.
        Intent resultData = resultIntent == null ? new Intent() : resultIntent;
        setResult(RESULT_OK, resultData);

        // When nothing lies below this activity in its task, the landing page is started so that
        // finishing does not leave the task empty.
        if (isTaskRoot()) {
            LandingPageBActivity.launch(this);
        }
        finish();
    }

    /**
     * Finds the fragment by the tag both show methods add it under.
     */
    private SuggestedPartner.List getMorePartnersSuggestions() {
        ShowMorePartnersFragment fragment =
                ((ShowMorePartnersFragment) getSupportFragmentManager().findFragmentByTag(ShowMorePartnersFragment.fragmentTag));
        return fragment.getSuggestedPartners();
    }


    /**
     * Adds the user-partner fragment under fragmentTag, which
     * getMorePartnersSuggestions looks it up by.
     */
    private void showUserPartnersFragment() {
        // replace removes whatever fragment is in the container; the list is wrapped in a
        // UserPartner.List, the type this factory overload takes.
        getSupportFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right).
                replace(R.id.container, ShowMorePartnersFragment.newInstanceWithPartners(fragmentType, new UserPartner.List(partners)),
                        ShowMorePartnersFragment.fragmentTag).
                addToBackStack(null).commit();
        Timber.i("open fragment");
    }

    /**
     * Adds the suggested-partner fragment. The layout must already be
     * set so R.id.container exists.
     */
    private void showSuggestedPartnersFragment(){
        getSupportFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right).
                replace(R.id.container, ShowMorePartnersFragment.newInstanceWithPartners(fragmentType, new SuggestedPartner.List(suggestedPartners)),
                        ShowMorePartnersFragment.fragmentTag).
                addToBackStack(null).commit();
        Timber.i("open fragment");
    }
}
