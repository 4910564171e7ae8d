/*
 * Data-free notification that the ad opened an overlay covering the screen.
 */
package ads.internal;

public final class OverlayOpened extends AdNotification {
	/**
	 * Shared instance; equals accepts any OverlayOpened, which matches its fixed hash.
	 */
	public static final OverlayOpened instance = new OverlayOpened();

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof OverlayOpened)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return -1755638427;
	}

	@Override
	public final String toString() {
		return "Ad opens overlay covering the screen.";
	}
}
