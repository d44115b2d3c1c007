/*
 * Runs a four-step join-group wizard: route and role, add partners, invite contacts, then details,
 * each shown as a fragment in R.id.content_fragment. The step fragments read and fill the single
 * PostBuilder in mPostBuilder through getPostBuilder(), then call the matching on…Completed
 * method. That method tracks analytics, triggers the builder actions for that step and shows the
 * next step. The builder joins the group after the first step, and partner requests and
 * invitations go out after the third. The wizard ends either through finishWizard, which returns
 * RESULT_OK with optional extras, or by closing directly from the details step.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.PartnerRequestEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.WizardsEvent;
import com.evbevia.beepme.model.entities.PostBuilder;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.joinGroupWizard.fragments.AddPartnersStepFragment;
import com.evbevia.beepme.ui.activities.joinGroupWizard.fragments.DetailsStepFragment;
import com.evbevia.beepme.ui.activities.joinGroupWizard.fragments.InviteContactsStepFragment;
import com.evbevia.beepme.ui.activities.joinGroupWizard.fragments.RouteAndRoleStepFragment;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.util.FragmentsUtil;

import icepick.State;

import timber.log.Timber;

public class JoinGroupWizardActivity extends BaseActivity {

    private static final String simpleClassName = JoinGroupWizardActivity.class.getSimpleName();

    /**
     * Starts the wizard for a result under request code 7243, so the caller receives the extras
     * set in finishWizard; CLEAR_TOP closes any activities above an existing instance of the
     * wizard in the task.
     */
    public static void startWithNewUserFlow(BaseActivity from, boolean isNewUser) {
        Intent intent = new Intent(from, JoinGroupWizardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("new-user-flow", isNewUser);
        from.startActivityForResult(intent, 7243);
    }

    /**
     * Starts the wizard with an existing route to join; unlike startWithNewUserFlow it uses
     * startActivity, so no result reaches the caller, and the new-user flag defaults to false.
     */
    public static void startWithRoute(BaseActivity from, UserMasterRoute route) {
        Intent intent = new Intent(from, JoinGroupWizardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("user-master-route", route);
        from.startActivity(intent);
    }

    @State PostBuilder mPostBuilder;

    /**
     * Set once the group has been joined, so the caller is told to refresh even if the user backs
     * out of later steps; it is saved in onSaveInstanceState.
     */
    private boolean needToRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_group_wizard);

        // On recreation the fragment manager brings back the current step, so only the refresh
        // flag is read here and neither the builder nor a step is created again.
        if (savedInstanceState != null) {
            needToRefresh = savedInstanceState.getBoolean("need-to-refresh", false);
            return;
        }

        // A passed route selects the route-based builder; otherwise the builder starts without
        // one.
        UserMasterRoute userMasterRoute = (UserMasterRoute)getIntent().getSerializableExtra("user-master-route");
        if (userMasterRoute != null) {
            mPostBuilder = PostBuilder.newJoinGroupInstance(this, "Join group", userMasterRoute);
        } else {
            mPostBuilder = PostBuilder.newJoinGroupInstance(this, "Join group");
        }

        mPostBuilder.setNewUserFlow(getIntent().getBooleanExtra("new-user-flow", false));

        showRouteAndRoleStep();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("need-to-refresh", needToRefresh);
    }

    @Override
    public void onBackPressed() {

        // While more than one back-stack entry exists, back returns to the previous entry; with
        // one entry or none it ends the wizard with RESULT_OK and no post to open.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finishWizard(false);
        }
    }

    @Override
    protected String getLogTag() {
        return simpleClassName;
    }

    // ----------------------------------------
    // Wizard steps control
    private void showRouteAndRoleStep() {
        Timber.i("startRouteAndRoleStep");
        showStep(RouteAndRoleStepFragment.newInstance(), RouteAndRoleStepFragment.TAG);
    }

    public void onRouteAndRoleStepCompleted() {
        Timber.i("onRouteAndRoleStepCompleted");

        Timber.d("Route: %s -> %s, umr = %s",
                mPostBuilder.getOriginLocation().getAddress(),
                mPostBuilder.getDestinationLocation().getAddress(),
                mPostBuilder.getLeavingPost().hasUserMasterRoute() ? mPostBuilder.getLeavingPost().getUserMasterRouteId() : "null");
        EvbeVia.mixPanel.track(WizardsEvent.routeStep()
                .newRoute()
                .source(mPostBuilder.isNewUserFlow()));

        // Joining happens here, before any partners are suggested, and needToRefresh is set right
        // after so that every later exit reports it.
        mPostBuilder.joinGroup(createRetrofit(), "new route wizard");
        needToRefresh = true;
        showAddPartnersStep();
    }

    private void showAddPartnersStep() {
        Timber.i("startAddPartnersStep");
        showStep(AddPartnersStepFragment.newInstance(), AddPartnersStepFragment.fragmentTag);
    }

    //adding partners from route
    public void onAddPartnersStepCompleted(boolean skipped) {
        Timber.i("onRouteAndRoleStepCompleted");

        // Both branches report the selected count and the total, so a skip with some partners
        // ticked still counts them; the requests themselves are sent only in
        // onInviteContactsStepCompleted.
        if (skipped) {
            Timber.d("Skipping on add partners");

            EvbeVia.mixPanel.track(WizardsEvent.partnersStep()
                    .source(mPostBuilder.isNewUserFlow())
                    .newRoute()
                    .partnersRequests(getPostBuilder().getSuggestedPartners().getSelected().size())
                    .ofTotalPartners(getPostBuilder().getSuggestedPartners().size())
                    .skipped()
            );
        } else {
            Timber.d("Invite %d of %d suggested partners",
                    mPostBuilder.getSuggestedPartners().getSelectedPartnersNumber(),
                    mPostBuilder.getSuggestedPartners().size()
            );

            EvbeVia.mixPanel.track(WizardsEvent.partnersStep()
                    .newRoute()
                    .source(mPostBuilder.isNewUserFlow())
                    .partnersRequests(getPostBuilder().getSuggestedPartners().getSelected().size())
                    .ofTotalPartners(getPostBuilder().getSuggestedPartners().size())
                    .added()
            );

            EvbeVia.mixPanel.track(
                    new PartnerRequestEvent().fromRouteWizard(
                            getPostBuilder().getSuggestedPartners().getSelected().size(),
                            mPostBuilder.isNewUserFlow()
                    )
            );
        }

        showInviteContactsStep();
    }

    private void showInviteContactsStep() {
        Timber.i("startInviteContactsStep");
        showStep(InviteContactsStepFragment.newInstance(), InviteContactsStepFragment.TAG);
    }

    public void onInviteContactsStepCompleted() {
        Timber.i("onInviteContactsStepCompleted");

        // Partner requests chosen in the previous step go out here, together with contact and
        // Facebook invitations; the source string depends on whether the wizard runs in the
        // new-user flow.
        getPostBuilder().sendPartnerRequests();
        getPostBuilder().inviteContacts(createRetrofit());
        getPostBuilder().inviteFbFirstDegrees((mPostBuilder.isNewUserFlow() ? "new user flow" : "join group wizard" ));

        showDetailsStep();
    }

    private void showDetailsStep() {
        Timber.i("startDetailsStep");
        showStep(DetailsStepFragment.newInstance(), DetailsStepFragment.TAG);
    }

    public void onDetailsStepCompleted(boolean finish) {
        Timber.i("onDetailsStepCompleted");
        // With finish true the wizard closes without saving and without calling setResult, using
        // the slide animations chosen by AppLocale.isRTL().
        if (finish) {
            finish();
            if (!AppLocale.isRTL()) {
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_left);
            } else {
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_right);
            }
        } else {
            // Otherwise the post is saved locally first; only after the save callback does it open
            // RouteActivity for the saved post and end the wizard with that post's id.
            mPostBuilder.saveLocally(getApplicationContext(), new PostBuilder.DbSaveActionCallback() {
                @Override
                public void onSaveToDBFinished(Post post) {
                    Intent data = RouteActivity.createNewPostIntent(JoinGroupWizardActivity.this, post.getId(), true);
                    startActivity(data);

                    finishWizard(true);
                }
            });
        }
    }

    /**
     * Every step replaces the content of R.id.content_fragment under the step's own tag, through
     * FragmentsUtil.
     */
    private void showStep(Fragment replacedWith, String replacedTag) {
        FragmentsUtil.replaceFragment(getSupportFragmentManager(), replacedWith, replacedTag, R.id.content_fragment);
    }

    // ----------------------------------------

    public PostBuilder getPostBuilder() {
        return mPostBuilder;
    }

    /**
     * Both extras are optional: post-id-to-open is added only when openPostOnResult is true, and
     * need-to-refresh-key only after the group was joined, so a caller reading them must supply
     * defaults.
     */
    private void finishWizard(boolean openPostOnResult)
    {
        Intent data = new Intent();
        Timber.d("finish wizard");

        if (openPostOnResult) {
            Timber.d("open post %s", getPostBuilder().getLeavingPost().getId());
            data.putExtra("post-id-to-open", getPostBuilder().getLeavingPost().getId());
        }

        if (needToRefresh) {
            data.putExtra("need-to-refresh-key", needToRefresh);
        }

        setResult(RESULT_OK, data);
        finish();

    }

}
