package nl.alroren.api.type.adapter

import eg.a_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.BarcodeType

object BarcodeType_ResponseAdapter : a_2<BarcodeType> {
  /**
   * The !! throws NullPointerException when reader.a0() returns null, so a null barcode type is
   * never accepted.
   */
  override fun fromJson(reader: g_2, customScalarAdapters: r_2):
      BarcodeType = BarcodeType.safeValueOf(reader.a0()!!)

  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    value: BarcodeType,
  ) {
    writer.g0(value.rawValue)
  }
}
