package app.adconfig2

/** A creative size of a Google Ad Manager slot, in dp. */
data class AdSize(val width: Int, val height: Int)
