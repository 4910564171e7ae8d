package app.adconfig2

/** One computed field of the ad-request information; [value] is what is sent, null when unknown. */
abstract class ListHelper {
    abstract fun value(): String?
}
