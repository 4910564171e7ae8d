/*
 * Describes a folder category, either a plain one or a special one that lists specific folder
 * edition ids, and optionally limits it to a date window. It can be built from a bare name or from
 * JSON that uses long or short keys. Identity rests only on the id, and ordering puts higher order
 * values first with the name breaking ties. show() compares the window against
 * DataManager.serverTime, so that value should be set before it is called.
 */
package nl.galrelor.data;

import android.graphics.Color;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

import nl.galrelor.App;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FolderCategory implements Serializable, Comparable<FolderCategory>
{
    public static final String TAG = FolderCategory.class.getSimpleName();

    public final int id;
    public final String name;

    /**
     * Stays transparent black when parsing the JSON colour fails.
     */
    public int backgroundColor = 0x00000000;
    public int order = 0;

    public String imgIconUrl;

    public DateTime dateStart;
    public DateTime dateEnd;

    /**
     * A LinkedHashSet keeps the ids in JSON order and drops duplicates.
     */
    public Set<Integer> foldersEditionIds = new LinkedHashSet<Integer>();


    /**
     * Every category built this way gets id -1, so all of them are equal to each other under
     * equals and hashCode.
     */
    public FolderCategory(String name)
    {
        this.id = -1;
        this.name = name;
    }

    /**
     * Compares only ids, so two categories with different names but the same id are equal; this
     * matches hashCode.
     */
    @Override
    @SuppressWarnings("unused")
    public boolean equals(Object o)
    {
        if(o == null)
            return false;

        if(!(o instanceof FolderCategory))
            return false;

        FolderCategory other = (FolderCategory)o;
        return this.getId() == other.getId();
    }

    @SuppressWarnings("unused")
    public int getId()
    {
        return id;
    }

    @SuppressWarnings("unused")
    public String getName()
    {
        return name;
    }

    @Override
    @SuppressWarnings("unused")
    public int hashCode()
    {
        return id;
    }

    // Return false when it's just a regular category.
    // As long as there are folder ids, it is a special category.
    public boolean isSpecialCategory()
    {
        return !foldersEditionIds.isEmpty();
    }

    /**
     * Filters only when both dates are set; a window with just one end is ignored. The bounds are
     * inclusive because isBefore and isAfter are strict.
     */
    public boolean show()
    {
        if (dateStart != null && dateEnd != null) {
            DateTime today = new DateTime(DataManager.serverTime);
            if (today.isBefore(dateStart)) {
                return false;
            } else if (today.isAfter(dateEnd)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString()
    {
        return "FolderCategory{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Throws JSONException when neither the id key nor the name key is present, or when a date
     * string or array element is malformed. Every other field has a default.
     */
    @SuppressWarnings("unused") public FolderCategory(JSONObject obj) throws JSONException
    {
        // accepts both long and short keys
        if (obj.has("id")) {
            id = obj.getInt("id");
        } else {
            id = obj.getInt("i");
        }

        if (obj.has("name"))
        {
            name = obj.getString("name");
        }
        else
        {
            name = obj.getString("n");
        }

        if (obj.has("date_start")) {
            // The dateTimeNoMillis format requires a zone offset and no fractional seconds; any
            // other string makes parseDateTime throw out of the constructor.
            dateStart = ISODateTimeFormat.dateTimeNoMillis().parseDateTime(obj.getString("date_start"));
        }

        if (obj.has("date_end")) {
            dateEnd = ISODateTimeFormat.dateTimeNoMillis().parseDateTime(obj.getString("date_end"));
        }

        try {
            backgroundColor = Color.parseColor(obj.optString("background_color", "#00FFFFFF"));
        } catch(Exception ex) {
            App.logToCrashlytics(TAG, "Could not parse background_color", ex);
        }

        order = obj.optInt("order", 0);

        if (obj.has("folders_edition_ids")) {
            JSONArray editionIdsArr = obj.getJSONArray("folders_edition_ids");
            for (int i = 0; i < editionIdsArr.length(); i++) {
                foldersEditionIds.add(editionIdsArr.getInt(i));
            }
        }

        if (obj.has("assets")) {
            // The icon stays null when assets has no img_icon entry.
            imgIconUrl = obj.getJSONObject("assets").optString("img_icon", null);
        }
    }

    /**
     * Orders descending by order, so order 5 against order 2 returns -1 and the 5 sorts first;
     * equal orders fall back to ascending name comparison. A null argument sorts before this
     * object.
     */
    @Override
    public int compareTo(FolderCategory other)
    {
        if(other == null)
            return 1;

        if(this.order > other.order)
        {
            return -1;
        }
        else if(this.order < other.order)
        {
            return 1;
        }
        else
        {
            return this.name.compareTo(other.name);
        }
    }
}
