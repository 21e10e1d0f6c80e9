/*
 * Shows every audiobook or short-story entry of one genre in a vertical list, reusing the author
 * details layout with the profile picture and bio hidden and the genre name in the title slot.
 * onCreate reads the story-type flag and the genre from the launching intent. initUI binds the
 * views and starts a banner ad, then populateUI styles the header and getDataFromFirebase runs an
 * asynchronous Firestore query. The query's callback turns each matched document into an
 * AuthorStories object, attaches a channel image through mapCreatorImages, and only then builds
 * the adapter. The shared youtubeCreatorKey field carries each document's creator from the
 * callback into mapCreatorImages, so those two steps must stay in that order.
 */
package com.welsazo.bengaliaudiobook.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.welsazo.bengaliaudiobook.R;
import com.welsazo.bengaliaudiobook.controller.AuthorStoryRecyclerViewAdapter;
import com.welsazo.bengaliaudiobook.controller.GenreListRecyclerViewAdapter;
import com.welsazo.bengaliaudiobook.model.AuthorStories;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * This activity will display the audio books and short stories of a genre
 */
public class GenreStoriesPage extends AppCompatActivity {
    private CardView profilePic;
    private TextView genreName, authorBio;
    private RecyclerView genreStoriesRecyclerView;
    /**
     * Filled only by the query callback; it is created empty in initUI before the query starts, so
     * the callback never appends to null.
     */
    private ArrayList<AuthorStories> authorStoriesList;
    /**
     * youtubeCreatorKey is rewritten for each document; after the loop it holds the last
     * document's creator, or stays null when nothing matched.
     */
    private String genreNameKey, youtubeCreatorKey;
    private FirebaseFirestore store = FirebaseFirestore.getInstance();
    private AuthorStoryRecyclerViewAdapter adapter;
    private boolean shortStory;
    private AdView adView;

    /**
     * Channel images read by mapCreatorImages, where each index is tied to one creator name;
     * reordering this array changes which creator gets which picture.
     */
    private static final String[] imageUrl = {
            "https://storage.example/creators/creator-1.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://storage.example/creators/creator-2.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://storage.example/creators/creator-3.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://storage.example/creators/creator-4.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://yt3.ggpht.com/a/AATXAJwznc9zS_djuIo05UMqdrKfOJh9uFQdO_vSxA8EcA=s100-c-k-c0xffffffff-no-rj-mo",
            "https://yt3.ggpht.com/a/AATXAJzPxaC7frQ24kIQxvV1gnxKSd_QHvKM7cISEqylTg=s88-c-k-c0x00ffffff-no-rj",
            "https://yt3.ggpht.com/a/AATXAJwYqqZKHL8ZHccgmFA7cPLS_RK_WRALMpguW92U=s100-c-k-c0xffffffff-no-rj-mo"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getSupportActionBar()).hide();
        setContentView(R.layout.activity_author_details_page);

        Intent intent = getIntent();
        // A missing extra defaults to true, so the page then lists type "0" entries.
        shortStory = intent.getBooleanExtra(GenreListRecyclerViewAdapter.SHORT_STORY,true);
        // May be null when the extra is absent; the value is used both as the header text and as
        // the exact genre filter in the query.
        genreNameKey = intent.getStringExtra(GenreListRecyclerViewAdapter.GENRE_NAME);

