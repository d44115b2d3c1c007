/*
 * Assembles a leaving post and a mirrored returning post for a ride offer or request, then stores
 * them and runs the related network tasks. Four static factories pick the starting state: join an
 * existing group route, search-based join, edit an existing post, or new post on a master route.
 * Each goes through the shared base constructor and then init, which fills in defaults for
 * privacy, departure time and fee. The setters keep the two posts in step, writing shared values
 * to both and swapping origin and destination on the returning side. Suggestion download, group
 * join, contact upload and both invite paths remember completion in flags, and saveLocally renders
 * the notes templates before it inserts or updates rows.
 */
package com.evbevia.beepme.model.entities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.JoinRouteEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.NewPostSubmitEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.PostEditEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.data.ResultTransactionListener;
import com.evbevia.beepme.data.entities.RideFrequencyTypeEnum;
import com.evbevia.beepme.model.contentResolvers.ContactsContentResolver;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.evbevia.beepme.model.entities.database.ExactLocation;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.model.entities.database.ParentRoute;
import com.evbevia.beepme.model.entities.database.PartnerRequest;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.PostRecurringInfo;
import com.evbevia.beepme.model.entities.database.Route;
import com.evbevia.beepme.model.entities.database.SuggestedPartner;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.model.entities.database.UserPartner;
import com.evbevia.beepme.model.syncAdapters.FbAppRequestSyncAdapter;
import com.evbevia.beepme.model.useCases.GetPartnersSuggestionsUseCase;
import com.evbevia.beepme.model.useCases.InviteContactsUseCase;
import com.evbevia.beepme.model.useCases.JoinRouteUseCase;
import com.evbevia.beepme.model.useCases.UpdateUserContactsUseCase;
import com.evbevia.beepme.ui.adapters.boosters.BoosterItemList;
import com.evbevia.beepme.ui.adapters.dateTimePicker.GeneralTimeEnum;
import com.evbevia.beepme.ui.busEvents.SubmitNewPostEvent;
import com.evbevia.beepme.util.AppUtil;
import com.evbevia.beepme.util.LanguageUtil;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.evbevia.beepme.util.StringWithParamsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * Holds the wizard state between steps. Because it is Serializable, every non-transient field it
 * holds must also be serializable whenever the builder is written out, or serialization throws
 * NotSerializableException.
 */
public class PostBuilder implements Serializable {

    private static final String TAG = PostBuilder.class.getSimpleName();
    /**
     * The most suggestions downloadSuggestedPartners asks the server for in one fetch.
     */
    private static final int NUM_OF_PARTNERS = 100;
    protected final User mUser;

    /**
     * Set by the first trackNewPostSubmit, so the submit event is sent at most once for each
     * builder.
     */
    private boolean mTrackedPostSubmit;
    /**
     * True only for the ride-offer constructors. Only then does init default the departure time to
     * the next whole hour.
     */
    private boolean mPostARideActivity;
    private boolean mEditMode;

    private Post.PrivacyPolicy mPrivacyPolicy;
    private UserPartner.List mUserPartners;
    private SuggestedPartner.List mSuggestedPartners;

    private Post mLeavingPost;
    private Post mReturningPost;
    private AutocompleteUser.List mFbFirstDegreesAndContacts = new AutocompleteUser.List();
    private BoosterItemList mBoosterItemList = new BoosterItemList();

    /**
     * Starts as INVALID, which hasRideFrequency treats as not chosen yet.
     */
    private RideFrequencyTypeEnum mRideFrequencyTypeEnum;
    /**
     * Set to true by setReturningPost, setReturningTime, setReturningTimeType and
     * setReturningDays. It decides whether the returning post gets a notes template and whether it
     * is saved at all.
     */
    private boolean mRoundTrip = false;
    /**
     * Fixed at construction. When true, a location change overwrites the master route ids through
     * resetUserMasterRouteIdNeeded.
     */
    private boolean mJoinGroupFlow = false;

    /**
     * Becomes true only after a successful upload. A failed upload leaves it false, so the next
     * uploadContactsToServer call tries again.
     */
    private boolean mContactsUploadedToServer = false;
    private boolean mHasContactsPermission = false;
    private boolean mReadUserContacts = false;

    /**
     * Skip flags set by the wizard. sendPartnerRequests checks the first; inviteContacts and
     * inviteFbFirstDegrees check the second before doing any work.
     */
    private boolean mSkippedOnPartnersStep = false;
    private boolean mSkippedOnInviteContactsStep = false;

    /**
     * Set by setSuggestedPartners, which the failure path also calls with an empty list, so a
     * failed download is not retried.
     */
    private boolean mSuggestedPartnersDownloaded = false;
    private boolean mContactsInvited = false;
    private boolean mFbFirstDegreesInvited = false;
    /**
     * True once joinGroup succeeds. Both location setters clear it, so the next joinGroup joins
     * the route for the new locations.
     */
    private boolean mUserMasterRouteCreated = false;
    private boolean mUseFacebookAppInvites;
    private boolean mNewUserFlow = false;

    /**
     * Null until the first device read. After that getUserContactsAsync reuses it instead of
     * querying again.
     */
    private UserContact.List mUserContacts;
    private String mSource;

    /**
     * Joins an existing group. The routes and master route id come from the given route, and every
     * other default comes from the search-based constructor it chains to.
     */
    public static PostBuilder newJoinGroupInstance(Context context, String source, UserMasterRoute userMasterRoute) {
        Timber.i("newJoinGroupInstance");
        return new PostBuilder(context, source, userMasterRoute, true);
    }

    /**
     * The chained constructor runs init before the lines below. Anything init computes from the
     * route or the master route id therefore sees the values from before these assignments.
     */
    private PostBuilder(Context context, String source, UserMasterRoute userMasterRoute, boolean joinGroupFlow) {
        this(context, source, joinGroupFlow);
        mPostARideActivity = false;

        // Route
        mLeavingPost.setRoute(userMasterRoute.getRoute(true).withGoingId());
        mReturningPost.setRoute(userMasterRoute.getRoute(false).withReturnId());
        //// propagate user-master-route
        mLeavingPost.setUserMasterRouteId(userMasterRoute.getId());
        mReturningPost.setUserMasterRouteId(userMasterRoute.getId());
    }

    /**
     * Search-based join. No master route is attached here; joinGroup attaches one later from the
     * chosen exact locations.
     */
    public static PostBuilder newJoinGroupInstance(Context context, String source) {
        Timber.i("newJoinGroupInstance");
        return new PostBuilder(context, source, true);
    }

