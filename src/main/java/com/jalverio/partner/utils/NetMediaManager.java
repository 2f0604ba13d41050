package com.jalverio.partner.utils;

import android.media.MediaPlayer;

/**
 * The one MediaPlayer for network audio (voice replies); screens stop and release it when they
 * close.
 */
public class NetMediaManager {
    private static MediaPlayer mediaPlayer;

    public static void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
