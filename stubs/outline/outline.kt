// Stand-in for the package outline: a shared helper the shrinker outlined. checkComposableArgs checks that a
// destination's receiver and back-stack entry are not null (Kotlin's checkNotNullParameter under their
// parameter names); the changed flags go unused.
package outline

object Outlines {
    @JvmStatic fun checkComposableArgs(changed: Int, receiver: Any?, receiverName: String, entry: Any?, entryName: String) {
        if (receiver == null) throw NullPointerException("Parameter specified as non-null is null: parameter $receiverName")
        if (entry == null) throw NullPointerException("Parameter specified as non-null is null: parameter $entryName")
    }
}
