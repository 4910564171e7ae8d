/*
 * Marks an ad impression; any two instances are equal and share hash code zero.
 */
package ads.event

class AdImpression : AdEvent2() {
    override val description = "null ad impression"

    override fun equals(other: Any?): Boolean = this === other || other is AdImpression

    override fun hashCode(): Int = 0

    override fun toString(): String = "AdImpression(identifier=null)"
}
