/*
 * Models a landscape spread of two folder pages. The constructor maps the hotspots of the left
 * page onto the left half of the spread and those of the right page onto the right half,
 * collecting them into clickRects. The left page supplies the reported size. The title and page
 * numbers list both pageIds, left first.
 */
package nl.galrelor.folderviewer;

import androidx.fragment.app.Fragment;

import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.api.ConsumerApiClient.FolderResponse;
import nl.galrelor.api.ConsumerApiClient.FolderResponse.Folder.Page;

public class LandscapeTwoPagesModel extends FolderPagerModel {

    public final ConsumerApiClient.FolderResponse.Folder.Page leftPage, rightPage;

    public LandscapeTwoPagesModel(FolderResponse.Folder folder, ConsumerApiClient.FolderResponse.Folder.Page leftPage, ConsumerApiClient.FolderResponse.Folder.Page rightPage) {
        super(folder);
        this.leftPage = leftPage;
        this.rightPage = rightPage;

        // Hotspot x and w are page-relative fractions, mapped into spread fractions for the click
        // areas only. Left page: x 0.4, w 0.2 becomes x 0.2, w 0.1.
        for (FolderResponse.Folder.Page.Hotspot hotspot : leftPage.hotspots){
            ClickRect clickRect = new ClickRect(hotspot);
            clickRect.relativeLeft = hotspot.x * 0.5f;
            clickRect.relativeRight = clickRect.relativeLeft + hotspot.w * 0.5f;
            clickRects.add(clickRect);
        }
        // Right page: x 0.4 with w 0.2 becomes a click area from 0.7 to 0.8 of the spread width.
        for (FolderResponse.Folder.Page.Hotspot hotspot : rightPage.hotspots){
            ClickRect clickRect = new ClickRect(hotspot);
            clickRect.relativeLeft = hotspot.x * 0.5f + 0.5f;
            clickRect.relativeRight = clickRect.relativeLeft + hotspot.w * 0.5f;
            clickRects.add(clickRect);
        }
    }

    @Override
    public int getPageWidth() {
        // Width and height come from the left page only, so the right page is taken to match it.
        return leftPage.assets.pageImage.width;
    }

    @Override
    public int getPageHeight() {
        return leftPage.assets.pageImage.height;
    }

    @Override
    public Page getLeftPage() {
        return leftPage;
    }

    @Override
    public Page getCenterPage() {
        return null;
    }

    @Override
    public Page getRightPage() {
        return rightPage;
    }

    @Override
    public Fragment getFragment() {
        return LandscapeTwoPagesFragment.newInstance(this);
    }

    @Override
    public CharSequence getPageTitle() {
        // Gives titles such as "4-5".
        return leftPage.pageId + "-" +rightPage.pageId;
    }

    @Override
    public int[] getPageNumbers() {
        // Both pageIds in left-then-right order.
        return new int[] {leftPage.pageId, rightPage.pageId};
    }

    @Override
    public String toString() {
        return "LandscapeTwoPagesModel{" +
                ", leftPageNumber=" + leftPage.pageId +
                ", rightPageNumber=" + rightPage.pageId +
                '}';
    }
}
