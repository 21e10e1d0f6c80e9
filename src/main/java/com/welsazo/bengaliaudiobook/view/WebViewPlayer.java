/*
 * Plays one YouTube video or a series of them in an activity, with a banner ad and interstitial
 * ads around playback. onCreate reads the video IDs, creator key and channel details from the
 * launching intent and fills the ViewPager2 carousel with one page per series video. It then
 * starts a Firestore lookup of the creator and sets up the views and player. The player listeners
 * keep the YouTubePlayer, store half the video length and pass each playback second to getSeconds,
 * which requests an interstitial once the playhead reaches or passes that midpoint. An
 * interstitial pauses the player while shown and resumes it when closed, and choosing another
 * series item re-cues the player and resets the per-video ad flags.
 */
package com.welsazo.bengaliaudiobook.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.welsazo.bengaliaudiobook.R;
import com.welsazo.bengaliaudiobook.controller.AuthorStoryRecyclerViewAdapter;
import com.welsazo.bengaliaudiobook.controller.SeriesListAdapter;
import com.welsazo.bengaliaudiobook.controller.SeriesListClickListener;
import com.welsazo.bengaliaudiobook.controller.TimeListener;
import com.welsazo.bengaliaudiobook.model.CreatorDetails;
import com.welsazo.bengaliaudiobook.model.SeriesList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WebViewPlayer extends AppCompatActivity implements View.OnClickListener, SeriesListClickListener, TimeListener {
    private YouTubePlayerView youTubePlayerView;
    /**
     * Replaced with a fresh object for every Firestore document, so after the query it refers to
     * the last one added to creatorDetailsArrayList.
     */
    private CreatorDetails creatorDetails = new CreatorDetails();
    private ArrayList<CreatorDetails> creatorDetailsArrayList = new ArrayList<>();
    private ImageView youtubeProfilePic;
    private TextView youtubeChannelName;
    private TextView subsText;
    private String youtubeChannelPicUrl;
    private String youtubeChannelNameKey;
    private ViewPager2 seriesList;
    private ArrayList<SeriesList> seriesListArrayList = new ArrayList<>();
    private SeriesListAdapter seriesListAdapter;
    /**
     * Set only when type is not "0"; the single-video path uses videoID instead.
     */
    private List<String> videoIDList;
    private String videoID;
    private String type;
    private String authorPic;
    private String creatorKey;
    /**
     * Null until a player listener's onReady runs, which is why every pause, play and cue call
     * checks it first.
     */
    private YouTubePlayer youTubePlayer;
    private float seconds;
    /**
     * Holds half the reported duration, the midpoint that getSeconds compares against, and stays 0
     * until onVideoDuration has fired.
     */
    private float videoDuration;
    /**
     * Player callbacks report seconds through this reference, so they reach this activity's
     * getSeconds.
     */
    TimeListener listener = this;
    /**
     * Latches true once playback reaches the midpoint, so a seek past it still counts on later
     * ticks.
     */
    private boolean seekBarPulledMoreThanHalfTime = false;
    /**
     * Keeps getSeconds from requesting more than one midpoint interstitial per video; only
     * onItemClick clears it.
     */
    private boolean adShownOnce = false;

    // banner and interstitial ads
    private AdView adView;
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getSupportActionBar()).hide();
        setContentView(R.layout.activity_web_view_player);
        seriesList = findViewById(R.id.series_list);

        // view pager ui
        seriesList.setClipToPadding(false);
        seriesList.setClipChildren(false);
        seriesList.setOffscreenPageLimit(3);
        // Child 0 is the RecyclerView that ViewPager2 wraps, so this removes the overscroll glow
        // from the carousel.
        seriesList.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);

        // banner ad initialize
        adView = findViewById(R.id.adView_player_page);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // show interstitial ads while video playing
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");


        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(40));
        transformer.addTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // r is 1 for the centred page and 0 one page away, so with position 0.5 the page
                // is scaled to 0.9 and faded to 0.65, and a neighbour at position 1 gets 0.8 and
                // 0.3.
                float r = 1 - Math.abs(position);
                page.setScaleY(0.8f + r * 0.2f);
                page.setAlpha(0.3f + r * 0.7f);
            }
        });
        seriesList.setPageTransformer(transformer);
        Intent intent = getIntent();
        authorPic = intent.getStringExtra(AuthorStoryRecyclerViewAdapter.PIC_KEY);
        youtubeChannelPicUrl = intent.getStringExtra(AuthorStoryRecyclerViewAdapter.YOUTUBE_PIC_KEY);
        youtubeChannelNameKey = intent.getStringExtra(AuthorStoryRecyclerViewAdapter.YOUTUBE_CHANNEL_NAME);
        creatorKey = intent.getStringExtra(AuthorStoryRecyclerViewAdapter.CREATOR_KEY);
        type = intent.getStringExtra(AuthorStoryRecyclerViewAdapter.TYPE);
        // The launching intent must carry TYPE, since a null here throws; "0" selects a single
        // video and any other value a series.
        if (type.equalsIgnoreCase("0")) {
            videoID = intent.getStringExtra(AuthorStoryRecyclerViewAdapter.VIDEO_URL);
            seriesList.setVisibility(View.GONE);
            AuthorStoryRecyclerViewAdapter.VIDEO_URL_LIST = "video-url-list";
        } else {
            // The series path expects a non-null serializable list of video IDs; the unchecked
            // cast fails only when the list is read as strings.
            videoIDList = (List<String>) intent.getSerializableExtra(AuthorStoryRecyclerViewAdapter.VIDEO_URL_LIST);
            for (int i = 0; i < videoIDList.size(); i++) {
                // This local shadows the seriesList field inside the loop only, so the adapter
                // call below gets the ViewPager2.
                SeriesList seriesList = new SeriesList();
                // Each page thumbnail is built from the video ID using YouTube's public image URL
                // pattern.
                seriesList.setImageURL("https://img.youtube.com/vi/" + videoIDList.get(i) + "/0.jpg");
                seriesList.setVideoURL(videoIDList.get(i));
                seriesList.setType(type);
                seriesList.setVideoURLList(videoIDList);
                seriesListArrayList.add(seriesList);
            }

            seriesListAdapter = new SeriesListAdapter(seriesList, seriesListArrayList, this, getApplicationContext());
            seriesList.setAdapter(seriesListAdapter);
            seriesListAdapter.notifyDataSetChanged();

        }
        // The query runs asynchronously, so creatorDetailsArrayList may still be empty when the UI
        // is built and the profile picture is tapped.
        getDataFromFirebase();
        InitUI();
    }

    /**
     * Must run after setContentView, since it looks the views up and populateUI uses them at once.
     */
    private void InitUI() {
        youTubePlayerView = findViewById(R.id.youtube_view);
        youtubeProfilePic = findViewById(R.id.profile_picture);
        youtubeChannelName = findViewById(R.id.creator_channel);
        subsText = findViewById(R.id.subs_text);

        populateUI();
    }

    private void populateUI() {
        Glide.with(getApplicationContext()).load(youtubeChannelPicUrl).into(youtubeProfilePic);
        subsText.setText(R.string.subs_text);
        youtubeChannelName.setText(youtubeChannelNameKey);
        youtubeProfilePic.setOnClickListener(this);
        // Registering the player view as a lifecycle observer lets it follow the activity's
        // lifecycle.
        getLifecycle().addObserver(youTubePlayerView);

        // Requests an interstitial as soon as the page opens, apart from the midpoint request in
        // getSeconds.
        requestInterstitialAd();
        showInterstitialAd();

        playVideoFromSeries();
    }

    private void requestInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void playVideoFromSeries() {
        youTubePlayerView.getPlayerUiController().showYouTubeButton(false);
        if (type.equalsIgnoreCase("0")) {
            youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                    // loadVideo starts playback right away, whereas the series path only cues its
                    // first video.
                    youTubePlayer.loadVideo(videoID, 0);
                    WebViewPlayer.this.youTubePlayer = youTubePlayer;
                }

                @Override
                public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration) {
                    super.onVideoDuration(youTubePlayer, duration);
                    videoDuration = duration / 2;
                }

                @Override
                public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
                    super.onCurrentSecond(youTubePlayer, second);
                    listener.getSeconds(second);
                }
            });
        } else {
            youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                    super.onReady(youTubePlayer);
                    // Cues the first ID without playing it, so the series list must hold at least
                    // one video.
                    youTubePlayer.cueVideo(videoIDList.get(0), 0);
                    WebViewPlayer.this.youTubePlayer = youTubePlayer;
                }

                @Override
                public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration) {
                    super.onVideoDuration(youTubePlayer, duration);
                    // With a 600-second video this stores 300, and getSeconds fires its ad when
                    // floor(seconds) reaches 300 or beyond.
                    videoDuration = duration / 2;

                }

                @Override
                public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
                    super.onCurrentSecond(youTubePlayer, second);
                    listener.getSeconds(second);
                }
            });
        }
    }

    /**
     * setAdListener keeps a single listener, so each call replaces the earlier one with the same
     * pause and resume behaviour.
     */
    private void showInterstitialAd() {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the ad as soon as it loads and pauses any player already obtained, so the
                // video does not run behind the ad.
                mInterstitialAd.show();
                if (youTubePlayer != null) {
                    youTubePlayer.pause();
                }
            }

            @Override
            public void onAdClosed() {
                if (youTubePlayer != null) {
                    youTubePlayer.play();
                }
            }
        });
    }

    private void getDataFromFirebase() {
        FirebaseFirestore.getInstance()
                .collection("Creators")
                .whereEqualTo("name", creatorKey)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            // Every document whose name equals creatorKey is added; onClick later
                            // uses only the first.
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                creatorDetails = new CreatorDetails();
                                // toString on each field assumes image_url, name and youtube_url
                                // are all present in the document.
                                creatorDetails.setChannelImageUrl(document.get("image_url").toString());
                                creatorDetails.setChannelName(document.get("name").toString());
                                creatorDetails.setChannelUrl(document.get("youtube_url").toString());

                                // adding data to list
                                creatorDetailsArrayList.add(creatorDetails);
                            }
                        } else {
                            // A failed query is only logged, leaving the list empty so profile
                            // taps do nothing.
                            Log.w("TAG", "Error getting documents.", task.getException());
                        }
                    }
                });
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes playback when the activity comes back after being stopped, if a player has been
        // obtained.
        if (youTubePlayer != null) {
            youTubePlayer.play();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player view's resources when the activity is destroyed.
        youTubePlayerView.release();
    }

    @Override
    public void onClick(View view) {
        // Does nothing until the Firestore query has found a matching creator.
        if (creatorDetailsArrayList.isEmpty()) {
            return;
        }
        // Opens the creator's channel URL in whatever app handles the view intent.
        Uri profileURI = Uri.parse(creatorDetailsArrayList.get(0).getChannelUrl());
        startActivity(new Intent(Intent.ACTION_VIEW, profileURI));
    }

    @Override
    public void onItemClick(int position, List<String> videoURLList) {
        if (youTubePlayer != null) {
            // cueVideo loads the chosen video without starting it, and the call is skipped if the
            // player is not ready yet.
            youTubePlayer.cueVideo(videoURLList.get(position), 0);
        }
        // Clearing both flags lets the new video trigger its own midpoint interstitial.
        seekBarPulledMoreThanHalfTime = false;
        adShownOnce = false;
        // Switching videos also requests an interstitial straight away.
        requestInterstitialAd();
        showInterstitialAd();
    }

    @Override
    public void getSeconds(float seconds) {
        // Until onVideoDuration has run, videoDuration is 0, so any tick passes this test.
        if (Math.floor(seconds) >= Math.floor(videoDuration)) {
            seekBarPulledMoreThanHalfTime = true;
        }
        // adShownOnce limits requests to one per video, on either path. With 300 as the midpoint,
        // several ticks within second 300, or a jump from 120 to 400, trigger it once.
        if ((Math.floor(seconds) == Math.floor(videoDuration) || seekBarPulledMoreThanHalfTime) && !adShownOnce) {
            adShownOnce = true;
            requestInterstitialAd();
            showInterstitialAd();
        }
    }
}
