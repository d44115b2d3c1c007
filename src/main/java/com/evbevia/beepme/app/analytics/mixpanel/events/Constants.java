/*
 * Holds fixed event-name strings, so that code elsewhere can refer to a name instead of repeating
 * its literal. The class has no methods and no instance state, so nothing here runs or changes at
 * runtime. Each value is the exact text used, compared character by character and case by case, so
 * 'Contact' and 'contact' are two different names. Some values repeat: two constants hold 'Add
 * partner' and two hold 'New post success'. Related events often share a text prefix, but spacing,
 * hyphens and case vary, so a prefix filter has to be checked against the literals.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

/**
 * Every field is a String constant set from a literal, so javac copies its value into each class
 * that uses it. After changing a value, recompile every class that refers to it, or that class
 * keeps the old text. Fields declared without public are package-private and can only be used
 * inside com.evbevia.beepme.app.analytics.mixpanel.events.
 */
public class Constants {

    /**
     * The four new-ride values share the prefix 'new ride - ', so a prefix filter on that text
     * collects them together.
     */
    public static final String NEW_RIDE_INVITE_COUNT = "new ride - invite partners count";
    public static final String NEW_RIDE_CHANGE_AUDIENCE = "new ride - change audience";
    public static final String NEW_RIDE_INVITE_PARTNERS_CLICKED = "new ride - invite partners clicked";
    public static final String NEW_RIDE_SELECT_BOOSTERS_CLICKED = "new ride - select boosters clicked";
    /**
     * 'add friends clicked', the dialog values, 'add friends show', the 'add friends tip' values
     * and the 'add friends & ...' values all begin with 'add friends', so that prefix alone is too
     * broad to pick out one dialog.
     */
    public static final String ADD_FRIENDS_CLICKED = "add friends clicked";
    /**
     * The recorded text is 'add friends dialog opened'. Whatever receives the event sees only this
     * text, never the constant name, so searches have to use the value.
     */
    public static final String ADD_FRIENDS_DIALOG_CLICKED = "add friends dialog opened";
    /**
     * There are two spaces after the hyphen here. A comparison has to reproduce them exactly,
     * because the single-space text is a different string.
     */
    public static final String ADD_FRIENDS_DIALOG_SEND_INVITATIONS = "add friends dialog -  send invitations";
    // notifications
    public static final String ADD_FRIENDS_SHOW = "add friends show";
    /**
     * Each credits prompt has a pair of values that differ only in the last word, so a suffix
     * match on ' show' or ' clicked' splits each pair into its two halves.
     */
    public static final String GET_CREDITS_CLICKED = "get credits clicked";
    public static final String GET_CREDITS_SHOW = "get credits show";
    public static final String NO_MORE_CREDITS_SHOW = "no more credits show";
    public static final String NO_MORE_CREDITS_CLICKED = "no more credits clicked";
    /**
     * These two start with 'become an angel', not with the 'angels - ' prefix of the angels group
     * further down, so a filter on that prefix leaves them out.
     */
    public static final String BECOME_AN_ANGEL_SHOW = "become an angel show";
    public static final String BECOME_AN_ANGEL_CLICKED = "become an angel clicked";
    /**
     * 'Send Feedback' is capitalized, while the angel feedback values further down are lowercase.
     * A case-sensitive search for 'send feedback' finds those values but not this one.
     */
    static final String SEND_FEEDBACK_EVENT = "Send Feedback";
    /**
     * The 'Nr_2_' values here and for the audience and timeline-share constants use underscores
     * instead of spaces, so filters built from spaced words miss them.
     */
    static final String GROUP_SHARE_EVENT = "Nr_2_group_share";
    static final String SHARE_GROUP_EVENT = "share group";
    /**
     * 'facebook share', 'share to facebook' and 'facebook publish post' put the words in different
     * orders, so no single prefix groups the Facebook sharing values.
     */
    public static final String FACEBOOK_SHARE = "facebook share";
    // button actions
    static final String NEW_POST_SUBMIT_EVENT = "New post submit";
    /**
     * RECURRING_WIZARD_SAVE_NEW_RECURRING holds the same literal. Both are compile-time constants,
     * so they are the same interned String, and neither equals nor == can tell them apart.
     */
    static final String NEW_POST_SUCCESS_EVENT = "New post success";
    static final String NEW_POST_OPEN_DIALOG_EVENT = "New post open dialog";
    /**
     * 'Post Edit' and 'Post Delete' start with a capital 'Post '. The other post values start with
     * 'New post' or end in 'post action', so these two form their own group.
     */
    static final String EDIT_POST_EVENT = "Post Edit";
    static final String DELETE_POST_EVENT = "Post Delete";
    /**
     * 'User profile popup show' and 'user profile visible tab' differ in the case of their first
     * letter. A case-sensitive prefix 'user profile' therefore catches only the tab value, and
     * this one matches neither.
     */
    static final String OPEN_USER_PROFILE_EVENT = "Open user profile";
    static final String STATUS_AND_NOTIFICATION_EVENT = "Status and notification";
    public static final String CONTACT_SUPPORT_EVENT = "contact support";
    static final String CLEAR_PUSH_NTFS = "clear push notifications";
    static final String NEW_ROUTE_OPEN_DIALOG_EVENT = "New route open dialog";
    /**
     * 'Deep-link event' uses a hyphen, while 'AD app invite deep link' uses a space, so a search
     * for 'deep link' finds only the second.
     */
    static final String DEEP_LINK_EVENT = "Deep-link event";
    // ntf action
    public static final String NTF_SHOWED_EVENT = "ntf_showed";
    public static final String NTF_RECEIVED_EVENT = "ntf_received";
    public static final String NTF_OPENED_EVENT = "ntf_opened";
    /**
     * There is no hyphen before 'dialog opened' here, while the click and expand values use 'share
     * boosted post - '. A prefix filter on that hyphenated text matches those two but not this
     * one.
     */
    public static final String BOOST_REQUEST_CAROUSEL_OPENED = "share boosted post dialog opened";
    public static final String BOOST_REQUEST_CAROUSEL_CLICKED = "share boosted post - button clicked";
    public static final String BOOST_REQUEST_CAROUSEL_EXPAND = "share boosted post - expand button";
    public static final String VIEW_OWN_PROFILE_CLICKED = "view own profile clicked";
    //Toolbar dropdown
    static final String TOOLBAR_DROPDOWN_CLICKED_EVENT = "toolbar dropdown clicked";
    /**
     * Every value in this group begins 'Verify my profile - '. Only the plain 'Dismissed' value
     * ends in ' - Dismissed', because 'Screen dismissed' uses a lowercase d.
     */
    public static final String VERIFY_MY_PROFILE_APPEARED_EVENT = "Verify my profile - Appeared";
    public static final String VERIFY_MY_PROFILE_SHOWED_EVENT = "Verify my profile - Showed";
    public static final String VERIFY_MY_PROFILE_CLICKED_EVENT = "Verify my profile - Clicked";
    public static final String VERIFY_MY_PROFILE_DISMISSED_EVENT = "Verify my profile - Dismissed";
    public static final String VERIFY_MY_PROFILE_SUBMIT_EVENT = "Verify my profile - Submit";
    public static final String VERIFY_MY_PROFILE_OPEN_DIALOG_EVENT = "Verify my profile - Open dialog";
    public static final String VERIFY_MY_PROFILE_DISMISSED_SCREEN_EVENT = "Verify my profile - Screen dismissed";
    /**
     * This group and 'Rate app popup - Dismissed' share ' popup - Dismissed', so counting
     * dismissals by that suffix merges both popups.
     */
    public static final String RATE_FRIENDS_APPEARED_EVENT = "Rate friends popup - Appeared";
    public static final String RATE_FRIENDS_CLICKED_EVENT = "Rate friends popup - Clicked";
    public static final String RATE_FRIENDS_DISMISSED_EVENT = "Rate friends popup - Dismissed";
    public static final String RATE_APP_DISMISSED_EVENT = "Rate app popup - Dismissed";
    /**
     * Because of the capitals, a search for 'load more' finds 'chat load more' but not 'Load More
     * Matches'.
     */
    static final String LOAD_MORE_MATCHES_EVENT = "Load More Matches";
    /**
     * 'Partner Request Dismiss' and 'Partner confirm' share only 'Partner ', so there is no
     * 'Partner Request' prefix that covers both.
     */
    static final String PARTNER_REQUEST_DISMISS_EVENT = "Partner Request Dismiss";
    /**
     * Both publish values share 'facebook publish ', and neither is a prefix of the other. Exact
     * matches keep them apart, while that prefix groups them.
     */
    static final String FACEBOOK_PUBLISH_POST_REQUEST = "facebook publish post";
    static final String FACEBOOK_PUBLISH_PERMISSION_REQUEST = "facebook publish permission request";
    static final String PARTNER_REQUEST_CONFIRM_EVENT = "Partner confirm";
    /**
     * USER_PROFILE_ADD_PARTNER_EVENT holds the same text. A switch on the event string cannot list
     * both as case labels, because javac rejects duplicate constant case labels.
     */
    static final String ADD_PARTNER_EVENT = "Add partner";
    static final String REMOVE_PARTNER_EVENT = "Remove partner";
    static final String CHANGE_RIDE_ON_SIDEBAR_EVENT = "Change ride on sidebar";
    static final String GET_USER_PHONE_EVENT = "Get user phone";
    /**
     * 'Contact' differs from USER_PROFILE_CONTACT_EVENT's 'contact' only in its first letter.
     * String.equals treats them as two names, while equalsIgnoreCase would merge them.
     */
    static final String CONTACT_EVENT = "Contact";
    /**
     * These values share 'Missing Phone - ' with a capital P. The 'enter phone number screen - '
     * values further down are a separate group with no shared prefix.
     */
    public static final String MISSING_PHONE_SUBMIT_EVENT = "Missing Phone - Submit";
    public static final String MISSING_PHONE_APPEARED_EVENT = "Missing Phone - Appeared";
    public static final String MISSING_PHONE_CLICKED_EVENT = "Missing Phone - Clicked";
    public static final String MISSING_PHONE_DISMISSED_EVENT = "Missing Phone - Dismissed";
    public static final String MISSING_PHONE_DELETE_EVENT = "Missing Phone - Delete";
    /**
     * 'Rides' shares no prefix with the other ride values, such as 'new ride - ' or 'select ride
     * dialog - ', so it can only be found by exact text.
     */
    static final String ON_RIDE_CLICKED = "Rides";
    // Navdrawer
    static final String MARKETING_LINK_CLICKED_EVENT = "Marketing link clicked";
    static final String BEEPME_SETTING_CLICKED_EVENT = "setting item clicked";
    public static final String READ_MORE_EVENT = "read more clicked";
    /**
     * 'User logout', 'update Application' and 'android application finish' each use a different
     * pattern of capitals, so each must be matched by its exact text.
     */
    static final String USER_LOGOUT_EVENT = "User logout";
    static final String UPDATE_APPLICATION_EVENT = "update Application";
    static final String ANDROID_APPLICATION_FINISH_EVENT = "android application finish";
    // for A/B split it the app.
    public static final String MIXPANEL_GET_AB_TEST_VAR_FAILED_EVENT = "ab test failed";
    static final String AUDIENCE_PARTNERS_EVENT = "Nr_2_see_results";
    static final String TIMELINE_SHARE_EVENT = "Nr_2_timeline_share";
    static final String APPSEE_START_EVENT = "appsee start event";
    /**
     * 'Invite Friends' is capitalized, while the dialog values start with lowercase 'invite
     * friends dialog - '. The prefix 'invite friends' matches the dialog values but not this one.
     */
    static final String INVITE_FRIENDS_EVENT = "Invite Friends";
    public static final String INVITE_FRIENDS_DIALOG_OPENED = "invite friends dialog - opened";
    public static final String INVITE_FRIENDS_DIALOG_SELECT_ALL = "invite friends dialog - select all";
    public static final String INVITE_FRIENDS_DIALOG_SEND_INVITATIONS = "invite friends dialog - send invitations";
    /**
     * The opened value has two spaces after the hyphen, while its siblings have one. The prefix
     * 'ask friends for karma - ' still matches all three, but an exact match must keep the double
     * space.
     */
    public static final String ASK_FRIENDS_FOR_KARMA_DIALOG_OPENED = "ask friends for karma -  dialog opened";
    public static final String ASK_FRIENDS_FOR_KARMA_DIALOG_SELECT_ALL = "ask friends for karma - select all";
    public static final String ASK_FRIENDS_FOR_KARMA_DIALOG_SEND = "ask friends for karma - send";
    /**
     * Each contacts dialog from here on uses the shape '<subject> - dialog opened', '<subject> -
     * select all', '<subject> - send'. A suffix match such as ' - select all' therefore counts
     * across many dialogs at once.
     */
    public static final String SEND_POST_TO_CONTACTS_DIALOG_OPENED = "send post to contacts - dialog opened";
    public static final String SEND_POST_TO_CONTACTS_SELECT_ALL = "send post to contacts - select all";
    public static final String SEND_POST_TO_CONTACTS_SEND = "send post to contacts - send";
    /**
     * The two subjects diverge right after 'send ', so 'send post to contacts - ' is not a prefix
     * of these values and the two dialogs stay apart under prefix matching.
     */
    public static final String SEND_YOUR_OWN_POST_TO_CONTACTS_DIALOG_OPENED = "send your own post to contacts - dialog opened";
    public static final String SEND_YOUR_OWN_POST_TO_CONTACTS_SELECT_ALL = "send your own post to contacts - select all";
    public static final String SEND_YOUR_OWN_POST_TO_CONTACTS_SEND = "send your own post to contacts - send";

