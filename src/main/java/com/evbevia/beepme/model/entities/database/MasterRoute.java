/*
 * Represents a stored route between two parent routes, with fields that the adapter persists to
 * master_routes and that are filled from the BMMasterRoute data entity. Missing values are held as
 * sentinel constants rather than null. The has… methods compare against those sentinels and should
 * be checked before the matching getters that unbox. Static helpers run selects by id, by parent
 * route ids or for all rows with a real id. The nested List converts and saves many routes at
 * once.
 */
package com.evbevia.beepme.model.entities.database;

import android.content.Context;
import android.content.res.Resources;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.data.entities.BMMasterRoute;
import com.evbevia.beepme.data.entities.BMUserPreview;
import com.evbevia.beepme.model.entities.base.Model;
import com.evbevia.beepme.util.AppUtil;
import com.evbevia.beepme.util.StringUtil;
import com.raizlabs.android.dbflow.runtime.transaction.TransactionListener;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("FieldCanBeLocal")
public class MasterRoute extends Model implements Serializable {

    public static final String TABLE_NAME = "master_routes";
    /**
     * This is the default id, and the selects below skip rows that carry it as well as rows whose
     * id is null.
     */
    public static final String INVALID_ID = "invalid_id";
    private static final String NO_USER_PREVIEW = "no_user_preview";
    private static final String INVALID_TEXT_ID = "invalid-text-id";
    public static final String TAG = MasterRoute.class.getSimpleName();
    /**
     * These Integer constants are not compile-time constants, so NULL is built after them.
     */
    private static final Integer NO_ACTIVE_POST_NUMBER = -1;
    private static final Integer NO_ROUTE_PRICE = -1;
    private static final Integer NO_ROUTE_USERS = -1;
    private static final Integer INVALID_DISTANCE = -1;
    public static final MasterRoute NULL = new MasterRoute();
    /**
     * These String constants are compile-time constants, so their values are already in place when
     * NULL is built above them.
     */
    private static final String INVALID_IMAGE_USER_URL = "invalid-image-user-url";
    private static final String INVALID_ROUTE_DESCRIPTION = "invalid-route-description";
    /**
     * roundPrice rounds prices to multiples of this step.
     */
    private static final int PRICE_ROUND_JUMPS = 5;


    /**
     * The fields are package-private so the adapter in this package can read and write them
     * directly. Each one starts at its sentinel.
     */
    String id = INVALID_ID;

    /**
     * Defaults to the shared ParentRoute.NULL rather than null, so the origin and destination
     * getters can call into it without a null check.
     */
    ParentRoute parentRoute1 = ParentRoute.NULL;

    ParentRoute parentRoute2 = ParentRoute.NULL;

    String routeUsersPreview = NO_USER_PREVIEW;

    Integer routeActivePostsNumber = NO_ACTIVE_POST_NUMBER;

    Integer routePrice = NO_ROUTE_PRICE;

    Integer routeUsersNumber = NO_ROUTE_USERS;

    String textId = INVALID_TEXT_ID;

    Integer distance = INVALID_DISTANCE;

    String imageUsersUrl = INVALID_IMAGE_USER_URL;

    String routeDescription = INVALID_ROUTE_DESCRIPTION;

    private Post.List activePosts;

    /**
     * Only the id is set, and every other field keeps its sentinel.
     */
    public static MasterRoute newInstance(String id) {
        MasterRoute m = new MasterRoute();
        m.id = id;
        return m;
    }

