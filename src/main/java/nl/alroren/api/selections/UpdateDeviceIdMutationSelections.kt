/*
 * Reads three levels deep: updateDevice holds device, which holds userProfileId. The lists run
 * innermost first, __device then __updateDevice then __root, because each embeds the one above it
 * and object properties initialize in order.
 */
package nl.alroren.api.selections

import eg.b_2
import eg.l
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.Device
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.UpdateDevicePayload

object UpdateDeviceIdMutationSelections {
  private val __device: List<CompiledSelection> = listOf(
    l(
      "userProfileId",
      GraphQLID.type,
      listOf(),
      listOf(),
      listOf()
    )
  )

  private val __updateDevice: List<CompiledSelection> = listOf(
    l(
      "device",
      Device.type,
      listOf(),
      listOf(),
      __device
    )
  )

  /**
   * Only this root entry carries b_2(5); the nested device and userProfileId entries pass empty
   * fourth lists.
   */
  val __root: List<CompiledSelection> = listOf(
    l(
      "updateDevice",
      UpdateDevicePayload.type,
      listOf(),
      listOf(b_2(5)),
      __updateDevice
    )
  )
}
