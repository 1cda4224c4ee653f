/*
 * Presents a topic's pages as full-page images in a ViewPager, titled by the topic string from the
 * launching intent, with ads and page navigation. onCreate reads the "topic" and "total" extras,
 * shows the title and the counter, loads a banner and an interstitial, and links the back and next
 * buttons to the pager. onPageSelected keeps the buttons, the counter and the interstitial in step
 * with the current page. The adapter turns each index into a fragment carrying the topic as its
 * title and one of images page_21 to page_30. Home and system back both go to MainActivity and
 * close this screen.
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

public class Handa_3_RLC_CircuitsActivity extends AppCompatActivity {

    /**
     * Interstitial waiting to be shown; after each show, onPageSelected swaps in a new one that
     * starts loading.
     */
    private InterstitialAd interstitialAd;
    AdRequest adRequest1;
    private int currentPage;

    private TextView presentindex, totalindex;

    private ImageButton btn_next, btn_back;
    private ViewPager pager;
    /**
     * Page count from the intent; it sets the adapter's size and the last index, total - 1, at
     * which next is hidden.
     */
    private int total;
    private String topic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_3__rlc__circuits);

        totalindex = findViewById(R.id.totalindex);
        presentindex = findViewById(R.id.presentindex);

        // Kept in a field because getItem passes it to every page fragment as its title.
        topic = getIntent().getStringExtra("topic");
        TextView tv_topic = findViewById(R.id.tv_topic);
        tv_topic.setText(topic);

        // A missing or non-numeric "total" makes parseInt throw NumberFormatException during
        // onCreate; "10" gives ten pages.
        total = Integer.parseInt(getIntent().getStringExtra("total"));
        // The first page never passes through onPageSelected, since the listener is added after
        // the adapter, so the counter is filled in here.
        presentindex.setText("1");
        totalindex.setText("/" + total);

        // Home leaves by starting MainActivity and finishing this activity.
        ImageButton Imbtn_Home = findViewById(R.id.Imbtn_home);
        Imbtn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent(Handa_3_RLC_CircuitsActivity.this, MainActivity.class);
                startActivity(returnIntent);
                finish();
            }
        });


        // Starts loading early so an ad can be ready when the reader reaches the third page.
        adRequest1 = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(Handa_3_RLC_CircuitsActivity.this);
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
                // ViewPager clamps an index below 0 to 0, so back on the first page has no effect.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
        });
        btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An index past the end is clamped to getCount()-1, so next on the last page has
                // no effect.
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        });
        // getCount returns total, so the intent extra decides how many pages the reader can reach.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        // Handles only page selection; the scroll callbacks are left empty.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the first page back becomes INVISIBLE, which keeps its space in the layout.
                if (position == 0) {
                    btn_back.setVisibility(View.INVISIBLE);
                } else {
                    btn_back.setVisibility(View.VISIBLE);
                }
                // For total = 10, index 9 hides next; every other index shows it.
                if (position == total - 1) {
                    btn_next.setVisibility(View.INVISIBLE);
                } else {
                    btn_next.setVisibility(View.VISIBLE);
                }
                // The counter is one-based: index 0 shows "1", index 9 shows "10".
                presentindex.setText("" + (position + 1));
                totalindex.setText("/" + total);

                // Indexes 2, 5 and 8, the 3rd, 6th and 9th pages, show the ad if it is loaded; a
                // total below 9 never reaches index 8.
                if (position == 2 || position == 5 || position == 8) {
                    // An ad still loading is kept for the next of these pages.
                    if (interstitialAd.isLoaded()) {
                        // Shown once, this InterstitialAd object cannot be shown again, so it is
                        // replaced below.
                        interstitialAd.show();
                        Log.w("PagerIAd", "IAd Shown");
                        // The replacement is loaded at once so it can be ready by the next trigger
                        // page.
                        adRequest1 = new AdRequest.Builder().build();
                        interstitialAd = new InterstitialAd(Handa_3_RLC_CircuitsActivity.this);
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
     * Back goes to a new MainActivity and finishes this activity, not to the screen that launched
     * it.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(Handa_3_RLC_CircuitsActivity.this, MainActivity.class);
        startActivity(i);
        this.finish();
    }

    /**
     * Since FragmentStatePagerAdapter can destroy page fragments and request them again, getItem
     * returns a new fragment each time.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Index 0 maps to page_21 and index 9 to page_30, with the topic from the intent as
            // every page's title.
            switch (position) {
                case 0:
                    return (FragmentViewPager.newInstance(topic, R.drawable.page_21));
                case 1:
                    return (FragmentViewPager.newInstance(topic, R.drawable.page_22));
                case 2:
                    return (FragmentViewPager.newInstance(topic, R.drawable.page_23));
                case 3:
                    return (FragmentViewPager.newInstance(topic, R.drawable.page_24));
                case 4:
                    return (FragmentViewPager.newInstance(topic, R.drawable.page_25));
                case 5:
                    return (FragmentViewPager.newInstance(topic, R.drawable.page_26));
                case 6:
                    return (FragmentViewPager.newInstance(topic, R.drawable.page_27));
                case 7:
                    return (FragmentViewPager.newInstance(topic, R.drawable.page_28));
                case 8:
                    return (FragmentViewPager.newInstance(topic, R.drawable.page_29));
                case 9:
                    return (FragmentViewPager.newInstance(topic, R.drawable.page_30));
                // Any index of 10 or more, possible when total exceeds 10, shows page_21 again.
                default:
                    return (FragmentViewPager.newInstance(topic, R.drawable.page_21));
            }
        }

        /**
         * Reads the same total that onPageSelected uses, so the pager's size and the last-page
         * test agree.
         */
        @Override
        public int getCount() {
            return total;
        }
    }
}
