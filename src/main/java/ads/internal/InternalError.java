/*
 * Data-free failure outcome for an internal error, such as an invalid ad server response.
 */
package ads.internal;

/**
 * Inside this package the simple name refers to this class, not to java.lang.InternalError.
 */
public final class InternalError extends AdFailure {
	public static final InternalError instance = new InternalError();

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof InternalError)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return -1102544350;
	}

	@Override
	public final String toString() {
		return "ERROR_CODE_INTERNAL_ERROR: Something happened internally; for instance, an invalid response was received from the ad server.";
	}
}