    /**
     * Create new join-group search based post.
     *
     * @see #newJoinGroupInstance(Context, String, UserMasterRoute) for existing-group join
     * @see #newJoinGroupInstance(Context, String) for search-based join
     */
    private PostBuilder(Context context, String source, boolean joinGroupFlow) {
        // Defaults to a recurring driver post with blank going and returning routes.
        // mPostARideActivity stays false, so init leaves the departure time unset.
        this(source, joinGroupFlow);
        mPostARideActivity = false;

        // Route
        mLeavingPost.setRoute(Route.newGoingInstance());
        mReturningPost.setRoute(Route.newReturningInstance());

        // Privacy
        mLeavingPost.setPrivacyPolicy(mPrivacyPolicy);

        // Recurring
        mLeavingPost.setPostRecurringInfo(PostRecurringInfo.newInstance());

        // Driver
        mLeavingPost.setIsDriver(true);

        // Return Post
        mReturningPost.setPrivacyPolicy(mPrivacyPolicy);
        // The returning post gets its own recurring info with a fixed id; the leaving post keeps
        // whatever PostRecurringInfo.newInstance gives it.
        mReturningPost.setPostRecurringInfo(PostRecurringInfo.newInstance());
        mReturningPost.getPostRecurringInfo().setId("return-post-recurring-id");
        mReturningPost.setIsDriver(true);

        // Set relevant fields to reflect the context
        setPostType(Post.PostType.RECURRING);

        // Continue
        init(context);
    }

    /**
     * Edits an existing post. The returning post stays a fresh template and the trip starts
     * one-way, so saveLocally updates only the leaving post.
     */
    public static PostBuilder newPostARideEditInstance(Context context, String source, Post existingPost) {
        return new PostBuilder(context, source, existingPost, false);
    }

    /**
     * mEditMode must be set before init runs. init then skips the default privacy and departure
     * time and keeps the post's own values; only a missing fee is filled in.
     */
    public PostBuilder(Context context, String source, Post existingPost, boolean joinGroupFlow) {
        this(source, joinGroupFlow);
        mPostARideActivity = true;
        mEditMode = true;
        // The given post object itself becomes the leaving post. It is changed in place and later
        // saved with UPDATE status.
        mLeavingPost = existingPost;

        // Privacy
        mPrivacyPolicy = mLeavingPost.getPrivacyPolicy();

        // Continue
        init(context);
    }

    /**
     * A new offer or request on a known master route. isDriver sets the role on both posts; false
     * makes both rider posts.
     */
    public static PostBuilder newPostARideInstance(Context context, String source, boolean isDriver, UserMasterRoute userMasterRoute) {
        return new PostBuilder(context, source, isDriver, userMasterRoute, false);
    }

    /**
     * Same route setup as the join-group constructor, but marked as a post-a-ride flow and typed
     * ACTIVE, so init sets a default departure time.
     */
    public PostBuilder(Context context, String source, boolean isDriver, UserMasterRoute userMasterRoute, boolean joinGroupFlow) {
        this(source, joinGroupFlow);
        mPostARideActivity = true;

        // Route
        mLeavingPost.setRoute(userMasterRoute.getRoute(true).withGoingId());
        mReturningPost.setRoute(userMasterRoute.getRoute(false).withReturnId());

        // Locations
        if (userMasterRoute.hasExactsLocations()) {
            // Exact locations go through the setters so that both posts receive them, mirrored.
            // These setters clear mUserMasterRouteCreated and, when joinGroupFlow is true, reset
            // the ids, which is why the master route id is assigned only after them.
            setOriginLocation(userMasterRoute.getExactOrigin());
            setDestinationLocation(userMasterRoute.getExactDestination());
        }
        // propagate user-master-route

        mLeavingPost.setUserMasterRouteId(userMasterRoute.getId());
        mReturningPost.setUserMasterRouteId(userMasterRoute.getId());

        // Privacy
        mLeavingPost.setPrivacyPolicy(mPrivacyPolicy);

        // Recurring
        mLeavingPost.setPostRecurringInfo(PostRecurringInfo.newInstance());

        // Driver
        mLeavingPost.setIsDriver(isDriver);

        // Return Post
        mReturningPost.setPrivacyPolicy(mPrivacyPolicy);
        // The returning post needs its own recurring info object. setRideFrequencyType and
        // setReturningDays later write into it separately from the leaving one.
        mReturningPost.setPostRecurringInfo(PostRecurringInfo.newInstance());
        mReturningPost.getPostRecurringInfo().setId("return-post-recurring-id");
        mReturningPost.setIsDriver(isDriver);

        // Set relevant fields to reflect the context
        setPostType(Post.PostType.ACTIVE);

        // Continue
        init(context);
    }

    /**
     * Base constructor for every path. It takes a snapshot of the current app user, which both
     * fresh posts are created for, and sets PUBLIC privacy, empty partner lists and an unset
     * frequency.
     */
    private PostBuilder(String source, boolean joinGroupFlow) {
        mJoinGroupFlow = joinGroupFlow;
        this.mUser = EvbeVia.appUser().getUser();
        this.mSource = source;

        mPrivacyPolicy = Post.PrivacyPolicy.PUBLIC;

        mUserPartners = new UserPartner.List();
        mSuggestedPartners = new SuggestedPartner.List();

        // Both posts exist from the start, even for one-way trips. mRoundTrip, not whether a
        // returning post exists, decides whether the second post is used.
        mLeavingPost = Post.newLeavingInstance(mUser);
        mReturningPost = Post.newReturningInstance(mUser);
        mRideFrequencyTypeEnum = RideFrequencyTypeEnum.INVALID;
    }

    /**
     * Runs last in every public path, after the route and role are in place, because the fee
     * default reads the leaving post's master route.
     */
    private void init(Context context) {

        // Edit mode keeps the privacy of the existing post instead of forcing PUBLIC.
        if (!isEditMode()) {
            setDefaultPrivacy();
        }
        // Asynchronous. mUserPartners stays the empty list from the base constructor until the
        // database read calls back.
        getPartnersFromDatabase();

        // The permission is checked once here. setContactPermissionGranted updates the flag if the
        // user grants it later.
        mHasContactsPermission = ActivityCompat.checkSelfPermission(context,
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;

        // Example: at 14:37 this yields 15:00 today, and at 23:20 it yields 00:00 the next day.
        // The type is then set to EXACT_TIME with placeholder hour strings, since no general range
        // applies.
        if (!isEditMode() && mPostARideActivity) {
            // Default to the next hour
            setLeavingTime(DateTime
                    .now()
                    .plusHours(1)
                    .withMinuteOfHour(0)
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0));

            // Default to exact hour
            setLeavingTimeType(GeneralTimeEnum.EXACT_TIME, "invalid-general-hours", "invalid-general-hours");
        }

        // The fee is defaulted only when the post has none. A master route price above zero wins;
        // otherwise it falls back to 20. For example, a price of 35 gives 35, while 0 or -5 give
        // 20.
        if (!mLeavingPost.hasFee()) {
            // Both the id and the loaded master route are checked, since getMasterRoute may be
            // null even when an id is set.
            if (mLeavingPost.hasUserMasterRoute() && mLeavingPost.getMasterRoute() != null) {
                int price = mLeavingPost.getMasterRoute().getRoutePrice();
                if (price <= 0) {
                    price = 20; // default fee
                }
                setFee(price);
            } else {
                setFee(20);
            }
        }
    }

