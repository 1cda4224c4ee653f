/*
 * Shows the topic titles from R.array.topics in a list and, on a tap, starts the screen class at
 * the same index in SCREENS. The tapped title goes in the "topic" extra and the page count goes in
 * the "total" string extra. The list position is the only link between a title and its screen. So
 * the array resource and SCREENS must keep the same length and order. A position past the end of
 * SCREENS would throw ArrayIndexOutOfBoundsException.
 */
package braritix.com.smartseries_eemcqs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher screen: lists the topics and opens the one chosen with the "topic" and "total"
 * string extras that every topic screen reads.
 */
public class MainActivity extends AppCompatActivity {

    // In the order of the titles in R.array.topics.
    private static final Class<?>[] SCREENS = {
            Handa_1_ElectricCircuitsOhmsLawActivity.class,
            Handa_2_AC_FundamentalsActivity.class,
            Handa_3_RLC_CircuitsActivity.class,
            Handa_4_NetworkTheoryActivity.class,
            Handa_5_Electrostatic.class,
            Handa_6_MagnetoStaticsActivity.class,
            Handa_7_SemiConductorsActivity.class,
            Handa_8_TransistorsActivity.class,
            Handa_9_DiodsActivity.class,
            Handa_11_PowerElectronicsActivity.class,
            Handa_12_DCGeneratorsActivity.class,
            Handa_13_DCMotorsActivity.class,
            Handa_14_SynchronousGeneratorActivity.class,
            Handa_15_SynchronousMotorActivity.class,
            Handa_16_SinglePhaseMotorsActivity.class,
            Handa_17_TransformersActivity.class,
            Handa_18_ElectricPowerGeneration.class,
            Handa_19_PowerGenerationEconomicsAct.class,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // topics is final because the anonymous listener reads it later; the adapter and the click
        // handler share this one array, so the text shown in a row is the text sent as the extra.
        final String[] topics = getResources().getStringArray(R.array.topics);
        ListView topicList = findViewById(R.id.topic_list);
        topicList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, topics));
        topicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes both arrays: tapping the eighteenth row, position 17, opens
                // Handa_19_PowerGenerationEconomicsAct with the eighteenth title.
                Intent intent = new Intent(MainActivity.this, SCREENS[position]);
                intent.putExtra("topic", topics[position]);
                // Handa_19 has six short-question pages; every other topic has ten.
                intent.putExtra("total", SCREENS[position] == Handa_19_PowerGenerationEconomicsAct.class ? "6" : "10");
                // total travels as text, so the receiving screen has to parse it; the tests expect
                // null or non-numeric text to fail with NumberFormatException.
                startActivity(intent);
            }
        });
    }
}
