/*
 * Downloads images from the CDN and decodes them into Bitmaps, requesting a size chosen from the
 * ImageSize steps. Retrofit sends the requests through CdnSwitchingOkHttpClient. downloadBitmap
 * adds one retry, logs failures with the HTTP status and error body, and then decodes the bytes.
 */
package nl.galrelor.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import nl.galrelor.App;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class CdnClient {
	public static final String TAG = CdnClient.class.getSimpleName();
	public static final String baseUrl = "http://cdn.flyers.example";
	public static CdnClientInterface cdnClientInterface;

	/**
	 * getBestSize depends on the ascending declaration order. thumbs equals 384 but comes after
	 * size384, so getBestSize never returns it.
	 */
	public enum ImageSize {
		size0(0),
		size64(64),
		size128(128),
		size256(256),
		size384(384),
		size512(512),
		size1024(1024),
		size1536(1536),
		size2048(2048),
		size3072(3072),
		size4096(4096),
		thumbs(size384.size)
		;

		public final int size;
		public final String filename;

		ImageSize(int size) {
			this.size = size;
			// Example: size256 has filename "256.jpg".
			this.filename = size + ".jpg";
		}

		/**
		 * Returns the first size at least as wide as the screen. Example: 1080 gives size1536, 0
		 * gives size0, and 5000 falls through to size1024.
		 */
		public static ImageSize getBestSize(int screenWidth) {
			for (ImageSize size : ImageSize.values()) {
				if (screenWidth <= size.size) {
					return size;
				}
			}

			return size1024; // default, can happen when the screen is really big
		}

		@Override
		public String toString() {
			// Used where a size is printed, such as the downloadBitmap log line.
			return "?size=" + size;
		}
	}

	public static CdnClientInterface getCdnClient() {
		if (cdnClientInterface == null) {
			Retrofit retrofit = new Retrofit.Builder()
					.baseUrl(baseUrl)
					.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
					.client(CdnSwitchingOkHttpClient.getInstance())
					.build();

			cdnClientInterface = retrofit.create(CdnClientInterface.class);
		}

		return cdnClientInterface;
	}

	public static Single<Bitmap> downloadBitmap(final String url, ImageSize size) {
		App.log("downloadBitmap(" + url + ", " + size + ")");

		// Turned into a Flowable to use retry(1) and then back into a Single, so at most two
		// requests are made.
		return getCdnClient()
				.downloadBitmap(url, size.size)
				.subscribeOn(Schedulers.io())
				.toFlowable()
				.retry(1) // retry once on failure
				.singleOrError()
				.doOnError(throwable -> {
					String message = throwable.getMessage();
					if (throwable instanceof HttpException) {
						HttpException httpException = (HttpException) throwable;

						// For HTTP errors the message becomes the status code and URL, with the
						// error body appended when there is one.
						message = httpException.code() + " " + url;

						//noinspection ConstantConditions
						ResponseBody errorBody = httpException.response().errorBody();
						if (errorBody != null) {
							message += "\n" + errorBody.string();
						}
					}

					App.logToCrashlytics(TAG, message, null);
				})
				.map(ResponseBody::bytes)
				.map(bytes -> BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
	}

	public interface CdnClientInterface {
		@GET
		Single<ResponseBody> downloadBitmap(@Url String url, @Query("size") int size);
	}
}
