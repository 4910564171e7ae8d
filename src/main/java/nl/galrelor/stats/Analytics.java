/*
 * Sends app usage events to analytics services through static methods. Most methods call App.log()
 * inside a try block whose catch passes any Exception to App.logToCrashlytics under the tag
 * Analytics, so the caller carries on. The AppsFlyer methods send events through AppsFlyerLib and
 * catch Throwable instead. They also keep open counters in App.preferences that trigger extra
 * events on the fifth and tenth open. setAppsFlyerProperties and setLocationUserProperties copy
 * attribution and stored location into Firebase user properties, and the former also saves the
 * attribution values in the preferences.
 */
package nl.galrelor.stats;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.galrelor.App;
import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.data.DataManager;
import nl.galrelor.library.AppPreferences;
import nl.galrelor.screenadapter.FolderVersionModel;

/**
 * Logt custom events.
 */
public class Analytics
{
    private static Set<String> trackedListIds = new HashSet<String>();

    ////////////////////////////////////////////
    // Het toevoegen of aanpassen van lijsten //
    ////////////////////////////////////////////

    /**
     * Logt dat een lijst gedeeld wordt met andere gebruikers.
     *
     * @param listId de id van een unieke lijst
     */
    public static void logListShared(final String listId)
    {
        // Only Exception is caught, so an Error thrown by the logging call still reaches the
        // caller; the AppsFlyer methods further down catch Throwable instead.
        try
        {
            App.log();
        }
        catch(Exception ex)
        {
            App.logToCrashlytics("Analytics", "Error while logging custom event", ex);
        }

        // This call sits after the try, so an exception it throws is not caught here and
        // propagates to the caller.
        App.log();
    }

    /**
     * Logt dat de gebruiker een lijst opschoont.
     *
     * @param listId de id van een unieke lijst
     */
    public static void logListCleanup(final String listId)
    {
        try
        {
            App.log();
        }
        catch(Exception ex)
        {
            App.logToCrashlytics("Analytics", "Error while logging custom event", ex);
        }

        App.log();
    }

    /**
     * Logt dat de gebruiker een hele lijst leegmaakt.
     *
     * @param listId de id van een unieke lijst
     */
    public static void logListCleared(final String listId)
    {
        try
        {
            App.log();
        }
        catch(Exception ex)
        {
            App.logToCrashlytics("Analytics", "Error while logging custom event", ex);
        }

        App.log();
    }

    /**
     * Logt dat een lijst geselecteerd is.
     *
     * @param listId de id van een unieke lijst
     */
    public static void logListSelected(final String listId)
    {
        try
        {
            App.log();
        }
        catch(Exception ex)
        {
            App.logToCrashlytics("Analytics", "Error while logging custom event", ex);
        }

        App.log();
    }

    /**
     * Deze methode heeft te maken met lijsten, simpelere tab selection.
     */
    public static void logListsTabSelected(long tabId)
    {
        try
        {
            App.log();
        }
        catch(Exception ex)
        {
            App.logToCrashlytics("Analytics", "Error while logging custom event", ex);
        }

        App.log();
    }

    /**
     * Logt dat het optiemenu van een lijst geopend is.
     */
    public static void logListOptionMenuOpened()
    {
        try
        {
            App.log();
        }
        catch(Exception ex)
        {
            App.logToCrashlytics("Analytics", "Error while logging custom event", ex);
        }

        App.log();
    }

    ////////////////////////////////////////
    // Het toevoegen van een item aan lijst //
    ////////////////////////////////////////

    /**
     * Logt dat een item aan een lijst is toegevoegd.
     *
     * @param itemId de id van een uniek item
     */
    public static void logSimpleItemAddedToList(final String itemId)
    {
        try
        {
            App.log();
        }
        catch(Exception ex)
        {
            App.logToCrashlytics("Analytics", "Error while logging custom event", ex);
        }

        App.log();
    }

    public static void logOfferAddedToList(final String offerId)
    {
        try
        {
            App.log();
        }
        catch(Exception ex)
        {
            App.logToCrashlytics("Analytics", "Error while logging custom event", ex);
        }

        App.log();
    }

    //////////////////////////////////
    // Verwijderen van item uit lijst //
    /////////////////////////////////

    /**
     * Logt dat een aanbieding uit een lijst verwijderd is.
     */
    public static void logOfferRemovedFromList()
    {
        try
        {
            App.log();
        }
        catch(Exception ex)
        {
            App.logToCrashlytics("Analytics", "Error while logging custom event", ex);
        }

        App.log();
    }

