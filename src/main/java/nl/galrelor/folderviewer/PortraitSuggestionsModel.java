/*
 * Describes a folder position that holds suggestions instead of a page. Every page accessor
 * returns null, sizes are -1 and page numbers are empty, and getFragment creates a
 * PortraitSuggestionsFragment for it.
 */
package nl.galrelor.folderviewer;

import androidx.fragment.app.Fragment;

import nl.galrelor.api.ConsumerApiClient.FolderResponse;

public class PortraitSuggestionsModel extends FolderPagerModel { // There are no pages here

    public PortraitSuggestionsModel(final FolderResponse.Folder folder) {
        super(folder);
    }


    @Override
    public FolderResponse.Folder.Page getLeftPage() {
        return null;
    }


    @Override
    public FolderResponse.Folder.Page getCenterPage() {
        return null;
    }


    @Override
    public FolderResponse.Folder.Page getRightPage() {
        return null;
    }


    @Override
    public int getPageWidth() {
        // -1 for width and height marks that there is no page image to measure.
        return -1;
    }


    @Override
    public int getPageHeight() {
        return -1;
    }


    @Override
    public CharSequence getPageTitle() {
        return null;
    }


    @Override
    public int[] getPageNumbers() {
        // Returns an empty array rather than null, so callers can loop over it without a check.
        return new int[0];
    }


    @Override
    public Fragment getFragment() {
        return PortraitSuggestionsFragment.newInstance(this);
    }

    @Override
    public String toString() {
        // Only the inherited retailer, category and edition ids are printed, since there is no
        // page id to show.
        return "PortraitSuggestionsModel{" +
            "retailerId=" + retailerId +
            "retailerCategoryId=" + retailerCategoryId +
            "folderEditionId=" + folderEditionId +
        '}';
    }
}
