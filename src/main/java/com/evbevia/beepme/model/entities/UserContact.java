/*
 * Models a contact from the device address book or the server, with a selection flag for pick
 * lists. The device constructors split the display name on single spaces into a first and last
 * name. convert builds a contact from a BMUserContact, and toBMUserContact goes the other way,
 * attaching the app user and a fixed provider string. List filters contacts by email, phone or
 * selection and maps them to the data layer, while the comparator orders contacts by upper-cased
 * first name.
 */
package com.evbevia.beepme.model.entities;

import android.net.Uri;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMUserContact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.regex.Pattern;

public class UserContact implements Serializable {

    /**
     * Splits on one space only: "Mary Ann Smith" gives three parts, so the first name is "Mary"
     * and no last name is set.
     */
    private static Pattern pattern = Pattern.compile(" ");
    private static final String EMAIL_PROVIDER = "Android";
    private String mDisplayName;
    private String mEmail;
    private String mImageURI;
    private String mPhoneNumber;
    private String mFirstName;
    private String mLastName;
    private String mId;

    /**
     * Set only by the contact-id constructor; it is boxed so that getByContactId can skip contacts
     * that have none.
     */
    private Long mContactId;
    private boolean mSelected;

    public UserContact() {

    }
    public UserContact(String name, String email, String phone, Uri image){
        mDisplayName = name;
        mFirstName = getFirstName(name);
        mLastName = getLastName(name);
        mEmail = email;
        mPhoneNumber = phone;
        mImageURI = (image == null) ? null : image.toString();
        mSelected = false;
    }

    public UserContact(String name, long contactId, Uri image){
        mDisplayName = name;
        mFirstName = getFirstName(name);
        mLastName = getLastName(name);
        mImageURI = (image == null) ? null : image.toString();
        mContactId = contactId;
        mSelected = false;
    }

    /**
     * A null first name sorts as "Z": against "Adam" it compares "Z" with "ADAM", so Adam comes
     * first. The order uses plain char codes after upper-casing.
     */
    public static Comparator<UserContact> UserContactComparator = new Comparator<UserContact>() {
        @Override
        public int compare(UserContact object1, UserContact object2) {
            String firstName1 = object1.mFirstName != null ? object1.mFirstName.toUpperCase() : "Z";
            String firstName2 = object2.mFirstName != null ? object2.mFirstName.toUpperCase() : "Z";

            return firstName1.compareTo(firstName2);
        }
    };

    public static class List extends ArrayList<UserContact> implements Serializable {

        public BMUserContact.List toBMUserContacts() {
            BMUserContact.List bmUserContactList = new BMUserContact.List();
            for (UserContact userContact : this) {
                bmUserContactList.add(userContact.toBMUserContact());
            }
            return bmUserContactList;
        }

        /**
         * Returns a new list that shares the same contact objects, so toggling selection on a
         * result also changes the original.
         */
        public List getOnlyWithMails() {
            List contactsWithMailsList = new List();
            for (UserContact contact : this) {
                if (contact.hasEmail())
                    contactsWithMailsList.add(contact);
            }
            return contactsWithMailsList;
        }

        public List getSelected() {
            List selectedList = new List();
            for (UserContact contact : this) {
                if (contact.isSelected()) {
                    selectedList.add(contact);
                }
            }
            return selectedList;
        }

        public ArrayList<String> getSelectedNames(){
            ArrayList<String> selectedList = new ArrayList<>();
            for (UserContact contact : this) {
                if (contact.isSelected()) {
                    selectedList.add(contact.getFirstName());
                }
            }
            return selectedList;
        }

        /**
         * Builds a new filtered list on every call just to count it.
         */
        public int getSelectedConatctsNumber() {
            return getSelected().size();
        }

        /**
         * Linear scan that returns the first contact with that id, or null; contacts without a
         * contact id never match.
         */
        public UserContact getByContactId(long contactId) {
            for (UserContact contact : this) {
                if (contact.mContactId != null && contactId == contact.mContactId) return contact;
            }
            return null;
        }

