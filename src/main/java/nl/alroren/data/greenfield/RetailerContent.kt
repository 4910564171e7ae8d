/*
 * Wraps a content pager for a retailer view.
 */
package nl.alroren.data.greenfield

import nl.alroren.greenfield.view.models.ViewRetailerViewMeta

data class RetailerContent(
    val content: ContentItemPager
) {
    /**
     * Discards apiData, which may be null, and keeps only content.
     */
    constructor(apiData: ViewRetailerViewMeta?, content: ContentItemPager) : this(
        content = content
    )
}
