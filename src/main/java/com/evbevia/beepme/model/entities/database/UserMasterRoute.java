/*
 * Represents a user's membership in a master route as a row of user_master_routes. Each row holds
 * a notification level, an exact origin and destination, a route status, unseen-ride counters and
 * partner details. Instances are built from the network entity BMUserMasterRoute by convert, which
 * also keeps the received posts in postList, and toBMUserMasterRoute turns them back into one.
 * Unset values are held as sentinel strings or placeholder objects rather than null, and both
 * conversions translate between those and null. Static helpers and the nested List run DBFlow
 * queries, updates and save or delete transactions. Saving a route also marks its stored posts
 * pending, merges in the received posts, and then deletes the posts still pending.
 */
package com.evbevia.beepme.model.entities.database;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evbevia.beepme.data.ResultTransactionListener;
import com.evbevia.beepme.data.entities.BMUserMasterRoute;
import com.evbevia.beepme.data.entities.RideStatus;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.DeleteModelListTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Update;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import timber.log.Timber;

/**
 * Persisted through the generated UserMasterRoute$Adapter; the fields below are package-private so
 * that adapter can read and write them directly.
 */
public class UserMasterRoute extends InternalStatusModel implements Serializable{
	private static final String TAG = UserMasterRoute.class.getSimpleName();

	public static final String TABLE_NAME = "user_master_routes";
	private static final String INVALID_IMAGE_URL = "invalid-partners-image-url";

	public static final String INVALID_ID = "invalid_id";
	public static final String INACTIVE_ROUTE_STATUS = "INACTIVE";
	public static final String INVALID_ROUTE_STATUS = "invalid_route_id";

    /**
     * A single shared instance, so any change made to its fields is seen wherever NULL is used.
     */
    public static final UserMasterRoute NULL = new UserMasterRoute();


    /**
     * Sentinel for a missing id; convert stores it when the server sends none, and
     * toBMUserMasterRoute turns it back into null.
     */
    String id = INVALID_ID;

    /**
     * Held as an enum name; INVALID marks a level that was never set or could not be parsed.
     */
    String notificationLevel = NotificationLevel.INVALID.name();

    /**
     * Placeholders rather than null; hasMasterRoute, hasExactsLocations and toBMUserMasterRoute
     * detect an unset reference by comparing with them.
     */
    MasterRoute masterRoute = MasterRoute.NULL;

    ExactLocation exactOrigin = ExactLocation.NULL;

    ExactLocation exactDestination = ExactLocation.NULL;

    /**
     * Set in convert from the size of the received active posts, not counted from the stored
     * posts.
     */
    int activePostsCount = 0;

    /**
     * Only INACTIVE_ROUTE_STATUS makes isActive false; the invalid sentinel still counts as
     * active.
     */
    String routeStatus = INVALID_ROUTE_STATUS;
	
	/**
	 * The reset methods subtract a component counter from this total when they zero that
	 * component.
	 */
	int unseenCounterTotal = 0;
	
	int unseenCounterPartners = 0;
	
	int unseenCounterParentRoute1 = 0;
	
	int unseenCounterParentRoute2 = 0;

    int partnersCount = 0;

    /**
     * Sentinel for no image; hasPartnersImage is false only for this exact value.
     */
    String partnersImageURL = INVALID_IMAGE_URL;

    /**
     * Posts received through convert. The adapter has no column for it, so a model read from the
     * database carries null here. Only SaveUserMasterTransaction consumes it.
     */
    Post.List postList;



	public UserMasterRoute() {
		super();
        // status comes from the base class; a newly built route counts as synced until something
        // changes it.
        status = Status.SYNCED.name();
	}

	public BMUserMasterRoute toBMUserMasterRoute(){
		BMUserMasterRoute bmUserMasterRoute = new BMUserMasterRoute();
		// Only id, notification level, exact origin, exact destination and route status are
		// copied, and each sentinel or placeholder becomes null. getEnum ignores case, so a stored
		// level such as "partners" is passed on as written, while an unknown one becomes null.
		bmUserMasterRoute.id = id.equals(INVALID_ID) ? null : id;
		bmUserMasterRoute.notificationLevel = NotificationLevel.getEnum(notificationLevel) == NotificationLevel.INVALID ? null : notificationLevel;
		bmUserMasterRoute.exactOrigin = getExactOrigin().equals(ExactLocation.NULL) ? null : exactOrigin.toBMUserExactLocation();
		bmUserMasterRoute.exactDestination = getExactDestination().equals(ExactLocation.NULL) ? null : exactDestination.toBMUserExactLocation();
		bmUserMasterRoute.status = routeStatus.equals(INVALID_ROUTE_STATUS) ? null : routeStatus;
		return bmUserMasterRoute;
	}

