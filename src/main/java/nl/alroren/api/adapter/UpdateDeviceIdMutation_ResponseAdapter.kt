/*
 * Reads and writes the JSON response of UpdateDeviceIdMutation as three nested levels: Data holds
 * updateDevice, UpdateDevice holds device, and Device holds userProfileId. Each level's fromJson
 * passes the nested object to the next adapter through Adapters.obj, so parsing runs Data, then
 * UpdateDevice, then Device. Each toJson follows the same path when writing. Every field on every
 * level is nullable, so a missing key leaves that level's value null instead of stopping the
 * parse.
 */
package nl.alroren.api.adapter

import com.apollographql.apollo.api.Adapter
import graphql.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import nl.alroren.api.UpdateDeviceIdMutation

public object UpdateDeviceIdMutation_ResponseAdapter {
  public object Data : Adapter<UpdateDeviceIdMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("updateDevice")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateDeviceIdMutation.Data {
      var updateDevice: UpdateDeviceIdMutation.UpdateDevice? = null
      // Reads names until selectName returns anything but 0, which is the index of updateDevice in
      // RESPONSE_NAMES. A response without that key leaves updateDevice null, so an empty object
      // yields Data(updateDevice = null).
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> updateDevice = Adapters.nullable(Adapters.obj(UpdateDevice, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateDeviceIdMutation.Data(
        updateDevice = updateDevice
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateDeviceIdMutation.Data,
    ) {
      writer.name("updateDevice")
      Adapters.nullable(Adapters.obj(UpdateDevice, false)).toJson(writer, customScalarAdapters, value.updateDevice)
    }
  }

  public object UpdateDevice : Adapter<UpdateDeviceIdMutation.UpdateDevice> {
    public val RESPONSE_NAMES: List<String> = listOf("device")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateDeviceIdMutation.UpdateDevice {
      var device: UpdateDeviceIdMutation.Device? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The same pattern runs one level down: {"device": {"userProfileId": "p1"}} gives
          // UpdateDevice(device = Device(userProfileId = "p1")) through the Device adapter below.
          0 -> device = Adapters.nullable(Adapters.obj(Device, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateDeviceIdMutation.UpdateDevice(
        device = device
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateDeviceIdMutation.UpdateDevice,
    ) {
      writer.name("device")
      Adapters.nullable(Adapters.obj(Device, false)).toJson(writer, customScalarAdapters, value.device)
    }
  }

  public object Device : Adapter<UpdateDeviceIdMutation.Device> {
    public val RESPONSE_NAMES: List<String> = listOf("userProfileId")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateDeviceIdMutation.Device {
      var userProfileId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // userProfileId is read with the nullable string adapter, and it also stays null when
          // the key never appears.
          0 -> userProfileId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateDeviceIdMutation.Device(
        userProfileId = userProfileId
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateDeviceIdMutation.Device,
    ) {
      writer.name("userProfileId")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.userProfileId)
    }
  }
}
