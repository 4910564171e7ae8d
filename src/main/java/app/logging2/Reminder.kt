package app.logging2

/**
 * A sync reminder that the user can dismiss; [name] is the key its timestamps are stored under.
 */
sealed class Reminder(private val key: String) {
    fun name(): String = key

    object SHOPPING_LISTS : Reminder("SHOPPING_LISTS")

    object LOYALTY_CARDS : Reminder("LOYALTY_CARDS")
}