    /**
     * Every returning-side setter calls this. setAsOneWayTrip is the only method that sets the
     * flag back to false.
     */
    public void setAsRoundTrip() {
        mRoundTrip = true;
    }

    public void setAsOneWayTrip() {
        mRoundTrip = false;
    }

    public Post getLeavingPost() {
        return mLeavingPost;
    }

    /**
     * Replaces only the leaving post. The returning post and the round-trip flag stay as they
     * were, unlike setReturningPost.
     */
    public void setLeavingPost(Post leavingPost) {
        this.mLeavingPost = leavingPost;
    }

    public Post getReturningPost() {
        return mReturningPost;
    }

    public void setReturningPost(Post returningPost) {
        this.mReturningPost = returningPost;
        setAsRoundTrip();
    }

    /**
     * Private. Outside callers change the type through setRideFrequencyType, which also sets the
     * frequency.
     */
    private void setPostType(Post.PostType postType) {
        mLeavingPost.setPostType(postType);
        mReturningPost.setPostType(postType);
    }

    /**
     * Reverses the trip direction on both posts, so the returning post stays the mirror of the
     * leaving one.
     */
    public void swipeOriginDestination() {
        // The parent route links are cleared on both routes before the swap, so neither post keeps
        // the parent of the old direction.
        mLeavingPost.getRoute().withGoingId().setParentRoute(ParentRoute.NULL);
        mReturningPost.getRoute().withReturnId().setParentRoute(ParentRoute.NULL);

        ExactLocation exactOrigin = getExactOriginLocation();
        ExactLocation exactDestination = getExactDestinationLocation();
        // Falls back to swapping the short locations directly when either exact location is the
        // NULL sentinel, because the exact setters need both values.
        if (exactOrigin.equals(ExactLocation.NULL)
                || exactDestination.equals(ExactLocation.NULL)) {
            Location originLocation = getOriginLocation();
            Location destinationLocation = getDestinationLocation();

            // Example: leaving A to B and returning B to A become leaving B to A and returning A
            // to B. This branch neither clears mUserMasterRouteCreated nor resets ids.
            mLeavingPost.setOriginLocation(destinationLocation);
            mLeavingPost.setDestinationLocation(originLocation);

            mReturningPost.setOriginLocation(originLocation);
            mReturningPost.setDestinationLocation(destinationLocation);
        } else {
            // Both exact values were read above, before these setters overwrite them. Each setter
            // also writes the mirrored side and clears the join state.
            setDestinationLocation(exactOrigin);
            setOriginLocation(exactDestination);
        }
    }

    /**
     * False until setRideFrequencyType is called with a value other than INVALID.
     */
    public boolean hasRideFrequency() {
        return mRideFrequencyTypeEnum != RideFrequencyTypeEnum.INVALID;
    }

    /**
     * Copies only the id onto both posts. The routes and locations stay as they are.
     */
    public void setUserMasterRoute(UserMasterRoute userMasterRoute) {
        // propagate user-master-route

        mLeavingPost.setUserMasterRouteId(userMasterRoute.getId());
        mReturningPost.setUserMasterRouteId(userMasterRoute.getId());
    }

    /**
     * The seat count is read from the leaving post; the setter below keeps both posts equal.
     */
    public int getEmptySeatsNumber() {
        return mLeavingPost.getSeats();
    }

    public void setEmptySeatsNumber(int emptySeats) {
        mLeavingPost.setSeats(emptySeats);
        mReturningPost.setSeats(emptySeats);
    }

    public void setSkippedOnPartnersStep(boolean skippedOnPartnersStep) {
        this.mSkippedOnPartnersStep = skippedOnPartnersStep;
    }

    public void setSkippedOnInviteContactsStep(boolean skippedOnInviteContactsStep) {
        this.mSkippedOnInviteContactsStep = skippedOnInviteContactsStep;
    }

    /**
     * Also true after a failed download, since the failure path stores an empty list through
     * setSuggestedPartners.
     */
    public boolean suggestedPartnersDownloaded() {
        return mSuggestedPartnersDownloaded;
    }

    public AutocompleteUser.List getContactAndFbFirstDegreeAutocompleteList() {
        return mFbFirstDegreesAndContacts;
    }

    public interface OnUserContactsReceivedCallback {
        void onUserContactsReceived(UserContact.List userContacts);
    }

    public void setUseFacebookAppInvites(boolean useFacebookAppInvites) {
        mUseFacebookAppInvites = useFacebookAppInvites;
    }

    public boolean getUseFacebookAppInvites() {
        return mUseFacebookAppInvites;
    }

    public void setNewUserFlow(boolean newUserFlow) {
        this.mNewUserFlow = newUserFlow;
    }

    public boolean isNewUserFlow() {
        return mNewUserFlow;
    }


    // Location getters and setters

    public boolean hasOriginLocation() {
        return mLeavingPost.hasOriginLocation();
    }

    public boolean hasDestinationLocation() {
        return mLeavingPost.hasDestinationLocation();
    }

    public boolean hasLeavingTime() {
        return mLeavingPost.hasDepartureTime();
    }

    public boolean hasReturningTime() {
        return mReturningPost.hasDepartureTime();
    }

    /**
     * Exact locations use an ExactLocation.NULL sentinel rather than null, so presence is checked
     * by equality with it.
     */
    public boolean hasExactOriginLocation() {
        return !getExactOriginLocation().equals(ExactLocation.NULL);
    }

    public ExactLocation getExactOriginLocation() {
        return mLeavingPost.getExactOrigin();
    }

    public boolean hasExactDestnationLocation() {
        return !getExactDestinationLocation().equals(ExactLocation.NULL);
    }

    public ExactLocation getExactDestinationLocation() {
        return mLeavingPost.getExactDestination();
    }


    /**
     * These return the short locations used for display and for the suggestion query; the exact
     * getters above return the full values.
     */
    public Location getOriginLocation() {
        return mLeavingPost.getOriginLocation();
    }

    public Location getDestinationLocation() {
        return mLeavingPost.getDestinationLocation();
    }

    /**
     * The leaving origin is the returning destination. Both fields on each side are written from
     * the same exact location: the short form for the display fields and the full form for the
     * exact fields.
     */
    public void setOriginLocation(ExactLocation exactOrigin) {
        /**
         * !IMPORTANT! a location change detaches the post from the joined UserMasterRoute,
         * so the Post doesn't belong to a group whose route differs from it.
         */
        mUserMasterRouteCreated = false;

        // Leaving Post
        mLeavingPost.setOriginLocation(exactOrigin.getShortLocation());
        mLeavingPost.setExactOrigin(exactOrigin);

        // Returning Post
        mReturningPost.setDestinationLocation(exactOrigin.getShortLocation());
        mReturningPost.setExactDestination(exactOrigin);
        // Runs after both posts are updated. It changes ids only in join-group flow.
        resetUserMasterRouteIdNeeded();
    }

