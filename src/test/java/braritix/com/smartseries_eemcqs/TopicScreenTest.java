/*
 * Runs one test per row of topics(). Each run taps the row in a real MainActivity, checks which
 * screen the started intent names, and opens that screen with the same intent. It then clicks Next
 * through to the last page, checking the title, counter, first and last image, buttons, and
 * interstitial count logged under the row's tag. The static helpers shownImage and logged are
 * shared with TopicPagingTest.
 */
package braritix.com.smartseries_eemcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Each topic, chosen in the list, opens its own screen, which pages through its own images. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class TopicScreenTest {

    /**
     * name = "{1}" labels each run with the screen class from the second column.
     */
    @Parameters(name = "{1}")
    public static List<Object[]> topics() {
        // Columns are list position, screen class, title, page count, first and last image ids,
        // and the log tag the screen's ad messages use. Positions and classes follow
        // MainActivity.SCREENS, and the counts match the total it sends: 6 for Handa_19, 10
        // otherwise.
        return Arrays.asList(new Object[][]{
                {0, Handa_1_ElectricCircuitsOhmsLawActivity.class, "Electric Circuits and Ohm's Law", 10, R.drawable.page_01, R.drawable.page_10, "PagerIAd"},
                {1, Handa_2_AC_FundamentalsActivity.class, "AC Fundamentals", 10, R.drawable.page_11, R.drawable.page_20, "PagerIAd"},
                {2, Handa_3_RLC_CircuitsActivity.class, "RLC Circuits", 10, R.drawable.page_21, R.drawable.page_30, "PagerIAd"},
                {3, Handa_4_NetworkTheoryActivity.class, "Network Theory", 10, R.drawable.page_31, R.drawable.page_40, "AppIAd"},
                {4, Handa_5_Electrostatic.class, "Electrostatics", 10, R.drawable.page_41, R.drawable.page_50, "AppIAd"},
                {5, Handa_6_MagnetoStaticsActivity.class, "Magnetostatics", 10, R.drawable.page_51, R.drawable.page_60, "AppIAd"},
                {6, Handa_7_SemiConductorsActivity.class, "Semiconductors", 10, R.drawable.page_61, R.drawable.page_70, "SampleIAd"},
                {7, Handa_8_TransistorsActivity.class, "Transistors", 10, R.drawable.page_71, R.drawable.page_80, "SampleIAd"},
                {8, Handa_9_DiodsActivity.class, "Diodes", 10, R.drawable.page_81, R.drawable.page_90, "SampleIAd"},
                {9, Handa_11_PowerElectronicsActivity.class, "Power Electronics", 10, R.drawable.page_101, R.drawable.page_110, "AppIAd"},
                {10, Handa_12_DCGeneratorsActivity.class, "DC Generators", 10, R.drawable.page_111, R.drawable.page_120, "AppIAd"},
                {11, Handa_13_DCMotorsActivity.class, "DC Motors", 10, R.drawable.page_121, R.drawable.page_130, "AppIAd"},
                {12, Handa_14_SynchronousGeneratorActivity.class, "Synchronous Generator", 10, R.drawable.page_131, R.drawable.page_140, "DevIAd"},
                {13, Handa_15_SynchronousMotorActivity.class, "Synchronous Motor", 10, R.drawable.page_141, R.drawable.page_150, "DevIAd"},
                {14, Handa_16_SinglePhaseMotorsActivity.class, "Single Phase Motors", 10, R.drawable.page_151, R.drawable.page_160, "DevIAd"},
                {15, Handa_17_TransformersActivity.class, "Transformers", 10, R.drawable.page_161, R.drawable.page_170, "SampleIAd"},
                {16, Handa_18_ElectricPowerGeneration.class, "Electric Power Generation", 10, R.drawable.page_171, R.drawable.page_180, "SampleIAd"},
                {17, Handa_19_PowerGenerationEconomicsAct.class, "Power Generation Economics", 6, R.drawable.shortquestions_page_1, R.drawable.shortquestions_page_6, "SampleIAd"},
        });
    }

    private final int listPosition;
    private final Class<? extends Activity> screen;
    private final String title;
    private final int pages;
    private final int firstImage;
    private final int lastImage;
    private final String logTag;

    /**
     * The runner passes each row's values in column order, so the parameter order must match the
     * columns of topics().
     */
    public TopicScreenTest(int listPosition, Class<? extends Activity> screen, String title, int pages,
                           int firstImage, int lastImage, String logTag) {
        this.listPosition = listPosition;
        this.screen = screen;
        this.title = title;
        this.pages = pages;
        this.firstImage = firstImage;
        this.lastImage = lastImage;
        this.logTag = logTag;
    }

    /** The resource id of the image that the current page's ImageView shows. */
    static int shownImage(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // The cast expects a fragment adapter; for a position already on screen such adapters hand
        // back the existing fragment, whose view is the one shown.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        // The page's root view is expected to be an ImageView, as FragmentViewPager.onCreateView
        // returns.
        ImageView image = (ImageView) page.getView();
        // getCreatedFromResId gives the resource id Robolectric recorded when loading the
        // drawable, so it is compared with R.drawable ids, not pixels.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /**
     * Collects only the message text, in logged order, for one tag. Within a test the log only
     * grows, so callers compare sizes before and after an action to see what it added.
     */
    static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void opensFromTheListAndPagesToItsLastImage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView topicList = main.findViewById(R.id.topic_list);
        // performItemClick fires MainActivity's listener, which starts the intent; the intent is
        // read back instead of launched, then reused so the screen gets the same extras.
        shadowOf(topicList).performItemClick(listPosition);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(screen, started).setup().get();
        TextView presentIndex = activity.findViewById(R.id.presentindex);
        assertEquals(title, ((TextView) activity.findViewById(R.id.tv_topic)).getText().toString());
        assertEquals("1", presentIndex.getText().toString());
        // The total extra sets this label: "/10" for most topics, "/6" for Handa_19.
        assertEquals("/" + pages, ((TextView) activity.findViewById(R.id.totalindex)).getText().toString());
        assertEquals(firstImage, shownImage(activity));
        // A zero height would mean the layout left the pager no room even though a page exists.
        assertTrue("no room for the page", activity.findViewById(R.id.pager).getHeight() > 0);

        View next = activity.findViewById(R.id.btn_next);
        // pages - 1 clicks move from page 1 to the last; idling after each lets a requested
        // interstitial finish loading before the next ad page.
        for (int page = 2; page <= pages; page++) {
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(String.valueOf(pages), presentIndex.getText().toString());
        assertEquals(lastImage, shownImage(activity));
        assertEquals(View.INVISIBLE, next.getVisibility());
        // Integer division in the ad check gives 10 / 3 = 3 ads, on pages 3, 6 and 9, and 6 / 3 =
        // 2 ads, on pages 3 and 6.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_back).getVisibility());
        // One interstitial on each of the 3rd, 6th and 9th pages that the topic has.
        assertEquals(Collections.nCopies(pages / 3, "IAd Shown"), logged(logTag));
    }
}
