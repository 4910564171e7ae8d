/*
 * Data-free failure outcome for an invalid ad request, such as a wrong ad unit ID.
 */
package ads.internal;

public final class InvalidRequest extends AdFailure {
	/**
	 * Shared instance; equals accepts any InvalidRequest, which matches the fixed hash.
	 */
	public static final InvalidRequest instance = new InvalidRequest();

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof InvalidRequest)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return 911812257;
	}

	@Override
	public final String toString() {
		return "ERROR_CODE_INVALID_REQUEST: The ad request was invalid; for instance, the ad unit ID was incorrect.";
	}
}
