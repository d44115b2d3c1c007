/*
 * Declares one DBFlow database to the library: a fixed name, schema version 22, three constant
 * flags, 39 model classes and migrations keyed by six versions. All of the work happens in the
 * constructor. It first registers this instance in the given DatabaseHolder for each model class,
 * then puts a one-element migration list under each version in migrationMap. Finally, class by
 * class, it adds the class to models, maps a string key to it in modelTableNames and stores a new
 * adapter for it in modelAdapters. The overridden getters only return constants.
 */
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
 * Holds no fields of its own; every value it supplies lives in the collections inherited from
 * BaseDatabaseDefinition or in the constant returns below.
 */
public final class BeepMeDatabaseV1$Database extends BaseDatabaseDefinition {
    /**
     * This flag and the two below are hard-coded returns, and no constructor argument or field can
     * switch them per instance, so changing one means editing its return value.
     */
    @Override
    public final boolean isForeignKeysSupported() {
        return true;
    }

    @Override
    public final boolean backupEnabled() {
        return false;
    }

    @Override
    public final boolean areConsistencyChecksEnabled() {
        return false;
    }

    /**
     * Everything is registered eagerly here: by the time this constructor returns, all 39 adapters
     * and six Migration objects exist, whether or not their tables are ever used. The holder is
     * given this instance first, before the migration and model collections below are filled.
     */
    public BeepMeDatabaseV1$Database(DatabaseHolder holder) {
        // One call per model class, 39 in all, and the models section further down repeats the
        // same class order.
        holder.putDatabaseForTable(UserPartner.class, this);
        holder.putDatabaseForTable(ChatMessage.class, this);
        holder.putDatabaseForTable(Location.class, this);
        holder.putDatabaseForTable(PostLike.class, this);
        holder.putDatabaseForTable(Match.class, this);
        holder.putDatabaseForTable(ExactLocation.class, this);
        holder.putDatabaseForTable(CoinConversation.class, this);
        holder.putDatabaseForTable(UserRatingRequest.class, this);
        holder.putDatabaseForTable(ChatParticipant.class, this);
        holder.putDatabaseForTable(ActionDetail.class, this);
        holder.putDatabaseForTable(MasterRoute.class, this);
        holder.putDatabaseForTable(UserMasterRoute.class, this);
        holder.putDatabaseForTable(RideLocation.class, this);
        holder.putDatabaseForTable(Partner.class, this);
        holder.putDatabaseForTable(PushNotificationState.class, this);
        holder.putDatabaseForTable(UserNotification.class, this);
        holder.putDatabaseForTable(ChatConversation.class, this);
        holder.putDatabaseForTable(Post.class, this);
        holder.putDatabaseForTable(Booster.class, this);
        holder.putDatabaseForTable(ScoreAction.class, this);
        holder.putDatabaseForTable(User.class, this);
        holder.putDatabaseForTable(SuggestedPartner.class, this);
        holder.putDatabaseForTable(AppSetting.class, this);
        holder.putDatabaseForTable(ItemTranslation.class, this);
        holder.putDatabaseForTable(SocialNetwork.class, this);
        holder.putDatabaseForTable(PostRecurringInfo.class, this);
        holder.putDatabaseForTable(ScoreLevel.class, this);
        holder.putDatabaseForTable(UserLocation.class, this);
        holder.putDatabaseForTable(Comment.class, this);
        holder.putDatabaseForTable(PartnerRequest.class, this);
        holder.putDatabaseForTable(FacebookFriend.class, this);
        holder.putDatabaseForTable(PushMessage.class, this);
        holder.putDatabaseForTable(RideRequest.class, this);
        holder.putDatabaseForTable(FbFirstDegree.class, this);
        holder.putDatabaseForTable(Route.class, this);
        holder.putDatabaseForTable(ParentRoute.class, this);
        holder.putDatabaseForTable(MyHistoryLocation.class, this);
        holder.putDatabaseForTable(Boost.class, this);
        // RidePayment is both the last holder call and the last model entry, so the two sequences
        // stay aligned at their ends.
        holder.putDatabaseForTable(RidePayment.class, this);
        // Every version gets its own new list with one Migration in it. To run a second migration
        // at version 13, add it to migrations13; a second put under key 13 on a map would replace
        // this list and drop Migration13.
        List<Migration> migrations13 = new ArrayList<>();
        migrationMap.put(13, migrations13);
        // The list is put under its key before anything is added to it. The entry and this local
        // must stay the same list object, or the migration added here never reaches migrationMap.
        migrations13.add(new Migration13());
        // Each block repeats the same three steps with its own version number as the key, and in
        // every block the key matches the number in the Migration class name.
        List<Migration> migrations14 = new ArrayList<>();
        migrationMap.put(14, migrations14);
        migrations14.add(new Migration14());
        // The keys skip 15, 16, 18 and 20, so no migration list exists for those versions; the
        // keyed versions are 13, 14, 17, 19, 21 and 22.
        List<Migration> migrations17 = new ArrayList<>();
        migrationMap.put(17, migrations17);
        migrations17.add(new Migration17());
        // Migration19 is the only object in its list, so order inside the list does not matter
        // yet; entries added later keep insertion order, since the list is an ArrayList.
        List<Migration> migrations19 = new ArrayList<>();
        migrationMap.put(19, migrations19);
        migrations19.add(new Migration19());
        List<Migration> migrations21 = new ArrayList<>();
        migrationMap.put(21, migrations21);
        migrations21.add(new Migration21());
        // 22 equals the value returned by getDatabaseVersion, so no list is keyed above the
        // current version.
        List<Migration> migrations22 = new ArrayList<>();
        migrationMap.put(22, migrations22);
        migrations22.add(new Migration22());
        // Each model class gets three entries in one step: the class in models, its name string in
        // modelTableNames and a new adapter in modelAdapters. A new table needs all three here plus its holder line above, in
        // the same place in both lists.
        models.add(UserPartner.class);
        // The string is the lookup key and the class is the value, so a string reused for a second
        // class would leave only the later class under it.
        modelTableNames.put("user_partner", UserPartner.class);
        // Each adapter is built once per class, here, rather than on each lookup, and
        // modelAdapters is keyed by the same Class object that models holds.
        this.modelAdapters.put(UserPartner.class, new UserPartner$Adapter());
        models.add(ChatMessage.class);
        // chat_message, chat_participant and chat_conversation share one prefix, yet each maps to
        // its own class and adapter.
        modelTableNames.put("chat_message", ChatMessage.class);
        this.modelAdapters.put(ChatMessage.class, new ChatMessage$Adapter());
        models.add(Location.class);
        modelTableNames.put("location", Location.class);
        this.modelAdapters.put(Location.class, new Location$Adapter());
        models.add(PostLike.class);
        // Name strings need not follow class names: PostLike is stored under "likes" and
        // PostRecurringInfo under "recurring". Renaming a class leaves its key in modelTableNames unchanged, and
        // changing a string changes the key that class is found under.
        modelTableNames.put("likes", PostLike.class);
        this.modelAdapters.put(PostLike.class, new PostLike$Adapter());
        models.add(Match.class);
        modelTableNames.put("match", Match.class);
        this.modelAdapters.put(Match.class, new Match$Adapter());
        models.add(ExactLocation.class);
        modelTableNames.put("exact_location", ExactLocation.class);
        this.modelAdapters.put(ExactLocation.class, new ExactLocation$Adapter());
        models.add(CoinConversation.class);
        // Key forms vary: coins_conversations is plural while chat_conversation is singular, so a
        // key cannot be derived from the class name and must be copied from these lines.
        modelTableNames.put("coins_conversations", CoinConversation.class);
        this.modelAdapters.put(CoinConversation.class, new CoinConversation$Adapter());
        models.add(UserRatingRequest.class);
        modelTableNames.put("user_rating_request", UserRatingRequest.class);
        this.modelAdapters.put(UserRatingRequest.class, new UserRatingRequest$Adapter());
        models.add(ChatParticipant.class);
        modelTableNames.put("chat_participant", ChatParticipant.class);
        this.modelAdapters.put(ChatParticipant.class, new ChatParticipant$Adapter());
        models.add(ActionDetail.class);
        modelTableNames.put("action_detail", ActionDetail.class);
        this.modelAdapters.put(ActionDetail.class, new ActionDetail$Adapter());
        models.add(MasterRoute.class);
        // MasterRoute, UserMasterRoute, Route and ParentRoute are four distinct classes with four
        // distinct keys: master_routes, user_master_routes, route and parent_routes.
        modelTableNames.put("master_routes", MasterRoute.class);
        this.modelAdapters.put(MasterRoute.class, new MasterRoute$Adapter());
        models.add(UserMasterRoute.class);
        modelTableNames.put("user_master_routes", UserMasterRoute.class);
        this.modelAdapters.put(UserMasterRoute.class, new UserMasterRoute$Adapter());
        models.add(RideLocation.class);
        modelTableNames.put("ride_location", RideLocation.class);
        this.modelAdapters.put(RideLocation.class, new RideLocation$Adapter());
        models.add(Partner.class);
        modelTableNames.put("partner", Partner.class);
        this.modelAdapters.put(Partner.class, new Partner$Adapter());
        models.add(PushNotificationState.class);
        modelTableNames.put("push_notification_state", PushNotificationState.class);
        this.modelAdapters.put(PushNotificationState.class, new PushNotificationState$Adapter());
        models.add(UserNotification.class);
        // The _v1 suffix is part of the key though no class name has it, and the same holds for
        // fb_friends_v1 further down.
        modelTableNames.put("user_notifications_v1", UserNotification.class);
        this.modelAdapters.put(UserNotification.class, new UserNotification$Adapter());
        models.add(ChatConversation.class);
        modelTableNames.put("chat_conversation", ChatConversation.class);
        this.modelAdapters.put(ChatConversation.class, new ChatConversation$Adapter());
        models.add(Post.class);
        modelTableNames.put("post", Post.class);
        this.modelAdapters.put(Post.class, new Post$Adapter());
        models.add(Booster.class);
        // boosters here and boost below belong to two different classes, Booster and Boost, so the
        // two keys must not be swapped.
        modelTableNames.put("boosters", Booster.class);
        this.modelAdapters.put(Booster.class, new Booster$Adapter());
        models.add(ScoreAction.class);
        modelTableNames.put("score_actions", ScoreAction.class);
        this.modelAdapters.put(ScoreAction.class, new ScoreAction$Adapter());
        models.add(User.class);
        // User is the 21st of the 39 entries, the same place it holds among the holder calls; the
        // two sequences match position by position all the way through.
        modelTableNames.put("user", User.class);
        this.modelAdapters.put(User.class, new User$Adapter());
        models.add(SuggestedPartner.class);
        modelTableNames.put("suggested_partners", SuggestedPartner.class);
        this.modelAdapters.put(SuggestedPartner.class, new SuggestedPartner$Adapter());
        models.add(AppSetting.class);
        modelTableNames.put("app_setting", AppSetting.class);
        this.modelAdapters.put(AppSetting.class, new AppSetting$Adapter());
        models.add(ItemTranslation.class);
        modelTableNames.put("item_translations", ItemTranslation.class);
        this.modelAdapters.put(ItemTranslation.class, new ItemTranslation$Adapter());
        models.add(SocialNetwork.class);
        modelTableNames.put("social_networks", SocialNetwork.class);
        this.modelAdapters.put(SocialNetwork.class, new SocialNetwork$Adapter());
        models.add(PostRecurringInfo.class);
        modelTableNames.put("recurring", PostRecurringInfo.class);
        this.modelAdapters.put(PostRecurringInfo.class, new PostRecurringInfo$Adapter());
        models.add(ScoreLevel.class);
        modelTableNames.put("score_levels", ScoreLevel.class);
        this.modelAdapters.put(ScoreLevel.class, new ScoreLevel$Adapter());
        models.add(UserLocation.class);
        // Five classes have location keys (location, exact_location, ride_location, user_location
        // and my_history_location), and each is separate, so lookups must use the full string.
        modelTableNames.put("user_location", UserLocation.class);
        this.modelAdapters.put(UserLocation.class, new UserLocation$Adapter());
        models.add(Comment.class);
        modelTableNames.put("comment", Comment.class);
        this.modelAdapters.put(Comment.class, new Comment$Adapter());
        models.add(PartnerRequest.class);
        modelTableNames.put("partners_request", PartnerRequest.class);
        this.modelAdapters.put(PartnerRequest.class, new PartnerRequest$Adapter());
        models.add(FacebookFriend.class);
        modelTableNames.put("fb_friends_v1", FacebookFriend.class);
        this.modelAdapters.put(FacebookFriend.class, new FacebookFriend$Adapter());
        models.add(PushMessage.class);
        modelTableNames.put("push_message", PushMessage.class);
        this.modelAdapters.put(PushMessage.class, new PushMessage$Adapter());
        models.add(RideRequest.class);
        modelTableNames.put("ride_requests", RideRequest.class);
        this.modelAdapters.put(RideRequest.class, new RideRequest$Adapter());
        models.add(FbFirstDegree.class);
        // fb_first_degree and fb_friends_v1 key two separate classes, FbFirstDegree and
        // FacebookFriend.
        modelTableNames.put("fb_first_degree", FbFirstDegree.class);
        this.modelAdapters.put(FbFirstDegree.class, new FbFirstDegree$Adapter());
        models.add(Route.class);
        modelTableNames.put("route", Route.class);
        this.modelAdapters.put(Route.class, new Route$Adapter());
        models.add(ParentRoute.class);
        modelTableNames.put("parent_routes", ParentRoute.class);
        this.modelAdapters.put(ParentRoute.class, new ParentRoute$Adapter());
        models.add(MyHistoryLocation.class);
        modelTableNames.put("my_history_location", MyHistoryLocation.class);
        this.modelAdapters.put(MyHistoryLocation.class, new MyHistoryLocation$Adapter());
        models.add(Boost.class);
        modelTableNames.put("boost", Boost.class);
        this.modelAdapters.put(Boost.class, new Boost$Adapter());
        // This is the last of the 39 triples and the constructor ends after it, so the three model
        // collections are complete only once this entry has run.
        models.add(RidePayment.class);
        modelTableNames.put("ride_payemnt", RidePayment.class);
        this.modelAdapters.put(RidePayment.class, new RidePayment$Adapter());
    }

    @Override
    public final int getDatabaseVersion() {
        return 22;
    }

    @Override
    public final String getDatabaseName() {
        return "BeepMeDatabaseV1";
    }
}
