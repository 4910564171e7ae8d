package nl.alroren.data.greenfield

import Qf.a_2
import Qi.c_2
import Qi.e_2
import nl.alroren.api.greenfield.RetailerRaw

/**
 * Builds the aisle list from the content blocks that carry both an aisle slug
 * and a title, without duplicates and sorted by name.
 */
fun RetailerRaw.toAisleList(): List<c_2> {
    // Missing content gives an empty list.
    val blocks = content?.blocks ?: return emptyList()
    return blocks
        .mapNotNull { b ->
            val aisleSlug = b.query?.aisleSlug ?: return@mapNotNull null
            // A block lacking a title is skipped even when it has an aisle slug.
            val title = b.title ?: return@mapNotNull null
            c_2(e_2(aisleSlug), title, emptyList())
        }
        .distinct()
        .sortedWith { first, second -> a_2.a(first.name, second.name) }
}
