/*
 * Wraps a field name and reports that same name as its value.
 */
package app.adconfig2

data class DateInfo(
  val field: String
) : DeviceInfo2() {
  override val value: String = field

  override fun toString(): String = "Date(field=$field)"
}
