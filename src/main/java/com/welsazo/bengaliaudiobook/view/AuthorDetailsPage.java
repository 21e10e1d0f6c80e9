/*
 * Shows one author's profile header and a list of their stories, loaded from Firestore. onCreate
 * reads the name, picture URL, bio and a short-story flag from the launching intent; initUI then
 * wires the views, loads a banner ad and calls populateUI, which fills the header and starts the
 * query. The query matches AudioBook documents on author and on type "0" for short stories or "1"
 * otherwise, and its callback turns each document into an AuthorStories with a channel image
 * before one adapter is built for the whole list. The youtubeCreatorKey field is shared by the
 * loop and mapCreatorImages, so it must be set before each mapping call.
 */
package com.welsazo.bengaliaudiobook.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.welsazo.bengaliaudiobook.R;
import com.welsazo.bengaliaudiobook.controller.AuthorRecyclerViewAdapter;
import com.welsazo.bengaliaudiobook.controller.AuthorStoryRecyclerViewAdapter;
import com.welsazo.bengaliaudiobook.model.AuthorStories;
import com.welsazo.bengaliaudiobook.model.CreatorDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AuthorDetailsPage extends AppCompatActivity {

    /**
     * Intent values are kept in fields because populateUI and the asynchronous Firestore callback
     * read them after onCreate returns.
     */
    private String authorNameKey;
    private String authorPicKey;
    private String authorBioKey;
    /**
     * Overwritten for each document in the query loop and read by mapCreatorImages; after the loop
     * it holds the last document's creator, or null if nothing matched, and that value goes to the
     * adapter.
     */
    private String youtubeCreatorKey;

    private TextView authorName;
    private TextView authorBio;
    private ImageView profilePic;
    private RecyclerView authorStoriesRecyclerView;
    private AuthorStoryRecyclerViewAdapter adapter;

    private ArrayList<CreatorDetails> creatorDetailsArrayList;
    private FirebaseFirestore store = FirebaseFirestore.getInstance();
    private ArrayList<AuthorStories> authorStoriesList;
    /**
     * Channel images looked up by mapCreatorImages; the indexes do not follow the case order
     * there, e.g. "Mirchi Bangla" uses index 2.
     */
    private static final String imageUrl[] = {"https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/creators%2F15min-sudiobook.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN", "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/creators%2F%E0%A6%AC%E0%A6%BE%E0%A6%82%E0%A6%B2%E0%A6%BE%20%E0%A6%B6%E0%A7%8D%E0%A6%B0%E0%A7%81%E0%A6%A4%E0%A6%BF%20%E0%A6%97%E0%A6%B2%E0%A7%8D%E0%A6%AA.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN", "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/creators%2Funnamed.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN", "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/creators%2Fgolpo-kothon-kollol.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN"};
    private AdView adView;
    /**
     * True when the intent lacks the extra, which makes the query ask for type "0".
     */
    private boolean shortStory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay above it; requireNonNull throws if the theme provides no action bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getSupportActionBar()).hide();
        setContentView(R.layout.activity_author_details_page);

        Intent intent = getIntent();
        authorNameKey = intent.getStringExtra(AuthorRecyclerViewAdapter.AUTHOR_NAME);
        authorPicKey = intent.getStringExtra(AuthorRecyclerViewAdapter.AUTHOR_PIC_URL);
        authorBioKey = intent.getStringExtra(AuthorRecyclerViewAdapter.AUTHOR_BIO);
        shortStory = intent.getBooleanExtra(AuthorRecyclerViewAdapter.SHORT_STORY,true);

        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // VIDEO_URL_LIST is static and so shared by every adapter instance; each return to the
        // foreground resets it to this value, replacing whatever was assigned to it since.
        AuthorStoryRecyclerViewAdapter.VIDEO_URL_LIST = "video-url-list";
    }

    private void initUI() {
        profilePic = findViewById(R.id.profile_picture);
        authorName = findViewById(R.id.author_name);
        authorBio = findViewById(R.id.author_bio);
        authorStoriesRecyclerView = findViewById(R.id.author_stories_list);
        adView = findViewById(R.id.adView_author_details_page);

        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad loads asynchronously and does not hold up the story query below.
        adView.loadAd(adRequest);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        authorStoriesRecyclerView.setLayoutManager(mLayoutManager);
        authorStoriesRecyclerView.setHasFixedSize(true);

        // Both lists must exist before populateUI, because the query callback appends to
        // authorStoriesList.
        authorStoriesList = new ArrayList<>();
        creatorDetailsArrayList = new ArrayList<>();
        populateUI();
    }


    private void populateUI() {
        authorName.setText(authorNameKey);
        authorBio.setText(authorBioKey);
        Glide.with(getApplicationContext()).load(authorPicKey).into(profilePic);
        getDataFromFireBase();
    }

    private void getDataFromFireBase() {
        CollectionReference collectionReference = store.collection("AudioBook");
        // Default "1" selects the multi-part stories; e.g. shortStory true turns it into "0"
        // below.
        String type = "1";

        if(shortStory){
            type = "0";
        }

        // Both filters are equality matches on string values, so a document's type field must be
        // stored as the text "0" or "1" to match.
        Query query = collectionReference.whereEqualTo("author", authorNameKey).whereEqualTo("type", type);

        query.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    // Each matching document needs creator, name, type, video_id, duration and
                    // genre fields, since toString is called on every one of them.
                    for (QueryDocumentSnapshot document : task.getResult()) {
                        AuthorStories authorStories = new AuthorStories();

                        youtubeCreatorKey = document.get("creator").toString();
                        authorStories.setYoutubeChannelName(youtubeCreatorKey);

                        authorStories.setStoryName(document.get("name").toString());
                        if(document.get("type").toString().equalsIgnoreCase("1")){
                            authorStories.setType("1");
                            authorStories.setYoutubeVideoUrlList((List<String>) document.get("video_id"));
                            authorStories.setYoutubeThumbNail("https://img.youtube.com/vi/" + ((List<String>) document.get("video_id")).get(0) + "/0.jpg");
                        }else {
                            authorStories.setType("0");
                            authorStories.setYoutubeVideoURL (document.get("video_id").toString());
                            authorStories.setYoutubeThumbNail("https://img.youtube.com/vi/" + document.get("video_id").toString() + "/0.jpg");
                        }

                        authorStories.setVideoDuration(document.get("duration").toString());
                        authorStories.setGenre(document.get("genre").toString());

                        // Must follow the youtubeCreatorKey assignment above, because the lookup
                        // switches on that field rather than on a parameter.
                        mapCreatorImages(authorStories);

                        authorStoriesList.add(authorStories);


                    }
                    // The adapter is created once, after the loop, and receives the same list
                    // object the loop filled.
                    adapter = new AuthorStoryRecyclerViewAdapter(getApplicationContext(), authorStoriesList, authorPicKey, youtubeCreatorKey);
                    authorStoriesRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    // On failure only a warning is logged; the list stays empty and no adapter is
                    // attached.
                    Log.w("TAG", "Error getting documents.", task.getException());
                }
            }
        });


    }

    /**
     * Matches the creator name exactly and case-sensitively; a creator outside the four cases
     * leaves the channel image URL null.
     */
    private void mapCreatorImages(AuthorStories authorStories) {
        switch (youtubeCreatorKey) {
            case "15 Minutes Audiobook": {
                authorStories.setYoutubeChannelImageUrl(imageUrl[0]);
                break;
            }
            case "Mirchi Bangla": {
                authorStories.setYoutubeChannelImageUrl(imageUrl[2]);
                break;
            }
            case "গল্পকথন by কল্লোল": {
                authorStories.setYoutubeChannelImageUrl(imageUrl[3]);
                break;
            }
            case "বাংলা শ্রুতি গল্প": {
                authorStories.setYoutubeChannelImageUrl(imageUrl[1]);
                break;
            }

        }
    }
}
