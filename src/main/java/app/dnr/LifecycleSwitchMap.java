/*
 * Maps Lifecycle.Event ordinals to switch case numbers: ON_RESUME gets 1 and every other event
 * stays 0.
 */
package app.dnr;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleSwitchMap {
	public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

	static {
		int[] iArr = new int[Lifecycle.Event.values().length];
		// A NoSuchFieldError is swallowed so the table still builds if the constant is absent.
		try {
			iArr[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$androidx$lifecycle$Lifecycle$Event = iArr;
	}
}