        initUI();
    }

    /**
     * The list must be created before populateUI runs, because populateUI starts the query whose
     * callback appends to it.
     */
    private void initUI() {
        this.profilePic = findViewById(R.id.auth_profile_picture);
        this.genreName = findViewById(R.id.author_name);
        this.authorBio = findViewById(R.id.author_bio);
        this.genreStoriesRecyclerView = findViewById(R.id.author_stories_list);
        this.adView = findViewById(R.id.adView_author_details_page);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        genreStoriesRecyclerView.setLayoutManager(linearLayoutManager);
        genreStoriesRecyclerView.setHasFixedSize(true);
        authorStoriesList = new ArrayList<>();
        populateUI();
    }

    /**
     * Populates the UI.
     */
    private void populateUI() {
        // The shared layout's author-only views are hidden so the genre name stands alone as the
        // header.
        this.profilePic.setVisibility(View.GONE);
        this.authorBio.setVisibility(View.GONE);
        this.genreName.setText(genreNameKey);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: 10 on the left, top and right, and 40 below to separate the
        // header from the list.
        params.setMargins(10, 10, 10, 40);
        this.genreName.setLayoutParams(params);
        getDataFromFirebase();
    }

    /**
     * Get all the audio book and short story info from Firebase based on the genre.
     */
    private void getDataFromFirebase(){
        // Matches documents whose type is "0" when shortStory is true or "1" when it is false, and
        // whose genre equals genreNameKey exactly; results arrive asynchronously, so the list
        // stays empty until the callback runs.
        store.collection("AudioBook")
                .whereEqualTo("type",shortStory?"0":"1")
                .whereEqualTo("genre",genreNameKey)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            // Each document must carry creator, name, type, video_id, duration and
                            // genre; a missing field makes toString throw inside this callback,
                            // and the remaining documents are not added.
                            for (QueryDocumentSnapshot document : task.getResult()) {

                                AuthorStories authorStories = new AuthorStories();
                                // Stored in the field rather than a local because mapCreatorImages
                                // reads it further down for this same document.
                                youtubeCreatorKey = document.get("creator").toString();
                                authorStories.setYoutubeChannelName(youtubeCreatorKey);
                                authorStories.setStoryName(document.get("name").toString());
                                // Type "1" keeps video_id as a list and takes the thumbnail from
                                // its first element, so that list needs at least one id; any other
                                // type treats video_id as a single id. In both cases the id is
                                // inserted between the YouTube thumbnail path and /0.jpg.
                                if(document.get("type").toString().equalsIgnoreCase("1")){
                                    authorStories.setType("1");
                                    authorStories.setYoutubeVideoUrlList((List<String>) document.get("video_id"));
                                    authorStories.setYoutubeThumbNail("https://img.youtube.com/vi/"+((List<String>) document.get("video_id")).get(0)+"/0.jpg");
                                }else{
                                    authorStories.setType("0");
                                    authorStories.setYoutubeVideoURL(document.get("video_id").toString());
                                    authorStories.setYoutubeThumbNail("https://img.youtube.com/vi/"+document.get("video_id").toString()+"/0.jpg");
                                }
                                authorStories.setVideoDuration(document.get("duration").toString());
                                authorStories.setGenre(document.get("genre").toString());
                                mapCreatorImages(authorStories);
                                authorStoriesList.add(authorStories);
                            }
                            // Built once after the loop with the last document's creator, or with
                            // null when the genre had no matches, in which case an empty list is
                            // shown.
                            adapter = new AuthorStoryRecyclerViewAdapter(getApplicationContext(), authorStoriesList, youtubeCreatorKey,true);
                            genreStoriesRecyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                        } else {
                            // On failure only a warning is logged; the list stays empty and no
                            // adapter is set.
                            Log.w("TAG", "Error getting documents.", task.getException());
                        }
                    }
                });
    }

    /**
     * Picks the channel image by exact match on youtubeCreatorKey, not on the object's own channel
     * name, so the result is correct only right after that field is set for the same document. A
     * creator with no matching case leaves the image URL unset.
     */
    private void mapCreatorImages(AuthorStories authorStories) {
        switch (youtubeCreatorKey) {
            case "15 Minutes Audiobook":
                authorStories.setYoutubeChannelImageUrl(imageUrl[0]);
                break;
            case "বাংলা শ্রুতি গল্প":
                authorStories.setYoutubeChannelImageUrl(imageUrl[1]);
                break;
            case "Mirchi Bangla":
                authorStories.setYoutubeChannelImageUrl(imageUrl[2]);
                break;
            case "গল্পকথন by Sample Narrator":
                authorStories.setYoutubeChannelImageUrl(imageUrl[3]);
                break;
            case "কথিকা":
                authorStories.setYoutubeChannelImageUrl(imageUrl[4]);
                break;
            case "Ak je chilo Sample Narrator":
                authorStories.setYoutubeChannelImageUrl(imageUrl[5]);
                break;
            case "GOLPO GUCCHO":
                authorStories.setYoutubeChannelImageUrl(imageUrl[6]);
                break;
        }
    }

}
