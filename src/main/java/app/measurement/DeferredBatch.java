/*
 * Runnable that carries a pending event and its scheduling values, then replays them on the
 * measurement service when run. It first sets the event and timestamp on the service and processes
 * the event with the stored attempt, delay and forced values. It then compares the event with a
 * second one, but only when a config flag allows it.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.m8_2;

public final class DeferredBatch implements Runnable {
	public final MeasurementService service;
	public final PendingEvent event;
	public final long timestamp;
	public final int attempt;
	public final long delay;
	public final boolean forced;
	public final PendingEvent extra;

	public DeferredBatch(MeasurementService measurementService, PendingEvent pendingEvent, long timestamp, int attempt, long delay, boolean forced, PendingEvent extraEvent) {
		this.service = measurementService;
		this.event = pendingEvent;
		this.timestamp = timestamp;
		this.attempt = attempt;
		this.delay = delay;
		this.forced = forced;
		this.extra = extraEvent;
	}

	@Override
	public final void run() {
		MeasurementService measurementService = this.service;
		PendingEvent pendingEvent = this.event;
		measurementService.setPendingEvent(pendingEvent);
		measurementService.setTimestamp(this.timestamp, false);
		boolean forced = this.forced;
		// attempt, delay and forced are passed unchanged from the constructor; the fourth argument
		// is fixed to true for this path.
		MeasurementService.processPendingEvent(measurementService, this.event, this.attempt, this.delay, true, forced);
		m8_2.a();
		// extra is read only here, so it has an effect only when the pendingEventComparison flag
		// is enabled.
		if (((AppRuntime) measurementService.runtime).config.isEnabled(null, ConfigFlags.pendingEventComparison)) {
			MeasurementService.comparePendingEvents(measurementService, pendingEvent, this.extra);
		}
	}
}
