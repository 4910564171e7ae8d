/*
 * Holds a user's customer card: its name, number, linked retailer id and barcode format, plus
 * bookkeeping for the card id, last-shown time and view count. Cards created in the app take their
 * id and last-shown value from a current-time string. The JSON constructor hands the object to
 * JSONSerializable. Fields are public and mutable. Equality and hashing use only the name and the
 * card number.
 */
package nl.galrelor.data;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.json.JSONObject;

public class CustomerCard extends JSONSerializable
{
	public static final long serialVersionUID = 1L;

	public String mName;
	public String mCardNumber;
	public String mRetailerId;
	public String mBarcodeFormat;
	public String mCardId;
	public String mLastShown;
	public int mNumberOfCardViews;

	public CustomerCard(JSONObject json)
	{
		super(json);
	}

	/**
	 * Both the card id and the last-shown value are set from getTimeStamp, so a new card's id is
	 * its creation time to the second.
	 */
	public CustomerCard(final String name, final String number, final String retailerId, final String barcodeFormat)
	{
		this.mName = name;
		this.mCardNumber = number;
		this.mRetailerId = retailerId;
		this.mBarcodeFormat = barcodeFormat;
		this.mCardId = getTimeStamp();
		this.setLastShown();
	}

	public String getName()
	{
		return mName;
	}

	public String getNumber()
	{
		return mCardNumber;
	}

	public String getRetailerId()
	{
		return mRetailerId;
	}

	public String getBarcodeFormat()
	{
		return mBarcodeFormat;
	}

	public String getLastShown()
	{
		return mLastShown;
	}

	/**
	 * Looks up the retailer at call time, so the result is null while retailers are not loaded or
	 * when the id is unknown.
	 */
	public Retailer getLinkedRetailer()
	{
		return DataManager.retailers.get(mRetailerId);
	}

	public void setLastShown()
	{
		mLastShown = getTimeStamp();
	}

	/**
	 * Formats the current time as day-month-year hour:minute:second in the default locale. If
	 * formatting throws, it prints the stack trace and returns "timeStampError" followed by a
	 * random non-negative int.
	 */
	public String getTimeStamp()
	{
		try
		{
			SimpleDateFormat timeStamp = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			return timeStamp.format(new Date());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return "timeStampError" + new Random().nextInt(Integer.MAX_VALUE);
	}

	/**
	 * Two cards are equal when their names and card numbers are equal, comparing null with null as
	 * equal. Retailer, barcode format, id and view count are ignored, so the same name and number
	 * on different retailers count as one card.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null || CustomerCard.class != o.getClass())
		{
			return false;
		}

		CustomerCard that = (CustomerCard) o;

		if (mName != null ? !mName.equals(that.mName) : that.mName != null)
		{
			return false;
		}
		return !(mCardNumber != null ? !mCardNumber.equals(that.mCardNumber) : that.mCardNumber != null);
	}

	@Override
	public int hashCode()
	{
		// Uses the same two fields as equals, with 0 for null, combined as 31 times the name hash
		// plus the number hash.
		int result = mName != null ? mName.hashCode() : 0;
		result = 31 * result + (mCardNumber != null ? mCardNumber.hashCode() : 0);
		return result;
	}

	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder("CustomerCard{");
		sb.append("mBarcodeFormat='").append(mBarcodeFormat).append('\'');
		sb.append(", mCardId='").append(mCardId).append('\'');
		sb.append(", mCardNumber='").append(mCardNumber).append('\'');
		sb.append(", mLastShown='").append(mLastShown).append('\'');
		sb.append(", mName='").append(mName).append('\'');
		sb.append(", mNumberOfCardViews=").append(mNumberOfCardViews);
		sb.append(", mRetailerId=").append(mRetailerId);
		sb.append('}');
		return sb.toString();
	}

	public int getNumberOfViews()
	{
		return mNumberOfCardViews;
	}

	public void setNumberOfViews(int numberOfViews)
	{
		mNumberOfCardViews = numberOfViews;
	}

	public String getCardId()
	{
		return mCardId;
	}

	public void setCardId(String cardId)
	{
		this.mCardId = cardId;
	}
}
