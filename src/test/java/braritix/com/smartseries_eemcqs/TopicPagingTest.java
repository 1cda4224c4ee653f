/*
 * Exercises the paging rules shared by the topic screens, each on one chosen screen: Back, Next
 * and swipes move one page and stop at the ends, and the counter and the Back button follow the
 * page. Interstitials appear only on pages 3, 6 and 9, and the home button and back key open a new
 * list and finish the screen. A missing or non-numeric total fails. Screens are opened directly
 * through open(), not from the list. Ads are observed only through the log messages that
 * TopicScreenTest.logged collects. Idling the main looper lets a pending InterstitialAd load
 * complete, because loadAd finishes by posting to that looper.
 */
package braritix.com.smartseries_eemcqs;

import static braritix.com.smartseries_eemcqs.TopicScreenTest.logged;
import static braritix.com.smartseries_eemcqs.TopicScreenTest.shownImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that every topic screen pages by, each tried on one screen. */
@RunWith(RobolectricTestRunner.class)
public class TopicPagingTest {

    /**
     * Builds the screen with the two extras MainActivity would send; total is passed as given, so
     * null or bad text reaches the screen unchanged.
     */
    private static Activity open(Class<? extends Activity> screen, String total) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("topic", "A topic");
        intent.putExtra("total", total);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Drags the pages by the given share of the pager's width, as a finger would. */
    private static void swipe(ViewPager pager, float share) {
        // A fake drag must start with beginFakeDrag and end with endFakeDrag, whose release lets
        // the pager settle. A positive share drags the content right, so it goes back a page, and
        // a negative one goes forward; 0.6 of the width is past halfway.
        pager.beginFakeDrag();
        pager.fakeDragBy(share * pager.getWidth());
        pager.endFakeDrag();
    }

    @Test
    public void buttonsAndSwipesMoveOnePageWithinTheTopic() {
        Activity activity = open(Handa_7_SemiConductorsActivity.class, "10");
        ViewPager pager = activity.findViewById(R.id.pager);
        View back = activity.findViewById(R.id.btn_back);
        View next = activity.findViewById(R.id.btn_next);
        TextView presentIndex = activity.findViewById(R.id.presentindex);
        assertEquals(View.INVISIBLE, back.getVisibility());

        // performClick runs the handler even on the hidden button, so this checks that page 1 is a
        // floor: the counter stays at 1.
        back.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1", presentIndex.getText().toString());

        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2", presentIndex.getText().toString());
        // page_62 is this topic's second image, after page_61 in TopicScreenTest.
        assertEquals(R.drawable.page_62, shownImage(activity));
        assertEquals(View.VISIBLE, back.getVisibility());

        swipe(pager, 0.6f);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1", presentIndex.getText().toString());
        assertEquals(View.INVISIBLE, back.getVisibility());

        swipe(pager, -0.6f);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2", presentIndex.getText().toString());

        back.performClick();
        assertEquals(0, pager.getCurrentItem());
        for (int page = 2; page <= 10; page++) {
            next.performClick();
        }
        // Nine clicks took page 1 to page 10; this extra click checks that the last page is a
        // ceiling, so index 9 stays shown as 10 with page_70.
        next.performClick();
        assertEquals(9, pager.getCurrentItem());
        assertEquals("10", presentIndex.getText().toString());
        assertEquals(R.drawable.page_70, shownImage(activity));
    }

    @Test
    public void interstitialShowsOnTheThirdSixthAndNinthPagesOnly() {
        // Handa_14 logs its ads under "DevIAd". The idle after each click lets the ad requested on
        // one ad page finish loading before the next.
        Activity activity = open(Handa_14_SynchronousGeneratorActivity.class, "10");
        View next = activity.findViewById(R.id.btn_next);
        List<Integer> adPages = new ArrayList<>();
        for (int page = 2; page <= 10; page++) {
            int before = logged("DevIAd").size();
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A page counts as an ad page only when its click added a message under the tag.
            if (logged("DevIAd").size() > before) {
                adPages.add(page);
            }
        }
        assertEquals(Arrays.asList(3, 6, 9), adPages);
        // Each shown ad is used up, so only a fresh one can be shown on the next of these pages.
        assertEquals(Collections.nCopies(3, "IAd Shown"), logged("DevIAd"));
    }

    @Test
    public void interstitialStillLoadingIsKeptForTheNextAdPage() {
        Activity activity = open(Handa_16_SinglePhaseMotorsActivity.class, "10");
        View next = activity.findViewById(R.id.btn_next);
        // Page 6 comes before the ad that page 3 started loading is ready.
        for (int page = 2; page <= 6; page++) {
            next.performClick();
        }
        // This idle completes the load that was still pending at page 6, so page 9 finds that ad
        // ready.
        shadowOf(Looper.getMainLooper()).idle();
        for (int page = 7; page <= 9; page++) {
            next.performClick();
        }
        assertEquals(Arrays.asList("IAd Shown", "IAd NOT successfully Loaded", "IAd Shown"), logged("DevIAd"));
    }

    @Test
    public void homeButtonAndBackKeyOpenANewListAndCloseTheScreen() {
        Activity home = open(Handa_1_ElectricCircuitsOhmsLawActivity.class, "10");
        home.findViewById(R.id.Imbtn_home).performClick();
        assertOpenedListAndClosed(home);

        Activity back = open(Handa_1_ElectricCircuitsOhmsLawActivity.class, "10");
        // Down and up are both dispatched, so the check holds whether the screen reacts to the
        // press or to the release.
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertOpenedListAndClosed(back);
    }

    private static void assertOpenedListAndClosed(Activity screen) {
        // getNextStartedActivity returns and removes the oldest intent this activity started that
        // has not been read yet; null here would throw NullPointerException.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void missingOrNonNumericTotalFailsToOpen() {
        // Opening must fail for null as for "ten", which is how Integer.parseInt treats both.
        assertThrows(NumberFormatException.class, () -> open(Handa_4_NetworkTheoryActivity.class, null));
        assertThrows(NumberFormatException.class, () -> open(Handa_4_NetworkTheoryActivity.class, "ten"));
    }
}