    /**
     * Copies each non-null field of the source into the given route and leaves the other fields as
     * they were, so passing an existing route merges new data into it. Prices go through
     * roundPrice, and the image URL is taken from the "users_4x4" map entry when that entry
     * exists.
     */
    public static MasterRoute convert(MasterRoute mutableRoute, BMMasterRoute bmMasterRoute) {

        mutableRoute.id = bmMasterRoute.id != null ? bmMasterRoute.id : INVALID_ID;
        // When the parent list is present, positions 0 and 1 are read as the first and second
        // parent. A null entry keeps the current parent.
        if (bmMasterRoute.parentRoutes != null) {
            if (bmMasterRoute.parentRoutes.get(0) != null){
                mutableRoute.parentRoute1 = ParentRoute.convert(bmMasterRoute.parentRoutes.get(0));
            }
            if (bmMasterRoute.parentRoutes.get(1) != null){
                mutableRoute.parentRoute2 = ParentRoute.convert(bmMasterRoute.parentRoutes.get(1));
            }
        }


        // An empty preview list keeps the NO_USER_PREVIEW sentinel, which is what
        // hasUserPreviewList tests for.
        if (bmMasterRoute.usersPreview != null && !bmMasterRoute.usersPreview.isEmpty()){
            mutableRoute.routeUsersPreview = bmMasterRoute.getUsersPreviewAsString();
        }
        if (bmMasterRoute.activePostsNumber != null){
            mutableRoute.routeActivePostsNumber = bmMasterRoute.activePostsNumber;
        }
        if (bmMasterRoute.routePrice != null){
            mutableRoute.routePrice = roundPrice(bmMasterRoute.routePrice);
        }
        if (bmMasterRoute.routeDescription != null){
            mutableRoute.routeDescription = bmMasterRoute.routeDescription;
        }
        if (bmMasterRoute.registeredUsers != null){
            mutableRoute.routeUsersNumber = bmMasterRoute.registeredUsers;
        }
        if (bmMasterRoute.textId != null){
            mutableRoute.textId = bmMasterRoute.textId;
        }
        if (bmMasterRoute.roadDistance != null){
            mutableRoute.distance = bmMasterRoute.roadDistance;
        }
        if (bmMasterRoute.images != null && bmMasterRoute.images.containsKey("users_4x4")){
            mutableRoute.imageUsersUrl = bmMasterRoute.images.get("users_4x4");
        }

        return mutableRoute;
    }

    public static MasterRoute convert(BMMasterRoute bmMasterRoute){
        MasterRoute masterRoute = new MasterRoute();
        return convert(masterRoute, bmMasterRoute);
    }

    /**
     * Runs the same query as getFirstRoute and only tests whether it found a row.
     */
    public static boolean hasMasterRoutes(){
        return new Select().from(MasterRoute.class).where(Condition.column(MasterRoute$Table.ID).isNot((Object) null),
                Condition.column(MasterRoute$Table.ID).isNot((Object) INVALID_ID)).orderBy(false, MasterRoute$Table.ID).querySingle() != null;
    }

    /**
     * Excludes rows whose id is null or INVALID_ID and takes a single row from the id ordering,
     * with the ascending flag set to false. Returns null when no row matches.
     */
    public static MasterRoute getFirstRoute(){
        return new Select().from(MasterRoute.class).where(Condition.column(MasterRoute$Table.ID).isNot((Object) null),
                Condition.column(MasterRoute$Table.ID).isNot((Object) INVALID_ID)).orderBy(false, MasterRoute$Table.ID).querySingle();
    }

    /**
     * Uses the same filter without ordering, runs it asynchronously and hands the whole list to
     * the listener instead of returning it.
     */
    public static void getNavigationMasterRoutes(TransactionListener<java.util.List<MasterRoute>> transactionListener) {
        new Select()
                .from(MasterRoute.class)
                .where(Condition.column(MasterRoute$Table.ID).isNot((Object) null),
                        Condition.column(MasterRoute$Table.ID)
                                .isNot((Object) INVALID_ID))
                .async()
                .queryList(transactionListener);
    }

    public BMUserPreview.List getUserPreviewList() {
        // Parses the stored preview string as JSON with the shared Gson instance.
        // hasUserPreviewList tells whether the field still holds the default sentinel.
        return AppUtil.gson.fromJson(routeUsersPreview, BMUserPreview.List.class);
    }

    public String getUserPreview() {
        return routeUsersPreview;
    }

