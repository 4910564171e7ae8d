// Stands for Guava's ListenableFuture under the package listenable: ListenableResult.
package listenable

typealias ListenableResult = com.google.common.util.concurrent.ListenableFuture<*>
