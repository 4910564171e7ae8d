// R8 outline helpers (c_2). f stands for the Kotlin null-check intrinsic around the read of the schema root type that the
// decompiler left in a generated operation (checkNotNullExpressionValue(Query.type, "type")).
package lk

import com.apollographql.apollo.api.CompiledType
import nl.alroren.api.type.Query
import androidx.compose.runtime.internal.ComposableLambda

object c_2 {
    /** R8 outline that ends an emitted layout node: runs its content with the given flags, then ends the node. */
    fun s(changed: Int, content: ComposableLambda, composer: androidx.compose.runtime.Composer, isNode: Boolean) {
        content.invoke(composer, changed)
        if (isNode) composer.endNode() else composer.endReplaceGroup()
    }
    fun f(companion: Query.Companion, field: String, name: String, member: String): CompiledType = companion.type
}

/** e(fill type, x, y) is a vector PathBuilder (script.builtin.x1_2) started with moveTo(x, y). */
fun c_2.e(fillType: s3.e1_2.Companion, x: Float, y: Float): script.builtin.x1_2 = script.builtin.x1_2().apply { r(x, y) }
