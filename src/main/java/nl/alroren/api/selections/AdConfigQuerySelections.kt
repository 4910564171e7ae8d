/*
 * Lists, as Apollo compiled selections, the one root field advertisementModuleConfig, typed
 * JSONObject, with six argument entries and an empty list where other queries nest child
 * selections.
 */
package nl.alroren.api.selections

import eg.b_2
import eg.l
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.JSONObject

object AdConfigQuerySelections {
  val __root: List<CompiledSelection> = listOf(
    l("advertisementModuleConfig", JSONObject.type, emptyList(), listOf(
        b_2(5), // adSlots
        b_2(5), // contentUrl
        b_2(5), // navigation
        b_2(5), // pageType
        b_2(5), // platform
        b_2(5)  // retailer
    ), emptyList())
  )
}
