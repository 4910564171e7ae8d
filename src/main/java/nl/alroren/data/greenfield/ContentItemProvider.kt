/*
 * Fetches content items for one view block, continuing from the optional startRef cursor.
 */
package nl.alroren.data.greenfield

import nl.alroren.greenfield.view.models.ViewBlock

interface ContentItemProvider {
    suspend fun load(source: ViewBlock, startRef: String?, count: Int, weekNumber: Int?): List<ContentItem>
}
