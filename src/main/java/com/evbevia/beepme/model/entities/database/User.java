/*
 * Represents one user as kept in the local user table and as exchanged with the server's BMUser
 * type. convert copies server values in, toBMUser copies them back out, and DBFlow persists the
 * fields through User$Adapter. Missing values are held as sentinel strings and numbers rather than
 * null, and the has and is methods test against those sentinels. Social networks live in their own
 * table keyed by user_id: they load lazily, and saving or deleting through the nested transactions
 * rewrites or removes them first. The popup helpers combine user state with last-seen dates from
 * shared preferences.
 */
package com.evbevia.beepme.model.entities.database;

import android.content.Context;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.ResultTransactionListener;
import com.evbevia.beepme.data.entities.BMOverallRatingsAggrView;
import com.evbevia.beepme.data.entities.BMUser;
import com.evbevia.beepme.model.actions.IAction;
import com.evbevia.beepme.model.actions.sms.BMContactUserSmsAction;
import com.evbevia.beepme.model.entities.UserScore;
import com.evbevia.beepme.model.entities.base.Model;
import com.evbevia.beepme.util.Constants;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.DeleteModelListTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import jonathanfinerty.once.Once;

import timber.log.Timber;

public class User extends Model implements Serializable {

	/**
	 * Default id before a server id arrives. isValid, hasValidId and isAuthenticated treat it as
	 * no account, toBMUser sends it as null, and deAuthenticate restores it.
	 */
	public static final String INVALID_ID = "-1";

    public static final String INVALID_TEXT_ID = "invalid-text-id";

    public static final String INVALID_SHARE_URL = "invalid-share-url";

    public static final String INVALID_ANDROID_DEEPLINK = "invalid-android-deeplink";

	/**
	 * The string sentinels fill fields the server has not supplied; toBMUser turns the ones it
	 * sends back into null.
	 */
	public static final String INVALID_PHONE = "invalid-user-phone";

    public static final String INVALID_PHONE_COUNTRY_CODE = "invalid-user-phone-country-code";

	public static final String INVALID_EMAIL = "invalid-email";

	public static final String INVALID_FACEBOOK_ID = "invalid-facebook-id";

    public static final String INVALID_FACEBOOK_TOKEN = "invalid-facebook-token";

    public static final String INVALID_FACEBOOK_LINK = "invalid-facebook-link";

	public static final String INVALID_FIRST_NAME = "invalid-first-name";

	public static final String INVALID_LAST_NAME = "invalid-last-name";

	public static final String INVALID_GENDER = "invalid-gender";

	public static final String INVALID_COUNTRY = "invalid-country";

	public static final String INVALID_CURRENCY = "invalid-currency";

    /**
     * Marks a rating that was never received; SaveUserTransaction replaces it with the stored
     * rating for the app's own user.
     */
    public static final int INVALID_RATING = -1;

    public static final String INVALID_PROFILE_IMAGE_URL = "invalid-image-url";

	/**
	 * Marks a missing score level; hasScoreLevel compares against this value.
	 */
	public static final long INVALID_SCORE_LEVEL_ID = -1;

    public static final long MAX_KARMA = 5;

	public static final int DEFAULT_TZ = 0;

	public static final String TABLE_NAME = "user";

	public enum Gender {
		MALE,
		FEMALE,
		INVALID
	}

    /**
     * A concrete Serializable list type, so a whole list of users can be passed where Serializable
     * is required.
     */
    public static class List extends ArrayList<User> implements Serializable {

        public List(java.util.List<User> users) {
            super();
            addAll(users);
        }

        public List() {
            super();
        }

        /**
         * A null input yields an empty list. Each element goes through User.convert, so a null
         * element becomes the shared NULL user.
         */
        public static List convert(BMUser.List users) {
            List listUsers = new User.List();
            if (users != null) {
                for (BMUser user : users) {
                    listUsers.add(User.convert(user));
                }
            }
            return listUsers;
        }
    }

	/**
	 * Returned by convert for a null BMUser, so every such caller receives this one instance
	 * holding all defaults.
	 */
	public static final User NULL = new User();

    /**
     * Default for creditPendingTime; it is the same epoch date that createdTime defaults to.
     */
    public static final Date FULL_KARMA_VALUE = Constants.epochDate;

	String id = INVALID_ID;

	String phone = INVALID_PHONE;

    String phoneCountryCode = INVALID_PHONE_COUNTRY_CODE;

	String email = INVALID_EMAIL;
	
