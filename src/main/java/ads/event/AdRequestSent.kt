/*
 * Marks that an ad request was sent; any two instances compare equal.
 */
package ads.event

class AdRequestSent : AdEvent2() {
    override val description = "null ad request sent"

    override fun equals(other: Any?): Boolean = this === other || other is AdRequestSent

    override fun hashCode(): Int = 0

    override fun toString(): String = "AdRequestSent(identifier=null)"
}