    public void setUsersPreview(String usersPreview) {
        this.routeUsersPreview = usersPreview;
    }

    public String getId() {
        return id;
    }

    /**
     * Matches the pair in either order. Asking for (A, B) finds a route stored as parent1 = A with
     * parent2 = B, or as parent1 = B with parent2 = A. Only one row is returned.
     */
    public static MasterRoute getByParentRoutes(String idParentRoute1, String idParentRoute2) {
        return new Select().from(MasterRoute.class)
                .where(
                        Condition.CombinedCondition.begin(Condition.CombinedCondition.begin(Condition.column(MasterRoute$Table.PARENTROUTE1_PARENT_ROUTE_1).is((Object) idParentRoute1))
                                .and(Condition.column(MasterRoute$Table.PARENTROUTE2_PARENT_ROUTE_2).eq((Object) idParentRoute2)))
                                .or(Condition.CombinedCondition.begin(Condition.column(MasterRoute$Table.PARENTROUTE1_PARENT_ROUTE_1)
                                        .is((Object) idParentRoute2))
                                        .and(Condition.column(MasterRoute$Table.PARENTROUTE2_PARENT_ROUTE_2).eq((Object) idParentRoute1)))
                )
                .querySingle();
    }

    public static MasterRoute getById(String idMasterRoute) {
        return new Select().from(MasterRoute.class)
                .where(
                        Condition.column(MasterRoute$Table.ID).is((Object) idMasterRoute))
                .querySingle();
    }

    /**
     * Finds a route that has the given parent in either slot. When several routes match, only one
     * row comes back.
     */
    public static MasterRoute getByParentId(String parentId){
        return new Select().from(MasterRoute.class)
                .where(Condition.column(MasterRoute$Table.PARENTROUTE1_PARENT_ROUTE_1).is((Object) parentId))
                .or(Condition.column(MasterRoute$Table.PARENTROUTE2_PARENT_ROUTE_2).is((Object) parentId))
                .querySingle();
    }

    /**
     * Rounds to the nearest whole number, then to a multiple of 5, and a remainder of 3 or 4
     * rounds up. For example, 12.4 becomes 12, and 12 / 5 = 2 with remainder 2, giving 10.
     * Likewise, 12.6 becomes 13, with remainder 3, giving 3 × 5 = 15.
     */
    private static int roundPrice(Float actualPrice){

        int actualPriceInt = Math.round(actualPrice);

        int jumpDivide = actualPriceInt / PRICE_ROUND_JUMPS;
        int remainder = actualPriceInt % PRICE_ROUND_JUMPS;
        jumpDivide = remainder > 2? jumpDivide+1 : jumpDivide;
        int finalRoundPrice = PRICE_ROUND_JUMPS * jumpDivide;
        return finalRoundPrice;
    }

    /**
     * All origin and destination data come from parentRoute1, and parentRoute2 is not consulted by
     * any of these getters.
     */
    public String getOriginName() {
        return parentRoute1.getOriginAddress();
    }

    public Double getOriginLat() {
        return parentRoute1.getOriginLat();
    }

    public Double getOriginLng() {
        return parentRoute1.getOriginLng();
    }

    public String getDestinationName() {
        return parentRoute1.getDestinationAddress();
    }

    public Double getDestinationLat() {
        return parentRoute1.getDestinationLat();
    }

    public Double getDestinationLng() {
        return parentRoute1.getDestinationLng();
    }

    /**
     * Also treats a null price, which loadFromCursor sets for a NULL column, as absent.
     * getRoutePrice unboxes the field, so call it only after this returns true.
     */
    public boolean hasRoutePrice(){
        return routePrice != null && !NO_ROUTE_PRICE.equals(routePrice);
    }

    public int getRoutePrice() {
        return routePrice;
    }

    /**
     * As with the other has… methods, a value equal to the -1 sentinel means no value was
     * supplied.
     */
    public boolean hasRouteDistance(){
        return !distance.equals(INVALID_DISTANCE);
    }

    public int getRouteDistance() {
        return distance;
    }

