/*
 * Shows search results for folders and offers in a grid, fed by a SearchView whose typed text is
 * debounced and sent to SearchClient. Text changes flow through an Rx pipeline into
 * requestSearchSuggestions, which replaces any running search and passes its results to
 * changeAdapterData. That method builds a flat list of header strings, retailer groups and offers
 * for the adapter, and setVisibleView switches between the list, the progress bar, the instruction
 * view and the no-results view. Result clicks open a folder viewer, an offer screen or a
 * related-folders list and log analytics events. isSearchEventReported stops the bare query from
 * being logged again on back, home or close.
 */
package nl.galrelor.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView;
import com.jakewharton.rxbinding2.support.v7.widget.SearchViewQueryTextEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import nl.galrelor.App;
import nl.galrelor.LocationEditorActivity;
import nl.galrelor.OfferActivity;
import nl.galrelor.AlrorenBaseActivity;
import nl.galrelor.api.SearchClient;
import nl.galrelor.data.DataManager;
import nl.galrelor.data.Folder;
import nl.galrelor.data.Offer;
import nl.galrelor.folderviewer.FolderViewerActivity;
import nl.galrelor.helper.AppUtil;
import nl.galrelor.helper.ScreenUtil;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.Analytics;
import nl.galrelor.stats.ComScore;
import nl.galrelor.stats.EventParam;
import nl.galrelor.stats.OfferOpenSource;
import nl.galrelor.stats.SessionManager;
import nl.galrelor.stats.events.OfferOpenEvent;
import nl.galrelor.stats.events.UserSearchQueryEvent;

public class SearchActivity extends AlrorenBaseActivity implements SearchResultsAdapter.OnItemClickListener {

    public static final String TAG = SearchActivity.class.getSimpleName();

    /**
     * Static, so it is shared by every SearchActivity instance. A fresh onCreate clears it, and
     * when it is set the next onResume clears it and finishes that activity once.
     */
    public static boolean forceCloseOnce;

    /**
     * Holds the subscription of the current SearchClient request. It is disposed before a new
     * search, when the query drops below two characters, and in onStop, so older results cannot
     * overwrite newer ones.
     */
    public Disposable searchDisposable;

    public ProgressBar progressBar;
    public TextView instructionTextView;
    public TextView noResultsTextView;
    public TextView errorTextView;
    public RecyclerView recyclerView;
    public SearchView mSearchView;
    public SearchResultsAdapter adapter;
    /**
     * True once the current query has been logged as a UserSearchQueryEvent, either by a result
     * click or by reportCurrentSearchQuery. Each new debounced query and each close-button press
     * reset it.
     */
    public boolean isSearchEventReported;

    /**
     * The query travels as the "searchRequest" extra. onCreate reads it when data is not loaded,
     * and onCreateOptionsMenu reads it otherwise.
     */
    public static void start(AlrorenBaseActivity activity, String searchRequest) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("searchRequest", searchRequest);
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        App.log();

