package ads.internal;

import java.util.Date;

/**
 * Every outcome, failure or notification, formats the current time when it is constructed.
 */
public abstract class AdOutcome {
	{
		Date date = new Date();
		// Formats the creation time; the result is not kept.
		DateFormats.toIsoString(date);
	}
}
