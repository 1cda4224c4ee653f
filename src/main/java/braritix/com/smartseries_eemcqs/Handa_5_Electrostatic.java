/*
 * Presents a topic as a pager of page images with a position counter, back and next buttons, a
 * banner ad and an interstitial ad. onCreate takes the topic title and page count from the Intent
 * extras, hooks the buttons to move the ViewPager one page, and installs MyPagerAdapter, which
 * makes a fragment for each position from the topic and a drawable. A page-change listener updates
 * button visibility and the counter and tries the interstitial on set pages. Home and the system
 * back key both go to MainActivity and close this screen.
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

public class Handa_5_Electrostatic extends AppCompatActivity {
    private ImageButton btn_back, btn_next;
    private String topic;
    private int currentPage;
    private TextView totalindex,presentindex;
    private int total;
    AdRequest adRequest1;
    private InterstitialAd interstitialAd;
    private ViewPager pager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_5__electrostatic);


        totalindex = findViewById(R.id.totalindex);
        presentindex = findViewById(R.id.presentindex);

        Intent intent = getIntent();
        topic = intent.getStringExtra("topic");
        TextView tv_topic;
        tv_topic = findViewById(R.id.tv_topic);
        tv_topic.setText(topic);

        // Integer.parseInt throws if the "total" extra is absent or not a whole number, so the
        // caller must supply it as a numeric string.
        total = Integer.parseInt(intent.getStringExtra("total"));

        // Position 0 is shown first without firing onPageSelected, so the counter starts at "1"
        // here.
        presentindex.setText("1");
        totalindex.setText("/"+total);


        ImageButton Imbtn_home = findViewById(R.id.Imbtn_home);
        Imbtn_home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Handa_5_Electrostatic.this, MainActivity.class);
                startActivity(intent);
                // finish() takes this activity off the back stack once MainActivity is started.
                finish();

            }
        });

//interstitial Ad Works
        adRequest1 =  new AdRequest.Builder().build();
        // Loading begins now so the ad has time to be ready before the first trigger page.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
        interstitialAd.loadAd(adRequest1);
// Admob Works
        MobileAds.initialize(getApplicationContext(),getString(R.string.admob_app_id));
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);



        pager = findViewById(R.id.pager);

        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ViewPager limits the target to valid positions, so a step past either end leaves
                // the page unchanged.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);

            }
        });

        btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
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

                // Back hides at the first position and next at total - 1; for total 10, next hides
                // at position 9.
                if (position == 0) {
                    btn_back.setVisibility(View.INVISIBLE);
                } else {
                    btn_back.setVisibility(View.VISIBLE);
                }
                if (position == (total - 1)) {
                    btn_next.setVisibility(View.INVISIBLE);
                } else {
                    btn_next.setVisibility(View.VISIBLE);
                }
                // The counter is one-based: position 0 reads "1", position 9 reads "10".
                presentindex.setText(""+ (position + 1));
                totalindex.setText("/"+ total);

                // Tries the interstitial on the 3rd, 6th and 9th pages, again on every selection
                // of them, including swiping back.
                if (position == 2 || position == 5 || position == 8) {

                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        Log.w("AppIAd", "IAd Shown");
                        // An interstitial instance can be shown once, so a fresh one is created
                        // and loaded for the following trigger.
                        adRequest1 = new AdRequest.Builder().build();
                        interstitialAd = new InterstitialAd(Handa_5_Electrostatic.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);
                    } else {
                        // No ad appears; the existing instance keeps loading and can be shown at a
                        // later trigger page.
                        Log.w("AppIAd", "IAd NOT successfully Loaded");
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Handa_5_Electrostatic.this, MainActivity.class);
        startActivity(intent);
        finish();


    }

    /**
     * As a FragmentStatePagerAdapter it discards fragments that leave the screen and calls getItem
     * again to rebuild them.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter

    {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {

            // Positions 0–9 pick ten drawables in order; other positions use the first, so with
            // total 11 position 10 repeats it.
            switch(pos){
                case 0:return FragmentViewPager.newInstance(topic, R.drawable.page_41);
                case 1:return FragmentViewPager.newInstance(topic, R.drawable.page_42);
                case 2:return FragmentViewPager.newInstance(topic, R.drawable.page_43);
                case 3:return FragmentViewPager.newInstance(topic, R.drawable.page_44);
                case 4:return FragmentViewPager.newInstance(topic, R.drawable.page_45);
                case 5:return FragmentViewPager.newInstance(topic, R.drawable.page_46);
                case 6:return FragmentViewPager.newInstance(topic, R.drawable.page_47);
                case 7:return FragmentViewPager.newInstance(topic, R.drawable.page_48);
                case 8:return FragmentViewPager.newInstance(topic, R.drawable.page_49);
                case 9:return FragmentViewPager.newInstance(topic, R.drawable.page_50);
                default:return FragmentViewPager.newInstance(topic, R.drawable.page_41);
            }

        }


        @Override
        public int getCount() {
            // The page count is the Intent's "total", independent of the number of cases in
            // getItem.
            return total;
        }


    }


}
