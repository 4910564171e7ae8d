package nl.alroren.api.type.adapter

import eg.a_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.MovieSource

object MovieSource_ResponseAdapter : a_2<MovieSource> {
  /**
   * The !! rejects a null from reader.a0() with a NullPointerException.
   */
  override fun fromJson(reader: g_2, customScalarAdapters: r_2):
      MovieSource = MovieSource.safeValueOf(reader.a0()!!)

  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    `value`: MovieSource,
  ) {
    writer.g0(value.rawValue)
  }
}