	String facebookId = INVALID_FACEBOOK_ID;

    String originalFacebookId = INVALID_FACEBOOK_ID;

	String facebookToken = INVALID_FACEBOOK_TOKEN;

    String facebookLink = INVALID_FACEBOOK_LINK;

	String firstName = INVALID_FIRST_NAME;

	String lastName = INVALID_LAST_NAME;

	boolean isRegistered = false;

	/**
	 * Stored as a Gender constant name; getGender and isGender depend on it matching one exactly.
	 */
	String gender = Gender.INVALID.toString();

	/**
	 * Not a table column: only convert sets it, so users loaded from the database report false.
	 */
	private boolean mNewUser = false;

	String locale = AppLocale.BeepMeLocale.INVALID.name();

	String country = INVALID_COUNTRY;

	String currency = INVALID_CURRENCY;

	Date createdTime = Constants.epochDate;

    int rating = INVALID_RATING;

    /**
     * No initializer, so it starts at 0.
     */
    int mRatingCount;

    String profileImageUrl = INVALID_PROFILE_IMAGE_URL;

    String originalProfileImageUrl = INVALID_PROFILE_IMAGE_URL;

	String textId = INVALID_TEXT_ID;

	String shareUrl = INVALID_SHARE_URL;

	String androidDeeplink = INVALID_ANDROID_DEEPLINK;

    int tz = DEFAULT_TZ;

    boolean isVerified = false;

    boolean isPhoneVerified = false;

    boolean isPro = false;

    /**
     * Every convert call sets this to true, whatever the server sends.
     */
    Boolean isScoreEnabled = true;

	Long scoreLevelId = INVALID_SCORE_LEVEL_ID;

	Long credit = 0L;

    Long rank = 0L;

	Long points = 0L;

	Long beepCoins = 0L;

	/**
	 * Not a table column; only convert fills it from server scores, so users loaded from the
	 * database keep UserScore.NULL.
	 */
	UserScore userScore = UserScore.NULL;

    /**
     * isQA treats levels under 100 as QA, so this default of 1001 is not QA.
     */
    int featureLevel = 1001;

    Date creditPendingTime = FULL_KARMA_VALUE;

	/**
	 * Stays null until convert, setSocialNetworks or the lazy load in getSocialNetworks sets it.
	 */
	SocialNetwork.List socialNetworks;

	public static User convert(BMUser user) {
		// A null server user maps to the shared NULL instance instead of a new object.
		if (user == null) {
			return NULL;
		}

        User convertedUser = new User();
        convert(user, convertedUser);
        return convertedUser;
    }

