/*
 * Holds one retailer's data as a GraphQL fragment result, with nested types for the optional logo
 * images and category, each of which may be null.
 */
package nl.alroren.api.fragment

import com.apollographql.apollo.api.Fragment
import java.net.URL

data class RetailerFragment(
  val name: String,
  val id: String,
  val permaname: String,
  val logo: Logo?,
  val transparentLogo: TransparentLogo?,
  val color: String?,
  val category: Category?,
  val showLocationSelector: Boolean
) : Fragment.Data {
  data class Logo(
    val imageUrl: URL?
  )

  data class TransparentLogo(
    val imageUrl: URL?
  )

  data class Category(
    val id: String,
    val name: String,
    val permaname: String?
  )
}
