/*
 * Robolectric tests of app start. SplashScreen counts the collections in the data file and hands
 * over to LandingScreen, which shows those counts and a slider of series. With no readable data
 * file, the launcher still reaches LandingScreen with nothing counted.
 */
package com.welsazo.bengaliaudiobook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.firestore.FirebaseFirestore;
import com.welsazo.bengaliaudiobook.view.LandingScreen;
import com.welsazo.bengaliaudiobook.view.SplashScreen;

import org.junit.Test;

import java.util.Arrays;

public class StartTest extends ScreenTestBase {

    @Test
    public void launcherOpensLandingScreenWithCountsAndSeries() throws InterruptedException {
        start(SplashScreen.class, null);
        LandingScreen landing = follow(LandingScreen.class);

        // 3 and 4 are the sizes of the Authors and AudioBook collections in the test data, as
        // SplashScreen passes them on.
        assertEquals("3 Authors", ((TextView) landing.findViewById(R.id.author_count)).getText().toString());
        assertEquals("4 Audio Books", ((TextView) landing.findViewById(R.id.audio_book_count)).getText().toString());
        RecyclerView slides = (RecyclerView) ((ViewPager2) landing.findViewById(R.id.slider)).getChildAt(0);
        // subList limits the check to the first three slides in order.
        assertEquals(Arrays.asList("Alpha Series", "Beta Series", "Empty Series"), texts(slides, R.id.name).subList(0, 3));
        assertEquals(Arrays.asList("Writer One", "Writer Two", "Writer Three"), texts(slides, R.id.author).subList(0, 3));

        // A series with no image shows the bundled book picture, which Glide decodes on its own threads.
        ImageView noImage = row(slides, R.id.name, "Beta Series").findViewById(R.id.image_slide);
        // Polls at most 100 times at 20 ms, about 2 s, draining the looper each round so Glide's
        // decoded picture can reach the view.
        for (int i = 0; i < 100 && noImage.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(noImage.getDrawable());
    }

    @Test
    public void unreadableDataStillOpensLandingScreenWithNothingCounted() {
        // Overrides the file set by useTestData. Both reads fail, so SplashScreen starts
        // LandingScreen without counts.
        System.setProperty(FirebaseFirestore.DATA_FILE_PROPERTY, "missing.json");
        start(SplashScreen.class, null);
        LandingScreen landing = follow(LandingScreen.class);

        assertEquals("0 Authors", ((TextView) landing.findViewById(R.id.author_count)).getText().toString());
        // No series were read, so the slider never got an adapter.
        assertNull(((ViewPager2) landing.findViewById(R.id.slider)).getAdapter());
    }
}