    public static final String SEND_GROUP_INVITATION_TO_CONTACTS_DIALOG_OPENED = "send group invitation to contacts - dialog opened";
    public static final String SEND_GROUP_INVITATION_TO_CONTACTS_SELECT_ALL = "send group invitation to contacts - select all";
    public static final String SEND_GROUP_INVITATION_TO_CONTACTS_SEND = "send group invitation to contacts - send";

    public static final String SEND_APP_INVITATION_TO_CONTACTS_DIALOG_OPENED = "send app invitation to contacts - dialog opened";
    public static final String SEND_APP_INVITATION_TO_CONTACTS_SELECT_ALL = "send app invitation to contacts - select all";
    public static final String SEND_APP_INVITATION_TO_CONTACTS_SEND = "send app invitation to contacts - send";

    /**
     * There is no hyphen before 'opened' here, while the two click values use 'Send to friends
     * dialog - '. A filter on that hyphenated prefix misses the opened event.
     */
    public static final String SEND_TO_FRIENDS_DIALOG_OPENED = "Send to friends dialog opened";
    public static final String SEND_TO_FRIENDS_DIALOG_BUTTON_CLICKED = "Send to friends dialog - button clicked";
    public static final String SEND_TO_FRIENDS_DIALOG_MORE_APPS_BUTTON_CLICKED = "Send to friends dialog - more apps clicked";
    // A/B testing A login screen start
    public static final String LANDING_PAGE_SHOWED_A = "landing page A showed";
    public static final String LANDING_PAGE_SHOWED_B = "landing page B showed";
    public static final String JOIN_ROUTE_EVENT = "join route";

