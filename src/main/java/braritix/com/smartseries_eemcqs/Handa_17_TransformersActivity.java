/*
 * Presents one topic as a sequence of full-page images in a swipeable pager, with previous and
 * next buttons, a "current/total" counter and ads. onCreate reads the topic title and the page
 * count from the launching Intent, fills the toolbar, starts loading a banner and an interstitial,
 * then attaches the adapter and a page-change listener. The count in total is shared by both: the
 * adapter reports it as the number of pages, and the listener uses it to hide the next button and
 * print the counter. Home and system back both open MainActivity and finish this screen.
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

public class Handa_17_TransformersActivity extends AppCompatActivity {

    private TextView totalindex;
    private TextView presentindex;
    /**
     * Never read or written anywhere in this class; the pager itself tracks the current position.
     */
    private int currentPage;
    /**
     * Page count parsed from the Intent; getCount returns it and onPageSelected compares against
     * total-1, so it decides both how far the reader can swipe and where the next button
     * disappears.
     */
    private int total;
    private TextView tv_topic;
    private String topic;
    private ImageButton btn_back;
    private ViewPager pager;
    private ImageButton btn_next;
    /**
     * Replaced by a new instance after every show, so isLoaded is always asked of the most recent
     * load.
     */
    private InterstitialAd interstitialAd;
    AdRequest adRequest1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_17__transformers);
        //setup the toolbar (title, number of pages and home button)
        totalindex = findViewById(R.id.totalindex);
        presentindex = findViewById(R.id.presentindex);
        tv_topic = findViewById(R.id.tv_topic);
        topic = getIntent().getStringExtra("topic");
        tv_topic.setText(topic);
        // The Intent must carry "total" as a decimal string; a missing or non-numeric extra makes
        // parseInt throw a NumberFormatException, and the activity fails to open.
        total = Integer.parseInt(getIntent().getStringExtra("total"));
        // Seeds the counter with page 1 because the listener below writes it only when a page is
        // selected; with total 10 the toolbar starts as "1" and "/10".
        presentindex.setText("1");
        totalindex.setText("/"+total);
        ImageButton Imbtn_home = findViewById(R.id.Imbtn_home);
        Imbtn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Handa_17_TransformersActivity.this, MainActivity.class);
                startActivity(i);
                // finish removes this screen so returning from MainActivity does not land back
                // here.
                finish();
            }
        });

        //load the interstitial Advertisement shown while paging
        adRequest1 = new AdRequest.Builder().build();
        // Loaded at start so it has time to arrive before the reader reaches the first trigger
        // page.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
        interstitialAd.loadAd(adRequest1);

        //load the AdMob banner Ad
        MobileAds.initialize(this.getApplicationContext(), this.getString(R.string.admob_app_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //setup the viewpager
        pager = findViewById(R.id.pager);
        //setup the previous button to navigate to the previous page
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Moves one page left with a smooth scroll; the listener hides this button on
                // position 0, so a tap normally comes from position 1 or later.
                pager.setCurrentItem(pager.getCurrentItem()-1,true);
            }
        });

        //setup the next button to navigate to the next page
        btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem()+1,true);
            }
        });
        // The adapter reads total, so it must be set after total is parsed above.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        //hide/show previous/next button depending on the position in the ViewPager
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {


                // Positions are zero-based: with total 10, position 0 hides back, position 9 hides
                // next, and positions 1 to 8 show both.
                if(position == 0) btn_back.setVisibility(View.INVISIBLE);
                else btn_back.setVisibility(View.VISIBLE);
                if(position == total-1) btn_next.setVisibility(View.INVISIBLE);
                else btn_next.setVisibility(View.VISIBLE);

                // Adds one for display, so position 2 shows "3" beside "/10".
                presentindex.setText(""+ (position+1));
                totalindex.setText("/"+total);

                // Fires on the third, sixth and ninth pages; the check runs on every selection, so
                // swiping back onto one of these pages fires it again.
                if(position==2 || position==5 || position==8)

                {

                    // Shows only a finished load; otherwise it just logs, and the same object
                    // keeps its pending load for the next trigger page.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        Log.w("SampleIAd", "IAd Shown");
                        adRequest1 = new AdRequest.Builder().build();
                        // A shown interstitial is not shown again here, so a fresh object with a
                        // new request is built and loaded for the next trigger page.
                        interstitialAd = new InterstitialAd(Handa_17_TransformersActivity.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);
                    } else {
                        Log.w("SampleIAd", "IAd NOT successfully Loaded");
                    }
                }



            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    @Override
    public void onBackPressed()
    {
        // Back opens MainActivity rather than whatever screen launched this one, and finish drops
        // this activity.
        startActivity(new Intent(Handa_17_TransformersActivity.this, MainActivity.class));
        finish();
    }
    /**
     * Builds each page fragment on demand; this adapter type can discard off-screen fragments, so
     * getItem may run again for the same position and must return an equivalent new fragment.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter
    {
        public MyPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int num)
        {
            // Maps positions 0 to 9 to drawables page_161 through page_170 in order; every page
            // gets the same title string.
            switch (num) {
                case 0:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_161);

                case 1:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_162);

                case 2:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_163);

                case 3:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_164);

                case 4:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_165);

                case 5:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_166);

                case 6:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_167);

                case 7:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_168);

                case 8:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_169);

                case 9:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_170);

                // Reached when total is above 10; those positions repeat the first image.
                default:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page_161);
            }
        }

        @Override
        public int getCount()
        {
            // The count comes only from the Intent, not from the number of cases in getItem.
            return total;
        }
    }
}
