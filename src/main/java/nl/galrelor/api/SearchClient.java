/*
 * Sends a search query with the stored postal code and radius, then turns the ids and offers in
 * the reply into SearchResults. Retailer and folder ids are looked up in DataManager's loaded
 * maps, and ids not found there are dropped. Folders are grouped under their retailer. Offers are
 * split by whether their folder version matches a folder in DataManager.foldersOutsideRegion.
 */
package nl.galrelor.api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import nl.galrelor.App;
import nl.galrelor.data.DataManager;
import nl.galrelor.data.Folder;
import nl.galrelor.data.Offer;
import nl.galrelor.data.Retailer;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.search.SearchResults;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Searches retailers, folders and offers. Retailers and folders come back as ids and are looked
 * up in the loaded data, whose folders hold none outside the region; offers of folders outside the
 * region are kept apart.
 */
public class SearchClient {
    public static Service service;

    public interface Service {
        @GET("search")
        Single<SearchResponse> search(@Query("q") String query, @Query("postal_code") String postalCode, @Query("radius") int radius);
    }

    /**
     * Gson fills these fields from the reply, so a key missing from the reply leaves its list
     * empty rather than null.
     */
    public static class SearchResponse {
        public List<String> retailerIds = new ArrayList<>();
        public List<String> folderIds = new ArrayList<>();
        public List<Offer> offers = new ArrayList<>();
    }

    public static Single<SearchResults> search(String query) {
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
        // The map step runs on the io thread, so toSearchResults reads DataManager off the main
        // thread.
        return service.search(query, App.preferences.getPostalCode(), App.preferences.getRadius())
                .subscribeOn(Schedulers.io())
                .map(SearchClient::toSearchResults);
    }

    /**
     * Retailers are added first, so the folder step finds their entries; a matched retailer with
     * no matching folders keeps an empty folder list.
     */
    public static SearchResults toSearchResults(SearchResponse response) {
        SearchResults results = new SearchResults();
        for (String retailerId : response.retailerIds) {
            Retailer retailer = DataManager.retailers.get(retailerId);
            if (retailer != null) results.retailerFolders.put(retailerId, new SearchResults.RetailerWithFolders(retailer));
        }
        for (String folderId : response.folderIds) {
            Folder folder = DataManager.folders.get(folderId);
            if (folder == null) continue;
            // A folder whose retailer was not among retailerIds still gets an entry if that
            // retailer is loaded; for example, with no retailer ids and folder "7" of retailer
            // "3", an entry for "3" holding folder 7 is created.
            SearchResults.RetailerWithFolders entry = results.retailerFolders.get(folder.retailerId);
            if (entry == null) {
                Retailer retailer = DataManager.retailers.get(folder.retailerId);
                if (retailer == null) continue;
                results.retailerFolders.put(folder.retailerId, entry = new SearchResults.RetailerWithFolders(retailer));
            }
            entry.folders.add(folder);
        }
        for (Offer offer : response.offers) {
            // Invalid offers are dropped before the region check and appear in neither list.
            if (!offer.isValid()) continue;
            // foldersOutsideRegion is keyed by edition id; an offer names its folder's version id.
            boolean outsideRegion = false;
            // Each offer is compared against every outside-region folder; an offer without an
            // offerSource never counts as outside the region.
            for (Folder folder : DataManager.foldersOutsideRegion.values()) {
                if (offer.offerSource != null && folder.folderVersionId.equals(offer.offerSource.folderVersionId)) outsideRegion = true;
            }
            if (outsideRegion) {
                results.offersOutsideRegion.add(offer);
            } else {
                results.offers.add(offer);
            }
        }
        return results;
    }
}
