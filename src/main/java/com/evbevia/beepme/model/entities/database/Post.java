/*
 * Holds a ride post, either a driving offer or a passenger search, as a row in a local DBFlow
 * database, and converts it to and from the server's BMPost form. Server data comes in through the
 * static save and convert methods, which copy only the BMPost fields that are non-null onto a
 * stored or new row. Data goes back out through toBMPost, which turns placeholder values back into
 * nulls. Comments, ride requests, boosters and likes sit in their own tables keyed by post id;
 * they are loaded lazily into cached lists and rewritten or removed together with the post by
 * SavePostTransaction and DeletePostTransaction. Posts created on the device carry a leave_ or
 * return_ id prefix until the server gives them an id, and most helpers read enum values kept as
 * name strings.
 */
package com.evbevia.beepme.model.entities.database;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteConstraintException;
import android.view.LayoutInflater;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.ResultTransactionListener;
import com.evbevia.beepme.data.entities.BMComment;
import com.evbevia.beepme.data.entities.BMPost;
import com.evbevia.beepme.data.entities.RideFrequencyTypeEnum;
import com.evbevia.beepme.data.entities.RideStatus;
import com.evbevia.beepme.model.actions.IAction;
import com.evbevia.beepme.model.actions.sms.BMDriverSmsAction;
import com.evbevia.beepme.model.actions.sms.BMPassengerSmsAction;
import com.evbevia.beepme.model.entities.Boost;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.evbevia.beepme.model.syncAdapters.UserPostsSyncAdapter;
import com.evbevia.beepme.ui.adapters.dateTimePicker.GeneralTimeEnum;
import com.evbevia.beepme.ui.adapters.status.RideStatusAdapter;
import com.evbevia.beepme.util.Constants;
import com.evbevia.beepme.util.MyDateUtils;
import com.evbevia.beepme.util.SecurePreferencesUtil;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.TransactionListener;
import com.raizlabs.android.dbflow.runtime.transaction.process.DeleteModelListTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Update;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import timber.log.Timber;

public class Post extends InternalStatusModel {
    public static final String TABLE_NAME = "post";

    /**
     * Shared placeholder returned by lookups that find nothing, such as getById,
     * getByCreationToken and List.getById. Its type is set to GUESSED in the static block below,
     * and callers compare against it instead of checking for null.
     */
    public static final Post NULL = new Post(User.NULL);
    static public final String INVALID_POST_ID = "invalid-id";

    /**
     * Negative placeholders that mark score, seats and fee as unset; toBMPost sends null in place
     * of the seat and fee values, and updatePost skips any field that still holds one of them.
     */
    private static final double INVALID_SCORE = -1.;
    private static final int INVALID_SEAT_VALUE = -1;
    private static final int INVALID_FEE_VALUE = -1;

    /**
     * String placeholders for fields the server may not send. The has* checks, updatePost and
     * toBMPost compare against these exact strings, so a real value equal to one of them would
     * read as unset.
     */
    private static final String INVALID_PHONE = "invalid-post-phone";
    public static final String INVALID_NOTES = "invalid-notes";

    private static final String INVALID_SHORT_URL = "invalid-short-url";
    private static final String INVALID_SHARE_URL = "invalid-share-url";
    private static final String INVALID_ANDROID_DEEPLINK = "invalid-android-deeplink";
    private static final String INVALID_CREATION_TOKEN = "invalid-creation_token";
    private static final String INVALID_TEXT_ID = "invalid-text-id";
    private static final String INVALID_POST_SOURCE_URL = "invalid-post-source-url";

    /**
     * Prefixes of ids made on the device; isNew, isSavedOnServer and isReturnPost test for them,
     * and toBMPost withholds the id while one is present.
     */
    public static final String LEAVE_POST_ID_PREFIX = "leave_";
    public static final String RETURN_POST_ID_PREFIX = "return_";

    /**
     * getNotesHtml replaces this exact opening tag with a font tag. The match is literal, so any
     * change in the span text stored in notesHtml stops the replacement.
     */
    public static final String NOTES_FONT_TAG_START = "<span id='post-notes-departure-time' style='color:'>";
    public static final String NOTES_FONT_TAG_END = "</span>";

    /**
     * When the recurring days value is longer than this, getRecurringDateAsText asks for short day
     * names.
     */
    private static final int MAX_DAYS_TO_SHOW_AS_LONG_NAME = 3;

    static {
        NULL.id = INVALID_POST_ID;
        NULL.postType = PostType.GUESSED.name();
    }

    /**
     * The same random string serves as id and creation token; toBMPost sends the token in the
     * payload, convert reads a returned token back, and getByCreationToken finds rows by it.
     */
    public static Post newLeavingInstance(User user) {
        Post post = new Post(user);
        String id = LEAVE_POST_ID_PREFIX + UUID.randomUUID().toString();
        post.setId(id); // using client-id to ensure unique local id
        post.setCreationToken(id);
        return post;
    }

    /**
     * Same as newLeavingInstance but with the return_ prefix, which also makes toBMPost send
     * returnPost as 1.
     */
    public static Post newReturningInstance(User user) {
        Post post = new Post(user);
        String id = RETURN_POST_ID_PREFIX + UUID.randomUUID().toString();

        post.setId(id); // using client-id to ensure unique local id
        post.setCreationToken(id);
        return post;
    }

    public static Post newInstance() {
        return new Post(User.NULL);
    }

    /**
     * Returns null when no row has this id, unlike getById, which returns Post.NULL.
     */
    public static Post selectById(String id) {
        return new Select().from(Post.class).where(Condition.column("id").eq(id)).querySingle();
    }

    /**
     * Matches on the recurring column; queryList results are wrapped by a List constructor that
     * accepts null, so the result is never null.
     */
    public static List selectByRecurringId(String id) {
        java.util.List<Post> posts = new Select().from(Post.class)
                .where(Condition.column("recurring").eq(id)).queryList();
        return new List(posts);
    }

    /**
     * Deletes the post and its child rows on the calling thread; a missing id is only logged.
     */
    public static void deleteByPostId(String id){
        Post post = selectById(id);
        if (post!=null)
            post.deletePost();
        else
            Timber.e("deleteByPostId: post %s does not exist",id);
    }

    /**
     * The delete runs as a queued transaction that reports to the listener. When nothing matches,
     * only an error is logged and the listener is never called.
     */
    public static void deleteByRecurringId(String id, final ResultTransactionListener<java.util.List<Post>> listener){
        List posts = selectByRecurringId(id);
        if (!posts.isEmpty())
            posts.delete(listener);
        else
            Timber.e("deleteByRecurringId: post with recurring id %s does not exist",id);
    }

    /**
     * Merges the server post into the stored row with the same id, or builds a new post, then
     * saves it synchronously unless its privacy policy is DELETED. The merged object is returned
     * either way, so a deleted post comes back unsaved.
     */
    public static Post save(BMPost bmPost) {
        Post post = selectById(bmPost.getId());
        if (post == null)
            post = convert(bmPost);
        else
            convert(bmPost, post);

        if (!post.privacyPolicy.equals(PrivacyPolicy.DELETED.name()))
            post.savePost();
         return post;
    }

    /**
     * Merges the same way as save(BMPost), but queues the save even when the policy is DELETED;
     * the listener receives the saved list.
     */
    public static void save(BMPost bmPost, final ResultTransactionListener<java.util.List<Post>> listener) {
        Post post = selectById(bmPost.getId());
        if (post == null)
            post = convert(bmPost);
        else
            convert(bmPost, post);

        post.savePost(listener);
    }

    /**
     * Merges into the given object without reading the database. A non-null bmPost id replaces
     * post's id.
     */
    public static void save(BMPost bmPost, Post post, final ResultTransactionListener<java.util.List<Post>> listener) {
        convert(bmPost, post);
        post.savePost(listener);
    }

    public static Post save(BMPost bmPost, Post post) {
        convert(bmPost, post);
        post.savePost();
        return post;
    }

    /**
     * Saves synchronously through savePost, the same as save(BMPost, Post).
     */
    public static Post saveAsync(BMPost bmPost, Post post) {
        convert(bmPost, post);
        post.savePost();
        return post;
    }

    /**
     * Builds a new post owned by the converted user. convert already marks it SYNCED, so setStatus
     * sets the same value again.
     */
    public static Post convert(BMPost bmPost) {
        Post post = new Post(User.convert(bmPost.user));
        Post.convert(bmPost, post);
        post.setStatus(Status.SYNCED);
        return post;
    }

