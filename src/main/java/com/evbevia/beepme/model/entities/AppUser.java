/*
 * Holds the app's current user, restoring it at construction from a private preferences file that
 * stores only the user id, which is then resolved with User.getByUserId. setUser and setUserLocale
 * write back through saveSharedPreferences: the User record is saved with saveUser and its id
 * stored, but only while the user is authenticated. setUser also switches the app locale when it
 * changes and tags crash reports with the user's details. reset clears the login flag, the sync
 * timestamps, the database content and the Facebook session. getAccount and hasAccount look up the
 * Android account of the app's type, and getAccount creates one when none exists.
 */
package com.evbevia.beepme.model.entities;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.evbevia.beepme.app.AppDatabase;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import java.io.Serializable;
import java.text.SimpleDateFormat;

import timber.log.Timber;

public class AppUser implements Serializable {
  private static final String TAG = AppUser.class.getSimpleName();
  private final Context context;
  /**
   * Starts as User.NULL so that loggedIn, getBeepMeId and the other delegating getters can call
   * into user without a null check.
   */
  private User user = User.NULL;
  private static final String USER_SHARED_NAME = "BMUser.SharedPref";
  /**
   * Default passed to getString, so a stored value equal to it is read as no saved user.
   */
  private static final String INVALID_DATA = "some invalid data";
  private boolean isPro = false;
  private static final String USER_BM_KEY = "BMUser.SharedPref.Key";

  private AppUser(Context context) {
    this.context = context;
    this.user = User.NULL;
    // Runs synchronously, so newInstance reads preferences and calls User.getByUserId on the
    // calling thread.
    readSharedPreferences(USER_SHARED_NAME);
    Timber.i("Read from SharedPref %s", user.toString());
  }

  public static AppUser newInstance(Context context) {
    return new AppUser(context);
  }

  private void saveSharedPreferences(String name) {
    SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    // Nothing is written for other file names or while the user is not authenticated, so the
    // previously stored id stays in place.
    if (USER_SHARED_NAME.equals(name)
        && loggedIn()) {
      user.saveUser();
      editor.putString(USER_BM_KEY, user.getId());
      // apply updates the in-memory preferences at once and writes to disk in the background.
      editor.apply();
    }
  }

  private void readSharedPreferences(String name) {
    SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    if (USER_SHARED_NAME.equals(name)) {
      String probableUserId = prefs.getString(USER_BM_KEY, INVALID_DATA);
      if (probableUserId.equals(INVALID_DATA)) {
        user = User.NULL;
      } else {
        Timber.d("loading user %s", probableUserId);
        User probableUser = User.getByUserId(probableUserId);
        // A stored id that no longer resolves to a User falls back to User.NULL, the same as
        // having no stored id.
        if (probableUser == null) {
          user = User.NULL;
        } else {
          user = probableUser;
        }
      }
    }
  }

  public boolean loggedIn() {
    return user.isAuthenticated();
  }

  public void reset() {
    Timber.d("reset");
    SharedPrefUtil.remove(context, "EvbeVia.SharedPref", "google-login");
    // The user object is kept and only deauthenticated; the stored id in the user preferences file
    // is not removed here.
    user.deAuthenticate();
    resetSyncAdaptersPreferences();
    AppDatabase.eraseDataBaseContent();
    LoginManager.getInstance().logOut();
  }

  private void resetSyncAdaptersPreferences() {
    SharedPrefUtil.remove(context, "EvbeVia.SharedPref", "user_locations_last_sync_date");
    SharedPrefUtil.remove(context, "EvbeVia.SharedPref", "user_partners_last_sync_date");
  }

  public String getBeepMeId() {
    return user.getId();
  }

  public User getUser() {
    return this.user;
  }

  public void setUser(User user) {
    // The old locale is compared before the field is replaced, because afterwards it is gone;
    // changeAppLocale runs only when the two differ.
    boolean change = !this.user.getLocale().equals(user.getLocale());
    this.user = user;
    if (change) {
      AppLocale.changeAppLocale(this.context, user.getLocale());
    }
    // Saving and crash tagging happen after the locale change, so they see the new user.
    saveSharedPreferences(AppUser.USER_SHARED_NAME);
    setCrashlyticsUser();
  }

  private void setCrashlyticsUser() {
    Crashlytics.getInstance().core.setUserName(getUser().getFullName());
    Crashlytics.getInstance().core.setUserEmail(getUser().getEmail());
    Crashlytics.getInstance().core.setUserIdentifier(getBeepMeId());
    Crashlytics.getInstance().core.setString("locale", getUser().getLocale().name());
    Crashlytics.getInstance().core.setString("beepme_id", getBeepMeId());
  }

  public void setUserLocale(AppLocale.BeepMeLocale locale) {
    // Unlike setUser, this neither calls AppLocale.changeAppLocale nor refreshes the crash report
    // keys.
    this.user.setLocale(locale);
    saveSharedPreferences(USER_SHARED_NAME);
  }

  public User.Gender getGender() {
    return user.getGender();
  }

  public boolean isMale() {
    return user.getGender() == User.Gender.MALE;
  }

  public Account getAccount() {
    AccountManager accountManager = (AccountManager) this.context.getSystemService(Context.ACCOUNT_SERVICE);
    Account[] accounts = accountManager.getAccountsByType("evbevia.com");
    Account newAccount = null;
    // With several accounts of this type, the first one returned is used.
    if (accounts.length > 0) {
      newAccount = accounts[0];
    } else {
      // The new account is named from the user's account name and has no password; it is returned
      // even when addAccountExplicitly fails.
      newAccount = new Account(user.getAccountName(), "evbevia.com");
      if (accountManager.addAccountExplicitly(newAccount, null, null)) {
        Timber.i("addAccountExplicitly Success.");
      } else {
        Timber.e("Error Adding new Account.");
      }
    }
    return newAccount;
  }

  public boolean hasAccount() {
    AccountManager accountManager = (AccountManager) this.context.getSystemService(Context.ACCOUNT_SERVICE);
    Account[] accounts = accountManager.getAccountsByType("evbevia.com");
    return accounts.length != 0;
  }

  public static SimpleDateFormat createSimpleDateFormat(String pattern) {
    // Uses the app's chosen locale, not the device default, so month and day names follow the
    // in-app language setting.
    return new SimpleDateFormat(pattern, AppLocale.getBeepMeLocale().getLocale());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof AppUser)) return false;

    AppUser appUser = (AppUser) o;

    if (context != null ? !context.equals(appUser.context) : appUser.context != null) return false;
    return !(user != null ? !user.equals(appUser.user) : appUser.user != null);

  }

  @Override
  public int hashCode() {
    int result = context != null ? context.hashCode() : 0;
    result = 31 * result + (user != null ? user.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AppUser{" +
        ", User=" + user +
        '}';
  }

  public boolean isFacebookLoggedIn() {
    AccessToken fbAccessToken = AccessToken.getCurrentAccessToken();
    // Facebook counts as logged in only when a current token exists and holds at least one granted
    // permission.
    return fbAccessToken != null && !fbAccessToken.getPermissions().isEmpty();
  }

  public boolean isGoogleLoggedIn() {
    // Reads the same flag that reset removes, with false when it is absent.
    return SharedPrefUtil.getBoolean(context,
        "EvbeVia.SharedPref",
        "google-login", false);
  }

  public boolean isQA() {
    return user != null && user.isQA();
  }
}
