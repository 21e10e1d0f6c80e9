// Stand-in for the YouTube player, which can't play here: it plays nothing and reports no time, and logs each call.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

import android.util.Log;

public class YouTubePlayer {

    /** The log tag of the player stand-ins. */
    public static final String TAG = "YouTubePlayer";

    public void loadVideo(String videoId, float startSeconds) {
        Log.i(TAG, "loadVideo " + videoId + " at " + startSeconds);
    }

    public void cueVideo(String videoId, float startSeconds) {
        Log.i(TAG, "cueVideo " + videoId + " at " + startSeconds);
    }

    public void play() {
        Log.i(TAG, "play");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }
}
