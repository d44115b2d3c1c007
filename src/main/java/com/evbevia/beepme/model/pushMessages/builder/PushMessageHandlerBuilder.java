/*
 * Turns an incoming push payload into exactly one handler object chosen by its notification type.
 * createHandlerFromMap logs the raw string map, wraps it in PushArguments and passes it to
 * createHandlerFromArguments. That method reads the type once and tests it against each handler
 * class's static matcher in a fixed order. The first match builds the handler, and any type that
 * no matcher accepts falls through to BroadcastPushHandler. The builder keeps no fields, so one
 * instance can serve any number of payloads, and every handler receives the same context and
 * arguments it was given.
 */
package com.evbevia.beepme.model.pushMessages.builder;

import android.content.Context;

import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.AngelMatchPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.BoostRequestPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.BroadcastPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.ContactAttemptPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.GrantCreditPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.JoinGroupPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.NewAppVersionPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.NewChatControlMessagePushHandler;
import com.evbevia.beepme.model.pushMessages.actives.NewChatMessagePushHandler;
import com.evbevia.beepme.model.pushMessages.actives.NewCommentPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.NewMatchPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.PartnerInRoutePushHandler;
import com.evbevia.beepme.model.pushMessages.actives.PartnersConfirmationPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.PartnersRequestPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.PartnersRideInvitationPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.PartnersRideRequestPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.PartnersRidesPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.PostInRoutePushHandler;
import com.evbevia.beepme.model.pushMessages.actives.PostLikePushHandler;
import com.evbevia.beepme.model.pushMessages.actives.PostYourRidePushHandler;
import com.evbevia.beepme.model.pushMessages.actives.RecurringRideUpdatedPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.RideInvitationPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.RideRequestPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.RidesForTomorrowPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.ShareYourRidePushHandler;
import com.evbevia.beepme.model.pushMessages.actives.SinglePostInRoutePushHandler;
import com.evbevia.beepme.model.pushMessages.actives.SocialRatingPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.UnsignedUserPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.designed.AddFriendsToCommunityPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.designed.ConnectToFacebookPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.designed.LikeFbCommunityPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.designed.MissingPhoneNumberPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.designed.RateYourFriendsPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.designed.SeeYourProfilePushHandler;
import com.evbevia.beepme.model.pushMessages.actives.designed.SignUpReferralPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.designed.UnverifiedUserPushHandler;
import com.evbevia.beepme.model.pushMessages.silents.GALoginPushHandler;

import java.util.Map;

import timber.log.Timber;

public class PushMessageHandlerBuilder {

    /**
     * Static factory that returns a new builder. Because the class holds no state, this is
     * interchangeable with calling the public constructor directly.
     */
    public static PushMessageHandlerBuilder create(){
        return new PushMessageHandlerBuilder();
    }

    public PushMessageHandlerBuilder(){
    }

    /**
     * Entry point for a raw key/value payload. The map is logged before it is wrapped, so the
     * payload is recorded even when building the handler later throws.
     */
    public AbstractPushHandler createHandlerFromMap(Context context, Map<String, String> arguments) {
        logArguments(arguments);
        // Both public entry points meet here, so a caller that already holds PushArguments gets
        // the same dispatch, only without the logging step.
        return createHandlerFromArguments(context, new AbstractPushHandler.PushArguments(arguments));
    }

