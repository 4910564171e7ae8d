/*
 * Declares the compiled selection for the updateProductCategorySubscriptions mutation: one root
 * field built on GraphQLBoolean.type, whose last argument is an empty list, so no sub-selections
 * follow.
 */
package nl.alroren.api.selections

import app.counter.c_2
import eg.l
import com.apollographql.apollo.api.Optional as l0_2
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.GraphQLBoolean

object UpdateFavoriteCategoriesMutationSelections {
    val __root: List<CompiledSelection> = listOf(
        l(
            "updateProductCategorySubscriptions",
            n_2.b(GraphQLBoolean.type),
            emptyList(),
            c_2.q(l0_2.Companion, "updateProductCategorySubscriptionsSubscriptions2", "name", "arguments"),
            emptyList()
        )
    )
}