    /**
     * Overwrites a field only when the server sent it, so a partial BMPost keeps the earlier
     * values for everything else. privacyPolicy is always rewritten and falls back to PUBLIC when
     * the code is null or unknown; status always becomes SYNCED.
     */
    public static void convert(BMPost bmPost, Post post) {
        if (bmPost.id != null) post.id = bmPost.getId();
        if (bmPost.route != null) post.route = Route.convert(bmPost.route);
        if (bmPost.seats != null) post.seats = bmPost.seats;
        if (bmPost.fee != null) post.fee = bmPost.fee;
        if (bmPost.notes != null) post.notes = bmPost.notes;
        if (bmPost.notesHtml != null) post.notesHtml = bmPost.notesHtml;
        // An empty phone is treated like a missing one, so the post keeps its earlier phone or the
        // placeholder, and getPhone then falls back to the owner's phone.
        if (bmPost.phone != null && !bmPost.phone.isEmpty()) post.phone = bmPost.phone;
        if (bmPost.isDriving != null) post.isDriving = bmPost.isDriving;
        if (bmPost.status != null)
            post.rideStatus = RideStatus.getByServerString(bmPost.status).name();
        // Upper-cases the server type to match a PostType constant. A value with no matching
        // constant makes valueOf throw IllegalArgumentException, which stops the merge partway
        // with some fields already copied.
        if (bmPost.postType != null)
            post.postType = PostType.valueOf(bmPost.postType.toUpperCase(Locale.ROOT)).name();

        if (bmPost.departureTime != null){
            post.departureTime = bmPost.departureTime;
        }
        // The general time key is normalised through GeneralTimeEnum and stored as its primary
        // key, which getGeneralTimeTypeEnum reads back.
        if (bmPost.getGeneralTimeKey() != null) {
            post.generalTimeType = GeneralTimeEnum.fromKey(bmPost.getGeneralTimeKey()).getPrimaryKey();
        }
        if (bmPost.getGeneralTimeH1() != null) {
            post.generalTimeH1 = bmPost.getGeneralTimeH1();
        }
        if (bmPost.getGeneralTimeH2() != null) {
            post.generalTimeH2 = bmPost.getGeneralTimeH2();
        }

        // Recurring data with an id overrides the postType set above, so within convert a
        // recurring post always ends up RECURRING, whatever type the server sent.
        if (bmPost.recurring != null && bmPost.recurring.id != null) {
            post.postRecurringInfo = PostRecurringInfo.convert(bmPost.recurring);
            post.postType = PostType.RECURRING.name();
        }

        if (bmPost.getExactOrigin() != null) {
            post.exactOrigin = ExactLocation.convert(bmPost.getExactOrigin());
        }
        if (bmPost.getExactDestination() != null) {
            post.exactDestination = ExactLocation.convert(bmPost.getExactDestination());
        }

        // The token the device sent in the payload comes back here and links the server row to the
        // local creation token.
        if (bmPost.payload != null && bmPost.payload.containsKey("token"))
            post.creationToken = bmPost.payload.get("token");

        post.privacyPolicy = PrivacyPolicy.getFromServerCode(bmPost.privacyPolicy).name();

        if (bmPost.score != null) {
            post.score = bmPost.score;
        }

        // A list replaces the cached one only when the server sent it; otherwise the cache is
        // kept, and the next save rewrites the child tables from the cached or freshly loaded
        // list.
        if (bmPost.commentList != null) {
            post.commentList = Comment.List.convert(bmPost.commentList);
        }

        if (bmPost.driverRideRequests != null) {
            post.driverRideRequests = RideRequest.List.convert(bmPost.driverRideRequests);
        }

        if (bmPost.riderRideRequests != null) {
            post.riderRideRequests = RideRequest.List.convert(bmPost.riderRideRequests);
        }

        if (bmPost.boosters != null) {
            post.boosterList = Booster.List.convert(bmPost.boosters);
        }

        if (bmPost.likesList != null) {
            post.mPostLikes = PostLike.List.convert(bmPost.likesList);
        }
        post.status = Status.SYNCED.name();

        if (bmPost.isAutoPost != null) {
            post.isAutoPost = bmPost.isAutoPost;
        }

        // The server sends an age, not a timestamp; for example 90 seconds makes postedTime 90
        // seconds before the device clock.
        if (bmPost.createdSecondsAgo != null) {
            post.postedTime = DateTime.now().minusSeconds(bmPost.createdSecondsAgo).toDate();
        }

        // Only a positive lock duration sets blockedTime, counted from now. Zero or null leaves
        // the earlier lock time in place, so convert never clears a lock.
        if (bmPost.blockedTimeInSec != null && bmPost.blockedTimeInSec > 0) {
            post.blockedTime = DateTime.now().plusSeconds(bmPost.blockedTimeInSec).toDate();
        }

        if (bmPost.shareUrl !=null) {post.shareUrl = bmPost.shareUrl;}

        if (bmPost.androidDeeplink != null) { post.androidDeeplink = bmPost.androidDeeplink; }

        if (bmPost.textId != null) { post.textId = bmPost.textId; }

        // Keeps only the id; getUserMasterRoute looks the route up again on each call.
        if(bmPost.userMasterRoute!=null && bmPost.userMasterRoute.id!=null) {
            post.userMasterRouteId = bmPost.userMasterRoute.id;
        }

        if (bmPost.postSourceUrl != null) {
            post.mPostSourceUrl = bmPost.postSourceUrl;
        }

        // Wraps the server value in a Joda DateTime; the default constructor uses Constants.epoch
        // to mean unset.
        if (bmPost.fbPostedTime != null) {
            post.mFacebookPostedTime = new DateTime(bmPost.fbPostedTime);
        }

        if (bmPost.shortUrl != null) {
            post.mShortUrl = bmPost.shortUrl;
        }
    }

    /**
     * Row key. The child tables refer to posts by this value, and each lazy list getter queries
     * with it.
     */
    String id;

    /**
     * Set to the moment the default constructor runs, and carried over by the copy constructor.
     */
    Date createdTime;

    String notes;

    String notesHtml;

    String phone;

    /**
     * Stored for both roles, but toBMPost and hasFee use seats and fee only for a driving post.
     */
    int seats;

    int fee;

    Route route;

    /**
     * The epoch date means no departure has been set; hasDepartureTime and toBMPost test for it.
     */
    Date departureTime;

    /**
     * Primary key of a GeneralTimeEnum, EXACT_TIME by default. For AFTER and BEFORE, departureTime
     * carries the hour; for BETWEEN, H1 and H2 hold the two bounds.
     */
    String generalTimeType;

    String generalTimeH1;

    String generalTimeH2;

    String creationToken;

    boolean isDriving;

    ExactLocation exactOrigin;

    ExactLocation exactDestination;

    /**
     * These enum values are stored as name() strings and rebuilt with valueOf in the getters, so a
     * string that is not a constant name makes those getters throw IllegalArgumentException.
     */
    String privacyPolicy;

    String rideStatus;

    String postType;

    PostRecurringInfo postRecurringInfo;

    String shareUrl;

    String androidDeeplink;

    String textId;

    /**
     * Time until which the post is locked; the epoch date means unlocked.
     */
    Date blockedTime;

    Date postedTime;

    /**
     * score comes from the server and is -1 when unset; actionScore is computed on the device by
     * calculateScore; showScore is a display flag set by callers.
     */
    double score;
    int actionScore;
    boolean showScore;

    boolean isAutoPost;

    String userMasterRouteId;

    private String mShortUrl;

    private String mPostSourceUrl;

    /**
     * Cached child collections. Null means not loaded yet, and each getter fills its field from
     * the database by post id on first use.
     */
    private RideRequest.List riderRideRequests;
    private RideRequest.List driverRideRequests;
    private Comment.List commentList;
    private Booster.List boosterList;
    private PostLike.List mPostLikes;

    User user;

    /**
     * In-memory flag, only written by setIsTemp and read by isTemporary.
     */
    private boolean mIsTemporary = false;

    private DateTime mFacebookPostedTime;

    /**
     * Runs the default constructor first so all placeholders are in place before the owner is set.
     */
    protected Post(User user) {
        this();

        this.user = user;
    }

    /**
     * Copies a post's content under INVALID_POST_ID, so the copy is not tied to the source row.
     * The child lists are the source's own list objects, taken from getters that query the
     * database if the source had not loaded them. Likes, score, short url, deeplink, source url
     * and isAutoPost are not copied and keep their defaults.
     */
    protected Post(Post post) {
        this();
        id = INVALID_POST_ID;
        createdTime = post.createdTime;
        user = post.getUser();
        // Builds a new Route from the two locations instead of sharing the source's Route object.
        route = new Route(post.getOriginLocation(), post.getDestinationLocation());
        exactOrigin = post.getExactOrigin();
        exactDestination = post.getExactDestination();
        rideStatus = post.getRideStatus().name();

        commentList = post.getCommentList();
        driverRideRequests = post.getDriverRideRequests();
        riderRideRequests = post.getRiderRideRequests();
        boosterList = post.getBoosterList();

        seats = post.getSeats();
        fee = post.getFee();
        phone = post.getPhone();

        notes = post.getNotes();
        notesHtml = post.getNotesHtml();
        isDriving = post.isDriver();

        departureTime = post.getDepartureDateTime().toDate();
        generalTimeType = post.getGeneralTimeType();
        generalTimeH1 = post.getGeneralTimeH1();
        generalTimeH2 = post.getGeneralTimeH2();
        postedTime = post.getPostedTime();
        blockedTime = post.getLockedTime();
        privacyPolicy = post.getPrivacyPolicy().name();
        postType = post.getPostType().name();
        postRecurringInfo = post.postRecurringInfo;
        creationToken = post.getCreationToken();
        shareUrl = post.shareUrl;
        textId = post.textId;
        userMasterRouteId = post.userMasterRouteId;
    }

