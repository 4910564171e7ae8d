/*
 * Shows a retailer's stores on a map and frames the camera around them. onCreate resolves the
 * retailer from the intent extra, creates a RetailerMapController over the map fragment, and adds
 * a one-shot layout listener that records the map view's pixel size. initializeCameraPosition
 * needs that size for mapMoveZoomToBounds; while shouldInitializeCameraOnGlobalLayout is set, the
 * first layout pass runs it.
 */
package nl.galrelor;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.Toolbar;

import com.androidmapsextensions.SupportMapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;

import nl.galrelor.data.DataManager;
import nl.galrelor.data.Retailer;
import nl.galrelor.helper.AppUtil;
import nl.galrelor.map.AMapController;
import nl.galrelor.map.RetailerMapController;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.ComScore;

public class RetailerMapActivity extends AlrorenBaseActivity implements AMapController.IMapListener {

    public static final String TAG = RetailerMapActivity.class.getSimpleName();

    public Retailer retailer;
    public SupportMapFragment supportMapFragment;
    public RetailerMapController mapController;
    /**
     * Stays -1 until the map view's first global layout reports its size.
     */
    public int mapWidth = -1;
    public int mapHeight = -1;
    public boolean shouldInitializeCameraOnGlobalLayout;

    public static void start(final AlrorenBaseActivity activity, final String retailerId) {
        Intent intent = new Intent(activity, RetailerMapActivity.class);
        intent.putExtra("retailerId", retailerId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_map);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A failure here is logged and onCreate carries on.
        try {
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            App.logToCrashlytics(TAG, "Failed to initialize the maps-initializer", e);
        }

        final String retailerId = getIntent().getStringExtra("retailerId");
        retailer = DataManager.retailers.get(retailerId);
        // An unknown id shows a toast, closes the screen and logs the error.
        if (retailer == null) {
            AppUtil.toast("Deze winkel kan niet op de kaart weergegeven worden");
            finish();
            App.logToCrashlytics(TAG, "Retailer is null", new NullPointerException("Retailer is null"));
            return;
        }

        setTitle(retailer.name);
        mapWidth = -1;
        mapHeight = -1;
        shouldInitializeCameraOnGlobalLayout = false;
        supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.retailer_map_fragment);
        mapController = new RetailerMapController(supportMapFragment, this);

        final View mapFragmentView = supportMapFragment.getView();
        if (mapFragmentView != null) {
            ViewTreeObserver viewTreeObserver = mapFragmentView.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                // Removes itself on its first call, so the size is recorded only once; a pending
                // camera request is cleared before it runs.
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        if (mapFragmentView != null) {
                            mapFragmentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                        mapWidth = mapFragmentView.getWidth();
                        mapHeight = mapFragmentView.getHeight();
                        if (shouldInitializeCameraOnGlobalLayout) {
                            shouldInitializeCameraOnGlobalLayout = false;
                            initializeCameraPosition();
                        }
                    }
                });
            }
        }
        ComScore.log("index");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Relies on mapWidth and mapHeight having been set by the layout listener; before that both
     * are -1.
     */
    public final void initializeCameraPosition() {
        if (retailer.stores.size() > 1) {
            // multiple stores, use them to compute the best bounds
            LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
            for (final Retailer.Store store : retailer.stores) {
                boundsBuilder.include(store.latLng);
            }
            mapController.mapMoveZoomToBounds(boundsBuilder.build(), mapWidth, mapHeight, false);
        } else {
            // With zero or one store, the camera frames the saved search area. A radius of zero or
            // less, or a latitude or longitude of exactly 0, falls back to NETHERLANDS_CENTER with
            // a radius of 160.
            int radius = App.preferences.getRadius();
            LatLng currentSearchPlace = new LatLng(App.preferences.getLat(), App.preferences.getLng());
            if (radius <= 0 || currentSearchPlace.latitude == 0 || currentSearchPlace.longitude == 0) {
                currentSearchPlace = AMapController.NETHERLANDS_CENTER;
                radius = 160;
            }

            // square around the search place that encloses a circle with the given radius
            double distance = radius * 1000;
            // computeOffset takes metres, so radius is in kilometres. Each corner lies sqrt(2)
            // times the radius away, at headings 225 (south-west) and 45 (north-east), which gives
            // a square with half-side equal to the radius. For radius 10 that is 10000 m, and each
            // corner is about 14142 m from the centre.
            LatLng southWest = SphericalUtil.computeOffset(currentSearchPlace, Math.sqrt(2.0) * distance, 225.0);
            LatLng northEast = SphericalUtil.computeOffset(currentSearchPlace, Math.sqrt(2.0) * distance, 45.0);
            mapController.mapMoveZoomToBounds(new LatLngBounds(southWest, northEast), mapWidth, mapHeight, false);
        }
    }
}
