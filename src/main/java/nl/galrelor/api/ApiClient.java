/*
 * Wraps the app's JSON API as Retrofit calls returning RxJava Singles, plus the Gson models the
 * responses map onto. getApiClient lazily builds a single OkHttp, Gson and Retrofit stack against
 * the base URL from resources, and resetApiClientInterface discards it so the next call builds a
 * new one. Each static wrapper subscribes on the io scheduler, so callers only pick where results
 * are observed. Address lookups turn an errorcode of 400 or more into an error. Nearby-store
 * results get a great-circle distance from the saved location, in kilometres, added to each store.
 * The models map the API's short JSON keys onto readable field names.
 */
package nl.galrelor.api;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import nl.galrelor.App;
import nl.galrelor.reclamefolderandroid.R;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class ApiClient {
	public static final String TAG = ApiClient.class.getSimpleName();
	/**
	 * Shared by all wrappers. After resetApiClientInterface it is null again and gets rebuilt on
	 * the next getApiClient call.
	 */
	public static ApiClientInterface apiClientInterface;

	/**
	 * Retrofit resolves the relative paths in ApiClientInterface against the base URL. The RxJava2
	 * adapter lets the interface methods return Single, and the Gson converter parses the bodies.
	 */
	public static ApiClientInterface getApiClient() {
		if (apiClientInterface == null) {
			// initialize interceptor library and create client
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			builder.addInterceptor(new SetUserAgentInterceptor());

			builder.connectTimeout(10, TimeUnit.SECONDS);
			builder.writeTimeout(10, TimeUnit.SECONDS);
			// Reads get 30 seconds, more than the 10 allowed for connecting and writing, since a
			// body may take longer to arrive than a connection to open.
			builder.readTimeout(30, TimeUnit.SECONDS);

			OkHttpClient client = builder.build();

			// folder version info that isn't a JSON object is read as null
			Gson gson = new GsonBuilder()
					.registerTypeAdapter(ShopGpsResponse.FolderVersionInfo.class, new FolderVersionInfoDeserializer())
					.create();

			Retrofit retrofit = new Retrofit.Builder()
					.baseUrl(App.resources.getString(R.string.api_base_url))
					.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
					.addConverterFactory(GsonConverterFactory.create(gson))
					.client(client)
					.build();

			apiClientInterface = retrofit.create(ApiClientInterface.class);
		}

		return apiClientInterface;
	}

	public static void resetApiClientInterface() {
		apiClientInterface = null;
	}

	/**
	 * subscribeOn moves the blocking request off the subscribing thread; this holds for every
	 * wrapper below.
	 */
	public static Single<AllResponse> getAll() {
		return getApiClient().getAll().subscribeOn(Schedulers.io());
	}

	/**
	 * The location string is handed on as typed: Retrofit's @Query encodes it for the URL.
	 */
	public static Single<LocationResult> searchLocationWithPostalCode(String locationString) {
		return getByAddress(locationString);
	}

	/**
	 * Only this lookup checks errorCode. The coordinate lookups pass any errorCode through as
	 * data.
	 */
	public static Single<LocationResult> getByAddress(String address) {
		return getApiClient()
				.getByAddress(address)
				.subscribeOn(Schedulers.io())
				.flatMap(ApiClient::convertToErrorIfNeeded);
	}

	public static Single<LocationResult> getByCoordinates(LatLng latLng) {
		return getApiClient()
				.getByCoordinates(latLng.latitude, latLng.longitude)
				.subscribeOn(Schedulers.io());
	}

	public static Single<LocationResult> getByCoordinates(double latitude, double longitude) {
		return getApiClient()
				.getByCoordinates(latitude, longitude)
				.subscribeOn(Schedulers.io());
	}

	/**
	 * The saved lat, lng and radius are read once, when this method is called rather than at
	 * subscription, so the query and the distance calculation use the same point.
	 */
	public static Single<ShopGpsResponse> requestStoresNearby() {
		double lat = App.preferences.getLat();
		double lng = App.preferences.getLng();
		int radius = App.preferences.getRadius();

		// addDistances runs inside map, after the response arrives, on the io thread.
		return getApiClient()
				.requestStoresNearby(lat, lng, radius)
				.map(shopGpsResponse -> addDistances(lat, lng, shopGpsResponse))
				.subscribeOn(Schedulers.io());
	}

	/**
	 * Haversine formula. It writes each store's distance in km into the store objects in place and
	 * returns the same response. Example: a store one degree of latitude due north gives dlat ≈
	 * 0.017453 rad, a ≈ 7.615e-5, c ≈ 0.017453, and a distance of 6376.5 × 0.017453 ≈ 111.3 km.
	 */
	private static ShopGpsResponse addDistances(double lat, double lng, ShopGpsResponse shopGpsResponse) {
		final double radius = 6376.5;  // earth's radius in km

		double rlat1 = lat * (Math.PI / 180);
		double rlng1 = lng * (Math.PI / 180);

		for (ShopGpsResponse.Store store : shopGpsResponse.stores) {
			double rlat2 = store.lat * (Math.PI / 180);
			double rlng2 = store.lng * (Math.PI / 180);

			double dlat = rlat1 - rlat2;
			double dlng = rlng1 - rlng2;

			// a is the haversine of the central angle, from the latitude difference plus the
			// longitude difference scaled by both cosines.
			double a = Math.pow(Math.sin(dlat / 2), 2) + Math.cos(rlat2) * Math.cos(rlat1) * Math.pow(Math.sin(dlng / 2), 2);
			// atan2 turns a into the central angle c in radians, stable even when a is near 0 or
			// 1.
			double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

			store.distance = (float) (radius * c);
		}

		return shopGpsResponse;
	}

	/**
	 * If the JSON has no "errorcode", errorCode stays 0 and the data passes. Example: 404 becomes
	 * an IllegalStateException "Error code 404".
	 */
	public static Single<LocationResult> convertToErrorIfNeeded(LocationResult data) {
		if (data.errorCode >= 400) {
			return Single.error(new IllegalStateException("Error code " + data.errorCode));
		} else {
			return Single.just(data);
		}
	}

	public interface ApiClientInterface {
		@GET("all")
		Single<AllResponse> getAll();

		@GET("geocode?zip_code=true")
		Single<LocationResult> getByAddress(@Query("address") String address);

		@GET("reverse_geocode?zip_code=true")
		Single<LocationResult> getByCoordinates(@Query("lat") double latitude, @Query("lng") double longitude);

		@GET("shopgps")
		Single<ShopGpsResponse> requestStoresNearby(@Query("lat") double latitude, @Query("lng") double longitude, @Query("rad") int radius);
	}

	/**
	 * Keys missing from the JSON leave object fields null and primitives at false or 0.
	 */
	public static class AllResponse implements Serializable {
		@SerializedName("feedback")
		public HashMap<String, Boolean> feedback;
		@SerializedName("r")
		public List<Retailer> retailers;
		@SerializedName("c")
		public CategoriesHolder categoriesHolder;
		@SerializedName("f")
		public List<Folder> folders;
		@SerializedName("rffolders")
		public List<FolderBanner> folderBanners;
		@SerializedName("rfbanners")
		public Object rfbanners;
		@SerializedName("rfabtest")
		public Object rfabtest;
		@SerializedName("rftrending")
		public List<Object> rftrending;
		@SerializedName("rflogging")
		public List<Object> rflogging;
		@SerializedName("s")
		public String s;
		@SerializedName("rfsharing")
		public String rfsharing;
		@SerializedName("rflot")
		public HashMap<String, Boolean> rflot;
		@SerializedName("l")
		public Map<String, List<String>> hosts;
		@SerializedName("theme_categories")
		public List<ThemeCategory> themeCategories;
		@SerializedName("folders_nearby")
		public boolean folders_nearby;

		public static class Retailer implements Serializable {
			@SerializedName("i")
			public String id;
			@SerializedName("sl")
			public String slug;
			@SerializedName("n")
			public String name;
			@SerializedName("d")
			public String description;
			@SerializedName("u")
			public String url;
			@SerializedName("l")
			public String logoUrl;
			@SerializedName("c")
			public String backgroundColor;
			@SerializedName("p")
			public boolean penalty;
			@SerializedName("lm")
			public String logoMapPinUrl;
		}

		public static class Folder implements Serializable {
			@SerializedName("i")
			public String folderEditionId;
			@SerializedName("r")
			public String retailerId;
			@SerializedName("vi")
			public String folderVersionId;
			@SerializedName("l")
			public String dir;
			@SerializedName("s")
			public String startAt;
			@SerializedName("e")
			public String expireAt;
			@SerializedName("p")
			public int pages;
			/**
			 * Read as a JSON array of integers.
			 */
			@SerializedName("o")
			public int[] order;
			@SerializedName("n")
			public String name;
			@SerializedName("k")
			public String keywords;
			@SerializedName("h")
			public String link;
			@SerializedName("u")
			public String updatedAt;
			@SerializedName("pw")
			public int pageWidth;
			@SerializedName("ph")
			public int pageHeight;
			@SerializedName("a")
			public AssetCatalog assetCatalog;

			public static class AssetCatalog {
				@SerializedName("cover")
				public CoverImage coverImage;

				public static class CoverImage {
					@SerializedName("image_url")
					public String imageUrl;
					@SerializedName("background_color")
					public String backgroundColor;
				}
			}
		}

		public static class ThemeCategory implements Serializable {
			@SerializedName("id")
			public int id;
			@SerializedName("name_urlfriendly")
			public String urlFriendlyName;
			@SerializedName("name")
			public String name;
			@SerializedName("background_color")
			public String backgroundColor;
			/**
			 * Gson creates this class through its no-argument constructor, so the 0 stays when
			 * "order" is missing.
			 */
			@SerializedName("order")
			public int order = 0;
			@SerializedName("assets")
			public Assets assets;
			@SerializedName("folders_edition_ids")
			public List<String> folderEditionIds;
			/**
			 * No date format is registered on the builder, so these use Gson's default Date
			 * parsing.
			 */
			@SerializedName("date_start")
			public Date dateStart;
			@SerializedName("date_end")
			public Date dateEnd;

			public static class Assets {
				@SerializedName("img_icon")
				public String imgIconUrl;
			}
		}

		public static class FolderBanner implements Serializable {
			@SerializedName("id")
			public String id;
			@SerializedName("index")
			public int index;
			@SerializedName("deeplink")
			public String deeplink;
			@SerializedName("image")
			public String image;
			@SerializedName("label")
			public String label;
			@SerializedName("background_color")
			public String background_color;
		}

		public static class CategoriesHolder implements Serializable {
			@SerializedName("i")
			public List<RetailersCategory> retailersCategories;
			@SerializedName("l")
			public String iconsLocation;

			public static class RetailersCategory {
				@SerializedName("i")
				public int id;
				@SerializedName("sl")
				public String slug;
				@SerializedName("n")
				public String name;
				@SerializedName("r")
				public Set<String> retailerIds;
			}
		}
	}

	public static class LocationResult implements Serializable {
		@SerializedName("z")
		public String zipCode;
		@SerializedName("c")
		public String locationFormattedCity;
		@SerializedName("ga")
		public double lat;
		@SerializedName("gn")
		public double lng;
		@SerializedName("p")
		public String locationFormattedLand;
		@SerializedName("d")
		public String locationFormattedAddress;
		@SerializedName("errorcode")
		public int errorCode;
	}

	public static class ShopGpsResponse implements Serializable {
		@SerializedName("s")
		public List<Store> stores;
		/**
		 * A value here can be null when the server sends something other than an object for that
		 * key; see FolderVersionInfoDeserializer.
		 */
		@SerializedName("fv")
		public Map<String, FolderVersionInfo> folderVersions;

		public static class Store implements Serializable {
			@SerializedName("i")
			public String id;
			@SerializedName("a")
			public String address;
			@SerializedName("z")
			public String postalCode;
			@SerializedName("c")
			public String city;
			@SerializedName("ga")
			public double lat;
			@SerializedName("gn")
			public double lng;
			@SerializedName("ri")
			public String retailerId;
			/**
			 * Has no SerializedName; addDistances fills it with kilometres from the saved
			 * location.
			 */
			public float distance;
		}

		public static class FolderVersionInfo implements Serializable {
			@SerializedName("vi")
			public String folderVersionId;
			@SerializedName("l")
			public String dir;
			@SerializedName("h")
			public String link;
			@SerializedName("p")
			public int pages;
		}
	}

	public static class AppVersionCheckResponse implements Serializable {
		@SerializedName("t")
		public String title;
		@SerializedName("m")
		public String message;
		@SerializedName("u")
		public String url;
	}

	/**
	 * Registered for FolderVersionInfo, so it runs for every value of the folderVersions map.
	 */
	public static class FolderVersionInfoDeserializer implements JsonDeserializer<ShopGpsResponse.FolderVersionInfo> {
		public Gson gson = new Gson();

		/**
		 * Returns null for any element that is not a JSON object, such as an array or a boolean.
		 * Objects are parsed with a plain Gson instance rather than the context, because the
		 * context would route back into this same adapter.
		 */
		@Override
		public ShopGpsResponse.FolderVersionInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
			ShopGpsResponse.FolderVersionInfo fvi = null;

			if (json.isJsonObject()) {
				fvi = gson.fromJson(json, ShopGpsResponse.FolderVersionInfo.class);
			}

			return fvi;
		}
	}
}
