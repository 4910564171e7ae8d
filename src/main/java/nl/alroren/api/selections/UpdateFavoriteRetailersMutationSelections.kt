/*
 * Describes, as nested compiled selections, what the updateFavoriteRetailers mutation asks for.
 * The root field, of type UpdateFavoriteRetailersPayload, holds userProfile, which in turn holds
 * updatedAt. Each child list is passed as the last argument of its parent's entry, so the lists
 * nest from __root down.
 */
package nl.alroren.api.selections

import app.counter.c_2
import eg.l
import com.apollographql.apollo.api.Optional as l0_2
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.Date
import nl.alroren.api.type.UpdateFavoriteRetailersPayload
import nl.alroren.api.type.UserProfile

object UpdateFavoriteRetailersMutationSelections {
    private val __userProfile: List<CompiledSelection> = listOf(
        l(
            "updatedAt",
            n_2.b(Date.type),
            emptyList(),
            emptyList(),
            emptyList()
        )
    )

    private val __updateFavoriteRetailers: List<CompiledSelection> = listOf(
        l(
            "userProfile",
            UserProfile.type,
            emptyList(),
            emptyList(),
            __userProfile
        )
    )

    /**
     * Kept below the two private lists it refers to, because object properties initialise top to
     * bottom and an earlier reference would read null.
     */
    val __root: List<CompiledSelection> = listOf(
        l(
            "updateFavoriteRetailers",
            UpdateFavoriteRetailersPayload.type,
            emptyList(),
            c_2.q(l0_2.Companion, "favoriteRetailers", "name", "arguments"),
            __updateFavoriteRetailers
        )
    )
}