    /**
     * Builds through convert(bm) and then passes masterRouteId to setMasterRouteId.
     */
    public static UserMasterRoute convert(@NonNull String masterRouteId, @NonNull BMUserMasterRoute bmUserMasterRoute) {
		UserMasterRoute userMasterRoute = convert(bmUserMasterRoute);
		userMasterRoute.setMasterRouteId(masterRouteId);
		return userMasterRoute;
	}

    public static UserMasterRoute convert(@NonNull BMUserMasterRoute bmUserMasterRoute) {
		UserMasterRoute userMasterRoute = new UserMasterRoute();
		return convert(userMasterRoute, bmUserMasterRoute);
	}

    /**
     * Fills the given instance in place and returns it. id, master route, exact locations and
     * route status are always overwritten, falling back to sentinels. Notification level,
     * counters, partner fields, active post count and postList change only when the server sends
     * them, so a reused instance keeps its old values for those.
     */
    public static UserMasterRoute convert(UserMasterRoute userMasterRoute, BMUserMasterRoute bmUserMasterRoute) {
		userMasterRoute.id = bmUserMasterRoute.id != null ? bmUserMasterRoute.id : INVALID_ID;
        userMasterRoute.masterRoute = bmUserMasterRoute.masterRoute != null ? MasterRoute.convert(bmUserMasterRoute.masterRoute) : MasterRoute.NULL;
		userMasterRoute.exactOrigin = bmUserMasterRoute.exactOrigin != null ? ExactLocation.convert(bmUserMasterRoute.exactOrigin) : ExactLocation.NULL;
		userMasterRoute.exactDestination = bmUserMasterRoute.exactDestination != null ? ExactLocation.convert(bmUserMasterRoute.exactDestination) : ExactLocation.NULL;
		if (bmUserMasterRoute.notificationLevel != null) {
			// Normalises the level through getEnum: "matches" is stored as MATCHES, and
			// unrecognised text as INVALID.
			userMasterRoute.notificationLevel = NotificationLevel.getEnum(bmUserMasterRoute.notificationLevel).name();
		}
        userMasterRoute.routeStatus = bmUserMasterRoute.status != null ? bmUserMasterRoute.status : INVALID_ROUTE_STATUS;
		//	User master route info
		if (bmUserMasterRoute.userMasterRouteInfo != null) {
            // Each counter arrives as an Integer that may be null; null becomes 0 instead of
            // failing on unboxing.
            userMasterRoute.unseenCounterTotal = bmUserMasterRoute.userMasterRouteInfo.totalUnseenCounter != null ? bmUserMasterRoute.userMasterRouteInfo.totalUnseenCounter : 0;
            userMasterRoute.unseenCounterPartners = bmUserMasterRoute.userMasterRouteInfo.partnersUnseenCounter != null ? bmUserMasterRoute.userMasterRouteInfo.partnersUnseenCounter : 0;
            userMasterRoute.unseenCounterParentRoute1 = bmUserMasterRoute.userMasterRouteInfo.parentRoute1UnseenCounter != null ? bmUserMasterRoute.userMasterRouteInfo.parentRoute1UnseenCounter : 0;
            userMasterRoute.unseenCounterParentRoute2 = bmUserMasterRoute.userMasterRouteInfo.parentRoute2UnseenCounter != null ? bmUserMasterRoute.userMasterRouteInfo.parentRoute2UnseenCounter : 0;
		}
        if (bmUserMasterRoute.partnersCount != null) {
            userMasterRoute.partnersCount = bmUserMasterRoute.partnersCount;
        }
        if (bmUserMasterRoute.partnersImageURL != null) {
            userMasterRoute.partnersImageURL = bmUserMasterRoute.partnersImageURL;
        }

		if (bmUserMasterRoute.activePosts != null) {
            userMasterRoute.activePostsCount = bmUserMasterRoute.activePosts.size();
            userMasterRoute.postList = Post.List.convert(bmUserMasterRoute.activePosts);
        }

        // Conversion always ends with the SYNCED status, overwriting whatever the reused instance
        // held.
        userMasterRoute.status = Status.SYNCED.name();
		return userMasterRoute;
	}

