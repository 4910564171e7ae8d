/*
 * Data-free failure outcome reported when a low memory error is received.
 */
package ads.internal;

public final class LowMemoryError2 extends AdFailure {
	/**
	 * Shared instance; equals accepts any LowMemoryError2, so its fixed hash agrees with equality.
	 */
	public static final LowMemoryError2 instance = new LowMemoryError2();

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof LowMemoryError2)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return 109111196;
	}

	@Override
	public final String toString() {
		return "A low memory error was received.";
	}
}
