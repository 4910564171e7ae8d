/*
 * Builds a display category from either a theme category or a retailer category of the API
 * response, together with the set of folder edition ids it groups. DataManager.loadData creates
 * both kinds. It passes a running index as the display order and only folder ids that exist in its
 * folder map. Theme categories carry a colour and an icon URL. Retailer categories get a bundled
 * icon instead.
 */
package nl.galrelor.data;

import android.graphics.Color;

import java.util.LinkedHashSet;
import java.util.Set;

import nl.galrelor.api.ApiClient;
import nl.galrelor.reclamefolderandroid.R;

public class Category
{
	public static final String TAG = "Category";

	public final String name;
	public final String permaName;
	public final String id;
	public final int order;
	public final int iconResId;
	public final int backgroundColor;
	public final String iconUrl;

	/**
	 * A LinkedHashSet keeps the order of the caller's set, so folders show in the order
	 * DataManager chose, and duplicate ids collapse.
	 */
	public final Set<String> folderEditionIds = new LinkedHashSet<String>();

	public Category(final ApiClient.AllResponse.ThemeCategory themeCategory, final Set<String> folderIds, int index)
	{
		this.id = "" + themeCategory.id;
		name = themeCategory.name;
		// Stays 0, a fully transparent colour, when parseColor throws on a missing or malformed
		// colour string.
		int color = 0;
		try
		{
			color = Color.parseColor(themeCategory.backgroundColor);
		}
		catch (Exception ignore)
		{
		}
		this.backgroundColor = color;
		// The assets block can be absent, and then the icon URL is null.
		this.iconUrl = themeCategory.assets != null ? themeCategory.assets.imgIconUrl : null;
		permaName = themeCategory.urlFriendlyName;
		order = index;
		// Theme categories use the transparent colour resource as a placeholder, because their
		// icon is loaded from iconUrl.
		iconResId = android.R.color.transparent;
		folderEditionIds.addAll(folderIds);
	}

	/**
	 * Retailer categories have no background colour and no icon URL. Their icon comes from the
	 * fixed id table in getIconResId.
	 */
	public Category(final ApiClient.AllResponse.CategoriesHolder.RetailersCategory retailersCategory, final Set<String> folderIds, int index)
	{
		this.id = retailersCategory.id + "";
		name = retailersCategory.name;
		backgroundColor = 0;
		this.iconUrl = null;
		permaName = retailersCategory.slug;
		order = index;
		iconResId = getIconResId(retailersCategory);
		folderEditionIds.addAll(folderIds);
	}

	/**
	 * Maps retailer category ids 2 through 17 to bundled drawables. Any other id, for example 1 or
	 * 18, falls back to the transparent colour resource, so callers always get a valid resource
	 * id.
	 */
	private int getIconResId(ApiClient.AllResponse.CategoriesHolder.RetailersCategory retailersCategory)
	{
		switch (retailersCategory.id)
		{
			case 2:
				return R.drawable.ic_category_bouwmarkt_24dp;
			case 3:
				return R.drawable.ic_category_drogisterij_24dp;
			case 4:
				return R.drawable.ic_category_elektronica_24dp;
			case 5:
				return R.drawable.ic_category_dier_tuin_24dp;
			case 6:
				return R.drawable.ic_category_kleding_schoenen_24dp;
			case 7:
				return R.drawable.ic_category_warenhuis_24dp;
			case 8:
				return R.drawable.ic_category_sport_24dp;
			case 9:
				return R.drawable.ic_category_boeken_cd_dvd_24dp;
			case 10:
				return R.drawable.ic_category_speelgoed_24dp;
			case 11:
				return R.drawable.ic_category_supermarkt_24dp;
			case 12:
				return R.drawable.ic_category_telecom_24dp;
			case 13:
				return R.drawable.ic_category_computers_24dp;
			case 14:
				return R.drawable.ic_category_auto_fiets_24dp;
			case 15:
				return R.drawable.ic_category_wonen_24dp;
			case 16:
				return R.drawable.ic_category_baby_24dp;
			case 17:
				return R.drawable.ic_category_vrije_tijd_24dp;
		}
		return android.R.color.transparent;
	}

	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder("FolderCategory{");
		sb.append("id=").append(id);
		sb.append(", name='").append(name).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