    /**
     * Copies only the non-null server fields onto convertedUser, so it can refresh an existing
     * User: any field the server omits keeps its current value. user itself must not be null. The
     * userScore step reads points, scoreLevelId, rank, beepCoins and credit, so it has to stay
     * after the info block that sets them.
     */
    public static void convert(BMUser user, User convertedUser) {

        if (user.locale != null) {
            // Maps the server locale code to a BeepMeLocale and stores its name, the form
            // getLocale reads back with valueOf.
            convertedUser.locale = AppLocale.BeepMeLocale.getByServerLocale(user.locale).name();
        }

        if (user.id != null) {
            convertedUser.id = String.valueOf(user.id);
        }

        if (user.phone != null) {
            convertedUser.phone = user.phone;
        }

        if (user.phoneCountryCode != null) {
            convertedUser.phoneCountryCode = user.phoneCountryCode;

        }

        if (user.email != null) {
            convertedUser.email = user.email;
        }

        if (user.isMale != null) {
            // The three-state isMale becomes a Gender name; when it is absent, gender keeps its
            // previous value.
            convertedUser.gender = user.isMale ? Gender.MALE.toString() : Gender.FEMALE.toString();
        }

        if (user.facebookId != null) {
            convertedUser.facebookId = String.valueOf(user.facebookId);
        }

        if (user.originalFacebookId != null) {
            convertedUser.originalFacebookId = String.valueOf(user.originalFacebookId);
        }

        if (user.facebookToken != null) {
            convertedUser.facebookToken = user.facebookToken;
        }

        if (user.facebookLink != null) {
            convertedUser.facebookLink = user.facebookLink;
        }

        if (user.firstName != null) {
            convertedUser.firstName = user.firstName;
        }

        if (user.lastName != null) {
            convertedUser.lastName = user.lastName;
        }

        if (user.createdTime != null) {
            convertedUser.createdTime = user.createdTime;
        }

        if (user.isRegistred != null) {
            convertedUser.isRegistered = user.isRegistred;
        }

        if (user.newUser != null) {
            convertedUser.mNewUser = user.newUser;
        }

        if (user.country != null) {
            convertedUser.country = user.country;
        }

        if (user.currency != null) {
            convertedUser.currency = user.currency;
        }

        if (user.generalRatings != null) {
            // Rating and its count are updated together, and only when generalRatings is present.
            convertedUser.rating = user.getGeneralRating();
            convertedUser.mRatingCount = user.getRatingCount();
        }

        if (user.socialNetworks != null) {
        	convertedUser.socialNetworks = SocialNetwork.List.convert(user.socialNetworks);
        }

        if (user.imageUrlLarge != null) {
            // imageUrlLarge feeds profileImageUrl and imageUrl feeds originalProfileImageUrl;
            // toBMUser maps them back the same way.
            convertedUser.profileImageUrl = user.imageUrlLarge;
        }

        if (user.imageUrl != null) {
            convertedUser.originalProfileImageUrl = user.imageUrl;
        }

		if (user.textId != null) {
			convertedUser.textId = user.textId;
		}

		if (user.shareUrl != null) {
			convertedUser.shareUrl = user.shareUrl;
		}

		if (user.androidDeeplink != null) {
			convertedUser.androidDeeplink = user.androidDeeplink;
		}

        if (user.tz != null) {
            convertedUser.tz = user.tz;
        }

        if (user.isVerified != null) {
            convertedUser.isVerified = user.isVerified;
        }

        // Set without any condition, so a stored false is replaced on every conversion.
        convertedUser.isScoreEnabled = true;

        if (user.info != null) {

            if (user.info.points != null) {
                convertedUser.points = user.info.points;
            }

            if (user.info.credit != null) {
                convertedUser.credit = user.info.credit;
            }

            // the server sends the pending time as seconds from now
            if (user.info.creditPendingTime != null) {
                // For example, a value of 3600 gives a Date one hour after the moment of
                // conversion. The seconds are narrowed with intValue before they are added.
                convertedUser.creditPendingTime = DateTime.now().plusSeconds(user.info.creditPendingTime.intValue()).toDate();
            }

            if (user.info.beepcoin != null) {
                convertedUser.beepCoins = user.info.beepcoin;
            }

            if (user.info.rank != null) {
                convertedUser.rank = user.info.rank;
            }

            // Both the level and its id must be present; otherwise scoreLevelId keeps its earlier
            // value.
            if (user.info.scoreLevel != null && user.info.scoreLevel.id != null) {
                convertedUser.scoreLevelId = user.info.scoreLevel.id;
            }

            if (user.info.featureLevel != null) {
                convertedUser.featureLevel = user.info.featureLevel;
            }

            if (user.info.isPhoneVerified != null) {
                convertedUser.isPhoneVerified = user.info.isPhoneVerified;
            }

            if (user.info.isProAccount != null) {
                convertedUser.isPro = user.info.isProAccount;
            }
        }

        if (user.userScores != null) {
            // Runs after the info block, so UserScore receives the just-updated points, level,
            // rank, coins and credit.
            convertedUser.userScore = UserScore.convert(
                user.userScores,
                convertedUser.points,
                convertedUser.scoreLevelId,
                convertedUser.rank,
                convertedUser.beepCoins,
                convertedUser.credit
            );
        }
    }

    /**
     * Each userId call adds one condition on the "id" column and returns this, so calls can be
     * chained.
     */
    public static class QueryBuilder extends ConditionQueryBuilder<Post> {

        public QueryBuilder() {
            super(Post.class);
        }

        public QueryBuilder userId(String userId) {
            addCondition(Condition.column("id").is((Object) userId));
            return this;
        }
    }

	public User() {
		super();
	}

    public String getId() {
        return id;
    }