    /**
     * Mirror of setOriginLocation: the leaving destination becomes the returning origin, with the
     * same join-state reset.
     */
    public void setDestinationLocation(ExactLocation exactDestination) {
        /**
         * !IMPORTANT! see {@link #setOriginLocation(ExactLocation)}
         */
        mUserMasterRouteCreated = false;

        // Leaving Post
        mLeavingPost.setDestinationLocation(exactDestination.getShortLocation());
        mLeavingPost.setExactDestination(exactDestination);

        // Returning Post
        mReturningPost.setOriginLocation(exactDestination.getShortLocation());
        mReturningPost.setExactOrigin(exactDestination);
        resetUserMasterRouteIdNeeded();
    }

    /**
     * Acts only in join-group flow and only when the leaving post already has a master route. Both
     * ids are overwritten with the placeholder, so neither post stays linked to the group of the
     * old locations.
     */
    private void resetUserMasterRouteIdNeeded() {
        if (mJoinGroupFlow && mLeavingPost.hasUserMasterRoute()) {
            mLeavingPost.setUserMasterRouteId("invalid_id");
            mReturningPost.setUserMasterRouteId("invalid_id");
        }
    }

    /**
     * The returning route is built in reverse from the going route's locations. For example, going
     * A to B gives returning B to A.
     */
    public void setRoute(Route going) {
        mLeavingPost.setRoute(going);
        mReturningPost.setRoute(new Route(going.getDestinationLocation(), going.getOriginLocation()));
    }

    /**
     * The returning template is built only for round trips, matching what saveToDatabase persists.
     */
    private void initPostsTemplates(Context context) {
        createPostsTemplates(context, mLeavingPost);
        if (mRoundTrip) {
            createPostsTemplates(context, mReturningPost);
        }
    }

    /**
     * Chooses one of twelve templates by recurring or one-off, free or paid, driver or rider (only
     * when paid), and the app user's gender. A free ride uses the driver-free templates whatever
     * the role. Fee, role and recurrence are read from the builder's leaving post, even when the
     * returning post is filled.
     */
    private void createPostsTemplates(Context context, Post post) {
        int templateResId;
        if (isRecurring()) {
            if (getFee() == 0) {
                templateResId = EvbeVia.appUser().isMale() ?
                        R.string.post_html_template_recurring_driver_free_male :
                        R.string.post_html_template_recurring_driver_free_female;
            } else {
                if (isDriver()) {
                    templateResId = EvbeVia.appUser().isMale() ?
                            R.string.post_html_template_recurring_driver_male :
                            R.string.post_html_template_recurring_driver_female;
                } else {
                    templateResId = EvbeVia.appUser().isMale() ?
                            R.string.post_html_template_recurring_rider_male :
                            R.string.post_html_template_recurring_rider_female;
                }
            }
        } else {
            if (getFee() == 0) {
                templateResId = EvbeVia.appUser().isMale() ?
                        R.string.post_html_template_one_off_driver_free_male :
                        R.string.post_html_template_one_off_driver_free_female;
            } else {
                if (isDriver()) {
                    templateResId = EvbeVia.appUser().isMale() ?
                            R.string.post_html_template_one_off_driver_male :
                            R.string.post_html_template_one_off_driver_female;
                } else {
                    templateResId = EvbeVia.appUser().isMale() ?
                            R.string.post_html_template_one_off_rider_male :
                            R.string.post_html_template_one_off_rider_female;
                }
            }
        }

        // The rendered HTML becomes the post's notes, which saveLocally then stores.
        post.setNotesHtml(fillTemplate(context, templateResId, post, true));
    }

    /**
     * Fills the named template parameters from the given post and renders them through
     * StringWithParamsUtil.
     */
    private String fillTemplate(Context context, int templateResId, Post post, boolean asHtml) {
        StringWithParamsUtil stringWithParams = StringWithParamsUtil.newInstance();
        stringWithParams.setResId(templateResId);
        stringWithParams.putParam("origin", post.getOriginNameForNotes());
        stringWithParams.putParam("destination", post.getDestinationNameForNotes());
        // The price appears only when this post's fee is above zero, but the amount is formatted
        // from the builder's fee, which setFee keeps equal on both posts. Otherwise the parameter
        // is an empty string.
        stringWithParams.putParam("price", post.getFee() > 0 ? LanguageUtil.formatCurrency(getFee(), AppLocale.getBeepMeLocale().getLocale()) : "");
        // Days and frequency are added only for recurring posts. The frequency text comes from the
        // resource id carried by the frequency value.
        if (post.isRecurring()) {
            stringWithParams.putParam("days", post.getRecurringDays(context));
            stringWithParams.putParam("frequency", context.getString(post.getPostRecurringInfo().getFrequency().getTextResId()));
        }
        // A general time range is described through getNoteTime and wrapped in the general-time
        // template. An exact time uses the plain time template instead.
        if (post.getGeneralTimeTypeEnum() != GeneralTimeEnum.EXACT_TIME) {
            String timeString = post.getNoteTime(context.getResources(),
                    post.getGeneralTimeTypeEnum(),
                    post.getDepartureDateTime(),
                    post.getGeneralTimeH1(),
                    post.getGeneralTimeH2());
            timeString = context.getString(R.string.post_template_html_general_time, timeString);
            stringWithParams.putParam("html_time", post.getDepartureString(timeString));
        } else {
            stringWithParams.putParam("html_time", post.getDepartureString(context.getString(R.string.post_template_html_time)));
        }

        // The only caller passes true, so the notes are always built as HTML.
        stringWithParams.setHtml(asHtml);

        return stringWithParams.build(context);
    }

    public Post.PrivacyPolicy getPrivacyPolicy() {
        return mPrivacyPolicy;
    }

    /**
     * Stored in the field and on both posts. isFacebookGroupShare reads the field.
     */
    public void setPrivacyPolicy(Post.PrivacyPolicy privacyPolicy) {
        this.mPrivacyPolicy = privacyPolicy;
        mLeavingPost.setPrivacyPolicy(privacyPolicy);
        mReturningPost.setPrivacyPolicy(privacyPolicy);
    }

    public void setIsDriver(boolean isDriver) {
        mLeavingPost.setIsDriver(isDriver);
        mReturningPost.setIsDriver(isDriver);
    }

    /**
     * Returns the boxed value from the leaving post; setIsDriver keeps both posts the same.
     */
    public Boolean isDriver() {
        return mLeavingPost.isDriver();
    }

