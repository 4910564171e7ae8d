/*
 * Gson-mapped holder for the page's ordered content blocks; the Kotlin default for blocks is an
 * empty list.
 */
package nl.alroren.api.greenfield

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("blocks")
    val blocks: List<Block> = listOf()
)
