// Stand-in for the Digits SDK's UserAuthApiInterface (com.digits.sdk.android, not served here): the
// signed-in user's API. joinNotify answers the invites that were sent to the user's phone number.
package com.digits.sdk.android;

import com.digits.sdk.android.models.Invites;

import retrofit2.Call;

public interface UserAuthApiInterface {

    Call<Invites> joinNotify();
}
