/*
 * Robolectric tests that walk the browse screens the way a user does: a landing slide to its
 * series page, the two landing buttons to the tabbed AuthorList, an author row to its details page
 * and a genre row to its stories. Each step taps a row found by its text. Then follow checks that
 * the started intent asks for the expected screen and launches it with that intent, so every
 * screen runs on the extras the previous one built. The names asserted are those in the data file
 * that ScreenTestBase selects before each test.
 */
package com.welsazo.bengaliaudiobook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welsazo.bengaliaudiobook.controller.AuthorRecyclerViewAdapter;
import com.welsazo.bengaliaudiobook.controller.AuthorStoryRecyclerViewAdapter;
import com.welsazo.bengaliaudiobook.controller.GenreListRecyclerViewAdapter;
import com.welsazo.bengaliaudiobook.controller.ViewPagerAdapter;
import com.welsazo.bengaliaudiobook.view.AuthorDetailsPage;
import com.welsazo.bengaliaudiobook.view.AuthorList;
import com.welsazo.bengaliaudiobook.view.GenreStoriesPage;
import com.welsazo.bengaliaudiobook.view.LandingScreen;
import com.welsazo.bengaliaudiobook.view.SeriesListPage;
import com.welsazo.bengaliaudiobook.view.WebViewPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

public class BrowseTest extends ScreenTestBase {

    private static SeriesListPage openSeries(String name) {
        LandingScreen landing = start(LandingScreen.class, null);
        // ViewPager2 draws its pages through an inner RecyclerView at child 0, so the slide rows
        // are looked up there.
        RecyclerView slides = (RecyclerView) ((ViewPager2) landing.findViewById(R.id.slider)).getChildAt(0);
        // If no slide has this name, indexOf gives -1 and getChildAt(-1) gives null, so a missing
        // name fails here with a NullPointerException.
        row(slides, R.id.name, name).performClick();
        return follow(SeriesListPage.class);
    }

    /** Landing button 1 (short stories) or 2 (audio books), then the given tab's list. */
    private static RecyclerView openTab(int button, int tab) {
        start(LandingScreen.class, null).findViewById(button).performClick();
        AuthorList authorList = follow(AuthorList.class);
        ViewPager pager = authorList.findViewById(R.id.view_pager);
        // Reads the tab's list straight from the adapter's fragment. Tab 0 holds authors and tab 1
        // genres, both under the id author_recycler_view.
        return ((ViewPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.author_recycler_view);
    }

    private static Activity openAuthor(int button, String name) {
        // Tab 0 is the authors list, so the author name is matched there.
        row(openTab(button, 0), R.id.author_name, name).performClick();
        return follow(AuthorDetailsPage.class);
    }

    private static RecyclerView stories(Activity page) {
        return page.findViewById(R.id.author_stories_list);
    }

    /** The channel picture that tapping this story hands to the player. */
    private static String channelPicture(Activity page, String story) {
        row(stories(page), R.id.story_name, story).performClick();
        return next(WebViewPlayer.class).getStringExtra(AuthorStoryRecyclerViewAdapter.YOUTUBE_PIC_KEY);
    }

    @Test
    public void slideOpensItsSeriesWithStoriesOfBothTypes() {
        SeriesListPage page = openSeries("Alpha Series");

        assertEquals("Alpha Series", ((TextView) page.findViewById(R.id.author_name)).getText().toString());
        // Story A and Book B are of different types (the author-page tests list Story A for short
        // stories and Book B for audio books), so a series page lists both regardless of type.
        assertEquals(Arrays.asList("Story A", "Book B"), texts(stories(page), R.id.story_name));
    }

    @Test
    public void seriesWithoutStoriesHidesTitleAndBanner() {
        SeriesListPage page = openSeries("Empty Series");

        // Empty Series has no stories in the data, and both the title and the banner ad are GONE,
        // not just invisible.
        assertEquals(View.GONE, page.findViewById(R.id.author_name).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.adView_author_details_page).getVisibility());
    }

