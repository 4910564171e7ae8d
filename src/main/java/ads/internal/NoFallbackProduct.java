/*
 * Data-free failure outcome for a native view that has no fallback product defined.
 */
package ads.internal;

public final class NoFallbackProduct extends AdFailure {
	/**
	 * Shared instance; every NoFallbackProduct compares equal and hashes alike.
	 */
	public static final NoFallbackProduct instance = new NoFallbackProduct();

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof NoFallbackProduct)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return -1899007351;
	}

	@Override
	public final String toString() {
		return "No fallback product defined for the native view.";
	}
}
