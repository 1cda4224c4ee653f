/*
 * Shows the pages of one topic in a ViewPager of image fragments, with a banner ad, an
 * interstitial ad, a page counter, back and next buttons, and a home button. onCreate reads the
 * title and the page count from the intent's "topic" and "total" string extras, wires the views,
 * and starts both ads loading. Each page change goes through onPageSelected, which sets button
 * visibility and the counter and, on three fixed pages, shows the interstitial and replaces it
 * with a new one. The adapter maps page indexes to images page_11 to page_20. Leaving by home or
 * back always opens MainActivity and finishes this activity.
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

public class Handa_2_AC_FundamentalsActivity extends AppCompatActivity {


    /**
     * The pending interstitial; onPageSelected replaces it each time it is shown, so this field
     * always names the ad that will appear next.
     */
    private InterstitialAd interstitialAd;
    AdRequest adRequest1;


    private int currentPage;

    private TextView presentindex, totalindex;

    private ImageButton btn_next, btn_back;
    private ViewPager pager;
    /**
     * Number of pages, read once in onCreate and then used by getCount and by the last-page test
     * in onPageSelected.
     */
    private int total;
    private String topic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_2__ac__fundamentals);

        totalindex = findViewById(R.id.totalindex);
        presentindex = findViewById(R.id.presentindex);

        topic = getIntent().getStringExtra("topic");
        TextView tv_topic = findViewById(R.id.tv_topic);
        tv_topic.setText(topic);

        // parseInt fails with NumberFormatException if "total" is missing or not numeric; a value
        // of "10" gives pages at indexes 0 to 9.
        total = Integer.parseInt(getIntent().getStringExtra("total"));
        // onPageSelected does not run for the first page because the listener is attached after
        // the adapter, so the counter's starting text is set here.
        presentindex.setText("1");
        totalindex.setText("/" + total);

        // Opens a new MainActivity and finishes this activity, the same exit that onBackPressed
        // uses.
        ImageButton Imbtn_Home = findViewById(R.id.Imbtn_home);
        Imbtn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent(Handa_2_AC_FundamentalsActivity.this, MainActivity.class);
                startActivity(returnIntent);
                finish();
            }
        });


        // Loading starts at once so that, by the time the reader reaches index 2, the ad may
        // already be loaded.
        adRequest1 = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(Handa_2_AC_FundamentalsActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
        interstitialAd.loadAd(adRequest1);


        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));

        //Display Admob Banner ADD
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        pager = findViewById(R.id.pager);

        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At index 0 ViewPager clamps -1 back to 0, so a press there does nothing; the
                // button is hidden there after the first page change anyway.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
        });
        btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One past the last index is clamped to getCount()-1 by ViewPager, so next at the
                // end stays on the last page.
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        });
        // The adapter's getCount returns total, so the extra, not the number of cases in getItem,
        // sets how many pages can be reached.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Back is hidden only on the first page, and the INVISIBLE state keeps its layout
                // space.
                if (position == 0) {
                    btn_back.setVisibility(View.INVISIBLE);
                } else {
                    btn_back.setVisibility(View.VISIBLE);
                }
                // Next is hidden on index total - 1; for total = 10 that is index 9, the tenth
                // page.
                if (position == total - 1) {
                    btn_next.setVisibility(View.INVISIBLE);
                } else {
                    btn_next.setVisibility(View.VISIBLE);
                }
                // Converts the zero-based index to the one-based counter: index 2 shows "3".
                presentindex.setText("" + (position + 1));
                totalindex.setText("/" + total);

                // Pages 3, 6 and 9 trigger the interstitial; with fewer than 9 pages, index 8 is
                // never reached.
                if(position == 2 || position == 5 || position == 8){
                    // An ad still loading is kept for the next of these pages.
                    if (interstitialAd.isLoaded()) {
                        // A shown InterstitialAd cannot be shown again, so the block below builds
                        // a fresh one.
                        interstitialAd.show();
                        Log.w("PagerIAd", "IAd Shown");

                        // The new request and instance start loading straight away, ready for the
                        // next of indexes 2, 5 and 8.
                        adRequest1 = new AdRequest.Builder().build();
                        interstitialAd = new InterstitialAd(Handa_2_AC_FundamentalsActivity.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);
                    } else {
                        Log.w("PagerIAd", "IAd NOT successfully Loaded");
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Back does not return to the screen that launched this one; it starts MainActivity and
     * finishes this activity.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(Handa_2_AC_FundamentalsActivity.this, MainActivity.class);
        startActivity(i);
        this.finish();
    }

    /**
     * FragmentStatePagerAdapter may destroy off-screen page fragments and ask getItem again later,
     * so getItem builds a new fragment on each call.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Indexes 0 to 9 map to images page_11 to page_20 in order, each with the same section
            // title.
            switch (position) {
                case 0:
                    return (FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_11));
                case 1:
                    return (FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_12));
                case 2:
                    return (FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_13));
                case 3:
                    return (FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_14));
                case 4:
                    return (FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_15));
                case 5:
                    return (FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_16));
                case 6:
                    return (FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_17));
                case 7:
                    return (FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_18));
                case 8:
                    return (FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_19));
                case 9:
                    return (FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_20));
                // Indexes of 10 or more, possible only when total exceeds 10, reuse the first
                // image, page_11.
                default:
                    return (FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_11));
            }
        }

        /**
         * Matches the value onPageSelected uses for the last page, since both read total.
         */
        @Override
        public int getCount() {
            return total;
        }

    }
}
