/*
 * Notification carrying an ad's new width and height, compared and hashed by value.
 */
package ads.internal;

import app.counter.FloatHashing;

public final class AdSizeChanged extends AdNotification {
	public AdSizeChanged(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public final int width;
	public final int height;

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof AdSizeChanged)) return false;
		AdSizeChanged that = (AdSizeChanged) other;
		// The fields are compared one by one, and they are the same two fields that hashCode
		// mixes.
		if (width != that.width) return false;
		if (height != that.height) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		int result = Integer.hashCode(width);
		// Folds height into the hash through FloatHashing.combine, passing the width hash already
		// multiplied by 31.
		result = FloatHashing.combine(height, 31 * result, 31);
		// Trailing constant component of the hash.
		result = Integer.hashCode(0) + result;
		return result;
	}

	@Override
	public final String toString() {
		// For a width of 320 and a height of 50 this ends in "width:320dp height:50dp".
		return "Ad changed size event received. width:" + width + "dp height:" + height + "dp";
	}
}
