/*
 * Orders aisles by ids, matching each id to a Slug id; unmatched ids and unlisted aisles drop out,
 * and repeated ids repeat an aisle.
 */
package nl.alroren.data.greenfield.repositories

import app.folder5.AisleData
import app.folder5.Slug

internal fun orderAisleDataByIds(
    aisles: List<AisleData>,
    ids: List<String>,
): List<AisleData> {
    return ids
        .filter { id -> aisles.any { it.id is Slug && it.id.slug == id } }
        .map { id -> aisles.firstOrNull { it.id is Slug && it.id.slug == id } }
        .filterNotNull()
}