    public static final String LANDING_PAGE_LOGIN_A = "landing page A login";
    public static final String LANDING_PAGE_LOGIN_B = "landing page B login";
    //button click event
    static final String LANDING_PAGE_BUTTON_CLICKED_EVENT = "landing page button clicked";
    static final String LANDING_PAGE_ANDROID_SHOW_EVENT = "landing page android show";
    static final String LOGIN_WITH_FACEBOOK_ANDROID_EVENT = "login with facebook android";
    static final String LOGIN_WITH_GOOGLE_ANDROID_EVENT = "login with google android";
    /**
     * 'Guest Visitor' ends with 'Visitor', the whole value of APP_START_VISITOR_EVENT. A suffix or
     * contains match on 'Visitor' catches both, and only an exact match separates them. Lowercase
     * 'viral link visitor' matches neither.
     */
    static final String APP_START_GUEST_VISITOR_EVENT = "Guest Visitor";
    static final String APP_START_VISITOR_EVENT = "Visitor";
    static final String BECOME_A_TEST_USER = "become a test user";
    /**
     * Both message values start with 'chat message '. 'chat with partner opened' and 'chat load
     * more' diverge after 'chat ', and 'inbox opened' does not start with 'chat' at all.
     */
    public static final String CHAT_MESSAGE_RECEIVED = "chat message received";
    public static final String CHAT_MESSAGE_SENT = "chat message sent";
    public static final String CHAT_WITH_PARTNER_OPENED = "chat with partner opened";
    public static final String SHARE_POST_SUBMIT_EVENT = "share post submit";
    // Install app
    static final String INSTALL_REFERRER_EVENT = "Install referrer";
    static final String VIRAL_LINK_VISITOR_EVENT = "viral link visitor";
    static final String SIGNUP_REFERRER_EVENT = "signup referrer";
    /**
     * The two LOVE_BEEPME_DIALOG_*_EVENT values have no hyphen after 'dialog', while the three
     * LOVE_BEEPME_DIALOG_* values below have ' - ' there. A prefix filter ending in 'dialog - '
     * sees only those three.
     */
    static final String LOVE_BEEPME_DIALOG_SHOW_EVENT = "love beepme dialog show";
    static final String LOVE_BEEPME_DIALOG_CLICKED_EVENT = "love beepme dialog clicked";
    public static final String LOVE_BEEPME_DIALOG_OPEN = "love beepme dialog - open";
    public static final String LOVE_BEEPME_DIALOG_CLICKED = "love beepme dialog - button clicked";
    public static final String LOVE_BEEPME_DIALOG_DISMISS = "love beepme dialog - dismiss";
    static final String NOT_ENOUGH_MEMBERS_DIALOG_SHOW_EVENT = "not enough members dialog show";
    static final String NOT_ENOUGH_MEMBERS_DIALOG_CLICKED_EVENT = "not enough members dialog clicked";
    /**
     * The rating prompts use capitalized 'Popup Showed/Clicked', 'Rating Screen Showed', 'Rate on
     * Play Store' and lowercase 'rate us dialog ...'. No one prefix covers them.
     */
    static final String RATE_BEEPME_POPUP_SHOWED_EVENT = "Rate BeepMe Popup Showed";
    static final String RATE_BEEPME_POPUP_CLICKED_EVENT = "Rate BeepMe Popup Clicked";
    static final String RATING_SCREEN_SHOWED_EVENT = "Rating Screen Showed";
    static final String RATE_ON_PLAY_STORE_EVENT = "Rate on Play Store";
    static final String RATE_US_DIALOG_OPENED_EVENT = "rate us dialog opened";
    static final String RATE_US_DIALOG_CLICKED_EVENT = "rate us dialog clicked";
    // Map segment
    static final String ON_SHARE_ROUTE_BUTTON_CLICKED = "share route button clicked";
    /**
     * These two share 'route notifications ', which is distinct from the 'group notifications tip
     * ...' values further down.
     */
    static final String ON_ROUTE_NOTIFICATION_BUTTON_CLICKED = "route notifications button clicked";
    static final String ON_ROUTE_NOTIFICATION_SELECTED = "route notifications select";
    static final String ON_LEAVE_ROUTE_BUTTON_CLICKED = "leave route button clicked";
    public static final String ROUTE_TOOLBAR_CLICKED = "route toolbar clicked";
    public static final String TOOLBAR_ACTION = "toolbar action";
    /**
     * 'search select item' and 'start_search' both contain 'search', but at different ends and
     * with different separators, so neither a prefix nor a suffix groups them.
     */
    public static final String SEARCH_SELECT_ITEM_EVENT = "search select item";
    /**
     * 'own post action' ends with 'post action', the whole value of POST_ACTION_EVENT, so only an
     * exact match tells the two apart.
     */
    public static final String OWN_POST_ACTION_EVENT = "own post action";
    public static final String POST_ACTION_EVENT = "post action";
    public static final String START_SEARCH_EVENT = "start_search";
    public static final String USER_PREVIEW_CLICKED_EVENT = "mr user preview clicked";
    static final String USER_PROFILE_OPENED_EVENT = "User profile popup show";
    public static final String USER_PROFILE_VISIBLE_TAB_EVENT = "user profile visible tab";
    /**
     * This repeats the text of the package's other 'Add partner' constant. Changing only one
     * literal would split what are now identical event names.
     */
    static final String USER_PROFILE_ADD_PARTNER_EVENT = "Add partner";
    static final String USER_PROFILE_CONTACT_EVENT = "contact";
    static final String USER_PROFILE_FB_MSG_EVENT = "Facebook message";
    /**
     * Six profile rating values here end in ' rating'. A suffix match on that text picks them up
     * and leaves out 'general rating - edit', which continues past it.
     */
    public static final String USER_PROFILE_RELIABEL_RATING_EVENT = "reliability rating";
    public static final String USER_PROFILE_PUNC_RATING_EVENT = "punctuality rating";
    public static final String USER_PROFILE_SAFETY_RATING_EVENT = "safety rating";
    public static final String USER_PROFILE_CAR_RATING_EVENT = "car rating";
    /**
     * 'general rating' is a prefix of this value, so a prefix search for the plain value returns
     * both.
     */
    public static final String USER_PROFILE_EDIT_GENERAL_RATING_EVENT = "general rating - edit";
    public static final String USER_PROFILE_GENERAL_RATING_EVENT = "general rating";
    public static final String USER_PROFILE_RESPONSE_RATING_EVENT = "response-time rating";
    /**
     * These share 'decline request screen - ' and stay separate from 'respond to ride request -
     * decline' further down.
     */
    public static final String DECLINE_REQUEST_OPEN = "decline request screen - opened";
    public static final String DECLINE_REQUEST_SEND = "decline request screen - send";
    /**
     * 'submit number' is a prefix of 'submit number error', and 'enter code' is a prefix of both
     * its error and success values. Only exact matching tells an attempt from its outcome.
     */
    public static final String ENTER_PHONE_NUMBER_OPENED = "enter phone number screen - opened";
    public static final String ENTER_PHONE_NUMBER_SUBMIT = "enter phone number screen - submit number";
    public static final String ENTER_PHONE_NUMBER_SUBMIT_ERROR = "enter phone number screen - submit number error";
    public static final String ENTER_PHONE_NUMBER_ENTER_CODE = "enter phone number screen - enter code";
    public static final String ENTER_PHONE_NUMBER_ENTER_CODE_ERROR = "enter phone number screen - enter code error";
    public static final String ENTER_PHONE_NUMBER_ENTER_CODE_SUCCESS = "enter phone number screen - enter code success";
    public static final String UPLOAD_FACEBOOK_FRIENDS_DIALOG_OPENED = "upload facebook friends dialog - opened";
    public static final String UPLOAD_FACEBOOK_FRIENDS_DIALOG_USER_LOGIN = "upload facebook friends dialog - user login";
    public static final String UPLOAD_FACEBOOK_FRIENDS_DIALOG_DISMISSED = "upload facebook friends dialog - dismissed";
    public static final String UPLOAD_FACEBOOK_FRIENDS_DIALOG_ERROR = "upload facebook friends dialog - error";
    /**
     * The 'add friends & ' dialogs diverge after the ampersand. The get-coins one further down
     * writes 'dialog opened' without the ' - ' that these use.
     */
    public static final String INVITE_FRIENDS_FOR_KARMA_DIALOG_OPENED = "add friends & get karma - dialog opened";
    public static final String INVITE_FRIENDS_FOR_KARMA_DIALOG_SELECT_ALL = "add friends & get karma - select all";
    public static final String INVITE_FRIENDS_FOR_KARMA_DIALOG_SEND_INVITATIONS = "add friends & get karma - send invitations";
    public static final String INVITE_FRIENDS_TO_UNLOCK_POST_DIALOG_OPENED = "add friends & unlock posts - dialog opened";
    public static final String INVITE_FRIENDS_TO_UNLOCK_POST_DIALOG_SELECT_ALL = "add friends & unlock posts - select all";
    public static final String INVITE_FRIENDS_TO_UNLOCK_POST_DIALOG_SEND_INVITATIONS = "add friends & unlock posts - send invitations";
    public static final String INVITE_FRIENDS_FOR_FREE_ANGEL_POST_DIALOG_OPENED = "add friends & open angel post - dialog opened";
    /**
     * These two put two spaces before the hyphen, while the opened value above has one. The prefix
     * 'add friends & open angel post - ' therefore matches the opened event only.
     */
    public static final String INVITE_FRIENDS_FOR_FREE_ANGEL_POST_DIALOG_SELECT_ALL = "add friends & open angel post  - select all";
    public static final String INVITE_FRIENDS_FOR_FREE_ANGEL_POST_DIALOG_SEND_INVITATIONS = "add friends & open angel post  - send invitations";
    /**
     * The SELECT_PEOPLE_* values start with 'Send ride requests - ', so the constant names and the
     * recorded texts share no common word.
     */
    public static final String SELECT_PEOPLE_UPLOAD_CONTACTS_EVENT = "Send ride requests - upload contacts list";
    public static final String SELECT_PEOPLE_SELECT_ALL_EVENT = "Send ride requests - select all";
    public static final String SELECT_PEOPLE_SELECT_EVENT = "Send ride requests - select contacts";
    /**
     * The batch pair differs only in 'sent' versus 'failed'. Both 'sent' values end in ' sent', so
     * a suffix match catches the single and batch sends together.
     */
    public static final String FACEBOOK_APP_INVITES_SENT = "Facebook app invites sent";
    public static final String FACEBOOK_APP_INVITES_BATCH_SENT = "Facebook app invites batch sent";
    public static final String FACEBOOK_APP_INVITES_BATCH_FAILED = "Facebook app invites batch failed";