    @Test
    public void landingButtonsOpenAuthorsAndGenresTabs() {
        RecyclerView authors = openTab(R.id.landing_page_button_1, 0);
        // The list's context is the AuthorList activity hosting the tab's fragment, which gives
        // access to its intent and tab layout.
        Activity authorList = (Activity) authors.getContext();
        TabLayout tabs = authorList.findViewById(R.id.tab_layout);

        assertTrue(authorList.getIntent().getBooleanExtra(LandingScreen.SHORT_STORIES, false));
        assertEquals("Authors", tabs.getTabAt(0).getText().toString());
        assertEquals("Genres", tabs.getTabAt(1).getText().toString());
        assertEquals(Arrays.asList("Writer One", "Writer Two"), texts(authors, R.id.author_name));

        RecyclerView genres = openTab(R.id.landing_page_button_2, 1);
        // Passing true as the default means this check passes only if button 2 put the extra and
        // set it to false.
        assertFalse(((Activity) genres.getContext()).getIntent().getBooleanExtra(LandingScreen.SHORT_STORIES, true));
        assertEquals(Arrays.asList("Mystery", "Humor"), texts(genres, R.id.genre_name));
        // Genres are laid out in a grid of two columns.
        assertEquals(2, ((GridLayoutManager) genres.getLayoutManager()).getSpanCount());
    }

    @Test
    public void tabsComeBackWithTheirFlagWhenTheScreenIsRecreated() {
        // Builds AuthorList directly with the short-stories flag. recreate then rebuilds it as a
        // configuration change would, so the tabs read afterwards are the restored ones, and each
        // must still pass the flag on through the intent of a tapped row.
        ActivityController<AuthorList> screen = Robolectric.buildActivity(AuthorList.class,
                new Intent().putExtra(LandingScreen.SHORT_STORIES, true)).setup();
        idle();
        screen.recreate();
        idle();

        // Index 0 is the authors tab and 1 the genres tab, as the ids and names looked up in each
        // show.
        List<Fragment> tabs = screen.get().getSupportFragmentManager().getFragments();
        row(tabs.get(0).getView().findViewById(R.id.author_recycler_view), R.id.author_name, "Writer One").performClick();
        assertTrue(next(AuthorDetailsPage.class).getBooleanExtra(AuthorRecyclerViewAdapter.SHORT_STORY, false));
        row(tabs.get(1).getView().findViewById(R.id.author_recycler_view), R.id.genre_name, "Humor").performClick();
        assertTrue(next(GenreStoriesPage.class).getBooleanExtra(GenreListRecyclerViewAdapter.SHORT_STORY, false));
    }

    @Test
    public void authorPageOfShortStoriesListsThatAuthorsTypeZeroStories() {
        Activity page = openAuthor(R.id.landing_page_button_1, "Writer One");

        assertEquals("Writer One", ((TextView) page.findViewById(R.id.author_name)).getText().toString());
        assertEquals("Bio one", ((TextView) page.findViewById(R.id.author_bio)).getText().toString());
        // Only Writer One's short stories appear. Book B is also Writer One's but is an audio
        // book, as the next test shows.
        assertEquals(Arrays.asList("Story A", "Story D"), texts(stories(page), R.id.story_name));
        assertEquals(Arrays.asList("15 Minutes Audiobook", "15 Minutes Audiobook"), texts(stories(page), R.id.youtuber_name));
        // A channel with a known picture hands its URL to the player; only the https scheme is
        // checked.
        assertTrue(channelPicture(page, "Story A").startsWith("https://"));
    }

    @Test
    public void authorPageOfAudioBooksListsTypeOneOnlyAndLeavesUnmappedChannelsWithoutPicture() {
        Activity page = openAuthor(R.id.landing_page_button_2, "Writer One");

        assertEquals(Arrays.asList("Book B"), texts(stories(page), R.id.story_name));
        // Book B's channel has no picture in the data, so the player intent lacks the extra and
        // getStringExtra gives null.
        assertNull(channelPicture(page, "Book B"));
    }

    @Test
    public void genreOpensItsStoriesOfTheChosenType() {
        row(openTab(R.id.landing_page_button_1, 1), R.id.genre_name, "Humor").performClick();
        GenreStoriesPage page = follow(GenreStoriesPage.class);

        assertEquals("Humor", ((TextView) page.findViewById(R.id.author_name)).getText().toString());
        // The short-stories button was used, so Humor lists only its short stories, Story C and
        // Story D.
        assertEquals(Arrays.asList("Story C", "Story D"), texts(stories(page), R.id.story_name));
    }
}
