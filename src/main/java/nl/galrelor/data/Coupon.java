/*
 * Parses one coupon from an API JSON object with short keys. Missing fields become defaults, and
 * the two dates become epoch milliseconds. The retailer name is resolved from
 * DataManager.retailers at construction time, so retailers must be loaded first or the name stays
 * empty. Static helpers group coupons by retailer and pick an image quality prefix from the screen
 * size.
 */
package nl.galrelor.data;

import android.content.Context;
import android.util.DisplayMetrics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import nl.galrelor.App;

import org.json.JSONException;
import org.json.JSONObject;

public class Coupon extends JSONSerializable
{
	public static final long serialVersionUID = 1L;

	/**
	 * Short JSON keys used by the constructor. Each key is checked with has() before it is read.
	 */
	public static final String COUPON_ID = "i";
	public static final String RETAILER_ID = "ri";
	public static final String COUPON_URL = "l";
	public static final String COUPON_TEXT = "tx";
	public static final String DISCLAIMER = "d";
	public static final String START_DATE = "s";
	public static final String END_DATE = "e";
	public static final String COUPON_DISCOUNT_TEXT = "ts";

	public static String TAG = Coupon.class.getSimpleName();
	public final int id;
	public final String retailerID;
	public final String couponText;
	public final String couponURL;
	public final long startDate;
	public final long endDate;
	public final String disclaimerText;
	public final String retailerName;
	public final String discountText;

	/**
	 * JSON CONSTRUCTOR
	 *
	 * @param json json from api
	 * @throws JSONException
	 */
	public Coupon(final JSONObject json) throws JSONException
	{
		// A missing key yields a default, but a key that is present with the wrong type still
		// makes getInt or getString throw JSONException out of the constructor.
		this.id = json.has(COUPON_ID) ? json.getInt(COUPON_ID) : 0;
		// The numeric retailer id is turned into a String so it matches the String keys of
		// DataManager.retailers. A missing id becomes "0".
		this.retailerID = json.has(RETAILER_ID) ? "" + json.getInt(RETAILER_ID) : "0";
		this.couponURL = json.has(COUPON_URL) ? json.getString(COUPON_URL) : "";
		this.couponText = json.has(COUPON_TEXT) ? json.getString(COUPON_TEXT) : "";
		this.disclaimerText = json.has(DISCLAIMER) ? json.getString(DISCLAIMER) : "";
		this.discountText = json.has(COUPON_DISCOUNT_TEXT) ? json.getString(COUPON_DISCOUNT_TEXT) : "";

		// Dates in year-month-day form are parsed with the default locale and time zone, so each
		// date maps to local midnight of that day.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		long start = 0;
		long end = 0;
		try
		{
			// The start and end dates are parsed in separate try blocks, so one bad date is logged
			// and left at 0 without losing the other.
			if (json.has(START_DATE))
			{
				start = sdf.parse(json.getString(START_DATE)).getTime();
			}
		}
		catch (ParseException e)
		{
			App.logToCrashlytics(TAG, e.toString(), e);
		}

		try
		{
			if (json.has(END_DATE))
			{
				end = sdf.parse(json.getString(END_DATE)).getTime();
			}
		}
		catch (ParseException e)
		{
			App.logToCrashlytics(TAG, e.toString(), e);
		}

		this.startDate = start;
		this.endDate = end;
		// The name is copied once here and does not follow later changes to the retailer map.
		final Retailer retailer = DataManager.retailers.get(retailerID);
		this.retailerName = retailer != null ? retailer.name : "";
	}


	/**
	 * Screens with both sides below 1920 px get "mq" if either side is at least 1024 px, and "lq"
	 * otherwise. Anything else gets "hq". For example, 1080x1920 gives "hq" because the height is
	 * not below 1920, 800x1280 gives "mq", and 720x960 gives "lq".
	 */
	public static String getSizePrefix(Context context)
	{
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		boolean ldpi = (displayMetrics.heightPixels < 1920 && displayMetrics.widthPixels < 1920);
		if(ldpi)
		{
			final boolean isTablet = displayMetrics.heightPixels >= 1024 || displayMetrics.widthPixels >= 1024;
			if (isTablet)
			{
				return "mq";
			}
			else
			{
				return "lq";
			}
		}
		else
		{
			return "hq";
		}
	}

	/**
	 * Coupons keep their input order within each list. The map's key order is not defined. Coupons
	 * whose retailer id is not in DataManager.retailers are grouped under a null key, which
	 * HashMap allows.
	 */
	public static HashMap<Retailer, List<Coupon>> sortCouponsPerRetailer(List<Coupon> coupons)
	{
		HashMap<Retailer, List<Coupon>> perRetailer = new HashMap<Retailer, List<Coupon>>();
		for (Coupon coupon : coupons)
		{
			Retailer retailer = DataManager.retailers.get(coupon.getRetailerID());
			List<Coupon> couponList = perRetailer.get(retailer);
			if (couponList == null)
			{
				couponList = new ArrayList<Coupon>();
				perRetailer.put(retailer, couponList);
			}
			couponList.add(coupon);
		}
		return perRetailer;
	}

	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder("Coupon{");
		sb.append("id=").append(id);
		sb.append(", retailerID=").append(retailerID);
		sb.append(", couponText='").append(couponText).append('\'');
		sb.append(", couponURL='").append(couponURL).append('\'');
		sb.append(", startDate=").append(startDate);
		sb.append(", endDate=").append(endDate);
		sb.append(", disclaimerText='").append(disclaimerText).append('\'');
		sb.append(", retailerName='").append(retailerName).append('\'');
		sb.append(", discountText='").append(discountText).append('\'');
		sb.append('}');
		return sb.toString();
	}

	public int getId()
	{
		return id;
	}

	public String getRetailerID()
	{
		return retailerID;
	}

	public String getCouponText()
	{
		return couponText;
	}

	@Deprecated
	public String getCouponURL()
	{
		return couponURL;
	}

	public long getStartDate()
	{
		return startDate;
	}

	public long getEndDate()
	{
		return endDate;
	}

	public String getRetailerName()
	{
		return retailerName;
	}

	public String getDiscountText()
	{
		return discountText;
	}

	/**
	 * Formats the end date as an unpadded day, a two-digit month and a four-digit year in the
	 * Dutch locale, prefixed with "t/m ". An endDate of 0 formats the epoch.
	 */
	public String getDateTxt()
	{
		SimpleDateFormat endDatePoster = new SimpleDateFormat("d-MM-yyyy", new Locale("nl"));
		return "t/m " + endDatePoster.format(getEndDate());
	}
}
