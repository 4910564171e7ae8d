/*
 * Defines a parameterless GraphQL query that fetches the profile's brand subscriptions, product
 * category subscriptions and favorite retailers. document(), name() and id() return the companion
 * constants. Responses are read through an adapter built from
 * GetFavoritesQuery_ResponseAdapter.Data into the nested data classes.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import eg.c_2
import eg.g0_2
import eg.l
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import app.util3.ArgumentHelpers
import nl.alroren.api.adapter.GetFavoritesQuery_ResponseAdapter
import nl.alroren.api.selections.GetFavoritesQuerySelections
import nl.alroren.api.type.Query

/**
 * Query om alle favorieten van een gebruiker op te halen
 */
class GetFavoritesQuery : com.apollographql.apollo.api.Query<GetFavoritesQuery.Data> {
    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<Data> = c_2.c(GetFavoritesQuery_ResponseAdapter.Data, false)

    /**
     * The operation declares no variables, so nothing is written to the writer.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // Geen variabelen nodig
    }

    /**
     * The root field is named "data" and carries the type from ArgumentHelpers.getQueryType plus
     * the selections in GetFavoritesQuerySelections.__root.
     */
    override fun rootField(): l {
        return ArgumentHelpers.getQueryType(Query, "data", "name", "type").let { type ->
            l("data", type, emptyList(), emptyList(), GetFavoritesQuerySelections.__root)
        }
    }

    data class Data(
        val profile: Profile
    ) : g0_2

    data class Profile(
        val brandSubscriptions: List<BrandSubscription>,
        val productCategorySubscriptions: List<ProductCategorySubscription>,
        val favoriteRetailers: List<FavoriteRetailer>
    )

    data class BrandSubscription(
        val brand: Brand
    )

    data class Brand(
        val id: String,
        val name: String
    )

    data class ProductCategorySubscription(
        val productCategory: ProductCategory
    )

    data class ProductCategory(
        val id: String,
        val name: String
    )

    /**
     * Only the id is selected for favoriteRetailers, so a retailer carries nothing else.
     */
    data class FavoriteRetailer(
        val id: String
    )

    /**
     * The query holds no state, so every GetFavoritesQuery equals every other, but a subclass
     * instance does not because the classes must match exactly.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other.javaClass == GetFavoritesQuery::class.java
    }

    /**
     * Hashes on the class alone, so equal instances always share a hash code.
     */
    override fun hashCode(): Int {
        return GetFavoritesQuery::class.hashCode()
    }

    companion object {
        const val OPERATION_NAME = "GetFavorites"
        const val OPERATION_ID = "5067fdda9b8fc3adaccfc1ff11b1dc839b442119975e36d24205cf886e572735"

        val OPERATION_DOCUMENT: String
            get() =
                "query GetFavorites { profile { brandSubscriptions { brand { id name } } productCategorySubscriptions { productCategory { id name } } favoriteRetailers { id } } }"
    }
}
