/*
 * Holds one marker's position, its plain and selected icons and the map Marker it was added as.
 * updateMarker switches the icon to match isSelected, and equality by class and position lets a
 * set hold one marker per coordinate.
 */
package nl.galrelor.map;

import com.androidmapsextensions.Marker;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

public class SimpleMapMarker
{
    public LatLng latLng;
    public BitmapDescriptor iconBitmapDescriptor;
    public BitmapDescriptor iconSelectedBitmapDescriptor;
    public Marker marker;

    public boolean isSelected = false;

    public SimpleMapMarker(LatLng latLng, BitmapDescriptor iconBitmapDescriptor, BitmapDescriptor iconSelectedBitmapDescriptor)
    {
        this.latLng = latLng;
        this.iconBitmapDescriptor = iconBitmapDescriptor;
        this.iconSelectedBitmapDescriptor = iconSelectedBitmapDescriptor;
    }

    @Override
    public boolean equals(Object o)
    {
        // Two markers are equal only when they have the exact same class and equal positions, so a
        // StoreMapMarker never equals a plain SimpleMapMarker at the same point.
        boolean rval = o instanceof SimpleMapMarker && this.getClass().equals(o.getClass()) && (o == this || ((SimpleMapMarker)o).latLng.equals(this.latLng));
        return rval;
    }

    @Override
    public int hashCode()
    {
        // Hashes the position only, which agrees with equals; a null position hashes to 0.
        return this.latLng != null ? this.latLng.hashCode() : 0;
    }

    @Override
    public String toString()
    {
        final StringBuffer sb = new StringBuffer("SimpleMapMarker{");
        sb.append("position=").append(this.latLng);
        sb.append('}');
        return sb.toString();
    }

    public void updateMarker()
    {
        if(this.marker != null)
        {
            // Does nothing until the Marker has been added to the map and stored.
            this.marker.setIcon(this.isSelected ? this.iconSelectedBitmapDescriptor : this.iconBitmapDescriptor);
        }
    }
}
