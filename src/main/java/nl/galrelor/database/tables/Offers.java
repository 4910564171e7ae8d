/*
 * Stores offers for user lists in the offers table, one row per offer and list, with the whole
 * Offer serialised to JSON in offer_json. Rows are keyed by list_id and offer_id and are read back
 * by parsing that JSON. Two addOffer paths exist: one stores an existing Offer, the other builds
 * an Offer from an API response first. Both bump the owning list's timestamp through
 * OffersLists.updateTimestamp. Expiry cleanup reads offers through getOffers and compares their
 * validThru with DataManager.serverTime.
 */
package nl.galrelor.database.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.data.DataManager;
import nl.galrelor.data.Offer;
import nl.galrelor.database.DatabaseHelper;
import nl.galrelor.offerslists.OffersList;

public final class Offers implements BaseColumns {
    public static ArrayList<Offer> getOffers(nl.galrelor.offerslists.OffersList offersList) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        ArrayList<Offer> offers = new ArrayList<>();
        // Passing null as the column list selects every column of the matching rows.
        Cursor cursor = db.query("offers", null,"list_id = ?" , new String[]{String.valueOf(offersList.id)}, null, null, null);
        while (cursor.moveToNext()) {
            String json = cursor.getString(cursor.getColumnIndex("offer_json"));
            Offer offer = null;
            try {
                // Parsing tries the shared DatabaseHelper.gson first. If that throws or yields
                // null, a default Gson is tried. A row is dropped silently only when both fail.
                offer = DatabaseHelper.gson.fromJson(json, Offer.class);
            } catch (Exception e) {
            }
            if (offer == null) {
                try {
                    offer = new Gson().fromJson(json, Offer.class);
                } catch (Exception e) {
                }
            }
            if (offer != null) {
                // Rows stored without a subType come back as SubType.offer, so callers can rely on
                // the field being set.
                if (offer.subType == null) {
                    offer.subType = Offer.SubType.offer;
                }
                offers.add(offer);
            }
        }
        cursor.close();
        return offers;
    }

    public static boolean hasOffer(int offerId) {
        // Uses the decimal text of the id because addOffer stores offer_id as a String.
        return hasOffer(""+offerId);
    }

    public static void removeExpiredOffers(OffersList offersList) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        for (Offer offer : getOffers(offersList)) {
            // validThru.getTime() is in epoch milliseconds, so DataManager.serverTime is compared
            // in that unit. Offers without validThru are kept.
            if (offer.validThru != null && offer.validThru.getTime() < DataManager.serverTime) {
                // The delete matches on offer_id alone, so it removes rows with that id in every
                // list, not only in offersList.
                db.delete("offers","offer_id = ?" , new String[]{ offer.offerId });
            }
        }
    }

    public static boolean removeOffer(Offer offer) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        // Returns true only when exactly one row was deleted, and false for zero rows or for
        // several.
        return 1 == db.delete("offers","offer_id = ?" , new String[]{ String.valueOf(offer.offerId) });
    }

    public static void removeOffers(OffersList offersList) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        // Removes every offer row of the list. It is called by OffersLists.deleteOffersList when
        // the list itself goes.
        db.delete("offers","list_id = ?" , new String[]{ String.valueOf(offersList.id) });
    }

    public static boolean hasOffer(String offerId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        // Unlike the exact-one checks in the other tables, any count above zero counts as present.
        return 0 < DatabaseUtils.queryNumEntries(db, "offers", "offer_id = ?", new String[] {String.valueOf(offerId)});

    }

    public static void addOffer(OffersList offersList, Offer offer) {
        // Clearing imageHash changes the caller's Offer object as well as what gets stored.
        offer.imageHash = null;
        String jsonString = DatabaseHelper.gson.toJson(offer);
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("list_id", offersList.id);
        cv.put("offer_id", offer.offerId);
        cv.put("offer_json", jsonString);
        db.insert("offers", null, cv);
        // Bumping the timestamp moves this list to the front of getOffersLists, which sorts by
        // timestamp descending.
        OffersLists.updateTimestamp(offersList);
    }

    /**
     * Builds an Offer from an API offer, with fixed type strings "offer", "offersource" and
     * "pagerect". It then stores it the same way as the other overload.
     */
    public static void addOffer(OffersList offersList, ConsumerApiClient.OfferResponse.Offer offerResponse) {
        Offer offer = new Offer();
        offer.type = "offer";
        offer.subType = Offer.SubType.offer;
        offer.offerId = String.valueOf(offerResponse.offerId);
        offer.heading = offerResponse.title;
        offer.retailerName = offerResponse.retailerName;
        offer.retailerId = String.valueOf(offerResponse.retailerId);
        offer.bodyText = offerResponse.description;
        offer.currency = offerResponse.currency;
        offer.openingUrl = offerResponse.deeplinkUrl;
        offer.offerInfo = offerResponse.subTitle;
        try {
            // A null normalPrice throws here and is caught, so a missing price is stored as null
            // rather than failing the add.
            offer.normalPrice = offerResponse.normalPrice.doubleValue();
        } catch (Exception e) {
            offer.normalPrice = null;
        }
        try {
            offer.offerPrice = offerResponse.offerPrice.doubleValue();
        } catch (Exception e) {
            offer.offerPrice = null;
        }

        offer.assetCatalog = new Offer.AssetCatalog();
        offer.assetCatalog.links = new HashMap<>();
        offer.assetCatalog.images = new HashMap<>();
        Offer.AssetCatalog.Asset asset = new Offer.AssetCatalog.Asset();
        asset.url = offerResponse.shareUrl;
        // The share link is always added, even when shareUrl is null.
        offer.assetCatalog.links.put("share", asset);

        if (offerResponse.assets != null && offerResponse.assets.offerImage != null) {
            asset = new Offer.AssetCatalog.Asset();
            // A worked case: imageUrl "x.jpg" becomes "x.jpg?size=512". That same Asset object is
            // stored under both the 512 and the 2048 key.
            asset.url = offerResponse.assets.offerImage.imageUrl+"?size=512";
            offer.assetCatalog.images.put("preview-512", asset);
            offer.assetCatalog.images.put("preview-2048",  asset);
        }

        offer.offerSource = new Offer.OfferSource();
        offer.offerSource.folderVersionId = String.valueOf(offerResponse.folderVersionId);
        offer.offerSource.retailerName = offerResponse.retailerName;
        offer.offerSource.retailerCategory = offerResponse.retailerCategoryName;
        offer.offerSource.retailerId = String.valueOf(offerResponse.retailerId);
        offer.offerSource.type = "offersource";
        // Builds a single page entry, numbered with primaryPageId and with w and h set to 1F.
        offer.offerSource.pages = new Offer.OfferSource.Page[1];
        offer.offerSource.pages[0] = new Offer.OfferSource.Page();
        offer.offerSource.pages[0].pageNumber = offerResponse.primaryPageId;
        offer.offerSource.pages[0].type = "pagerect";
        offer.offerSource.pages[0].w = 1F;
        offer.offerSource.pages[0].h = 1F;

        // A new SimpleDateFormat per call keeps formatter state unshared, as SimpleDateFormat is
        // not thread-safe.
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // This parses timestamps with milliseconds and a trailing literal Z. The quoted 'Z' is
            // matched as text, so the formatter is set to UTC. On ParseException the
            // field stays unset.
            offer.validFrom = utcFormat.parse(offerResponse.validFrom);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            // When validThru fails to parse it stays null, and removeExpiredOffers never removes
            // such an offer.
            offer.validThru = utcFormat.parse(offerResponse.validThru);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String jsonString = DatabaseHelper.gson.toJson(offer);
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("list_id", offersList.id);
        cv.put("offer_id", offer.offerId);
        cv.put("offer_json", jsonString);
        db.insert("offers", null, cv);
        OffersLists.updateTimestamp(offersList);
    }
}
