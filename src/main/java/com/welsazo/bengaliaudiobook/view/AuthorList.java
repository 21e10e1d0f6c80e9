/*
 * Hosts a two-tab screen, authors first and genres second, inside a ViewPager with a tab strip,
 * and loads a banner ad. The short-stories flag from the launching intent is passed to both tab
 * fragments, which carry it in their arguments.
 */
package com.welsazo.bengaliaudiobook.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.welsazo.bengaliaudiobook.R;
import com.welsazo.bengaliaudiobook.controller.ViewPagerAdapter;

public class AuthorList extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter ;
    private AdView adView;
    private boolean shortStories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_list);

        Intent intent = getIntent();
        // Defaults to true when the intent lacks the extra.
        shortStories = intent.getBooleanExtra(LandingScreen.SHORT_STORIES,true);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager) ;

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        adView = findViewById(R.id.adView_author_list);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Tabs follow the order of the addFragment calls, so the author list is tab 0 and the
        // genre list tab 1; each title comes from a string resource.
        viewPagerAdapter.addFragment(new AuthorListFragment(shortStories), getResources().getString(R.string.tab_text_1));
        viewPagerAdapter.addFragment(new GenreListFragment(shortStories), getResources().getString(R.string.tab_text_2));

        viewPager.setAdapter(viewPagerAdapter);

        // The tab strip takes its tabs and labels from the adapter's pages and titles, so the
        // pager is given its adapter first.
        tabLayout.setupWithViewPager(viewPager);

    }
}
