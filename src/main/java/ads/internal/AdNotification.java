/*
 * Abstract base for ad outcomes that report an event rather than a failure.
 */
package ads.internal;

public abstract class AdNotification extends AdOutcome {

}
