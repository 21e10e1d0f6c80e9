/*
 * Lists every document of the Authors collection vertically. The short-stories flag travels in the
 * fragment's arguments, so a fragment the system rebuilds through the no-argument constructor can
 * still read it in onCreateView. When the query completes, each non-empty document becomes an
 * Author, and the whole list goes to AuthorRecyclerViewAdapter together with the flag.
 */
package com.welsazo.bengaliaudiobook.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.welsazo.bengaliaudiobook.R;
import com.welsazo.bengaliaudiobook.controller.AuthorRecyclerViewAdapter;
import com.welsazo.bengaliaudiobook.model.Author;

import java.util.ArrayList;

public class AuthorListFragment extends Fragment {

    View view;
    private ArrayList<Author> authorList;
    private RecyclerView authorRecyclerView;
    private AuthorRecyclerViewAdapter authorRecyclerViewAdapter;
    private FirebaseFirestore store = FirebaseFirestore.getInstance();
    /**
     * Read from the arguments in onCreateView, not set by the constructor, so it survives the
     * fragment being recreated.
     */
    private boolean shortStories;


    /**
     * Used when the fragment manager restores the fragment; the flag comes back with its arguments.
     */
    public AuthorListFragment() {
    }

    /**
     * The flag is written to the arguments bundle instead of a field, which the system keeps and
     * restores with the fragment.
     */
    public AuthorListFragment(boolean shortStories) {
        Bundle arguments = new Bundle();
        arguments.putBoolean(LandingScreen.SHORT_STORIES, shortStories);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_author, container, false);
        // requireArguments throws IllegalStateException if no arguments were set; a missing key
        // reads as false.
        shortStories = requireArguments().getBoolean(LandingScreen.SHORT_STORIES);

        authorRecyclerView = view.findViewById(R.id.author_recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        authorRecyclerView.setLayoutManager(mLayoutManager);
        authorRecyclerView.setHasFixedSize(true);
        // A fresh list for each created view, so a recreated view starts empty and loads again.
        authorList = new ArrayList<>();

        getDataFromFireBase();

        return view;
    }

    private void getDataFromFireBase() {
        CollectionReference collectionReference = store.collection("Authors");
        collectionReference.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    for (QueryDocumentSnapshot document : task.getResult()) {
                        // Logs each document's id and contents at debug level before it is
                        // converted.
                        Log.d("TAG", document.getId() + " => " + document.getData());

                        Author author = new Author();
                        // Empty documents are skipped; a non-empty one needs name, image_url and
                        // bio, since toString is called on each.
                        if (!document.getData().isEmpty()) {
                            author.setName(document.get("name").toString());
                            author.setImageURL(document.get("image_url").toString());
                            author.setAuthorBio(document.get("bio").toString());
                            authorList.add(author);
                        }
                    }
                    // The adapter is built once after the loop, with the same list object and the
                    // flag.
                    authorRecyclerViewAdapter = new AuthorRecyclerViewAdapter(getContext(), authorList, shortStories);
                    authorRecyclerView.setAdapter(authorRecyclerViewAdapter);
                    authorRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    // On failure only a warning is logged and no adapter is attached.
                    Log.w("TAG", "Error getting documents.", task.getException());
                }
            }
        });
    }
}
