/*
 * Marks that an ad started loading; any two instances are equal, so all act as one value.
 */
package ads.event

class AdDidStartLoading : AdEvent2() {
    override val description = "null did start loading"

    override fun equals(other: Any?): Boolean = this === other || other is AdDidStartLoading

    override fun hashCode(): Int = 0

    override fun toString(): String = "AdDidStartLoading(identifier=null)"
}
