/*
 * Groups folders, a loading flag, an optional ad config and a postal code.
 */
package app.folder4

import ads.TargetedAdConfig

public data class RelatedFoldersPageState(
    public val folders: List<Any?>,
    public val isLoading: Boolean,
    public val adConfig: TargetedAdConfig?,
    public val postalCode: String?
)
