/*
 * Data-free notification that the ad is leaving the application, for example to open the browser.
 */
package ads.internal;

public final class LeavingApplication extends AdNotification {
	/**
	 * Shared instance; equals treats every LeavingApplication as equal.
	 */
	public static final LeavingApplication instance = new LeavingApplication();

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof LeavingApplication)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return -704896691;
	}

	@Override
	public final String toString() {
		return "Ad leaves the application (e.g., to go to the browser).";
	}
}
