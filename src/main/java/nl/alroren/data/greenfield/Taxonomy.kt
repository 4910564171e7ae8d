/*
 * Value type pairing a taxonomy id with its name.
 */
package nl.alroren.data.greenfield

data class Taxonomy(
    val id: String,
    val name: String
)
