package com.raizlabs.android.dbflow.config;

import com.evbevia.beepme.app.Migration13;
import com.evbevia.beepme.app.Migration14;
import com.evbevia.beepme.app.Migration17;
import com.evbevia.beepme.app.Migration19;
import com.evbevia.beepme.app.Migration21;
import com.evbevia.beepme.app.Migration22;
import com.evbevia.beepme.model.entities.AppSetting;
import com.evbevia.beepme.model.entities.AppSetting$Adapter;
import com.evbevia.beepme.model.entities.Boost;
import com.evbevia.beepme.model.entities.Boost$Adapter;
import com.evbevia.beepme.model.entities.FbFirstDegree;
import com.evbevia.beepme.model.entities.FbFirstDegree$Adapter;
import com.evbevia.beepme.model.entities.database.ActionDetail;
import com.evbevia.beepme.model.entities.database.ActionDetail$Adapter;
import com.evbevia.beepme.model.entities.database.Booster;
import com.evbevia.beepme.model.entities.database.Booster$Adapter;
import com.evbevia.beepme.model.entities.database.ChatConversation;
import com.evbevia.beepme.model.entities.database.ChatConversation$Adapter;
import com.evbevia.beepme.model.entities.database.ChatMessage;
import com.evbevia.beepme.model.entities.database.ChatMessage$Adapter;
import com.evbevia.beepme.model.entities.database.ChatParticipant;
import com.evbevia.beepme.model.entities.database.ChatParticipant$Adapter;
import com.evbevia.beepme.model.entities.database.CoinConversation;
import com.evbevia.beepme.model.entities.database.CoinConversation$Adapter;
import com.evbevia.beepme.model.entities.database.Comment;
import com.evbevia.beepme.model.entities.database.Comment$Adapter;
import com.evbevia.beepme.model.entities.database.ExactLocation;
import com.evbevia.beepme.model.entities.database.ExactLocation$Adapter;
import com.evbevia.beepme.model.entities.database.FacebookFriend;
import com.evbevia.beepme.model.entities.database.FacebookFriend$Adapter;
import com.evbevia.beepme.model.entities.database.ItemTranslation;
import com.evbevia.beepme.model.entities.database.ItemTranslation$Adapter;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.model.entities.database.Location$Adapter;
import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.model.entities.database.MasterRoute$Adapter;
import com.evbevia.beepme.model.entities.database.Match;
import com.evbevia.beepme.model.entities.database.Match$Adapter;
import com.evbevia.beepme.model.entities.database.MyHistoryLocation;
import com.evbevia.beepme.model.entities.database.MyHistoryLocation$Adapter;
import com.evbevia.beepme.model.entities.database.ParentRoute;
import com.evbevia.beepme.model.entities.database.ParentRoute$Adapter;
import com.evbevia.beepme.model.entities.database.Partner;
import com.evbevia.beepme.model.entities.database.Partner$Adapter;
import com.evbevia.beepme.model.entities.database.PartnerRequest;
import com.evbevia.beepme.model.entities.database.PartnerRequest$Adapter;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.Post$Adapter;
import com.evbevia.beepme.model.entities.database.PostLike;
import com.evbevia.beepme.model.entities.database.PostLike$Adapter;
import com.evbevia.beepme.model.entities.database.PostRecurringInfo;
import com.evbevia.beepme.model.entities.database.PostRecurringInfo$Adapter;
import com.evbevia.beepme.model.entities.database.PushMessage;
import com.evbevia.beepme.model.entities.database.PushMessage$Adapter;
import com.evbevia.beepme.model.entities.database.PushNotificationState;
import com.evbevia.beepme.model.entities.database.PushNotificationState$Adapter;
import com.evbevia.beepme.model.entities.database.RideLocation;
import com.evbevia.beepme.model.entities.database.RideLocation$Adapter;
import com.evbevia.beepme.model.entities.database.RidePayment;
import com.evbevia.beepme.model.entities.database.RidePayment$Adapter;
import com.evbevia.beepme.model.entities.database.RideRequest;
import com.evbevia.beepme.model.entities.database.RideRequest$Adapter;
import com.evbevia.beepme.model.entities.database.Route;
import com.evbevia.beepme.model.entities.database.Route$Adapter;
import com.evbevia.beepme.model.entities.database.ScoreAction;
import com.evbevia.beepme.model.entities.database.ScoreAction$Adapter;
import com.evbevia.beepme.model.entities.database.ScoreLevel;
import com.evbevia.beepme.model.entities.database.ScoreLevel$Adapter;
import com.evbevia.beepme.model.entities.database.SocialNetwork;
import com.evbevia.beepme.model.entities.database.SocialNetwork$Adapter;
import com.evbevia.beepme.model.entities.database.SuggestedPartner;
import com.evbevia.beepme.model.entities.database.SuggestedPartner$Adapter;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.entities.database.User$Adapter;
import com.evbevia.beepme.model.entities.database.UserLocation;
import com.evbevia.beepme.model.entities.database.UserLocation$Adapter;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.model.entities.database.UserMasterRoute$Adapter;
import com.evbevia.beepme.model.entities.database.UserNotification;
import com.evbevia.beepme.model.entities.database.UserNotification$Adapter;
import com.evbevia.beepme.model.entities.database.UserPartner;
import com.evbevia.beepme.model.entities.database.UserPartner$Adapter;
import com.evbevia.beepme.model.entities.database.UserRatingRequest;
import com.evbevia.beepme.model.entities.database.UserRatingRequest$Adapter;
import com.raizlabs.android.dbflow.sql.migration.Migration;

