// Stands for R8-outlined runtime helpers: Outlines.checkComposableArgs = the Kotlin parameter null checks a
// navigation destination's content lambda starts with (Intrinsics.checkNotNullParameter on the receiver and
// the entry); Outlined.setHashAndApply = Updater.set of the compound key hash followed by the node-init block.
package outline

object Outlines {
    @JvmStatic fun checkComposableArgs(changed: Int, receiver: Any?, receiverName: String, argument: Any?, argumentName: String) {
        if (receiver == null) throw NullPointerException("Parameter specified as non-null is null: $receiverName")
        if (argument == null) throw NullPointerException("Parameter specified as non-null is null: $argumentName")
    }
}

object Outlined {
    @JvmStatic fun <N> setHashAndApply(hash: Int, composer: androidx.compose.runtime.Composer, setHash: N.(Any?) -> Unit,
                                       applyComposer: androidx.compose.runtime.Composer, apply: N.() -> Unit) {
        x2.j_2.v<N, Any?>(hash, setHash, composer)
        x2.j_2.t(applyComposer, apply)
    }
}
