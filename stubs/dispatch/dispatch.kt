// Stands for kotlinx.coroutines Dispatchers.IO, named IoDispatcher in the files of app/folder6 and app/folder2;
// and the ad pipeline's dispatchers.
package dispatch

val IoDispatcher: kotlinx.coroutines.CoroutineDispatcher get() = kotlinx.coroutines.Dispatchers.IO

/** The ad pipeline's dispatchers (the same as the managers' in coroutines). */
typealias AdDispatchers = coroutines.AdDispatchers