    public static void logSimpleItemCrossedOut(boolean crossedOut)
    {
        try
        {
            App.log();
        }
        catch(Exception ex)
        {
            App.logToCrashlytics("Analytics", "Error while logging custom event", ex);
        }

        App.log();
    }

    /////////////////////////////////////////////////////////////////
    // Naar andere (pagina/interface/sectie) gaan en alle analytic //
    // events die daarbij horen (ongeveer)                         //
    /////////////////////////////////////////////////////////////////

    /**
     * Logt dat een folder geopend is.
     */
    public static void folderOpen(FolderViewSession folderViewSession)
    {
        // The field chain is read before the try, so a null folderViewSession or folderProperties
        // throws a NullPointerException to the caller instead of being sent to Crashlytics.
        String retailerName = folderViewSession.folderProperties.retailerName;

        try
        {
            App.log();
        }
        catch(Exception ex)
        {
            App.logToCrashlytics("Analytics", "Error while logging custom event", ex);
        }
    }

    /**
     * Returns the category name of the retailer with this id, or an empty string when the lookup
     * fails. If DataManager.retailers yields null for the id, reading categoryName throws. The
     * Throwable catch then reports it, for example as 'Failed to get retailer category for ID=42',
     * and returns ''.
     */
    public static String getRetailerCategoryById(String retailerId)
    {
        try
        {
            return DataManager.retailers.get(retailerId).categoryName;
        }
        catch(Throwable t)
        {
            App.logToCrashlytics("Analytics", "Failed to get retailer category for ID=" + retailerId, t);
            return "";
        }
    }

    /**
     * Deze methode logt in AppsFlyer dat een folder geopend is
     */
    public static void trackFolderOpen(ConsumerApiClient.FolderResponse.Folder folder)
    {
        // A null folder fails at the first field read inside this try; like any other Throwable
        // from building or sending the event, it is reported and the counter below still advances.
        try
        {
            // Price, quantity, currency and content type are the same for every call; only the
            // folder version, retailer name, retailer id and App.INSTANCE_ID vary.
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put("af_content_type", "rf_folder");
            eventValue.put("af_content_id", folder.folderVersionId);
            eventValue.put("af_price", 0.01);
            eventValue.put("af_quantity", 1);
            eventValue.put("af_currency", "EUR");
            eventValue.put("af_param_2", folder.retailerName);
            eventValue.put("af_param_3", folder.retailerId);
            eventValue.put("af_param_4", App.INSTANCE_ID);
            AppsFlyerLib.getInstance().logEvent(App.instance, "af_content_view", eventValue);
        }
        catch(Throwable t)
        {
            App.logToCrashlytics("Analytics", "Error while logging folderOpen to AppsFlyer", t);
        }

        // Teller wordt persistent bijgehouden in de preferences
        AppPreferences preferences = App.preferences;
        // The count persists across launches under apps_flyer_folder_open_count, and a missing key
        // reads as 0, so the first open stores 1. It is updated even when the event above failed.
        int folderOpenCount = preferences.preferences.getInt("apps_flyer_folder_open_count", 0) + 1;
        preferences.editor.putInt("apps_flyer_folder_open_count", folderOpenCount);
        // apply() writes the value in the background without waiting, unlike the commit() calls in
        // setAppsFlyerProperties.
        preferences.editor.apply();

        // Exact comparisons make each milestone fire once per stored count. The 5th open sends
        // af_content_view_5_times, the 10th sends af_content_view_10_times, and the 11th and later
        // opens send neither.
        if(folderOpenCount == 5)
        {
            try
            {
                AppsFlyerLib.getInstance().logEvent(App.instance, "af_content_view_5_times", null);
            }
            catch(Throwable t)
            {
                App.logToCrashlytics("Analytics", "Error while logging af_content_view_5_times to AppsFlyer", t);
            }
        }
        else if(folderOpenCount == 10)
        {
            try
            {
                AppsFlyerLib.getInstance().logEvent(App.instance, "af_content_view_10_times", null);
            }
            catch(Throwable t)
            {
                App.logToCrashlytics("Analytics", "Error while logging af_content_view_10_times to AppsFlyer", t);
            }
        }
    }

    /**
     * Logt dat een item in het meer-menu geselecteerd is.
     */
    public static void meerItemSelected(String itemId)
    {
        try
        {
            App.log();
        }
        catch(Exception ex)
        {
            App.logToCrashlytics("Analytics", "Error while logging custom event", ex);
        }
    }