    /**
     * The 'AD ' prefix is shared by this value, the welcome and wizard values, 'AD New post first
     * step' and the two app-link values. New values meant to group with these need that exact
     * prefix.
     */
    public static final String COMMUNITY_PAGE_LIKED_EVENT = "AD community page liked";
    public static final String GOOGLE_ANALYTICS_LOGIN_EVENT = "ga login";
    /**
     * 'google app invites' is a prefix of the sent and canceled values, so a prefix search on it
     * returns all three.
     */
    public static final String GOOGLE_APP_INVITES_EVENT = "google app invites";
    public static final String GOOGLE_APP_INVITES_SENT_EVENT = "google app invites sent";
    public static final String GOOGLE_APP_INVITES_CANCEL_EVENT = "google app invites canceled";
    public static final String SHARE_TO_FACEBOOK_EVENT = "share to facebook";
    public static final String WELCOME_DIALOG_POPPED = "AD welcome dialog popped";
    // 1st screen
    public static final String WIZARD_POST_STEP = "AD wizard post step";
    // 2nd screen
    public static final String WIZARD_ROUTE_STEP = "AD wizard route step";
    // 3rd screen
    public static final String WIZARD_CONFIRM_POST_STEP = "AD wizard confirm post step";
    // 4th screen
    public static final String WIZARD_EMAIL_CONNECT_STEP = "AD wizard email connect step";
    // 5th screen
    public static final String WIZARD_CONTACTS_STEP = "AD wizard contacts";
    // 5th screen - skipped
    public static final String WIZARD_CONTACTS_STEP_SKIP = "AD wizard contacts skip";
    // 5th screen - Block contacts permission
    public static final String WIZARD_CONTACTS_STEP_PERMISSION = "AD wizard contacts permission";
    // 6th screen
    public static final String WIZARD_PARTNERS_STEP = "AD wizard partners step";
    // 7th screen - skipped
    public static final String WIZARD_EMAIL_CONTACTS_STEP = "AD wizard email contacts step";
    // 7th screen - Block email contacts prompt
    public static final String WIZARD_EMAIL_CONTACTS_STEP_DIALOG = "AD wizard email contacts dialog";
    /**
     * This value starts with 'AD New', not 'AD wizard', so the wizard prefix leaves it out.
     */
    public static final String WIZARD_NEW_POST_FIRST_STEP = "AD New post first step";
    /**
     * These start with 'unlock post dialog - '. The 'unlock post for free' values further down
     * diverge right after 'unlock post ' and form a separate family.
     */
    public static final String LOCKED_POST_DIALOG_OPEN = "unlock post dialog - open";
    public static final String LOCKED_POST_DIALOG_CLICKED = "unlock post dialog - button clicked";
    public static final String LOCKED_POST_DIALOG_DISMISS = "unlock post dialog - dismiss";

