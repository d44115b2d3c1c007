package com.evbevia.beepme.util;

import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.useCases.GetUserUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.messenger.MessengerActivity;

import retrofit2.Retrofit;

/**
 * Contacting support opens a chat with the app's support user.
 */
public class SupportUtil {

    private static final String TAG = SupportUtil.class.getSimpleName();

    /**
     * Id of the support user on the app server.
     */
    private static final String SUPPORT_USER_ID = "1";

    public static boolean isSupportUser(String userId) {
        return SUPPORT_USER_ID.equals(userId);
    }

    /**
     * Loads the support user and opens the chat with it; source says where the request came
     * from. A failed load shows the network error toast.
     */
    public static void contactSupport(final BaseActivity activity, Retrofit retrofit, final String source) {
        GetUserUseCase.create(TAG).fetchUser(retrofit, SUPPORT_USER_ID, new GetUserUseCase.Callback() {
            @Override
            public void onSuccess(User user) {
                MessengerActivity.openFromUser(activity, user, source);
            }

            @Override
            public void onFailure() {
                AppUtil.showNetworkErrorToast(activity);
            }
        });
    }
}
