/*
 * Holds one folder edition as an Apollo GraphQL fragment result: validity and visibility instants,
 * an optional cover and retailer, screen names, and versions that each carry their own optional
 * cover.
 */
package nl.alroren.api.fragment

import com.apollographql.apollo.api.Fragment
import java.net.URL
import kotlinx.datetime.Instant

data class FolderEditionFragment(
  val id: String,
  val validFrom: Instant,
  val validThru: Instant,
  val cover: Cover?,
  val retailer: Retailer?,
  val visibleOnScreens: List<String>,
  val versions: List<Version>,
  val visibleFrom: Instant,
) : Fragment.Data {
  public data class Cover(
    val imageUrl: URL?,
  )

  public data class Retailer(
    val __typename: String,
    val retailerFragment: RetailerFragment,
  )

  /**
   * Same shape as Cover but a separate type, used only by Version.cover, so the two are not
   * interchangeable.
   */
  public data class Cover1(
    val imageUrl: URL?,
  )

  public data class Version(
    val id: String,
    val cover: Cover1?,
  )
}
