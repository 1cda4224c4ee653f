/*
 * Checks under Robolectric that the manifest's launcher entry is MainActivity and that it opens
 * with all eighteen topic rows. It prints the activity's class name, title and each row to
 * standard output for whoever reads the test log.
 */
package braritix.com.smartseries_eemcqs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The app's start: the package's launcher intent, resolved by the package manager from the
     * manifest, opens the list of topics; what it opened is printed.
     */
    @Test
    public void launcherOpensTheListOfTopics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the activity that has the MAIN/LAUNCHER filter; with
        // none it returns null, and the next statement then throws NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible, so the list
        // adapter is attached before the rows are read.
        Activity opened = Robolectric.buildActivity(launcher, launch).setup().get();

        ListView topicList = opened.findViewById(R.id.topic_list);
        System.out.println("Opened " + opened.getLocalClassName() + " (" + opened.getTitle() + "):");
        for (int i = 0; i < topicList.getCount(); i++) {
            System.out.println("  " + topicList.getItemAtPosition(i));
        }
        assertEquals(MainActivity.class, launcher);
        // Eighteen matches the number of entries in MainActivity.SCREENS.
        assertEquals(18, topicList.getCount());
    }
}
