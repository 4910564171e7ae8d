/*
 * Runnable whose run switches on kind. Kind 0 and the default kind work on an event manager on the
 * worker thread: they build metadata and schedule a request carrying origin, referrer and flag.
 * Kind 1 parses the referrer string, and the activity URI when flag is set, into campaign bundles
 * tagged with _cis. It logs each bundle as a _cmp event, stores it through the ReferrerHandler and
 * records the _ldl property. Any runtime exception in kind 1 is caught and logged.
 */
package app.measurement;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.m11;
import com.google.android.gms.internal.measurement.t6_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzp;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs a task chosen by kind: kind 1 handles the referrer of a created activity, the others hand a request
 * to the event manager.
 */
public final class ReferrerTask implements Runnable {
	public final int kind;
	public final Object owner;
	public final boolean flag;
	public final Object data;
	public final String origin;
	public final String referrer;

	/**
	 * Always kind 1; data is the activity URI, and flag decides whether that URI is parsed as
	 * well.
	 */
	public ReferrerTask(com.google.firebase.messaging.i_2 owner, boolean flag, Uri data, String origin, String referrer) {
		this.kind = 1;
		this.owner = owner;
		this.flag = flag;
		this.data = data;
		this.origin = origin;
		this.referrer = referrer;
	}

	/**
	 * The types of owner and data must match the casts that run applies for the given kind.
	 */
	public ReferrerTask(Object owner, Object data, String origin, String referrer, boolean flag, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.data = data;
		this.origin = origin;
		this.referrer = referrer;
		this.flag = flag;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				EventManager eventManager = ((AppRuntime) ((MeasurementService) this.owner).runtime).eventManager();
				AtomicReference reference = (AtomicReference) this.data;
				// Both checks run before metadata is created and the request is scheduled.
				eventManager.ensureWorkerThread();
				eventManager.ensureInitialized();
				zzp metadata = eventManager.createMetadata(false);
				eventManager.schedule(new m11(eventManager, reference, this.origin, this.referrer, metadata, this.flag));
				return;
			case 1:
				com.google.firebase.messaging.i_2 source = (com.google.firebase.messaging.i_2) this.owner;
				Uri uri = (Uri) this.data;
				String referrerText = this.referrer;
				MeasurementService measurementService = (MeasurementService) source.b;
				ReferrerHandler referrerHandler = measurementService.referrerHandler;
				AppRuntime appRuntime = (AppRuntime) measurementService.runtime;
				// All referrer parsing and storing below happens on the worker thread.
				measurementService.ensureWorkerThread();
				Bundle bundle = null;
				try {
					ReferrerParser referrerParser = appRuntime.referrerParser;
					AppRuntime.requireComponent(referrerParser);
					t6_2.b.zza().getClass();
					ConfigFlag extraIdsFlag = ConfigFlags.referrerExtraIds;
					boolean extraIdsEnabled = appRuntime.config.isEnabled(null, extraIdsFlag);
					t6_2.b.zza().getClass();
					ConfigFlag srsltidFlag = ConfigFlags.referrerSrsltid;
					boolean srsltidEnabled = appRuntime.config.isEnabled(null, srsltidFlag);
					if (!TextUtils.isEmpty(referrerText)) {
						// The string needs at least one of gclid, utm_campaign, utm_source or
						// utm_medium, or utm_id or dclid when extra ids are enabled, or srsltid
						// when that flag is on. Otherwise it is only logged and bundle stays null.
						if (!referrerText.contains("gclid") && !referrerText.contains("utm_campaign") && !referrerText.contains("utm_source") && !referrerText.contains("utm_medium") && (!extraIdsEnabled || (!referrerText.contains("utm_id") && !referrerText.contains("dclid"))) && (!srsltidEnabled || !referrerText.contains("srsltid"))) {
							Logger2 paramsLogger = ((AppRuntime) referrerParser.runtime).logger;
							AppRuntime.requireService(paramsLogger);
							paramsLogger.info.log("Activity created with data 'referrer' without required params");
						} else {
							bundle = referrerParser.parseReferrer(Uri.parse("https://google.com/search?".concat(referrerText)), extraIdsEnabled, srsltidEnabled);
							if (bundle != null) {
								bundle.putString("_cis", "referrer");
							}
						}
					}
					// The intent URI is parsed only when flag is set, with both flags read again
					// from config.
					if (this.flag) {
						ReferrerParser intentParser = appRuntime.referrerParser;
						AppRuntime.requireComponent(intentParser);
						t6_2.b.zza().getClass();
						boolean intentExtraIds = appRuntime.config.isEnabled(null, extraIdsFlag);
						t6_2.b.zza().getClass();
						Bundle intentBundle = intentParser.parseReferrer(uri, intentExtraIds, appRuntime.config.isEnabled(null, srsltidFlag));
						if (intentBundle != null) {
							intentBundle.putString("_cis", "intent");
							// If the intent bundle lacks gclid but the referrer bundle has one, it
							// is copied as _cer, e.g. gclid abc gives _cer gclid=abc.
							if (!intentBundle.containsKey("gclid") && bundle != null && bundle.containsKey("gclid")) {
								intentBundle.putString("_cer", "gclid=" + bundle.getString("gclid"));
							}
							// If the referrer bundle is also stored below, it is written after
							// this one.
							measurementService.logEvent(intentBundle, this.origin, "_cmp");
							referrerHandler.storeReferrerBundle(intentBundle, this.origin);
						}
					}
					if (!TextUtils.isEmpty(referrerText)) {
						Logger2 logger = appRuntime.logger;
						AppRuntime.requireService(logger);
						logger.info.logWithValue(referrerText, "Activity created with referrer");
						// With referrerCampaignEvent on, a parsed bundle is logged and stored,
						// _ldl is cleared to null, and the method returns whether or not a bundle
						// was parsed.
						if (appRuntime.config.isEnabled(null, ConfigFlags.referrerCampaignEvent)) {
							if (bundle != null) {
								measurementService.logEvent(bundle, this.origin, "_cmp");
								referrerHandler.storeReferrerBundle(bundle, this.origin);
							} else {
								Logger2 invalidLogger = appRuntime.logger;
								AppRuntime.requireService(invalidLogger);
								invalidLogger.info.logWithValue(referrerText, "Referrer does not contain valid parameters");
							}
							appRuntime.clock.getClass();
							measurementService.setProperty("auto", "_ldl", null, true, System.currentTimeMillis());
							return;
						} else if (referrerText.contains("gclid") && (referrerText.contains("utm_campaign") || referrerText.contains("utm_source") || referrerText.contains("utm_medium") || referrerText.contains("utm_term") || referrerText.contains("utm_content"))) {
							if (!TextUtils.isEmpty(referrerText)) {
								appRuntime.clock.getClass();
								measurementService.setProperty("auto", "_ldl", referrerText, true, System.currentTimeMillis());
								return;
							}
							return;
						} else {
							Logger2 paramsLogger = appRuntime.logger;
							AppRuntime.requireService(paramsLogger);
							paramsLogger.info.log("Activity created with data 'referrer' without required params");
							return;
						}
					}
					return;
				} catch (RuntimeException e) {
					Logger2 errorLogger = appRuntime.logger;
					AppRuntime.requireService(errorLogger);
					errorLogger.error.logWithValue(e, "Throwable caught in handleReferrerForOnActivityCreated");
					return;
				}
			default:
				// Same steps as kind 0, except that data is passed to the request as a receiver
				// instead of an AtomicReference.
				EventManager dynamiteManager = ((AppMeasurementDynamiteService) this.owner).a.eventManager();
				com.google.android.gms.internal.measurement.k0_2 receiver = (com.google.android.gms.internal.measurement.k0_2) this.data;
				dynamiteManager.ensureWorkerThread();
				dynamiteManager.ensureInitialized();
				zzp dynamiteMetadata = dynamiteManager.createMetadata(false);
				dynamiteManager.schedule(new m11(dynamiteManager, this.origin, this.referrer, dynamiteMetadata, this.flag, receiver));
				return;
		}
	}
}
