/*
 * Handles taps on store markers. It looks up the tapped store's retailer and moves the selected
 * icon from the previous marker to the tapped one. It then shows a dialog with the retailer name
 * and store address, plus a button that opens a route from the saved location to the store.
 */
package nl.galrelor.map;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.androidmapsextensions.Marker;
import com.androidmapsextensions.SupportMapFragment;

import nl.galrelor.App;
import nl.galrelor.data.DataManager;
import nl.galrelor.data.Retailer;
import nl.galrelor.reclamefolderandroid.R;

public class RetailerMapController extends AMapController
{
    public RetailerMapController(SupportMapFragment supportMapFragment, AMapController.IMapListener mapListener)
    {
        super(supportMapFragment, mapListener);
    }

    @Override
    public boolean onMarkerClick(Marker marker)
    {
        // Stays false unless the dialog is shown, so taps on other markers, or with no context,
        // keep the map's default handling.
        boolean rval = false;

        if(this.context != null && marker.getData() instanceof StoreMapMarker)
        {
            StoreMapMarker storeMapMarker = (StoreMapMarker)marker.getData();

            if(storeMapMarker.store != null)
            {
                final Retailer.Store store = storeMapMarker.store;
                // If the retailer id is not found, nothing is selected and the tap is not
                // consumed.
                Retailer retailer = DataManager.retailers.get(store.retailerId);

                if (retailer != null)
                {
                    // The previous selection reverts to the plain icon first, so at most one
                    // marker shows the selected icon.
                    if(this.selectedMapMarker != null)
                    {
                        this.selectedMapMarker.isSelected = false;
                        if(this.selectedMapMarker.marker != null)
                        {
                            this.selectedMapMarker.updateMarker();
                        }
                    }

                    this.selectedMapMarker = storeMapMarker;

                    storeMapMarker.isSelected = true;
                    if(storeMapMarker.marker != null)
                    {
                        storeMapMarker.updateMarker();
                    }

                    AlertDialog.Builder alert = new AlertDialog.Builder(this.context);
                    alert.setTitle(R.string.retailer_map_store_options);
                    // Returning true consumes the tap, so the map does not run its own marker
                    // handling on top of the dialog.
                    rval = true;

                    String message = retailer.name + "\n\n" + store.address + "\n" + store.postalCode + " " + store.city;
                    alert.setMessage(message);

                    alert.setPositiveButton(this.context.getString(R.string.retailer_map_plan_route), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            // Start is the stored preference location and destination is the
                            // store, each given as latitude,longitude in the link.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + App.preferences.getLat() + "," + App.preferences.getLng() + "&daddr=" + store.latLng.latitude + "," + store.latLng.longitude));
                            // startActivity failures, such as no app able to open the link, are
                            // swallowed, so the button then does nothing.
                            try
                            {
                                if(RetailerMapController.this.context != null)
                                {
                                    RetailerMapController.this.context.startActivity(intent);
                                }
                            }
                            catch (Exception e)
                            {
                                // Ignore
                            }
                        }
                    });

                    alert.setNegativeButton(this.context.getString(R.string.cancel), null);
                    alert.setCancelable(true);

                    alert.show();
                }
            }
        }

        return rval;
    }
}
