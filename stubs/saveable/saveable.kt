// Stands for Compose runtime saveable: StateHolder = SaveableStateHolder, SaveableHolderKt.rememberStateHolder
// = rememberSaveableStateHolder() in the caller's composer, ListSaver.listSaver(save, restore) = listSaver
// with the merged save/restore lambdas.
package saveable

typealias StateHolder = androidx.compose.runtime.saveable.SaveableStateHolder

object SaveableHolderKt {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun rememberStateHolder(composer: androidx.compose.runtime.Composer): StateHolder {
        var result: StateHolder? = null
        val run: @androidx.compose.runtime.Composable () -> Unit = { result = androidx.compose.runtime.saveable.rememberSaveableStateHolder() }
        (run as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
        return result!!
    }
}

object ListSaver {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun listSaver(save: Function2<Any?, Any?, Any?>, restore: Function1<Any?, Any?>): androidx.compose.runtime.saveable.Saver<Any?, Any> =
        androidx.compose.runtime.saveable.listSaver<Any?, Any?>({ save(this, it) as List<Any?> }, { restore(it) })
}
