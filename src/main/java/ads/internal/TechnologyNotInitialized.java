/*
 * Data-free failure outcome reported when the technology has not been initialized.
 */
package ads.internal;

public final class TechnologyNotInitialized extends AdFailure {
	/**
	 * Shared instance; building it runs the AdOutcome instance initializer once.
	 */
	public static final TechnologyNotInitialized instance = new TechnologyNotInitialized();

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof TechnologyNotInitialized)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return -1622210688;
	}

	@Override
	public final String toString() {
		return "Technology is not initialized.";
	}
}
