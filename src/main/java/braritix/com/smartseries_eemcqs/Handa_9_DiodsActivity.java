/*
 * Shows a paged set of images for one topic, with back, next and home buttons, a page counter, a
 * banner ad and an interstitial ad. onCreate takes the topic and the page count from the launching
 * Intent, hooks up the buttons, and sets MyPagerAdapter on the ViewPager, with that count as the
 * number of pages. Each page change, whether swiped or driven by the back/next buttons, reaches
 * PageSelectedListener, which updates the buttons and the counter and may show the interstitial.
 * The home button and the system back key both return to MainActivity and finish this activity.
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

public class Handa_9_DiodsActivity extends AppCompatActivity {
    private ImageButton btn_back;
    private ImageButton btn_next;
    private int currentPage;
    private ViewPager pager;
    private TextView presentindex;
    private String topic;
    /**
     * Page total parsed from the "total" extra; it feeds getCount, the "/N" label and the check
     * that hides next.
     */
    private int total;
    private TextView totalindex;
    private TextView tv_topic;


    /**
     * Replaced with a new instance after each show, so isLoaded checks always refer to the latest
     * ad.
     */
    private InterstitialAd interstitialAd;
    AdRequest adRequest1;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView( R.layout.activity_handa_9__diods);

        this.totalindex = findViewById( R.id.totalindex);
        this.presentindex = findViewById( R.id.presentindex);
        this.tv_topic = findViewById( R.id.tv_topic);
        this.topic = getIntent().getStringExtra( "topic");
        this.tv_topic.setText( this.topic);
        // NumberFormatException is thrown if "total" is missing or not a decimal integer string.
        // An int extra would come back from getStringExtra as null and fail here too.
        this.total = Integer.parseInt( getIntent().getStringExtra( "total"));
        // The listener does not run for the first page, so the counter starts at "1" here.
        this.presentindex.setText( "1");
        this.totalindex.setText( "/" + this.total);
        ( findViewById( R.id.Imbtn_home)).setOnClickListener( new HomeClickListener());


        //Interstitial ad
        adRequest1 = new AdRequest.Builder().build();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));

        // Loading is asynchronous, which is why the page listener tests isLoaded before showing.
        interstitialAd.loadAd(adRequest1);

        //Interstitial ad end

        MobileAds.initialize( getApplicationContext(), getString( R.string.admob_app_id));
        ( ( AdView) findViewById( R.id.adView)).loadAd( new AdRequest.Builder().build());
        this.pager = findViewById( R.id.pager);
        this.btn_back = findViewById( R.id.btn_back);
        this.btn_back.setOnClickListener( new BackClickListener());
        this.btn_next = findViewById( R.id.btn_next);
        this.btn_next.setOnClickListener( new NextClickListener());
        // total is read through getCount, so it must be set before the adapter goes in.
        this.pager.setAdapter( new MyPagerAdapter( getSupportFragmentManager()));
        this.pager.addOnPageChangeListener( new PageSelectedListener());
    }

    class HomeClickListener implements View.OnClickListener {
        HomeClickListener() {
        }

        public void onClick(View view) {
            Intent intent = new Intent( Handa_9_DiodsActivity.this, MainActivity.class);
            Handa_9_DiodsActivity.this.startActivity( intent);

            // finish drops this activity so the started MainActivity takes its place.
            finish();
        }
    }

    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        public void onClick(View v) {
            // ViewPager clamps the index, so a -1 target on the first page keeps page 0; true
            // scrolls with animation.
            Handa_9_DiodsActivity.this.pager.setCurrentItem( Handa_9_DiodsActivity.this.pager.getCurrentItem() - 1, true);
        }
    }

    class NextClickListener implements View.OnClickListener {
        NextClickListener() {
        }

        public void onClick(View v) {
            // Past the last page the index is clamped to total - 1, so the press has no effect.
            Handa_9_DiodsActivity.this.pager.setCurrentItem( Handa_9_DiodsActivity.this.pager.getCurrentItem() + 1, true);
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
         * Updates button visibility and the counter; View.INVISIBLE keeps the bar
         * layout from shifting.
         */
        public void onPageSelected(int position) {
            if (position == 0) {
                Handa_9_DiodsActivity.this.btn_back.setVisibility( View.INVISIBLE);
            } else {
                Handa_9_DiodsActivity.this.btn_back.setVisibility( View.VISIBLE);
            }
            // For total = 10, next is hidden once position reaches 9.
            if (position == Handa_9_DiodsActivity.this.total - 1) {
                Handa_9_DiodsActivity.this.btn_next.setVisibility( View.INVISIBLE);
            } else {
                Handa_9_DiodsActivity.this.btn_next.setVisibility( View.VISIBLE);
            }
            // Zero-based position plus one; position 8 shows "9".
            Handa_9_DiodsActivity.this.presentindex.setText( "" + (position + 1));
            Handa_9_DiodsActivity.this.totalindex.setText( "/" + Handa_9_DiodsActivity.this.total);

            // On pages 3, 6 and 9 show the interstitial and start loading a fresh one
            if (position == 2 || position == 5 ||position == 8) {

                // Without a loaded ad nothing is shown and no new load starts here; the next
                // trigger page checks the same instance again.
                if(interstitialAd.isLoaded()) {

                    interstitialAd.show();

                    Log.w("SampleIAd", "IAd Shown");

                    adRequest1 = new AdRequest.Builder().build();
                    // A new instance starts loading so that a later trigger page can show it.
                    interstitialAd = new InterstitialAd(Handa_9_DiodsActivity.this);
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
         * FragmentStatePagerAdapter may discard fragments away from the current page and ask for
         * them again, so this builds a new fragment per call. Each page uses the same title string
         * with a different drawable: positions 0 to 9 map to page_81 through page_90. Other
         * positions fall to the default, so with total = 12, positions 10 and 11 repeat page_81.
         */
        public Fragment getItem(int pos) {
            switch (pos) {
                case 0:
                    return FragmentViewPager.newInstance( Handa_9_DiodsActivity.this.getString( R.string.title_section1), R.drawable.page_81);
                case 1:
                    return FragmentViewPager.newInstance( Handa_9_DiodsActivity.this.getString( R.string.title_section1), R.drawable.page_82);
                case 2:
                    return FragmentViewPager.newInstance( Handa_9_DiodsActivity.this.getString( R.string.title_section1), R.drawable.page_83);
                case 3:
                    return FragmentViewPager.newInstance( Handa_9_DiodsActivity.this.getString( R.string.title_section1), R.drawable.page_84);
                case 4:
                    return FragmentViewPager.newInstance( Handa_9_DiodsActivity.this.getString( R.string.title_section1), R.drawable.page_85);
                case 5:
                    return FragmentViewPager.newInstance( Handa_9_DiodsActivity.this.getString( R.string.title_section1), R.drawable.page_86);
                case 6:
                    return FragmentViewPager.newInstance( Handa_9_DiodsActivity.this.getString( R.string.title_section1), R.drawable.page_87);
                case 7:
                    return FragmentViewPager.newInstance( Handa_9_DiodsActivity.this.getString( R.string.title_section1), R.drawable.page_88);
                case 8:
                    return FragmentViewPager.newInstance( Handa_9_DiodsActivity.this.getString( R.string.title_section1), R.drawable.page_89);
                case 9:
                    return FragmentViewPager.newInstance( Handa_9_DiodsActivity.this.getString( R.string.title_section1), R.drawable.page_90);
                default:
                    return FragmentViewPager.newInstance( Handa_9_DiodsActivity.this.getString( R.string.title_section1), R.drawable.page_81);
            }
        }

        public int getCount() {
            // With total 0 the pager has no pages.
            return Handa_9_DiodsActivity.this.total;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity( intent);
        finish();
    }
}
