// Stands for Compose runtime's SnapshotStateKt under its minified name d_2: j(value) is
// mutableStateOf(value) with the default (structural) policy.
package androidx.compose.runtime

object d_2 {
    @JvmStatic
    fun <T> j(value: T): MutableState<T> = mutableStateOf(value)
}
