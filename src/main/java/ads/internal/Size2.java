/*
 * Plain pair of width and height, compared and hashed by value, with no unit attached.
 */
package ads.internal;


public final class Size2 {
	public Size2(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public final int width;
	public final int height;

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof Size2)) return false;
		Size2 that = (Size2) other;
		if (width != that.width) return false;
		if (height != that.height) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		int result = Integer.hashCode(width);
		// Uses the usual 31-multiplier hash; for example, width 2 and height 3 give 31*2+3 = 65.
		result = 31 * result + Integer.hashCode(height);
		return result;
	}

	@Override
	public final String toString() {
		// A width of 2 and a height of 3 print as "Size(width=2, height=3)".
		return "Size(width=" + width + ", height=" + height + ")";
	}
}