    /**
     * The angels values begin 'angels - ' and add one or two more ' - '-separated levels. 'angels
     * wizard dialog - opened' and the 'angel sent a post' values start differently and fall
     * outside this prefix.
     */
    public static final String ANGEL_FB_PAGE_DETECTED = "angels - page detected";
    public static final String ANGEL_ACTIVITY_OPEN = "angels - hitch - open";
    public static final String ANGEL_ACTIVITY_PAGE_NOT_FOUND_CLOSE = "angels - page not found - close";
    public static final String ANGEL_ACTIVITY_NOT_LOADED_CLOSE = "angels - not loaded - close";
    public static final String ANGEL_ACTIVITY_SPLASH_SCREEN_CLOSE = "angels - splash screen - close";
    public static final String ANGEL_ACTIVITY_MATCHES_SCREEN_OPEN = "angels - matches screen - open";
    public static final String ANGEL_ACTIVITY_MATCHES_SCREEN_CLOSE = "angels - matches screen - close";
    public static final String ANGEL_ACTIVITY_MATCHES_SCREEN_NEXT = "angels - matches screen - next";
    public static final String ANGEL_ACTIVITY_MATCHES_SCREEN_COPY_LINK = "angels - matches screen - copy link";
    public static final String ANGEL_ACTIVITY_MATCHES_SCREEN_COPY_TEMPLATE = "angels - matches screen - cope template";
    public static final String ANGEL_ACTIVITY_FACEBOOK_LOGIN_OPEN = "angels - facebook login - open";
    public static final String ANGEL_ACTIVITY_FACEBOOK_LOGIN_SUCCESS = "angels - facebook login - success";
    public static final String ANGEL_ACTIVITY_FACEBOOK_LOGIN_CLOSE = "angels - facebook login - close";
    public static final String ANGEL_ACTIVITY_JOIN_GROUP_OPEN = "angels - join group - open";
    public static final String ANGEL_ACTIVITY_JOIN_GROUP_SKIP = "angels - join group - skip";
    public static final String ANGEL_ACTIVITY_JOIN_GROUP_DONE = "angels - join group - done";
    public static final String ANGEL_ACTIVITY_JOIN_GROUP_CLOSE = "angels - join group - close";
    public static final String ANGEL_REPORT_A_PROBLEM_SEND = "angels - report a problem - send";
    public static final String ANGEL_SEND_FEEDBACK_SEND = "angels - send feedback - send";
    public static final String POINTS_EARNED_SHOW = "points earned show";
    public static final String POINTS_EARNED_CLICKED = "points earned clicked";
    public static final String SHARE_BOOSTED_POST_EVENT = "boost friend's post dialog";