    public UserPartner.List getPartners() {
        return mUserPartners;
    }

    public void setPartners(UserPartner.List userPartners) {
        mUserPartners = userPartners;
    }

    public SuggestedPartner.List getSuggestedPartners() {
        return mSuggestedPartners;
    }

    /**
     * Marks the suggestions as downloaded whatever the list holds, including the empty list from a
     * failed fetch.
     */
    public void setSuggestedPartners(SuggestedPartner.List suggestedPartners) {
        mSuggestedPartnersDownloaded = true;
        mSuggestedPartners = suggestedPartners;
    }

    /**
     * If already downloaded, reports success at once. Otherwise it fetches up to NUM_OF_PARTNERS
     * suggestions for the leaving origin and destination. A failure stores an empty list, marks
     * the download done and reports failure, so later calls report success with the empty list.
     */
    public void downloadSuggestedPartners(Retrofit retrofit, final OnGetPartnersSuggestionsCallback onGetPartnersSuggestionsCallback) {
        if (mSuggestedPartnersDownloaded) {
            onGetPartnersSuggestionsCallback.onGetPartnersSuggestionsSucceed();
        } else {
            GetPartnersSuggestionsUseCase.create(retrofit, TAG).fetchSuggestionsByCoords(EvbeVia.appUser().getBeepMeId(), getOriginLocation(), getDestinationLocation(), NUM_OF_PARTNERS, new GetPartnersSuggestionsUseCase.Callback() {
                @Override
                public void onGetPartnersSuggestionsFailure() {
                    Timber.e("Failed reload suggested partners");
                    setSuggestedPartners(new SuggestedPartner.List());
                    onGetPartnersSuggestionsCallback.onGetPartnersSuggestionsFailed();
                }

                @Override
                public void onGetPartnersSuggestionsSuccess(SuggestedPartner.List suggestedPartners) {
                    Timber.d("succeeded reload suggested partners");
                    setSuggestedPartners(suggestedPartners);
                    onGetPartnersSuggestionsCallback.onGetPartnersSuggestionsSucceed();
                }
            });
        }
    }

    public interface OnGetPartnersSuggestionsCallback {

        void onGetPartnersSuggestionsSucceed();

        void onGetPartnersSuggestionsFailed();
    }

    public RideFrequencyTypeEnum getRideFrequency() {
        return mRideFrequencyTypeEnum;
    }

    /**
     * The frequency goes into both posts' recurring info. ONE_TIME makes both posts ACTIVE; every
     * other value, INVALID included, makes them RECURRING.
     */
    public void setRideFrequencyType(RideFrequencyTypeEnum rideFrequencyTypeEnum) {
        mRideFrequencyTypeEnum = rideFrequencyTypeEnum;
        mLeavingPost.getPostRecurringInfo().setFrequency(rideFrequencyTypeEnum);
        mReturningPost.getPostRecurringInfo().setFrequency(rideFrequencyTypeEnum);

        // one time post is active, any other frequency is recurring
        if (rideFrequencyTypeEnum == RideFrequencyTypeEnum.ONE_TIME) {
            mLeavingPost.setPostType(Post.PostType.ACTIVE);
            mReturningPost.setPostType(Post.PostType.ACTIVE);
        } else {
            mLeavingPost.setPostType(Post.PostType.RECURRING);
            mReturningPost.setPostType(Post.PostType.RECURRING);
        }
    }

    public User getUser() {
        return mUser;
    }

    public java.util.Date getDepartureDate() {
        return mLeavingPost.getDepartureDate();
    }

    public BoosterItemList getBoosterItemList() {
        return mBoosterItemList;
    }

    public void setBoosterItemList(BoosterItemList boosterItemList) {
        mBoosterItemList = boosterItemList;
    }

    /**
     * With leaving days set, only the date is replaced by the first matching day, keeping the time
     * of day. Without days, the value is stored as given. Only the leaving post is changed; the
     * returning time is set separately.
     */
    public void setLeavingTime(DateTime leavingTime) {
        if (hasLeavingDays()) {
            leavingTime = predictFirstRecurringDepartureDate(leavingTime, getLeavingDaysAsSet());
            Timber.i("Recurring date predication - %s", leavingTime);
        }
        mLeavingPost.setDepartureTime(leavingTime);
    }

    /**
     * The type and its two hour strings go only on the leaving post; the returning side has its
     * own setter.
     */
    public void setLeavingTimeType(GeneralTimeEnum generalTimeEnum, String generalTimeH1, String generalTimeH2) {
        mLeavingPost.setGeneralDepartureTimeEnum(generalTimeEnum);
        mLeavingPost.setGeneralTimeValues(generalTimeH1, generalTimeH2);
    }

    public DateTime getLeavingTime() {
        return mLeavingPost.getDepartureDateTime();
    }

    public DateTime getReturningTime() {
        return mReturningPost.getDepartureDateTime();
    }

    /**
     * Setting any returning time value turns the trip into a round trip.
     */
    public void setReturningTimeType(GeneralTimeEnum generalTimeEnum, String generalTimeH1, String generalTimeH2) {
        mReturningPost.setGeneralDepartureTimeEnum(generalTimeEnum);
        mReturningPost.setGeneralTimeValues(generalTimeH1, generalTimeH2);
        setAsRoundTrip();
    }

    public GeneralTimeEnum getLeavingTimeType() {
        return mLeavingPost.getGeneralTimeTypeEnum();
    }

    public String getLeavingTimeH1() {
        return mLeavingPost.getGeneralTimeH1();
    }

    public String getLeavingTimeH2() {
        return mLeavingPost.getGeneralTimeH2();
    }

    public GeneralTimeEnum getReturningTimeType() {
        return mReturningPost.getGeneralTimeTypeEnum();
    }

    public String getReturningTimeH1() {
        return mReturningPost.getGeneralTimeH1();
    }

    public String getReturningTimeH2() {
        return mReturningPost.getGeneralTimeH2();
    }

    public void setReturningTime(DateTime returningTime) {
        mReturningPost.setDepartureTime(returningTime);
        setAsRoundTrip();
    }

    /**
     * Reflects the round-trip flag, not whether a returning time or route has been filled in.
     */
    public boolean hasReturningRide() {
        return mRoundTrip;
    }

    /**
     * The returning post is included only for round trips, matching what gets saved.
     */
    @Override
    public String toString() {
        return "Round Trip: " + hasReturningRide() + "\n"
                + "Leaving post: " + "\n"
                + AppUtil.toReflectionString(mLeavingPost)
                + (hasReturningRide() ?
                "\n" + "Returning post: " + "\n" + AppUtil.toReflectionString(mReturningPost) :
                "");
    }

    /**
     * String.valueOf converts the leaving post's id, whatever its type, to text.
     */
    public String getId() {
        return String.valueOf(mLeavingPost.getId());
    }

