/*
 * Looks up a targeting value once; "targeting:age" reads key "age", null if absent.
 */
package app.adconfig2

data class Targeting(val field: String, val targeting: Map<String, String>) : ListHelper() {
    val targetingValue = targeting[field.removePrefix("targeting:")]

    override fun value(): String? {
        return targetingValue
    }
}
