/*
 * Holds an aisle's id and name, plus the named Google taxonomy entries read from a GraphQL
 * fragment.
 */
package nl.alroren.api.fragment

import com.apollographql.apollo.api.Fragment

data class AisleFragment(
  val id: String,
  val name: String,
  val googleTaxonomies: List<GoogleTaxonomy>
) : Fragment.Data {
  data class GoogleTaxonomy(
    val name: String
  )
}
