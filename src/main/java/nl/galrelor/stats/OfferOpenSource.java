/*
 * Names the places an offer can be opened from, and repeats each name as a string constant whose
 * text matches it.
 */
package nl.galrelor.stats;

public enum OfferOpenSource {
    Folder,
    List,
    Search,
    ExternalLink,
    OfferOverview,
    LocalOffers,
    Offer,
    Retailer,
    Banner;
    public static final String TAG = OfferOpenSource.class.getSimpleName();
    /**
     * Each constant holds exactly the name of the enum value with the same spelling.
     */
    public static final String FOLDER = "Folder";
    public static final String LIST = "List";
    public static final String SEARCH = "Search";
    public static final String EXTERNALLINK = "ExternalLink";
    public static final String OFFEROVERVIEW = "OfferOverview";
    public static final String LOCALOFFERS = "LocalOffers";
    public static final String OFFER = "Offer";
    public static final String RETAILER = "Retailer";
    public static final String BANNER = "Banner";

}
