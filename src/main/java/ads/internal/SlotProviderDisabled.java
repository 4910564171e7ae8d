/*
 * Data-free failure outcome reported when the slot provider is disabled.
 */
package ads.internal;

public final class SlotProviderDisabled extends AdFailure {
	/**
	 * Shared instance; equals accepts any SlotProviderDisabled, which matches its fixed hash.
	 */
	public static final SlotProviderDisabled instance = new SlotProviderDisabled();

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof SlotProviderDisabled)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return 813111109;
	}

	@Override
	public final String toString() {
		return "The slot provider is disabled.";
	}
}