import java.util.ArrayList;
import java.util.List;

/**
 * One constructor registers every model class with the holder, fills the per-class entries and
 * lists the migrations by version number. The overridden methods below return only fixed values.
 */
public final class BeepMeDatabaseV1$Database extends BaseDatabaseDefinition {
    @Override
    public final boolean k() {
        return true;
    }

    @Override
    public final boolean l() {
        return false;
    }

    @Override
    public final boolean j() {
        return false;
    }

    /**
     * The 39 holder registrations and the 39 groups of entries below list the classes in the same
     * order. Keeping that order makes a class missing from one list easy to spot by position.
     */
    public BeepMeDatabaseV1$Database(DatabaseHolder holder) {
        holder.a(UserPartner.class, this);
        holder.a(ChatMessage.class, this);
        holder.a(Location.class, this);
        holder.a(PostLike.class, this);
        holder.a(Match.class, this);
        holder.a(ExactLocation.class, this);
        holder.a(CoinConversation.class, this);
        holder.a(UserRatingRequest.class, this);
        holder.a(ChatParticipant.class, this);
        holder.a(ActionDetail.class, this);
        holder.a(MasterRoute.class, this);
        holder.a(UserMasterRoute.class, this);
        holder.a(RideLocation.class, this);
        holder.a(Partner.class, this);
        holder.a(PushNotificationState.class, this);
        holder.a(UserNotification.class, this);
        holder.a(ChatConversation.class, this);
        holder.a(Post.class, this);
        holder.a(Booster.class, this);
        holder.a(ScoreAction.class, this);
        holder.a(User.class, this);
        holder.a(SuggestedPartner.class, this);
        holder.a(AppSetting.class, this);
        holder.a(ItemTranslation.class, this);
        holder.a(SocialNetwork.class, this);
        holder.a(PostRecurringInfo.class, this);
        holder.a(ScoreLevel.class, this);
        holder.a(UserLocation.class, this);
        holder.a(Comment.class, this);
        holder.a(PartnerRequest.class, this);
        holder.a(FacebookFriend.class, this);
        holder.a(PushMessage.class, this);
        holder.a(RideRequest.class, this);
        holder.a(FbFirstDegree.class, this);
        holder.a(Route.class, this);
        holder.a(ParentRoute.class, this);
        holder.a(MyHistoryLocation.class, this);
        holder.a(Boost.class, this);
        holder.a(RidePayment.class, this);
        // Only versions 13, 14, 17, 19, 21 and 22 have entries; 15, 16, 18 and 20 get none. Each
        // listed version gets its own list holding exactly one migration.
        List<Migration> migrations13 = new ArrayList<>();
        a.put(13, migrations13);
        // The list is put under its key before anything is added to it. The entry and this local
        // must stay the same list object, or the migration added here never reaches a.
        migrations13.add(new Migration13());
        List<Migration> migrations14 = new ArrayList<>();
        a.put(14, migrations14);
        migrations14.add(new Migration14());
        List<Migration> migrations17 = new ArrayList<>();
        a.put(17, migrations17);
        migrations17.add(new Migration17());
        List<Migration> migrations19 = new ArrayList<>();
        a.put(19, migrations19);
        migrations19.add(new Migration19());
        List<Migration> migrations21 = new ArrayList<>();
        a.put(21, migrations21);
        migrations21.add(new Migration21());
        List<Migration> migrations22 = new ArrayList<>();
        a.put(22, migrations22);
        migrations22.add(new Migration22());
        // Each model class gets three entries in one step: the class in b, its name string in d
        // and a new adapter in c. A new table needs all three here plus its holder line above, in
        // the same place in both lists.
        b.add(UserPartner.class);
        d.put("user_partner", UserPartner.class);
        this.c.put(UserPartner.class, new UserPartner$Adapter());
        b.add(ChatMessage.class);
        d.put("chat_message", ChatMessage.class);
        this.c.put(ChatMessage.class, new ChatMessage$Adapter());
        b.add(Location.class);
        d.put("location", Location.class);
        this.c.put(Location.class, new Location$Adapter());
        b.add(PostLike.class);
        // Name strings need not follow class names: PostLike is stored under "likes" and
        // PostRecurringInfo under "recurring". Renaming a class leaves its key in d unchanged, and
        // changing a string changes the key that class is found under.
        d.put("likes", PostLike.class);
        this.c.put(PostLike.class, new PostLike$Adapter());
        b.add(Match.class);
        d.put("match", Match.class);
        this.c.put(Match.class, new Match$Adapter());
        b.add(ExactLocation.class);
        d.put("exact_location", ExactLocation.class);
        this.c.put(ExactLocation.class, new ExactLocation$Adapter());
        b.add(CoinConversation.class);
        d.put("coins_conversations", CoinConversation.class);
        this.c.put(CoinConversation.class, new CoinConversation$Adapter());
        b.add(UserRatingRequest.class);
        d.put("user_rating_request", UserRatingRequest.class);
        this.c.put(UserRatingRequest.class, new UserRatingRequest$Adapter());
        b.add(ChatParticipant.class);
        d.put("chat_participant", ChatParticipant.class);
        this.c.put(ChatParticipant.class, new ChatParticipant$Adapter());
        b.add(ActionDetail.class);
        d.put("action_detail", ActionDetail.class);
        this.c.put(ActionDetail.class, new ActionDetail$Adapter());
        b.add(MasterRoute.class);
        d.put("master_routes", MasterRoute.class);
        this.c.put(MasterRoute.class, new MasterRoute$Adapter());
        b.add(UserMasterRoute.class);
        d.put("user_master_routes", UserMasterRoute.class);
        this.c.put(UserMasterRoute.class, new UserMasterRoute$Adapter());
        b.add(RideLocation.class);
        d.put("ride_location", RideLocation.class);
        this.c.put(RideLocation.class, new RideLocation$Adapter());
        b.add(Partner.class);
        d.put("partner", Partner.class);
        this.c.put(Partner.class, new Partner$Adapter());
        b.add(PushNotificationState.class);
        d.put("push_notification_state", PushNotificationState.class);
        this.c.put(PushNotificationState.class, new PushNotificationState$Adapter());
        b.add(UserNotification.class);
        d.put("user_notifications_v1", UserNotification.class);
        this.c.put(UserNotification.class, new UserNotification$Adapter());
        b.add(ChatConversation.class);
        d.put("chat_conversation", ChatConversation.class);
        this.c.put(ChatConversation.class, new ChatConversation$Adapter());
        b.add(Post.class);
        d.put("post", Post.class);
        this.c.put(Post.class, new Post$Adapter());
        b.add(Booster.class);
        d.put("boosters", Booster.class);
        this.c.put(Booster.class, new Booster$Adapter());
        b.add(ScoreAction.class);
        d.put("score_actions", ScoreAction.class);
        this.c.put(ScoreAction.class, new ScoreAction$Adapter());
        b.add(User.class);
        d.put("user", User.class);
        this.c.put(User.class, new User$Adapter());
        b.add(SuggestedPartner.class);
        d.put("suggested_partners", SuggestedPartner.class);
        this.c.put(SuggestedPartner.class, new SuggestedPartner$Adapter());
        b.add(AppSetting.class);
        d.put("app_setting", AppSetting.class);
        this.c.put(AppSetting.class, new AppSetting$Adapter());
        b.add(ItemTranslation.class);
        d.put("item_translations", ItemTranslation.class);
        this.c.put(ItemTranslation.class, new ItemTranslation$Adapter());
        b.add(SocialNetwork.class);
        d.put("social_networks", SocialNetwork.class);
        this.c.put(SocialNetwork.class, new SocialNetwork$Adapter());
        b.add(PostRecurringInfo.class);
        d.put("recurring", PostRecurringInfo.class);
        this.c.put(PostRecurringInfo.class, new PostRecurringInfo$Adapter());
        b.add(ScoreLevel.class);
        d.put("score_levels", ScoreLevel.class);
        this.c.put(ScoreLevel.class, new ScoreLevel$Adapter());
        b.add(UserLocation.class);
        d.put("user_location", UserLocation.class);
        this.c.put(UserLocation.class, new UserLocation$Adapter());
        b.add(Comment.class);
        d.put("comment", Comment.class);
        this.c.put(Comment.class, new Comment$Adapter());
        b.add(PartnerRequest.class);
        d.put("partners_request", PartnerRequest.class);
        this.c.put(PartnerRequest.class, new PartnerRequest$Adapter());
        b.add(FacebookFriend.class);
        d.put("fb_friends_v1", FacebookFriend.class);
        this.c.put(FacebookFriend.class, new FacebookFriend$Adapter());
        b.add(PushMessage.class);
        d.put("push_message", PushMessage.class);
        this.c.put(PushMessage.class, new PushMessage$Adapter());
        b.add(RideRequest.class);
        d.put("ride_requests", RideRequest.class);
        this.c.put(RideRequest.class, new RideRequest$Adapter());
        b.add(FbFirstDegree.class);
        d.put("fb_first_degree", FbFirstDegree.class);
        this.c.put(FbFirstDegree.class, new FbFirstDegree$Adapter());
        b.add(Route.class);
        d.put("route", Route.class);
        this.c.put(Route.class, new Route$Adapter());
        b.add(ParentRoute.class);
        d.put("parent_routes", ParentRoute.class);
        this.c.put(ParentRoute.class, new ParentRoute$Adapter());
        b.add(MyHistoryLocation.class);
        d.put("my_history_location", MyHistoryLocation.class);
        this.c.put(MyHistoryLocation.class, new MyHistoryLocation$Adapter());
        b.add(Boost.class);
        d.put("boost", Boost.class);
        this.c.put(Boost.class, new Boost$Adapter());
        b.add(RidePayment.class);
        d.put("ride_payemnt", RidePayment.class);
        this.c.put(RidePayment.class, new RidePayment$Adapter());
    }

    /**
     * 22 equals the highest migration key registered above. Keep the two in step when adding a
     * migration under a new version.
     */
    @Override
    public final int i() {
        return 22;
    }

    @Override
    public final String g() {
        return "BeepMeDatabaseV1";
    }
}
