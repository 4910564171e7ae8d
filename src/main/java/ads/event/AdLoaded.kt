/*
 * Ad-loaded event whose equality, hash and description follow the nullable identifier.
 */
package ads.event

data class AdLoaded(
    val identifier: String?
) : AdEvent2() {
    override val description = "$identifier ad loaded"
}
