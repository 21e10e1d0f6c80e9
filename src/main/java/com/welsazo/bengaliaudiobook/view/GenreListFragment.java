/*
 * Shows the names from the Genre collection as a two-column grid, reusing the author list layout.
 * As in the author tab, the short-stories flag is kept in the fragment's arguments and read back
 * in onCreateView. The completed query fills genreList with one Genre per document and hands it to
 * GenreListRecyclerViewAdapter together with the flag.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.welsazo.bengaliaudiobook.R;
import com.welsazo.bengaliaudiobook.controller.GenreListRecyclerViewAdapter;
import com.welsazo.bengaliaudiobook.model.Genre;

import java.util.ArrayList;

public class GenreListFragment extends Fragment {
    RecyclerView genreRecyclerView;
    View view;
    private FirebaseFirestore  store = FirebaseFirestore.getInstance();
    private boolean shortStories;

    /**
     * Created once per fragment instance rather than per view, and each load appends to it without
     * clearing.
     */
    ArrayList<Genre> genreList = new ArrayList<>();

    /**
     * Used when the fragment manager restores the fragment; the flag comes back with its arguments.
     */
    public GenreListFragment() {
    }

    public GenreListFragment(boolean shortStories) {
        Bundle arguments = new Bundle();
        arguments.putBoolean(LandingScreen.SHORT_STORIES, shortStories);
        setArguments(arguments);
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the author list layout, so the grid lives in the view with id author_recycler_view.
        view = inflater.inflate(R.layout.fragment_author,container,false);
        // Throws IllegalStateException if the fragment was given no arguments.
        shortStories = requireArguments().getBoolean(LandingScreen.SHORT_STORIES);
        genreRecyclerView = view.findViewById(R.id.author_recycler_view);
        // Two columns per row, e.g. five genres fill three rows with one cell left empty.
        genreRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        genreRecyclerView.setHasFixedSize(true);
        getDataFromFireBase();
        return view;
    }

    private void getDataFromFireBase() {

        CollectionReference collectionReference = store.collection("Genre");

        collectionReference.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    for (QueryDocumentSnapshot document : task.getResult()) {

                        Genre genre = new Genre();
                        // Every document needs a name field, since toString is called on it.
                        genre.setGenre(document.get("name").toString());
                        genreList.add(genre);
                    }
                    // The flag is passed to the adapter along with the list.
                    GenreListRecyclerViewAdapter genreAdapter = new GenreListRecyclerViewAdapter(getContext(), genreList,shortStories);
                    genreRecyclerView.setAdapter(genreAdapter);
                    genreAdapter.notifyDataSetChanged();
                } else {
                    // On failure only a warning is logged and the grid gets no adapter.
                    Log.w("TAG", "Error getting documents.", task.getException());
                }
            }
        });
    }
}
