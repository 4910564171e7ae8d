/*
 * Data-free failure outcome for when no AdView could be provided.
 */
package ads.internal;

public final class NoAdView extends AdFailure {
	/**
	 * Shared instance; equals accepts any NoAdView.
	 */
	public static final NoAdView instance = new NoAdView();

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof NoAdView)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return -322167737;
	}

	@Override
	public final String toString() {
		return "No AdView could be provided.";
	}
}