    /**
     * The opened value puts 'dialog - opened' after the subject, while select-all and send follow
     * 'ask friends to open angel post - '. That prefix therefore excludes the opened value.
     */
    public static final String ASK_FRIENDS_FOR_FREE_ANGEL_POST_DIALOG_OPENED = "ask friends to open angel post dialog - opened";
    public static final String ASK_FRIENDS_FOR_FREE_ANGEL_POST_DIALOG_SELECT_ALL = "ask friends to open angel post - select all";
    public static final String ASK_FRIENDS_FOR_FREE_ANGEL_POST_DIALOG_SEND = "ask friends to open angel post - send";
    public static final String ASK_FRIENDS_TO_UNLOCK_POSTS_DIALOG_OPENED = "ask friends to unlock posts - dialog opened";
    public static final String ASK_FRIENDS_TO_UNLOCK_POSTS_DIALOG_SELECT_ALL = "ask friends to unlock posts - select all";

    public static final String ASK_FRIENDS_TO_UNLOCK_POSTS_DIALOG_SEND = "ask friends to unlock posts - send";

    public static final String ANGEL_POST_SUGGESTION_DIALOG_OPENED = "angel sent a post dialog opened";
    public static final String ANGEL_POST_SUGGESTION_DIALOG_CLICKED = "angel sent a post - button clicked";
    public static final String ANGEL_POST_SUGGESTION_DIALOG_BECOME_AN_ANGEL_CLICKED = "angel sent a post - become an angel clicked";
    public static final String ANGEL_POST_SUGGESTION_DIALOG_SEND_FEEDBACK = "angel sent a post - send feedback";
    public static final String ANGEL_POST_SUGGESTION_DIALOG_REPORT_A_PROBLEM = "angel sent a post - report a problem";
    /**
     * 'share dialog show' and 'share dialog clicked' have no hyphen, while the 'share dialog - '
     * values further down do. A filter on the hyphenated prefix sees only the second group.
     */
    public static final String SHARE_DIALOG_SHOW_EVENT = "share dialog show";
    public static final String SHARE_DIALOG_CLICKED_EVENT = "share dialog clicked";
    public static final String ANGELS_WIZARD_DIALOG_OPENED = "angels wizard dialog - opened";
    public static final String APP_LINKS_EVENT = "AD app links";
    public static final String APP_INVITE_DEEP_LINK_EVENT = "AD app invite deep link";
    public static final String BOOST_POST_CLICK_EVENT = "Boost post - click";
    public static final String BOOST_POST_BOOSTERS_EXPAND_EVENT = "Boost post - boosters - expand";
    public static final String BOOST_POST_SEARCH_CONTACT_CLICK_EVENT = "Boost post - search contact";
    public static final String SELECT_BOOSTERS_EVENT = "select boosters";
    public static final String RIDER_POST_CONFIRMED_ACTION = "post confirmed - action"; // push ntf cta
    public static final String RIDER_POST_REQUESTS_ACTION = "post requests - action"; // push ntf cta
    /**
     * 'bonus dialog - ' also appears inside the claim-bonus and get-your-bonus values. A contains
     * match on it returns all six dialog values, while a prefix match returns only these two.
     */
    public static final String BONUS_DIALOG_OPEN = "bonus dialog - open";
    public static final String BONUS_DIALOG_CLICK = "bonus dialog - button clicked";
    public static final String CLAIM_BONUS_DIALOG_OPEN = "claim bonus dialog - open";
    public static final String CLAIM_BONUS_DIALOG_CLICK = "claim bonus dialog - button clicked";
    public static final String GET_YOUR_BONUS_DIALOG_OPEN = "get your bonus dialog - open";
    public static final String GET_YOUR_BONUS_DIALOG_CLICK = "get your bonus dialog - button clicked";
    public static final String FREE_RIDES_DIALOG_OPEN = "free rides dialog - open";
    public static final String FREE_RIDES_DIALOG_CLICKED = "free rides dialog - button clicked";
    public static final String FREE_RIDES_DIALOG_DISMISS = "free rides dialog - dismiss";
    public static final String BONUS_TIP_CLICKED_EVENT = "bonus tip clicked";

    public static final String COMMUNITY_LEADERS_DIALOG_OPENED = "community leaders dialog - opened";
    public static final String COMMUNITY_LEADERS_DIALOG_TAB_CHANGED = "community leaders dialog - change tabs";
    /**
     * ' tip ' appears in these two, in the two group-notifications values and in 'bonus tip
     * clicked', so it is the one marker shared by all five tip values.
     */
    public static final String ADD_FRIENDS_TIP_SHOWED_EVENT = "add friends tip show";
    public static final String ADD_FRIENDS_TIP_CLICKED_EVENT = "add friends tip clicked";
    public static final String GROUP_NOTIFICATIONS_TIP_SHOW = "group notifications tip show";
    public static final String GROUP_NOTIFICATIONS_TIP_CLICKED = "group notifications tip clicked";