    public static void winkelOpKaartGetoond(String retailerName)
    {
        try
        {
            App.log();
        }
        catch(Exception ex)
        {
            App.logToCrashlytics("Analytics", "Error while logging custom event", ex);
        }
    }

    public static void logBannerResult(String result)
    {
        try
        {
            App.log();
        }
        catch(Exception ex)
        {
            App.logToCrashlytics("Analytics", "Error while logging custom event", ex);
        }
    }

    /**
     * Logt dat een folder geopend is vanaf een positie in de app
     *
     * @param positionInApp de positie in de app
     */
    public static void logFolderOpenTest(FolderVersionModel fvm, int positionInApp)
    {
        try
        {
            App.log();
        }
        catch(Exception ex)
        {
            App.logToCrashlytics("Analytics", "Error while logging custom event", ex);
        }
    }

    /**
     * Logt dat een lokale aanbieding getoond is
     */
    public static void logLocalOfferShown(String retailerAndBrandName)
    {
        try
        {
            App.log();
        }
        catch(Exception ex)
        {
            App.logToCrashlytics("Analytics", "Error while logging custom event", ex);
        }
    }

    /**
     * Logt in AppsFlyer dat er een aanbieding getoond is
     */
    public static void logOfferOpenedAppsFlyer()
    {
        try
        {
            AppsFlyerLib.getInstance().logEvent(App.instance, "Offer_open", null);
        }
        catch(Throwable t)
        {
            App.logToCrashlytics("Analytics", "Error while logging Offer_open to AppsFlyer", t);
        }
        AppPreferences preferences = App.preferences;
        // Uses its own key, so folder and offer opens are counted separately: after 4 folder opens
        // and 5 offer opens, only Offer_open_5_times is sent. Like the folder counter, it advances
        // even when Offer_open failed, and milestones fire at exactly 5 and 10.
        int offerOpenCount = preferences.preferences.getInt("apps_flyer_offer_open_count", 0) + 1;
        preferences.editor.putInt("apps_flyer_offer_open_count", offerOpenCount);
        preferences.editor.apply();
        if(offerOpenCount == 5)
        {
            try
            {
                AppsFlyerLib.getInstance().logEvent(App.instance, "Offer_open_5_times", null);
            }
            catch(Throwable t)
            {
                App.logToCrashlytics("Analytics", "Error while logging Offer_open_5_times to AppsFlyer", t);
            }
        }
        else if(offerOpenCount == 10)
        {
            try
            {
                AppsFlyerLib.getInstance().logEvent(App.instance, "Offer_open_10_times", null);
            }
            catch(Throwable t)
            {
                App.logToCrashlytics("Analytics", "Error while logging Offer_open_10_times to AppsFlyer", t);
            }
        }
    }

    public static void logOfferOptionMenuOpened()
    {
        try
        {
            App.log();
        }
        catch(Exception ex)
        {
            App.logToCrashlytics("Analytics", "Error while logging custom event", ex);
        }

        App.log();
    }

