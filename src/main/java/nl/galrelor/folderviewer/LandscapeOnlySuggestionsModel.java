/*
 * Models a landscape pager entry that holds no folder page, only suggestions. It keeps just the
 * folder data from the base constructor, has no click areas, and reports zero size, no pages, no
 * title and no page numbers. getFragment links it to LandscapeOnlySuggestionsFragment.
 */
package nl.galrelor.folderviewer;

import androidx.fragment.app.Fragment;

import nl.galrelor.api.ConsumerApiClient.FolderResponse;
import nl.galrelor.api.ConsumerApiClient.FolderResponse.Folder.Page;

public class LandscapeOnlySuggestionsModel extends FolderPagerModel {

    public LandscapeOnlySuggestionsModel(FolderResponse.Folder folder) {
        super(folder);
    }

    @Override
    public int getPageWidth() {
        // Zero width and height because there is no page image to measure.
        return 0;
    }

    @Override
    public int getPageHeight() {
        return 0;
    }

    @Override
    public Page getLeftPage() {
        // Every page slot is null, so no page is drawn.
        return null;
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
        return LandscapeOnlySuggestionsFragment.newInstance(this);
    }

    @Override
    public CharSequence getPageTitle() {
        // A null title rather than an empty string.
        return null;
    }

    @Override
    public int[] getPageNumbers() {
        // Empty array: this entry covers no page numbers.
        return new int[] {};
    }

    @Override
    public String toString() {
        // Prints the base-class identifiers, since there is no page.
        return "LandscapeOnlySuggestionsModel{" +
                "retailerId=" + retailerId +
                "retailerCategoryId=" + retailerCategoryId +
                "folderEditionId=" + folderEditionId +
                '}';
    }
}
