package app.counter

/**
 * One step of a generated hashCode: adds the float's hash to the running value and multiplies by
 * the given factor (31 in data classes).
 */
object FloatHashing {
    @JvmStatic
    fun combine(hash: Int, value: Float, factor: Int): Int = (hash + value.hashCode()) * factor
}