	public boolean isNotificationOn(){
		// True for every level except OFF, including INVALID, since getEnum maps unknown text to
		// INVALID.
		return NotificationLevel.OFF != NotificationLevel.getEnum(notificationLevel);
	}

	public static UserMasterRoute getById(String id){
		// querySingle yields null when no row has this id, and hasActiveUserMasterRoute treats
		// that as not active.
		return new Select().from(UserMasterRoute.class)
				.where(new SQLCondition[]{Condition.column("id").eq((Object) id)})
				.querySingle();
	}

	public static boolean hasActiveUserMasterRoute(String id){
		UserMasterRoute userMasterRoute = getById(id);
		return userMasterRoute == null ? false : userMasterRoute.isActive();
	}

	public static UserMasterRoute getByMasterRouteId(String masterRouteId) {
		// master_route holds the id of the referenced MasterRoute, as the adapter writes it, so
		// this finds a route by its master route's id.
		return new Select().from(UserMasterRoute.class)
				.where(new SQLCondition[]{Condition.column("master_route").is((Object) masterRouteId)})
				.querySingle();
	}

    public static List getAllActiveUserMasterRoutes() {
        // Keeps rows whose status is not DELETE and whose route_status is not INACTIVE, wrapped in
        // the nested List.
        return new List(new Select().from(UserMasterRoute.class)
                .where(new SQLCondition[]{Condition.column("status").isNot(Status.DELETE)})
                .and(Condition.column("route_status").isNot((Object) UserMasterRoute.INACTIVE_ROUTE_STATUS))
                .queryList());
    }

	public String getNotificationLevel(){
		return notificationLevel;
	}

	public NotificationLevel getNotificationLevelEnum(){
		return NotificationLevel.getEnum(notificationLevel);
	}

	public void setNotificationLevel(NotificationLevel notificationLevel){
		this.notificationLevel = notificationLevel.name();
	}

	public String getId() {
		return id;
	}

	public void setMasterRouteId(String masterRouteId) {
	}

	public void leaveRoute() {
        routeStatus = INACTIVE_ROUTE_STATUS;
	}

	public boolean isActive() {
        return !INACTIVE_ROUTE_STATUS.equals(routeStatus);
	}

	public enum NotificationLevel {
		ALL,
		PARTNERS,
		MATCHES,
		HIGHLIGHTS,
		OFF,
		INVALID,
		NotificationLevel;

		public static NotificationLevel getEnum(String text) {
			// Matches names without regard to case; null or unknown text falls through the loop
			// and returns INVALID.
			for (NotificationLevel level : values()) {
				if (level.name().equalsIgnoreCase(text)) {
					return level;
				}
			}

			return INVALID;
		}
	}

	public int getTotalUnseenCounter() {
		return unseenCounterTotal;
	}
	
	public int getPartnersUnseenCounter() {
		return unseenCounterPartners;
	}

    /**
     * Returns the parent route 1 counter if its id matches routeId, otherwise the parent route 2 counter.
     */
    public int getUnseenCounter(String routeId){
        int unseenCounter;
        // Any routeId that is not parent route 1's id, including null, returns parent route 2's
        // counter. equals is called on parent route 1's id, so that id must not be null.
        if (masterRoute.getParentRoute1().getId().equals(routeId)) {
            unseenCounter = getParentRoute1UnseenCounter();
        } else {
            unseenCounter = getParentRoute2UnseenCounter();
        }

        return unseenCounter;
    }

	public int getParentRoute1UnseenCounter() {
		return unseenCounterParentRoute1;
	}
	
	public int getParentRoute2UnseenCounter() {
		return unseenCounterParentRoute2;
	}

    public MasterRoute getMasterRoute() {
        return masterRoute;
    }
	/**
	 * Writes the database first, then mirrors the change in memory, and returns the counter as it
	 * was. Both writes use the in-memory values: for example, total 7 and partners 3 give a stored
	 * total of 4, partners 0, and a return value of 3. The update is keyed on id only.
	 */
	public int resetPartnersUnseenRidesCounter() {
		int counter = unseenCounterPartners;
        Timber.d("Update umr %s partner count to 0 and total to %d", id, unseenCounterTotal - unseenCounterPartners);
		new Update<>(UserMasterRoute.class)
				.set(
						Condition.column("unseen_counter_total").eq(Integer.valueOf(unseenCounterTotal - unseenCounterPartners)),
						Condition.column("unseen_counter_partners").eq(Integer.valueOf(0)))
				.where(Condition.column("id").eq((Object) id))
				.execute();

		unseenCounterTotal -= unseenCounterPartners;
		unseenCounterPartners = 0;
		return counter;
	}
	
