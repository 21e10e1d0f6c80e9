/*
 * Launch screen that starts two Firestore reads at once, one of Authors and one of AudioBook, and
 * waits for both. It then opens LandingScreen, passing the document counts as intent extras only
 * when both reads succeeded. It sets no layout of its own and finishes itself after starting
 * LandingScreen, so going back does not return to it.
 */
package com.welsazo.bengaliaudiobook.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

/**
 * The launcher: counts the authors and audio books, then opens LandingScreen with both counts.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Task<QuerySnapshot> authors = FirebaseFirestore.getInstance().collection("Authors").get();
        final Task<QuerySnapshot> audioBooks = FirebaseFirestore.getInstance().collection("AudioBook").get();
        // whenAll completes once both tasks are done, whether or not they succeeded. Its own task
        // succeeds only if both did, so the getResult calls below never run on a failed read.
        Tasks.whenAll(authors, audioBooks).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                Intent intent = new Intent(SplashScreen.this, LandingScreen.class);
                // Without counts LandingScreen shows 0 for both.
                if (task.isSuccessful()) {
                    // A count is the number of documents in the collection, for example 3 for an
                    // Authors collection of three documents.
                    intent.putExtra("author-count", authors.getResult().size());
                    intent.putExtra("audio-book-count", audioBooks.getResult().size());
                }
                startActivity(intent);
                finish();
            }
        });
    }
}
