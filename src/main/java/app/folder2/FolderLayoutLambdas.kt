/*
 * Holds two receiver blocks selected by the constructor int, shared as semanticsBlock (0) and
 * constraintBlock (1). Any non-zero value takes the constraint branch.
 */
package app.folder2

import kotlin.jvm.functions.Function1
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Mode 0 sets the semantics role; other modes constrain the element to its reference's top, start and end.
class FolderLayoutLambdas(@JvmField val javaExecutor: Int) : Function1<Any?, Unit> {

    override fun invoke(receiver: Any?) {
        when (javaExecutor) {
            0 -> {
                // The cast throws ClassCastException unless the receiver is a
                // SemanticsPropertyReceiver.
                t4.c0_2.f(receiver as SemanticsPropertyReceiver, 0)
            }
            else -> {
                // This cast likewise throws unless the receiver is a q5.b_2, so constraintBlock
                // fits only that receiver type.
                val constraintScope = receiver as q5.b_2
                val anchor = constraintScope.e
                val reference = constraintScope.c
                val side = reference.d

                // Entry linking the anchor to the reference's top.
                val createValue: u5.b_2 = u5.a_2(CharArray(0))
                // The four entries are appended in order: side.a as a string, "top", then -30 and
                // 0. The finished value is stored on anchor.a under the string anchor.b.
                createValue.y(u5.h_2.y(side.a.toString()))
                createValue.y(u5.h_2.y("top"))
                createValue.y(u5.e_2(-30))
                createValue.y(u5.e_2(0))
                (anchor.a as u5.f_2).M(anchor.b as String, createValue)

                jc.c_2.r(constraintScope.d, reference.c)
                jc.c_2.r(constraintScope.f, reference.e)
            }
        }
    }

    companion object {
        @JvmField
        val semanticsBlock = FolderLayoutLambdas(0)

        @JvmField
        val constraintBlock = FolderLayoutLambdas(1)
    }
}
