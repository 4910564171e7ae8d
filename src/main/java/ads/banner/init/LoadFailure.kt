/*
 * Terminal result that carries the AdFailure that ended a load.
 */
package ads.banner.init

import ads.internal.AdFailure

data class Failure(val error: AdFailure) : AdResult {
    override fun isTerminal(): Boolean = true
}