        switch (requestCode) {
            // location activity
            case 11: {
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // request the search results again so they match the new location
                        requestSearchSuggestions(String.valueOf(mSearchView.getQuery()));
                        break;
                    case Activity.RESULT_CANCELED:
                        //do nothing
                        break;
                    default: {
                        App.logToCrashlytics(TAG, "Received invalid resultCode for onActivityResult: REQUEST_CODE_LOCATION_ACTIVITY", null);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!isSearchEventReported) {
            reportCurrentSearchQuery();
        }
        // The close button sets mSearchView to null before calling this method, so this step is
        // skipped on that path.
        if (mSearchView != null) {
            mSearchView.setIconified(true);
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without loaded data, the activity hands the query over as a deeplink and closes. The
        // query is read from saved state, or from the intent on a fresh start.
        if (!DataManager.dataLoaded()) {
            // Stays empty when neither saved state nor the intent has a query, which gives a
            // deeplink with an empty search parameter.
            String searchRequest = "";
            if (savedInstanceState != null) {
                searchRequest = savedInstanceState.getString("searchRequest", "");
            } else if (getIntent() != null && getIntent().getStringExtra("searchRequest") != null) {
                searchRequest = getIntent().getStringExtra("searchRequest");
            }
            // Uri.encode escapes the query, so spaces and characters like '&' cannot break the
            // deeplink's query string.
            App.deeplinkUri = Uri.parse("alroren://?search=" + Uri.encode(searchRequest));
            finish();
            return;
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        noResultsTextView = (TextView) findViewById(R.id.noResultsTextView);
        instructionTextView = (TextView) findViewById(R.id.instructionTextView);
        errorTextView = (TextView) findViewById(R.id.instructionTextView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        adapter = new SearchResultsAdapter(SearchActivity.this);
        // The column count comes from ScreenUtil with 360 as its argument. The span lookup below
        // needs this manager, so it is created before the adapter is attached.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, ScreenUtil.getColumnCount(this, 360));

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // headers take the full width
                if (adapter.getItemViewType(position) == 47) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridDividerItemDecoration(gridLayoutManager, ScreenUtil.dpToPixels(1.0F), getResources().getColor(R.color.alroren_default_divider_grey)));
        recyclerView.setLayoutManager(gridLayoutManager);

        // On a restore, the saved query is copied back into the intent, because
        // onCreateOptionsMenu reads it from there and so puts it back into the SearchView.
        if (savedInstanceState == null) {
            forceCloseOnce = false;
        } else {
            if (getIntent() != null && savedInstanceState.containsKey("searchRequest")) {
                getIntent().putExtra("searchRequest", savedInstanceState.getString("searchRequest"));
            }
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy != 0) {
                    // The keyboard counts as open when the list takes less than 80% of the height below the status bar
                    boolean keyboardOpened = false;
                    if (SearchActivity.this.recyclerView.getHeight() > 0) {
                        // Example: a 1200 px list on a 2000 px screen with the visible frame
                        // starting at 80 px gives 1200 / 1920 = 0.625. That is below 0.8, so the
                        // keyboard is hidden on scroll.
                        double listHeight = SearchActivity.this.recyclerView.getHeight();
                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        Rect visibleFrame = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
                        double availableHeight = metrics.heightPixels - visibleFrame.top;
                        keyboardOpened = listHeight / availableHeight < 0.8;
                    }
                    if (keyboardOpened) {
                        ScreenUtil.hideKeyboard(getCurrentFocus());
                    }
                }
            }
        });

        // The list starts visible, but it is empty until the first search returns.
        setVisibleView(recyclerView);

        ComScore.log("index");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);

        MenuItem item = menu.findItem(R.id.action_search_activity);
        // The SearchView exists only once the menu is inflated, so its listeners and the initial
        // query are set up here and not in onCreate.
        mSearchView = (SearchView) item.getActionView();
        mSearchView.setQueryHint(getString(R.string.product_or_shop));
        mSearchView.setIconifiedByDefault(true);
        // setIconified(false) expands the view at once, so the user lands in an open search field.
        mSearchView.setIconified(false);

        View closeButton = mSearchView.findViewById(R.id.search_close_btn);
        if (closeButton != null) {
            closeButton.setOnClickListener(view -> {
                // If the field is already empty, the close button leaves the screen. Nulling
                // mSearchView first makes onBackPressed skip its setIconified call and report
                // nothing, since reportCurrentSearchQuery needs a non-null view.
                if (mSearchView == null || mSearchView.getQuery() == null || mSearchView.getQuery().toString().isEmpty()) {
                    mSearchView = null;
                    onBackPressed();
                } else {
                    if (!isSearchEventReported) {
                        reportCurrentSearchQuery();
                    }
                    mSearchView.setQuery("", false);
                    ScreenUtil.showKeyboard(SearchActivity.this);
                    mSearchView.requestFocus();
                }
                // This runs on both paths, so the next query, or a later back press, can be
                // reported again.
                isSearchEventReported = false;
            });
        }

