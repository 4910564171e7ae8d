// Stands for androidx.core's bundleOf: BundleFactory.bundleOf builds a Bundle from pairs.
package app.bundle

object BundleFactory {
    fun bundleOf(vararg pairs: Pair<String, Any?>) = androidx.core.os.bundleOf(*pairs)
}

fun bundleOf(vararg pairs: Pair<String, Any?>) = androidx.core.os.bundleOf(*pairs)
