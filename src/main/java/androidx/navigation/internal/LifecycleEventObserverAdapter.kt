/*
 * Adapts one LifecycleEventObserver to three targets chosen by dispatchId. A NavControllerImpl
 * receives every event with its source. A folder-detail view model opens or closes its current
 * spread on start and stop. A LifecycleFlagHolder tracks whether the owner is started.
 */
package androidx.navigation.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import folderdetail.FolderDetailViewModel
import screen.ViewModelBase
import visibility.LifecycleFlagHolder

class b_2 : LifecycleEventObserver {
    val dispatchId: Int
    /**
     * The target object; the type it must have depends on dispatchId.
     */
    val mLifecycleEventObserver: Any?
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (dispatchId) {
            0 -> NavControllerImpl.g(
                mLifecycleEventObserver as NavControllerImpl,
                source,
                event
            )

            1 -> {
                val viewModel = mLifecycleEventObserver as ViewModelBase
                // Only ON_START and ON_STOP cast to FolderDetailViewModel. Other events are
                // ignored, and so is a null spread.
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        val folderDetailViewModel = viewModel as FolderDetailViewModel
                        var spread = folderDetailViewModel.spread
                        if (spread != null) {
                            folderDetailViewModel.openSpread(spread)
                        }
                    }
                    Lifecycle.Event.ON_STOP -> {
                        val folderDetailViewModel = viewModel as FolderDetailViewModel
                        var spread = folderDetailViewModel.spread
                        if (spread != null) {
                            folderDetailViewModel.closeSpread(spread)
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                // Any dispatchId other than 0 or 1 lands here. active goes true on start and false
                // on stop, and other events leave it unchanged.
                val lifecycleFlagHolder = mLifecycleEventObserver as LifecycleFlagHolder
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        lifecycleFlagHolder.active = true
                    }
                    Lifecycle.Event.ON_STOP -> {
                        lifecycleFlagHolder.active = false
                    }
                    else -> {}
                }
            }
        }
    }

    constructor(
        mLifecycleEventObserver: Any?,
        dispatchId: Int
    ) {
        this.dispatchId = dispatchId
        this.mLifecycleEventObserver = mLifecycleEventObserver
    }
}
