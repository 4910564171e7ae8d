/*
 * Holds one paging edge: its cursor, an optional position and a typed node carrying folder edition
 * data.
 */
package nl.alroren.api.fragment

import com.apollographql.apollo.api.Fragment

data class FolderEdgeFragment(
  val cursor: String,
  val position: Int?,
  val node: Node
) : Fragment.Data {
  data class Node(
    val __typename: String,
    val folderEditionFragment: FolderEditionFragment
  )
}
