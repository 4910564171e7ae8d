/*
 * Stores a campaign referrer in shared settings and checks it. storeReferrerBundle encodes a
 * bundle into a URI string and records it together with the current time. hasReferrerTime and
 * isReferrerExpired read that time back and compare its age with a configured timeout.
 * isPlayStoreCompatible branches on kind: kind 0 checks the installed store package version, and
 * any other kind checks debug logging.
 */
package app.measurement;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import packageinfo.PackageInfoProvider;
import providers.PackageInfoProviders;

public final class ReferrerHandler {
	/**
	 * Selects the branch taken in isPlayStoreCompatible; the MeasurementHost constructor always
	 * sets 0.
	 */
	public final int kind;
	public final AppRuntime appRuntime;

	public ReferrerHandler(AppRuntime runtime, int referrerKind) {
		this.kind = referrerKind;
		this.appRuntime = runtime;
	}

	public ReferrerHandler(MeasurementHost measurementHost) {
		this.kind = 0;
		this.appRuntime = measurementHost.measurementRuntime;
	}

	/**
	 * Stores the bundle as a URI with the origin as path and the entries as query parameters, together with the current time.
	 */
	public void storeReferrerBundle(Bundle bundle, String origin) {
		AppRuntime runtime = this.appRuntime;
		SharedSettings settings = runtime.settings;
		EventStore eventStore = runtime.eventStore;
		AppRuntime.requireService(eventStore);
		// Must be called on the worker thread; after that check, a disabled runtime stores
		// nothing.
		eventStore.ensureWorkerThread();
		if (runtime.isDisabled()) {
			return;
		}
		String encoded;
		if (bundle.isEmpty()) {
			encoded = null;
		} else {
			Uri.Builder builder = new Uri.Builder();
			// An empty origin becomes the path auto, e.g. an empty origin with bundle {gclid=x}
			// encodes as auto?gclid=x.
			builder.path(true != origin.isEmpty() ? origin : "auto");
			for (String key : bundle.keySet()) {
				builder.appendQueryParameter(key, bundle.getString(key));
			}
			encoded = builder.build().toString();
		}
		// An empty bundle yields null and returns here, leaving both settings untouched.
		if (TextUtils.isEmpty(encoded)) {
			return;
		}
		AppRuntime.requireComponent(settings);
		settings.referrer.store(encoded);
		AppRuntime.requireComponent(settings);
		// The timestamp is written after the referrer, and only when a non-empty string was
		// stored.
		TimedLongValue timedLongValue = settings.referrerTimestamp;
		runtime.clock.getClass();
		timedLongValue.set(System.currentTimeMillis());
	}
	public boolean hasReferrerTime() {
		SharedSettings settings = this.appRuntime.settings;
		AppRuntime.requireComponent(settings);
		// Only a positive stored time counts; zero or below reads as no referrer time.
		return settings.referrerTimestamp.get() > 0;
	}

	public boolean isReferrerExpired() {
		if (hasReferrerTime()) {
			AppRuntime runtime = this.appRuntime;
			runtime.clock.getClass();
			long currentTimeMillis = System.currentTimeMillis();
			SharedSettings settings = runtime.settings;
			AppRuntime.requireComponent(settings);
			// Expired only when strictly older than the timeout, e.g. stored 1000, now 6000 and
			// timeout 5000 give an age of 5000, which is not expired.
			if (currentTimeMillis - settings.referrerTimestamp.get() > runtime.config.getLong(null, ConfigFlags.referrerTimeout)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Kind 0 checks the installed Play Store version; other kinds report whether debug logging is on without a custom id.
	 */
	public boolean isPlayStoreCompatible() {
		boolean z = false;
		switch (this.kind) {
			case 0:
				AppRuntime runtime = this.appRuntime;
				try {
					PackageInfoProvider packageInfoProvider = PackageInfoProviders.get(runtime.context);
					if (packageInfoProvider == null) {
						Logger2 logger = runtime.logger;
						AppRuntime.requireService(logger);
						logger.warning.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
					} else {
						// True only when the version code reaches this threshold; a null provider
						// or any exception leaves z false.
						z = packageInfoProvider.getPackageInfo(128, "com.android.vending").versionCode >= 80837300;
					}
				} catch (Exception e) {
					Logger2 logger = runtime.logger;
					AppRuntime.requireService(logger);
					logger.warning.logWithValue(e, "Failed to retrieve Play Store version for Install Referrer");
				}
				return z;
			default:
				AppRuntime debugRuntime = this.appRuntime;
				// True only when no custom id is set and the logger tag is loggable at debug level
				// 3.
				boolean isEmpty = TextUtils.isEmpty(debugRuntime.customId);
				Logger2 debugLogger = debugRuntime.logger;
				if (isEmpty) {
					AppRuntime.requireService(debugLogger);
					if (Log.isLoggable(debugLogger.getTag(), 3)) {
						return true;
					}
				}
				return false;
		}
	}
}
