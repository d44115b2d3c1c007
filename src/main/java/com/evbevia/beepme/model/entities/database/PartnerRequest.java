/*
 * Holds one partner request between the app user and another user: its id, the friend, a request
 * type, a master route id, two location names and a sync status inherited from
 * InternalStatusModel. Factory methods and the send methods set the type and status, save the row
 * and then start the sync adapter. The static queries select rows by that status and request type.
 * convert builds rows from server BMPartnerRequest objects and always marks them SYNCED, while
 * toBMPartnerRequest builds the outgoing object from a row.
 */
package com.evbevia.beepme.model.entities.database;

import android.database.sqlite.SQLiteConstraintException;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.ResultTransactionListener;
import com.evbevia.beepme.data.entities.BMPartnerRequest;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.evbevia.beepme.model.syncAdapters.PartnerRequestSyncAdapter;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Update;

import java.util.ArrayList;

import timber.log.Timber;

public class PartnerRequest extends InternalStatusModel {

    public final static String TABLE_NAME = "partners_request";

    /**
     * Sentinels for fields not yet filled; hasValidRoute compares with INVALID_LOCATION, and
     * toBMPartnerRequest compares with INVALID_ID and with the literal "invalid_id" used for
     * masterRouteId.
     */
    private final static String INVALID_LOCATION = "invalid-location";
    private final static long INVALID_ID = -1L;

    long id = INVALID_ID;
    /**
     * Starts as User.NULL rather than null, so getFriendId and toString can call friend.getId() on
     * a request with no friend set.
     */
    User friend = User.NULL;

    String masterRouteId = "invalid_id";
    String locAName = INVALID_LOCATION;
    String locBName =  INVALID_LOCATION;

    /**
     * Stored as the enum name string; getRequestType parses it back on every call.
     */
    String requestType = RequestType.Invalid.name();

    public User getFriend() {
        return friend;
    }

    /**
     * True only when both location names differ from the sentinel, for example after convert has
     * copied both route addresses.
     */
    public boolean hasValidRoute(){
        return !locAName.equals(INVALID_LOCATION) && !locBName.equals(INVALID_LOCATION);
    }

    public String getLocation1(){
        return locAName;
    }

    public String getLocation2(){
        return locBName;
    }

    public void setConfirmType() {
        requestType = RequestType.Confirmed.name();
        // Confirm and revoke mark the row UPDATE, while setDeleteType marks it DELETE, and
        // getPartnerRequestsWithStatus selects outgoing rows by that status.
        setStatus(Status.UPDATE);
    }

    public void setRevokeType() {
        requestType = RequestType.Revoked.name();
        setStatus(Status.UPDATE);
    }

    public void setDeleteType() {
        this.requestType = RequestType.Deleted.name();
        setStatus(Status.DELETE);
    }

    public static void syncRequestsNow() {
        Timber.d("start syncing");
        // Logs first, then asks PartnerRequestSyncAdapter to start.
        PartnerRequestSyncAdapter.startSync();
    }

    public PartnerRequest() { }

    public String getFriendId(){
        return friend.getId();
    }

    public String getMasterRouteId() {
        return masterRouteId;
    }

    public static PartnerRequest newRequest(String friend) {
        return new PartnerRequest(friend);
    }

    public static PartnerRequest newRequest(SuggestedPartner friendBind){
        return new PartnerRequest(friendBind);
    }

    public static PartnerRequest newConfirm(UserPartner user) {
        return new PartnerRequest(user, RequestType.Confirmed);
    }

    public static PartnerRequest newRevoke(UserPartner user) {
        return new PartnerRequest(user, RequestType.Revoked);
    }

    private PartnerRequest(SuggestedPartner friendBind){
        this();
        this.id = Long.valueOf(friendBind.id);
        this.friend = User.newInstance(friendBind.getUserId());
        this.requestType = RequestType.Requested.name();
        this.masterRouteId = friendBind.masterRouteId;
        setStatus(Status.NEW);
    }

    /**
     * The single string becomes both the request id and the friend's user id, so "42" gives id 42
     * and User "42". Long.valueOf throws NumberFormatException for text that is not a number.
     */
    private PartnerRequest(String friend) {
        this();
        this.id = Long.valueOf(friend);
        this.friend = User.newInstance(friend);
        this.requestType = RequestType.Requested.name();
        setStatus(Status.NEW);
    }

