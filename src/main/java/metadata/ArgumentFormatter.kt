/*
 * Renders one argument pair as "name = value" for AnnotationInfo.toString.
 */
package metadata

import kotlin.Pair

object ArgumentFormatter : (Pair<String, AdvertisingIdContinuation>) -> String {
    override fun invoke(pair: Pair<String, AdvertisingIdContinuation>): String = "${pair.first} = ${pair.second}"
}
