/*
 * Immutable record of per-app, per-event counters and timestamps with optional Long and Boolean
 * extras. The constructor passes appId and eventName to Preconditions.f. It also passes
 * non-negativity tests for both timestamps, count and previousCount to Preconditions.b. The with
 * methods rebuild through the same constructor, so every copy goes through those checks again.
 */
package app.measurement;

public final class SessionRecord {
	public final String appId;
	public final String eventName;
	public final long count;
	public final long firstTimestamp;
	public final long lastTimestamp;
	/**
	 * sessionId is not range-checked, unlike the other long fields.
	 */
	public final long sessionId;
	public final long previousCount;
	public final Long trialStart;
	public final Long trialEnd;

	public final Long lastEvent;
	public final Boolean enabled;

	/**
	 * Argument order differs from field order: firstTimestamp and lastTimestamp come before count.
	 */
	public SessionRecord(String appId, String eventName, long firstTimestamp, long lastTimestamp, long count, long sessionId, long previousCount, Long trialStart, Long trialEnd, Long lastEvent, Boolean enabled) {
		com.google.android.gms.common.internal.Preconditions.f(appId);
		com.google.android.gms.common.internal.Preconditions.f(eventName);
		com.google.android.gms.common.internal.Preconditions.b(firstTimestamp >= 0);
		com.google.android.gms.common.internal.Preconditions.b(lastTimestamp >= 0);
		com.google.android.gms.common.internal.Preconditions.b(count >= 0);
		com.google.android.gms.common.internal.Preconditions.b(previousCount >= 0);
		this.appId = appId;
		this.eventName = eventName;
		this.firstTimestamp = firstTimestamp;
		this.lastTimestamp = lastTimestamp;
		this.count = count;
		this.sessionId = sessionId;
		this.previousCount = previousCount;
		this.trialStart = trialStart;
		this.trialEnd = trialEnd;
		this.lastEvent = lastEvent;
		this.enabled = enabled;
	}

	/**
	 * Returns a copy with the given trial end, last event and enabled flag; a false flag is stored as null.
	 */
	public final SessionRecord withOptions(Long trialEnd, Long lastEvent, Boolean enabled) {
		// trialStart is kept, and enabled FALSE becomes null while TRUE and null stay as given.
		return new SessionRecord(appId, eventName, firstTimestamp, lastTimestamp, count, sessionId, previousCount, trialStart, trialEnd, lastEvent, enabled == null || enabled ? enabled : null);
	}

	public final SessionRecord withSessionId(long sessionId) {
		return new SessionRecord(appId, eventName, firstTimestamp, lastTimestamp, count, sessionId, previousCount, trialStart, trialEnd, lastEvent, enabled);
	}
}
