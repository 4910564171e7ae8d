/*
 * Activity-scoped view model that carries one-shot events; navigation carries a tab index that
 * HomeFragment then selects.
 */
package nl.galrelor.home;

import androidx.lifecycle.ViewModel;

import nl.galrelor.SingleLiveEvent;

public class FoldersFragmentViewModel extends ViewModel {
    public final SingleLiveEvent<Integer> navigation = new SingleLiveEvent<>();
    final SingleLiveEvent<Void> showChangeAlrorenLocation = new SingleLiveEvent<>();

}