	/**
	 * Same steps as resetPartnersUnseenRidesCounter, applied to the parent route 1 counter.
	 */
	public int resetParentRoute1UnseenRidesCounter() {
		int counter = unseenCounterParentRoute1;
        Timber.d("Update umr %s PR-1 count to 0 and total to %d", id, unseenCounterTotal - unseenCounterParentRoute1);
		new Update<>(UserMasterRoute.class)
				.set(
						Condition.column("unseen_counter_total").eq(Integer.valueOf(unseenCounterTotal - unseenCounterParentRoute1)),
						Condition.column("unseen_counter_parent_route_1").eq(Integer.valueOf(0)))
				.where(Condition.column("id").eq((Object) id))
				.execute();

		unseenCounterTotal -= unseenCounterParentRoute1;
		unseenCounterParentRoute1 = 0;
		return counter;
	}
	
	public int resetParentRoute2UnseenRidesCounter() {
		int counter = unseenCounterParentRoute2;
        Timber.d("Update umr %s PR-2 count to 0 and total to %d", id, unseenCounterTotal - unseenCounterParentRoute2);
		new Update<>(UserMasterRoute.class)
				.set(
						Condition.column("unseen_counter_total").eq(Integer.valueOf(unseenCounterTotal - unseenCounterParentRoute2)),
						Condition.column("unseen_counter_parent_route_2").eq(Integer.valueOf(0)))
				.where(Condition.column("id").eq((Object) id))
				.execute();

		unseenCounterTotal -= unseenCounterParentRoute2;
		unseenCounterParentRoute2 = 0;
		return counter;
	}

	public Route getRoute(boolean isParentRoute1) {
		return isParentRoute1 ? masterRoute.getParentRoute1().getRoute()
				: masterRoute.getParentRoute2().getRoute();
	}

    public String getPartnersImageURL() {
        return partnersImageURL;
    }

    public boolean hasPartnersImage() {
        return !partnersImageURL.equals(INVALID_IMAGE_URL);
    }

    public int getPartnersCount() {
        return partnersCount;
    }

    public static void deleteByStatus(final Status status, final OnDeleteFinishedListener onDeleteFinished) {
        // An empty result calls the listener at once on the calling thread; otherwise the delete
        // is queued and the listener runs when the transaction reports its batch. onDeleteFinished
        // must not be null on either path.
        UserMasterRoute.List userMasterRoutes = getUserMasterRoutesWithStatus(status);
        if (userMasterRoutes.isEmpty()) {
            Timber.i("0 UMRs with status %s have been deleted", status.name());
            onDeleteFinished.onDeleteFinished();
        } else {
            userMasterRoutes.delete(new ResultTransactionListener<java.util.List<UserMasterRoute>>() {
                @Override
                public void onResultReceived(java.util.List<UserMasterRoute> batch) {
                    Timber.i("%d UMRs with status %s have been deleted", batch.size(), status.name());
                    onDeleteFinished.onDeleteFinished();
                }
            });
        }
    }

    public Date getLatestPostedTime() {
        // orderBy false sorts posted_time in descending order, so querySingle returns the most
        // recently posted active post, or null when the route has none.
        Post post = new Select().from(Post.class)
                .where(Condition.column("user_master_route_id").is((Object) id),
                        Condition.column("ride_status").isNot((Object) RideStatus.OLD.name()),  //only not inactive posts
                        Condition.column("privacy_policy").isNot((Object) Post.PrivacyPolicy.DELETED.name()),   //no deleted posts

                        Condition.column("status").isNot((Object) Status.DELETE.name()),   //no posts marked for deletion
                        Condition.column("status").isNot((Object) Status.PENDING.name()))  //nor pending posts

                .orderBy(false, "posted_time")
                .querySingle();
        return post == null ? null : post.getPostedTime();
    }

    public boolean hasMasterRoute() {
        // Null and the placeholder both count as no master route.
        return masterRoute != null && !MasterRoute.NULL.equals(masterRoute);
    }

    //region Exact Locations
    public void setMasterRoute(MasterRoute masterRoute) {
        this.masterRoute = masterRoute;
    }

    public ExactLocation getExactOrigin() {
        // Falls back to the placeholder so callers can compare without a null check.
        return exactOrigin != null ? exactOrigin : ExactLocation.NULL;
    }

    public ExactLocation getExactDestination() {
        return exactDestination != null ? exactDestination : ExactLocation.NULL;
    }