    public boolean hasPostsOnRouteNumber() {
        return !routeActivePostsNumber.equals(NO_ACTIVE_POST_NUMBER);
    }

    public int getPostsOnRouteNumber() {
        return routeActivePostsNumber;
    }

    public boolean hasMembersOnRoute() {
        return !routeUsersNumber.equals(NO_ROUTE_USERS);
    }

    public int getMembersOnRoute() {
        return routeUsersNumber;
    }

    public ParentRoute getParentRoute1() {
        return parentRoute1;
    }

    public ParentRoute getParentRoute2() {
        return parentRoute2;
    }

    public boolean hasUserPreviewList(){
        return !NO_USER_PREVIEW.equals(routeUsersPreview);
    }

    /**
     * Prefers the text id for sharing and falls back to the database id while textId still holds
     * its sentinel.
     */
    public String getShareId(){
        if(textId.equals(INVALID_TEXT_ID)){
            return id;
        }else{
            return textId;
        }
    }

    public String getImageUsersUrl() {
        return imageUsersUrl;
    }

    /**
     * convert turns a null source list into an empty list rather than failing.
     */
    public static class List extends Model.List<MasterRoute> implements Serializable {

        public List() {
        }

        public List(java.util.List<MasterRoute> masterRoutes) {
            addAll(masterRoutes);
        }

        public static MasterRoute.List convert(BMMasterRoute.List bmMasterRoutes) {
            MasterRoute.List postList = new MasterRoute.List();
            if (bmMasterRoutes != null) {
                for (BMMasterRoute bmMasterRoute : bmMasterRoutes) {
                    postList.add(MasterRoute.convert(bmMasterRoute));
                }
            }
            return postList;
        }

        /**
         * Calls onExecute directly, so all routes, and through the adapter their parent routes,
         * are saved on the calling thread.
         */
        public void save() {
            new SaveModelTransaction<>(ProcessModelInfo.withModels(this)).onExecute();
        }
    }

    public boolean hasRouteDescription() {
        return !routeDescription.equals(INVALID_ROUTE_DESCRIPTION);
    }

    public String getRouteDescription() {
        return routeDescription;
    }

    /**
     * The result carries only the id, and no other field is copied into it.
     */
    public BMMasterRoute toBMMasterRoute() {

        return new BMMasterRoute(this.id);

    }

    public ParentRoute getParentRouteById(String idParentRoute){
        // Checks parentRoute1 before parentRoute2, so if both have the id the first one wins. No
        // match returns ParentRoute.NULL.
        return parentRoute1.getId().equals(idParentRoute)?  parentRoute1: parentRoute2.getId().equals(idParentRoute)? parentRoute2 : ParentRoute.NULL;
    }

    /**
     * Builds one line from up to two parts. The first is the formatted price, added only when
     * withPrice is true and a price is set. The second is the member count with its label. With
     * both parts the result is price, then separatingString, then members. With one part there is
     * no separator, and with none the result is the empty string.
     */
    public String getMasterRouteDetails(Context context, String separatingString, boolean withPrice){
        Resources res = context.getResources();
        java.util.List<String> routeDetails = new ArrayList<>();
        if (withPrice && this.hasRoutePrice()){
            routeDetails.add(AppLocale.getCurrencyString(this.getRoutePrice()));
        }
        if (this.hasMembersOnRoute()){
            routeDetails.add(StringUtil.formatNumber(this.getMembersOnRoute()) + " " + res.getString(R.string.master_route_detail_members));
        }

        String routeDetailsAsString = "";
        if (routeDetails.size() == 1){
            routeDetailsAsString += routeDetails.get(0);
        } else if (routeDetails.isEmpty()){
            routeDetailsAsString += "";
        } else {
            routeDetailsAsString += routeDetails.get(0);
            for (int i=1; i<routeDetails.size(); i++){
                routeDetailsAsString +=  separatingString + routeDetails.get(i);
            }
        }
        return routeDetailsAsString;
    }
}
