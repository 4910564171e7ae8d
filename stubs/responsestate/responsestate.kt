// Stands for the banner ad SDK core's reading of a request's outcomes (the core is not in the tree): a
// request has loaded once an ad was received, and has failed once a failure came.
package responsestate

import ads.internal.AdFailure
import ads.internal.AdOutcome
import ads.internal.AdReceived

fun List<AdOutcome>.isLoaded(): Boolean = any { it is AdReceived }

fun List<AdOutcome>.hasFailed(): Boolean = any { it is AdFailure }
