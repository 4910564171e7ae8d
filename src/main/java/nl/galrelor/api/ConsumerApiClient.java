/*
 * Wraps the consumer API in static Retrofit helpers and holds the Gson models of its replies.
 * getService builds the Retrofit service on first use, with its base URL from resources, so
 * App.onCreate must have set App.resources before the first call. Each helper fills in the
 * instance id, and for the home screen also the postal code and radius, from App.preferences at
 * call time. Each returns a Single that runs on the io scheduler. getConfig also keeps one shared
 * config request. The nested classes mirror the JSON, and Gson matches keys to field names
 * exactly.
 */
package nl.galrelor.api;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import nl.galrelor.App;
import nl.galrelor.database.tables.FavoriteRetailerIds;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.SessionManager;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit access to the consumer API: config, the home screen, folders, offers and the profile.
 * Requests are keyed by the instance id and run on the io scheduler.
 */
public class ConsumerApiClient {
    /**
     * Built once by getService and reused by every helper.
     */
    public static Service service;
    /**
     * The shared config request getConfig hands out; null until the first call and again after a
     * failed reply.
     */
    public static Single<ConfigResponse> configSingle;

    public interface Service {
        @GET("config")
        Single<ConfigResponse> getConfig();

        /**
         * Relative paths such as this one are resolved against the base URL set in getService.
         */
        @GET("screens/home5legacy")
        Single<ScreenResponse> getScreen(@Query("instance_id") String instanceId, @Query("postal_code") String postalCode,
                                         @Query("radius") int radius, @Query("unfolded_sections") String unfoldedSections);

        /**
         * The folder and offer calls take a URL that is used as given when absolute and resolved
         * against the base URL otherwise.
         */
        @GET
        Single<FolderResponse> getFolder(@Url String url);

        @GET
        Single<OfferResponse> getOffer(@Url String url);

        @PUT("profiles/{instanceId}")
        Single<ResponseBody> putProfile(@Path("instanceId") String instanceId, @Body JsonObject profile);

        @PATCH("profiles/{instanceId}")
        Single<ResponseBody> patchProfile(@Path("instanceId") String instanceId, @Body JsonObject profile);

        @PUT("profiles/{instanceId}/favorite_retailers")
        Single<ResponseBody> putFavoriteRetailers(@Path("instanceId") String instanceId, @Body int[] retailerIds);
    }