    public boolean hasExactsLocations() {
        return !getExactOrigin().equals(ExactLocation.NULL) && !getExactDestination().equals(ExactLocation.NULL);
    }
    //endregion

    public int getActivePostsCount() {
        return activePostsCount;
    }

	public Post.List getPostList() {
		// Returns every post linked by user_master_route_id, with no status or ride filter, unlike
		// getActivePosts.
		return new Post.List(new Select().from(Post.class)
				.where(new SQLCondition[]{Condition.column("user_master_route_id").is((Object) id)})
				.queryList());
	}

    public Post.List getActivePosts() {
        return new Post.List(new Select().from(Post.class)
                .where(Condition.column("user_master_route_id").is((Object) id),
                        Condition.column("ride_status").isNot((Object) RideStatus.OLD.name()),  //only not inactive posts
                        Condition.column("privacy_policy").isNot((Object) Post.PrivacyPolicy.DELETED.name()),   //no deleted posts
                        Condition.column("status").isNot((Object) Status.DELETE.name()),   //no posts marked for deletion
                        Condition.column("status").isNot((Object) Status.PENDING.name()))  //nor pending posts
                .queryList());
    }

    public Post.List getActivePostsSortedByDepartureTime() {
        // Same filter as getActivePosts, ordered by departure_time ascending.
        return new Post.List(new Select().from(Post.class)
                .where(Condition.column("user_master_route_id").is((Object) id),
                        Condition.column("ride_status").isNot((Object) RideStatus.OLD.name()),  //only not inactive posts
                        Condition.column("privacy_policy").isNot((Object) Post.PrivacyPolicy.DELETED.name()),   //no deleted posts
                        Condition.column("status").isNot((Object) Status.DELETE.name()),   //no posts marked for deletion
                        Condition.column("status").isNot((Object) Status.PENDING.name()))  //nor pending posts
                .orderBy(true, "departure_time")
                .queryList());
    }

    public void deleteActivePostsLocally() {
        // Marks matching posts DELETED in privacy_policy instead of removing rows, so the
        // active-post queries above stop returning them; posts whose ride status is OLD are left
        // as they are.
        new Update<>(Post.class)
                .set(Condition.column("privacy_policy").eq((Object) Post.PrivacyPolicy.DELETED.name()))
                .where(Condition.column("user_master_route_id").is((Object) id),
                        Condition.column("ride_status").isNot((Object) RideStatus.OLD.name()),  //only not inactive posts
                        Condition.column("privacy_policy").isNot((Object) Post.PrivacyPolicy.DELETED.name()))
                .execute();
    }

    /**
     * Merges the received posts with their stored copies. A post whose id already has a row
     * updates that row through updatePost, and the stored object is saved. A post with an unknown
     * id is saved as received. Everything is saved in one synchronous call, and nothing happens
     * when postList is null or empty.
     */
    private void updateUserMasterRoutePosts() {
        final Post.List posts = new Post.List();
        if (postList != null) {
            for (Post post : postList) {
                final Post dbPost = Post.selectById(String.valueOf(post.getId()));
                if (dbPost == null) {
                    posts.add(post);
                } else {
                    dbPost.updatePost(post);
                    posts.add(dbPost);
                }
            }
        }
        if (!posts.isEmpty()) {
            posts.saveSync();
        }
    }


	/**
	 * List of routes with synchronous and queued save and delete transactions, plus a sort by
	 * latest post.
	 */
	public static class List extends InternalStatusModel.List<UserMasterRoute> implements Serializable{

		/**
		 * Converts each network entry with UserMasterRoute.convert(bm), so every result starts
		 * from a fresh instance.
		 */
		public static List convert(BMUserMasterRoute.List bmUserMasterRoutes){
			List userMasterRoutes = new List();
			for (BMUserMasterRoute bmUserMasterRoute : bmUserMasterRoutes){
				userMasterRoutes.add(UserMasterRoute.convert(bmUserMasterRoute));
			}
			return userMasterRoutes;
		}

		public List() {
		}

		public List(java.util.List<UserMasterRoute> list){
			// A null source gives an empty list.
			if (list != null) {
				addAll(list);
			}
		}

        public void saveSync() {
            // Runs the save transaction directly on the calling thread through onExecute, so it
            // blocks until every route and its posts are written.
            new SaveUserMasterTransaction<>(ProcessModelInfo.withModels(this)).onExecute();
        }

