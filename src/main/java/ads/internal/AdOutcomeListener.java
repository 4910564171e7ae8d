/*
 * Callback handed each ad outcome, whether it is a failure or a notification.
 */
package ads.internal;

public interface AdOutcomeListener {
	void onOutcome(AdOutcome outcome);
}
