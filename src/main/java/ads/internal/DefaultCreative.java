/*
 * Data-free failure outcome flagging a default ad creative that should not be displayed.
 */
package ads.internal;

public final class DefaultCreative extends AdFailure {
	/**
	 * Shared instance; creating it also runs the AdOutcome instance initializer.
	 */
	public static final DefaultCreative instance = new DefaultCreative();

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof DefaultCreative)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return -1874719077;
	}

	@Override
	public final String toString() {
		return "Default Ad (creative) detected. This ad should not be displayed!";
	}
}
