/*
 * Holds one offer decoded from a GraphQL fragment response, with nested image and retailer types.
 */
package nl.alroren.api.fragment

import com.apollographql.apollo.api.Fragment
import java.net.URL
import kotlinx.datetime.Instant
import nl.alroren.api.type.Currency

data class OfferFragment(
  val id: String,
  val image: Image?,
  val heading: String?,
  val permaname: String,
  val description: String?,
  val currency: Currency,
  val folderVersionId: String?,
  val normalPrice: Double?,
  val offerPrice: Double?,
  val retailer: Retailer?,
  val validThru: Instant?,
  val validFrom: Instant?,
  val taxonomy: List<String>?,
) : Fragment.Data {
  data class Image(
    val imageUrl: URL?,
  )

  /**
   * Keeps the response type name beside the retailer data parsed from the same JSON object.
   */
  data class Retailer(
    val __typename: String,
    val retailerFragment: RetailerFragment,
  )
}
