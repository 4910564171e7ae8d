/*
 * Data-free failure outcome for a video ad whose tag was missing or empty.
 */
package ads.internal;

public final class AdTagMissing extends AdFailure {
	/**
	 * Shared instance; equals matches any AdTagMissing, so its fixed hash stays consistent.
	 */
	public static final AdTagMissing instance = new AdTagMissing();

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof AdTagMissing)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return 1076291683;
	}

	@Override
	public final String toString() {
		return "Ad tag was missing or empty for the video ad. Please make sure to configure a valid VAST tag.";
	}
}
