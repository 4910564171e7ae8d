/*
 * Models the landscape last page: one page in the left slot, with the right half used for
 * suggestions. The constructor maps the page's hotspots onto the left half of the spread as click
 * areas. Size comes from the page image, and the title and page numbers come from its pageId.
 */
package nl.galrelor.folderviewer;

import androidx.fragment.app.Fragment;

import nl.galrelor.api.ConsumerApiClient.FolderResponse;
import nl.galrelor.api.ConsumerApiClient.FolderResponse.Folder.Page;

public class LandscapeLastPageSuggestionsModel extends FolderPagerModel {

    public final FolderResponse.Folder.Page page;

    /**
     * Like the other landscape models, this maps only its click areas and leaves the Page's
     * hotspots as they are.
     */
    public LandscapeLastPageSuggestionsModel(FolderResponse.Folder folder, FolderResponse.Folder.Page page) {
        super(folder);
        this.page = page;

        for (FolderResponse.Folder.Page.Hotspot hotspot : page.hotspots){
            ClickRect clickRect = new ClickRect(hotspot);
            // Left-half mapping halves both values: x 0.4 with w 0.2 becomes a click area from 0.2
            // to 0.3 of the spread width.
            clickRect.relativeLeft = hotspot.x * 0.5f;
            clickRect.relativeRight = clickRect.relativeLeft + hotspot.w * 0.5f;
            clickRects.add(clickRect);
        }
    }

    @Override
    public int getPageWidth() {
        // Width of the single page image, not of the spread.
        return page.assets.pageImage.width;
    }

    @Override
    public int getPageHeight() {
        return page.assets.pageImage.height;
    }

    @Override
    public Page getLeftPage() {
        // The page sits in the left slot, and the center and right slots stay null.
        return page;
    }

    @Override
    public Page getCenterPage() {
        return null;
    }

    @Override
    public Page getRightPage() {
        return null;
    }

    @Override
    public Fragment getFragment() {
        return LandscapeLastPageSuggestionsFragment.newInstance(this);
    }

    @Override
    public CharSequence getPageTitle() {
        // The pageId as text, for example "24".
        return "" + page.pageId;
    }

    @Override
    public int[] getPageNumbers() {
        return new int[] {page.pageId};
    }

    @Override
    public String toString() {
        // Prints identifiers kept by the base class instead of the page number.
        return "LandscapeLastPageSuggestionsModel{" +
                "retailerId=" + retailerId +
                "retailerCategoryId=" + retailerCategoryId +
                "folderEditionId=" + folderEditionId +
                '}';
    }
}
