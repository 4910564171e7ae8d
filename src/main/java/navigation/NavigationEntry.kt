package navigation

/**
 * A page that shows ads, as five values: its ad slots, its ad console, the tokens its URL is
 * matched by, its site URL and its retailer, if any.
 */
open class NavigationEntry<out A, out B, out C, out D, out E>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E,
)
