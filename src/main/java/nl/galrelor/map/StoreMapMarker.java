package nl.galrelor.map;

import com.google.android.gms.maps.model.BitmapDescriptor;

import nl.galrelor.data.Retailer;

/**
 * Extend SimpleMapMarker with the store it represents so we can attach store related information to the map markers.
 */
public class StoreMapMarker extends SimpleMapMarker
{
    public Retailer.Store store;

    /**
     * store must not be null, because its position becomes the marker position.
     */
    public StoreMapMarker(Retailer.Store store, BitmapDescriptor iconBitmapDescriptor, BitmapDescriptor iconSelectedBitmapDescriptor)
    {
        super(store.latLng, iconBitmapDescriptor, iconSelectedBitmapDescriptor);
        this.store = store;
    }
}
