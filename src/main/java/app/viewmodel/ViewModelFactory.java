/*
 * A factory that ignores the requested class and returns a new ObjectPoolViewModel on every create
 * call.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public final ViewModel create(Class cls) {
        return new ObjectPoolViewModel();
    }
}
