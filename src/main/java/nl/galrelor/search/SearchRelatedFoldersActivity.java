package nl.galrelor.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import nl.galrelor.AlrorenBaseActivity;
import nl.galrelor.data.DataManager;
import nl.galrelor.data.Folder;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.ComScore;
import nl.galrelor.stats.EventParam;
import nl.galrelor.stats.events.RFEvent;
import nl.galrelor.stats.events.UserSearchQueryEvent;

/**
 * Dit is eigenlijk de 'SearchRelatedFoldersResultsActivity'. Hij weergeeft na een zoekactie de folders die gerelateerd zijn aan de gekozen zoekresultaat folder.
 */
public class SearchRelatedFoldersActivity extends AlrorenBaseActivity {

    //region Survalyse
    //de search query voor survalysem die wordt gebruikt om te bijhouden welke search queries gebruikt zijn
    public String query;

    //Flag deze actvity bijhoudt of het SearchQueryEvent naar survalyse is gestuuerd
    public boolean isSearchEventReported = false;
    //endRegion


    //List die de items views met gezoekte folders bevat
    public ArrayList<SearchFolder> mResults = new ArrayList<>();
    /**
     * Hidden again on back press. It is only assigned in onCreate after the data check, so it
     * stays null if the activity finished early.
     */
    public TextView noResultsTextView;

    @Override
    public void onBackPressed() {
        if (noResultsTextView != null) {
            noResultsTextView.setVisibility(View.GONE);
        }
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_search_results);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without loaded data this screen cannot be shown, so the activity closes before any views
        // or extras are used.
        if (!DataManager.dataLoaded()) {
            // this should never happen, but if for whatever reason it does, it is impossible to do this search activity, so just finish this activity.
            finish();
            return;
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerViewActivitySearchResults);

        if(getIntent() !=null){
            // Expects a serialized ArrayList<Folder> under "folders". The first folder's
            // retailerName becomes the screen title, so all entries are taken to belong to one
            // retailer.
            ArrayList<Folder> folders = (ArrayList<Folder>) getIntent().getSerializableExtra("folders");

            for (Folder folder : folders) {
                mResults.add(new SearchFolder(folder));
            }
            if (!folders.isEmpty() && folders.get(0) != null) {
                setTitle(folders.get(0).retailerName);
            }

            // May be null when no "query" extra was sent. It is passed on to the adapter and to
            // the event sent in onDestroy.
            query = getIntent().getStringExtra("query");
        }

        SearchRelatedFoldersAdapter adapter = new SearchRelatedFoldersAdapter(this, mResults, query);
        noResultsTextView = (TextView) findViewById(R.id.search_results_activity_noresults);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        ComScore.log("index");
    }

    /**
     * The adapter's click handler sets isSearchEventReported, so a click followed by closing the
     * screen logs one event, not two. The first folder supplies the retailer id and name for this
     * event.
     */
    @Override
    public void onDestroy() {
        //we kunnen pas naar survalyse loggen als:
        //* het event 1xkeer wordt ingestuurd
        //*mresults bevat dan ook een searchresult.
        if (!isSearchEventReported && !mResults.isEmpty() && mResults.get(0).mFolder != null) {
            Folder folder = mResults.get(0).mFolder;

            RFEvent<UserSearchQueryEvent> searchEvent = new UserSearchQueryEvent();
            searchEvent.setParam(EventParam.search_string, query);
            searchEvent.setParam(EventParam.retailer_id, folder.retailerId);
            searchEvent.setParam(EventParam.retailer_name, folder.retailerName);
            searchEvent.log();
        }
        super.onDestroy();

    }

    /**
     * Thin wrapper around a Folder for the result list. mFolder may be null, which onDestroy
     * checks for.
     */
    public static class SearchFolder {
        public Folder mFolder;

        public SearchFolder(Folder folder) {
            this.mFolder = folder;
            new ArrayList<>();
        }
    }

}
