/*
 * Builds an immutable snapshot of one folder from an API response entry and its retailer, for
 * display and for Java serialization. The constructor copies the plain fields, parses the three
 * dates with the caller's SimpleDateFormat, and derives the visibility flags from the order array.
 * The cover colour and cover image URL are read defensively, so a missing asset catalog is only
 * logged. The one mutable part is the placeholder drawable, which is built lazily on first request
 * and is not serialized.
 */
package nl.galrelor.data;

import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import nl.galrelor.App;
import nl.galrelor.api.ApiClient;
import nl.galrelor.helper.StringUtil;

public class Folder implements Serializable
{
    public static final String TAG = Folder.class.getSimpleName();

    /**
     * Combined with the start, expiry and page count into folderUniqueId, because the version id
     * alone does not separate editions that differ in those values.
     */
    public final String folderEditionId;
    public final String folderVersionId;
    public final String folderUniqueId;

    public final String name;
    public final String retailerName;
    public final String retailerId;
    public final String retailerCategoryName;
    public final int retailerCategoryId;
    public final int retailerColor;

    public final String statsV1TriggerLink;

    public final int pages;
    public final int order;

    public final Date startDate;
    public final Date endDate;
    public final Date updateDate;

    public final int pageWidth;
    public final int pageHeight;

    // if order value is smaller than 999 then set showIn* to true.
    public final boolean showInNewFoldersTab;
    public final boolean showInCategory;
    public final boolean showInSuggestions;

    public final int coverColor;
    public final String coverImageUrl;

    /**
     * Transient because ShapeDrawable is not serializable, so after deserialization it is null
     * until getPlaceholderDrawable rebuilds it.
     */
    public transient ShapeDrawable placeholderDrawable;

    /**
     * Throws ParseException if any of the three date strings does not match the sdf pattern; the
     * retailer must be non-null, and folder.order needs at least two entries.
     */
    public Folder(ApiClient.AllResponse.Folder folder, Retailer retailer, SimpleDateFormat sdf) throws ParseException
    {
        folderEditionId = folder.folderEditionId;
        folderVersionId = folder.folderVersionId;

        name = folder.name;
        this.pages = folder.pages;

        statsV1TriggerLink = folder.link;

        // The time suffixes make the folder valid from the very start of the first day through the
        // last second of the expiry day, so sdf must expect a date followed by a time; updatedAt
        // is parsed as given and must already carry both.
        startDate = sdf.parse(folder.startAt + " 00:00:00");
        endDate = sdf.parse(folder.expireAt + " 23:59:59");
        updateDate = sdf.parse(folder.updatedAt);

        retailerId = folder.retailerId;
        retailerName = retailer.name;
        retailerCategoryName = retailer.categoryName;
        retailerCategoryId = retailer.categoryId;
        retailerColor = retailer.color;

        this.order = folder.order[0];

        pageWidth = folder.pageWidth;
        pageHeight = folder.pageHeight;

        // Pipe-joined key, for example version "v7" with 12 pages gives
        // "v7|<startAt>|<expireAt>|12".
        folderUniqueId = folderVersionId + "|" + folder.startAt + "|" + folder.expireAt + "|" + this.pages;

        showInNewFoldersTab = folder.order[0] < 999;
        showInCategory = folder.order[1] < 999;
        // Suggestions follow the same order[0] threshold as the new-folders tab rather than a
        // separate entry.
        showInSuggestions = showInNewFoldersTab;

        // Fallback colour kept when convertColor throws or the asset catalog is absent.
        int backgroundColor = -3355444;

        try {
            // Any exception here, including a null assetCatalog or coverImage, is logged and
            // leaves the fallback in place.
            backgroundColor = StringUtil.convertColor(folder.assetCatalog.coverImage.backgroundColor, backgroundColor);
        }
        catch (Exception ex) { App.logError(ex); }
        coverColor = backgroundColor;

        String coverImageUrl = null;

        try {
            coverImageUrl = folder.assetCatalog.coverImage.imageUrl;
        } catch (Exception ex) { App.logError(ex); }
        this.coverImageUrl = coverImageUrl;
    }

    @Override
    public String toString()
    {
        return "Folder{" +
                "folderVersionId='" + folderVersionId + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Created once and cached, then sized to the page dimensions and filled with the retailer
     * colour, so it can stand in for a page image of the same size.
     */
    public ShapeDrawable getPlaceholderDrawable()
    {
        if (placeholderDrawable == null)
        {
            placeholderDrawable = new ShapeDrawable(new RectShape());
            placeholderDrawable.getPaint().setColor(retailerColor);
            placeholderDrawable.setIntrinsicHeight(pageHeight);
            placeholderDrawable.setIntrinsicWidth(pageWidth);
            // An empty Rect sets zero padding on every side.
            placeholderDrawable.setPadding(new Rect());
        }

        return placeholderDrawable;
    }
}
