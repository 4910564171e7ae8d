/*
 * Holds a single folder page for portrait display, exposing it as the center page and turning its
 * hotspots into click rectangles; getFragment builds a PortraitPageFragment around this model.
 */
package nl.galrelor.folderviewer;

import androidx.fragment.app.Fragment;

import nl.galrelor.api.ConsumerApiClient.FolderResponse;

public class PortraitPageModel extends FolderPagerModel {

    public final FolderResponse.Folder.Page page; // TODO: Make private


    public PortraitPageModel(
        final FolderResponse.Folder folder,
        final FolderResponse.Folder.Page page
    ) {
        super(folder);
        this.page = page;

        // Each hotspot becomes one ClickRect in the inherited clickRects list. A page with no
        // hotspots adds none, and a null page or hotspot list throws here.
        for (FolderResponse.Folder.Page.Hotspot hotspot : page.hotspots) {
            clickRects.add(new ClickRect(hotspot));
        }
    }


    @Override
    public FolderResponse.Folder.Page getCenterPage() {
        return page;
    }


    @Override
    // null because getCenterPage() is used.
    public FolderResponse.Folder.Page getLeftPage() {
        return null;
    }


    @Override
    // null because getCenterPage() is used.
    public FolderResponse.Folder.Page getRightPage() {
        return null;
    }


    @Override
    public int getPageWidth() {
        // Width and height both come from the page image asset.
        return page.assets.pageImage.width;  // TODO: Replace with 'Assets' abstraction
    }


    @Override
    public int getPageHeight() {
        return page.assets.pageImage.height;
    }


    @Override
    public CharSequence getPageTitle() {
        // The title is the page id as text, e.g. pageId 12 gives "12".
        return "" + page.pageId;
    }


    @Override
    public int[] getPageNumbers() {
        return new int[] { page.pageId };
    }


    @Override
    public Fragment getFragment() {
        // A new fragment is built on each call, carrying this model in its arguments.
        return PortraitPageFragment.newInstance(this);
    }


    @Override
    public String toString() {
        return "PortraitPageModel{" +
            "page.pageId=" + page.pageId +
        '}';
    }
}
