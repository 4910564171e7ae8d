/*
 * Gson-mapped page-level description and title, both nullable with null defaults.
 */
package nl.alroren.api.greenfield

import com.google.gson.annotations.SerializedName

data class GlobalMeta(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("title")
    val title: String? = null
)