    /**
     * The opened value has two spaces after the hyphen, while the success value has one. Both
     * start with 'share to facebook', the whole text of SHARE_TO_FACEBOOK_EVENT, so a prefix
     * search on that returns all three.
     */
    public static final String SHARE_TOP_FACEBOOK_OPENED = "share to facebook dialog -  opened";
    public static final String SHARE_TOP_FACEBOOK_SUCCESS = "share to facebook dialog - success";
    public static final String CHAT_INBOX_OPENED = "inbox opened";
    public static final String CHAT_LOAD_MORE = "chat load more";
    public static final String CLICKED_COIN_ICON_EVENT = "clicked coins icon";
    /**
     * The prefix 'Boost requests- ' matches four of these values but misses 'Boost requests - open
     * fb group', which has a space before its hyphen. 'Boost request - dismiss' and 'Boost request
     * dialog - open' differ again.
     */
    public static final String BOOST_REQUEST_DISMISS_EVENT = "Boost request - dismiss";
    public static final String BOOST_REQUEST_OPEN_EVENT = "Boost request dialog - open";
    public static final String BOOST_REQUEST_OPEN_PROFILE_EVENT = "Boost requests- open profile";
    public static final String BOOST_REQUEST_OPEN_POST_EVENT = "Boost requests- open post";
    public static final String BOOST_REQUEST_SCROLL_EVENT = "Boost requests- scroll";
    public static final String BOOST_REQUEST_OPEN_FB_GROUP_EVENT = "Boost requests - open fb group";
    public static final String BOOST_REQUEST_BOOST_POST_EVENT = "Boost requests- boost post";
    public static final String SELECT_RIDE_DIALOG_OPEN = "select ride dialog - opened";
    public static final String SELECT_RIDE_DIALOG_SELECT_POST = "select ride dialog - select post";
    public static final String SELECT_RIDE_DIALOG_NEW_POST = "select ride dialog - new post";
    /**
     * These three share only 'set '. The two payment-method values below share 'payment method '
     * but diverge before the hyphen.
     */
    public static final String COORDINATE_RIDE_SET_PICKUP = "set pick up";
    public static final String COORDINATE_RIDE_SET_DROPOFF = "set drop-off";
    public static final String COORDINATE_RIDE_SET_PAYMENT = "set payment";

    public static final String COORDINATE_RIDE_PAYMENT_METHOD_DIALOG_OPEN = "payment method dialog - opened";
    public static final String COORDINATE_RIDE_PAYMENT_METHOD_DIALOG_SELECT = "payment method - select";

    public static final String SHARE_DIALOG_LINK_TYPE = "share dialog - link type";
    public static final String SHARE_DIALOG_OPEN = "share dialog - open";
    public static final String SHARE_DIALOG_CLICK = "share dialog - button clicked";
    public static final String SHARE_DIALOG_DISMISS = "share dialog - dismiss";

    public static final String INVITE_FRIENDS_FOR_COINS_DIALOG_OPENED = "add friends & get coins dialog opened";
    public static final String INVITE_FRIENDS_FOR_COINS_DIALOG_SELECT_ALL = "add friends & get coins - select all";
    public static final String INVITE_FRIENDS_FOR_COINS_DIALOG_SEND_INVITATIONS = "add friends & get coins - send invitations";
    public static final String BM_NOTIFICATIONS_BUTTON_CLICKED = "beepme notifications button clicked";
    public static final String BM_NOTIFICATIONS_NTF_CLICKED = "in-app notification clicked";
    public static final String SUBMIT_PAYPAL_ACOOUNT_DIALOG_OPENED = "submit paypal account dialog opened";
    public static final String APP_INSTALL = "app install";
    public static final String CHANGE_PROFILE_PIC_CLICKED = "change profile pic clicked";
    public static final String CHANGE_PROFILE_PIC_SUCCESS = "change profile pic success";
    public static final String FREE_FOREVER_DIALOG_OPENED = "Free forever dialog opened";
    public static final String FREE_FOREVER_DIALOG_BUTTON_CLICKED = "Free forever dialog - button clicked";
    public static final String EXCHANGE_COINS_DIALOG_OPENED = "Exchange coins dialog opened";

    public static final String EXCHANGE_COINS_DIALOG_BUTTON_CLICKED = "Exchange coins dialog - button clicked";
    /**
     * The text here starts 'How we pay you', while COORDINATE_RIDE_PAYMENT_METHOD_DIALOG_OPEN's
     * starts 'payment method'. Their shared name part does not carry into the recorded text.
     */
    public static final String PAYMENT_METHOD_DIALOG_OPENED = "How we pay you dialog opened";
    public static final String PAYMENT_METHOD_DIALOG_BUTTON_CLICKED = "How we pay you dialog - button clicked";
    public static final String SUBMIT_PAYPAL_ACOOUNT_DIALOG_BUTTON_CLICKED = "submit paypal account dialog - button clicked";
    public static final String BUY_KARMA_DIALOG_OPENED = "buy karma dialog - opened";
    public static final String BUY_KARMA_DIALOG_BUTTON_CLICKED = "buy karma dialog - button clicked";
    /**
     * Requests and invitations use the same six suffixes after 'respond to ride request - ' and
     * 'respond to ride invitation - '. The prefix 'respond to ride ' covers all twelve values.
     */
    public static final String CONFIRM_RIDE_REQUEST_OPEN = "respond to ride request - opened";
    public static final String CONFIRM_RIDE_REQUEST_APPROVE = "respond to ride request - approve";
    public static final String CONFIRM_RIDE_REQUEST_DECLINE = "respond to ride request - decline";
    public static final String CONFIRM_RIDE_REQUEST_CHANGE = "respond to ride request - change";
    public static final String CONFIRM_RIDE_REQUEST_TOOLBAR_ACTION = "respond to ride request - toolbar action";
    public static final String CONFIRM_RIDE_REQUEST_EDIT = "respond to ride request - edit";

