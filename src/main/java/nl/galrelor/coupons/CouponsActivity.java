/*
 * Lists coupons in a grid. onCreate builds the adapter with an optional retailer id from the
 * intent and starts an OffersClient.getCoupons request off the main thread. On the main thread it
 * filters the result to that retailer when one is set, groups the offers per retailer name in name
 * order and replaces the adapter's items. The progress bar then gives way to the list, or to an
 * empty or error message. The subscription is kept in a field so onDestroy can dispose it.
 */
package nl.galrelor.coupons;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import nl.galrelor.App;
import nl.galrelor.AlrorenBaseActivity;
import nl.galrelor.api.OffersClient;
import nl.galrelor.data.Offer;
import nl.galrelor.helper.ScreenUtil;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.ComScore;

// Shows all coupons from (selected) retailers.
public class CouponsActivity extends AlrorenBaseActivity implements CouponsAdapter.OnItemClickListener {

    public static final String TAG = CouponsActivity.class.getSimpleName();

    public ProgressBar progressBar;
    public TextView emptyTextView;
    public CouponsAdapter couponsAdapter;
    public RecyclerView recyclerView;
    private Disposable couponsDisposable;

    /**
     * The cast selects putExtra's String overload, so the extra exists but holds null, which the
     * filter in onCreate treats as no retailer filter.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CouponsActivity.class);
        intent.putExtra("retailerId", (String)null);
        activity.startActivity(intent);
    }

    /**
     * A non-null id limits the list to offers whose retailerId equals it.
     */
    public static void start(Activity activity, String retailerId) {
        Intent intent = new Intent(activity, CouponsActivity.class);
        intent.putExtra("retailerId", retailerId);
        activity.startActivity(intent);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = findViewById(R.id.progress_bar);
        emptyTextView = findViewById(R.id.empty_text_view);
        // The subscriber below reads the filter from couponsAdapter.retailerId, not from the
        // intent again.
        couponsAdapter = new CouponsAdapter(this, getIntent().getStringExtra("retailerId"));
        recyclerView = findViewById(R.id.recyclerview_recycler);
        recyclerView.setAdapter(couponsAdapter);
        int columnCount = ScreenUtil.getColumnCount(this, 360);
        GridLayoutManager layoutManager = new GridLayoutManager(this, columnCount);
        recyclerView.setLayoutManager(layoutManager);

        // The request runs on the io scheduler and the callbacks run on the main thread, because
        // both callbacks touch views; both the success and error paths hide the progress bar.
        couponsDisposable = OffersClient.getCoupons()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(coupons -> {
                    List<Offer> sortedCoupons = new ArrayList<>();
                    if (coupons != null) {
                        // Group the coupons per retailer, ordered by retailer name
                        TreeMap<String, List<Offer>> couponsPerRetailer = new TreeMap<>();
                        for (Offer offer : coupons) {
                            String retailerId = couponsAdapter.retailerId;
                            if (retailerId != null && !retailerId.equals(offer.retailerId)) {
                                continue;
                            }
                            List<Offer> retailerCoupons = couponsPerRetailer.get(offer.retailerName);
                            if (retailerCoupons == null) {
                                retailerCoupons = new ArrayList<>();
                                couponsPerRetailer.put(offer.retailerName, retailerCoupons);
                            }
                            retailerCoupons.add(offer);
                        }
                        for (List<Offer> retailerCoupons : couponsPerRetailer.values()) {
                            sortedCoupons.addAll(retailerCoupons);
                        }
                    }
                    // The list is cleared and refilled in place, so a null coupons result still
                    // empties the adapter and leads to the empty message.
                    couponsAdapter.items.clear();
                    couponsAdapter.items.addAll(sortedCoupons);
                    App.log();
                    couponsAdapter.notifyDataSetChanged();
                    // recyclerView is made visible only when there is at least one item; otherwise
                    // the empty text view is shown instead.
                    if (couponsAdapter.items.size() > 0) {
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        emptyTextView.setVisibility(View.VISIBLE);
                        emptyTextView.setText(R.string.coupons_no_items);
                    }
                }, error -> {
                    // Any error from the request shows the loading-error text and is reported to
                    // Crashlytics under TAG; the adapter items are left as they were.
                    progressBar.setVisibility(View.GONE);
                    emptyTextView.setVisibility(View.VISIBLE);
                    emptyTextView.setText(R.string.coupons_loading_error);
                    App.logToCrashlytics(TAG, "Er ging iets mis bij het laden van de kortingsbonnen.", error);
                });
        ComScore.log("index");
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps a request that is still running from delivering into views of a
        // destroyed activity; the null check covers a destroy that happens before the subscription
        // was made.
        if (couponsDisposable != null) {
            couponsDisposable.dispose();
        }
        super.onDestroy();
    }

}
