/*
 * Data-free failure outcome for an ad request that failed because of network connectivity.
 */
package ads.internal;

public final class NetworkError extends AdFailure {
	/**
	 * Shared instance; equals accepts any NetworkError, which matches its fixed hash.
	 */
	public static final NetworkError instance = new NetworkError();

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof NetworkError)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return -1661270845;
	}

	@Override
	public final String toString() {
		return "ERROR_CODE_NETWORK_ERROR: The ad request was unsuccessful due to network connectivity.";
	}
}
