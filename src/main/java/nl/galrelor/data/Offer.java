/*
 * Holds one offer's data, with nested types for where it came from and its image and link assets.
 * The URL getters each prefer a named entry in the asset catalog and otherwise build a URL on a
 * fixed host from offerId, plus imageHash for the image URLs. isValid is the check an offer must
 * pass to count as a usable offer. Everything is public and mutable and Java-serializable, so the
 * nested types must stay Serializable too.
 */
package nl.galrelor.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;
import java.util.Map;

public class Offer implements Serializable
{
    /**
     * Lists every SubType value, so as long as this set is unchanged, the subType part of isValid
     * reduces to a null check.
     */
    public static EnumSet<SubType> supportedSubTypes = EnumSet.of(SubType.offer, SubType.coupon, SubType.hybrid, SubType.hyperlink);

    public enum SubType { offer, coupon, hybrid, hyperlink }

    public String type;
    public String offerId;
    public String externalOfferId;
    public SubType subType;

    public String imageHash;

    public String currency;
    public Double normalPrice;
    public Double offerPrice;

    public String offerInfo;
    public String heading;
    public String bodyText;

    public String retailerId;
    public String retailerName;

    public OfferSource offerSource;

    public Date validFrom;
    public Date validThru;

    public String openingUrl;
    public boolean skipDetailScreen;

    public AssetCatalog assetCatalog;

    /**
     * Uses the "preview-2048" asset when it has a url; otherwise offerId "42" with imageHash "ab"
     * gives a path ending "/42/ab-raw.jpg", and a null hash drops the "ab-" part.
     */
    public String getImageUrl() {
        if (assetCatalog != null && assetCatalog.images != null) {
            AssetCatalog.Asset raw = assetCatalog.images.get("preview-2048");
            if (raw != null && raw.url != null) {
                return raw.url;
            }
        }

        return "http://cdn.flyerhost.example/offers/" + offerId + "/" + (imageHash != null ? imageHash + "-" : "") + "raw.jpg";
    }

    /**
     * Same fallback scheme as getImageUrl, but the key is "preview-512" and the file is
     * preview-512.jpg.
     */
    public String getThumbnailUrl() {
        if (assetCatalog != null && assetCatalog.images != null) {
            AssetCatalog.Asset raw = assetCatalog.images.get("preview-512");
            if (raw != null && raw.url != null) {
                return raw.url;
            }
        }
        return "http://cdn.flyerhost.example/offers/" + offerId + "/" + (imageHash != null ? imageHash + "-" : "") + "preview-512.jpg";
    }

    /**
     * Uses the catalog's "share" link, otherwise a share page under offerId; imageHash plays no
     * part here.
     */
    public String getShareUrl() {
        if (assetCatalog != null && assetCatalog.links != null) {
            AssetCatalog.Asset asset = assetCatalog.links.get("share");
            if (asset != null && asset.url != null) {
                return asset.url;
            }
        }

        return "https://deals.flyerhost.example/offers/" + offerId + "/share.html";
    }

    public boolean isValid()
    {
        // Requires the literal type "offer", a non-empty offerId and a non-null supported subType;
        // a null type fails without throwing.
        return "offer".equals(type) && !TextUtils.isEmpty(offerId) && subType != null && supportedSubTypes.contains(subType);
    }

    @Override
    public String toString()
    {
        return "Offer{" +
                "offerId='" + offerId + '\'' +
                ", heading='" + (heading == null ? "" : heading) + '\'' +
                ", offerInfo='" + (offerInfo == null ? "" : offerInfo) + '\'' +
                ", bodyText='" + ((bodyText == null ? "" : bodyText).replace("\n", " ") ).substring(0, Math.min((bodyText == null ? "" : bodyText).replace("\n", " ").length(), 30)) + '\'' +
                '}';
    }

    // Information about the origin/page/folder of the offer
    public static class OfferSource implements Serializable {
        public String folderVersionId;
        public String retailerCategory;
        public String retailerName;
        public String retailerId;

        public Page[] pages;
        public String type;

        @Override
        public String toString() {
            return "OfferSource{" +
                    "pages=" + Arrays.toString(pages) +
                    '}';
        }

        public static class Page implements Serializable {
            public int pageNumber;
            public float x;
            public float y;
            public float w;
            public float h;
            public String type;

            @Override
            public String toString() {
                return "Page{" +
                        "pageNumber=" + pageNumber +
                        '}';
            }
        }
    }

    /**
     * Maps from a name to an asset; the getters above look up "preview-2048" and "preview-512" in
     * images and "share" in links, and either map may be null.
     */
    public static class AssetCatalog implements Serializable {
        public static class Asset implements Serializable {
            public String url;
        }

        public Map<String, Asset> images;
        public Map<String, Asset> links;
    }
}
