package nl.galrelor.folderviewer;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.galrelor.api.ConsumerApiClient.FolderResponse;

/**
 * One pager item of the folder viewer: the page(s) it shows, their hotspots, and the fragment
 * that draws it. Serializable, as it travels in the fragment's arguments; two models are equal
 * when they are of one kind and show the same pages of the same folder.
 */
public abstract class FolderPagerModel implements Serializable {
    public final List<ClickRect> clickRects = new ArrayList<>();
    public final int retailerId;
    public final int retailerCategoryId;
    public final int folderEditionId;
    public final int folderVersionId;

    public FolderPagerModel(FolderResponse.Folder folder) {
        this.retailerId = folder.retailerId;
        this.retailerCategoryId = folder.retailerCategoryId;
        this.folderEditionId = folder.folderEditionId;
        this.folderVersionId = folder.folderVersionId;
    }

    public abstract FolderResponse.Folder.Page getLeftPage();

    public abstract FolderResponse.Folder.Page getCenterPage();

    public abstract FolderResponse.Folder.Page getRightPage();

    public abstract int getPageWidth();

    public abstract int getPageHeight();

    public abstract CharSequence getPageTitle();

    public abstract int[] getPageNumbers();

    public abstract Fragment getFragment();

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((FolderPagerModel) o).folderVersionId == folderVersionId
                && Arrays.equals(((FolderPagerModel) o).getPageNumbers(), getPageNumbers());
    }

    @Override
    public int hashCode() {
        return 31 * folderVersionId + Arrays.hashCode(getPageNumbers());
    }
}
