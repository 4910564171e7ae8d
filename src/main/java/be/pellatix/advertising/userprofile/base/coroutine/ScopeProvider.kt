/*
 * Returns a lifecycle owner's lifecycleScope, whose coroutines are cancelled when that lifecycle
 * is destroyed.
 */
package be.pellatix.advertising.userprofile.base.coroutine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

object ScopeProvider {
    fun provideScope(lifecycleOwner: LifecycleOwner): CoroutineScope {
        return lifecycleOwner.lifecycleScope
    }
}
