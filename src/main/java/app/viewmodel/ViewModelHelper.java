/*
 * Builds a ContentComponents from an owner and that owner's ViewModelStore.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.w_2;

public abstract class ViewModelHelper {
    public static ContentComponents createMetadata(w_2 owner) {
        // owner must also implement ViewModelStoreOwner, or this cast throws ClassCastException.
        return new ContentComponents(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }
}
