/*
 * Gson-mapped brand with a logo string and a name, both null when absent.
 */
package nl.alroren.api.greenfield

import com.google.gson.annotations.SerializedName

data class Brand(
    @SerializedName("logo")
    val logo: String? = null,
    @SerializedName("name")
    val name: String? = null
)
