package com.welsazo.bengaliaudiobook;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsazo.bengaliaudiobook.view.LandingScreen;
import com.welsazo.bengaliaudiobook.view.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the launcher on the data in stubs/, follows it to LandingScreen and
 * prints what that screen shows. Its name keeps it out of a plain mvn test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        SplashScreen launcher = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LandingScreen landing = Robolectric.buildActivity(LandingScreen.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Landing screen");
        System.out.println("  " + ((TextView) landing.findViewById(R.id.author_count)).getText());
        System.out.println("  " + ((TextView) landing.findViewById(R.id.audio_book_count)).getText());
        RecyclerView slides = (RecyclerView) ((androidx.viewpager2.widget.ViewPager2) landing.findViewById(R.id.slider)).getChildAt(0);
        for (int i = 0; i < slides.getChildCount(); i++) {
            System.out.println("  slide: " + ((TextView) slides.getChildAt(i).findViewById(R.id.name)).getText()
                    + " (" + ((TextView) slides.getChildAt(i).findViewById(R.id.author)).getText() + ")");
        }
    }
}