	public BMUser toBMUser() {
		final BMUser u = new BMUser();
		// Long.parseLong requires id and facebookId to be numeric whenever they do not hold their
		// sentinels; a non-numeric value throws NumberFormatException.
		u.id = id.equals(INVALID_ID) ? null : Long.parseLong(id);
		u.phone = phone.equals(INVALID_PHONE) ? null : phone;
        u.phoneCountryCode = phoneCountryCode.equals(INVALID_PHONE_COUNTRY_CODE) ? null : phoneCountryCode;
        u.email = email.equals(INVALID_EMAIL) ? null : email;
        u.facebookId = facebookId.equals(INVALID_FACEBOOK_ID) ? null : Long.parseLong(facebookId);
        u.facebookToken = facebookToken.equals(INVALID_FACEBOOK_TOKEN) ? null : facebookToken;
        u.facebookLink = facebookLink.equals(INVALID_FACEBOOK_LINK) ? null : facebookLink;
        u.firstName = firstName.equals(INVALID_FIRST_NAME) ? null : firstName;
        u.lastName = lastName.equals(INVALID_LAST_NAME) ? null : lastName;
        // The INVALID name gives null, MALE gives true, and any other name gives false.
        u.isMale = gender.equals(Gender.INVALID.toString()) ? null : Gender.MALE.toString().equals(gender);
        // The epoch default means no creation time, so it is sent as null.
        u.createdTime = createdTime.equals(Constants.epochDate) ? null : createdTime;
        // Enum.valueOf throws IllegalArgumentException if locale is not a BeepMeLocale name. The
        // INVALID default is such a name, so it resolves.
        u.locale = AppLocale.BeepMeLocale.valueOf(locale).getLocaleCode();
        u.textId = textId.equals(INVALID_TEXT_ID) ? null : textId;
        // isRegistered, tz and isVerified are always sent, defaults included.
        u.isRegistred = isRegistered;
        u.imageUrlLarge = profileImageUrl.equals(INVALID_PROFILE_IMAGE_URL) ? null : profileImageUrl;
        u.imageUrl = originalProfileImageUrl.equals(INVALID_PROFILE_IMAGE_URL) ? null : originalProfileImageUrl;
        u.tz = tz;
        u.isVerified = isVerified;

		return u;
	}

	public BMUser toFullBMUser() {
		final BMUser u = toBMUser();

		// Adds the rating pair and sets imageUrl from profileImageUrl, replacing the value
		// toBMUser took from originalProfileImageUrl.
		u.generalRatings = new BMOverallRatingsAggrView(rating, mRatingCount);
		u.imageUrl = profileImageUrl;

		return u;
	}

	public static User newInstance(String firstName, String lastName, String gender) {
		return newInstance(firstName, lastName, gender, null, null);
	}

	/**
	 * Null arguments leave the matching defaults in place.
	 */
	public static User newInstance(String firstName, String lastName, String gender, Integer timezone, String facebookLink) {
		User newUser = new User();
        if (firstName != null) {
            newUser.firstName = firstName;
        }

        if (lastName != null) {
            newUser.lastName = lastName;
        }

        if (gender != null) {
            // The match ignores case: "Female" or "FEMALE" gives FEMALE, while any other non-null
            // value, such as "male" or "other", gives MALE.
            newUser.gender = gender.toLowerCase().equals("female") ?
                            User.Gender.FEMALE.toString() :
                            User.Gender.MALE.toString();
        }

        if (timezone != null) {
            newUser.tz = timezone;
        }

        if (facebookLink != null) {
            newUser.facebookLink = facebookLink;
        }

        return newUser;
	}

    public static User newInstance() {
        return new User();
    }

    /**
     * Only id is set; every other field keeps its default.
     */
    public static User newInstance(String userId) {
        User user = new User();
        user.id = userId;
        return user;
    }

	/**
	 * firstName is used as it stands, even when it is the sentinel, and the last name is added
	 * only when it is set: "First" and "Last" give "First Last".
	 */
	public String getFullName() {
		String fullName = firstName;
		if (!lastName.equals(INVALID_LAST_NAME)) {
			fullName += " " + lastName;
		}

		return fullName;
	}

    /**
     * With firstName "First" and lastName "Last" this returns "First L.". With the sentinel first
     * name it returns " L.", with a leading space.
     */
    public String getViewName() {
        String viewUserName = "";
        if (!firstName.equals(INVALID_FIRST_NAME)) {
            viewUserName = firstName;
        }

        if (lastName != null && !lastName.equals(INVALID_LAST_NAME) &&
              lastName.length() > 0) {
            viewUserName += " " + lastName.charAt(0) + ".";
        }

        return viewUserName;
    }

	public String getPhone() {
		return phone;
	}

    public boolean hasFacebookOrEmailDetails() {
        // True when a Facebook id is set or the email is a real address.
        return !facebookId.equals(INVALID_FACEBOOK_ID) || (email != null && !email.equals(INVALID_EMAIL));
    }

    public String getFacebookOrEmailDetails() {
        if (!facebookId.equals(INVALID_FACEBOOK_ID)) {
            return facebookId + "@facebook.com";
        } else if (!email.equals(INVALID_EMAIL)){
            return email;
        }
        return "";
    }

