/*
 * Wraps the IdManager returned as the result of initialization.
 */
package be.pellatix.advertising.userprofile.base.model

import be.pellatix.advertising.userprofile.base.IdManager

data class InitializationResult(
    val idManager: IdManager
)