    /**
     * Fills fields with placeholders: epoch dates, invalid-* strings, -1 numbers and NULL objects.
     * The has* checks, updatePost and toBMPost compare against these; the child lists and the user
     * stay null.
     */
    public Post() {
        isAutoPost = false;
        id = INVALID_POST_ID;
        createdTime = DateTime.now().toDate();
        notes = INVALID_NOTES;
        notesHtml = INVALID_NOTES;
        phone = INVALID_PHONE;
        seats = INVALID_SEAT_VALUE;
        fee = INVALID_FEE_VALUE;
        route = Route.NULL;
        departureTime = Constants.epochDate;
        generalTimeType = GeneralTimeEnum.EXACT_TIME.getPrimaryKey();
        generalTimeH1 = "invalid-general-hours";
        generalTimeH2 = "invalid-general-hours";
        creationToken = INVALID_CREATION_TOKEN;
        isDriving = false;
        exactOrigin = ExactLocation.NULL;
        exactDestination = ExactLocation.NULL;
        privacyPolicy = PrivacyPolicy.PUBLIC.name();
        rideStatus = RideStatus.ACTIVE.name();
        postType = PostType.ACTIVE.name();
        postRecurringInfo = PostRecurringInfo.NULL;
        shareUrl = INVALID_SHARE_URL;
        androidDeeplink = INVALID_ANDROID_DEEPLINK;
        textId = INVALID_TEXT_ID;
        blockedTime = Constants.epochDate;
        postedTime = Constants.epochDate;
        score = INVALID_SCORE;
        userMasterRouteId = UserMasterRoute.NULL.id;
        mShortUrl = INVALID_SHORT_URL;
        mPostSourceUrl = INVALID_POST_SOURCE_URL;
        mFacebookPostedTime = Constants.epoch;
    }

    /**
     * Builds the server form, turning each placeholder back into null so unset fields are not
     * sent.
     */
    public BMPost toBMPost() {
        BMPost post = new BMPost();
        // when post is new, don't send id in entity
        post.id = isNew() ? null : id;
        // Always sends an empty comment list; boosters come from getBoosterList, which may query
        // the database.
        post.commentList = new BMComment.List();
        post.boosters = getBoosterList().toBMBoosters();

        // The info block repeats the id (null for a new post) along with the English time label,
        // the enum's secondary key, the h1/h2 map and the exact locations.
        post.info = new BMPost.BMPostInfo(
                post.id,
                getGeneralDepartureTimeString(),
                getGeneralTimeTypeEnum().getSecondaryKey(),
                getGeneralTimeValues(),
                getExactOrigin(),
                getExactDestination());

        post.route = route.equals(Route.NULL) ? null : route.toBMRoute();
        // Seats and fee are sent only for a driving post with a set value; for example, a
        // passenger post with seats 3 sends null.
        post.seats = (seats == INVALID_SEAT_VALUE || !isDriving) ? null : seats;
        post.fee = (fee == INVALID_FEE_VALUE || !isDriving) ? null : fee;
        post.phone = phone.equals(INVALID_PHONE) ? null : phone;
        post.notes = notes.equals(INVALID_NOTES) ? null : notes;
        post.notesHtml = notesHtml.equals(INVALID_NOTES) ? null : notesHtml;
        post.user = user.equals(User.NULL) ? null : user.toBMUser();

        // An unset departure is sent as the current time, not as the epoch.
        post.departureTime = Constants.epochDate.equals(departureTime) ? new Date() : departureTime;
        // Tests the word return without the underscore, so any id that starts with that word
        // counts as a return post.
        post.returnPost = id.startsWith("return") ? 1 : 0;
        post.isDriving = isDriving;

        post.privacyPolicy = PrivacyPolicy.valueOf(privacyPolicy).getServerCode();
        // The server gets lower-case type names, the reverse of the upper-casing in convert.
        post.postType = postType.toLowerCase(Locale.ROOT);
        post.status = RideStatus.valueOf(rideStatus).getServerString();
        post.textId = textId.equals(INVALID_TEXT_ID) ? null : textId;

        post.postSourceType = "ANDROID";

        // Sends the creation token under the payload key token, the same key convert reads back.
        if (!creationToken.equals(INVALID_CREATION_TOKEN)) {
            post.payload = new HashMap<>();
            post.payload.put("token", creationToken);
        }

        // A NULL or one-time recurrence is sent as no recurrence.
        post.recurring = postRecurringInfo.equals(PostRecurringInfo.NULL) || postRecurringInfo.getFrequency()
                .equals(RideFrequencyTypeEnum.ONE_TIME) ? null : postRecurringInfo.toBMRecurring();

        return post;
    }

    /**
     * Joins role, origin, destination, departure to the minute, and fee with dots. A driver post
     * from A to B with fee 20 gives Driver.A.B.<yyyy-MM-dd>.<HH:mm>.20, so posts that differ only
     * in seconds share a key.
     */
    private static String calcCacheKey(boolean isDriving, String originName, String destinationName,
                                       DateTime departureDateTime, int fee) {
        return (isDriving ? "Driver" : "Passenger") + '.' + originName + '.' + destinationName + '.' +
                departureDateTime.toString("yyyy-MM-dd.HH:mm") + '.' + fee;
    }

    /**
     * When nothing matches, the listener is called at once on the calling thread. Otherwise it is
     * called from the queued delete transaction after the posts and their child rows are removed.
     */
    public static void deleteByStatus(Status status, final UserPostsSyncAdapter.OnDeleteFinishedListener onDeleteFinishedListener) {
        List deleted = getByStatusFromDB(status);
        if (deleted.isEmpty()) {
            Timber.i("0 posts with status %s have been deleted", status.name());
            onDeleteFinishedListener.onDeleteFinished();
            return;
        }
        final Status internalStatus = status;
        deleted.delete(new ResultTransactionListener<java.util.List<Post>>() {
            @Override
            public void onResultReceived(java.util.List<Post> list) {
                Timber.i("%d posts with status %s have been deleted", list.size(), internalStatus.name());
                onDeleteFinishedListener.onDeleteFinished();
            }
        });
    }

    /**
     * Matches the stored status name exactly.
     */
    static public List getByStatusFromDB(Status status){
          java.util.List<Post> posts = new Select().from(Post.class).where(Condition.column("status").eq(status.name())).queryList();
          return new List(posts);
    }

    /**
     * A null id and a missing row both give Post.NULL, so this method never returns null.
     */
    static public Post getById(String postId) {
        if (postId == null) return Post.NULL;
        Post post = new Select().from(Post.class).where(Condition.column("id").eq(postId)).querySingle();
        return post != null ? post : Post.NULL;
    }

    /**
     * Runs the query asynchronously through DBFlow and hands the result to the listener.
     */
    public static void getById(String id, TransactionListener<Post> listener) {
        new Select().from(Post.class).where(
                Condition.column("id").eq(id)).async().querySingle(listener);
    }

    public static Post getByCreationToken(String creationToken) {
        if (creationToken == null) return Post.NULL;
        Post post = new Select().from(Post.class).where(Condition.column("creation_token").eq(creationToken)).querySingle();
        return post != null ? post : Post.NULL;
    }

    /**
     * Reports only whether a row with this id exists.
     */
    public static boolean hadId(String postId) {
        Post post = new Select().from(Post.class)
                .where(Condition.column("id").eq(postId)).querySingle();
        return post!= null;
    }

    /**
     * True if the server marked the post deleted through its privacy policy, or if its internal
     * status is DELETE.
     */
    public boolean isLogicallyDeleted() {
        return PrivacyPolicy.DELETED.name().equals(privacyPolicy) || Status.DELETE.name().equals(status);
    }

    /**
     * The id-not-null condition matches every row that has an id, so one statement rewrites the
     * status of all stored posts.
     */
    public static void updateAllPostsStatus(Status status) {
        new Update<>(Post.class).set(Condition.column("status").is(status.name()))
                .where(Condition.column("id").isNotNull()).execute();
    }

    /**
     * Only posts of this route that are currently SYNCED change; rows in other states keep their
     * status.
     */
    public static void updatePostsStatusByUserMasterRoute(Status status, String userMasterRouteId) {
        new Update<>(Post.class).set(Condition.column("status").is(status.name()))
                .where(Condition.column("user_master_route_id").eq(userMasterRouteId))
                .and(Condition.column("status").eq(Status.SYNCED.name())).execute();
    }

