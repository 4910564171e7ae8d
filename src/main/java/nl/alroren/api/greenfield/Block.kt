/*
 * Gson-mapped content block holding an optional query, title and type, each null when absent.
 */
package nl.alroren.api.greenfield

import com.google.gson.annotations.SerializedName

data class Block(
    @SerializedName("query")
    val query: Query? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("type")
    val type: String? = null
)