	public String getFirstName() {
		return firstName;
	}

	public String getFacebookId() {
		return facebookId;
	}

    public boolean hasOriginalFacebookId() {
        return originalFacebookId != null && !INVALID_FACEBOOK_ID.equals(originalFacebookId);
    }

    public String getOriginalFacebookId() {
        return originalFacebookId;
    }

    public boolean hasPhoneNumber() {
        return phone != null && !phone.equals(INVALID_PHONE);
    }

	public Date getCreatedTime() {
		return createdTime;
	}

	public String getEmail() {
		return email;
	}

	public String getLastName() {
		return lastName;
	}

	public Gender getGender() {
		// Enum.valueOf on the stored name; convert, setGender and newInstance all write names of
		// this enum.
		return Gender.valueOf(gender);
	}

	public boolean isGender(Gender g) {
		return gender.equals(g.toString());
	}

	public AppLocale.BeepMeLocale getLocale() {
		return AppLocale.BeepMeLocale.valueOf(locale);
	}

    public void setLocale(AppLocale.BeepMeLocale locale) {
        this.locale = locale.name();
    }

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || !(o instanceof User)) return false;

		User user = (User) o;

		if (createdTime != null ? !createdTime.equals(user.createdTime) : user.createdTime != null) return false;
		if (email != null ? !email.equals(user.email) : user.email != null) return false;
		if (facebookId != null ? !facebookId.equals(user.facebookId) : user.facebookId != null) return false;
		if (facebookLink != null ? !facebookLink.equals(user.facebookLink) : user.facebookLink != null) return false;
        if (facebookToken != null ? !facebookToken.equals(user.facebookToken) : user.facebookToken != null) return false;
		if (firstName != null ? !firstName.equals(user.firstName) : user.firstName != null) return false;
		if (id != null ? !id.equals(user.id) : user.id != null) return false;
		if (gender != null ? !gender.equals(user.gender) : user.gender != null) return false;
		if (lastName != null ? !lastName.equals(user.lastName) : user.lastName != null) return false;
		if (locale != null ? !locale.equals(user.locale) : user.locale != null) return false;
		if (phone != null ? !phone.equals(user.phone) : user.phone != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = id != null ? id.hashCode() : 0;
		result = 31 * result + (phone != null ? phone.hashCode() : 0);
		result = 31 * result + (email != null ? email.hashCode() : 0);
		result = 31 * result + (locale != null ? locale.hashCode() : 0);
		result = 31 * result + (gender != null ? gender.hashCode() : 0);
		result = 31 * result + (createdTime != null ? createdTime.hashCode() : 0);
		result = 31 * result + (facebookId != null ? facebookId.hashCode() : 0);
        result = 31 * result + (facebookToken != null ? facebookToken.hashCode() : 0);
		result = 31 * result + (facebookLink != null ? facebookLink.hashCode() : 0);
		result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
		result = 31 * result + (lastName != null ? lastName.hashCode() : 0);

		return result;
	}

	@Override
	public String toString() {
		// createdTime is formatted with the default locale and time zone; a null date prints
		// "null".
		return "User{" +
				"mId=" + id +
				", phone='" + phone + '\'' +
				", email='" + email + '\'' +
				", locale='" + locale + '\'' +
				", gender=" + (gender != null ? gender : "null") +
				", createdTime=" + ((createdTime != null) ? (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createdTime)) : "null") +
				", facebookId=" + facebookId +
				", firstName='" + firstName + '\'' +
				", lastName='" + lastName + '\'' +
                ", isRegistered='" + isRegistered + '\'' +
				'}';
	}

	public void sendGALogin(Context ctx) {
		EvbeVia.analytics.userLogin(ctx, this);
	}

	public boolean isAuthenticated() {
		// Needs a real id plus a non-empty, authenticated social-network list. The first
		// getSocialNetworks call may query the database and caches the result, so the second call
		// reuses that list.
		return !INVALID_ID.equals(id) && !getSocialNetworks().isEmpty() && getSocialNetworks().isAuthenticated();
	}

    public boolean isRegistered() {
        return isRegistered;
    }

	public String getAccountName() {
		return getFullName();
	}

	public void deAuthenticate() {
		// Only id is reset; other fields, including cached social networks, keep their values.
		id = INVALID_ID;
	}

	public void setFacebookToken(String facebookToken) {
		this.facebookToken = facebookToken;
	}

    public boolean hasFacebookId() {
        return !INVALID_FACEBOOK_ID.equals(facebookId);
    }

    public boolean isNewUser() {
        return mNewUser;
    }

	public boolean isValid() {
		// Unlike hasValidId, this expects id to be non-null.
		return !id.equals(INVALID_ID);
	}

    public boolean hasValidId() {
		return id != null && !id.equals(INVALID_ID);
	}

    public int getRating() {
        return rating;
    }

    public int getRatingCount() {
        return mRatingCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getOriginalProfileImageUrl() {
        return originalProfileImageUrl;
    }

    public String getOriginalProfileImageUrlWithSize(int size) {
        String originalImgUrlWithSize;
        // The Facebook check comes first. With size 200, a URL containing "facebook" gets
        // "?width=200", one containing "google" gets "?sz=200", and any other URL comes back
        // unchanged.
        if (originalProfileImageUrl.contains("facebook")) {
            originalImgUrlWithSize = originalProfileImageUrl + "?width=" + size;
        } else if (originalProfileImageUrl.contains("google")) {
            originalImgUrlWithSize = originalProfileImageUrl + "?sz=" + size;
        } else {
            originalImgUrlWithSize = originalProfileImageUrl;
        }
        return originalImgUrlWithSize;
    }

	public int getProfileImagePlaceholder() {
		// Any gender other than MALE, including INVALID, gets the female placeholder.
		return isGender(User.Gender.MALE) ? R.drawable.ic_profile_male_placeholder : R.drawable.ic_profile_female_placeholder;
	}

    public boolean hasImageUrl() {
        return !profileImageUrl.equals(INVALID_PROFILE_IMAGE_URL);
    }

    public int getTz() {
        return tz;
    }

    public SocialNetwork.List getSocialNetworks() {
    	// Queries the SocialNetwork table by user_id only on first access. Later calls return the
    	// cached list even if rows change, until setSocialNetworks replaces it.
    	if (socialNetworks == null) {
			java.util.List<SocialNetwork> socialNetworkList = new Select()
					.from(SocialNetwork.class)
					.where(new SQLCondition[]{Condition.column("user_id").is((Object) id)})
					.queryList();
			socialNetworks = new SocialNetwork.List(socialNetworkList);
		}

		return socialNetworks;
	}

	public void setSocialNetworks(SocialNetwork.List socialNetworks) {
    	this.socialNetworks = socialNetworks;
	}

	public void setPhoneNumber(String phoneCountryCode, String phone) {
        this.phone = phone;
        this.phoneCountryCode = phoneCountryCode;
    }

	public boolean showRateAppPopup(Context context) {

		// A missing preference defaults to one month ago, so a popup never seen before qualifies
		// at once. The result is true when the last showing was more than one week ago.
		DateTime lastTimeDateTime = new DateTime(
				SharedPrefUtil.getDate(context, "EvbeVia.SharedPref", "rate-app-popup-last-seen", DateTime.now().minusMonths(1).toDate()));

		Timber.i("Rate friends show %b", lastTimeDateTime.isBefore(DateTime.now().minusWeeks(2)));
		return lastTimeDateTime.isBefore(DateTime.now().minusWeeks(1));
	}

    public boolean showRateFriendsPopup(Context context) {

        // With zero friends it returns before reading preferences; otherwise the threshold is two
        // weeks.
        if (FacebookFriend.countFriends() == 0) {
            Timber.i("Rate friends tip not shown, 0 friends.");
            return false;
        }

        DateTime lastTimeDateTime = new DateTime(
                SharedPrefUtil.getDate(context, "EvbeVia.SharedPref", "rate-friends-popup-last-seen", DateTime.now().minusMonths(1).toDate()));
        Timber.i("Rate friends show %b", lastTimeDateTime.isBefore(DateTime.now().minusWeeks(2)));
        return lastTimeDateTime.isBefore(DateTime.now().minusWeeks(2));
    }

    public boolean showMissingPhonePopup(Context context) {

        // A known phone number suppresses the popup; otherwise the same one-week rule applies
        // under its own preference key.
        if (this.hasPhoneNumber()) {
            return false;
        }

        DateTime lastTimeDateTime = new DateTime(
                SharedPrefUtil.getDate(context, "EvbeVia.SharedPref", "missing_phone_popup_last_seen", DateTime.now().minusMonths(1).toDate()));

        return lastTimeDateTime.isBefore(DateTime.now().minusWeeks(1));
    }

    public boolean showAddPhoneNumberDialog(Context context) {

        // A verified phone suppresses the dialog; otherwise it shows unless Once has recorded the
        // tag as done within the last seven days.
        if (isPhoneVerified) {
            return false;
        }

        // the dialog marks its showing with Once (AddPhoneNumberDialogFragment.getCustomView)
        return !Once.beenDone(TimeUnit.DAYS, 7L, "add_phone_dialog_last_seen");
    }

    public boolean isVerified() {
        Timber.i("is verified? %b", isVerified);
        return isVerified;
    }

    public boolean showVerifyMyProfileFragment(Context context) {
        if (isVerified()) {
            return false;
        }

        DateTime lastTimeDateTime = new DateTime(
            SharedPrefUtil.getDate(context, "EvbeVia.SharedPref", "verify_my_profile_popup_last_seen", DateTime.now().minusMonths(1).toDate())
        );

        // Shows when the last showing was more than two days ago; the one-month default makes a
        // first check true.
        return lastTimeDateTime.isBefore(DateTime.now().minusDays(2));
    }

    public boolean hasFacebookAccount() {
        // A "ninja" token counts as neither a Facebook account nor a Google account.
        return facebookToken != null && !INVALID_FACEBOOK_TOKEN.equals(facebookToken) && !"ninja".equals(facebookToken);
    }

    public boolean hasGoogleAccount() {
        // True for a null or sentinel token, so a user can never satisfy both this and
        // hasFacebookAccount.
        return facebookToken == null || INVALID_FACEBOOK_TOKEN.equals(facebookToken);
    }

    public boolean isQA() {
        // Lower levels mean QA; the default of 1001 is not.
        return featureLevel < 100;
    }

    public String getTextId() {
        return textId;
    }

    public boolean canBeIndexed() {
        // Needs both the share URL and the Android deep link to be set.
        return !shareUrl.equals(INVALID_SHARE_URL) && !androidDeeplink.equals(INVALID_ANDROID_DEEPLINK);
    }

	public String getShareUrl() {
		return shareUrl;
	}

    public String getAndroidDeeplink() {
        return androidDeeplink;
    }

    public boolean isNinja() {
        return "ninja".equals(facebookToken);
    }

	public boolean isMale() {
		return getGender() == User.Gender.MALE;
	}

    public UserScore getUserScore() {
        return userScore;
    }

    public String getAbTestType() {
        // The lowest bit of the numeric id picks the group: 42 gives "a" and 43 gives "b". The
        // sentinel "-1" has that bit set and gives "b", while a non-numeric id throws
        // NumberFormatException.
        long showJoinRequestsWidgetSeed = Long.parseLong(id) & 1;
        return showJoinRequestsWidgetSeed != 0 ? "b" : "a";
    }

    public long getScoreLevelId() {
        return scoreLevelId;
    }

    public long getKarma() {
        // Karma is stored in the credit field and is unboxed on return.
        return credit;
    }

    public void setKarma(Long amount) {
        credit = amount;
    }

    public void addKarma(long amount) {
        // These adders change only the in-memory value; nothing reaches the table until the user
        // is saved.
        credit += amount;
    }

    public void addPoints(long amount) {
        points += amount;
    }

    public boolean isKarmaFull() {
        // Compares karma with scoreLevelId; with the defaults, credit 0 against level -1, it
        // returns true.
        return credit >= scoreLevelId;
    }

    public long getPoints() {
        return points;
    }

    public long getBeepCoins() {
        return beepCoins;
    }

    public void setBeepCoins(long amount) {
        beepCoins = amount;
    }

    public void reduceBeepCoins(long amount) {
        beepCoins -= amount;
    }

    public void addBeepCoins(long amount) {
        beepCoins += amount;
    }

    public int getFeatureLevel() {
        return featureLevel;
    }

    public boolean isMe() {
        // Compares this id with the app user's id.
        return id.equals(EvbeVia.appUser().getBeepMeId());
    }

    public boolean isPhoneVerified() {
        return isPhoneVerified;
    }

    public void setGender(boolean isMale) {
        gender = isMale ? Gender.MALE.name() : Gender.FEMALE.name();
    }

    public void setIsPro(boolean isPro) {
        this.isPro = isPro;
    }

    public boolean isPro() {
        return isPro;
    }

    public static User getByUserId(String userId) {
        // querySingle gives null when no row matches, which SaveUserTransaction checks for.
        return new Select()
            .from(User.class)
            .where(new SQLCondition[]{Condition.column("id").eq((Object) userId)})
            .querySingle();
    }

    public void saveUser() {
        // Runs the save transaction directly on the calling thread through onExecute, so the write
        // is done when this returns.
        new SaveUserTransaction<>(ProcessModelInfo.withModels(this)).onExecute();
    }

    public void saveUser(ResultTransactionListener<java.util.List<User>> listener) {
        // Queues the same transaction on DBFlow's TransactionManager, which returns at once; the
        // listener is attached as the transaction's result callback.
        TransactionManager.getInstance().addTransaction(
            new SaveUserTransaction<>(

                ProcessModelInfo.withModels(this)
                .result(listener)
            )
        );
    }

    /**
     * Saves a user together with its social networks. For the app's own user it also carries
     * rating and score values over from the stored row when the incoming object lacks them.
     */
    protected static class SaveUserTransaction<T extends User> extends SaveModelTransaction<T> {

        public SaveUserTransaction(ProcessModelInfo<T> processModelInfo) {
            super(processModelInfo);
        }

        @Override
        public void processModel(T user) {
            // May trigger the lazy database load when the list was never set.
            SocialNetwork.List socialNetworks = user.getSocialNetworks();
            Timber.i("Saving user %s with %d SN, rating count %d, rating %d, points %d, level %d, karma %d, beepCoins %d, f_level %d",
                user.getId(),
                socialNetworks == null ? 0 : socialNetworks.size(),
                user.getRatingCount(),
                user.getRating(),
                user.getPoints(),
                user.getScoreLevelId(),
                user.getKarma(),
                user.getBeepCoins(),
                user.getFeatureLevel()
            );

            // Deletes the user's existing rows before saving each network, so the table ends up
            // holding exactly this list. A null or empty list leaves the stored networks as they
            // were.
            if (socialNetworks != null && !socialNetworks.isEmpty()) {
                SocialNetwork.deleteByUserId(user.getId());
				for (SocialNetwork socialNetwork : socialNetworks) {
					socialNetwork.save();
				}
            }

            // Merging applies only to the user whose id matches the app user's BeepMe id; other
            // users are saved as given.
            if (EvbeVia.appUser().getBeepMeId().equals(user.getId())) {
                User oldUser = null;

                // for the current user, keep rating and scores from the DB when they are missing
                if (user.getRating() == INVALID_RATING) {
                    Timber.i("getting rating from DB");
                    // The stored row is fetched at most once and reused by the score check below.
                    oldUser = User.getByUserId(user.getId());
                    if (oldUser != null) {
                        Timber.i("DB user rating(count) %d(%d)", oldUser.rating, oldUser.mRatingCount);
                        user.rating = oldUser.rating;
                        user.mRatingCount = oldUser.mRatingCount;
                    }
                }

                // Without a score level, scoreLevelId, points and credit are all taken from the
                // stored row together, while rank and beepCoins keep their incoming values.
                if (!((User) user).hasScoreLevel()) {
                    Timber.i("getting user scores from DB");
                    if (oldUser == null) {
                        oldUser = User.getByUserId(user.getId());
                    }

                    if (oldUser != null) {
                        user.scoreLevelId = oldUser.scoreLevelId;
                        user.points = oldUser.points;
                        user.credit = oldUser.credit;
                    }
                }
            }

            // Saved last, so the written row includes any values restored above.
            user.save();
        }
    }

    protected static class DeleteUserTransaction<T extends User> extends DeleteModelListTransaction<T> {

        public DeleteUserTransaction(ProcessModelInfo<T> processModelInfo) {
            super(processModelInfo);
        }

        @Override
        public void processModel(T user) {
            Timber.i("Deleting user %s", user.getId());
            // Removes the user's social networks before deleting the user row itself.
            SocialNetwork.deleteByUserId(user.getId());
            user.delete();
        }
    }

    public void deleteUser() {
        // Queued on the TransactionManager, so this returns before the delete runs.
        TransactionManager.getInstance().addTransaction(
            new DeleteUserTransaction<>(
                ProcessModelInfo.withModels(this)
            )
        );
    }

    private boolean hasScoreLevel() {
        // Long.equals against the autoboxed -1L; true only when a level other than the sentinel
        // was set, from the server or the database.
        return !scoreLevelId.equals(INVALID_SCORE_LEVEL_ID);
    }

    public IAction getSmsAction(Context context) {
        // Builds the SMS contact action for this user.
        return BMContactUserSmsAction.create(context, this);
    }
}