    public boolean isRecurring() {
        return mLeavingPost.isRecurring();
    }

    /**
     * Guarded by mTrackedPostSubmit, so a new-post save made more than once reports the event only
     * once.
     */
    public void trackNewPostSubmit() {
        if (mTrackedPostSubmit) {
            return;
        }
        EvbeVia.mixPanel.track(new NewPostSubmitEvent(this).source(mSource));
        mTrackedPostSubmit = true;
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    /**
     * Package-private; the edit constructor already sets the flag.
     */
    void setEditMode(boolean editMode) {
        this.mEditMode = editMode;
    }

    // Default privacy

    private void setDefaultPrivacy() {
        Timber.i("READ Last Privacy From Server");
        setPrivacyPolicy(Post.PrivacyPolicy.PUBLIC);
    }


    // Partners and friends
    public void getPartnersFromDatabase() {
        Timber.i("READ Partners And Groups From Database");
        UserPartner.getAllFromDB(new ResultTransactionListener<List<UserPartner>>() {
            @Override
            public void onResultReceived(List<UserPartner> result) {
                setPartners(new UserPartner.List(result));
            }
        });
    }

    public boolean hasFee() {
        return mLeavingPost.hasFee();
    }

    public int getFee() {
        return mLeavingPost.getFee();
    }

    /**
     * Written to both posts so the notes template and price parameter see the same amount.
     */
    public void setFee(int fee) {
        mLeavingPost.setFee(fee);
        mReturningPost.setFee(fee);
    }

    /**
     * Reads the timeline-share preference, defaulting to true.
     */
    private Boolean readIsTimeline(Context context) {
        return SharedPrefUtil.
                getBoolean(context, "EvbeVia.SharedPref",
                        "timeline.share.key", true);
    }


    /**
     * True only for PUBLIC. equals is called on the field, which the constructors set either to
     * PUBLIC or to the edited post's policy.
     */
    public boolean isFacebookGroupShare() {
        return mPrivacyPolicy.equals(Post.PrivacyPolicy.PUBLIC);
    }

    /**
     * Returns an empty set when no days are stored, so the INVALID_DAYS placeholder is never
     * parsed.
     */
    public Set<Integer> getLeavingDaysAsSet() {
        return !hasLeavingDays() ? new HashSet<Integer>() : getDaysAsSet(getLeavingDays());
    }

    public Set<Integer> getReturningDaysAsSet() {
        return !hasReturningDays() ? new HashSet<Integer>() : getDaysAsSet(getReturningDays());
    }

    /**
     * Parses the comma-separated form that sortDays writes; for example "1,3,5" gives {1,3,5}. A
     * token that is not a number throws NumberFormatException, which is why callers check
     * hasLeavingDays or hasReturningDays first.
     */
    public Set<Integer> getDaysAsSet(String days) {
        Set<Integer> set = new HashSet<>();
        String[] daysArr = days.split(",");
        for (String day : daysArr) {
            set.add(Integer.valueOf(day));
        }
        return set;
    }

    /**
     * INVALID_DAYS is the placeholder sortDays writes for an empty selection, so clearing the days
     * makes this false.
     */
    public boolean hasLeavingDays() {
        return !getLeavingDays().equals("INVALID_DAYS");
    }

    public boolean hasReturningDays() {
        return !getReturningDays().equals("INVALID_DAYS");
    }

    public String getLeavingDays() {
        return mLeavingPost.getPostRecurringInfo().getDays();
    }

    public String getReturningDays() {
        return mReturningPost.getPostRecurringInfo().getDays();
    }

    /**
     * Stored sorted. An empty set stores the placeholder, yet still marks the trip as round trip.
     */
    public void setReturningDays(Set<Integer> daysSet) {
        mReturningPost.getPostRecurringInfo().setDays(sortDays(daysSet));
        setAsRoundTrip();
    }

    /**
     * Stored sorted. Re-running setLeavingTime then moves the departure date to the first selected
     * day at the same time of day.
     */
    public void setLeavingDays(Set<Integer> daysSet) {
        Timber.d("set leaving days %s", daysSet);
        mLeavingPost.getPostRecurringInfo().setDays(sortDays(daysSet));

        // recalculate leaving departure times if needed
        if (hasLeavingTime()) {
            setLeavingTime(getLeavingTime());
        }

        Timber.d("set leaving days finish %s", getLeavingDays());
    }

    /**
     * Runs only until one upload succeeds. There is no failure callback, so a failure just leaves
     * the flag false.
     */
    public void uploadContactsToServer(Retrofit retrofit, UserContact.List allContacts) {
        if (!mContactsUploadedToServer) {

            UpdateUserContactsUseCase.create(TAG).updateUserContacts(retrofit, allContacts, new UpdateUserContactsUseCase.Callback() {
                @Override
                public void onSuccess() {
                    mContactsUploadedToServer = true;
                    Timber.d("UP successfully");
                }
            });
        }
    }

    /**
     * Reads the contacts again on every call, replacing any cached list.
     */
    public void setContactPermissionGranted(Context context) {
        mHasContactsPermission = true;
        getUserContactsFromDevice(context);
    }

    public boolean hasContactsPermission() {
        return mHasContactsPermission;
    }

    /**
     * Queries the content resolver on the calling thread. The logged count covers only contacts
     * that have an email.
     */
    private void getUserContactsFromDevice(Context context) {
        Timber.d("reading contacts");
        UserContact.List userContacts = ContactsContentResolver.getEmailAndPhoneContacts(context.getContentResolver());
        Timber.i("%d Contacts loaded", userContacts.getOnlyWithMails().size());
        mReadUserContacts = true;
        mUserContacts = userContacts;
    }

    /**
     * The first call reads the device and caches the result; later calls reuse the cache. A
     * non-null callback is invoked before the method returns, and a null callback is allowed.
     */
    public void getUserContactsAsync(Context context, PostBuilder.OnUserContactsReceivedCallback onUserContactsReceivedCallback) {
        if (mReadUserContacts) {
            if (onUserContactsReceivedCallback != null) {
                onUserContactsReceivedCallback.onUserContactsReceived(mUserContacts);
            }
        } else {
            getUserContactsFromDevice(context);
            if (onUserContactsReceivedCallback != null) {
                onUserContactsReceivedCallback.onUserContactsReceived(mUserContacts);
            }
        }

    }

    /**
     * Example: {5,1,3} gives "1,3,5", {4} gives "4", and an empty set gives INVALID_DAYS.
     */
    private String sortDays(Set<Integer> daysSet) {
        Timber.d("sort days input = %s", daysSet);
        String days = "INVALID_DAYS";
        if (daysSet.isEmpty()) {
            Timber.d("sort days empty output = %s", days);
        } else {
            List<Integer> list = sortList(new ArrayList<>(daysSet));
            days = "" + list.get(0);
            for (int i = 1; i < list.size(); i++) {
                days += "," + list.get(i);
            }
            Timber.d("sort days output = %s", days);
        }
        return days;
    }

    /**
     * Sorts ascending in place and returns the same list object.
     */
    private List<Integer> sortList(List<Integer> list) {
        Collections.sort(list, new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                return lhs - rhs;
            }
        });

