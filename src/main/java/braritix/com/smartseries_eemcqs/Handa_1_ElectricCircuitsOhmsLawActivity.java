/*
 * Shows a topic as a swipeable series of full-page images, with a "current / total" counter, back
 * and next buttons, a banner ad and an interstitial ad. The launching intent supplies the title
 * and the page count as string extras. The count sizes the pager through the adapter's getCount
 * and also drives button visibility and the counter. onPageSelected is the one place where a page
 * change updates the buttons, the counter and the interstitial cycle, and it shares the
 * interstitialAd field with onCreate. Home and system back both start MainActivity and finish this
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

public class Handa_1_ElectricCircuitsOhmsLawActivity extends AppCompatActivity {


    /**
     * Refers to the ad to show next: onCreate creates and loads it, and onPageSelected swaps in a
     * new, loading one after each show.
     */
    private InterstitialAd interstitialAd;
    AdRequest adRequest1;


    private int currentPage;

    private TextView presentindex, totalindex;

    private ImageButton btn_next, btn_back;
    private ViewPager pager;
    /**
     * Page count parsed from the "total" extra; getCount returns it and onPageSelected compares
     * against total - 1 to find the last page.
     */
    private int total;
    private String topic;
    private TextView tv_topic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_pages);

        totalindex = findViewById(R.id.totalindex);
        presentindex = findViewById(R.id.presentindex);
        tv_topic = findViewById(R.id.tv_topic);

        topic = getIntent().getStringExtra("topic");
        tv_topic.setText(topic);
        // Integer.parseInt throws NumberFormatException when the extra is absent or not a whole
        // number, so the caller must put "total" as a numeric string; "10", for example, gives ten
        // pages and the label "/10".
        total = Integer.parseInt(getIntent().getStringExtra("total"));
        // The listener is added after the adapter, so onPageSelected is not called for the
        // starting page at index 0; these labels supply its first "1" and "/total" text.
        presentindex.setText("1");
        totalindex.setText("/" + total);

        // Home starts a new MainActivity and finishes this one, so this screen does not stay on
        // the back stack.
        ImageButton Imbtn_Home = findViewById(R.id.Imbtn_home);
        Imbtn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent(Handa_1_ElectricCircuitsOhmsLawActivity.this, MainActivity.class);
                startActivity(returnIntent);
                finish();
            }
        });


        // The first interstitial starts loading as soon as the screen opens, giving it time to be
        // ready by the third page.
        adRequest1 = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(Handa_1_ElectricCircuitsOhmsLawActivity.this);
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
                // ViewPager clamps the requested index to 0..getCount()-1, so a press at either
                // end leaves the page as it is.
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
        // Because getCount returns total, the pager's range comes from the intent extra and not
        // from how many images getItem knows.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));


        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // INVISIBLE rather than GONE keeps the button's space, so the row does not shift
                // when it hides on the first page.
                if (position == 0) {
                    btn_back.setVisibility(View.INVISIBLE);
                } else {
                    btn_back.setVisibility(View.VISIBLE);
                }
                // With total = 10, index 9 is the last page and hides next; with total = 0 no
                // index can match.
                if (position == total - 1) {
                    btn_next.setVisibility(View.INVISIBLE);
                } else {
                    btn_next.setVisibility(View.VISIBLE);
                }
                // Indexes are zero-based and the label is one-based: with total = 10, index 4
                // shows "5" and "/10".
                presentindex.setText("" + (position + 1));
                totalindex.setText("/" + total);


                // Indexes 2, 5 and 8 are the 3rd, 6th and 9th pages; swiping back onto one of them
                // after leaving it checks for an ad again.
                if (position == 2 || position == 5 || position == 8) {
                    // An ad still loading is kept for the next of these pages.
                    if (interstitialAd.isLoaded()) {
                        // An InterstitialAd object can be shown only once, so after showing, a new
                        // instance with a new request replaces it and loads for the next trigger
                        // page.
                        interstitialAd.show();
                        Log.w("PagerIAd", "IAd Shown");
                        adRequest1 = new AdRequest.Builder().build();
                        interstitialAd = new InterstitialAd(Handa_1_ElectricCircuitsOhmsLawActivity.this);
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
     * Replaces the default back behaviour: rather than returning to whatever screen launched this
     * one, it starts MainActivity and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(Handa_1_ElectricCircuitsOhmsLawActivity.this, MainActivity.class);
        startActivity(i);
        this.finish();
    }


    /**
     * FragmentStatePagerAdapter destroys fragments that leave the pager's range and rebuilds them
     * through getItem, so getItem has to return a new fragment on each call.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Indexes 0 to 9 map in order to page_01 through page_10, each with the same section
            // title string.
            switch (position) {
                case 0:
                    return (FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_01));
                case 1:
                    return (FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_02));
                case 2:
                    return (FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_03));
                case 3:
                    return (FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_04));
                case 4:
                    return (FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_05));
                case 5:
                    return (FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_06));
                case 6:
                    return (FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_07));
                case 7:
                    return (FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_08));
                case 8:
                    return (FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_09));
                case 9:
                    return (FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_10));
                // Any index of 10 or more, reachable when total exceeds 10, shows page_01 again.
                default:
                    return (FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_01));
            }
        }

        /**
         * Uses the same total field as onPageSelected, so the last-page check and the pager's size
         * always agree.
         */
        @Override
        public int getCount() {
            return total;
        }

    }
}
