package nl.alroren.api.fragment

import graphql.Fragment

/**
 * The adapter throws if any of these three fields is absent.
 */
data class AisleFragment(
  val id: String,
  val name: String,
  val googleTaxonomies: List<GoogleTaxonomy>
) : Fragment {
  data class GoogleTaxonomy(
    val name: String
  )
}
