package nl.alroren.api.fragment

import graphql.Fragment

/**
 * position is the only optional field and stays null when absent.
 */
data class FolderEdgeFragment(
  val cursor: String,
  val position: Int?,
  val node: Node
) : Fragment {
  data class Node(
    val __typename: String,
    val folderEditionFragment: FolderEditionFragment
  )
}
