/*
 * Data-free failure outcome for a successful ad request that returned no ad for lack of inventory.
 */
package ads.internal;

public final class NoFill extends AdFailure {
	/**
	 * Shared instance; equals accepts any NoFill.
	 */
	public static final NoFill instance = new NoFill();

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof NoFill)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return -1523176979;
	}

	@Override
	public final String toString() {
		return "ERROR_CODE_NO_FILL: The ad request was successful, but no ad was returned due to lack of ad inventory.";
	}
}