		public void save(@Nullable final ResultTransactionListener<java.util.List<UserMasterRoute>> listener) {
			// Queues the same transaction on the TransactionManager and returns at once; the
			// listener, if any, is attached as the transaction's result listener.
			TransactionManager.getInstance().addTransaction(new SaveUserMasterTransaction(ProcessModelInfo.withModels(this).result(listener)));
		}

		public void delete(@Nullable final ResultTransactionListener<java.util.List<UserMasterRoute>> listener) {
			TransactionManager.getInstance().addTransaction(new DeleteUserMasterRouteTransaction(ProcessModelInfo.withModels(this).result(listener)));
		}

        public void sortList() {
            // Orders routes by latest active post time, newest first. Routes with a post come
            // before routes without one, and two routes without posts go by numeric id, larger
            // first. For example, latest times of 10:00 and 09:00 put the 10:00 route first. Each
            // comparison runs two database queries, and ids must parse as longs, since
            // Long.parseLong throws for a value such as the invalid-id sentinel.
            Collections.sort(this, new Comparator<UserMasterRoute>() {
                @Override
                public int compare(UserMasterRoute lhs, UserMasterRoute rhs) {
                    final Date lhsDate = lhs.getLatestPostedTime();
                    final Date rhsDate = rhs.getLatestPostedTime();
                    int result;
                    if (lhsDate == null && rhsDate == null) {
                        if (Long.parseLong(lhs.getId()) < Long.parseLong(rhs.getId())) {
                            result = 1;
                        } else if (Long.parseLong(lhs.getId()) > Long.parseLong(rhs.getId())) {
                            result = -1;
                        } else {
                            result = 0;
                        }
                    } else if (lhsDate != null && rhsDate != null) {
                        if (lhsDate.before(rhsDate)) {
                            result = 1;
                        } else if (lhsDate.after(rhsDate)) {
                            result = -1;
                        } else {
                            result = 0;
                        }
                    } else if (lhsDate != null) {
                        result = -1;
                    } else {
                        result = 1;
                    }
                    return result;
                }
            });
        }
    }

    public static UserMasterRoute.List getUserMasterRoutesWithStatus(Status status) {
        // Restricts the result to rows with a non-null id and the given status name.
        return new UserMasterRoute.List(new Select().from(UserMasterRoute.class)
                .where(new SQLCondition[]{Condition.column("id").isNotNull()})
                .and(Condition.column("status").is((Object) status.name()))
                .queryList());
    }

    public static void updateUserMasterRouteStatus(Status status) {
        // Sets the status of every row that has an id, in one update.
        new Update<>(UserMasterRoute.class)
                .set(Condition.column("status").eq((Object) status.name()))
                .where(Condition.column("id").isNotNull())
                .execute();
    }

    protected static class SaveUserMasterTransaction<T extends UserMasterRoute> extends SaveModelTransaction<T> {

        public SaveUserMasterTransaction(ProcessModelInfo<T> processModelInfo) {
            super(processModelInfo);
        }

        @Override
        public void processModel(UserMasterRoute model) {
            // The route row is written before its posts are handled; each received post is then
            // stamped with this route's id so the merge saves it under this route.
            model.save();
            if (model.postList != null) {
                for (Post post : model.postList) {
                    post.setUserMasterRouteId(model.id);
                }
            }
            Timber.i("Saving USER MASTER ROUTE-%s, master route - %s, %s posts, status - %s", model.id, model.masterRoute.getId(), model.postList != null ? model.postList.size() : 0, model.routeStatus);
            //mark related posts as PENDING
            Post.updatePostsStatusByUserMasterRoute(Status.PENDING, model.id);
            //save the received posts, merged with the stored ones
            model.updateUserMasterRoutePosts();
            //delete all posts with PENDING status to have only new posts
            Post.deletePostsByStatusAndUserMasterRoute(Status.PENDING, model.id);
        }

    }

    protected static class DeleteUserMasterRouteTransaction<T extends UserMasterRoute> extends DeleteModelListTransaction<T> {

        public DeleteUserMasterRouteTransaction(ProcessModelInfo<T> processModelInfo) {
            super(processModelInfo);
        }

        @Override
        public void processModel(UserMasterRoute model) {
            // Deletes every post linked to the route, not only active ones, before deleting the
            // route row itself.
            final Post.List posts = model.getPostList();
            Timber.d("delete umr %s with %d active posts", model.getId(), posts.size());
            if (!posts.isEmpty()) {
                posts.delete();
            }
            model.delete();
        }
    }

    public interface OnDeleteFinishedListener {
        void onDeleteFinished();
    }
}