    private PartnerRequest(UserPartner p, RequestType requestType) {
        this();
        this.friend = User.newInstance(p.getPartnerId());
        this.requestType = requestType.name();
        // Unlike the other constructors, the id comes from the partner link and the friend from
        // getPartnerId, so the two can differ.
        this.id = Long.parseLong(p.getId());
        setStatus(Status.UPDATE);
    }


    public static void sendRemovePartnerRequest(UserPartner userPartner) {
        // Built with the partner's user id, so the row id is that user id parsed as a long rather
        // than userPartner.getId().
        PartnerRequest p = PartnerRequest.newRequest(userPartner.getPartnerId());
        p.setDeleteType();
        // The type and status are set before saving so the stored row carries Deleted and DELETE;
        // sync starts only once the row is written.
        p.save();
        PartnerRequest.syncRequestsNow();
    }

    public static void sendConfirmRequest(PartnerRequest p){
        p.setConfirmType();
        p.save();
        PartnerRequest.syncRequestsNow();
    }

    public static void sendNotNowRequest(PartnerRequest p) {
        p.setRevokeType();
        p.save();
        PartnerRequest.syncRequestsNow();
    }

    public static void sendAddPartnerRequest(SuggestedPartner friend) {
        // When saving hits a constraint violation the error is logged and no sync is started,
        // because the sync call comes after the save.
        try {
            PartnerRequest.newRequest(friend).save();
            PartnerRequest.syncRequestsNow();
        } catch (SQLiteConstraintException e) {
            Timber.e(e, e.getMessage());
        }
    }

    public static void setStatusByRequestType(RequestType requestType, Status status) {
        // Changes status on every row with the given request type in a single statement.
        new Update<>(PartnerRequest.class).set(Condition.column("status").eq(status)).where(Condition.column("request_type").eq(requestType)).execute();
    }

    public static void deleteByStatus(Status status) {
        // Removes every row with the given status, whatever its request type.
        Delete.table(PartnerRequest.class, Condition.column("status").is(status));
    }

    static public class List extends ArrayList<PartnerRequest> {

        public List() {
            super();
        }

        public List(java.util.List<PartnerRequest> partnerRequests){
            super();
            // Copies the elements of the given list, such as a query result.
            this.addAll(partnerRequests);
        }

        public BMPartnerRequest.List toBMPartnerRequests() {
            BMPartnerRequest.List partners = new BMPartnerRequest.List();
            for (PartnerRequest partner : this)
                partners.add(partner.toBMPartnerRequest());
            return partners;
        }

        public static PartnerRequest.List convert(com.evbevia.beepme.data.entities.BMPartnerRequest.List partners){
            PartnerRequest.List partnerRequests = new PartnerRequest.List();
            for (com.evbevia.beepme.data.entities.BMPartnerRequest partner: partners)
                partnerRequests.add(PartnerRequest.convert(partner));
            return partnerRequests;
        }

        public void save(ResultTransactionListener<java.util.List<PartnerRequest>> listener) {
            // Queues the save on the TransactionManager and reports to the listener when done;
            // saveSync instead runs the same transaction on the calling thread.
            TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(ProcessModelInfo.withModels(this).result(listener)));
        }

