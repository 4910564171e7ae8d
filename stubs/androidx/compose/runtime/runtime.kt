// Stands for Compose runtime's SnapshotStateKt under its minified name d_2: j(value) is
// mutableStateOf(value) with the default (structural) policy, o(block) is snapshotFlow(block).
package androidx.compose.runtime

object d_2 {
    @JvmStatic
    fun <T> j(value: T): MutableState<T> = mutableStateOf(value)

    /** o(block) = snapshotFlow(block). */
    @JvmStatic
    fun <T> o(block: () -> T): kotlinx.coroutines.flow.Flow<T> = snapshotFlow(block)

    /** b(flow, composer) = collectAsState() of a StateFlow, with the caller's composer. */
    @JvmStatic
    fun <T> b(flow: kotlinx.coroutines.flow.StateFlow<T>, composer: Composer): State<T> {
        val read: @Composable () -> State<T> = { flow.collectAsState() }
        @Suppress("UNCHECKED_CAST")
        return (read as (Composer, Int) -> State<T>)(composer, 0)
    }

    /** b(flow) = collectAsState() of a StateFlow, in a composable. */
    @JvmStatic
    @Composable
    fun <T> b(flow: kotlinx.coroutines.flow.StateFlow<T>): State<T> = flow.collectAsState()

}
