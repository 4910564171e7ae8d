/*
 * Data-free failure outcome for a user with an ad-free experience.
 */
package ads.internal;

public final class AdFree extends AdFailure {
	/**
	 * Shared instance; equals accepts any AdFree, so every AdFree object compares equal.
	 */
	public static final AdFree instance = new AdFree();

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof AdFree)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return -1905506248;
	}

	@Override
	public final String toString() {
		return "User has an ad-free experience.";
	}
}
