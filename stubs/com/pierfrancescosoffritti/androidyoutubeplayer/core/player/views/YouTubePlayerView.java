// Stand-in for the YouTube player's view: as the real one does once its player has loaded, it hands its player to
// each listener's onReady on the main thread. Nothing is shown or played; release() is logged.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleObserver;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.ui.PlayerUiController;

public class YouTubePlayerView extends FrameLayout implements LifecycleObserver {

    private final YouTubePlayer youTubePlayer = new YouTubePlayer();
    private final PlayerUiController playerUiController = new PlayerUiController();

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerUiController getPlayerUiController() {
        return playerUiController;
    }

    public void addYouTubePlayerListener(final AbstractYouTubePlayerListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onReady(youTubePlayer);
            }
        });
    }

    public void release() {
        Log.i(YouTubePlayer.TAG, "release");
    }
}