    /**
     * Deletes matching posts and their child rows on the calling thread; an empty result does
     * nothing beyond the log line.
     */
    public static void deletePostsByStatusAndUserMasterRoute(Status status, String userMasterRouteId) {
        List posts = new List(new Select().from(Post.class)
                .where(Condition.column("user_master_route_id").eq(userMasterRouteId))
                .and(Condition.column("status").eq(status.name())).queryList());
        Timber.d("deleting %d posts with status %s in umr %s", posts.size(), status.name(), userMasterRouteId);
        if (!posts.isEmpty())
            posts.delete();
    }

    /**
     * Returns posts of one role, leaving out OLD rides, DELETED privacy, and DELETE or PENDING
     * status; every condition passed to where must hold.
     */
    public static List getActivePosts(boolean isDriving) {
        return new List(new Select().from(Post.class)
                .where(Condition.column("is_driving").eq(isDriving), Condition.column("ride_status").isNot(RideStatus.OLD.name())
                        ,Condition.column("privacy_policy").isNot(PrivacyPolicy.DELETED.name()),
                        Condition.column("status").isNot(Status.DELETE.name()),
                Condition.column("status").isNot(Status.PENDING.name())).queryList());
    }

    /**
     * Merges another post into this one, copying only fields that differ from their placeholders.
     * isDriving, rideStatus, postType, generalTimeType, privacyPolicy and isAutoPost are copied
     * unconditionally. notesHtml, the exact locations, the creation token, the deeplink, textId
     * and the short and source urls are never copied, and status always ends as SYNCED.
     */
    public void updatePost(Post post) {
        if (!post.route.equals(Route.NULL)) this.route = post.route;
        if (post.seats != INVALID_SEAT_VALUE) this.seats = post.seats;
        if (post.fee != INVALID_FEE_VALUE) this.fee = post.fee;
        if (!post.notes.equals(Post.INVALID_NOTES)) this.notes = post.notes;
        if (!post.phone.equals(INVALID_PHONE)) this.phone = post.phone;

        this.isDriving = post.isDriving;
        this.rideStatus = post.getRideStatus().name();
        this.postType = post.getPostType().name();
        if (!post.departureTime.equals(Constants.epochDate)) this.departureTime = post.departureTime;
        this.generalTimeType = post.getGeneralTimeTypeEnum().getPrimaryKey();
        if (!post.getGeneralTimeH1().equals("invalid-general-hours")) this.generalTimeH1 = post.getGeneralTimeH1();
        if (!post.getGeneralTimeH2().equals("invalid-general-hours")) this.generalTimeH2 = post.getGeneralTimeH2();
        if (!post.postRecurringInfo.equals(PostRecurringInfo.NULL)) this.postRecurringInfo = post.postRecurringInfo;
        this.postType = post.getPostType().name();
        this.privacyPolicy = post.getPrivacyPolicy().name();
        if (post.score != INVALID_SCORE) this.score = post.score;
        // Child lists are taken only when the other post has them cached, so an unloaded list
        // there leaves this post's cache alone.
        if (post.commentList != null) this.commentList = post.commentList;
        if (post.driverRideRequests != null) this.driverRideRequests = post.driverRideRequests;
        if (post.riderRideRequests != null) this.riderRideRequests = post.riderRideRequests;
        if (post.boosterList != null) this.boosterList = post.boosterList;
        if (post.mPostLikes != null) this.mPostLikes = post.mPostLikes;
        this.isAutoPost = post.isAutoPost;
        if (!Constants.epochDate.equals(post.postedTime)) this.postedTime = post.postedTime;
        if (!Constants.epochDate.equals(post.blockedTime)) this.blockedTime = post.blockedTime;
        if (!post.shareUrl.equals(INVALID_SHARE_URL)) this.shareUrl = post.shareUrl;
        if (!post.userMasterRouteId.equals(UserMasterRoute.NULL.id)) this.userMasterRouteId = post.userMasterRouteId;

        this.status = Status.SYNCED.name();
    }

    /**
     * Uses the exact origin's notes address when there is one, and falls back to the route's
     * origin name.
     */
    public String getOriginNameForNotes() {
        return getExactOrigin().equals(ExactLocation.NULL) ? route.getOriginName() :
                getExactOrigin().getAddressForNotes();
    }

    public String getDestinationNameForNotes() {
        return getExactDestination().equals(ExactLocation.NULL) ? route.getDestinationName() :
                getExactDestination().getAddressForNotes();
    }

    public String getOriginName() {
        return route.getOriginName();
    }

    public String getDestinationName() {
        return route.getDestinationName();
    }

    public Location getDestinationLocation() {
        return route.getDestinationLocation();
    }

    public void setDestinationLocation(Location destinationLocation) {
        route.setDestinationLocation(destinationLocation);
    }

    public Location getOriginLocation() {
        return route.getOriginLocation();
    }

