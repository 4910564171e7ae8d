/*
 * Data-free notification that the user is about to return to the app after clicking an ad.
 */
package ads.internal;

public final class ReturnToApp extends AdNotification {
	/**
	 * Shared instance; equals accepts any ReturnToApp.
	 */
	public static final ReturnToApp instance = new ReturnToApp();

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof ReturnToApp)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return -2102579608;
	}

	@Override
	public final String toString() {
		return "User is about to return to the application after clicking on an Ad.";
	}
}
