/*
 * Shows one user's profile: it takes a User or an identifier from the launching Intent, fetches
 * the full profile through GetProfileUseCase, and then fills the toolbar, header, tab pager and a
 * tip that differs between one's own profile and another user's. The loaded user, counts, partner
 * request and ratings live in fields that the views and event handlers read, and
 * ProfileActivity$$Icepick saves them, so onCreate skips the fetch after recreation. Clicks raised
 * inside the tabs arrive as bus events while the screen is started. A new picture goes through
 * camera or picker, crop, scale, upload and a server update.
 */
package com.evbevia.beepme.ui.activities.userProfile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.GetUserPhoneEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.PartnerRequestEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.ToolbarDropDownClickedEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.UserProfileContactEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.UserProfileFbMsgEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.VerifyMyProfilePopupEvent;
import com.evbevia.beepme.model.entities.Rating;
import com.evbevia.beepme.model.entities.database.PartnerRequest;
import com.evbevia.beepme.model.entities.database.PostLike;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.model.entities.database.UserRatingRequest;
import com.evbevia.beepme.model.useCases.GetProfileUseCase;
import com.evbevia.beepme.model.useCases.JoinRouteUseCase;
import com.evbevia.beepme.model.useCases.LikeRequestsUseCase;
import com.evbevia.beepme.model.useCases.UpdateUserProfileImageUseCase;
import com.evbevia.beepme.model.useCases.UploadFileToCloudinaryUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.joinGroupWizard.JoinGroupWizardActivity;
import com.evbevia.beepme.ui.activities.landingPage.LandingPageBActivity;
import com.evbevia.beepme.ui.activities.masterRoute.JoinGroupActivity;
import com.evbevia.beepme.ui.activities.messenger.MessengerActivity;
import com.evbevia.beepme.ui.activities.post.PostActivity;
import com.evbevia.beepme.ui.activities.ratingCarousel.RatingCarouselActivity;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.ui.activities.userProfile.profileTips.ProfileRateUserLayout;
import com.evbevia.beepme.ui.activities.userProfile.profileTips.ProfileRatedUserLayout;
import com.evbevia.beepme.ui.activities.userProfile.profileTips.ProfileUnverifiedLayout;
import com.evbevia.beepme.ui.activities.verifyProfile.VerifyYourProfileDialogActivity;
import com.evbevia.beepme.ui.busEvents.OnClickAbstractPostItemEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionChatEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionCommentEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionLikeEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionShareEvent;
import com.evbevia.beepme.ui.busEvents.OnClickAddPartnerEvent;
import com.evbevia.beepme.ui.busEvents.OnClickChangeTabEvent;
import com.evbevia.beepme.ui.busEvents.OnClickEditRatingEvent;
import com.evbevia.beepme.ui.busEvents.OnClickJoinRouteEvent;
import com.evbevia.beepme.ui.busEvents.OnClickProfileEvent;
import com.evbevia.beepme.ui.busEvents.OnClickProfileRateFriendsItemEvent;
import com.evbevia.beepme.ui.busEvents.OnClickRatePartnerEvent;
import com.evbevia.beepme.ui.busEvents.OnClickRateUserEvent;
import com.evbevia.beepme.ui.busEvents.OnClickUnverifiedEvent;
import com.evbevia.beepme.ui.busEvents.OnNearbyGroupClickedEvent;
import com.evbevia.beepme.ui.dialogs.ContactPhoneSmsDialogFragment;
import com.evbevia.beepme.ui.dialogs.GenericYesNoDialogFragment;
import com.evbevia.beepme.ui.dialogs.LoaderDialogFragment;
import com.evbevia.beepme.ui.dialogs.NoPhoneDialogFragment;
import com.evbevia.beepme.ui.dialogs.RateUsDialogFragment;
import com.evbevia.beepme.ui.dialogs.share.ShareDialogFragment;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.ui.toolbars.ProfileToolbar;
import com.evbevia.beepme.util.AppUtil;
import com.evbevia.beepme.util.SupportUtil;
import com.bumptech.glide.Glide;
import com.soundcloud.android.crop.Crop;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Listens to the app bar's offset so the chat entry moves between the floating button and the
 * toolbar as the header collapses.
 */