    public void setOriginLocation(Location originLocation) {
        route.setOriginLocation(originLocation);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRouteId() {
        return route.getId();
    }

    /**
     * Strips trailing line breaks only; for example "see you\r\n\n" becomes "see you". An unset
     * post returns the INVALID_NOTES placeholder itself, so check hasNotes first.
     */
    public String getNotes() {
        return notes.replaceAll("[\r\n]+$", "");
    }

    public void setNotes(String notes) {
        // Null and empty both store the placeholder, so hasNotes is false afterwards.
        this.notes = notes == null || notes.isEmpty() ? Post.INVALID_NOTES : notes;
    }

    public String getNotesHtml() {
        // The colour is chosen when this method is called: red once the post has Expired, dark
        // grey before that.
        return notesHtml.replace(NOTES_FONT_TAG_START,"<font color=" + (Expired()?"\"red\"":"\"#444444\"") + ">")
                .replace(NOTES_FONT_TAG_END,"</font>");
    }

    public void setNotesHtml(String notesHtml) {
        this.notesHtml = notesHtml == null || notesHtml.isEmpty() ? Post.INVALID_NOTES : notesHtml;
    }

    public String getPublisherFullName() {
        return user.getFullName();
    }

    public User getUser() {
        return user;
    }

    public RideStatus getRideStatus() {
        // Throws IllegalArgumentException if rideStatus holds a name that is not a RideStatus
        // constant.
        return RideStatus.valueOf(rideStatus);
    }

    public void setRideStatus(RideStatus status) {
        this.rideStatus = status.name();
    }

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public boolean hasFee() {
        // Zero counts as no fee, and a passenger post never has a fee whatever the field holds.
        return fee != INVALID_FEE_VALUE && fee != 0 && isDriver();
    }

    public boolean hasNotes() {
        return notes != null && !notes.isEmpty() && !notes.equals(Post.INVALID_NOTES);
    }

    public boolean hasNotesHtml() {
        return notesHtml != null && !notesHtml.isEmpty() && !notesHtml.equals(Post.INVALID_NOTES);
    }

    public PrivacyPolicy getPrivacyPolicy() {
        return PrivacyPolicy.valueOf(privacyPolicy);
    }

    public void setPrivacyPolicy(PrivacyPolicy privacyPolicy) {
        this.privacyPolicy = privacyPolicy.name();
    }

    /**
     * Returns the raw value boxed, including -1 when unset.
     */
    public Integer getFee() {
        return fee;
    }

    public void setFee(Integer fee) {
        this.fee = fee;
    }

    public String getDepartureString(String format) {
        // Formats in the app's locale from AppLocale; a null departureTime gives an empty string.
        return departureTime == null ? "" : DateTimeFormat.forPattern(format)
                .withLocale(AppLocale.getBeepMeLocale().getLocale()).print(getDepartureDateTime());
    }

    public IAction getSmsAction(Context context) {
        // A passenger post gets a BMDriverSmsAction and a driver post a BMPassengerSmsAction; both
        // receive the route's destination name.
        return !isDriver() ?
                BMDriverSmsAction.create(context, this, route.getDestinationName()) :
                BMPassengerSmsAction.create(context, this, route.getDestinationName());
    }

    public boolean isRecurring() {
        return PostType.RECURRING.name().equals(postType);
    }

    public String getRecurringDateAsText(Context context) {
        // The time part follows the general time type, as in the notes text;
        // PostRecurringInfo.convertToString then joins the day names to it.
        String fullTime = getNotesDepartureTime(context.getResources(), getGeneralTimeTypeEnum(), getDepartureDateTime(), getGeneralTimeH1(), getGeneralTimeH2());

        // When the days value is longer than three, for example length 5, short day names are
        // used; a length of three or less keeps the long names.
        boolean showShortName = postRecurringInfo.getDays().length()
                > Post.MAX_DAYS_TO_SHOW_AS_LONG_NAME;
        java.util.List<String> days = postRecurringInfo.getDaysName(context, postRecurringInfo.getDays(), showShortName);

        return PostRecurringInfo.convertToString(context, days, fullTime);
    }

    /**
     * Joins short day names with commas; for example Sun and Tue give "Sun, Tue". A single day is
     * returned alone, and no days give an empty string after an error is logged.
     */
    public String getRecurringDays(Context context) {
        java.util.List<String> days = getPostRecurringInfo().getDaysName(context, getPostRecurringInfo().getDays(), true);

        if (days.isEmpty()) Timber.e("Error: recurring days are empty");

        String res = "";
        if (days.size() == 1) res = days.get(0);
        else {
            for (int i = 0; i < days.size(); i++) {
                res += days.get(i);
                res += ", ";
            }
            // Drops the trailing ", " added after the last name.
            if (res.length() > 2) res = res.substring(0, res.length() - 2);
        }

        return res;
    }

    public String getPhone() {
        // A phone stored on the post is used first; otherwise the owner's phone is returned.
        return !phone.equals(INVALID_PHONE) ? phone : user.getPhone();
    }

    public boolean hasPhoneInPost() {
        return !phone.equals(INVALID_PHONE);
    }

    public boolean isActive() {
        // Recurring posts count as active too; GUESSED and LATEST do not.
        return PostType.ACTIVE.name().equals(postType) || PostType.RECURRING.name().equals(postType);
    }

    public String getCacheKey() {
        return calcCacheKey(isDriving, route.getOriginName(), route.getDestinationName(),
                getDepartureDateTime(), fee);
    }

    public void setIsDriver(boolean isDriver) {
        this.isDriving = isDriver;
    }

    public boolean isDriver() {
        return isDriving;
    }

    public RideStatusAdapter getRideStatusAdapter(LayoutInflater layoutInflater) {
        // Drivers get the offer adapter and passengers the search adapter, both set to the current
        // ride status.
        return isDriver() ?
                RideStatusAdapter.createOfferAdapter(layoutInflater.getContext(), layoutInflater, getRideStatus()) :
                RideStatusAdapter.createSearchAdapter(layoutInflater.getContext(), layoutInflater, getRideStatus());
    }

    public boolean hasStatus() {
        return RideStatus.valueOf(rideStatus) != RideStatus.INVALID;
    }

    public boolean hasDepartureTime() {
        // Compares against the epoch placeholder that the default constructor stores.
        return !departureTime.equals(Constants.epochDate);
    }

    public void setDepartureTime(DateTime time) {
        departureTime = time.toDate();
    }

    /**
     * Flips the app user's like on this post, or creates a like that is already on when none
     * exists, and saves it at once.
     */
    public PostLike toggleLike() {

        final String userId = EvbeVia.appUser().getBeepMeId();
        // Clearing the cache makes the next getPostLikes reload from the database, so the saved
        // change shows up.
        mPostLikes = null; // we need to recalculate to save new updated value

        String postId = id;
        PostLike like = PostLike.getUserLike(postId, userId);

        if (like != null)
            like.toggle();

        else
            like = new PostLike(userId, postId, true);

        like.save();

        return like;
    }

    /**
     * The inverse of isNew: false while the id still carries a client prefix.
     */
    public boolean isSavedOnServer() {
        return ! id.startsWith(Post.LEAVE_POST_ID_PREFIX) &&
                ! id.startsWith(Post.RETURN_POST_ID_PREFIX);
    }

    /**
     * The same test applied to a bare id; a null id throws NullPointerException.
     */
    public static boolean isSavedOnServer(String id) {
        return ! id.startsWith(Post.LEAVE_POST_ID_PREFIX) &&
                ! id.startsWith(Post.RETURN_POST_ID_PREFIX);
    }

    public boolean isReturnPost() {
        return id.startsWith(RETURN_POST_ID_PREFIX);
    }

    public void addBooster(Boost boost) {
        // Loads the cache before the duplicate check. The new Booster is added only to the
        // in-memory list and reaches the database when the post is next saved.
        getBoosterList();

        if (!boosterList.containsBoost(boost))
            boosterList.add(new Booster(boost, id));
    }

    public Booster.List getBoosterList() {
        // The first call loads this post's boosters by post_id and caches them. Later calls return
        // the cache even if the table has changed, until setBoosterList replaces it.
        if (boosterList == null) {
            java.util.List<Booster> boosters = new Select().from(Booster.class)
                    .where(Condition.column("post_id").eq(id)).queryList();
            boosterList = new Booster.List(boosters);
        }
        return boosterList;
    }

    public void setBoosterList(Booster.List boosterList) {
        this.boosterList = boosterList;
    }

    public boolean hasBoosters() {
        return !getBoosterList().isEmpty();
    }

    public boolean hasComments() {
        return !getCommentList().isEmpty();
    }

    public Comment.List getCommentList() {
        // Lazy in the same way as getBoosterList, keyed on the postId column.
        if (commentList == null) {
            final java.util.List<Comment> comments = new Select().from(Comment.class)
                    .where(Condition.column("postId").eq(id)).queryList();
            commentList = new Comment.List(comments);
        }

        return commentList;
    }

    public void addComment(Comment comment) {
        // Adds the comment to the cached list and saves it asynchronously on its own, without
        // saving the post.
        getCommentList().add(comment);
        comment.saveAsync();
    }

    public RideRequest.List getRideRequests() {
        // A driver post reads requests that name it as the driver post; a passenger post reads
        // those that name it as the rider post.
        return isDriver() ? getDriverRideRequests() : getRiderRideRequests();
    }

    public boolean hasDriverRideRequests() {
        return !getDriverRideRequests().isEmpty();
    }

    public RideRequest.List getDriverRideRequests() {
        // Lazy cache keyed on driver_post_id.
        if (driverRideRequests == null) {
            final java.util.List<RideRequest> requests = new Select().from(RideRequest.class)
                    .where(Condition.column("driver_post_id").eq(id)).queryList();
            driverRideRequests = new RideRequest.List(requests);
        }

        return driverRideRequests;
    }

    public boolean hasRiderRideRequests() {
        return !getRiderRideRequests().isEmpty();
    }

    public RideRequest.List getRiderRideRequests() {
        // Lazy cache keyed on rider_post_id.
        if (riderRideRequests == null) {
            final java.util.List<RideRequest> requests = new Select().from(RideRequest.class)
                    .where(Condition.column("rider_post_id").eq(id)).queryList();
            riderRideRequests = new RideRequest.List(requests);
        }

        return riderRideRequests;
    }

    public PostLike.List getPostLikes() {
        // Lazy cache keyed on post_id; toggleLike sets it back to null to force a reload.
        if (mPostLikes == null) {
            java.util.List<PostLike> likes = new Select().from(PostLike.class)
                    .where(Condition.column("post_id").eq(id)).queryList();

            mPostLikes = new PostLike.List(likes);
        }

        return mPostLikes;
    }

    public boolean hasOriginLocation() {
        return route.hasOriginLocation();
    }

    public boolean hasDestinationLocation() {
        return route.hasDestinationLocation();
    }


    public Date getDepartureDate() {
        return departureTime;
    }

    public DateTime getDepartureDateTime() {
        // Wraps the stored Date in a Joda DateTime. The epoch placeholder converts without error,
        // so check hasDepartureTime first.
        return new DateTime(departureTime);
    }

    public PostType getPostType() {
        return PostType.valueOf(postType);
    }

    public void setPostType(PostType postType) {
        this.postType = postType.name();
    }

    public Integer getSeats() {
        return seats;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public boolean isNew() {
        // A prefix means the server has not given this post an id yet.
        return id.startsWith(LEAVE_POST_ID_PREFIX) || id.startsWith(RETURN_POST_ID_PREFIX);
    }

    public boolean doesUserHaveFacebookId() {
        return user.hasFacebookId();
    }

    public int getUserRating() {
        return user.getRating();
    }

    public double getScore() {
        return score;
    }

    public enum PrivacyPolicy {
        /**
         * Server codes are set explicitly and do not follow declaration order, so changing a
         * number changes both what toBMPost sends and what getFromServerCode parses.
         */
        PUBLIC(2), BEEPME(0), PRIVATE(1), PARTNERS(3), DELETED(9);

        private final int serverCode;

        PrivacyPolicy(int code) {
            this.serverCode = code;
        }

        public Integer getServerCode() {
            return serverCode;
        }

        /**
         * Searches the constants by code. A null or unknown code falls back to PUBLIC; for example
         * 9 gives DELETED, while 5 gives PUBLIC.
         */
        public static PrivacyPolicy getFromServerCode(Integer code) {
            if (code != null) {
                for (PrivacyPolicy privacyPolicy : values()) {
                    if (privacyPolicy.getServerCode().equals(code)) {
                        return privacyPolicy;
                    }
                }

                return PUBLIC;
            }

            return PUBLIC;
        }
    }

    public void setPostRecurringInfo(PostRecurringInfo postRecurringInfo) {
        this.postRecurringInfo = postRecurringInfo;
    }

    public PostRecurringInfo getPostRecurringInfo() {
        return postRecurringInfo;
    }

    public String getUserId() {
        return user.getId();
    }

    public void unlock() {
        // With the epoch date, isLocked returns false, since now is never before the epoch.
        blockedTime = Constants.epochDate;
    }

    public boolean isLocked(Context context) {
        // Reads a stored time through SecurePreferencesUtil. While that time is in the future the
        // post counts as unlocked; otherwise it stays locked until blockedTime has passed.
        String infiniteUnlockTime = new SecurePreferencesUtil(context, "EvbeVia.SecureSharedPref", true)
                .getString("infinite_unlock_post");
        // an active infinite unlock overrides the blocked time
        return new DateTime(infiniteUnlockTime).isAfter(DateTime.now()) ? false
                : DateTime.now().isBefore(new DateTime(blockedTime));
    }

    private Date getLockedTime() {
        return blockedTime;
    }

    public Date getPostedTime() {
        return postedTime;
    }

    public boolean hasPostedTime() {
        return !Constants.epochDate.equals(postedTime);
    }

    private String getGeneralTimeType() {
        return generalTimeType;
    }

    public GeneralTimeEnum getGeneralTimeTypeEnum() {
        // Rebuilds the enum from the stored primary key.
        return GeneralTimeEnum.fromKey(generalTimeType);
    }

    public void setGeneralDepartureTimeEnum(GeneralTimeEnum generalDepartureTimeEnum) {
        this.generalTimeType = generalDepartureTimeEnum.getPrimaryKey();
    }

    public void setGeneralTimeH1(String generalTimeH1) {
        this.generalTimeH1 = generalTimeH1;
    }

    public void setGeneralTimeH2(String generalTimeH2) {
        this.generalTimeH2 = generalTimeH2;
    }

    public String getGeneralTimeH1() {
        return generalTimeH1;
    }

    public String getGeneralTimeH2() {return generalTimeH2; }

    /**
     * Builds the English label that toBMPost sends in the info block. AFTER and BEFORE use the
     * departure hour, so 17:30 gives "After 17". BETWEEN keeps the text before each bound's colon,
     * so 07:30 and 09:00 give "From 07 To 09"; both bounds need a colon. Any enum value without a
     * case leaves null.
     */
    public String getGeneralDepartureTimeString() {
        String timeToDisplay = null;
        switch (getGeneralTimeTypeEnum()) {
            case EXACT_TIME:
                timeToDisplay = "Exact";
                break;
            case FLEXIBLE:
                timeToDisplay = "Flexible";
                break;
            case EARLY_MORNING:
                timeToDisplay = "Early Morning";
                break;
            case MORNING:
                timeToDisplay = "Morning";
                break;
            case NOON:
                timeToDisplay = "Noon";
                break;
            case AFTERNOON:
                timeToDisplay = "Afternoon";
                break;
            case EVENING:
                timeToDisplay = "Evening";
                break;
            case NIGHT:
                timeToDisplay = "Night";
                break;
            case LATE_NIGHT:
                timeToDisplay = "Late Night";
                break;
            case AFTER:
                timeToDisplay = "After " + getDepartureDateTime().getHourOfDay();
                break;
            case BEFORE:
                timeToDisplay = "Before " + getDepartureDateTime().getHourOfDay();
                break;
            case BETWEEN:
                timeToDisplay = "From " + getGeneralTimeH1().substring(0,getGeneralTimeH1().indexOf(":")) + " To " + getGeneralTimeH2().substring(0,getGeneralTimeH2().indexOf(":"));
        }
        return timeToDisplay;
    }

    /**
     * Builds localised time text from the passed type and times, not from this post's fields.
     * EXACT_TIME formats the given departure with the notes time format resource; a type with no
     * case gives an empty string.
     */
    public String getNoteTime(Resources resources, GeneralTimeEnum generalDepartureTimeEnum, DateTime departureTime, String timeH1, String timeH2) {
        switch (generalDepartureTimeEnum) {
            case EXACT_TIME:
                return MyDateUtils.formatDateTime(resources.getString(R.string.submit_ride_notes_time_format), departureTime, false);
            case FLEXIBLE:
                return resources.getString(R.string.timepicker_general_time_flexible);
            case EARLY_MORNING:
                return resources.getString(R.string.timepicker_general_time_early_morning);
            case MORNING:
                return resources.getString(R.string.timepicker_general_time_morning);
            case NOON:
                return resources.getString(R.string.timepicker_general_time_noon);
            case AFTERNOON:
                return resources.getString(R.string.timepicker_general_time_afternoon);
            case EVENING:
                return resources.getString(R.string.timepicker_general_time_evening);
            case NIGHT:
                return resources.getString(R.string.timepicker_general_time_night);
            case LATE_NIGHT:
                return resources.getString(R.string.timepicker_general_time_late_night);
            case AFTER:
                return resources.getString(R.string.general_departure_time_to_display_after, departureTime.toString("HH:mm"));
            case BEFORE:
                return resources.getString(R.string.general_departure_time_to_display_before, departureTime.toString("HH:mm"));
            case BETWEEN:
                return resources.getString(R.string.general_departure_time_to_display_between, timeH1, timeH2);
        }

        return "";
    }

    /**
     * Static form of getNoteTime with the same cases, usable without a post instance.
     */
    public static String getNotesDepartureTime(Resources resources, GeneralTimeEnum generalDepartureTimeEnum, DateTime departureTime, String timeH1, String timeH2) {
        switch (generalDepartureTimeEnum) {
            case EXACT_TIME:
                return MyDateUtils.formatDateTime(resources.getString(R.string.submit_ride_notes_time_format), departureTime, false);
            case FLEXIBLE:
                return resources.getString(R.string.timepicker_general_time_flexible);
            case EARLY_MORNING:
                return resources.getString(R.string.timepicker_general_time_early_morning);
            case MORNING:
                return resources.getString(R.string.timepicker_general_time_morning);
            case NOON:
                return resources.getString(R.string.timepicker_general_time_noon);
            case AFTERNOON:
                return resources.getString(R.string.timepicker_general_time_afternoon);
            case EVENING:
                return resources.getString(R.string.timepicker_general_time_evening);
            case NIGHT:
                return resources.getString(R.string.timepicker_general_time_night);
            case LATE_NIGHT:
                return resources.getString(R.string.timepicker_general_time_late_night);
            case AFTER:
                return resources.getString(R.string.general_departure_time_to_display_after, departureTime.toString("HH:mm"));
            case BEFORE:
                return resources.getString(R.string.general_departure_time_to_display_before, departureTime.toString("HH:mm"));
            case BETWEEN:
                return resources.getString(R.string.general_departure_time_to_display_between, timeH1, timeH2);
        }

        return "";
    }

    public static String getNotesDepartureDateTime(Resources resources, GeneralTimeEnum generalDepartureTimeEnum, DateTime departureTime, String timeH1, String timeH2) {
        // Joins the day name, the date and the time text with ", ", each part formatted from
        // resources.
        String datetime = MyDateUtils.formatDateTime(resources.getString(R.string.submit_ride_notes_day_format), departureTime, true) + ", " + MyDateUtils.formatDateTime(resources.getString(R.string.picker_button_date_format), departureTime, true);
        datetime = datetime + ", " + getNotesDepartureTime(resources, generalDepartureTimeEnum, departureTime, timeH1, timeH2);
        return datetime;
    }

    public void setGeneralTimeValues(String h1, String h2) {
        this.generalTimeH1 = h1;
        this.generalTimeH2 = h2;
    }

    public void setUserMasterRouteId(String userMasterRouteId){
        this.userMasterRouteId = userMasterRouteId;
    }

    /**
     * Puts each bound into the map under h1 or h2 only when it is set, so an unset pair gives an
     * empty map.
     */
    public HashMap<String, String> getGeneralTimeValues() {
        HashMap<String, String> res = new HashMap<>();
        if (!getGeneralTimeH1().equals("invalid-general-hours"))
            res.put("h1", getGeneralTimeH1());
        if ((!getGeneralTimeH2().equals("invalid-general-hours")))
            res.put("h2", getGeneralTimeH2());
        return res;
    }

    public void checkAndFixInvalidDates() {
        // Moves a departure set earlier than today's midnight up to now. If local midnight does
        // not exist because of a daylight-saving jump, Joda throws IllegalArgumentException, and
        // the check uses 01:00 instead.
        try {
            if (getDepartureDateTime().isBefore(DateTime.now().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0)))
                setDepartureTime(DateTime.now());
        } catch (IllegalArgumentException e) {
            if (getDepartureDateTime().isBefore(DateTime.now().withHourOfDay(1).withMinuteOfHour(0).withSecondOfMinute(0)))
                setDepartureTime(DateTime.now());
        }
    }

    /**
     * Returns the short url first, then the share url; with neither, it logs an error with a stack
     * trace and returns a fixed fallback address.
     */
    public String getShareUrl() {
        String url;

        if (hasShortUrl()) {
            url = getShortUrl();
        }
        else if (!INVALID_SHARE_URL.equals(shareUrl)) {
            url = shareUrl;
        }
        else {
            Timber.e(new Exception("Error: can't find share url " + getId()), "Error: can't find share url %s", getId());
            url = "www.rideshare.example";
        }

        return url;
    }

    /**
     * Each call looks up the user master route again; a missing route gives null.
     */
    public String getMasterRouteId(){
        return getUserMasterRoute() != null ? getUserMasterRoute().getMasterRoute().getId() : null;
    }

    public MasterRoute getMasterRoute(){
        return getUserMasterRoute() != null ? getUserMasterRoute().getMasterRoute() : null;
    }

    public boolean hasUserMasterRoute(){
        // Needs a stored user master route whose master route is not MasterRoute.NULL.
        return getUserMasterRoute() != null && !getUserMasterRoute().getMasterRoute().equals(MasterRoute.NULL);
    }

    public String getUserMasterRouteId(){
        return userMasterRouteId;
    }

    public UserMasterRoute getUserMasterRoute(){ return UserMasterRoute.getById(userMasterRouteId);}

    public void setIsTemp(boolean mIsTemporary) {
        this.mIsTemporary = mIsTemporary;
    }

    public boolean isTemporary() {
        return mIsTemporary;
    }

    public String getCreationToken() {
        return creationToken;
    }

    public void setShowScore(boolean show) {
        this.showScore = show;
    }

    public boolean showScore() {
        return showScore;
    }

    public int getActionScore() {
        return actionScore;
    }

    public void setCreationToken(String creationToken) {
        this.creationToken = creationToken;
    }

    public boolean hasCreationToken() {
        // A null token counts as missing too.
        return creationToken != null && !creationToken.equals(INVALID_CREATION_TOKEN);
    }

    public String getFromOriginString(Context context) {
        return context.getString(R.string.groups_tab_ride_from, getOriginName());
    }

    public String getToDestinationString(Context context) {
        return context.getString(R.string.groups_tab_ride_to, getDestinationName());
    }

    public boolean Expired() {
        // True once more than 10 hours have passed since departure; for example, a departure at
        // 08:00 is expired from just after 18:00.
        return DateTime.now().minusHours(10).isAfter(getDepartureDateTime());
    }

    public String getAndroidDeeplink() { return androidDeeplink; }

    /**
     * Needs both a deeplink and a share url from the server.
     */
    public boolean canBeIndexed() { return !androidDeeplink.equals(INVALID_ANDROID_DEEPLINK) && !shareUrl.equals(INVALID_SHARE_URL); }

    /**
     * Compares the app user's id with the owner's id.
     */
    public boolean isMine() { return EvbeVia.appUser().getBeepMeId().equals(this.user.getId()); }

    /**
     * Stores in actionScore the points for publishing this post: the ScoreAction score for the
     * matching key, times a day count, doubled when doubleScore is set.
     */
    public void calculateScore(Context context, boolean doubleScore) {
        int days = 1;

        // For a recurring post the day count is the number of recurring days plus those on or
        // after today's Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7). For example, days 2, 4 and
        // 6 on a Wednesday (4) give 3 + 2 = 5.
        if (isRecurring()) {
            java.util.List<Integer> recurringDays = postRecurringInfo.getRecurringDays();
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());

            int today = c.get(Calendar.DAY_OF_WEEK);
            int initialDays = 0;

            for (Integer integer : recurringDays) {
                if (integer >= today)
                    initialDays++;
            }

            days = recurringDays.size() + initialDays;
        }

        String action = "";

        // PUBLIC and the code-0 policy share the public keys; PRIVATE and DELETED have no case and
        // leave the key empty.
        switch (getPrivacyPolicy()) {
            case PUBLIC:
            case BEEPME:
                action = isDriving ? "post_offer_public" : "post_search_public";
                break;
            case PARTNERS:
                action = isDriving ? "post_offer_partners" : "post_search_partners";
                break;
        }

        ScoreAction scoreAction = ScoreAction.getByKey(action);
        int score;

        // If no action is found for the key, an error is logged and the score is 0, so doubling
        // still gives 0.
        if (scoreAction == null) {
            Timber.d("couldn't find action %s", action);
            Timber.e(new Exception("couldn't find action " + action), "couldn't find action %s", action);
            score = 0;
        }
        else
            score = days * scoreAction.score;

        if (doubleScore) {
            score *= 2;
        }

        actionScore = score;
    }

