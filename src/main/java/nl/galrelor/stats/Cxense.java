/*
 * Pushes performance events to the Cxense SDK. The site id and a single 'cx' identity built from
 * the SDK's advertising info are set once when the class loads and are shared by both log methods.
 * Each method builds a PerformanceEvent with the same fixed origin string and its own event type,
 * then attaches dpn- custom parameters and pushes it. Any Exception is reported to Crashlytics
 * instead of reaching the caller.
 */
package nl.galrelor.stats;

import com.cxense.cxensesdk.CxenseSdk;
import com.cxense.cxensesdk.model.CustomParameter;
import com.cxense.cxensesdk.model.PerformanceEvent;
import com.cxense.cxensesdk.model.UserIdentity;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Collections;
import java.util.List;

import nl.galrelor.App;
import nl.galrelor.reclamefolderandroid.R;

/**
 * Cxense event logging
 */
public class Cxense {
    /**
     * Read during class loading, so App.resources must be available before Cxense is first used.
     */
    public static String SITE_ID = App.resources.getString(R.string.cxense_site_id);
    public static List<UserIdentity> IDENTITIES;

    static {
        // When the SDK has no advertising info yet, the identity id is null. This block runs only
        // once, so an id that becomes available later is not picked up by this class.
        AdvertisingIdClient.Info advertisingInfo = CxenseSdk.getInstance().advertisingIdProvider.advertisingInfo;
        IDENTITIES = Collections.singletonList(
                new UserIdentity(advertisingInfo != null ? advertisingInfo.getId() : null, "cx"));
    }

    public static void logFolderOpenedEvent(String retailerName, String folderName, String categoryName) {
        try {
            PerformanceEvent.Builder builder = new PerformanceEvent.Builder(
                    IDENTITIES,
                    SITE_ID,
                    "sample-shopleaflet",
                    "folder_opened"
            );
            builder.addCustomParameters(
                    new CustomParameter("dpn-retailer_name", retailerName),
                    new CustomParameter("dpn-folder_name", folderName),
                    new CustomParameter("dpn-category_name", categoryName));
            PerformanceEvent event = builder.build();
            CxenseSdk.getInstance().pushEvents(event);
        } catch (Exception e) {
            App.logToCrashlytics("Cxense", "Error while adding folder_opened event", e);
        }
    }

    public static void logOfferOpenedEvent(String offerName, String retailerName) {
        try {
            PerformanceEvent.Builder builder = new PerformanceEvent.Builder(
                    IDENTITIES,
                    SITE_ID,
                    "sample-shopleaflet",
                    "offer_opened"
            );
            builder.addCustomParameters(
                    new CustomParameter("dpn-retailer_name", retailerName),
                    new CustomParameter("dpn-offer_name", offerName));
            PerformanceEvent event = builder.build();
            CxenseSdk.getInstance().pushEvents(event);
        } catch (Exception e) {
            App.logToCrashlytics("Cxense", "Error while adding offer_opened event", e);
        }
    }
}
