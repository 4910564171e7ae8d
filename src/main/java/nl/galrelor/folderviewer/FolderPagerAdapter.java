package nl.galrelor.folderviewer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/** Pager adapter over the viewer's pager items; each item makes its own fragment. */
public class FolderPagerAdapter extends FragmentStatePagerAdapter {
    public final List<FolderPagerModel> folderPagerModels;

    public FolderPagerAdapter(List<FolderPagerModel> folderPagerModels, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.folderPagerModels = folderPagerModels;
    }

    @Override
    public Fragment getItem(int position) {
        return folderPagerModels.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return folderPagerModels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return folderPagerModels.get(position).getPageTitle();
    }

    /** The position of the item, or 0 when it is not in this pager. */
    public int getPosition(FolderPagerModel folderPagerModel) {
        return Math.max(0, folderPagerModels.indexOf(folderPagerModel));
    }
}
