// Stands for Timber: logs.Logs.tree is Timber's Forest, whose message(text) and error(t) are its e(text) and e(t).
package logs

import timber.log.Timber

object Logs {
    val tree: Tree = Tree
}

object Tree {
    fun message(text: String) = Timber.e(text)
    fun error(t: Throwable) = Timber.e(t)
}