    public static void setAppsFlyerProperties(String status, String mediaSource, String afChannel, String campaign)
    {
        // A switch on a String compares with equals, so status must be 'Organic', 'Non-organic' or
        // 'Error' exactly, case included. A null status throws a NullPointerException before any
        // branch runs.
        switch(status)
        {
            case "Organic":
            {
                // Each branch sets the Firebase user property and saves the same value under the
                // same preferences key. commit() writes synchronously before the next step.
                FirebaseAnalytics.getInstance(App.instance).setUserProperty("attr_channel", "Organic");
                App.preferences.editor.putString("attr_channel", "Organic");
                App.preferences.editor.commit();
            }
            break;

            case "Non-organic":
            {
                // A null or empty channel falls back to the literal 'Non-organic', so attr_channel
                // gets a value on both paths of this branch.
                if(afChannel != null && !afChannel.isEmpty())
                {
                    FirebaseAnalytics.getInstance(App.instance).setUserProperty("attr_channel", afChannel);
                    App.preferences.editor.putString("attr_channel", afChannel);
                    App.preferences.editor.commit();
                }
                else
                {
                    FirebaseAnalytics.getInstance(App.instance).setUserProperty("attr_channel", "Non-organic");
                    App.preferences.editor.putString("attr_channel", "Non-organic");
                    App.preferences.editor.commit();
                }

                // An empty or null campaign leaves attr_campaign untouched in this branch, in
                // Firebase and in the preferences.
                if(campaign != null && !campaign.isEmpty())
                {
                    FirebaseAnalytics.getInstance(App.instance).setUserProperty("attr_campaign", campaign);
                    App.preferences.editor.putString("attr_campaign", campaign);
                    App.preferences.editor.commit();
                }
            }
            break;

            case "Error":
            {
                FirebaseAnalytics.getInstance(App.instance).setUserProperty("attr_channel", "Error");
                App.preferences.editor.putString("attr_channel", "Error");
                App.preferences.editor.commit();
                // The Exception created here gives Crashlytics a stack trace for a conversion
                // result whose status is Error.
                App.logToCrashlytics("Analytics", "in initAppsFlyer.onInstallConversionDataLoaded(): value for af_status attribute is Error!", new Exception("in initAppsFlyer.onInstallConversionDataLoaded(): value for af_status attribute is Error!"));
            }
            break;

            default:
            {
                // An unrecognised status changes no property or preference inside the switch; only
                // the report is sent, and the mediaSource step below still runs.
                App.logToCrashlytics("Analytics", "in initAppsFlyer.onInstallConversionDataLoaded(): didn't receive a valid value for af_status attribute", new Exception("in initAppsFlyer.onInstallConversionDataLoaded(): didn't receive a valid value for af_status attribute"));
            }
        }

        // This runs after the switch and writes the same attr_campaign key, so a non-empty
        // mediaSource is used only when no campaign was set for Non-organic. Values are cut to their first 200
        // characters: a 250-character source is sent and stored as characters 0 to 199.
        if(mediaSource != null && !mediaSource.isEmpty() && !("Non-organic".equals(status) && campaign != null && !campaign.isEmpty()))
        {
            // The value sent and the value saved are truncated separately but in the same way, so
            // Firebase and the preferences hold the same string.
            String mediaSourceToUseForEvent = mediaSource;
            if(mediaSourceToUseForEvent.length() > 200)
                mediaSourceToUseForEvent = mediaSourceToUseForEvent.substring(0, 200);

            FirebaseAnalytics.getInstance(App.instance).setUserProperty("attr_campaign", mediaSourceToUseForEvent);

            String mediaSourceToUseForSave = mediaSource;
            if(mediaSourceToUseForSave.length() > 200)
                mediaSourceToUseForSave = mediaSourceToUseForSave.substring(0, 200);

            App.preferences.editor.putString("attr_campaign", mediaSourceToUseForSave);
            App.preferences.editor.commit();
        }
    }

    public static void setLocationUserProperties()
    {
        try
        {
            // With no stored location, every stored_ property is set to null, which removes it in
            // Firebase Analytics so earlier values do not remain on the user.
            if(App.preferences.hasLocation())
            {
                String locationSource;
                // A GPS fix gives the label 'gps'; any other stored location is labelled 'manual'.
                if(App.preferences.isGpsFix())
                    locationSource = "gps";
                else
                    locationSource = "manual";

                FirebaseAnalytics.getInstance(App.instance).setUserProperty("stored_loc_src", locationSource);
                FirebaseAnalytics.getInstance(App.instance).setUserProperty("stored_city", App.preferences.getLocationName());
                // The regex keeps only digits and dots, so a postal code such as '1234 AB' is sent
                // as '1234'. If getPostalCode returns null, replaceAll throws and the catch below
                // reports it.
                FirebaseAnalytics.getInstance(App.instance).setUserProperty("stored_zip", App.preferences.getPostalCode().replaceAll("[^\\d.]", ""));
                // Longitude and latitude are cleared in both branches, so this method never sends
                // them as values.
                FirebaseAnalytics.getInstance(App.instance).setUserProperty("stored_lon", (String) null);
                FirebaseAnalytics.getInstance(App.instance).setUserProperty("stored_lat", (String) null);
            }
            else
            {
                FirebaseAnalytics.getInstance(App.instance).setUserProperty("stored_loc_src", (String) null);
                FirebaseAnalytics.getInstance(App.instance).setUserProperty("stored_city", (String) null);
                FirebaseAnalytics.getInstance(App.instance).setUserProperty("stored_zip", (String) null);
                FirebaseAnalytics.getInstance(App.instance).setUserProperty("stored_lon", (String) null);
                FirebaseAnalytics.getInstance(App.instance).setUserProperty("stored_lat", (String) null);
            }
        }
        catch(Exception e)
        {
            // A failure part-way leaves the properties set before it in place and skips the rest;
            // it is reported with an empty message.
            App.logToCrashlytics("Analytics", "", e);
        }
    }
}
