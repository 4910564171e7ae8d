/*
 * On a loaded folder, stores the folder, builds the pager items, selects the item holding the
 * requested page, and posts the folder and the selection to LiveData. It then counts the coupons
 * of the folder's retailer and posts the pair (retailerId, count) only when the count is positive.
 * The pager items are cached until a new folder loads or the orientation changes, and the pending
 * coupon request is disposed in onCleared.
 */
package nl.galrelor.folderviewer;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import nl.galrelor.App;
import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.api.OffersClient;
import nl.galrelor.reclamefolderandroid.R;

/**
 * Holds the opened folder across configuration changes, the pager items built from it for the
 * current orientation, the selected item, and the retailer's coupon count.
 */
public class FolderViewerViewModel extends ViewModel {
    public ConsumerApiClient.FolderResponse.Folder folder;
    /**
     * Stays null until a folder has loaded.
     */
    public Integer folderVersionId;
    public String folderOpenSource;
    public final MutableLiveData<ConsumerApiClient.FolderResponse.Folder> folderLiveData = new MutableLiveData<>();
    public final MutableLiveData<FolderPagerModel> selectedFolderPagerModel = new MutableLiveData<>();
    public final MutableLiveData<Pair<Integer, Integer>> couponCountLiveData = new MutableLiveData<>();
    public final MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> scrollState = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays null until first built, and is reset by onFolderLoaded so items are rebuilt from the
     * new folder.
     */
    private List<FolderPagerModel> items;
    private boolean itemsLandscape;

    public void onFolderLoaded(int pageNumber, String folderOpenSource, ConsumerApiClient.FolderResponse folderResponse) {
        this.folder = folderResponse.folder;
        this.folderVersionId = folder.folderVersionId;
        this.folderOpenSource = folderOpenSource;
        // Without this reset, a new folder at the same orientation would reuse the previous
        // folder's items.
        items = null;
        FolderPagerModel selected = null;
        // The loop doesn't stop at the first match, so if a page number appears in several items
        // the last one is selected.
        for (FolderPagerModel model : getFolderPagerModelItems()) {
            for (int number : model.getPageNumbers()) {
                if (number == pageNumber) selected = model;
            }
        }
        // get(0) always has an item, because both layouts end with a suggestions item, even for a
        // folder with no pages.
        selectedFolderPagerModel.postValue(selected != null ? selected : getFolderPagerModelItems().get(0));
        folderLiveData.postValue(folder);
        disposables.add(OffersClient.getCoupons()
                .map(coupons -> {
                    int count = 0;
                    for (nl.galrelor.data.Offer coupon : coupons) {
                        // The folder's int retailerId is compared as text with the coupon's String
                        // id, so 42 matches "42".
                        if (String.valueOf(folder.retailerId).equals(coupon.retailerId)) count++;
                    }
                    return count;
                })
                .filter(count -> count > 0)
                .subscribe(count -> couponCountLiveData.postValue(new Pair<>(folder.retailerId, count)), App::logError));
    }

    public void onFolderLoadError(Throwable throwable) {
        App.logError(throwable);
        errorLiveData.postValue(throwable);
    }

    /**
     * Portrait: one item per page and a suggestions item at the end. Landscape: the first page
     * alone, then spreads of two pages, and the suggestions beside an odd last page or alone.
     * Rebuilt when the orientation changes.
     */
    public List<FolderPagerModel> getFolderPagerModelItems() {
        // The orientation comes from a resource boolean that follows the current configuration.
        boolean landscape = App.resources.getBoolean(R.bool.isLandscape);
        if (items != null && itemsLandscape == landscape) return items;
        List<FolderPagerModel> models = new ArrayList<>();
        List<ConsumerApiClient.FolderResponse.Folder.Page> pages = folder.pages;
        if (!landscape) {
            for (ConsumerApiClient.FolderResponse.Folder.Page page : pages) {
                models.add(new PortraitPageModel(folder, page));
            }
            models.add(new PortraitSuggestionsModel(folder));
        } else {
            if (!pages.isEmpty()) models.add(new LandscapeFirstPageModel(folder, pages.get(0)));
            // Worked example: 6 pages give page 0 alone, then (1,2) and (3,4); i ends at 5, so
            // page 5 is shown with the suggestions. 5 pages end at i=5 with no page left, so the
            // suggestions stand alone. No pages give only the suggestions item.
            int i = 1;
            for (; i + 1 < pages.size(); i += 2) {
                models.add(new LandscapeTwoPagesModel(folder, pages.get(i), pages.get(i + 1)));
            }
            if (i < pages.size()) {
                models.add(new LandscapeLastPageSuggestionsModel(folder, pages.get(i)));
            } else {
                models.add(new LandscapeOnlySuggestionsModel(folder));
            }
        }
        items = models;
        itemsLandscape = landscape;
        return items;
    }

    @Override
    public void onCleared() {
        // Disposes the pending coupon request, so its result is not posted after the view model is
        // cleared.
        disposables.clear();
    }
}
