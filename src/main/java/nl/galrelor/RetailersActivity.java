/*
 * Lists every loaded retailer, grouped under the upper-cased first letter of its name, with names
 * that do not start with A to Z collected under "#". The sorted group keys and the map of groups
 * are passed to RetailersAdapter. If the intent carries a "retailerId" extra, RetailerActivity is
 * opened on top for that retailer.
 */
package nl.galrelor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import nl.galrelor.data.DataManager;
import nl.galrelor.data.Retailer;
import nl.galrelor.library.RetailersAdapter;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.ComScore;

public class RetailersActivity extends AlrorenBaseActivity {

    public static void start(final AlrorenBaseActivity activity) {
        Intent intent = new Intent(activity, RetailersActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailers);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without loaded data there is nothing to group, so a deep link to this list is stored and
        // the screen closes.
        if (!DataManager.dataLoaded()) {
            App.deeplinkUri = Uri.parse("alroren://?retailers");
            finish();
            return;
        }

        List<Retailer> retailers = new ArrayList<Retailer>(DataManager.retailers.values());
        HashMap<String,ArrayList<Retailer>> retailersPerLetter = new HashMap<String,ArrayList<Retailer>>();
        for (Retailer retailer : retailers) {
            String name = retailer.name;

            String letter = null;
            char firstChar = name.toUpperCase(Locale.getDefault()).charAt(0);
            // getNumericValue gives 10 to 35 for the letters A to Z. For example "Albert" maps to
            // 'A' (10) and is grouped under "A", while "7-Eleven" maps to '7' (7) and goes under
            // "#", as do symbols and accented capitals, which return -1.
            if (Character.getNumericValue(firstChar)>9 && Character.getNumericValue(firstChar)<=35) {
                letter = Character.toString(firstChar);
            } else {
                // set all other letters/movesigns etc as hashtag
                letter = "#";
            }

            ArrayList<Retailer> retailersList;
            if (!retailersPerLetter.containsKey(letter)) {
                retailersList = new ArrayList<Retailer>();
                retailersPerLetter.put(letter, retailersList);
            } else {
                retailersList = retailersPerLetter.get(letter);
            }
            retailersList.add(retailer);
        }

        ArrayList<String> letters = new ArrayList<String>();
        letters.addAll(retailersPerLetter.keySet());
        // Plain string order puts "#" before "A", because '#' has a lower char code.
        Collections.sort(letters);

        ListView list = (ListView) findViewById(R.id.retailers_listview);
        RetailersAdapter adapter = new RetailersAdapter(this, letters, retailersPerLetter);
        list.setAdapter(adapter);

        String retailerId = getIntent().getStringExtra("retailerId");
        // Lets a caller land on a retailer's detail page with this list underneath it.
        if (!TextUtils.isEmpty(retailerId)) {
            RetailerActivity.start(this, retailerId);
        }

        ComScore.log("index");
    }
}
