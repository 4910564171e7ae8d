/*
 * Converts the tipsNTricks list of SplashTipsQuery between JSON and model objects. Data reads the
 * list and passes each entry to TipsNTrick, which reads a single text field. Each toJson writes
 * its one key back in the same shape that fromJson reads.
 */
package nl.alroren.api.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import app.util2.kd_2
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.SplashTipsQuery

object SplashTipsQuery_ResponseAdapter {

  object Data : Adapter<SplashTipsQuery.Data> {
    val RESPONSE_NAMES = listOf("tipsNTricks")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SplashTipsQuery.Data {
      var tipsNTricks: List<SplashTipsQuery.TipsNTrick>? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> tipsNTricks = c_2.a(c_2.c(TipsNTrick, false)).fromJson(reader, customScalarAdapters)
          else -> {
            // Only a null list reaches kd_2.a. An empty list is accepted and produces Data with no
            // tips.
            if (tipsNTricks == null) {
              kd_2.a(reader, "tipsNTricks")
            }
            return SplashTipsQuery.Data(tipsNTricks)
          }
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: SplashTipsQuery.Data) {
      writer.V("tipsNTricks")
      c_2.a(c_2.c(TipsNTrick, false)).B(writer, customScalarAdapters, value.tipsNTricks)
    }
  }

  object TipsNTrick : Adapter<SplashTipsQuery.TipsNTrick> {
    val RESPONSE_NAMES = listOf("text")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SplashTipsQuery.TipsNTrick {
      var text: String? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> text = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop breaks rather than returning, so this check always runs before the TipsNTrick is
      // built. Each tip without text is therefore handed to kd_2.a.
      if (text == null) {
        kd_2.a(reader, "text")
      }
      return SplashTipsQuery.TipsNTrick(text)
    }

    /**
     * Writes only the text key, the single field this adapter reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: SplashTipsQuery.TipsNTrick) {
      writer.V("text")
      c_2.a.toJson(writer, customScalarAdapters, value.text)
    }
  }
}
