/*
 * Abstract base for ad outcomes that report a failure; it declares no members of its own.
 */
package ads.internal;

public abstract class AdFailure extends AdOutcome {

}