    /**
     * True when the app user owns the post or wrote any of its comments; the comment check loads
     * the comments if needed.
     */
    public boolean isReply() {
        boolean isReply = false;

        if (EvbeVia.appUser().getBeepMeId().equals(user.getId())) {
            isReply = true;
        } else {
            if (getCommentList().size() != 0) {
                for (Comment comment : getCommentList()) {
                    if (EvbeVia.appUser().getBeepMeId().equals(comment.getUser().getId())) {
                        return true;
                    }
                }
            }
        }

        return isReply;
    }

    public boolean hasExactOriginLocation() {
        return !getExactOrigin().equals(ExactLocation.NULL);
    }

    public ExactLocation getExactOrigin() {
        // A null exact location reads as ExactLocation.NULL, so callers can compare without null
        // checks.
        return exactOrigin != null ? exactOrigin : ExactLocation.NULL;
    }

    public boolean hasExactDestinationLocation() {
        return !getExactDestination().equals(ExactLocation.NULL);
    }

    public ExactLocation getExactDestination() {
        return exactDestination != null ? exactDestination : ExactLocation.NULL;
    }

    public void setExactOrigin(ExactLocation exactOrigin) {
        this.exactOrigin = exactOrigin;
    }

    public void setExactDestination(ExactLocation exactDestination) {
        this.exactDestination = exactDestination;
    }

