// Stands for kotlinx.coroutines.channels under the minified name i10: h_2 = Channel, z_2 = SendChannel (of any
// element), z_2.j(element) = send(element).
package i10

typealias h_2 = kotlinx.coroutines.channels.Channel<Any?>

typealias z_2 = kotlinx.coroutines.channels.SendChannel<Any?>

suspend fun z_2.j(element: Any?) = send(element)
