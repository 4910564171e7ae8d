package ads

import app.folder5.AdInfo

/**
 * The ad of the category folders page in [adSlot], targeted at the category shown ([categoryName],
 * [categoryId]; both null while none is chosen).
 */
data class PageAdConfig(
    override val adSlot: AdInfo,
    val categoryName: String?,
    val categoryId: String?,
    override val adConfig: TargetedAdConfig?,
    override val position: Int,
) : AnyAdConfig