    public boolean hasShortUrl() {
        // hasShortUrl compares against the placeholder; getShareUrl relies on it to choose between
        // the urls.
        return !INVALID_SHORT_URL.equals(mShortUrl);
    }

    public String getShortUrl() {
        return mShortUrl;
    }

    public String getPostSourceUrl() {
        return mPostSourceUrl;
    }

    public DateTime getFacebookPostedTime() {return mFacebookPostedTime; }

    public boolean hasFacebookPostedTime() {return !Constants.epoch.equals(mFacebookPostedTime);}

    /**
     * Finds the request linking this post with the other post: a driver post searches by rider
     * post id, a passenger post by driver post id.
     */
    public RideRequest getRideRequestByWithPost(String postId) {
        return isDriver() ?
                getDriverRideRequests().getByRiderPostId(postId) :
                getRiderRideRequests().getByDriverPostId(postId);
    }

    /**
     * Adds the request to the cached list for this post's role; it reaches the database on the
     * next save, which rewrites all of the post's ride requests.
     */
    public void addRideRequest(RideRequest rideRequest) {
        if (isDriver()) {
            getDriverRideRequests().add(rideRequest);
        } else {
            getRiderRideRequests().add(rideRequest);
        }
    }

    /**
     * Application code saves through savePost, which also rewrites the child tables.
     */
    @Override
    @Deprecated // do not call from application code
    public void update() {
        super.update();
    }

    @Override
    @Deprecated // do not call from application code
    public void updateAsync() {
        super.updateAsync();
    }

    /**
     * Runs the save transaction directly on the calling thread, so the post and its child rows are
     * written before this method returns.
     */
    public void savePost() {
        new SavePostTransaction<>(ProcessModelInfo.withModels(this)).onExecute();
    }

    public void savePost(ResultTransactionListener<java.util.List<Post>> listener) {
        // Queues the same transaction with DBFlow's TransactionManager; the listener receives the
        // processed posts.
        TransactionManager.getInstance().addTransaction(new SavePostTransaction<>(ProcessModelInfo.withModels(this).result(listener)));
    }

    public void deletePost() {
        // Deletes the post, its child rows and any new exact locations on the calling thread.
        new DeletePostTransaction<>(ProcessModelInfo.withModels(this)).onExecute();
    }

