/*
 * Data-free failure outcome reported when the selected technology is disabled.
 */
package ads.internal;

public final class TechnologyDisabled extends AdFailure {
	/**
	 * Shared instance; equals accepts any TechnologyDisabled, which matches its fixed hash.
	 */
	public static final TechnologyDisabled instance = new TechnologyDisabled();

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof TechnologyDisabled)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return -951677647;
	}

	@Override
	public final String toString() {
		return "The selected technology is disabled.";
	}
}