        Observable<SearchViewQueryTextEvent> searchViewTextChangeObservable = RxSearchView.queryTextChangeEvents(mSearchView);
        searchViewTextChangeObservable
                .doOnNext(event -> {
                    if (event.isSubmitted()) {
                        if (event.queryText().length() < 2) {
                            AppUtil.toast(getString(R.string.toast_min_two_char));
                        } else {
                            mSearchView.clearFocus();
                        }
                    }
                })
                .filter(event -> !event.isSubmitted())
                .debounce(700, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    isSearchEventReported = false;
                    // For queries of zero or one character, the running search is cancelled, the
                    // results are cleared and the instruction text is shown again.
                    if (event.queryText().length() < 2) {
                        if (searchDisposable != null && !searchDisposable.isDisposed()) {
                            searchDisposable.dispose();
                        }
                        adapter.items.clear();
                        adapter.notifyDataSetChanged();
                        setVisibleView(instructionTextView);
                    } else {
                        requestSearchSuggestions(event.queryText().toString());
                    }
                }, error -> {
                    // After an error the stream ends, so later typing no longer triggers searches
                    // on this SearchView.
                    setVisibleView(instructionTextView);
                    App.logToCrashlytics(TAG, "Failed to process SearchView event", error);
                });

        if (getIntent() != null && getIntent().getStringExtra("searchRequest") != null) {
            String searchRequest = getIntent().getStringExtra("searchRequest");

            App.log();
            // An empty request only opens the keyboard, while a single character is also logged
            // because it cannot be searched.
            if (searchRequest.length() < 2) {
                if (!searchRequest.isEmpty()) {
                    App.logToCrashlytics(TAG, "Search request is too short, not setting it", null);
                }
                ScreenUtil.showKeyboard(this);
                mSearchView.requestFocus();
            } else {
                //updates the searchview
                mSearchView.setQuery(searchRequest, false);
            }

            // The extra is removed so that a later menu re-creation does not apply the query
            // again.
            getIntent().removeExtra("searchRequest");
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onOfferClick(Offer offer) {
        if (offer == null) return;

        Folder parentFolder = null;

        if (offer.offerSource != null) {
            // This is a linear scan over all loaded folders, and the first folder whose
            // folderVersionId equals the offer's source version is used.
            for (Folder folder : DataManager.folders.values()) {
                if (folder.folderVersionId.equals(offer.offerSource.folderVersionId)) {
                    parentFolder = folder;
                    break;
                }
            }
        }

        if (parentFolder != null) {

            // The offer opens at its first listed page. If it has no pages, the page is 0.
            int initialPage = (offer.offerSource.pages != null && offer.offerSource.pages.length > 0) ? offer.offerSource.pages[0].pageNumber : 0;
            // Integer.parseInt throws NumberFormatException if folderVersionId is not a decimal
            // integer.
            FolderViewerActivity.startFolderActivity(SearchActivity.this, "Search", Integer.parseInt(parentFolder.folderVersionId), initialPage, offer, OfferOpenSource.Search);

            new UserSearchQueryEvent()
                    .setParam(EventParam.search_string, mSearchView.getQuery().toString())
                    .setParam(EventParam.destination, offer.heading)
                    .setParam(EventParam.retailer_id, parentFolder.retailerId)
                    .setParam(EventParam.retailer_name, parentFolder.retailerName)
                    .setParam(EventParam.folder_version_id, parentFolder.folderVersionId)
                    .setParam(EventParam.offer_id, offer.offerId)
                    .log();

            isSearchEventReported = true;

        } else {

            // Offers with no source, or whose folder is not loaded, open in the standalone offer
            // screen. That path also logs an OfferOpenEvent and the AppsFlyer open.
            OfferActivity.start(this, OfferOpenSource.Search, offer);

            new UserSearchQueryEvent()
                    .setParam(EventParam.search_string, mSearchView.getQuery().toString())
                    .setParam(EventParam.destination, offer.heading)
                    .setParam(EventParam.retailer_id, offer.retailerId)
                    .setParam(EventParam.retailer_name, offer.retailerName)
                    .setParam(EventParam.offer_id, offer.offerId)
                    .log();

            new OfferOpenEvent()
                    .setParam(EventParam.folder_session_id, SessionManager.getInstance().getFolderViewSessionId())
                    .setPageId(offer.offerSource)
                    .setParam(EventParam.offer_id, offer.offerId)
                    .setParam(EventParam.offer_title, offer.heading)
                    .setParam(EventParam.retailer_id, offer.retailerId)
                    .setParam(EventParam.retailer_name, offer.retailerName)
                    .setSource(OfferOpenSource.Search)
                    .setOfferType(offer.subType)
                    .setParam(EventParam.external_offer_id, offer.externalOfferId)
                    .log();

            Analytics.logOfferOpenedAppsFlyer();

            isSearchEventReported = true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (!isSearchEventReported) {
                reportCurrentSearchQuery();
            }
        }
        // Returning false leaves the item unhandled here, so home navigation goes on through the
        // framework after the query is reported.
        return false;
    }

    @Override
    public void onPause() {
        ScreenUtil.hideKeyboard(getCurrentFocus());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before finish, so only one resume is closed per setting.
        if (forceCloseOnce) {
            forceCloseOnce = false;
            finish();
        }
    }

    @Override
    public void onRetailerClick(SearchResults.RetailerWithFolders retailerWithFolders) {
        if (retailerWithFolders == null) return;

        // One folder opens the viewer at page 1, several open a list of those folders, and none
        // shows a dialog. That dialog offers to set a location if none is set, or otherwise says
        // the retailer has no folder in this region.
        if (retailerWithFolders.folders.size() == 1) {
            Folder folder = retailerWithFolders.folders.get(0);
            FolderViewerActivity.startFolderActivity(this, "Search", Integer.parseInt(folder.folderVersionId), 1);

            new UserSearchQueryEvent()
                    .setParam(EventParam.search_string, mSearchView.getQuery().toString())
                    .setParam(EventParam.retailer_id, retailerWithFolders.retailer.id)
                    .setParam(EventParam.retailer_name, retailerWithFolders.retailer.name)
                    .setParam(EventParam.folder_version_id, folder.folderVersionId)
                    .log();

            isSearchEventReported = true;

        } else if (retailerWithFolders.folders.size() > 1) {
            Intent intent = new Intent(SearchActivity.this, SearchRelatedFoldersActivity.class);
            intent.putExtra("folders", retailerWithFolders.folders);
            intent.putExtra("query", "");
            startActivity(intent);

            isSearchEventReported = true;
        } else {
            // The catch logs any exception thrown while the dialog is built or shown, so a failure
            // here does not crash the screen.
            try {
                // TODO: Consider moving to TwoOptionsAlertDialog
                if (!App.preferences.hasLocation()) {
                    new AlertDialog.Builder(this)
                            .setNegativeButton(R.string.cancel, (dialog, which) -> {
                            })
                            .setPositiveButton(R.string.stel_in, (dialog, which) -> LocationEditorActivity.start(this))
                            .setTitle(R.string.wil_je_location_installen)
                            .setCancelable(false)
                            .setMessage(R.string.wil_je_location_installen_mesage)
                            .show();
                } else {
                    new AlertDialog.Builder(this)
                            .setPositiveButton(R.string.ok, (dialog, which) -> {
                            })
                            .setCancelable(true)
                            .setMessage(getString(R.string.folder_niet_beschikbaar_in_jouw_regio, retailerWithFolders.retailer.name))
                            .show();
                }
            } catch (Exception e) {
                App.logToCrashlytics(TAG, "Issue showing alertDialog", e);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // An empty query is not saved, so onCreate then finds no "searchRequest" key and the
        // SearchView starts empty.
        if (mSearchView != null && mSearchView.getQuery() != null && !mSearchView.getQuery().toString().isEmpty()) {
            outState.putString("searchRequest", mSearchView.getQuery().toString());
        }
    }

    @Override
    public void onSetLocationButtonClick() {
        LocationEditorActivity.start(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // A dropped search leaves the progress bar visible, and onRestart uses that to repeat it.
        if (searchDisposable != null && !searchDisposable.isDisposed()) searchDisposable.dispose();
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // Repeats a search that was dropped in onStop while it was still running.
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE && mSearchView != null) {
            requestSearchSuggestions(String.valueOf(mSearchView.getQuery()));
        }
    }

    public void changeAdapterData(SearchResults searchResults) {

        // The list mixes three kinds of item: header strings, RetailerWithFolders values and Offer
        // objects, in that order per section.
        ArrayList<Object> results = new ArrayList<>();

        // Add search results sections
        // In case there are no folders/offers/results headers aren't added
        if (searchResults.retailerFolders.size() > 0) {
            results.add(getString(R.string.folders));
            results.addAll(searchResults.retailerFolders.values());
        }

        if (searchResults.offers.size() > 0) {
            results.add(getString(R.string.aanbiedingen));
            results.addAll(searchResults.offers);
        }

        // No matches
        if (results.isEmpty()) {
            // In this branch the adapter keeps its old items, and they are simply hidden behind
            // the no-results view.
            setVisibleView(noResultsTextView);
        } else {
            // Insert 'regional results' message a few items after the folders or at the end of the list if it's too small
            // We only show these messages when locations have not been set
            if (searchResults.offersOutsideRegion.size() > 0) {
                if (!App.preferences.hasLocation()) {
                    // The message goes four slots after the retailer entries, or at the end.
                    // Example: 2 retailers and 10 offers give 14 items, and index 6 falls after
                    // the offers header and two offers. With no retailers and 1 offer, index 4
                    // exceeds the size of 2, so the message is appended.
                    int msgPosition = searchResults.retailerFolders.size() + 4;
                    if (msgPosition > results.size()) {
                        msgPosition = results.size();
                    }
                    results.add(msgPosition, getString(R.string.regional_results_message_title));
                }
            }
            setVisibleView(recyclerView);

            adapter.items.clear();
            adapter.items.addAll(results);
            adapter.notifyDataSetChanged();
        }
    }

    public final void reportCurrentSearchQuery() {
        // Nothing is logged for an empty or missing query, and the flag then stays as it was.
        if (mSearchView != null && mSearchView.getQuery() != null && !mSearchView.getQuery().toString().isEmpty()) {
            new UserSearchQueryEvent()
                    .setParam(EventParam.search_string, mSearchView.getQuery().toString())
                    .log();
            isSearchEventReported = true;
        }
    }

    public final void requestSearchSuggestions(String query) {
        // runOnUiThread lets callers on other threads use this method. On the main thread it runs
        // the progress bar update at once.
        runOnUiThread(this::showProgressBar);

        // Cancelling the previous request ensures that only the latest query's results reach
        // changeAdapterData.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }

        // Results and errors are delivered on the main thread, because both paths touch views.
        searchDisposable = SearchClient.search(query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::changeAdapterData, error -> {
                    App.logToCrashlytics(TAG, "Failed to show search results", error);
                    AppUtil.toast(getString(R.string.connection_error_connection_possibly_offline));

                    setVisibleView(errorTextView);
                });
    }

    public final void setVisibleView(View view) {
        // Exactly one of the four views becomes visible when it is passed in. Any other view hides
        // all four.
        recyclerView.setVisibility(view == recyclerView ? View.VISIBLE : View.GONE);
        noResultsTextView.setVisibility(view == noResultsTextView ? View.VISIBLE : View.GONE);
        instructionTextView.setVisibility(view == instructionTextView ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(view == progressBar ? View.VISIBLE : View.GONE);
    }

    private void showProgressBar() {
        setVisibleView(progressBar);
    }
}
