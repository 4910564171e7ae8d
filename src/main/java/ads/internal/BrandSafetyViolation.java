/*
 * Data-free failure outcome signalling that brand safety was detected and the ad should not be
 * shown.
 */
package ads.internal;

public final class BrandSafetyViolation extends AdFailure {
	/**
	 * Shared instance built at class initialization; equals accepts any BrandSafetyViolation.
	 */
	public static final BrandSafetyViolation instance = new BrandSafetyViolation();

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof BrandSafetyViolation)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return 2014664656;
	}

	@Override
	public final String toString() {
		return "Brand Safety detected. This ad should not be displayed!";
	}
}
