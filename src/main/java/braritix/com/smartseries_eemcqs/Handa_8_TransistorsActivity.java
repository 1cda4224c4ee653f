/*
 * Shows a paged set of images for one topic, with back, next and home buttons, a page counter, a
 * banner ad and an interstitial ad. onCreate reads the topic and the page count from the Intent
 * extras, wires the buttons, and installs MyPagerAdapter, which reports that count as its size. A
 * page change from a swipe or a button press reaches PageSelectedListener, which toggles back and
 * next, rewrites the counter, and on some pages shows the interstitial. Both the home button and
 * the system back key start MainActivity and finish this activity.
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

public class Handa_8_TransistorsActivity extends AppCompatActivity {
    private ImageButton btn_back;
    private ImageButton btn_next;
    private int currentPage;
    private ViewPager pager;
    private TextView presentindex;
    private String topic;
    /**
     * Number of pages from the "total" extra; used by getCount, by the "/N" label and to decide
     * when next is hidden.
     */
    private int total;
    private TextView totalindex;
    private TextView tv_topic;

    /**
     * Swapped for a new instance after each show, so later checks use the newest ad.
     */
    private InterstitialAd interstitialAd;
    AdRequest adRequest1;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView( R.layout.activity_handa_8__transistors);

        this.totalindex = findViewById( R.id.totalindex);
        this.presentindex = findViewById( R.id.presentindex);
        this.tv_topic = findViewById( R.id.tv_topic);
        this.topic = getIntent().getStringExtra( "topic");
        this.tv_topic.setText( this.topic);
        // The extra must be a String holding a decimal integer such as "10". A missing or
        // non-numeric value makes Integer.parseInt throw NumberFormatException, and an int extra
        // reads back as null here.
        this.total = Integer.parseInt( getIntent().getStringExtra( "total"));
        // Set by hand because onPageSelected runs only on page changes, not for the initial page.
        this.presentindex.setText( "1");
        this.totalindex.setText( "/" + this.total);
        ( findViewById( R.id.Imbtn_home)).setOnClickListener( new HomeClickListener());


        //Interstitial ad
        adRequest1 = new AdRequest.Builder().build();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));

        // The load finishes asynchronously; the page listener checks isLoaded before calling show.
        interstitialAd.loadAd(adRequest1);

        //Interstitial ad end

        MobileAds.initialize( getApplicationContext(), getString( R.string.admob_app_id));
        ( ( AdView) findViewById( R.id.adView)).loadAd( new AdRequest.Builder().build());
        this.pager = findViewById( R.id.pager);
        this.btn_back = findViewById( R.id.btn_back);
        this.btn_back.setOnClickListener( new BackClickListener());
        this.btn_next = findViewById( R.id.btn_next);
        this.btn_next.setOnClickListener( new NextClickListener());
        // The adapter's getCount returns total, which must already be parsed by this point.
        this.pager.setAdapter( new MyPagerAdapter( getSupportFragmentManager()));
        this.pager.addOnPageChangeListener( new PageSelectedListener());
    }

    class HomeClickListener implements View.OnClickListener {
        HomeClickListener() {
        }

        public void onClick(View view) {
            Intent intent = new Intent( Handa_8_TransistorsActivity.this, MainActivity.class);
            Handa_8_TransistorsActivity.this.startActivity( intent);

            // Finishing here keeps this activity from staying under the newly started
            // MainActivity.
            finish();
        }
    }

    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        public void onClick(View v) {
            // ViewPager clamps out-of-range targets, so pressing back on page 0 leaves the pager
            // on page 0; true animates the scroll.
            Handa_8_TransistorsActivity.this.pager.setCurrentItem( Handa_8_TransistorsActivity.this.pager.getCurrentItem() - 1, true);
        }
    }

    class NextClickListener implements View.OnClickListener {
        NextClickListener() {
        }

        public void onClick(View v) {
            // On the last page the +1 target is clamped to total - 1, so nothing moves.
            Handa_8_TransistorsActivity.this.pager.setCurrentItem( Handa_8_TransistorsActivity.this.pager.getCurrentItem() + 1, true);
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
         * Keeps buttons and counter in step with the page.
         */
        public void onPageSelected(int position) {
            if (position == 0) {
                Handa_8_TransistorsActivity.this.btn_back.setVisibility( View.INVISIBLE);
            } else {
                Handa_8_TransistorsActivity.this.btn_back.setVisibility( View.VISIBLE);
            }
            // Example: with total = 10, next disappears at position 9.
            if (position == Handa_8_TransistorsActivity.this.total - 1) {
                Handa_8_TransistorsActivity.this.btn_next.setVisibility( View.INVISIBLE);
            } else {
                Handa_8_TransistorsActivity.this.btn_next.setVisibility( View.VISIBLE);
            }
            // Positions start at zero, so position 2 displays "3".
            Handa_8_TransistorsActivity.this.presentindex.setText( "" + (position + 1));
            Handa_8_TransistorsActivity.this.totalindex.setText( "/" + Handa_8_TransistorsActivity.this.total);

            // On pages 3, 6 and 9 show the interstitial and start loading a fresh one
            if (position == 2 || position == 5 ||position == 8) {

                // When the ad has not finished loading, nothing is shown and no reload happens
                // here; the next trigger page tries the same instance again.
                if(interstitialAd.isLoaded()) {

                    interstitialAd.show();

                    Log.w("SampleIAd", "IAd Shown");

                    adRequest1 = new AdRequest.Builder().build();
                    // A new instance is built and loaded so that a later trigger page can show an
                    // ad.
                    interstitialAd = new InterstitialAd(Handa_8_TransistorsActivity.this);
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
            super( fm);
        }

        /**
         * Can be called more than once for a position, because FragmentStatePagerAdapter destroys
         * fragments far from the current page; each call builds a new one. All pages share the
         * same title string and differ only in drawable: positions 0 to 9 give page_71 through
         * page_80. Any other position falls to the default, so with total = 11, position 10
         * repeats page_71.
         */
        public Fragment getItem(int pos) {
            switch (pos) {
                case 0:
                    return FragmentViewPager.newInstance( Handa_8_TransistorsActivity.this.getString( R.string.title_section1), R.drawable.page_71);
                case 1:
                    return FragmentViewPager.newInstance( Handa_8_TransistorsActivity.this.getString( R.string.title_section1), R.drawable.page_72);
                case 2:
                    return FragmentViewPager.newInstance( Handa_8_TransistorsActivity.this.getString( R.string.title_section1), R.drawable.page_73);
                case 3:
                    return FragmentViewPager.newInstance( Handa_8_TransistorsActivity.this.getString( R.string.title_section1), R.drawable.page_74);
                case 4:
                    return FragmentViewPager.newInstance( Handa_8_TransistorsActivity.this.getString( R.string.title_section1), R.drawable.page_75);
                case 5:
                    return FragmentViewPager.newInstance( Handa_8_TransistorsActivity.this.getString( R.string.title_section1), R.drawable.page_76);
                case 6:
                    return FragmentViewPager.newInstance( Handa_8_TransistorsActivity.this.getString( R.string.title_section1), R.drawable.page_77);
                case 7:
                    return FragmentViewPager.newInstance( Handa_8_TransistorsActivity.this.getString( R.string.title_section1), R.drawable.page_78);
                case 8:
                    return FragmentViewPager.newInstance( Handa_8_TransistorsActivity.this.getString( R.string.title_section1), R.drawable.page_79);
                case 9:
                    return FragmentViewPager.newInstance( Handa_8_TransistorsActivity.this.getString( R.string.title_section1), R.drawable.page_80);
                default:
                    return FragmentViewPager.newInstance( Handa_8_TransistorsActivity.this.getString( R.string.title_section1), R.drawable.page_71);
            }
        }

        public int getCount() {
            // A total of 0 gives a pager with no pages.
            return Handa_8_TransistorsActivity.this.total;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity( intent);
        finish();
    }
}
