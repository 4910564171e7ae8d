/*
 * Immutable, serializable view of a retailer and its category, built from the API's response
 * types, with a nested store type carrying location and distance.
 */
package nl.galrelor.data;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;

import nl.galrelor.App;
import nl.galrelor.api.ApiClient;
import nl.galrelor.reclamefolderandroid.R;

public class Retailer implements Serializable {
    public final static String TAG = Retailer.class.getSimpleName();

    public final String id;
    public final String name;
    public final String permaName;
    public final String url;
    public final String logoUrl;
    public final String logoMapPinUrl;
    public final int color;
    public final String description;
    public final int categoryId;
    public final String categoryName;
    /**
     * Starts empty, and the constructor does not fill it; the list reference is final but its
     * contents can change.
     */
    public final ArrayList<Retailer.Store> stores = new ArrayList<>();
    public final boolean penalty;

    public Retailer(ApiClient.AllResponse.Retailer retailer, ApiClient.AllResponse.CategoriesHolder.RetailersCategory category) {
        this.id = retailer.id;
        this.name = retailer.name;
        this.permaName = retailer.slug;
        this.url = retailer.url;
        this.logoUrl = retailer.logoUrl;
        this.logoMapPinUrl = retailer.logoMapPinUrl;

        // The fallback color applies when parsing fails, for example when the background color is
        // null and the string becomes "#1Anull".
        int color = App.resources.getColor(R.color.black_10);
        try {
            // Prefixes the alpha byte 0x1A, about 10% opacity, so "FF0000" becomes the ARGB value
            // "#1AFF0000".
            color = Color.parseColor("#1A" + retailer.backgroundColor);
        } catch (Exception ignore) {
        }
        this.color = color;
        this.description = retailer.description;
        this.categoryId = category.id;
        this.categoryName = category.name;
        this.penalty = retailer.penalty;
    }

    public static class Store implements Serializable {
        public final String id;
        public final String retailerId;
        public final String address;
        public final String postalCode;
        public final String city;
        public final float distance;
        public final LatLng latLng;

        public Store(ApiClient.ShopGpsResponse.Store store) {
            this.id = store.id;
            this.retailerId = store.retailerId;
            this.address = store.address;
            this.postalCode = store.postalCode;
            this.city = store.city;
            this.distance = store.distance;
            // Combines the separate latitude and longitude values into the map type.
            this.latLng = new LatLng(store.lat, store.lng);
        }
    }
}