    /**
     * Compares the cached child lists as they stand, without loading them, so posts with the same
     * rows can differ when only one of them has a loaded list. createdTime, the urls, times other
     * than departure, and the exact locations are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Post post = (Post) o;

        if (fee != post.fee) return false;
        if (isDriving != post.isDriving) return false;
        if (!id.equals(post.id)) return false;
        if (Double.compare(post.score, score) != 0) return false;
        if (seats != post.seats) return false;
        if (commentList != null ? !commentList.equals(post.commentList) : post.commentList != null)
            return false;
        if (departureTime != null ? !departureTime.equals(post.departureTime) : post.departureTime != null)
            return false;
        if (mPostLikes != null ? !mPostLikes.equals(post.mPostLikes) : post.mPostLikes != null)
            return false;
        if (notes != null ? !notes.equals(post.notes) : post.notes != null) return false;
        if (phone != null ? !phone.equals(post.phone) : post.phone != null) return false;
        if (postType != null ? !postType.equals(post.postType) : post.postType != null)
            return false;
        if (privacyPolicy != null ? !privacyPolicy.equals(post.privacyPolicy) : post.privacyPolicy != null)
            return false;
        if (postRecurringInfo != null ? !postRecurringInfo.equals(post.postRecurringInfo) : post.postRecurringInfo != null)
            return false;
        if (rideStatus != null ? !rideStatus.equals(post.rideStatus) : post.rideStatus != null)
            return false;
        if (route != null ? !route.equals(post.route) : post.route != null) return false;
        return user != null ? user.equals(post.user) : post.user == null;

    }

    /**
     * Combines, with multiplier 31, fields that equals also compares, so equal posts give the same
     * hash.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        int prime = 31;

        // calculates notes when id is set
        result = (id != null ? notes.hashCode() : 0);
        result *= prime * prime;
        // calculates user
        result += (user != null ? user.hashCode() : 0);
        result *= prime;
        // calculates route
        result += (route != null ? route.hashCode() : 0);
        result *= prime;
        // calculates post recurring info
        result += (postRecurringInfo != null ? postRecurringInfo.hashCode() : 0);
        result *= prime;
        // calculates ride status
        result += (rideStatus != null ? rideStatus.hashCode() : 0);
        result *= prime;
        // calculates privacy policy
        result += (privacyPolicy != null ? privacyPolicy.hashCode() : 0);
        result *= prime;
        // calculates posts' type
        result += (postType != null ? postType.hashCode() : 0);
        result *= prime;
        // calculates phone
        result += (phone != null ? phone.hashCode() : 0);
        result *= prime;
        // calculates notes
        result += (notes != null ? notes.hashCode() : 0);
        result *= prime;
        // calculates departure time
        result += (departureTime != null ? departureTime.hashCode() : 0);
        result *= prime;
        // calculates seats
        result += seats;
        result *= prime;
        // calculates fee
        result += fee;
        result *= prime;
        // calculates isDriving
        result += isDriving ? 1 : 0;
        result *= prime;
        // calculates score
        temp = Double.doubleToLongBits(score);
        result += (int) (temp ^ (temp >>> 32));
        // calculates comment list
        result *= prime;
        result += (commentList != null ? commentList.hashCode() : 0);
        result *= prime;
        // calculates post likes
        result += (mPostLikes != null ? mPostLikes.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        // getCommentList and getPostLikes load from the database when not cached, so building this
        // string can run queries.
        return "Post{" + "id=" + id +
                ", user=" + user + " *****" +
                ", route=" + route + " *****" +
                ", recurring=" + postRecurringInfo + " *****" +
                ", rideStatus='" + rideStatus + '\'' +
                ", privacyPolicy='" + privacyPolicy + '\'' +
                ", postType='" + postType + '\'' +
                ", phone='" + phone + '\'' +
                ", departureTime=" + departureTime +
                ", seats=" + seats +
                ", fee=" + fee +
                ", isDriving=" + isDriving +
                ", score=" + score +
                ", commentList=" + getCommentList() +
                ", mPostLikes=" + getPostLikes() +
                '}';
    }

    /**
     * Collection of posts with bulk status, privacy, save and delete operations that use the same
     * transactions as a single post.
     */
    public static class List extends InternalStatusModel.List<Post> implements Serializable {

        static final long serialVersionUID = -4727589585712237825L;

        /**
         * Turns each server post into a new SYNCED Post without reading the database.
         */
        public static List convert(BMPost.List bmPosts) {
            List posts = new List();
            for (BMPost bmPost : bmPosts)
                posts.add(Post.convert(bmPost));
            return posts;
        }

        public List() {
        }

        public List(java.util.List<Post> posts) {
            // A null source gives an empty list.
            if (posts != null) addAll(posts);
        }

        // returns Post.NULL when no post matches
        public Post getById(String id) {
            Post post = Post.NULL;
            for (Post p : this) {
                if (p.getId().equals(id)) {
                    post = p;
                    break;
                }
            }

            return post;
        }

        @Override
        public void setInternalStatus(Status status) {
            for (Post post : this)
                post.setStatus(status);
        }

        public void setPrivacyPolicy(PrivacyPolicy privacyPolicy) {
            for (Post post : this)
                post.setPrivacyPolicy(privacyPolicy);
        }

        /**
         * Saves every post and its child rows on the calling thread.
         */
        public void saveSync() {
            new SavePostTransaction<>(ProcessModelInfo.withModels(this)).onExecute();
        }

        public void save(ResultTransactionListener<java.util.List<Post>> listener) {
            TransactionManager.getInstance().addTransaction(new SavePostTransaction<>(ProcessModelInfo.withModels(this).result(listener)));
        }

        public void delete(ResultTransactionListener<java.util.List<Post>> listener) {
            TransactionManager.getInstance().addTransaction(new Post.DeletePostTransaction<>(ProcessModelInfo.withModels(this).result(listener)));
        }

        public void delete() {
            new Post.DeletePostTransaction<>(ProcessModelInfo.withModels(this)).onExecute();
        }
    }

    /**
     * Save transaction that rewrites a post's child tables from its in-memory lists, then saves
     * the post row.
     */
    protected static class SavePostTransaction<T extends Post> extends SaveModelTransaction<T> {
        public SavePostTransaction(ProcessModelInfo<T> queryModelsProcessModelInfo) {
            super(queryModelsProcessModelInfo);
        }

        @Override
        public void processModel(T post) {
            // Besides logging, this line loads the comment, like and booster lists and one
            // ride-request list, so they are in memory before their rows are deleted below; it
            // also looks up the master route.
            Timber.i("Saving %s %s, UMR %s, MR %s, %s, %d comments, %d likes, %d boosters, %d ride-request, status - %s",
                    post instanceof Match ? "MATCH" : "POST",
                    post.getId(),
                    post.getUserMasterRouteId(),
                    post.getMasterRoute() != null?post.getMasterRouteId(): "null",
                    post.getRideStatus(),
                    post.getCommentList().size(),
                    post.getPostLikes().size(),
                    post.getBoosterList().size(),
                    post.getRideRequests().size(),
                    post.getStatus().name());

            // Each child table is cleared for this post id and refilled from the list in memory,
            // so rows that are no longer in the list disappear.
            RideRequest.deleteByRiderOrDriverPostId(post.getId());
            for (RideRequest rideRequest : post.getDriverRideRequests())
                rideRequest.save();

            for (RideRequest rideRequest : post.getRiderRideRequests())
                rideRequest.save();

            Comment.deleteByPostId(post.getId());
            for (Comment comment : post.getCommentList())
                comment.save();

            PostLike.deleteByPostId(post.getId());
            for (PostLike like : post.getPostLikes())
                like.save();

            Booster.deleteByPostId(post.getId());
            for (Booster booster : post.getBoosterList())
                booster.save();

            // The post row is saved last, after its child rows.
            post.save();
        }
    }

    /**
     * Delete transaction that removes a post's child rows, then the post row, then its new exact
     * locations.
     */
    protected static class DeletePostTransaction<T extends Post> extends DeleteModelListTransaction<T> {
        public DeletePostTransaction(ProcessModelInfo<T> queryModelsProcessModelInfo) {
            super(queryModelsProcessModelInfo);
        }

        @Override
        public void processModel(T post) {
            Timber.i("Deleting %s - %s",
                    post instanceof Match ? "MATCH" : "POST",
                    post.getId());

            Post match = post;

            RideRequest.deleteByRiderOrDriverPostId(match.getId());
            Comment.deleteByPostId(match.getId());
            PostLike.deleteByPostId(match.getId());
            Booster.deleteByPostId(match.getId());

            // The post row is removed after its child rows.
            match.delete();

            // Only exact locations whose isNew returns true are deleted. A
            // SQLiteConstraintException there is ignored, so the post deletion still completes.
            if (post.getExactOrigin().isNew()) {
                Timber.d("delete exact origin");
                try {
                    ExactLocation.deleteById(post.getExactOrigin().id);
                } catch (SQLiteConstraintException e) {
                    //nothing
                }
            }

            if (post.getExactDestination().isNew()) {
                Timber.d("delete exact destination");
                try {
                    ExactLocation.deleteById(post.getExactDestination().id);
                } catch (SQLiteConstraintException e) {
                    //nothing
                }
            }
        }
    }

    /**
     * Stored by name in postType. GUESSED marks Post.NULL, ACTIVE is the default, and convert
     * forces RECURRING for recurring data.
     */
    public enum PostType {
        ACTIVE, RECURRING, GUESSED, LATEST
    }
}
