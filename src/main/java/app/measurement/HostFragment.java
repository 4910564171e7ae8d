/*
 * Abstract fragment base built on the host's measurement runtime; it keeps a reference to that
 * host.
 */
package app.measurement;

public abstract class HostFragment extends androidx.fragment.app.l {
	public final MeasurementHost host;

	public HostFragment(MeasurementHost measurementHost) {
		super(measurementHost.measurementRuntime);
		this.host = measurementHost;
	}

}