    public static final String CONFIRM_RIDE_INVITATION_OPEN = "respond to ride invitation - opened";
    public static final String CONFIRM_RIDE_INVITATION_APPROVE = "respond to ride invitation - approve";
    public static final String CONFIRM_RIDE_INVITATION_DECLINE = "respond to ride invitation - decline";
    public static final String CONFIRM_RIDE_INVITATION_CHANGE = "respond to ride invitation - change";
    public static final String CONFIRM_RIDE_INVITATION_TOOLBAR_ACTION = "respond to ride invitation - toolbar action";
    public static final String CONFIRM_RIDE_INVITATION_EDIT = "respond to ride invitation - edit";
    public static final String BUY_COINS_DIALOG_OPENED = "buy coins dialog opened";
    /**
     * 'buy coins' is a prefix of 'buy coins dialog opened' and 'buy coins - get bonus', so only an
     * exact match isolates this value.
     */
    public static final String BUY_COINS = "buy coins";
    /**
     * These four combine earn or spend with coins or karma. Swapping either word gives another
     * existing value, so each must be chosen exactly.
     */
    public static final String EARN_COINS_TRANSACTION = "earn coins";
    public static final String SPEND_COINS_TRANSACTION = "spend coins";
    public static final String EARN_KARMA_TRANSACTION = "earn karma";
    public static final String SPEND_KARMA_TRANSACTION = "spend karma";
    /**
     * In this and the next dialogs, the opened value has 'dialog' before its hyphen and the click
     * value does not. The common prefix therefore ends before 'dialog'.
     */
    public static final String GET_FREE_KARMA_DIALOG_OPENED = "get free karma dialog - opened";
    public static final String GET_FREE_KARMA_DIALOG_BUTTON_CLICKED = "get free karma - button clicked";
    public static final String UNLOCK_POST_FOR_FREE_DIALOG_OPENED = "unlock post for free dialog - opened";

    public static final String UNLOCK_POST_FOR_FREE_DIALOG_BUTTON_CLICKED = "unlock post for free - button clicked";
    public static final String ANGEL_POST_FOR_FREE_DIALOG_OPENED = "open angel post for free dialog - opened";
    public static final String ANGEL_POST_FOR_FREE_DIALOG_BUTTON_CLICKED = "open angel post for free - button clicked";
    public static final String GET_MORE_COINS_DIALOG_OPENED = "get bonus coins dialog opened";
    public static final String GET_MORE_COINS_DIALOG_BUTTON_CLICKED = "get bonus coins - button clicked";
    public static final String GET_MORE_COINS_DIALOG_POST_SHARED = "get bonus coins - post shared";
    public static final String GET_MORE_COINS_DIALOG_BUY_COINS = "get bonus coins - buy coins";

    public static final String GET_MORE_COINS_DIALOG_BOOST_POST = "get bonus coins - boost post";
    public static final String SCORE_WELCOME_SHOW = "score welcome show";
    public static final String SCORE_WELCOME_CLICKED = "score welcome clicked";
    public static final String GET_FREE_BONUS = "get free bonus";
    public static final String BUY_COINS_GET_BONUS = "buy coins - get bonus";
    public static final String RATING_CAROUSEL_OPENED_EVENT = "rating carousel - opened";
    public static final String RATING_CAROUSEL_RATE_USERS_EVENT = "rating carousel - rate";
    // wizard
    public static final String RECURRING_WIZARD_DETAILS_FINISHED_EVENT = "Registration time & role finished";
    public static final String RECURRING_WIZARD_ROUTE_FINISHED_EVENT = "Registration route finished";
    public static final String RECURRING_WIZARD_SUMMARY_FINISHED_EVENT = "Registration summary finished";
    public static final String RECURRING_WIZARD_FREQUENCY_FINISHED_EVENT = "Registration frequency finished";
    public static final String RECURRING_WIZARD_ADD_PARTNERS_FINISHED_EVENT = "Registration finished";
    public static final String RECURRING_WIZARD_SHOW_EVENT = "Show registration";
    public static final String RECURRING_WIZARD_SKIP_EVENT = "Registration skip";

    /**
     * As written, this shares its text with NEW_POST_SUCCESS_EVENT and is counted with it. Editing
     * this literal alone would make it a distinct event name.
     */
    public static final String RECURRING_WIZARD_SAVE_NEW_RECURRING = "New post success";
    /**
     * 'become a pro dialog opened' has no hyphen. The canceled, error and succeed values share
     * 'become a pro dialog - purchase '.
     */
    public static final String BECOME_A_PRO_DIALOG_BUTTON_CLICKED = "become a pro dialog - button clicked";
    public static final String BECOME_A_PRO_DIALOG_OPENED = "become a pro dialog opened";
    public static final String BECOME_A_PRO_DIALOG_PURCHASE_CANCELED = "become a pro dialog - purchase canceled";
    public static final String BECOME_A_PRO_DIALOG_PURCHASE_ERROR = "become a pro dialog - purchase error";
    public static final String BECOME_A_PRO_DIALOG_PURCHASE_SUCCEED = "become a pro dialog - purchase succeed";
    // Google play purchase
    public static final String GOOGLE_PLAY_LAUNCH_PURCHASE = "google play launch purchase";
    public static final String GOOGLE_PLAY_PURCHASE = "google play purchase";
    public static final String GOOGLE_PLAY_PURCHASE_FAILED = "google play purchase failed";
    /**
     * This group repeats the opened, select-all and send shape of the other contacts dialogs. It
     * differs in case and wording from the 'Verify my profile - ' values.
     */
    public static final String SEND_VERIFY_REQUEST_TO_CONTACTS_DIALOG_OPENED = "send verify request to contacts - dialog opened";
    public static final String SEND_VERIFY_REQUEST_TO_CONTACTS_SELECT_ALL = "send verify request to contacts - select all";
    public static final String SEND_VERIFY_REQUEST_TO_CONTACTS_SEND = "send verify request to contacts - send";
}
