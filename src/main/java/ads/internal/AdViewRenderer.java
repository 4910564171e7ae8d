/*
 * Renders ad text into a view and reports outcomes to a listener.
 */
package ads.internal;

import android.view.View;

public interface AdViewRenderer {
	void render(View view, AdOutcomeListener outcomeListener, String title, String description, Integer titleStringResId, Integer descriptionStringResId);
	/**
	 * Each set flag bit nulls one argument: 4 clears title, 16 clears the title id and 32 clears
	 * the description id. For example, flags 20 clears title and the title id.
	 */
	static void renderWithDefaults(AdViewRenderer instance, View view, AdOutcomeListener outcomeListener, String title, Integer titleStringResId, Integer descriptionStringResId, int flags) {
		if ((flags & (1 << 2 /* title */)) != 0) title = null;
		if ((flags & (1 << 4 /* titleStringResId */)) != 0) titleStringResId = null;
		if ((flags & (1 << 5 /* descriptionStringResId */)) != 0) descriptionStringResId = null;
		// The description text is always passed as null here.
		instance.render(view, outcomeListener, title, null, titleStringResId, descriptionStringResId);
	}
}
