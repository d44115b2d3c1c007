/*
 * Wraps one of three recipient sources, a partner, a phone contact or a Facebook first-degree
 * friend, behind one interface, tagging it with a UserType that the accessors switch on to reach
 * the wrapped object. Each typed constructor marks the entry as selected; the no-argument
 * constructor leaves the type and wrapped objects unset. The nested List builds these wrappers
 * from the source lists, tracks and queries selection, filters by text, sorts by name and converts
 * entries to BMAutoCompleteUser for the data layer.
 */
package com.evbevia.beepme.model.entities;

import android.content.Context;

import com.evbevia.beepme.R;
import com.evbevia.beepme.data.entities.BMAutoCompleteUser;
import com.evbevia.beepme.model.entities.database.UserPartner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AutocompleteUser implements Serializable {
  /**
   * Only the field that matches mUserType is set; the other two stay null.
   */
  private UserContact mUserContact;
  private UserPartner mUserPartner;
  private FbFirstDegree mFbFirstDegree;
  /**
   * Every typed constructor starts the entry as selected, so a freshly built list has all entries
   * selected.
   */
  private boolean mIsSelected;
  private UserType mUserType;


  public AutocompleteUser(UserPartner userPartner) {
    this.mUserPartner = userPartner;
    this.mUserType = UserType.PARTNER;
    this.mIsSelected = true;
  }

  public AutocompleteUser(UserContact contact) {
    this.mUserContact = contact;
    this.mUserType = UserType.CONTACT;
    this.mIsSelected = true;
  }

  public AutocompleteUser(FbFirstDegree fbFr) {
    this.mFbFirstDegree = fbFr;
    this.mUserType = UserType.FACEBOOK_FIRST_DEGREE;
    this.mIsSelected  = true;
  }

  public AutocompleteUser() {
  }

  public UserPartner getUserPartner() {
    return mUserPartner;
  }

  public UserContact getUserContact() {
    return mUserContact;
  }

  public boolean isSelected() {
    return mIsSelected;
  }

  public void setSelected(boolean selected) {
    this.mIsSelected = selected;
  }

  public void toggleSelected() {
    this.mIsSelected = !this.mIsSelected;
  }

  public UserType getUserType() {
    return mUserType;
  }

  public String getFullName() {
    switch (mUserType) {
      case PARTNER: {
        return mUserPartner.getFullName();
      }
      case CONTACT: {
        return mUserContact.getName();
      }
      case FACEBOOK_FIRST_DEGREE: {
        return mFbFirstDegree.getName();
      }
      default:
        return "";
    }
  }

  /**
   * Differs from getFullName only for partners, which supply their own readable name.
   */
  public String getReadableName() {
    switch (mUserType) {
      case PARTNER: {
        return mUserPartner.getReadableName();
      }
      case CONTACT: {
        return mUserContact.getName();
      }
      case FACEBOOK_FIRST_DEGREE: {
        return mFbFirstDegree.getName();
      }
      default:
        return "";
    }
  }

  /**
   * Only contacts provide a value, with the email preferred over the phone number; partners and
   * Facebook friends give an empty string.
   */
  public String getEmailOrPhone() {
    switch (mUserType) {
      case PARTNER:
        return "";
      case FACEBOOK_FIRST_DEGREE:
        return "";
      case CONTACT: {
        return mUserContact.hasEmail() ? mUserContact.getEmail() : mUserContact.getPhoneNumber();
      }
      default:
        return "";
    }
  }

  /**
   * A contact without an image gives null, while an unmatched type gives an empty string.
   */
  public String getImageUrl() {
    switch (mUserType) {
      case PARTNER: {
        return mUserPartner.getPartner().getImageUrl();
      }
      case CONTACT: {
        return mUserContact.hasImage() ? mUserContact.getImageURI().toString() : null;
      }
      case FACEBOOK_FIRST_DEGREE: {
        return mFbFirstDegree.getImageUrl();
      }
      default:
        return "";
    }
  }

  public String getTypeName(Context c) {
    int id;
    // Only male-form strings are used; PARTNER and ALL both fall into the default and get the
    // partner label.
    switch (getUserType()) {
      case CONTACT: {
        id = R.string.autocomplete_user_type_contact_male;
        break;
      }
      case FACEBOOK_FIRST_DEGREE: {
        id = R.string.autocomplete_user_type_facebook_friend_male;
        break;
      }
      default: {
        id = R.string.autocomplete_user_type_partner_male;
      }
    }
    return c.getString(id);
  }

  @Override
  public boolean equals(Object o) {
    // Partners compare by partner id; contacts compare by id when both ids are set, otherwise by
    // email; ALL equals ALL. Entries of different types never compare equal.
    boolean result = false;
    if (o instanceof AutocompleteUser) {
      AutocompleteUser other = (AutocompleteUser) o;
      if (other.getUserType() == UserType.PARTNER
          && this.mUserType == UserType.PARTNER) {
        result = other.getUserPartner().getId().equals(this.mUserPartner.getId());
      } else if (other.getUserType() == UserType.CONTACT
          && this.mUserType == UserType.CONTACT) {
        result = other.getUserContact().getId() != null && this.mUserContact.getId() != null ?
            other.getUserContact().getId().equals(this.mUserContact.getId()) :
            other.getUserContact().getEmail().equals(this.mUserContact.getEmail());
      } else if (other.getUserType() == UserType.ALL
          && this.mUserType == UserType.ALL) {
        result = true;
      }
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Partners hash by id to match equals; types not listed here fall back to the identity hash.
    if (mUserType == UserType.PARTNER) {
      Object id = mUserPartner.getId();
      return id != null ? id.hashCode() : 0;
    } else if (mUserType == UserType.CONTACT || mUserType == UserType.ALL) {
      // Contacts may be equal by id or by email, so only the type can be hashed.
      return mUserType.ordinal();
    }
    return super.hashCode();
  }



  public boolean isPartner() {
    return UserType.PARTNER == this.mUserType;
  }

  public boolean isContact() {
    return UserType.CONTACT == this.mUserType;
  }

  public boolean isFacebookFriend() {
    return UserType.FACEBOOK_FIRST_DEGREE == this.mUserType;
  }

  /**
   * Same test as isFacebookFriend.
   */
  public boolean isFbFirstDegree() {
    return UserType.FACEBOOK_FIRST_DEGREE == this.mUserType;
  }

  public BMAutoCompleteUser toBMAutoCompleteUser() {
    BMAutoCompleteUser bmAutoCompleteUser = new BMAutoCompleteUser();
    // A Facebook entry converts to a BMAutoCompleteUser whose contact and partner fields are both
    // null.
    bmAutoCompleteUser.userContact = isContact() ? mUserContact.toBMUserContact() : null;
    bmAutoCompleteUser.userPartner = isPartner() ? mUserPartner.toBMUserPartner() : null;
    return bmAutoCompleteUser;
  }

  public FbFirstDegree getFbFirstDegrees() {
    return mFbFirstDegree;
  }

  public static class List extends ArrayList<AutocompleteUser> implements Serializable {
    /**
     * A null or empty source list adds nothing; each added entry starts selected.
     */
    public void add(UserContact.List contacts) {
      if (contacts != null && !contacts.isEmpty()) {
        for (UserContact contact : contacts) {
          add(new AutocompleteUser(contact));
        }
      }
    }

    public void add(UserPartner.List partners) {
      if (partners != null && !partners.isEmpty()) {
        for (UserPartner partner : partners) {
          add(new AutocompleteUser(partner));
        }
      }
    }

    public void add(FbFirstDegree.List fbFrs) {
      if (fbFrs != null && !fbFrs.isEmpty()) {
        for (FbFirstDegree fbFr : fbFrs) {
          add(new AutocompleteUser(fbFr));
        }
      }
    }

    public void setSelected(boolean selected) {
      for (AutocompleteUser u : this) {
        u.setSelected(selected);
      }
    }

    /**
     * An empty list counts as all selected and returns true.
     */
    public boolean isAllSelected() {
      boolean result = true;
      for (AutocompleteUser u : this) {
        if (!u.isSelected()) {
          result = false;
          break;
        }
      }
      return result;
    }

    public BMAutoCompleteUser.List toBMAutoCompleteUsers() {
      BMAutoCompleteUser.List bmAutoCompleteUsers =
          new BMAutoCompleteUser.List();

      for (AutocompleteUser autoCompleteUser : this) {
        bmAutoCompleteUsers.add(autoCompleteUser.toBMAutoCompleteUser());
      }
      return bmAutoCompleteUsers;
    }

    public AutocompleteUser.List getSelectedOfType(UserType type) {
      // Returns a new list in the original order; the entries themselves are shared with this
      // list, so toggling one is seen in both.
      AutocompleteUser.List selected = new List();
      for (AutocompleteUser autoCompleteUser : this) {
        if (autoCompleteUser.isSelected()
            && autoCompleteUser.getUserType() == type) {
          selected.add(autoCompleteUser);
        }
      }
      return selected;
    }

    public AutocompleteUser.List getSelected() {
      AutocompleteUser.List selected = new List();
      for (AutocompleteUser autoCompleteUser : this) {
        if (autoCompleteUser.isSelected()) {
          selected.add(autoCompleteUser);
        }
      }
      return selected;
    }

    public void abSorting() {
      // Null readable names sort as "Z". compareTo is case-sensitive, so every uppercase initial
      // sorts before any lowercase one: "Zoe" comes before "adam".
      Collections.sort(this, new Comparator<AutocompleteUser>() {
        @Override
        public int compare(AutocompleteUser lhs, AutocompleteUser rhs) {
          String one = lhs.getReadableName() != null ?
              lhs.getReadableName() : "Z";
          String two = rhs.getReadableName() != null ?
              rhs.getReadableName() : "Z";
          return one.compareTo(two);
        }
      });
    }

    public int getSelectedSize() {
      // Builds a full selected list only to count it.
      return getSelected().size();
    }

    public AutocompleteUser.List getFilteredBy(String query) {
      // The query is lowercased once, using the default locale; a null query throws
      // NullPointerException here.
      query = query.toLowerCase();
      AutocompleteUser.List results = new List();
      for (AutocompleteUser a : this) {
        switch (a.getUserType()) {
          case CONTACT:
            UserContact userContact = a.getUserContact();
            // Contacts match on a substring of the name or, when present, of the email: query
            // "ann" matches the name "Joanna".
            if (userContact.getName().toLowerCase().contains(query)) {
              results.add(a);
            } else if (userContact.hasEmail() &&
                userContact.getEmail().toLowerCase().contains(query)) {
              results.add(a);
            }
            // TODO: add partners
            break;
          // Facebook entries match on name only; partner entries are never added to the results.
          case FACEBOOK_FIRST_DEGREE:
            if (a.getFbFirstDegrees().getName().toLowerCase().contains(query)) {
              results.add(a);
            }
          case PARTNER:
        }
      }
      return results;
    }
  }

  /**
   * None of the constructors here sets ALL; it appears only in the equality and hash checks.
   */
  public enum UserType {
    PARTNER, CONTACT, FACEBOOK_FIRST_DEGREE, ALL
  }
}