        /**
         * Contacts with an email are skipped even when they have a phone, because they belong to
         * getOnlyWithMails; contacts with neither appear in neither list.
         */
        public List getOnlyWithPhone() {
            List contactsWithPhoneList = new List();
            for (UserContact contact : this) {
                if (contact.hasEmail()) continue;

                if (contact.hasPhoneNumber())
                    contactsWithPhoneList.add(contact);
            }
            return contactsWithPhoneList;
        }
    }

    /**
     * The display name joins both parts with a space, so a null part shows as the text "null", as
     * in "Ana null". Selection starts false, and there is no image or contact id.
     */
    public static UserContact convert(BMUserContact bmUserContact) {
        UserContact userContact = new UserContact();
        userContact.mId = bmUserContact.id;
        userContact.mFirstName = bmUserContact.firstName;
        userContact.mLastName = bmUserContact.lastName;
        userContact.mDisplayName = bmUserContact.firstName + " " + bmUserContact.lastName;
        userContact.mEmail = bmUserContact.email;
        userContact.mPhoneNumber = bmUserContact.phoneNumber;

        return userContact;
    }

    /**
     * Returns the first space-separated part: "Ana Bell" gives "Ana". An empty name gives "", and
     * a leading space also gives "", because Pattern.split keeps leading empty parts.
     */
    private String getFirstName(String name) {
        String firstName = null;
        if (name != null) {
            String[] nameParts = pattern.split(name);

            if (nameParts.length != 0) {
                firstName = nameParts[0];
            }
        }
        return firstName;
    }

    /**
     * A last name is set only when there are exactly two parts: "Ana Bell" gives "Bell", while
     * "Ana" or "Ana B Bell" give null. Trailing spaces are dropped by split, so "Ana " also gives
     * null.
     */
    private String getLastName(String name) {
        String lastName = null;
        if (name != null) {
            String[] nameParts = pattern.split(name);

            if (nameParts.length == 2) {
                lastName = nameParts[1];
            }
        }
        return lastName;
    }

    /**
     * Shortens the last name to its initial, so "Ana" and "Bell" become "Ana B.".
     */
    public String getViewName() {
        String viewName = mFirstName;
        if (mLastName != null && mLastName.length() > 0) {
            viewName += " " + mLastName.charAt(0) + ".";
        }
        return viewName;
    }

    public String getId() {
        return mId;
    }

    /**
     * Needs EvbeVia.appUser() to return a user, because the app user's account is attached on
     * every call. The display name, image and selection flag are not carried over.
     */
    public BMUserContact toBMUserContact() {
        BMUserContact bmUserContact = new BMUserContact();
        bmUserContact.id = mId;
        bmUserContact.user = EvbeVia.appUser().getUser().toBMUser();
        bmUserContact.firstName = mFirstName;
        bmUserContact.lastName = mLastName;
        bmUserContact.email = mEmail;
        bmUserContact.phoneNumber = mPhoneNumber;
        bmUserContact.emailProvider = EMAIL_PROVIDER;

        return bmUserContact;
    }

    /**
     * Falls back to the display name when no first name was parsed or converted.
     */
    public String getFirstName() {
        return mFirstName != null ? mFirstName : mDisplayName;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setIsSelected(boolean selected) {
        mSelected = selected;
    }

    public void toggleSelection() {
        mSelected = !mSelected;
    }

    public String getName() {
        return mDisplayName;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    /**
     * The image is stored as a String and parsed on each call, so every call returns a new Uri, or
     * null when there is no image.
     */
    public Uri getImageURI() {
        return hasImage() ? Uri.parse(mImageURI) : null;
    }

    public boolean hasImage() {
        return mImageURI != null;
    }

    public boolean hasName() {
        return mDisplayName != null;
    }

    public boolean hasEmail() {
        return mEmail != null;
    }

    public boolean hasPhoneNumber() {
        return mPhoneNumber != null;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setPhone(String phone) {
        mPhoneNumber = phone;
    }
}
