/*
 * Landing screen that shows author and audiobook counts passed in by the launching intent, a
 * carousel of series loaded from Firestore, a banner ad, and two buttons leading to the author
 * list. onCreate starts the series query before inflating the layout. The query's completion
 * callback runs later on the main thread, after onCreate has assigned viewPager2 and
 * seriesArrayList, and only then is the SliderAdapter attached. Until that callback succeeds, the
 * carousel has no adapter and shows nothing. onClick opens the same AuthorList screen with either
 * a true or a false SHORT_STORIES flag.
 */
package com.welsazo.bengaliaudiobook.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.welsazo.bengaliaudiobook.R;
import com.welsazo.bengaliaudiobook.controller.SliderAdapter;
import com.welsazo.bengaliaudiobook.model.Series;

import java.util.ArrayList;
import java.util.Objects;

/**
 * This activity is the landing page that clients land to when loading the app.
 */
public class LandingScreen extends AppCompatActivity implements View.OnClickListener {
    /**
     * Intent extra key under which onClick passes the short-story flag to AuthorList.
     */
    public static final String SHORT_STORIES = "short-stories";
    private TextView authorCount, audioBookCount;
    private Button buttonUpper, buttonLower;
    private ViewPager2 viewPager2;
    private AdView adView;
    /**
     * Filled only by the Firestore callback and handed to SliderAdapter after all documents are
     * read.
     */
    ArrayList<Series> seriesArrayList;

    //counts of audio books and authors passed in with the intent.
    int audioBook, author;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getSupportActionBar()).hide();
        getDataFromFireBase();
        setContentView(R.layout.activity_landing_screen);
        // Initialises the ads SDK with an empty completion listener; the banner request below does
        // not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        Intent intent = getIntent();
        // Missing extras default to 0, which then appears in both count labels.
        audioBook = intent.getIntExtra("audio-book-count", 0);
        author = intent.getIntExtra("author-count",0);

        buttonLower = findViewById(R.id.landing_page_button_2);
        buttonUpper = findViewById(R.id.landing_page_button_1);
        viewPager2 = findViewById(R.id.slider);
        authorCount = findViewById(R.id.author_count);
        audioBookCount = findViewById(R.id.audio_book_count);
        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        seriesArrayList = new ArrayList<>();
        buttonUpper.setOnClickListener(this);
        buttonLower.setOnClickListener(this);
        // Each count is formatted into its own string resource template with String.format.
        authorCount.setText(String.format(getResources().getString(R.string.author_count), author));
        audioBookCount.setText(String.format(getResources().getString(R.string.audio_book_count), audioBook));

        // With clipping turned off and an offscreen limit of 3, neighbouring pages stay laid out
        // and drawn outside the pager's padding, so they can appear beside the current page.
        viewPager2.setClipToPadding(false);
        viewPager2.setClipChildren(false);
        viewPager2.setOffscreenPageLimit(3);
        // The pager's first child is its internal RecyclerView; disabling its overscroll removes
        // the edge glow at the first and last page.
        viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);

        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        // Adds 10 pixels of spacing between pages, applied before the scale and fade below.
        compositePageTransformer.addTransformer(new MarginPageTransformer(10));
        compositePageTransformer.addTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // r is 1 for the centred page and 0 one page away. For example, position 0 gives
                // scale 1.0 and alpha 1.0, position 0.5 gives 0.9 and 0.65, and position ±1 gives
                // 0.8 and 0.3.
                float r = 1-Math.abs(position);
                page.setScaleY(0.8f + r * 0.2f);
                page.setAlpha(0.3f + r * 0.7f);
            }
        });

        viewPager2.setPageTransformer(compositePageTransformer);

    }

    /**
     * Gets all the series info from Firebase
     */

    private void getDataFromFireBase() {
        FirebaseFirestore.getInstance().collection("Series")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                // Logs every series document's id and fields before mapping it;
                                // author, image_url and name must all be present or toString
                                // throws.
                                Log.d("TAG22", document.getId() + " => " + document.getData());
                                Series series = new Series();
                                series.setAuthor(document.get("author").toString());
                                series.setImageUrl(document.get("image_url").toString());
                                series.setName(document.get("name").toString());
                                seriesArrayList.add(series);

                            }
                            // A new adapter is set once with the full list, so pages appear only
                            // after every document has been read.
                            viewPager2.setAdapter(new SliderAdapter(viewPager2, seriesArrayList,getApplicationContext()));
                        } else {
                            // On failure the carousel keeps no adapter, and only a warning is
                            // logged.
                            Log.w("TAG", "Error getting documents.", task.getException());
                        }
                    }
                });
    }


    @Override
    public void onClick(View view) {
        // Both buttons open AuthorList; the upper one flags short stories and the lower one
        // audiobooks.
        switch (view.getId()) {
            case R.id.landing_page_button_1:
                Intent shortStoryIntent = new Intent(this, AuthorList.class);
                shortStoryIntent.putExtra(SHORT_STORIES, true);
                startActivity(shortStoryIntent);
                break;
            case R.id.landing_page_button_2:
                Intent audioBooksIntent = new Intent(this, AuthorList.class);
                audioBooksIntent.putExtra(SHORT_STORIES, false);
                startActivity(audioBooksIntent);
                break;
        }
    }
}
