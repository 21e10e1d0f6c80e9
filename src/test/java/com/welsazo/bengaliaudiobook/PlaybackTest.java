/*
 * Robolectric tests of WebViewPlayer, the screen a tapped story opens. They cover which video it
 * loads or cues, the parts pager of an audio book, the creator channel link, interstitial ads at a
 * video's midpoint, and the player's lifecycle. Each test builds the player intent by really
 * tapping a story on SeriesListPage, so the extras are those that page's adapter puts. Calls on
 * the YouTube player and the ads classes show up as log lines, so assertions match them by tag and
 * prefix through logged and compare counts.
 */
package com.welsazo.bengaliaudiobook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.welsazo.bengaliaudiobook.controller.SeriesListAdapter;
import com.welsazo.bengaliaudiobook.controller.SliderAdapter;
import com.welsazo.bengaliaudiobook.model.SeriesList;
import com.welsazo.bengaliaudiobook.view.SeriesListPage;
import com.welsazo.bengaliaudiobook.view.WebViewPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class PlaybackTest extends ScreenTestBase {

    /** Taps a story of Alpha Series, whose last story is by another channel than Story A. */
    private static Intent tapStory(String story) {
        // Opens Alpha Series directly through its SERIES_KEY extra, skipping the landing slider.
        SeriesListPage series = start(SeriesListPage.class, new Intent().putExtra(SliderAdapter.SERIES_KEY, "Alpha Series"));
        row(series.findViewById(R.id.author_stories_list), R.id.story_name, story).performClick();
        // The returned intent is the one the series page built for WebViewPlayer, carrying the
        // tapped story's extras.
        return next(WebViewPlayer.class);
    }

    private static WebViewPlayer play(String story) {
        // start runs setup and then idles the looper, so by the time it returns the player's
        // posted work has run.
        return start(WebViewPlayer.class, tapStory(story));
    }

    private static int interstitialRequests() {
        // Counts every request logged so far in the test. Callers therefore compare a count taken
        // before with one taken after, not absolute numbers.
        return logged(MobileAds.TAG, "interstitial ad requested").size();
    }

    @Test
    public void storyLoadsItsVideoAndShowsItsChannel() {
        WebViewPlayer player = play("Story A");

        // A short story's single video is loaded from 0 s, while an audio book below only cues its
        // first part. The parts pager is hidden for a short story.
        assertEquals(Collections.singletonList("loadVideo vidA at 0.0"), logged(YouTubePlayer.TAG, "loadVideo"));
        assertEquals("15 Minutes Audiobook", ((TextView) player.findViewById(R.id.creator_channel)).getText().toString());
        assertEquals(View.GONE, player.findViewById(R.id.series_list).getVisibility());
    }

    @Test
    public void audioBookPagesThroughItsPartsAndCuesTheTappedOne() {
        WebViewPlayer player = play("Book B");
        ViewPager2 parts = player.findViewById(R.id.series_list);
        assertEquals(2, parts.getAdapter().getItemCount());
        // Book B has two parts, and opening it cues only the first.
        assertEquals(Collections.singletonList("cueVideo partB1 at 0.0"), logged(YouTubePlayer.TAG, "cueVideo"));

        ((RecyclerView) parts.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping the second row appends a cue for partB2 after the earlier one, in call order.
        assertEquals(Arrays.asList("cueVideo partB1 at 0.0", "cueVideo partB2 at 0.0"), logged(YouTubePlayer.TAG, "cueVideo"));
    }

    @Test
    public void partsShownWithoutAListenerIgnoreATap() {
        WebViewPlayer player = play("Book B");
        ViewPager2 parts = player.findViewById(R.id.series_list);
        SeriesList part = new SeriesList();
        part.setVideoURLList(Collections.singletonList("partB2"));
        // Replaces the pager's adapter with one built here around a single part.
        parts.setAdapter(new SeriesListAdapter(parts, new ArrayList<>(Collections.singletonList(part)), player));
        // Lets the new adapter lay out its row before the view holder is looked up.
        idle();

        ((RecyclerView) parts.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The cue log still holds only the first part, so the tap on the replacement row cued
        // nothing.
        assertEquals(Collections.singletonList("cueVideo partB1 at 0.0"), logged(YouTubePlayer.TAG, "cueVideo"));
    }

    @Test
    public void adPartTapChannelTapAndReturnBeforeThePlayerAndCreatorAreReadyDoNotCrash() throws Exception {
        // Resumed but not made visible, so nothing posted has run: no player and no creator yet.
        ActivityController<WebViewPlayer> screen = Robolectric.buildActivity(WebViewPlayer.class, tapStory("Book B"))
                .create().start().postCreate(null).resume();
        WebViewPlayer player = screen.get();
        // mInterstitialAd is private, so reflection reaches it. Its listener is kept but never
        // called by the ads classes here, so the test calls it by hand.
        java.lang.reflect.Field interstitial = WebViewPlayer.class.getDeclaredField("mInterstitialAd");
        interstitial.setAccessible(true);
        AdListener ad = ((InterstitialAd) interstitial.get(player)).getAdListener();

        ad.onAdLoaded();
        ad.onAdClosed();
        // A part tap before the player exists.
        player.onItemClick(1, Arrays.asList("partB1", "partB2"));
        // A channel tap before the creator is known.
        player.findViewById(R.id.profile_picture).performClick();
        screen.pause().stop().restart();

        // One show() call came from the two ad callbacks, even with no player yet.
        assertEquals(1, logged(MobileAds.TAG, "interstitial ad shown").size());
        // The channel tap started no activity, as no creator was known.
        assertNull(shadowOf(player).getNextStartedActivity());
        idle();
        // After the posted work runs, only the first part is cued; the earlier part tap left no
        // cue for partB2.
        assertEquals(Collections.singletonList("cueVideo partB1 at 0.0"), logged(YouTubePlayer.TAG, "cueVideo"));
    }

    @Test
    public void channelPictureOpensTheStorysCreatorChannel() {
        WebViewPlayer player = play("Story A");
        player.findViewById(R.id.profile_picture).performClick();

        Intent view = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view intent carries Story A's channel URL from the data file.
        assertEquals("https://youtube.example/fifteen", view.getDataString());
    }

    @Test
    public void midpointRequestsOneInterstitialPerVideo() throws Exception {
        WebViewPlayer player = play("Book B");
        // The player stand-in reports no duration: a 600 s video's midpoint, as its listener stores it.
        java.lang.reflect.Field midpoint = WebViewPlayer.class.getDeclaredField("videoDuration");
        midpoint.setAccessible(true);
        // Sets the stored midpoint directly, since nothing reports a duration here.
        midpoint.setFloat(player, 300f);
        int before = interstitialRequests();

        player.getSeconds(120f);
        // 120 s is before the 300 s midpoint, so no interstitial is requested.
        assertEquals(before, interstitialRequests());
        player.getSeconds(300.2f);
        player.getSeconds(300.7f);
        player.getSeconds(301f);
        // Three times past 300 s request one ad, not three.
        assertEquals(before + 1, interstitialRequests());

        // A newly chosen part starts over, and a seek past the midpoint counts once.
        player.onItemClick(1, Arrays.asList("partB1", "partB2"));
        before = interstitialRequests();
        player.getSeconds(120f);
        player.getSeconds(400f);
        player.getSeconds(410f);
        // The jump from 120 s to 400 s crosses the midpoint once; 410 s does not count again.
        assertEquals(before + 1, interstitialRequests());
    }

    @Test
    public void returningPlaysAndLeavingReleasesThePlayer() {
        ActivityController<WebViewPlayer> player = Robolectric.buildActivity(WebViewPlayer.class, tapStory("Story A")).setup();
        idle();

        // Coming back through restart after stop logs a single play call.
        player.pause().stop().restart();
        assertEquals(Collections.singletonList("play"), logged(YouTubePlayer.TAG, "play"));
        player.destroy();
        // destroy logs a single release of the player.
        assertEquals(Collections.singletonList("release"), logged(YouTubePlayer.TAG, "release"));
    }
}
