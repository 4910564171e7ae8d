package app.targeting

/** The key-values sent with an ad request: the slot's targeting with the client's targeting over it. */
data class ParamMapBuilder(val params: Map<String, String?>) {
    /** The pairs with a value. */
    fun build(): Map<String, String> = params.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}
