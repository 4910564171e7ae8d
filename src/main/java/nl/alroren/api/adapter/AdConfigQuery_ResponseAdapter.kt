/*
 * Converts the result of the ad configuration query between JSON and AdConfigQuery.Data, which
 * carries a single field, advertisementModuleConfig, held as an untyped Any? value. Reading and
 * writing both go through the same c_2.j adapter, so a value read by fromJson is written back by
 * toJson under the same key.
 */
package nl.alroren.api.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.AdConfigQuery

object AdConfigQuery_ResponseAdapter {

  object Data: Adapter<AdConfigQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "advertisementModuleConfig",
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdConfigQuery.Data {
      var _advertisementModuleConfig: Any? = null
      while(true) {
        // Index 0 of RESPONSE_NAMES is the only case handled, and any other result of D0 ends the
        // loop; if the field matches more than once, the later value overwrites the earlier one.
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> _advertisementModuleConfig = c_2.j.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // There is no fallback here, so if the field never matched, advertisementModuleConfig is
      // simply null.
      return AdConfigQuery.Data(
        advertisementModuleConfig = _advertisementModuleConfig
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdConfigQuery.Data) {
      writer.V("advertisementModuleConfig")
      c_2.j.toJson(writer, customScalarAdapters, value.advertisementModuleConfig)
    }

  }
}
