/*
 * Describes the compiled selections for the updateOfferLists mutation. __root selects
 * updateOfferLists of type UpdateOfferListPayload, which selects offerLists, which in turn selects
 * each list's name and id. Each child list is passed as the last argument of its parent's entry.
 */
package nl.alroren.api.selections

import app.counter.c_2
import eg.l
import com.apollographql.apollo.api.Optional as l0_2
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.OfferList
import nl.alroren.api.type.UpdateOfferListPayload

object UpdateShoppingListsMutationSelections {
    private val __offerLists: List<CompiledSelection> = listOf(
        l(
            "name",
            c_2.h(GraphQLString.Companion, "name", "name", "type"),
            emptyList(),
            emptyList(),
            emptyList()
        ),
        l(
            "id",
            c_2.g(GraphQLID.Companion, "id", "name", "type"),
            emptyList(),
            emptyList(),
            emptyList()
        )
    )

    private val __updateOfferLists: List<CompiledSelection> = listOf(
        l(
            "offerLists",
            n_2.b(n_2.a(n_2.b(OfferList.type))),
            emptyList(),
            emptyList(),
            __offerLists
        )
    )

    /**
     * Must stay below the two private lists it refers to, since object properties are initialised
     * in textual order and an earlier reference would read null.
     */
    val __root: List<CompiledSelection> = listOf(
        l(
            "updateOfferLists",
            UpdateOfferListPayload.type,
            emptyList(),
            c_2.q(l0_2.Companion, "shoppingLists", "name", "arguments"),
            __updateOfferLists
        )
    )
}
