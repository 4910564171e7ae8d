/*
 * Wraps the extended Google map held by a map fragment. The constructor requests the map
 * asynchronously, and once onMapReady delivers it, this class sets up the UI, centres the camera,
 * renders two marker icons from an inflated layout and adds one marker per store of the listener
 * activity's retailer. Until that callback runs, googleMap stays null; every camera method checks
 * isMapReady first and does nothing before then. Camera changes are kept inside the box between
 * the corner constants and a zoom range by snapping back to the last position and zoom that passed
 * the check. Subclasses override onMarkerClick to react to taps.
 */
package nl.galrelor.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.OnMapReadyCallback;
import com.androidmapsextensions.SupportMapFragment;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.HashSet;
import java.util.Set;

import nl.galrelor.App;
import nl.galrelor.RetailerMapActivity;
import nl.galrelor.data.Retailer;
import nl.galrelor.reclamefolderandroid.R;

/**
 * Google map controller which adds a few function to make it easy to use the Google map in our App.
 */
public abstract class AMapController implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraChangeListener
{
    //
    // Static
    //

    /**
     * Listener callbacks for map controller.
     */
    public interface IMapListener
    {
        // Empty
    }

    /**
     * The workspace corners for the Netherlands.
     */
    public static final LatLng MAP_NETHERLANDS_TOP_RIGHT_CORNER_LOCATION    = new LatLng(53.697183, 7.256623);
    public static final LatLng MAP_NETHERLANDS_BOTTOM_LEFT_CORNER_LOCATION  = new LatLng(50.745257, 3.326911);
    public static final LatLng NETHERLANDS_CENTER                           = new LatLng(52.3167, 5.5500);

    public static final String TAG = AMapController.class.getSimpleName();

    //
    // Attributes
    //

    public Context context; // Can be null!

    /**
     * Latest valid camera position which is set when we have completed a map move and we detect that the map is within our specified bounds.
     */
    public LatLng latestValidCameraPosition;

    /**
     * Latest valid camera zoom which is set when we have completed a map zoom and we detect that the map is within our specified bounds.
     */
    public Float latestValidCameraZoom;

    public SupportMapFragment supportMapFragment;

    public GoogleMap googleMap;

    public IMapListener mapListener;

    /**
     * Markers already on the map. SimpleMapMarker equality is by class and position, so a second
     * store at the same coordinates is never added here.
     */
    public Set<SimpleMapMarker> mapMarkers;

    /**
     * Set by subclasses on a tap, such as RetailerMapController, so the previous highlight can be
     * cleared on the next tap.
     */
    public SimpleMapMarker selectedMapMarker;

    /**
     * Rendered once in onMapReady and null before it; every store marker shares these two
     * descriptors.
     */
    public BitmapDescriptor defaultIconBitmapDescriptor;
    public BitmapDescriptor selectedIconBitmapDescriptor;

    /**
     * The image view inside mapMarkerContainer; the drawable is swapped on it before each icon
     * render.
     */
    public ImageView mapMarkerImageView;

    /**
     * Inflated in onMapReady and reused off screen as the drawing surface for marker icons.
     * createMapMarkerIconBitmapDescriptor needs this and mapMarkerImageView to be set.
     */
    public View mapMarkerContainer;

    /**
     * When TRUE show the current GPS location on the map using a blue dot
     */
    public boolean showCurrentGPSLocation = false;

    public AMapController(SupportMapFragment supportMapFragment, IMapListener mapListener)
    {
        // A fragment not yet attached returns a null context, which is why context may be null.
        this.context = supportMapFragment.getContext();
        this.supportMapFragment = supportMapFragment;
        this.mapListener = mapListener;

        // Filled in onMapReady and kept for the controller's lifetime.
        this.mapMarkers = new HashSet<>();

        // Use the map directly when it is already available, otherwise wait for it
        this.supportMapFragment.getExtendedMapAsync(this);
    }

