/*
 * Defines a fixed set of message keys, each carrying its string form in key.
 */
package nl.alroren.navigation.routes

enum class MessageKeys(
    val key: String,
) {
    AddToListResult("add_to_list_result"),
    DnrAisleFilterClosed("dnr_aisle_filter_closed"),
    DnrWeekFilterClosed("dnr_week_filter_closed"),
}
