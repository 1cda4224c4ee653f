/*
 * Lets the user page through one topic's study images in a ViewPager, by swipe or with back and
 * next buttons, alongside a page counter, a banner ad and interstitial ads. onCreate reads the
 * topic and page count from the Intent, starts loading the ads, hooks up the buttons and installs
 * MyPagerAdapter. getItem turns each position into a fragment holding one drawable. On each page
 * change, the listener uses the shared total to set button visibility and the counter and to
 * decide whether to show an interstitial. The home button and the back key both start MainActivity
 * and finish this activity.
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

public class Handa_16_SinglePhaseMotorsActivity extends AppCompatActivity {
    private ViewPager pager;
    private ImageButton btn_back, btn_next;
    private TextView tv_topic, totalindex, presentindex;
    /**
     * total comes from the Intent and is shared by getCount and the page listener, so it is set
     * before the adapter.
     */
    private int total,currentPage;
    private String topic;
    AdRequest adRequest1;
    /**
     * Always the ad meant for the next trigger page; after each show it is replaced by a new,
     * loading instance.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_16__single_phase_motors_activtiy);

        totalindex = findViewById(R.id.totalindex);
        presentindex = findViewById(R.id.presentindex);
        tv_topic = findViewById(R.id.tv_topic);

        Intent i = getIntent();
        topic = i.getStringExtra("topic");
        tv_topic.setText(topic);

        // parseInt throws NumberFormatException when the "total" extra is absent or not an
        // integer, so the caller must supply it as digits.
        total = Integer.parseInt(i.getStringExtra("total"));

        // Selecting the first page does not call onPageSelected, so its counter is set directly.
        presentindex.setText("1");
        totalindex.setText("/" + total);

        ImageButton Imbtn_home = findViewById(R.id.Imbtn_home);
        Imbtn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaves for MainActivity and finishes this screen, as onBackPressed also does.
                Intent intent = new Intent(Handa_16_SinglePhaseMotorsActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        adRequest1 = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
        interstitialAd.loadAd(adRequest1);

        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        pager = findViewById(R.id.pager);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back one page with animation; ViewPager clamps the index, so page 0 stays
                // on page 0.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
        });
        btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        });

        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // At position 0 back is hidden, and at total - 1 next is hidden; with total 10
                // that is position 9.
                if (position==0)
                {
                    btn_back.setVisibility(View.INVISIBLE);
                }
                else
                {
                    btn_back.setVisibility(View.VISIBLE);
                }
                if (position==total-1)
                {
                    btn_next.setVisibility(View.INVISIBLE);
                }
                else
                {
                    btn_next.setVisibility(View.VISIBLE);
                }
                // Zero-based positions are shown one-based, so position 2 reads 3 over /10.
                presentindex.setText(""+(position+1));
                totalindex.setText("/"+total);

                // An interstitial is attempted on the third, sixth and ninth pages, each time they
                // are reached, forward or backward.
                if ( position == 2 || position == 5 || position == 8 ) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        Log.w("DevIAd", "IAd Shown");
                        // The shown ad is discarded: a new InterstitialAd is created and loaded so
                        // the next trigger page has a fresh one.
                        adRequest1 = new AdRequest.Builder().build();
                        interstitialAd = new InterstitialAd(Handa_16_SinglePhaseMotorsActivity.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);
                    } else {
                        // An ad still loading is skipped with a log line and checked again at the
                        // next trigger page.
                        Log.w("DevIAd", "IAd NOT successfully Loaded");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * FragmentStatePagerAdapter keeps fragments only near the current page and rebuilds the rest
     * through getItem when paged back.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {

            // Positions 0 to 9 map to page_151 through page_160 in order, all using the same title
            // string.
            switch(pos) {

                case 0:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_151);

                case 1:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_152);

                case 2:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_153);

                case 3:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_154);

                case 4:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_155);

                case 5:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_156);

                case 6:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_157);

                case 7:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_158);

                case 8:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_159);

                case 9:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_160);

                // Positions past 9 fall back to page_151, so a total of 12 shows the first image
                // again at positions 10 and 11.
                default:

                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_151);
            }

        }

        @Override
        public int getCount() {
            // The page count is whatever the Intent passed, independent of the ten pages mapped in
            // getItem.
            return total;
        }


    }
}
