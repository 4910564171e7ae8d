/*
 * Fetches a splash banner ad and its click-through link, and fires impression pings, all through
 * one lazily built OkHttpClient. getBanner requests the ad URL, reads the redirect target from the
 * "location" header, downloads that image and decodes it into a BannerResult. getDeeplink does the
 * same for the "jump" URL and rewrites the target into the app's own scheme. Redirects are never
 * followed, so each header stays readable. Because every call goes through getOkHttpClient, they
 * all share one in-memory cookie jar, and cookies set by one response go out on later matching
 * requests.
 */
package nl.galrelor.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import nl.galrelor.App;
import nl.galrelor.reclamefolderandroid.R;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AdsClient {
	public static final String TAG = AdsClient.class.getSimpleName();
	/**
	 * Null until the first getOkHttpClient call, then reused by every request in this class.
	 */
	public static OkHttpClient okHttpClient;

	/**
	 * Lazy: nothing runs until subscription, and execute() blocks, so the subscriber must choose
	 * the thread. It emits an error when the ad response has no usable location header. The
	 * correlator is formatted into the URL and echoed back in the result.
	 */
	public static Single<BannerResult> getBanner(final int correlator) {
		// Same URL template as getDeeplink, with "ad" instead of "jump" as the first argument.
		String bannerUrl = App.resources.getString(R.string.splash_banner_url, "ad", correlator);

		return Single.create(emitter -> {
			Request adRequest = new Request.Builder()
					.url(bannerUrl)
					.build();

			// Redirects are off in the client, so this response carries the location header
			// instead of the target's content.
			Response adResponse = getOkHttpClient().newCall(adRequest).execute();

			try {
				String location = adResponse.headers().get("location");
				location = location == null ? null : location;

				// TextUtils.isEmpty treats null and "" alike, so both end in the error branch.
				if (!TextUtils.isEmpty(location)) {
					Request imageRequest = new Request.Builder()
							.url(location)
							.build();

					Response imageResponse = getOkHttpClient().newCall(imageRequest).execute();

					ResponseBody responseBody = imageResponse.body();
					byte[] imageBytes;
					// The finally closes the image body even when reading its bytes throws.
					try {
						imageBytes = responseBody.bytes();
					} finally {
						responseBody.close();
					}

					// BitmapFactory returns null for bytes it cannot decode, and a null banner
					// makes hasBanner() false.
					Bitmap banner = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
					// This header comes from the first ad response, not the image response. If it
					// is absent, hasBanner() is false.
					String delayedImpressionUrl = adResponse.headers().get("google-delayed-impression");
					delayedImpressionUrl = delayedImpressionUrl == null ? null : delayedImpressionUrl;

					adResponse.close();

					emitter.onSuccess(new BannerResult(banner, delayedImpressionUrl, correlator));
				} else {
					adResponse.close();
					emitter.onError(new NullPointerException("No banner location available."));
				}
			} finally {
				// Closes the ad response as well when the image request, reading or decoding
				// throws.
				adResponse.close();
			}
		});
	}

	/**
	 * Emits the redirect target of the "jump" URL. With no location header it emits "" instead of
	 * an error.
	 */
	public static Single<String> getDeeplink(final int correlator) {
		String bannerUrl = App.resources.getString(R.string.splash_banner_url, "jump", correlator);

		return Single.create(emitter -> {
			Response response = getOkHttpClient().newCall(
					new Request.Builder()
							.url(bannerUrl)
							.build()
			).execute();

			String url = response.headers().get("location");
			if (url == null) {
				url = "";
			}

			// Both the https and the http prefix are rewritten, so either form of link becomes an
			// in-app deeplink.
			url = url.replace("https://www.flyers.example/", "alroren://");
			url = url.replace("http://www.flyers.example/", "alroren://");

			response.close();

			emitter.onSuccess(url);
		});
	}

	/**
	 * Builds the client once, with a User-Agent interceptor, the in-memory cookie jar and 2-second
	 * connect, write and read timeouts.
	 */
	public static OkHttpClient getOkHttpClient() {
		if (okHttpClient == null) {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			builder.addInterceptor(new SetUserAgentInterceptor());
			builder.cookieJar(new NonPersistentCookieJar());

			builder.connectTimeout(2, TimeUnit.SECONDS);
			builder.writeTimeout(2, TimeUnit.SECONDS);
			builder.readTimeout(2, TimeUnit.SECONDS);

			// don't forward for location header
			builder.followRedirects(false);
			// Both flags are needed: followRedirects alone would still let OkHttp follow redirects
			// that switch between http and https.
			builder.followSslRedirects(false);

			okHttpClient = builder.build();
		}

		return okHttpClient;
	}

	/**
	 * Fire-and-forget: the request runs on the io scheduler and its response is closed unread.
	 * Errors are logged through App.logError, and the empty error consumer keeps them from being
	 * reported as unhandled.
	 */
	public static void triggerImpression(final String url) {
		// do this completely in the background
		Completable.create(emitter -> {
			getOkHttpClient().newCall(
					new Request.Builder()
							.url(url)
							.build()
			).execute().close();

			emitter.onComplete();
		})
				.subscribeOn(Schedulers.io())
				.doOnError(App::logError)
				.subscribe(() -> {
				}, throwable -> {
				});
	}

	/**
	 * An empty result comes from the no-argument constructor: null fields and correlator -1.
	 */
	public static class BannerResult {
		public final Bitmap banner;
		public final String delayedImpressionUrl;
		public final int correlator;

		public BannerResult() {
			this.banner = null;
			this.delayedImpressionUrl = null;
			this.correlator = -1;
		}

		public BannerResult(Bitmap banner, String delayedImpressionUrl, int correlator) {
			this.banner = banner;
			this.delayedImpressionUrl = delayedImpressionUrl;
			this.correlator = correlator;
		}

		/**
		 * True only when all three parts are present. Example: a decoded bitmap without the
		 * impression header gives false.
		 */
		public boolean hasBanner() {
			return banner != null && delayedImpressionUrl != null && correlator > -1;
		}
	}

	/**
	 * Keeps cookies in memory only, so they are gone when the process ends.
	 */
	public static class NonPersistentCookieJar implements CookieJar {
		/**
		 * Insertion-ordered, so cookies are offered in the order they were first stored.
		 */
		public final Set<Cookie> cookieStore = new LinkedHashSet<>();

		private NonPersistentCookieJar() {
		}

		/**
		 * Synchronized with loadForRequest because OkHttp calls may arrive from several threads.
		 */
		@Override
		synchronized public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
			cookieStore.addAll(cookies);
		}

		/**
		 * Expired cookies are removed through the iterator while scanning, which avoids a
		 * ConcurrentModificationException. Example: a cookie whose expiresAt lies before now is
		 * dropped even if it matches the URL. Live cookies that match the URL's domain, path and
		 * security are returned.
		 */
		@Override
		synchronized public List<Cookie> loadForRequest(HttpUrl url) {
			List<Cookie> validCookies = new ArrayList<>();

			for (Iterator<Cookie> it = cookieStore.iterator(); it.hasNext(); ) {
				Cookie cookie = it.next();
				if (cookie.expiresAt() < System.currentTimeMillis()) {
					it.remove();
				} else if (cookie.matches(url)) {
					validCookies.add(cookie);
				}
			}

			return validCookies;
		}
	}
}
