/*
 * Describes a query that reads the profile's brand subscriptions, product category subscriptions
 * and favorite retailers, and it takes no variables. Brands and categories are read as id and name
 * pairs, and retailers by id only. Each list is a non-null list of non-null items, so a profile
 * with no favorites yields empty lists rather than null.
 */
package nl.alroren.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import nl.alroren.api.type.Brand
import nl.alroren.api.type.BrandSubscription
import nl.alroren.api.type.DisplayProductCategory
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.ProductCategorySubscription
import nl.alroren.api.type.Retailer
import nl.alroren.api.type.UserProfile

object GetFavoritesQuerySelections {
  private val __brand: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id", 
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name", 
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Each subscription wraps one brand, and only the brand's id and name are read; no other fields
   * of the subscription object are selected.
   */
  private val __brandSubscriptions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "brand", 
      type = Brand.type.notNull()
    ).selections(__brand).build()
  )

  private val __productCategory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id", 
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name", 
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Mirrors __brandSubscriptions: the category is a DisplayProductCategory, reached through the
   * productCategory field of each subscription.
   */
  private val __productCategorySubscriptions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "productCategory", 
      type = DisplayProductCategory.type.notNull()
    ).selections(__productCategory).build()
  )

  /**
   * Only retailer ids are selected here, unlike brands and categories, which also carry a name.
   */
  private val __favoriteRetailers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id", 
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Declared after the lists it embeds, since object properties initialize top to bottom.
   */
  private val __profile: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "brandSubscriptions", 
      type = BrandSubscription.type.notNull().list().notNull()
    ).selections(__brandSubscriptions).build(),
    CompiledField.Builder(
      name = "productCategorySubscriptions", 
      type = ProductCategorySubscription.type.notNull().list().notNull()
    ).selections(__productCategorySubscriptions).build(),
    CompiledField.Builder(
      name = "favoriteRetailers", 
      type = Retailer.type.notNull().list().notNull()
    ).selections(__favoriteRetailers).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profile", 
      type = UserProfile.type.notNull()
    ).selections(__profile).build()
  )
}
