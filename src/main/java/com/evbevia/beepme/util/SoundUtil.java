/*
 * Each public method hands one raw resource to play, which builds the static SoundPool on first
 * use and caches each resource id's sample id in a static map. Because play holds the class lock,
 * creating the pool and updating the map happen on one thread at a time.
 */
package com.evbevia.beepme.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.evbevia.beepme.R;

/**
 * Plays the app's short sounds from res/raw. Each sound is loaded into one shared SoundPool the
 * first time it is asked for and played as soon as it is loaded; later calls play it at once.
 */
public class SoundUtil {

    private static SoundPool soundPool;
    /**
     * Maps a raw resource id to its SoundPool sample id. A missing key reads as 0, which play
     * treats as not loaded yet.
     */
    private static final SparseIntArray loadedSounds = new SparseIntArray();

    public static void playNewMessageSound(Context context) {
        play(context, R.raw.beepme_new_chat_ntf);
    }

    public static void playSendClickSound(Context context) {
        play(context, R.raw.beepme_send_click);
    }

    public static void playMessageSentSound(Context context) {
        play(context, R.raw.beepme_message_sent);
    }

    public static void playSeenSound(Context context) {
        play(context, R.raw.beepme_message_seen);
    }

    public static void playPointsEarnedSound(Context context) {
        play(context, R.raw.beepme_points_earned);
    }

    public static void playBonusSound(Context context) {
        play(context, R.raw.beepme_bonus);
    }

    @SuppressWarnings("deprecation")
    private static synchronized void play(Context context, int rawResId) {
        if (context == null) {
            return;
        }
        if (soundPool == null) {
            // At most 4 sounds play at once, on the notification stream.
            soundPool = new SoundPool(4, AudioManager.STREAM_NOTIFICATION, 0);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    // Status 0 means the load worked. Each finished load is played once here,
                    // which is how the first request for a sound is heard.
                    if (status == 0) {
                        pool.play(sampleId, 1f, 1f, 1, 0, 1f);
                    }
                }
            });
        }
        int soundId = loadedSounds.get(rawResId);
        if (soundId == 0) {
            loadedSounds.put(rawResId, soundPool.load(context.getApplicationContext(), rawResId, 1));
        } else {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }
}
