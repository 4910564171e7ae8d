/*
 * Data-free failure outcome for a political ad whose product is missing.
 */
package ads.internal;

public final class PoliticalProductMissing extends AdFailure {
	/**
	 * Shared instance; building it runs the AdOutcome instance initializer once.
	 */
	public static final PoliticalProductMissing instance = new PoliticalProductMissing();

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof PoliticalProductMissing)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return 323525408;
	}

	@Override
	public final String toString() {
		return "The product for the political ad is missing.";
	}
}
