// Stands for kotlinx.coroutines' Dispatchers under a minified name: e_2.b = Dispatchers.IO.
package n10

object e_2 {
    @JvmField
    val b: kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
}
