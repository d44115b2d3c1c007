/*
 * Downloads the app's reference data in one request and replaces local tables with it. For a
 * default run, performSync calls fetchAppData. That enqueues an asynchronous Retrofit call and
 * retries failures with a doubling delay. On a 2xx response it passes the body to saveAppData,
 * which clears and refills one table for each list in the response.
 */
package com.evbevia.beepme.model.syncAdapters;

import android.content.Context;

import java.io.IOException;
import android.os.Bundle;
import android.os.Handler;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMActionDetail;
import com.evbevia.beepme.data.entities.BMBoost;
import com.evbevia.beepme.data.entities.BMCoinConversion;
import com.evbevia.beepme.data.entities.BMItemTranslation;
import com.evbevia.beepme.data.entities.BMKeyValue;
import com.evbevia.beepme.data.entities.BMScoreAction;
import com.evbevia.beepme.data.entities.BMScoreLevel;
import com.evbevia.beepme.data.network.responses.BMAppDataResponse;
import com.evbevia.beepme.model.entities.AppSetting;
import com.evbevia.beepme.model.entities.Boost;
import com.evbevia.beepme.model.entities.database.ActionDetail;
import com.evbevia.beepme.model.entities.database.CoinConversation;
import com.evbevia.beepme.model.entities.database.ItemTranslation;
import com.evbevia.beepme.model.entities.database.ScoreAction;
import com.evbevia.beepme.model.entities.database.ScoreLevel;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import timber.log.Timber;

public class AppDataSyncAdapter  extends AbstractBaseSyncAdapter {

    /**
     * Only incremented, never reset, so the limit of 8 covers all failures over this adapter's
     * life, not each run.
     */
    private int retryCount = 0;

    private static final String TAG = AppDataSyncAdapter.class.getSimpleName();

    public AppDataSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize, TAG);
        // Renames the thread that calls the constructor, not the thread that later runs
        // onPerformSync.
        Thread.currentThread().setName(TAG);
    }

    @Override
    protected void performSync(Bundle bundle) {
        // A missing or false "sync-all" extra selects syncDefault; true selects syncAll, which
        // does nothing in this adapter.
        boolean syncAll = bundle.getBoolean("sync-all", false);
        if (syncAll) {
            syncAll();
        } else {
            syncDefault();
        }
    }

    @Override
    protected void onSyncStart() {

    }

    @Override
    protected void onSyncFinish() {

    }

    @Override
    protected void syncDefault() {
        fetchAppData();
    }

    @Override
    protected void syncAll() {

    }

    @Override
    protected String getSyncType() {
        // Sent as the "sync-type" extra on the base class's start and finish broadcasts.
        return "app-data-sync-adapter";
    }

    private void fetchAppData() {
        // enqueue returns at once, so onPerformSync sends its finish broadcast before this
        // response is handled.
        final AppDataSyncAdapter.RetrofitInterface retrofitInterface = createRetrofit().create(AppDataSyncAdapter.RetrofitInterface.class);
        retrofitInterface.getAppData(EvbeVia.appUser().getBeepMeId()).enqueue(new Callback<BMAppDataResponse>() {
            @Override
            public void onResponse(Call<BMAppDataResponse> call, Response<BMAppDataResponse> response) {
                // A non-2xx response also lands here with a null body. It is logged and retried
                // the same way as a network failure.
                if (response.code() < 200 || response.code() >= 300) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                Timber.d("success", new Object[0]);
                // A 2xx response can still carry a null body, which saveAppData ignores.
                saveAppData(response.body());
            }

            @Override
            public void onFailure(Call<BMAppDataResponse> call, Throwable t) {
                // The logged number is retryCount + 1, the attempt this failure would lead to.
                Timber.d("failure on retry %s, reason: %s", retryCount + 1, t.toString());
                // retry up to 8 times with exponential backoff
                if (retryCount < 8) {
                    // Incremented before the delay is computed. The first failure waits 1000*2^1 =
                    // 2000 ms and the eighth waits 256000 ms, about 510 s in all; a ninth failure
                    // is only logged.
                    retryCount++;
                    // new Handler() binds to the current thread's Looper. Retrofit on Android
                    // delivers callbacks on the main thread, which has one.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fetchAppData();
                        }
                    }, (long) (1000*(Math.pow(2.0, retryCount))));
                }
            }
        });
    }

    /**
     * Each list is handled on its own. A null list leaves its table as it was, while a non-null
     * list, even an empty one, empties the table before its converted rows are saved.
     */
    private void saveAppData(BMAppDataResponse response) {
        if (null != response) {
            BMScoreAction.List bmScoreActionList = response.getBMScoreActions();
            if (null != bmScoreActionList) {
                Timber.d("Saving %d score actions", bmScoreActionList.size());
                Delete.table(ScoreAction.class, new Condition[0]);
                ScoreAction.List.convert(bmScoreActionList).save();
            }
            BMScoreLevel.List bmScoreLevels = response.getBMScoreLevels();
            // Only score levels also need a non-empty list: an empty levels list keeps the stored
            // levels, whereas an empty score actions list clears ScoreAction.
            if (null != bmScoreLevels && !bmScoreLevels.isEmpty()) {
                Timber.d("Saving %d score levels", bmScoreLevels.size());
                Delete.table(ScoreLevel.class, new Condition[0]);
                ScoreLevel.List.convert(bmScoreLevels).save();
            }
            BMActionDetail.List bmActionDetails = response.getBmActionDetails();
            if (null != bmActionDetails) {
                Timber.d("Saving %d action details", bmActionDetails.size());
                Delete.table(ActionDetail.class, new Condition[0]);
                ActionDetail.List.convert(bmActionDetails).save();
            }
            BMBoost.List bmBoosters = response.getBoosters();
            if (null != bmBoosters) {
                Timber.d("Saving %d boosters", bmBoosters.size());
                Delete.table(Boost.class, new Condition[0]);
                Boost.List.convert(bmBoosters).save();
            }

            BMKeyValue.List appSettings = response.getBMSettings();
            if (null != appSettings) {
                Timber.d("Saving %d app settings", appSettings.size());
                Delete.table(AppSetting.class, new Condition[0]);
                AppSetting.List.convert(appSettings).save();
            }

            BMCoinConversion.List coinConversations = response.getBMCoinConversions();
            if (null != coinConversations) {
                Timber.d("Saving %d coin conversations", coinConversations.size());
                Delete.table(CoinConversation.class, new Condition[0]);
                CoinConversation.List.convert(coinConversations).save();
            }

            BMItemTranslation.List itemTranslations = response.getBMItemTranslations();
            if (null != itemTranslations) {
                Timber.d("Saving %d item translation", itemTranslations.size());
                Delete.table(ItemTranslation.class, new Condition[0]);
                ItemTranslation.List.convert(itemTranslations).save();
            }
        }
    }

    public interface RetrofitInterface {

        /**
         * The leading slash resolves this path against the host of the builder's base URL, with
         * user_id set to the app user's BeepMe id.
         */
        @GET("/api/v4/initial_data")
        Call<BMAppDataResponse> getAppData(@Query("user_id") String userId);
    }
}
