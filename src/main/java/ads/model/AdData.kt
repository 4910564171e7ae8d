package ads.model

/** What a Google Ad Manager request is targeted with: the slot's key-values and the device parameters to add. */
data class AdData(val branding: Map<*, *>, val analytics: Map<*, *>)
