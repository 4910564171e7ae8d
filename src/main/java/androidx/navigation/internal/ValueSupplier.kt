/*
 * Defers work on one captured, possibly null string until invoked. Most branches build a label
 * from it through LabelFactory.create; others pass it to NavDestinationImpl.b or
 * AuthManager.extractUserId, or decode it as JSON.
 */
package androidx.navigation.internal

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import labels.LabelFactory
import nl.alroren.api.AuthManager
import app.folder5.VersionId

// Several no-argument lambdas that capture one string; caseIndex selects the body.
class ValueSupplier(
    val captured: String?,
    val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> NavDestinationImpl.b(captured)
            1 -> LabelFactory.create(captured)
            2 -> LabelFactory.create(captured)
            3 -> LabelFactory.create(captured)
            4 -> LabelFactory.create(captured)
            5 -> LabelFactory.create(captured)
            6 -> LabelFactory.create(captured)
            7 -> AuthManager.extractUserId(captured)
            8 -> {
                val json = Json.Default
                val str = captured
                // The string must hold a JSON array of strings: for example, ["a","b"] yields two
                // VersionId entries in the same order. A null string throws at the !! operator.
                val raw: List<String> = json.decodeFromString<List<String>>(str!!)
                val result = ArrayList<VersionId>(raw.size)
                for (item in raw) {
                    result.add(VersionId(item))
                }
                result
            }
            9 -> {
                val str = captured
                // Unlike the other label branches, this one replaces null with an empty string
                // before the call.
                LabelFactory.create(str ?: "")
            }
            else -> LabelFactory.create(captured)
        }
    }
}
