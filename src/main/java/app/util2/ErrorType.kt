package app.util2

/** A kind of error that the tracking layer reports; its message doubles as the reported key. */
abstract class ErrorType {
    abstract val message: String

    fun key(): String = message
}
