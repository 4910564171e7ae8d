/*
 * Holds one search result set: retailers, each with its folders, plus offers inside and outside
 * the region. It and its nested type implement Serializable, so it can pass through Java
 * serialization.
 */
package nl.galrelor.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.galrelor.data.Folder;
import nl.galrelor.data.Offer;
import nl.galrelor.data.Retailer;

public class SearchResults implements Serializable {

    /**
     * A HashMap keeps no order, so iterating it gives retailers in no set order.
     */
    public final HashMap<String, RetailerWithFolders> retailerFolders = new HashMap<>();
    public final List<Offer> offers = new ArrayList<>();
    public final List<Offer> offersOutsideRegion = new ArrayList<>();

    public static class RetailerWithFolders implements Serializable {
        public final Retailer retailer;
        /**
         * Starts empty and is filled after construction; an empty list makes SearchResultsAdapter
         * grey out the retailer logo.
         */
        public final ArrayList<Folder> folders = new ArrayList<>();

        public RetailerWithFolders(Retailer retailer) {
            this.retailer = retailer;
        }
    }

}
