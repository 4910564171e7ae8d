/*
 * Data-free failure outcome for when the consents needed to show Google Ads (DFP) were not given.
 */
package ads.internal;

public final class ConsentsMissing extends AdFailure {
	/**
	 * Shared instance; any ConsentsMissing compares equal and hashes alike.
	 */
	public static final ConsentsMissing instance = new ConsentsMissing();

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof ConsentsMissing)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return 1651644319;
	}

	@Override
	public final String toString() {
		return "Required consents to show Google Ads (DFP) weren't given.";
	}
}
