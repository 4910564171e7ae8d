/*
 * Models the landscape first page, which puts one page on the right half of a spread with the left
 * half empty. The constructor takes the retailer logo from the folder assets and maps each hotspot
 * of the page onto the right half as a click area. Page size comes from the page image, and the
 * title and page numbers are its pageId.
 */
package nl.galrelor.folderviewer;

import androidx.fragment.app.Fragment;

import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.api.ConsumerApiClient.FolderResponse;
import nl.galrelor.api.ConsumerApiClient.FolderResponse.Folder.Page;

public class LandscapeFirstPageModel extends FolderPagerModel {

    public final ConsumerApiClient.FolderResponse.Folder.Page page;
    public final ConsumerApiClient.Image retailerLogoImage;

    /**
     * Hotspots keep their page fractions on the shared Page objects; only this model's click areas
     * are mapped onto the spread.
     */
    public LandscapeFirstPageModel(FolderResponse.Folder folder, FolderResponse.Folder.Page page) {
        super(folder);
        this.page = page;
        // May be null; the fragment checks for that before downloading.
        retailerLogoImage = folder.assets.retailerLogoImage;
        for (FolderResponse.Folder.Page.Hotspot hotspot : page.hotspots){
            ClickRect clickRect = new ClickRect(hotspot);
            // Right-half mapping: a hotspot at x 0.4 with w 0.2 becomes a click area from 0.7 to
            // 0.8 of the spread width.
            clickRect.relativeLeft = hotspot.x * 0.5f + 0.5f;
            clickRect.relativeRight = clickRect.relativeLeft + hotspot.w * 0.5f;
            clickRects.add(clickRect);
        }
    }

    @Override
    public int getPageWidth() {
        // Width of the single page image, not of the whole spread.
        return page.assets.pageImage.width;
    }

    @Override
    public int getPageHeight() {
        return page.assets.pageImage.height;
    }

    @Override
    public Page getLeftPage() {
        // Left and center slots are empty because the page sits only in the right slot.
        return null;
    }

    @Override
    public Page getCenterPage() {
        return null;
    }

    @Override
    public Page getRightPage() {
        return page;
    }

    @Override
    public Fragment getFragment() {
        return LandscapeFirstPageFragment.newInstance(this);
    }

    @Override
    public CharSequence getPageTitle() {
        // The pageId turned into text, for example "1".
        return "" + page.pageId;
    }

    @Override
    public int[] getPageNumbers() {
        // One entry, since this model shows a single page.
        return new int[] {page.pageId};
    }

    @Override
    public String toString() {
        return "LandscapeFirstPageModel{" +
                ", pageNumber=" + page.pageId +
                '}';
    }
}