        public void saveSync(){
            new SaveModelTransaction<>(ProcessModelInfo.withModels(this)).onExecute();
        }
    }

    public static PartnerRequest.List getPartnerRequests() {
        // Incoming requests: rows that are SYNCED and of type Received. getPartnerRequestsNumber
        // counts the same filter, so the two must change together.
        return new PartnerRequest.List(new Select().
                from(PartnerRequest.class).
                where(Condition.column("status").is(Status.SYNCED)).
                and(Condition.column("request_type").is(RequestType.Received)).queryList());
    }

    public static long getPartnerRequestsNumber(){
        return
            new Select().count().
                from(PartnerRequest.class).
                where(Condition.column("status").is(Status.SYNCED)).
                and(Condition.column("request_type").is(RequestType.Received)).count();
    }

    public static PartnerRequest.List getPartnerRequestsWithStatus(Status status) {
        // Outgoing requests in the given state: Invalid and Received rows are excluded.
        // deletePartnerRequestsWithStatus removes exactly this set.
        return new PartnerRequest.List(new Select().
                from(PartnerRequest.class).
                where(Condition.column("status").is(status)).
                and(Condition.column("request_type").isNot(RequestType.Invalid)).
                and(Condition.column("request_type").isNot(RequestType.Received)).queryList());
    }

    public static void deletePartnerRequestsWithStatus(Status status) {
        new Delete().
                from(PartnerRequest.class).
                where(Condition.column("status").is(status)).
                and(Condition.column("request_type").isNot(RequestType.Invalid)).
                and(Condition.column("request_type").isNot(RequestType.Received)).query();
    }

    public static PartnerRequest convert(BMPartnerRequest partnerRequest){
        return convert(new PartnerRequest(), partnerRequest);
    }
    
    /**
     * Merges server fields into an existing request; each null server field keeps the current
     * value. A master route takes precedence over a plain route, and route names are copied only
     * when the route has an id. An unknown server status becomes Invalid, and the sync status is
     * always set to SYNCED.
     */
    public static PartnerRequest convert(PartnerRequest partnerRequest, BMPartnerRequest bmPartnerRequest){

        if (bmPartnerRequest.id != null)
            partnerRequest.id = bmPartnerRequest.id;

        if (bmPartnerRequest.friend != null)
            partnerRequest.friend = User.convert(bmPartnerRequest.friend);

        if (bmPartnerRequest.masterRoute != null){
            if (bmPartnerRequest.masterRoute.id != null)
                partnerRequest.masterRouteId = bmPartnerRequest.masterRoute.id;
            if (bmPartnerRequest.masterRoute.parentLocation1 != null && bmPartnerRequest.masterRoute.parentLocation1.address != null)
                partnerRequest.locAName = bmPartnerRequest.masterRoute.parentLocation1.address;
            if (bmPartnerRequest.masterRoute.parentLocation2 != null && bmPartnerRequest.masterRoute.parentLocation2.address != null)
                partnerRequest.locBName = bmPartnerRequest.masterRoute.parentLocation2.address;
        } else if (bmPartnerRequest.route != null) {
            if(bmPartnerRequest.route.id != null) {
                if (bmPartnerRequest.route.getNameA() != null)
                    partnerRequest.locAName = bmPartnerRequest.route.nameA;
                if (bmPartnerRequest.route.nameB != null)
                    partnerRequest.locBName = bmPartnerRequest.route.nameB;
            }
        }

        if (bmPartnerRequest.status != null)
            partnerRequest.requestType = RequestType.fromString(bmPartnerRequest.status).name();

        partnerRequest.status = Status.SYNCED.name();

        return partnerRequest;
    }

    public BMPartnerRequest toBMPartnerRequest(){
        BMPartnerRequest partnerRequest = new BMPartnerRequest();

        // New requests are sent without an id: newRequest("42") holds id 42, but while its status
        // is NEW the id stays unset.
        if (getStatus() != Status.NEW && id != INVALID_ID)
            partnerRequest.id = id;

        if (friend != null)
            partnerRequest.friend = friend.toBMUser();

        // The current app user is always attached, so this depends on EvbeVia.appUser() being
        // available.
        partnerRequest.user = EvbeVia.appUser().getUser().toBMUser();

        // A master route is attached only when masterRouteId was changed from its default literal.
        if (!"invalid_id".equals(masterRouteId))
            partnerRequest.masterRoute = MasterRoute.newInstance(masterRouteId).toBMMasterRoute();

        // The request type travels in the server object's status field.
        partnerRequest.status = requestType;

        return partnerRequest;
    }

    public enum RequestType {
        Confirmed,
        Received,
        Requested,
        Revoked,
        Silent,
        Hidden,
        Deleted,
        Invalid;

        /**
         * Compares against each constant name ignoring case; null or an unmatched string gives
         * Invalid.
         */
        public static RequestType fromString(String partnerRequestType) {
            if (partnerRequestType != null) {
                for (RequestType b : RequestType.values()) {
                    if (partnerRequestType.equalsIgnoreCase(b.name())) {
                        return b;
                    }
                }
            }
            return RequestType.Invalid;
        }
    }

    public RequestType getRequestType() {
        return RequestType.fromString(requestType);
    }

    @Override
    public String toString() {
        return "PartnerRequest{" +
                "id=" + id +
                ", friendId='" + friend.getId() + '\'' +
                ", requestType='" + requestType + '\'' +
                '}';
    }
}
