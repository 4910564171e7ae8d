// Stands for Kotlin's lazy(): lazyValue builds a synchronized Lazy from its initializer.
package lazyinit

fun <T> lazyValue(initializer: () -> T): Lazy<T> = lazy(initializer)
