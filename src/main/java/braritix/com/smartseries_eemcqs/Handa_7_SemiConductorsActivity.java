/*
 * Shows a paged set of images for one topic, with back, next and home buttons, a page counter, a
 * banner ad and an interstitial ad. onCreate reads the topic title and the page count from the
 * launching Intent, wires the buttons, and installs MyPagerAdapter, whose page count is that
 * number. Swipes and the back/next buttons both change the ViewPager page, and each change reaches
 * PageSelectedListener, which updates the buttons and the counter and on some pages shows the
 * interstitial. The home button and the system back key both open MainActivity and finish this
 * activity.
 */
package braritix.com.smartseries_eemcqs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Handa_7_SemiConductorsActivity extends AppCompatActivity {

    private ImageButton btn_back;
    private ImageButton btn_next;
    private int currentPage;
    private ViewPager pager;
    private TextView presentindex;
    private String topic;
    /**
     * Page count taken from the "total" extra; it sets getCount, the "/N" label and the position
     * at which next is hidden.
     */
    private int total;
    private TextView totalindex;
    private TextView tv_topic;

    /**
     * Replaced by a new instance each time one is shown, so the page listener always checks the
     * most recently created ad.
     */
    private InterstitialAd interstitialAd;
    AdRequest adRequest1;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_handa_7__semi_conductors);

        this.totalindex = findViewById( R.id.totalindex);
        this.presentindex = findViewById( R.id.presentindex);
        this.tv_topic = findViewById( R.id.tv_topic);
        this.topic = getIntent().getStringExtra( "topic");
        this.tv_topic.setText( this.topic);
        // Integer.parseInt throws NumberFormatException if the extra is absent or not a decimal
        // integer, so the caller must pass "total" as a String such as "10"; an int extra would
        // read back here as null.
        this.total = Integer.parseInt( getIntent().getStringExtra( "total"));
        // Seeded by hand because the page listener only updates the counter when the page changes,
        // not for the first page shown.
        this.presentindex.setText( "1");
        this.totalindex.setText( "/" + this.total);
        ( findViewById( R.id.Imbtn_home)).setOnClickListener( new HomeClickListener());

        //Interstitial ad
        adRequest1 = new AdRequest.Builder().build();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));

        // Loading is asynchronous; onPageSelected asks isLoaded before showing, so the ad may not
        // be ready when the user reaches a trigger page.
        interstitialAd.loadAd(adRequest1);

        //Interstitial ad end

        MobileAds.initialize( getApplicationContext(), getString( R.string.admob_app_id));
        ( ( AdView) findViewById( R.id.adView)).loadAd( new AdRequest.Builder().build());
        this.pager = findViewById( R.id.pager);
        this.btn_back = findViewById( R.id.btn_back);
        this.btn_back.setOnClickListener( new BackClickListener());
        this.btn_next = findViewById( R.id.btn_next);
        this.btn_next.setOnClickListener( new NextClickListener());
        // getCount reads total, so total has to be parsed before the adapter is installed.
        this.pager.setAdapter( new MyPagerAdapter( getSupportFragmentManager()));
        this.pager.addOnPageChangeListener( new PageSelectedListener());
    }


    class HomeClickListener implements View.OnClickListener {
        HomeClickListener() {
        }

        public void onClick(View view) {
            Intent intent = new Intent(Handa_7_SemiConductorsActivity.this, MainActivity.class);
            Handa_7_SemiConductorsActivity.this.startActivity(intent);

            // finish removes this activity, so the new MainActivity replaces it rather than
            // sitting above it.
            finish();
        }
    }

    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        public void onClick(View v) {
            // ViewPager clamps the target index, so on the first page the -1 request stays on page
            // 0; true animates the move.
            Handa_7_SemiConductorsActivity.this.pager.setCurrentItem(Handa_7_SemiConductorsActivity.this.pager.getCurrentItem() - 1, true);
        }
    }

    class NextClickListener implements View.OnClickListener {
        NextClickListener() {
        }

        public void onClick(View v) {
            // A request past the last page is clamped to total - 1, so the extra press does
            // nothing.
            Handa_7_SemiConductorsActivity.this.pager.setCurrentItem(Handa_7_SemiConductorsActivity.this.pager.getCurrentItem() + 1, true);
        }
    }

    class PageSelectedListener implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        PageSelectedListener() {
        }

        /**
         * Hides back on the first page and next on the last one, as View.INVISIBLE, so
         * the layout keeps its space.
         */
        public void onPageSelected(int position) {
            if (position == 0) {
                Handa_7_SemiConductorsActivity.this.btn_back.setVisibility(View.INVISIBLE);
            } else {
                Handa_7_SemiConductorsActivity.this.btn_back.setVisibility(View.VISIBLE);
            }
            // With total = 10, next is hidden at position 9, the tenth page.
            if (position == Handa_7_SemiConductorsActivity.this.total - 1) {
                Handa_7_SemiConductorsActivity.this.btn_next.setVisibility(View.INVISIBLE);
            } else {
                Handa_7_SemiConductorsActivity.this.btn_next.setVisibility(View.VISIBLE);
            }
            // position is zero-based, so position 4 shows "5".
            Handa_7_SemiConductorsActivity.this.presentindex.setText("" + (position + 1));
            Handa_7_SemiConductorsActivity.this.totalindex.setText("/" + Handa_7_SemiConductorsActivity.this.total);

            // On pages 3, 6 and 9 show the interstitial and start loading a fresh one
            if (position == 2 || position == 5 ||position == 8) {

                // If no ad is ready, nothing is shown and no new load starts here; the next
                // trigger page checks the same instance again.
                if(interstitialAd.isLoaded()) {

                    interstitialAd.show();

                    Log.w("SampleIAd", "IAd Shown");

                    adRequest1 = new AdRequest.Builder().build();
                    // A fresh instance is created and loaded so that a later trigger page has an
                    // ad ready.
                    interstitialAd = new InterstitialAd(Handa_7_SemiConductorsActivity.this);
                    interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                    interstitialAd.loadAd(adRequest1);

                } else {
                    Log.w("SampleIAd","IAd NOT successfully Loaded");
                }

            }

        }

    }
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentStatePagerAdapter may drop off-screen fragments and call this again for the same
         * position, so a new fragment is built on each call. Every page gets the same title string
         * and only the drawable differs: positions 0 to 9 map to page_61 through page_70. Any
         * other position takes the default, so with total = 12, positions 10 and 11 show page_61
         * again.
         */
        public Fragment getItem(int pos) {
            switch (pos) {
                case 0:
                    return FragmentViewPager.newInstance(Handa_7_SemiConductorsActivity.this.getString(R.string.title_section1), R.drawable.page_61);
                case 1:
                    return FragmentViewPager.newInstance(Handa_7_SemiConductorsActivity.this.getString(R.string.title_section1), R.drawable.page_62);
                case 2:
                    return FragmentViewPager.newInstance(Handa_7_SemiConductorsActivity.this.getString(R.string.title_section1), R.drawable.page_63);
                case 3:
                    return FragmentViewPager.newInstance(Handa_7_SemiConductorsActivity.this.getString(R.string.title_section1), R.drawable.page_64);
                case 4:
                    return FragmentViewPager.newInstance(Handa_7_SemiConductorsActivity.this.getString(R.string.title_section1), R.drawable.page_65);
                case 5:
                    return FragmentViewPager.newInstance(Handa_7_SemiConductorsActivity.this.getString(R.string.title_section1), R.drawable.page_66);
                case 6:
                    return FragmentViewPager.newInstance(Handa_7_SemiConductorsActivity.this.getString(R.string.title_section1), R.drawable.page_67);
                case 7:
                    return FragmentViewPager.newInstance(Handa_7_SemiConductorsActivity.this.getString(R.string.title_section1), R.drawable.page_68);
                case 8:
                    return FragmentViewPager.newInstance(Handa_7_SemiConductorsActivity.this.getString(R.string.title_section1), R.drawable.page_69);
                case 9:
                    return FragmentViewPager.newInstance(Handa_7_SemiConductorsActivity.this.getString(R.string.title_section1), R.drawable.page_70);
                default:
                    return FragmentViewPager.newInstance(Handa_7_SemiConductorsActivity.this.getString(R.string.title_section1), R.drawable.page_61);
            }
        }

        public int getCount() {
            // A total of 0 leaves the pager empty.
            return Handa_7_SemiConductorsActivity.this.total;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity( intent);
        finish();
    }

}
