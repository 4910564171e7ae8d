/*
 * Gson model for a link area on a folder page, read from single-letter JSON keys through
 * SerializedName. toString leaves out the id and coordinates.
 */
package nl.galrelor.data;

import com.google.gson.annotations.SerializedName;

public class Deeplink
{
	@SerializedName("i") public int id;
	@SerializedName("p") public int pageNumber;
	@SerializedName("c") public String coordinates;
	@SerializedName("t") public String text;
	@SerializedName("u") public String url;

	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder("Deeplink{");
		sb.append("pageNumber=").append(pageNumber);
		sb.append(", text='").append(text).append('\'');
		sb.append(", url='").append(url).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