        return list;
    }

    /**
     * Compute which date to set as departure time(date+time) for recurring post while
     * assuming that the user assumes the daysSet is the correct fix for the provided dateTime.timeOfDay()
     *
     * @param dateTime original departure time set by the user
     * @param daysSet  fixed recurring days set
     * @return first applicable departure date based on input datetime and interfering daysSet.
     */
    private DateTime predictFirstRecurringDepartureDate(DateTime dateTime, Set<Integer> daysSet) {
        // Null or empty days leave dateTime unchanged.
        if (daysSet != null && !daysSet.isEmpty()) {
            // sorted recurring days
            List<Integer> intDaysList = sortList(new ArrayList<>(daysSet));

            // Today is truncated to midnight, so the past check in dateInWeek compares whole days.
            DateTime today = DateTime.now().withTime(0, 0, 0, 0);

            // today's day index in BeepMe numbering (1 = Sunday, Saturday = 7)
            int startInt = jodaDowToBMDow(today.dayOfWeek().get());

            int minDay;
            // Uses today if it is selected. Otherwise it takes the next selected day after today,
            // or wraps to the earliest selected day. Example: on Wednesday (BeepMe 4) with days
            // {2,6}, the result is 6, Friday.
            if (daysSet.contains(startInt)) {
                minDay = startInt;
            } else {
                // Because startInt is not in the set here, the >= test below effectively finds the
                // first day after today.
                if (intDaysList.get((intDaysList.size() - 1)) > startInt) { // a later selected day exists
                    minDay = 0;
                    for (int day : intDaysList) {
                        if (day >= startInt) {
                            minDay = day;
                            break;
                        }
                    }
                } else { // wrap around to the first selected day
                    // Example: on Saturday (BeepMe 7) with days {2,4}, no later day exists, so
                    // Monday (2) is chosen, and dateInWeek moves it into next week.
                    minDay = intDaysList.get(0);
                }
            }

            // The date comes from dateInWeek and the hour, minute, second and millisecond from the
            // caller's dateTime.
            dateTime = dateInWeek(today, minDay)
                    .withHourOfDay(dateTime.getHourOfDay())
                    .withMinuteOfHour(dateTime.getMinuteOfHour())
                    .withSecondOfMinute(dateTime.getSecondOfMinute())
                    .withMillisOfSecond(dateTime.getMillisOfSecond());
        }

        return dateTime;
    }

    /**
     * Joda DOW goes from [1, 7] where 1 = Monday, Sunday = 7.
     * BM DOW goes from [1,7] where 1 = Sunday, Saturday = 7.
     */
    private static int bmDowToJodaDow(int bmDow) {
        // Example: Sunday 1 becomes 0 and wraps to Joda 7; Monday 2 gives 1; Saturday 7 gives 6.
        bmDow--;
        return bmDow < 1 ? 7 : bmDow;
    }

    /**
     * Joda DOW goes from [1, 7] where 1 = Monday, Sunday = 7.
     * BM DOW goes from [1,7] where 1 = Sunday, Saturday = 7.
     */
    private static int jodaDowToBMDow(int jodaDow) {
        // Example: Monday 1 gives 2, Saturday 6 gives 7, and Sunday 7 becomes 8 and wraps to 1.
        jodaDow++;
        return jodaDow > 7 ? 1 : jodaDow;
    }

    /**
     * Retrieve the datetime that points to dayInWeek-dow in the same week the dayTime is.
     * If the retrieved point/day is in the past, point it to one week later.
     *
     * @param dayTime   a datetime which points to the requested week.
     * @param bmDow     the requested day of week, days are numbered as used in BeepMe (Sunday to Saturday -> [1-7])
     * @return a datetime that point to the first applicable day of week in the future.
     */
    private static DateTime dateInWeek(DateTime dayTime, int bmDow) {
        // Joda weeks run Monday to Sunday, so withDayOfWeek stays inside dayTime's Monday-based
        // week. Example: on a Sunday, asking for Monday lands six days back, and the check below
        // moves it to tomorrow.
        DateTime currentDayOfWeek = dayTime.withDayOfWeek(bmDowToJodaDow(bmDow));
        // A result equal to dayTime is not before it, so a selected day equal to today stays
        // today.
        if (currentDayOfWeek.isBefore(dayTime)) {
            currentDayOfWeek = currentDayOfWeek.plusWeeks(1);
        }
        return currentDayOfWeek;
    }

    //
    // SYNC
    //

    public void joinGroup(Retrofit retrofit, final String source) {
        // Skips the request once a join succeeded for the current locations; a location change
        // clears the flag.
        if (mUserMasterRouteCreated) {
            Timber.d("already created umr");
        } else {
            // Sends both the exact and the short locations of the leaving post.
            JoinRouteUseCase.create(TAG).joinRouteWithExactLocations(retrofit,
                    getExactOriginLocation(),
                    getExactDestinationLocation(),
                    getOriginLocation(),
                    getDestinationLocation(),
                    new JoinRouteUseCase.Callback() {
                        @Override
                        public void onJoinRouteSuccess(UserMasterRoute userMasterRoute) {
                            Timber.d("Successfully joined to group %s, attached to postBuilder", userMasterRoute.getId());
                            // Attaches only the returned id to both posts, then marks the join as
                            // done.
                            setUserMasterRoute(userMasterRoute);
                            mUserMasterRouteCreated = true;
                            EvbeVia.mixPanel.track(new JoinRouteEvent().succeed().source(source));
                        }

                        @Override
                        public void onGetJoinRouteFailure() {
                            // The flag stays false on failure, so a later joinGroup call tries
                            // again.
                            mUserMasterRouteCreated = false;
                            EvbeVia.mixPanel.track(new JoinRouteEvent().failed().source(source));
                        }
                    });
        }
    }

    /**
     * Has no done flag, so each call saves new requests for the current selection.
     */
    public void sendPartnerRequests() {
        if (mSkippedOnPartnersStep) {
            Timber.i("Send partner requests - skipped");
        } else {
            PartnerRequest.List partnerRequests = new PartnerRequest.List();
            // Only suggestions marked as selected become partner requests.
            for (SuggestedPartner sp : getSuggestedPartners().getSelected()) {
                partnerRequests.add(PartnerRequest.newRequest(sp));
            }

            Timber.i("send invitation to %d partners", partnerRequests.size());

            // An empty selection saves nothing and starts no sync.
            if (!partnerRequests.isEmpty()) {
                partnerRequests.save(new ResultTransactionListener<List<PartnerRequest>>() {
                    @Override
                    public void onResultReceived(List<PartnerRequest> partnerRequestList) {
                        // The sync starts only after the requests are stored locally.
                        PartnerRequest.syncRequestsNow();
                    }
                });
            }
        }
    }

    /**
     * Checks run in order: the skip flag, then the already-invited flag, then the current contact
     * selection.
     */
    public void inviteContacts(Retrofit retrofit) {
        if (mSkippedOnInviteContactsStep) {
            Timber.d("User skip on invite contacts");
        } else if (mContactsInvited) {
            // A repeat call is logged with an exception for its stack trace and then returns
            // without sending anything.
            Exception e = new Exception("Error: contacts already invited");
            Timber.e(e, "Error: contacts already invited");
        } else {
            // Only selected entries of the CONTACT type are taken; Facebook entries go through
            // inviteFbFirstDegrees.
            AutocompleteUser.List list = mFbFirstDegreesAndContacts.getSelectedOfType(AutocompleteUser.UserType.CONTACT).getSelected();
            if (list.isEmpty()) {
                Timber.d("User didn't invite contacts");
            } else {
                UserContact.List uc = new UserContact.List();
                for (AutocompleteUser suggestedPartner : list) {
                    uc.add(suggestedPartner.getUserContact());
                }
                Timber.d("Sending %d contacts invitations", uc.size());
                InviteContactsUseCase.create(TAG).sendInvitations(retrofit, uc, new InviteContactsUseCase.Callback() {
                    @Override
                    public void onSentInvitationsSucceeded() {
                        // The flag is set only on success, so after a failure a later call sends
                        // the invitations again.
                        mContactsInvited = true;
                        Timber.d("Successfully sent contacts invitations");
                    }

                    @Override
                    public void onSentInvitationsFailure() {
                        Timber.d("Failed to send contacts invitations");
                    }
                });
            }
        }
    }

    public void inviteFbFirstDegrees(String source) {
        // The app-invites switch is checked before the skip and already-invited flags.
        if (!mUseFacebookAppInvites) {
            Timber.d("Not allowed to use fb app invites");
            return;
        }
        if (mSkippedOnInviteContactsStep) {
            Timber.d("User skip on invite contacts");
        } else if (mFbFirstDegreesInvited) {
            Exception e = new Exception("Error: fbs already invited");
            Timber.e(e, "Error: fbs already invited");
        } else {
            AutocompleteUser.List list = mFbFirstDegreesAndContacts.getSelectedOfType(AutocompleteUser.UserType.FACEBOOK_FIRST_DEGREE).getSelected();
            if (list.isEmpty()) {
                Timber.d("User didn't invite fbs");
            } else if (!list.isEmpty()) {


                // The selected Facebook friends are marked to invite, saved with saveSync, and
                // only then does the sync adapter start.
                FbFirstDegree.List fbFirstDegreesInvites = new FbFirstDegree.List();

                // mark the invites to be saved in DB
                for (AutocompleteUser selectedFriend : list) {
                    FbFirstDegree fbFirstDegrees = selectedFriend.getFbFirstDegrees();
                    fbFirstDegrees.markToInvite();
                    fbFirstDegreesInvites.add(fbFirstDegrees);
                }

                // save the invites(upDate each record) in DB
                fbFirstDegreesInvites.saveSync();
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("Facebook app invites sent", source, source).addKeyValue("number", "" + fbFirstDegreesInvites.size()));

                // start fb-app-request syncAdapter in promise to invite sent fb-first-degrees
                FbAppRequestSyncAdapter.startSyncFromSource(source, false);


                Timber.d("Sending %d fbs invitations", fbFirstDegreesInvites.size());
                // The flag is set without waiting for the sync adapter's result.
                mFbFirstDegreesInvited = true;
            }
        }
    }

    //
    // Database
    //

    public interface DbSaveActionCallback {
        void onSaveToDBFinished(Post mainPost);
    }

    /**
     * Templates are rendered first so the stored rows carry notes for the current route, time and
     * fee. Edit mode updates the leaving post; otherwise new rows are inserted.
     */
    public void saveLocally(Context context, DbSaveActionCallback dbActionsCallback) {
        initPostsTemplates(context); // before persist post
        if (isEditMode()) {
            Timber.d("Updating post %s", mLeavingPost.getId());
            // update and exit
            updateDatabase(dbActionsCallback);
        } else {
            Timber.d("Saving new Post");
            saveToDatabase(context, dbActionsCallback);
        }
    }

    /**
     * Only the leaving post is updated, with UPDATE status. The callback receives the first row
     * the save returns.
     */
    private void updateDatabase(final DbSaveActionCallback dbUpdateActionCallback) {
        mLeavingPost.setStatus(InternalStatusModel.Status.UPDATE);
        mLeavingPost.savePost(new ResultTransactionListener<List<Post>>() {
            @Override
            public void onResultReceived(List<Post> result) {
                EvbeVia.mixPanel.track(new PostEditEvent());
                dbUpdateActionCallback.onSaveToDBFinished(result.get(0));
            }
        });
    }

    /**
     * Tracks the submit and marks the leaving post as NEW, then computes its score, which depends
     * on whether the trip is a round trip.
     */
    private void saveToDatabase(Context context, final DbSaveActionCallback dbActionsCallback) {
        trackNewPostSubmit();
        mLeavingPost.setStatus(InternalStatusModel.Status.NEW);
        mLeavingPost.calculateScore(context, mRoundTrip);
        mLeavingPost.setShowScore(true);

        // A round trip saves both posts in one call. The callback then reports the first returned
        // post that is not a return post.
        if (mRoundTrip) { //round-trip
            Timber.i("Saving round-trip");
            mReturningPost.setStatus(InternalStatusModel.Status.NEW);
            Post.List posts = new Post.List();
            posts.add(mLeavingPost);
            posts.add(mReturningPost);

            posts.save(new ResultTransactionListener<List<Post>>() {
                @Override
                public void onResultReceived(List<Post> result) {
                    for (Post mainPost : result) {
                        if (!mainPost.isReturnPost()) {
                            // The bus event is posted before the caller's callback, for both round
                            // trips and one-way trips.
                            EvbeVia.BUS.post(new SubmitNewPostEvent(mainPost));
                            dbActionsCallback.onSaveToDBFinished(mainPost);
                            break;
                        }
                    }
                }
            });
        } else { // one way
            Timber.i("Saving one-way trip");
            // A one-way trip saves only the leaving post, whatever the returning post holds.
            mLeavingPost.savePost(new ResultTransactionListener<List<Post>>() {
                @Override
                public void onResultReceived(List<Post> result) {
                    Post mainPost = result.get(0);
                    EvbeVia.BUS.post(new SubmitNewPostEvent(mainPost));
                    dbActionsCallback.onSaveToDBFinished(mainPost);
                }
            });
        }
    }
}
