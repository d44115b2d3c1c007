// Stand-in for the Digits SDK's Invite model (com.digits.sdk.android.models, not served here): an
// invite sent from the signed-in user (userId, null without a session) to a phone number.
package com.digits.sdk.android.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Invite implements Parcelable {
    public final Long userId;
    public final String phoneNumber;
    public final Status status;

    public enum Status {
        PENDING
    }

    public Invite(Long userId, String phoneNumber, Status status) {
        this.userId = userId;
        this.phoneNumber = phoneNumber;
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Invite)) {
            return false;
        }
        Invite other = (Invite) o;
        return (userId == null ? other.userId == null : userId.equals(other.userId))
                && (phoneNumber == null ? other.phoneNumber == null : phoneNumber.equals(other.phoneNumber))
                && status == other.status;
    }

    @Override
    public int hashCode() {
        int result = userId != null ? userId.hashCode() : 0;
        result = 31 * result + (phoneNumber != null ? phoneNumber.hashCode() : 0);
        return 31 * result + (status != null ? status.hashCode() : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userId);
        dest.writeString(phoneNumber);
        dest.writeString(status != null ? status.name() : null);
    }

    public static final Creator<Invite> CREATOR = new Creator<Invite>() {
        @Override
        public Invite createFromParcel(Parcel in) {
            Long userId = (Long) in.readValue(Long.class.getClassLoader());
            String phoneNumber = in.readString();
            String status = in.readString();
            return new Invite(userId, phoneNumber, status != null ? Status.valueOf(status) : null);
        }

        @Override
        public Invite[] newArray(int size) {
            return new Invite[size];
        }
    };
}