    /**
     * Renders the marker layout into a bitmap. It sets the drawable on the image view, measures
     * and lays out the container at width by height, draws it onto an ARGB_8888 bitmap and wraps
     * that as a map icon. For example, 48 and 48 give a 48 by 48 pixel icon.
     */
    public final BitmapDescriptor createMapMarkerIconBitmapDescriptor(int mapMarkerBitmapImageResourceId, int width, int height)
    {
        this.mapMarkerImageView.setImageResource(mapMarkerBitmapImageResourceId);

        Integer explicitWidth = width;
        Integer explicitHeight = height;

        boolean hasExplicitWidth = explicitWidth != null;
        boolean hasExplicitHeight = explicitHeight != null;

        this.mapMarkerContainer.measure(hasExplicitWidth ? View.MeasureSpec.makeMeasureSpec(explicitWidth, View.MeasureSpec.EXACTLY) : 0,
                hasExplicitHeight ? View.MeasureSpec.makeMeasureSpec(explicitHeight, View.MeasureSpec.EXACTLY) : 0);

        int finalWidth = hasExplicitWidth ? explicitWidth : this.mapMarkerContainer.getMeasuredWidth();
        int finalHeight = hasExplicitHeight ? explicitHeight : this.mapMarkerContainer.getMeasuredHeight();

        Bitmap bitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Layout fixes the children's positions within the bitmap bounds; draw then paints them at
        // those positions.
        this.mapMarkerContainer.layout(0, 0, finalWidth, finalHeight);
        this.mapMarkerContainer.draw(canvas);

        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Returns the pixel size of the plain or selected marker dimension. Callers use it for both
     * sides, so icons are square. It needs a non-null context.
     */
    public int getMapMarkerWidth(boolean isSelected)
    {
        return this.context.getResources().getDimensionPixelSize(isSelected ? R.dimen.map_alroren_marker_selected_size : R.dimen.map_alroren_marker_size);
    }

    public boolean isMapReady()
    {
        return this.googleMap != null;
    }

    /**
     * Transition the map to a specified location and/or zoom level.
     * If the given location is null we keep the camera location. If the given zoom is null we keep the camera zoom.
     */
    public void mapMoveZoomTo(LatLng latLng, Float zoom, boolean animate)
    {
        if(isMapReady())
        {
            // A null argument keeps the current camera value; for example, (null, 12f) zooms to 12
            // in place.
            LatLng finalLatLng = latLng != null ? latLng : this.googleMap.getCameraPosition().target;
            float finalZoom = zoom != null ? zoom : this.googleMap.getCameraPosition().zoom;

            this.performCameraUpdate(CameraUpdateFactory.newLatLngZoom(finalLatLng, finalZoom), animate);
        }
    }

    public void mapMoveZoomToBounds(LatLngBounds latLngBounds, int width, int height, boolean animate)
    {
        if(isMapReady())
        {
            try
            {
                // The padding is the unselected marker size, so markers at the edge of the bounds
                // stay fully visible.
                this.performCameraUpdate(CameraUpdateFactory.newLatLngBounds(latLngBounds, width, height, Math.max(getMapMarkerWidth(false), getMapMarkerWidth(false))), animate);
            }
            catch (Exception e)
            {
                // Any exception, such as from empty bounds, is caught, so the request is dropped
                // and the camera stays where it is.
                String tag = this.getClass().getSimpleName();
                String message = "Problem when trying to move the map camera to a specific set of LatLngBounds. Ignoring request to move the map camera. " + e;
                App.log();
            }
        }
    }

    //
    // Callbacks
    //

    @Override
    public void onCameraChange(CameraPosition cameraPosition)
    {
        // Clamps the camera target into the box between the two corner constants and the zoom into
        // 5 to 999. A value that changes under clamping marks that part as out of range.
        double newLatFixed = cameraPosition.target.latitude;
        double newLonFixed = cameraPosition.target.longitude;

        newLatFixed = Math.min(Math.max(newLatFixed, MAP_NETHERLANDS_BOTTOM_LEFT_CORNER_LOCATION.latitude), MAP_NETHERLANDS_TOP_RIGHT_CORNER_LOCATION.latitude);
        newLonFixed = Math.min(Math.max(newLonFixed, MAP_NETHERLANDS_BOTTOM_LEFT_CORNER_LOCATION.longitude), MAP_NETHERLANDS_TOP_RIGHT_CORNER_LOCATION.longitude);

        // For example, latitude 54.0 clamps to 53.697183, so fixedPosition is non-null and the
        // position counts as out of range; an in-range target gives null.
        LatLng fixedPosition = (newLatFixed != cameraPosition.target.latitude || newLonFixed != cameraPosition.target.longitude) ? new LatLng(newLatFixed, newLonFixed) : null;

        boolean positionIsOk = fixedPosition == null;

        float cameraZoom = cameraPosition.zoom;
        // For example, zoom 4.0 clamps to 5, so fixedZoom stays 5 and the zoom counts as out of
        // range; zoom 10 gives null.
        Float fixedZoom = Math.min(Math.max(cameraZoom, 5), 999);
        fixedZoom = fixedZoom != cameraZoom ? fixedZoom : null;

        boolean zoomIsOk = fixedZoom == null;

        // Position and zoom are recorded separately, so panning outside the box still stores a
        // valid zoom, and the reverse.
        if(positionIsOk)
        {
            this.latestValidCameraPosition = cameraPosition.target;
        }

        if(zoomIsOk)
        {
            this.latestValidCameraZoom = cameraPosition.zoom;
        }

        if (!positionIsOk || !zoomIsOk)
        {
            // Until both a valid position and zoom have been recorded there is nothing to return
            // to, so the change is left as is. The animated move raises this callback again with
            // the restored values.
            if (this.latestValidCameraPosition != null && this.latestValidCameraZoom != null)
            {
                this.mapMoveZoomTo(latestValidCameraPosition, latestValidCameraZoom, true);
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker)
    {
        // Returning false lets the map run its default marker tap handling.
        return false;
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        // Only the first delivered map is used; later calls change nothing.
        if(this.googleMap == null)
        {
            this.googleMap = googleMap;

            // If we have made it this far we are sure that the google maps is available
            this.googleMap.getUiSettings().setMapToolbarEnabled(false);
            this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);

            App.log();

            // showCurrentGPSLocation is read only here, so it must be set before the map is ready
            // to have any effect.
            this.googleMap.setMyLocationEnabled(this.showCurrentGPSLocation);

            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(NETHERLANDS_CENTER, 7f);
            this.googleMap.moveCamera(cameraUpdate);

            this.googleMap.setOnCameraChangeListener(this);
            this.googleMap.setOnMarkerClickListener(this);

            // Each size comes from one dimension used for both sides, so plain and selected icons
            // are square.
            int markerWidth = this.getMapMarkerWidth(false);
            int markerHeight = this.getMapMarkerWidth(false);
            int selectedMarkerWidth = this.getMapMarkerWidth(true);
            int selectedMarkerHeight = this.getMapMarkerWidth(true);

            // To create the marker image we use an inflate view
            this.mapMarkerContainer = LayoutInflater.from(this.context).inflate(R.layout.map_alroren_marker, null);
            // Inflating must precede both icon renders below, since they draw through this
            // container and image view.
            this.mapMarkerImageView = this.mapMarkerContainer.findViewById(R.id.map_alroren_marker_image);
            this.mapMarkerContainer.setLayoutParams(new ViewGroup.LayoutParams(markerWidth, markerHeight));
            this.defaultIconBitmapDescriptor = this.createMapMarkerIconBitmapDescriptor(R.drawable.map_marker, markerWidth, markerHeight);

            // The container is re-sized before the second render so the selected icon uses the
            // larger dimension.
            this.mapMarkerContainer.setLayoutParams(new ViewGroup.LayoutParams(selectedMarkerWidth, selectedMarkerHeight));
            this.selectedIconBitmapDescriptor = this.createMapMarkerIconBitmapDescriptor(R.drawable.map_marker, selectedMarkerWidth, selectedMarkerHeight);

            // Add a marker for every store of the retailer
            RetailerMapActivity retailerMapActivity = (RetailerMapActivity)this.mapListener;
            // mapListener must be a RetailerMapActivity; the cast above throws ClassCastException
            // for any other listener.
            LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
            for (Retailer.Store store : retailerMapActivity.retailer.stores)
            {
                AMapController mapController = this;
                if (mapController.isMapReady())
                {
                    SimpleMapMarker storeMapMarker = new StoreMapMarker(store, mapController.defaultIconBitmapDescriptor, mapController.selectedIconBitmapDescriptor);
                    // The contains check skips a store whose position equals one already added.
                    // The marker's data points back to its SimpleMapMarker, which subclasses read
                    // through getData on a tap.
                    if (mapController.isMapReady() && !mapController.mapMarkers.contains(storeMapMarker))
                    {
                        mapController.mapMarkers.add(storeMapMarker);

                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(storeMapMarker.latLng);
                        markerOptions.icon(mapController.defaultIconBitmapDescriptor);
                        markerOptions.data(storeMapMarker);
                        // Storing the returned Marker lets updateMarker swap its icon later.
                        storeMapMarker.marker = mapController.googleMap.addMarker(markerOptions);
                    }
                }
                else
                {
                    String message = "Map not ready. Could not add a store map marker for store: " + store;
                }
                // Every store position goes into the builder, including stores skipped as
                // duplicates.
                boundsBuilder.include(store.latLng);
            }

            // Without a map size the camera is initialized once the layout is known
            if (retailerMapActivity.mapWidth > 0 && retailerMapActivity.mapHeight > 0)
            {
                // The flag tells the activity whether its global layout listener still has to set
                // up the camera.
                retailerMapActivity.shouldInitializeCameraOnGlobalLayout = false;
                retailerMapActivity.initializeCameraPosition();
            }
            else
            {
                retailerMapActivity.shouldInitializeCameraOnGlobalLayout = true;
            }
        }
    }

    /**
     * Helper which performs the actual camera update and optionally animates the change.
     */
    public final void performCameraUpdate(CameraUpdate cameraUpdate, boolean animate)
    {
        // Before the map is ready the update is dropped; otherwise animate picks animateCamera or
        // an instant moveCamera.
        if (this.isMapReady())
        {
            if (animate)
            {
                this.googleMap.animateCamera(cameraUpdate);
            }
            else
            {
                this.googleMap.moveCamera(cameraUpdate);
            }
        }
    }
}