    public static Service getService() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new SetUserAgentInterceptor())
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            // Retrofit requires the base URL from resources to end with a slash and throws at
            // build time otherwise.
            service = new Retrofit.Builder()
                    .baseUrl(App.resources.getString(R.string.consumer_api_base_url))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
                    .create(Service.class);
        }
        return service;
    }

    /** With useCache, every caller shares the first successful config reply. */
    public static synchronized Single<ConfigResponse> getConfig(boolean useCache) {
        Single<ConfigResponse> config = configSingle;
        if (!useCache || config == null) {
            // cache() makes all subscribers share one request and its reply.
            Single<ConfigResponse> fresh = getService().getConfig().subscribeOn(Schedulers.io()).cache();
            // Stored before the subscription below starts the request. The failure handler clears
            // it only while it is still this Single, so a newer request made with useCache false
            // is not dropped. Example: two calls with useCache true share one request; if it
            // fails, the next call sends a new one.
            configSingle = config = fresh;
            // A failed reply is not kept, so the next call asks again.
            fresh.subscribe(r -> { }, e -> { synchronized (ConsumerApiClient.class) { if (configSingle == fresh) configSingle = null; } });
        }
        return config;
    }

    /** The sections the user unfolded in this session are sent along, so they come back in full. */
    public static Single<ScreenResponse> getHome5LegacyScreen(boolean unfolded) {
        // With unfolded, the session's unfolded section ids go as one comma list, so ["a", "b"]
        // gives "a,b"; otherwise the value is null, which Retrofit leaves out of the query.
        String unfoldedSections = unfolded
                ? String.join(",", SessionManager.getInstance().getAppSession().getUserSession(SessionManager.getInstance()).unfoldedSections)
                : null;
        return getService().getScreen(App.preferences.getInstanceId(), App.preferences.getPostalCode(),
                App.preferences.getRadius(), unfoldedSections).subscribeOn(Schedulers.io());
    }

    public static Single<FolderResponse> getFolder(String url) {
        return getService().getFolder(url).subscribeOn(Schedulers.io());
    }

    public static Single<OfferResponse.Offer> getOffer(String url) {
        // Callers get the inner offer, not the wrapper.
        return getService().getOffer(url).subscribeOn(Schedulers.io()).map(response -> response.offer);
    }

    /**
     * Both profile calls send the given JSON object as body to the path of the current instance
     * id.
     */
    public static Single<ResponseBody> putProfile(JsonObject profile) {
        return getService().putProfile(App.preferences.getInstanceId(), profile).subscribeOn(Schedulers.io());
    }

    public static Single<ResponseBody> patchProfile(JsonObject profile) {
        return getService().patchProfile(App.preferences.getInstanceId(), profile).subscribeOn(Schedulers.io());
    }

    public static Single<ResponseBody> putFavoriteRetailers() {
        // The body is every favourite retailer id from the local table, sent as a JSON array of
        // numbers.
        return getService().putFavoriteRetailers(App.preferences.getInstanceId(), FavoriteRetailerIds.getAllFavoriteRetailerIdsInt())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Constant names are lowercase so Gson matches the JSON strings "visible" and "hidden" by
     * name.
     */
    public enum Visibility { visible, hidden }

    /**
     * Serializable because the serializable folder and offer models hold Images, and Java
     * serialization fails on a field of a non-serializable type. border_color keeps the JSON key's
     * snake case, since Gson reads keys by field name.
     */
    public static class Image implements Serializable {
        public String imageUrl;
        public int width;
        public int height;
        public String border_color;
    }

    public static class ConfigResponse {
        public Config config;
        public String responseTime;

        public static class Config {
            public AppResources appResources;
            public Features features;
            public String contentUpdatedAt;
            public long profileThresholdMilliseconds;
            /**
             * Gson builds these classes through their no-argument constructors, so a reply without
             * the key keeps this empty default instead of null.
             */
            public StartupMessages startupMessages = new StartupMessages();

            public static class AppResources {
                public String foldersUrl;
                public String offersUrl;
            }

            public static class Features {
                public boolean feedback;
            }

            public static class StartupMessages {
                public List<StartupMessage> android = new ArrayList<>();

                public static class StartupMessage {
                    public String title;
                    public String message;
                    public String primaryButtonLabel;
                    public String primaryButtonLink;
                    public String secondaryButtonLabel;
                    public String versionNumber;
                    public boolean blocking;
                    public VersionComparator versionComparator;

                    /** How the app's version code must relate to versionNumber for the message to show. */
                    public enum VersionComparator {
                        smaller, smallerEqual, greater, greaterEqual, equal;

                        /**
                         * Example: greaterEqual with version code 120 and versionNumber 118 gives
                         * 120 >= 118, true, while smaller gives false. The only constant not
                         * listed in the switch, equal, takes the default branch.
                         */
                        public boolean matches(int versionCode, int versionNumber) {
                            switch (this) {
                                case smaller: return versionCode < versionNumber;
                                case smallerEqual: return versionCode <= versionNumber;
                                case greater: return versionCode > versionNumber;
                                case greaterEqual: return versionCode >= versionNumber;
                                default: return versionCode == versionNumber;
                            }
                        }
                    }
                }
            }
        }
    }

    public static class ScreenResponse {
        public Screen screen;

        public static class Screen {
            /**
             * Defaults to empty, so a screen reply without sections yields an empty list rather
             * than null.
             */
            public List<Section> sections = new ArrayList<>();

            public static class Section {
                public String id;
                public String title;
                public Visibility visibility;
                public boolean folded;
                /**
                 * Boxed, so a missing maxRows stays null, distinct from zero.
                 */
                public Integer maxRows;
                public List<String> preferredLayouts = new ArrayList<>();
                public List<Item> items = new ArrayList<>();
                public SectionHeader sectionHeader;
                public EmptyStates emptyStates;

                public static class SectionHeader {
                    public String title;
                    public Visibility visibility;
                }

                public static class Item {
                    public String type;
                    public String kind;
                    public String source;
                    /**
                     * Like the section's list, this defaults to empty when the key is missing.
                     */
                    public List<String> preferredLayouts = new ArrayList<>();
                    public int folderVersionId;
                    public String folderEditionId;
                    public String retailerId;
                    public String v3OfferId;
                    /**
                     * offer_id and v3OfferId are separate keys, each read under its name as
                     * written.
                     */
                    public String offer_id;
                    public String title;
                    public String validLabelShort;
                    public boolean belowFold;
                    public Assets assets;

                    /**
                     * Item.Assets carries the cover and offer images; it is its own class,
                     * separate from Folder.Assets and Offer.Assets of the same name.
                     */
                    public static class Assets {
                        public Image coverImage;
                        public Image offerImage;
                    }
                }

                public static class EmptyStates {
                    public EmptyState defaultEmptyState;
                    public EmptyState regionSetEmptyState;

                    public static class EmptyState {
                        public String title;
                        public String text;
                        public String buttonLabel;
                        public String buttonLink;
                        public String imageUrl;
                        public boolean sectionHidden;
                    }
                }
            }
        }
    }

    public static class FolderResponse {
        public Folder folder;

        /**
         * Serializable together with its Assets, Page and Hotspot types, so the whole folder can
         * go through Java serialization.
         */
        public static class Folder implements Serializable {
            public int folderVersionId;
            public int folderEditionId;
            public String folderName;
            public String validLabelLong;
            public int retailerId;
            public String retailerName;
            public int retailerCategoryId;
            public String retailerCategoryName;
            public String statsV1TriggerLink;
            public List<Page> pages = new ArrayList<>();
            public Assets assets;

            public static class Assets implements Serializable {
                public Image retailerLogoImage;
            }

            public static class Page implements Serializable {
                public int pageId;
                /**
                 * Inside Page, Assets names Page.Assets, which holds the page image, not the
                 * folder's Assets.
                 */
                public Assets assets;
                public List<Hotspot> hotspots = new ArrayList<>();

                public static class Assets implements Serializable {
                    public Image pageImage;
                }

                public static class Hotspot implements Serializable {
                    public int offerId;
                    public Action action;
                    public float x;
                    public float y;
                    public float w;
                    public float h;

                    /**
                     * Lowercase constants match the JSON action strings by name.
                     */
                    public enum Action { offer, offerViewer }
                }
            }
        }
    }

    public static class OfferResponse {
        public Offer offer;

        /**
         * Serializable along with its Assets, so an offer can be passed on through Java
         * serialization.
         */
        public static class Offer implements Serializable {
            public int offerId;
            public String externalOfferId;
            public String kind;
            public String title;
            public String subTitle;
            public String description;
            public String deeplinkUrl;
            public String shareUrl;
            public int folderVersionId;
            public int primaryPageId;
            public int retailerId;
            public String retailerName;
            public String retailerCategoryName;
            public String currency;
            /**
             * Prices are boxed, so an offer without a price keeps null instead of 0.0.
             */
            public Double offerPrice;
            public Double normalPrice;
            public String discountLabel;
            public String validLabelLong;
            public String validFrom;
            public String validThru;
            public Assets assets;

            public static class Assets implements Serializable {
                public Image offerImage;
                public Image retailerLogoImage;
            }
        }
    }
}
