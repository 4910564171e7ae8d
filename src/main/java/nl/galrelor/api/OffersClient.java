/*
 * Fetches trending offers and coupons for the postal code and radius stored in the app's
 * preferences, and drops offers whose isValid is false. Both requests go through one lazily built
 * Retrofit service. Trending results are also kept in a static list that getTrendingOffers can
 * return instead of querying again.
 */
package nl.galrelor.api;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import nl.galrelor.App;
import nl.galrelor.data.Offer;
import nl.galrelor.data.TrendingOffer;
import nl.galrelor.reclamefolderandroid.R;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Trending offers and coupons for the user's region, as valid offers only.
 */
public class OffersClient {
    public static Service service;
    /**
     * Holds the last filtered trending list and stays null until a fetch succeeds; it is written
     * on an io thread inside map.
     */
    public static List<TrendingOffer> trendingOffers;

    public interface Service {
        @GET("trending_offers")
        Single<List<TrendingOffer>> getTrendingOffers(@Query("postal_code") String postalCode, @Query("radius") int radius);

        @GET("coupons")
        Single<List<Offer>> getCoupons(@Query("postal_code") String postalCode, @Query("radius") int radius);
    }

    public static Service getService() {
        // Built once with a 10-second connect timeout and a 30-second read timeout, and shared by
        // both fetch methods.
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(App.resources.getString(R.string.api_base_url))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(new OkHttpClient.Builder().addInterceptor(new SetUserAgentInterceptor())
                            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build())
                    .build()
                    .create(Service.class);
        }
        return service;
    }

    /** With useCache, the last list fetched is given again without a request. */
    public static Single<List<TrendingOffer>> getTrendingOffers(boolean useCache) {
        // The cache is used whenever it is non-null, so an empty list from the last fetch still
        // counts as cached and is returned as is.
        if (useCache && trendingOffers != null) {
            return Single.just(trendingOffers);
        }
        // The postal code and radius are read when this method runs, not when the Single is
        // subscribed.
        return getService().getTrendingOffers(App.preferences.getPostalCode(), App.preferences.getRadius())
                .subscribeOn(Schedulers.io())
                .map(offers -> {
                    // removeIf filters the list parsed from the reply in place, so the list that
                    // is cached is already filtered.
                    offers.removeIf(offer -> !offer.isValid());
                    trendingOffers = offers;
                    return offers;
                });
    }

    public static Single<List<Offer>> getCoupons() {
        // Coupons are not cached: each call sends a new request.
        return getService().getCoupons(App.preferences.getPostalCode(), App.preferences.getRadius())
                .subscribeOn(Schedulers.io())
                .map(offers -> {
                    offers.removeIf(offer -> !offer.isValid());
                    return offers;
                });
    }
}
