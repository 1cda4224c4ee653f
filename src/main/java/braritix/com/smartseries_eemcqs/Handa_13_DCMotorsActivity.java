/*
 * Shows a fixed set of page images in a swipeable pager. The screen also has a topic title, a
 * "current/total" counter, back and next buttons, a banner ad and an interstitial ad. The
 * launching intent passes the title and the page count as string extras, and the count sets the
 * adapter size and marks the last page. One page-change listener updates the buttons and the
 * counter and, on three set pages, shows a preloaded interstitial.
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

public class Handa_13_DCMotorsActivity extends AppCompatActivity {
    AdRequest adRequest1;
    private ImageButton btn_back;
    private ImageButton btn_next;
    private TextView totalindex;
    private TextView presentindex;
    private TextView tv_topic;
    private String topic;
    private ViewPager pager;
    private int currentPage;
    /**
     * Page count parsed from the "total" extra; getCount and the last-page check both read it, so
     * it must be set before setAdapter.
     */
    private int total;
    /**
     * Replaced with a new instance after each show, so it refers to the ad that is loading or
     * ready for the next trigger page.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_13__dcmotors);
        totalindex = findViewById(R.id.totalindex);
        presentindex = findViewById(R.id.presentindex);
        tv_topic = findViewById(R.id.tv_topic);
        topic = getIntent().getStringExtra("topic");
        tv_topic.setText(topic);
        // The extra must be a decimal string; a missing or non-numeric value makes parseInt throw.
        // The counter is set to "1" here because the pager does not call onPageSelected for its
        // first page.
        total = Integer.parseInt(getIntent().getStringExtra("total"));
        presentindex.setText("1");
        totalindex.setText("/" + total);

        ImageButton imHome = findViewById(R.id.Imbtn_home);
        imHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Handa_13_DCMotorsActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing removes this screen, so going back from MainActivity does not return
                // to the pager.
                finish();
            }
        });


        // Loading starts in onCreate so the ad has time to arrive before the user reaches the
        // first trigger page.
        adRequest1 = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
        interstitialAd.loadAd(adRequest1);

        //Admob ad
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        pager = findViewById(R.id.pager);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps out-of-range targets, so pressing back on the first page, or
                // next on the last, leaves the page unchanged.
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

        // The adapter reads total through the enclosing activity, so total is parsed above first.
        pager.setAdapter(new Handa_13_DCMotorsActivity.MyPagerAdapter(getSupportFragmentManager()));

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {


                // Visibility is recomputed on every selection, so a button hidden at one end shows
                // again as soon as the user moves away from that end.
                if (position == 0) {

                    // View.INVISIBLE hides the button but keeps its space in the layout.
                    btn_back.setVisibility(View.INVISIBLE);
                } else {


                    btn_back.setVisibility(View.VISIBLE);
                }


                // With total 10, position 9 is the last page, so next is hidden only there.
                if (position == total - 1) {

                    btn_next.setVisibility(View.INVISIBLE);
                } else {


                    btn_next.setVisibility(View.VISIBLE);
                }

                // Positions are zero-based, so position 4 shows as "5/10".
                presentindex.setText("" + (position + 1));
                totalindex.setText("/" + total);
                // Zero-based positions 2, 5 and 8 are the pages the counter shows as 3, 6 and 9; a
                // pager with fewer pages never reaches the later triggers.
                if (position == 2 || position == 5 || position == 8) {

                    // An ad still loading is kept for the next of these pages.
                    if (interstitialAd.isLoaded()) {

                        interstitialAd.show();
                        Log.w("AppIAd", "IAd Shown");

                        //creat new request after showing previous ad
                        adRequest1 = new AdRequest.Builder().build();

                        // A shown interstitial is not reused; a fresh object with the same unit id
                        // starts loading at once so it may be ready by the next trigger page.
                        interstitialAd = new InterstitialAd(Handa_13_DCMotorsActivity.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);

                    } else {
                        Log.w("AppIAd", "IAd NOT successfully Loaded");
                    }
                }


            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Overrides the default back action, just as the home button does: it opens MainActivity
        // and closes this screen.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * FragmentStatePagerAdapter drops off-screen fragments and keeps only their saved state, so
     * getItem may be called again for the same index.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {

            // Indexes 0 to 9 map in order to the drawables page_121 through page_130, all with the
            // same title string.
            switch (index) {

                case 0:
                    return FragmentViewPager
                            .newInstance(getString(R.string.title_section1),
                                    R.drawable.page_121);
                case 1:
                    return FragmentViewPager
                            .newInstance(getString(R.string.title_section1),
                                    R.drawable.page_122);
                case 2:
                    return FragmentViewPager
                            .newInstance(getString(R.string.title_section1),
                                    R.drawable.page_123);
                case 3:
                    return FragmentViewPager
                            .newInstance(getString(R.string.title_section1),
                                    R.drawable.page_124);
                case 4:
                    return FragmentViewPager
                            .newInstance(getString(R.string.title_section1),
                                    R.drawable.page_125);
                case 5:
                    return FragmentViewPager
                            .newInstance(getString(R.string.title_section1),
                                    R.drawable.page_126);
                case 6:
                    return FragmentViewPager
                            .newInstance(getString(R.string.title_section1),
                                    R.drawable.page_127);
                case 7:
                    return FragmentViewPager
                            .newInstance(getString(R.string.title_section1),
                                    R.drawable.page_128);
                case 8:
                    return FragmentViewPager
                            .newInstance(getString(R.string.title_section1),
                                    R.drawable.page_129);
                case 9:
                    return FragmentViewPager
                            .newInstance(getString(R.string.title_section1),
                                    R.drawable.page_130);
            }

            // Any index outside 0 to 9 reaches here and shows page_121.
            return FragmentViewPager
                    .newInstance(getString(R.string.title_section1),
                            R.drawable.page_121);
        }

        @Override
        public int getCount() {
            // The page count comes from the intent, not from the number of cases above.
            return total;
        }

    }
}
