/*
 * Forwards each string to action together with the fixed target; both kind branches make the same
 * call.
 */
package app.home

import app.folder5.AdInfo

class TargetedStringLambda(
    val action: (AdInfo, String) -> Unit,
    val target: AdInfo,
    val kind: Int
) : (String) -> Unit {
    override fun invoke(it: String) {
        when (kind) {
            0 -> action(target, it)
            else -> action(target, it)
        }
    }
}
