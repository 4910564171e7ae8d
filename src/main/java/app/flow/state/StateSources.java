/*
 * Exposes AdEvent2.INSTANCE as this interface's Companion constant.
 */
package app.flow.state;

import org.jetbrains.annotations.NotNull;

public interface StateSources {
	@NotNull
	AdEvent2 Companion = AdEvent2.INSTANCE;
}
