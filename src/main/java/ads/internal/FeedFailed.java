/*
 * Data-free failure outcome for a feed that failed to be fetched or mapped.
 */
package ads.internal;

public final class FeedFailed extends AdFailure {
	/**
	 * Shared instance; equals accepts any FeedFailed.
	 */
	public static final FeedFailed instance = new FeedFailed();

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof FeedFailed)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return -914263554;
	}

	@Override
	public final String toString() {
		return "The feed failed to be fetched or mapped.";
	}
}
