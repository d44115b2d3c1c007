/*
 * Drives the notifications tab: it fetches notifications over Retrofit, saves them in a DBFlow
 * transaction, trims the table and then tells the view to rebuild from the database. It also
 * handles two bus events, a click on a notification and a network-error retry, which arrive only
 * while the fragment keeps it registered. Seen state is sent through a one-second debounced
 * Handler task. That task checks the fragment's static visibility flag and a non-null date, then
 * marks everything seen locally and on the server.
 */
package com.evbevia.beepme.ui.activities.beepmetab.notificationsTab;

import android.content.Context;
import android.os.Handler;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.bmNotificationNtfClickedEvent;
import com.evbevia.beepme.data.ResultTransactionListener;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.evbevia.beepme.model.entities.base.Model;
import com.evbevia.beepme.model.entities.database.UserNotification;
import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.builder.PushMessageHandlerBuilder;
import com.evbevia.beepme.model.useCases.GetNotificationsUseCase;
import com.evbevia.beepme.model.useCases.UserNotificationsHelperUseCase;
import com.evbevia.beepme.ui.busEvents.NoNetworkRetryEvent;
import com.evbevia.beepme.ui.busEvents.OnClickUserNotificationEvent;
import com.evbevia.beepme.ui.interfaces.INotificationsTabView;
import com.evbevia.beepme.util.SyncUtil;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import retrofit2.Retrofit;

import timber.log.Timber;

public class NotificationsTabFragmentPresenter {

    private final INotificationsTabView view;
    private static final String TAG = NotificationsTabFragmentPresenter.class.getSimpleName();
    private Context context;
    /**
     * Tied to the looper of the thread that builds the presenter, which is the main thread when
     * built from onViewCreated; it runs only the delayed seen task.
     */
    private Handler handler = new Handler();
    private Retrofit retrofit;

    private NotificationsTabFragmentPresenter(NotificationsTabFragment fragment, Retrofit retrofit) {
        context = fragment.getContext();
        view = fragment;
        this.retrofit = retrofit;
    }

    public static NotificationsTabFragmentPresenter create(NotificationsTabFragment fragment, Retrofit retrofit) {
        return new NotificationsTabFragmentPresenter(fragment, retrofit);
    }

    /**
     * Any pending task is dropped first, so calls within one second collapse into one. For
     * example, calls at 0 s and 0.5 s send only the second date, at 1.5 s. Visibility is checked
     * when the task fires, not when it is scheduled.
     */
    public void markSeenDelayed(final Date date) {
        Timber.i("sending notifications seen (delayed)");
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NotificationsTabFragment.visibleToUser.equals(false)) {
                    Timber.d("canceling notifications seen request - fragment is not visible");
                } else if (date == null) {
                    Timber.d("canceling notifications seen request - no notifications");
                } else {
                    Timber.d("sending notifications seen");
                    sendSeenRequest(date);
                }
            }
        }, 1000);
    }

    private void sendSeenRequest(Date date) {
        // The local rows are marked seen before the server call. A failed call is ignored and
        // leaves them seen, and only a success refreshes the tab badge.
        UserNotification.markAllAsSeen();

        UserNotificationsHelperUseCase
                .create(TAG)
                .notifySeen(retrofit,
                        new DateTime(date),
                        new UserNotificationsHelperUseCase.Callback() {
                            @Override
                            public void onSuccess() {
                                Timber.d("onSeenSuccess");
                                view.refreshTabBadge();
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
    }

    /**
     * An unopened notification is redrawn, set open, flagged UPDATE, saved asynchronously and then
     * force-synced once the save reports back. Tracking and dispatch run on every click, opened or
     * not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickUserNotificationEvent(OnClickUserNotificationEvent event) {
        if (!event.getUserNotification().isOpened()) {
            Timber.i("Mark notification as opened - %s", event.getUserNotification().getId());
            view.refreshItem(event.getNotificationItem());

            UserNotification userNotification = event.getUserNotification();
            userNotification.setOpen();
            userNotification.setStatus(InternalStatusModel.Status.UPDATE);
            userNotification.saveAsyncCB(new ResultTransactionListener() {
                @Override
                public void onResultReceived(Object result) {
                    handleResult(List.class.cast(result));
                }

                public void handleResult(List<Model> result) {
                    SyncUtil.requestForcedSync("com.evbevia.beepme.model.contentProviders.UserNotificationsContentProvider", false);
                }
            });
        }

        EvbeVia.mixPanel.track(new bmNotificationNtfClickedEvent(event.getUserNotification()));

        // Untyped notifications are logged with their id and sent date and are not dispatched.
        // markNotificationOpened still runs in both paths.
        if (event.getUserNotification().hasNotificationType()) {
            handleNotificationPush(event.getUserNotification());
        } else {
            Timber.e(new Exception("UnTyped Notification, id- " + event.getUserNotification().getId() + ", sent date-" + event.getUserNotification().getSentDate()), TAG);
            view.markNotificationOpened();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkErrorRetryEvent(NoNetworkRetryEvent event) {
        // Reloads only when the event asks for a retry; the view shows the spinner first because
        // this path skips the swipe gesture.
        if (event.shouldRetry()) {
            Timber.d("network error - retry clicked");
            view.showRefreshing();
            loadNotifications();
        }
    }

    /**
     * Rebuilds push arguments from the notification's stored parameters and marks them handled and
     * displayed. The handler's UI then opens with the fragment context captured at construction.
     */
    private void handleNotificationPush(UserNotification un) {
        AbstractPushHandler.PushArguments args = new AbstractPushHandler.PushArguments(un.getStringParams());
        args.markHandled();
        args.markDisplayed();

        PushMessageHandlerBuilder.create()
                .createHandlerFromArguments(context, args)
                .show(context);

        this.view.markNotificationOpened();
    }

    public void loadNotifications() {
        GetNotificationsUseCase.create(TAG).fetchNotifications(retrofit, new GetNotificationsUseCase.Callback() {
            @Override
            public void onNotificationsLoaded(final UserNotification.List userNoty) {
                Timber.d("Got %d notifications", userNoty.size());
                if (userNoty.isEmpty()) {
                    // An empty fetch still rebuilds from the database, so earlier stored entries
                    // stay listed, and false means no seen request.
                    view.rebuildList(false);
                } else {
                    TransactionManager.getInstance().addTransaction(
                            new SaveModelTransaction<>(
                                    ProcessModelInfo.withModels(userNoty)
                                            .result(new ResultTransactionListener() {
                                                @Override
                                                public void onResultReceived(Object result) {
                                                    handleResult(List.class.cast(result));
                                                }

                                                public void handleResult(final List<UserNotification> result) {
                                                    // The trim runs after each non-empty save and before
                                                    // the rebuild reads the table, so the list reflects
                                                    // the trimmed state.
                                                    UserNotification.deleteOldUserNotifications(50);
                                                    view.rebuildList(true);
                                                }
                                            })));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // The error item is shown first and the spinner is stopped after it, because
                // showNetworkError leaves the indicator alone.
                view.showNetworkError();
                view.hideRefreshing();
            }
        });
    }
}