    /**
     * Always returns a handler: every branch assigns a new instance and the final else assigns
     * BroadcastPushHandler. Checks run top to bottom and the first one that accepts the type wins.
     * A type accepted by two matchers therefore always goes to the earlier handler, and inserting
     * a new check above others can change which handler an existing type gets.
     */
    public AbstractPushHandler createHandlerFromArguments(Context context, AbstractPushHandler.PushArguments arguments) {
        AbstractPushHandler handler;
        // Read once and reused by every check. Each check is a static method on the handler class,
        // so the choice is made before any handler object is constructed.
        String notificationType = arguments.getNotificationType();

        //  check notification type
            if (RideRequestPushHandler.matchesPushType(notificationType)) {
                // Ride requests are tested first, so they take precedence over every later
                // matcher, including PartnersRideRequestPushHandler further down.
                handler = new RideRequestPushHandler(context, arguments);
            }
            else if (RideInvitationPushHandler.matchesPushType(notificationType)) {
                // Ride invitations are checked ahead of PartnersRideInvitationPushHandler. If both
                // accepted a type, this handler would receive it.
                handler = new RideInvitationPushHandler(context, arguments);
            }
            else  if (NewChatMessagePushHandler.isChatMessage(notificationType)){
                // Chat messages and chat control messages use separate static checks, and regular
                // chat messages are tested first.
                handler = new NewChatMessagePushHandler(context, arguments);
            }
            else if (NewChatControlMessagePushHandler.isChatControlMessage(notificationType)){
                handler = new NewChatControlMessagePushHandler(context, arguments);
            }
            else if(NewMatchPushHandler.isMatchMessage(notificationType)){
                handler = new NewMatchPushHandler(context, arguments);
            }
            else if (PartnerInRoutePushHandler.isPartnerInRouteMessage(notificationType)){
                handler = new PartnerInRoutePushHandler(context, arguments);
            }
            else if (PostInRoutePushHandler.matchesPushType(notificationType)){
                handler = new PostInRoutePushHandler(context, arguments);
            }
            else if (SinglePostInRoutePushHandler.matchesPushType(notificationType)){
                handler = new SinglePostInRoutePushHandler(context, arguments);
            }
            else if (RidesForTomorrowPushHandler.matchesPushType(notificationType)){
                handler = new RidesForTomorrowPushHandler(context, arguments);
            }
            else if (NewCommentPushHandler.isCommentMessage(notificationType)){
                handler = new NewCommentPushHandler(context, arguments);
            }
            else if (AngelMatchPushHandler.isAngelMatchType(notificationType)){
                handler = new AngelMatchPushHandler(context, arguments);
            }
            else if (RecurringRideUpdatedPushHandler.matchesPushType(notificationType)){
                handler = new RecurringRideUpdatedPushHandler(context, arguments);
            }
            else if (ShareYourRidePushHandler.matchesPushType(notificationType)){
                handler = new ShareYourRidePushHandler(context, arguments);
            }
            else if (SocialRatingPushHandler.matchesPushType(notificationType)){
                handler = new SocialRatingPushHandler(context, arguments);
            }
            else if (ContactAttemptPushHandler.isContactAttemptType(notificationType)){
                handler = new ContactAttemptPushHandler(context, arguments);
            }
            else if (NewAppVersionPushHandler.isVersionUpgradeType(notificationType)){
                handler = new NewAppVersionPushHandler(context, arguments);
            }
            else if (PartnersConfirmationPushHandler.isPartnerConfirmedMessage(notificationType)){
                // Partner confirmations and requests use message-specific predicates, while
                // PartnersRidesPushHandler uses the shared matchesPushType name. Each is still a
                // separate static method on its own class.
                handler = new PartnersConfirmationPushHandler(context, arguments);
            }
            else if (PartnersRequestPushHandler.isPartnerRequestMessage(notificationType)){
                handler = new PartnersRequestPushHandler(context, arguments);
            }
            else if (PartnersRidesPushHandler.matchesPushType(notificationType)){
                handler = new PartnersRidesPushHandler(context, arguments);
            }
            else if (PartnersRideInvitationPushHandler.isRideInvitationMessage(notificationType)){
                handler = new PartnersRideInvitationPushHandler(context, arguments);
            }
            else if (PartnersRideRequestPushHandler.isRideRequestMessage(notificationType)){
                handler = new PartnersRideRequestPushHandler(context, arguments);
            }
            else if (PostLikePushHandler.matchesPushType(notificationType)){
                handler = new PostLikePushHandler(context, arguments);
            }
            else if (PostYourRidePushHandler.matchesPushType(notificationType)){
                handler = new PostYourRidePushHandler(context, arguments);
            }
            else if (JoinGroupPushHandler.isJoinGroupType(notificationType)){
                handler = new JoinGroupPushHandler(context, arguments);
            }
            else if (UnsignedUserPushHandler.matchesPushType(notificationType)){
                handler = new UnsignedUserPushHandler(context, arguments);
            }
            else if (LikeFbCommunityPushHandler.handlesType(notificationType)){
                // From here the checks use handlesType on the handlers imported from the designed
                // subpackage. They are grouped after all other active handlers except the boost
                // and credit checks.
                handler = new LikeFbCommunityPushHandler(context, arguments);
            }
            else if (UnverifiedUserPushHandler.handlesType(notificationType)){
                handler = new UnverifiedUserPushHandler(context, arguments);
            }
            else if (SeeYourProfilePushHandler.handlesType(notificationType)){
                handler = new SeeYourProfilePushHandler(context, arguments);
            }

            else if (MissingPhoneNumberPushHandler.handlesType(notificationType)){
                handler = new MissingPhoneNumberPushHandler(context, arguments);
            }
            else if (RateYourFriendsPushHandler.handlesType(notificationType)){
                handler = new RateYourFriendsPushHandler(context, arguments);
            }
            else if (AddFriendsToCommunityPushHandler.handlesType(notificationType)){
                handler = new AddFriendsToCommunityPushHandler(context, arguments);
            }
            else if (AddFriendsToCommunityPushHandler.handlesType(notificationType)){
                handler = new AddFriendsToCommunityPushHandler(context, arguments);
            }
            else if (SignUpReferralPushHandler.handlesType(notificationType)){
                handler = new SignUpReferralPushHandler(context, arguments);
            }
            else if (ConnectToFacebookPushHandler.handlesType(notificationType)){
                handler = new ConnectToFacebookPushHandler(context, arguments);
            }


            else if (BoostRequestPushHandler.isBoostType(notificationType)){
                // Boost requests and credit grants come after the designed group. A designed
                // handler that also accepted one of these types would take it first.
                handler = new BoostRequestPushHandler(context, arguments);
            }

            else if (GrantCreditPushHandler.isGrantCreditType(notificationType)){
                handler = new GrantCreditPushHandler(context, arguments);
            }

            else if(GALoginPushHandler.isGALoginPush(notificationType)){
                // The only handler here imported from the silents package. It is tested last
                // before the fallback, so any active handler whose matcher accepts the same type
                // takes precedence.
                handler = new GALoginPushHandler(context, arguments);
            }
            else{
                // Fallback for every type no earlier check accepts, so an unrecognised type still
                // produces a handler rather than null or an exception from this method.
                handler = new BroadcastPushHandler(context, arguments);
            }
        return handler;
    }

    /**
     * Formats the whole map with PushArguments.describe and writes it at info level. It is called
     * only from createHandlerFromMap, so payloads passed in as PushArguments are never logged
     * here.
     */
    private void logArguments(Map<String, String> arguments) {
        String parsedString = AbstractPushHandler.PushArguments.describe(arguments);
        Timber.i(parsedString);
    }
}