public class ProfileActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    public static final String TAG = ProfileActivity.class.getSimpleName();

    @BindView(R.id.user_profile_picture)
    ImageView mUserProfilePicture;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(R.id.toolbar)
    ProfileToolbar mToolbar;

    @BindView(R.id.floating_profile_title_view)
    ProfileTitleView mFloatProfileTitleView;

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.fab)
    FloatingActionButton mFab;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * Source string from the Intent; profiles opened from here receive it with "_ProfileActivity"
     * appended.
     */
    String source;

    /**
     * Profile data set by onProfileLoaded and, after recreation, by ProfileActivity$$Icepick,
     * which writes these package-private fields directly; until the fetch returns, user holds the
     * User from the Intent or null.
     */
    User user;
    int activityCount;
    int partnersCount;
    int ratingsCount;
    PartnerRequest partnerRequest;
    /**
     * Ratings returned with the profile; setupProfileTip looks in them for an overall-rating entry
     * to choose which tip to show.
     */
    ArrayList<Rating> personalRatings;
    /**
     * Name of the pending camera file, kept in a field and saved with state so the camera result
     * branch can rebuild the same Uri even if the activity was recreated in between.
     */
    String photoFileName;
    @BindView(R.id.actions_progress_bar)
    ProgressBar mActionsProgressBar;
    /**
     * Set once a new picture is stored on the server; finish returns it to the caller under
     * profile-image-changed-key.
     */
    boolean profileImageChanged = false;
    @BindView(R.id.profile_tip)
    LinearLayout mProfileTip;

    /**
     * All public starters use startActivityForResult with request code 2619, so the caller's
     * onActivityResult receives the result that finish sets.
     */
    public static void startFromFragment(BaseFragment fragment, String userIdentifier, String source) {
        Timber.i("Start user profile activity");

        fragment.startActivityForResult(createIdentifierIntent(fragment.getContext(), userIdentifier, source), 2619);
    }

    public static void startWithIdentifier(BaseActivity activity, String userIdentifier, String source) {
        Timber.i("Start user profile activity");

        activity.startActivityForResult(createIdentifierIntent(activity, userIdentifier, source), 2619);
    }

    /**
     * Used only by onClickUserProfileEvent when an event names a tab, so the new profile opens on
     * that tab.
     */
    private static void startWithIdentifierAndTab(BaseActivity activity, String userIdentifier, int tabIndex, String source) {
        activity.startActivityForResult(createIdentifierTabIntent(activity, userIdentifier, tabIndex, source), 2619);
    }


    /**
     * The User is serialized into the Intent; onCreate keeps it in user and fetches the full
     * profile by its id.
     */
    public static void startWithUser(BaseActivity activity, User user, String source) {
        Timber.i("Start user profile activity");

        activity.startActivityForResult(createUserIntent(activity, user, source), 2619);
    }

    /**
     * Extra keys here must match what onCreate reads: mUser-source, mUser--key, mUser--identifier
     * and mTab-index.
     */
    private static Intent createUserIntent(Context context, User user, String source) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("mUser-source", source);
        intent.putExtra("mUser--key", user);
        return intent;
    }

    private static Intent createIdentifierIntent(Context context, String userIdentifier, String source) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("mUser--identifier", userIdentifier);
        intent.putExtra("mUser-source", source);
        return intent;
    }

    /**
     * tabIndex reaches loadUserFromServer, where only the value 3 changes the selected page.
     */
    private static Intent createIdentifierTabIntent(Context context, String userIdentifier, int tabIndex, String source) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("mUser--identifier", userIdentifier);
        intent.putExtra("mTab-index", tabIndex);
        intent.putExtra("mUser-source", source);
        return intent;
    }


    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);

        Timber.i("creating,restored=%b", savedInstanceState != null);
        // Keeps up to three pages on each side of the current one alive, so switching among nearby
        // tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(3);


        // Registered before any data loads, which is why onOffsetChanged checks user for null.
        mAppBarLayout.addOnOffsetChangedListener(this);
        setupAppBarBehavior();


        // Recreated with saved state: the fields already hold the earlier profile, so the screen
        // is rebuilt from them without a new fetch; setupToolbar and bindProfileViews dereference
        // user, so this branch needs it restored.
        if (savedInstanceState != null) {
            setupToolbar(partnerRequest);
            bindProfileViews();
            mProgressBar.setVisibility(View.GONE);
            setupProfileTip(user, personalRatings);

            // A fresh adapter is attached here as well, because the pager and tabs are new views
            // after recreation.
            ProfilePagerAdapter adapter = new ProfilePagerAdapter(getSupportFragmentManager(), this);
            mViewPager.setAdapter(adapter);
            mTabLayout.setupWithViewPager(mViewPager);

        } else {
            Bundle extras = getIntent().getExtras();
            source = extras.getString("mUser-source");
            // The Serializable extra is read twice; a missing key gives a null user, and the
            // identifier is used instead.
            user = extras.getSerializable("mUser--key") != null ? (User) extras.getSerializable("mUser--key") : null;
            String identifier = extras.getString("mUser--identifier", null);
            // Neither a user nor an identifier: logs and closes; unless this is the task root,
            // finish replaces the empty result with one carrying profile-image-changed-key set to
            // false.
            if (user == null && identifier == null) {
                Timber.e(new Exception("Error: can't find user"), "Error: can't find user");

                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                // getInt returns 0 when mTab-index is absent, as with startWithIdentifier; only 3
                // switches the tab after loading.
                int tabIndex = extras.getInt("mTab-index");
                if (user != null) {
                    // The passed user's id serves as the identifier, so both paths fetch the
                    // profile the same way.
                    loadUserFromServer(user.getId(), tabIndex);
                } else
                    loadUserFromServer(identifier, tabIndex);
                onNewIntent(getIntent());
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.i("onActivityResult: requestCode=%d, resultCode=%d", requestCode, resultCode);
        switch (requestCode) {
            // Crop result: on success the cropped Uri goes to uploadProfileImage; on the cropper's
            // error code its exception message is toasted; any other result code does nothing.
            case 203:
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    uploadProfileImage(result.getUri());
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Toast.makeText(this, result.getError().getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            // Only refreshes the header rating from the user object already held; the user itself
            // is not reloaded here.
            case 9253:
                mFloatProfileTitleView.setUserRatings(user.getRating());
                break;
            // Receives a picked image's Uri in data and opens the cropper on it with a square 1:1
            // frame; the crop result is then handled by the branch that reads
            // CropImage.getActivityResult.
            case 9162:
                if (resultCode == RESULT_OK) {
                    CropImage.activity(data.getData())
                            .setGuidelines(CropImageView.Guidelines.ON_TOUCH).setAspectRatio(1, 1).start(this);
                }
                break;
            // The camera wrote its photo to the Uri built from photoFileName, so the same Uri is
            // rebuilt here and cropped square.
            case 9426:
                // pick from camera
                if (resultCode == RESULT_OK) {
                    CropImage.activity(createCameraUri(photoFileName))
                            .setGuidelines(CropImageView.Guidelines.ON_TOUCH).setAspectRatio(1, 1).start(this);
                } else {
                    Toast.makeText(this, "Picture wasn't taken!", Toast.LENGTH_SHORT).show();
                }
                break;
            case 7243:
                // join group wizard (it opens its new post itself)
                break;
        }
    }

    /**
     * Sets the app bar's starting offset from profile_open_offset; if the layout gives the app bar
     * no behavior, it keeps its default position.
     */
    private void setupAppBarBehavior() {
        AppBarLayout.Behavior behaviour = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();

        if (behaviour != null) {
            //Set top limit (offset)
            behaviour.setTopAndBottomOffset(getResources().getDimensionPixelOffset(R.dimen.profile_open_offset));
        }
    }

    /**
     * The bus subscribers below receive events only while registered, so clicks posted by tabs
     * while this screen is stopped are not handled here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EvbeVia.BUS.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EvbeVia.BUS.unregister(this);
    }

    /**
     * As task root, launches the landing page so closing the profile leaves that page on screen;
     * otherwise it sets the OK result here, replacing any earlier setResult, and carries
     * profileImageChanged back to the caller.
     */
    @Override
    public void finish() {
        if (isTaskRoot()) {
            LandingPageBActivity.launch(this);
        } else {
            Intent intent = new Intent();
            intent.putExtra("profile-image-changed-key", profileImageChanged);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * Fetches the profile by id or identifier; on success it fills the shared fields first and
     * then builds toolbar, header and pager, which read those fields; on failure it logs and
     * closes the screen.
     */
    private void loadUserFromServer(final String userIdentifier, final int tabIndex) {
        Timber.d("load user %s from server", userIdentifier);
        GetProfileUseCase.create(TAG).fetchProfile(createRetrofit(), userIdentifier, new GetProfileUseCase.Callback() {
            @Override
            public void onProfileLoaded(User user, Rating.List personalRatings, Rating.List generalRatings, PartnerRequest partnerRequest, int activityCount, int partnersCount, int ratingsCount) {
                Timber.d("user %s loaded from server", user.getId());
                ProfileActivity.this.user = user;
                ProfileActivity.this.activityCount = activityCount;
                ProfileActivity.this.partnersCount = partnersCount;
                ProfileActivity.this.ratingsCount = ratingsCount;
                ProfileActivity.this.partnerRequest = partnerRequest;

                ProfileActivity.this.personalRatings = personalRatings;
                setupToolbar(partnerRequest);
                bindProfileViews();
                ProfilePagerAdapter adapter = new ProfilePagerAdapter(getSupportFragmentManager(), ProfileActivity.this);
                mViewPager.setAdapter(adapter);
                mTabLayout.setupWithViewPager(mViewPager);
                mProgressBar.setVisibility(View.GONE);
                // A tabIndex of 1 or 2 is ignored here and the pager stays on its first page.
                if (tabIndex == 3)
                    mViewPager.setCurrentItem(3);

                setupProfileTip(user, personalRatings);
            }

            @Override
            public void onFailure(Throwable t) {
                Timber.e(t, "Error: unable to load me profile- %s", userIdentifier);
                setResult(RESULT_OK, new Intent());
                finish();

            }
        });
    }

    /**
     * Picks one tip for the header and grows the collapsing toolbar by that tip's dimension:
     * another user's profile gets a rated tip if an overall rating exists and a rate tip
     * otherwise; one's own profile gets a verify tip only while unverified, and a verified own
     * profile gets none.
     */
    private void setupProfileTip(User user, ArrayList<Rating> personalRatings) {

        if (!EvbeVia.appUser().getBeepMeId().equals(user.getId())) {
            boolean isAlreadyRatedByUser = false;
            // Stops at the first OVERALL_RATING entry, so at most one rated tip is added, bound
            // with that entry's positive points.
            for (Rating rating : personalRatings)
                if (Rating.RatingType.OVERALL_RATING.equals(rating.getCategory())) {
                    // create rated user tip
                    ProfileRatedUserLayout ratedUserLayout = new ProfileRatedUserLayout(this);
                    ratedUserLayout.bindUser(user, rating.getPositivePoints(), this);
                    mProfileTip.addView(ratedUserLayout);
                    // The new height is the current measured height plus the tip's dimension, e.g.
                    // 600px plus a 120px tip gives 720px; requestLayout applies it.
                    mCollapsingToolbarLayout.getLayoutParams().height = mCollapsingToolbarLayout.getHeight() + getResources().getDimensionPixelSize(R.dimen.activity_profile_rated_user_tip);
                    mCollapsingToolbarLayout.requestLayout();
                    isAlreadyRatedByUser = true;
                    break;
                }
            if (!isAlreadyRatedByUser) {
                // create rate user tip
                ProfileRateUserLayout profileRateUserLayout = new ProfileRateUserLayout(this);
                profileRateUserLayout.bindUser(user, this);
                mProfileTip.addView(profileRateUserLayout);
                mCollapsingToolbarLayout.getLayoutParams().height = mCollapsingToolbarLayout.getHeight() + getResources().getDimensionPixelSize(R.dimen.activity_profile_rate_user_tip);
                mCollapsingToolbarLayout.requestLayout();
            }
        } else {
            if (!EvbeVia.appUser().getUser().isVerified()) {
                // The verify prompt is tracked each time this tip is added.
                EvbeVia.mixPanel.track(new VerifyMyProfilePopupEvent("Verify my profile - Appeared").source("user profile").showed());
                // we are my user
                ProfileUnverifiedLayout profileUnverifiedLayout = new ProfileUnverifiedLayout(this);
                mProfileTip.addView(profileUnverifiedLayout);
                mCollapsingToolbarLayout.getLayoutParams().height = mCollapsingToolbarLayout.getHeight() + getResources().getDimensionPixelSize(R.dimen.activity_profile_unverified_tip);
                mCollapsingToolbarLayout.requestLayout();
            }
        }
    }

    private void setupToolbar(PartnerRequest partnerRequest) {
        mToolbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The more-options menu is configured by user.hasFacebookId(); its three callbacks open
        // the phone contact dialog, the rate-us dialog or support contact.
        mToolbar.setMoreOptionsClickListener(user.hasFacebookId(), new ProfileToolbar.OnMoreOptionsClickListener() {
            @Override
            public void onPhoneNumberClicked() {
                Timber.d("open phone fragment", new Object[0]);
                openPhoneContact();
            }


            @Override
            public void onRateUsClicked() {
                EvbeVia.mixPanel.track(new ToolbarDropDownClickedEvent().context("ProfileActivity").clickOn("rate us"));
                RateUsDialogFragment.newInstance(TAG).show(getSupportFragmentManager(), RateUsDialogFragment.TAG);
            }

            @Override
            public void onDevClicked() {
                EvbeVia.mixPanel.track(new ToolbarDropDownClickedEvent().context("ProfileActivity").clickOn("contact us"));
                SupportUtil.contactSupport(ProfileActivity.this, createRetrofit(), "ProfileActivity-contact us");

            }
        });

        // Partner button only for other users; for them partnerRequest must be non-null.
        if (!user.getId().equals(EvbeVia.appUser().getBeepMeId()))
            mToolbar.setPartnerButton(partnerRequest.getRequestType());
        // Message, partner and photo buttons lead to the same helpers that the header and the FAB
        // use.
        mToolbar.setOnToolbarButtonsClickListener(new ProfileToolbar.OnToolbarButtonsClickListener() {
            @Override
            public void onMessageClicked() {
                Timber.d("open chat with user", new Object[0]);
                openChat("profile screen - activity");
            }

            @Override
            public void onPartnerRequestClicked() {
                Timber.d("add user as partner", new Object[0]);

                sendPartnerRequest();
            }

            @Override
            public void onPartnerConfirmedClicked() {
                Timber.d("remove user from partner list", new Object[0]);

                confirmRemovePartner();
            }

            @Override
            public void onCameraClicked() {
                openCamera();
            }

            @Override
            public void onChoosePhotoClicked() {
                openFilePicker();
            }
        });
    }

    /**
     * Asks for confirmation; on yes the toolbar switches to Deleted at once, then the local
     * request is marked deleted and saved before a sync is requested. Choosing no only logs.
     */
    private void confirmRemovePartner() {
        GenericYesNoDialogFragment.newInstance(R.string.profile_activity_remove_partner_title,
                getString(R.string.profile_activity_remove_partner_text, user.getFirstName()),
                R.string.profile_activity_remove_partner_positive_button,
                R.string.profile_activity_remove_partner_negative_button,
                new GenericYesNoDialogFragment.OnButtonClicked() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        Timber.d("remove partner clicked ", new Object[0]);
                        mToolbar.setPartnerButton(PartnerRequest.RequestType.Deleted);
                        partnerRequest.setDeleteType();
                        partnerRequest.save();
                        PartnerRequest.syncRequestsNow();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        Timber.d("Dismiss remove partner", new Object[0]);
                    }
                }).show(getSupportFragmentManager(), GenericYesNoDialogFragment.TAG);
    }

    /**
     * Stores a new partner request for this user and asks for an immediate sync; the toolbar
     * button is not changed here.
     */
    private void sendPartnerRequest() {
        EvbeVia.mixPanel.track(new PartnerRequestEvent().fromProfileScreen());
        Timber.d("Sending partnership request to %s", user.getId());
        PartnerRequest.newRequest(user.getId()).save();
        PartnerRequest.syncRequestsNow();
    }

    /**
     * Tracks two analytics events for each chat opening, then opens the messenger with this
     * profile's user.
     */
    private void openChat(String source) {
        EvbeVia.mixPanel.track(new UserProfileContactEvent());
        EvbeVia.mixPanel.track(new UserProfileFbMsgEvent());
        MessengerActivity.openFromUser(this, user, source);
    }

    /**
     * Chooses the dialog by whether the user has a phone number; the phone event is tracked in
     * both cases.
     */
    private void openPhoneContact() {
        if (user.hasPhoneNumber())
            ContactPhoneSmsDialogFragment.newInstance(user)
                    .showDialog(getSupportFragmentManager());
        else
            NoPhoneDialogFragment.newInstance(user)
                    .showDialog(getSupportFragmentManager());
        EvbeVia.mixPanel.track(new GetUserPhoneEvent(user, TAG));

    }

    /**
     * Fills header and toolbar from user after each load and after recreation. On one's own
     * profile the FAB is INVISIBLE rather than GONE, so it keeps its layout space, and the title
     * view gets the same own-profile flag.
     */
    private void bindProfileViews() {
        loadProfileImage();
        mToolbar.setToolbarTitle(user);

        mFloatProfileTitleView.setOnCameraButtonClicked(new ProfileTitleView.OnCameraButtonClickListener() {
            @Override
            public void onNewPhotoClick() {
                openCamera();
            }

            @Override
            public void onChoosePhotoClick() {
                openFilePicker();
            }
        });
        mFloatProfileTitleView.setUserName(user.getViewName());
        mFloatProfileTitleView.setUserRatings(user.getRating());
        mFab.setVisibility(user.getId().equals(EvbeVia.appUser().getBeepMeId()) ? View.INVISIBLE : View.VISIBLE);
        mFloatProfileTitleView.setIsMyProfile(user.getId().equals(EvbeVia.appUser().getBeepMeId()));
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChat("profile screen - fab");
            }
        });
    }

    /**
     * Requests the 300px variant of the original image; the placeholder shows while loading and on
     * error.
     */
    private void loadProfileImage() {
        // Glide.with throws IllegalArgumentException when given a destroyed activity; the catch
        // skips the load in that case.
        try {
            Glide.with(this).load(user.getOriginalProfileImageUrlWithSize(300))
                    .placeholder(ContextCompat.getDrawable(this, R.drawable.ic_profile_image_male_placeholder))
                    .error(ContextCompat.getDrawable(this, R.drawable.ic_profile_image_male_placeholder))
                    .dontAnimate()
                    .centerCrop()
                    .into(mUserProfilePicture);
        } catch (IllegalArgumentException iea) {
            // the current picture is kept
        }
    }

    /**
     * Turns the collapse into a fraction of the scroll range: offset -300 with range 400 gives
     * 0.75, above 0.6, so the FAB hides and the toolbar's message button shows; at -120 the
     * fraction is 0.3 and the FAB returns. Nothing changes on one's own profile or before the user
     * is known.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int total = appBarLayout.getTotalScrollRange();
        // Guards the division below against a zero range.
        if (total == 0)
            // nothing to scroll
            return;
        float percentage = (float) Math.abs(verticalOffset) / total;
        if (user != null && !user.getId().equals(EvbeVia.appUser().getBeepMeId()))
            if (percentage > 0.6) {
                mFab.hide();
                mToolbar.setMessageVisible(true);
            } else {
                mToolbar.setMessageVisible(false);
                mFab.show();
            }
    }

    /**
     * Sets an empty OK result, which finish then replaces when the activity is not the task root.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Opens another profile from a click in a tab; an index other than defaultIndex opens it on
     * that tab, and the source gets this screen's name appended, e.g. "feed" becomes
     * "feed_ProfileActivity". Events without a profile id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickUserProfileEvent(OnClickProfileEvent event) {
        Timber.d(event.toString(), new Object[0]);
        if (event.getProfileId() != null)
            if (event.getIndex() != OnClickProfileEvent.defaultIndex) {
                startWithIdentifierAndTab(this, event.getProfileId(), event.getIndex(), source + "_" + TAG);
            } else {
                startWithIdentifier(this, event.getProfileId(), source + "_" + TAG);
            }
    }

    /**
     * Opens the rating carousel for the clicked user; events without a user id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickUserRateUserEvent(OnClickRateUserEvent event) {
        Timber.d(event.toString(), new Object[0]);
        if (event.getUserId() != null)
            RatingCarouselActivity.startWithUserFriends(this, event.getUserId(), "profile (activity tab) - rating item");
    }

    /**
     * Same store-then-sync path as sendPartnerRequest, but for the partner named in the event and
     * without its analytics event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickAddPartnerEvent(OnClickAddPartnerEvent event) {
        Timber.d(event.toString(), new Object[0]);
        if (event.getPartner() != null) {
            Timber.d("Sending partnership request to %s", event.getPartner().getPartnerId());
            PartnerRequest.newRequest(event.getPartner().getPartnerId()).save();
            PartnerRequest.syncRequestsNow();
        }
    }

    /**
     * Only enabled items open the carousel of server friends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickProfileRateFriendsItemEvent(OnClickProfileRateFriendsItemEvent event) {
        if (event.getEnabled())
            RatingCarouselActivity.startWithServerFriends(this, true, "profile - partners tab");
    }


    /**
     * Shows the actions progress bar while the join runs; success opens the join-group wizard with
     * false and hides the bar, while failure hides it and shows a toast only if the screen is
     * resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void joinGroupEvent(OnClickJoinRouteEvent event) {
        Timber.d("join group group", new Object[0]);

            mActionsProgressBar.setVisibility(View.VISIBLE);
        JoinRouteUseCase.create(TAG).joinMasterRoute(createRetrofit(), event.getMasterRoute(), new JoinRouteUseCase.Callback() {
                @Override
                public void onJoinRouteSuccess(UserMasterRoute route) {
                Timber.d("Successfully joined to group %s, open route wizard", route.getId());

                JoinGroupWizardActivity.startWithNewUserFlow(ProfileActivity.this, false);

                    mActionsProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onGetJoinRouteFailure() {
                    if (isResumed()) {
                        mActionsProgressBar.setVisibility(View.GONE);
                    Toast.makeText(ProfileActivity.this, getString(R.string.network_error_message), Toast.LENGTH_LONG).show();

                    }
                }
            });
    }


    /**
     * Opens the messenger with the user and source carried by the event, which need not be this
     * profile's user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickChatEvent(OnClickActionChatEvent event) {
        Timber.d(event.toString(), new Object[0]);
        MessengerActivity.openFromUser(this, event.getUser(), event.getSource());
    }

    /**
     * Sends the like through LikeRequestsUseCase; the callback is empty, so this screen does not
     * change when it completes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickLikeActionEvent(OnClickActionLikeEvent event) {
        Timber.i(event.toString());
        LikeRequestsUseCase.create(createRetrofit(), TAG).sendLike(event.getLike(), new LikeRequestsUseCase.Callback() {
            @Override
            public void onLikeSent(PostLike postLike) {
            }
        });
    }

    /**
     * Opens the post with true as its first flag and 0 as the last argument, whereas a plain post
     * click passes false and -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickCommentActionEvent(OnClickActionCommentEvent event) {
        Timber.i(event.toString());
        PostActivity.launchPostWithoutRoute(this, event.getPostId(), true, false, event.getSource(), 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickShareActionEvent(OnClickActionShareEvent event) {
        Timber.i(event.toString());
        ShareDialogFragment.newInstance(event.getPost(), TAG).show(getSupportFragmentManager(), ShareDialogFragment.TAG);
    }

    /**
     * Looks up a local membership for the clicked group: without one the join screen opens, with
     * one the route screen opens on the route returned by getParentRoute1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNearbyGroupClicked(OnNearbyGroupClickedEvent event) {
        UserMasterRoute route = UserMasterRoute.getByMasterRouteId(event.getMasterRoute().getId());
        if (route == null) {
            JoinGroupActivity.start(this, event.getMasterRoute().getId());
        } else {
            startActivity(RouteActivity.createRouteIntent(this, route.getId(), RouteActivity.RideType.PARENT_ROUTE, route.getMasterRoute().getParentRoute1().getId(), route.getMasterRoute().getId(), 0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostItemClickEvent(OnClickAbstractPostItemEvent event) {
        Timber.i(event.toString());
        PostActivity.launchPostWithoutRoute(this, event.getPostId(), false, false, event.getSource(), -1);
    }

    /**
     * Replaces the tip with a rated tip showing the chosen stars, resizes the header, stores the
     * overall score locally and opens the carousel to go on rating.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickRatePartnerEvent(OnClickRatePartnerEvent event) {
        Timber.i(event.toString());
        int score = event.getStarCount();
        ProfileRatedUserLayout ratedUserLayout = new ProfileRatedUserLayout(ProfileActivity.this);
        ratedUserLayout.bindUser(user, event.getStarCount(), ProfileActivity.this);
        mProfileTip.removeAllViews();
        mProfileTip.addView(ratedUserLayout);
        // Swaps one tip height for the other, e.g. 680px with an 80px rate tip and a 120px rated
        // tip becomes 680 - 80 + 120 = 720px; this assumes the rate tip was the one shown.
        mCollapsingToolbarLayout.getLayoutParams().height = mCollapsingToolbarLayout.getHeight() - getResources().getDimensionPixelSize(R.dimen.activity_profile_rate_user_tip) + getResources().getDimensionPixelSize(R.dimen.activity_profile_rated_user_tip);
        mCollapsingToolbarLayout.requestLayout();

        // Reuses the stored overall rating request from the app user to this user, or creates one,
        // so a later tap finds and updates the same record; an existing comment is kept.
        UserRatingRequest userRatingRequest = UserRatingRequest.getByCategory(EvbeVia.appUser().getBeepMeId(), user.getId(), Rating.RatingType.OVERALL_RATING);
        if (userRatingRequest == null)
            userRatingRequest = UserRatingRequest.newInstance(EvbeVia.appUser().getBeepMeId(), user.getId(), Rating.RatingType.OVERALL_RATING);
        userRatingRequest.updateOverallRating(score, userRatingRequest.hasComment() ? userRatingRequest.comment : null);
        userRatingRequest.save();

        RatingCarouselActivity.startWithUserFriends(ProfileActivity.this, user.getId(), "profile rating layout");
    }

    /**
     * Opens the carousel to edit ratings for this profile's user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickEditRating(OnClickEditRatingEvent event) {
        Timber.i(event.toString());
        RatingCarouselActivity.startWithUserFriends(ProfileActivity.this, user.getId(), "profile rating layout - edit");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnverifiedClicked(OnClickUnverifiedEvent event) {
        Timber.i(event.toString());
        VerifyYourProfileDialogActivity.start(this, "profile activity");
    }

    /**
     * Switches the pager to the tab named by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTab(OnClickChangeTabEvent event) {
        Timber.i(event.toString());
        mViewPager.setCurrentItem(event.getTabIndex());
    }


    /**
     * Counts from the last profile load or restore; they stay 0 until onProfileLoaded runs.
     */
    public int getActivityCount() {
        return activityCount;
    }

    public int getPartnersCount() {
        return partnersCount;
    }

    public int getRatingsCount() {
        return ratingsCount;
    }

    /**
     * Returns the launching User, or null, before the fetch completes, and the server's updated
     * user after a new picture is saved.
     */
    public User getProfileUser() {
        return user;
    }


    /**
     * Hands picking to the Crop library; the picked Uri comes back to onActivityResult's picker
     * branch, which starts cropping.
     */
    private void openFilePicker() {
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("change profile pic clicked", "picker", "profile screen"));

        Timber.d("Open file picker", new Object[0]);
        Crop.pickImage(ProfileActivity.this);
    }

    /**
     * Builds a file name from the app user's id, "_p" and the current time, keeps it in
     * photoFileName and asks the camera to write there; if no app handles the capture intent,
     * nothing starts.
     */
    private void openCamera() {
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("change profile pic clicked", "camera", "profile screen"));

        Timber.d("Open camera", new Object[0]);
        photoFileName = EvbeVia.appUser().getBeepMeId() + "_p" + DateTime.now().toString() + ".jpg";


        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, createCameraUri(photoFileName));
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            // Start the image capture intent to take photo
            startActivityForResult(cameraIntent, 9426);
        }
    }

    /**
     * Returns a content Uri for the file in a TAG-named subfolder of the app's external pictures
     * folder, or null when external storage is not mounted; the authority must match a
     * FileProvider declared for the app. A failure to create the folder is only logged.
     */
    private Uri createCameraUri(String photoFileName) {
        Uri photoUri = null;
        if (isExternalStorageMounted()) {
            File mediaStorageDir = new File(getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES), TAG);

            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
                Log.d(TAG, "failed to create directory");
            }

            String path = mediaStorageDir.getPath();
            photoUri = FileProvider.getUriForFile(this, "com.evbevia.beepme.provider", new File(path + File.separator + photoFileName));
        }
        return photoUri;
    }

    private boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }


    /**
     * Decodes the image at the uri's file path, scales it to size by size pixels (the crop is
     * square, so nothing is stretched), writes it as JPEG at quality 100 into the cache dir under
     * fileName, replacing any earlier file, and returns that file. Only getPath is used, so the
     * uri must point to a file.
     */
    private File saveScaledBitmap(Uri uri, int size, String fileName) throws IOException {
        Bitmap bmp = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(uri.getPath()), size, size, true);
        File file = new File(getCacheDir(), fileName);

        File dir = file.getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (!file.exists())
            file.createNewFile();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bitmapdata = bos.toByteArray();

        //write the bytes in file
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(bitmapdata);
            fos.flush();
        } finally {
            fos.close();
        }
        return file;
    }


    /**
     * Shows a loader, uploads a 300px copy saved as img_3.jpg, then sends the resulting URL to the
     * server; each failure callback dismisses the loader and shows a network toast.
     */
    private void uploadProfileImage(final Uri resultUri) {
        Timber.d("Upload to CDN", new Object[0]);
        final LoaderDialogFragment loaderDialog = LoaderDialogFragment.newInstance();
        loaderDialog.showDialog(getSupportFragmentManager());
        try {
            UploadFileToCloudinaryUseCase.create(TAG)
                    .uploadFile(getApplicationContext(), saveScaledBitmap(resultUri, 300, "img_3.jpg"), new UploadFileToCloudinaryUseCase.Callback() {
                        @Override
                        public void onSuccess(Map result) {
                            String url;
                            // Prefers secure_url over url; with neither, the error is logged and
                            // nothing more happens.
                            if (result.containsKey("secure_url")) {
                                url = (String) result.get("secure_url");
                            } else if (result.containsKey("url")) {
                                url = (String) result.get("url");
                            } else {
                                Timber.e(new Exception("Could find CDN url"), "Couldn't find url - %s", result.toString());
                                return;
                            }
                            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("change profile pic success", "picker", "profile screen").addKeyValue("url", url));
                            Timber.d("Profile image saved at %s", url);

                            UpdateUserProfileImageUseCase.create(TAG).updateProfileImage(createRetrofit(), url, new UpdateUserProfileImageUseCase.Callback() {
                                @Override
                                public void onSuccess(User updatedUser) {
                                    // The updated user replaces the field so loadProfileImage
                                    // picks up the new image URL, and profileImageChanged lets
                                    // finish report the change.
                                    user = updatedUser;
                                    loaderDialog.dismiss();

                                    profileImageChanged = true;

                                    loadProfileImage();
                                }

                                @Override
                                public void onFailure(Throwable exception) {
                                    Timber.e(exception, "onProfileImageUpdatedFailure");
                                    loaderDialog.dismiss();
                                    AppUtil.showNetworkErrorToast(getApplicationContext());

                                }
                            });
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            Timber.e(error, "onUpdateFailure");
                            loaderDialog.dismiss();
                            AppUtil.showNetworkErrorToast(getApplicationContext());
                        }
                    });

        } catch (IOException e) {
            // Reached when the scaled copy cannot be written, before any upload starts.
            Timber.e(e, "Failed to update CDN");
            loaderDialog.dismiss();
            AppUtil.showNetworkErrorToast(getApplicationContext());
        }
    }
}
