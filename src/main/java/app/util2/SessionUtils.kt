/*
 * Wraps strings as CacheKeyName values and refreshes a shared session repository. The repository
 * is looked up from the ServiceLocator on first use and kept in a top-level lateinit property.
 */
package app.util2

import app.shared.SharedSessionRepository
import app.shared.SharedSessionRepositoryImpl

/**
 * Each wrap function builds the same CacheKeyName from its argument.
 */
fun wrapName(name: String) = CacheKeyName(name)

fun wrapLabel(name: String) = CacheKeyName(name)

fun wrapTitle(name: String) = CacheKeyName(name)

fun refreshSharedSession() {
    try {
        // The lookup runs only while the property is unset, so later calls reuse the stored
        // repository.
        if (!::sharedSessionRepository.isInitialized) {
            val component = ServiceLocator.getInstance().get(SharedSessionComponent::class.java)
            sharedSessionRepository = component.repository.get()
        }
        // A repository of another type makes this cast fail, and the catch below absorbs that too.
        val impl = sharedSessionRepository as SharedSessionRepositoryImpl
        if (impl.needsRefresh) {
            impl.refresh()
        }
    } catch (e: Exception) {
        // Failures while refreshing the shared session are ignored.
    }
}

/**
 * Reading this before refreshSharedSession has set it throws UninitializedPropertyAccessException.
 */
lateinit var sharedSessionRepository: SharedSessionRepository

fun wrapCaption(name: String) = CacheKeyName(name)

fun wrapSubtitle(name: String) = CacheKeyName(name)
