// Stands for kotlinx.coroutines Dispatchers.IO, named IoDispatcher in the files of app/folder6 and app/folder2.
package dispatch

val IoDispatcher: kotlinx.coroutines.CoroutineDispatcher get() = kotlinx.coroutines.Dispatchers.IO
