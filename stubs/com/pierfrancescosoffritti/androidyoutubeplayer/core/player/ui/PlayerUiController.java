// Stand-in for the YouTube player's UI controller: the player shows no controls here, so settings are only logged.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.ui;

import android.util.Log;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public class PlayerUiController {

    public PlayerUiController showYouTubeButton(boolean show) {
        Log.i(YouTubePlayer.TAG, "showYouTubeButton " + show);
        return this;
    }
}
