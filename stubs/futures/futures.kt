// Stands for androidx.concurrent futures under the package futures: ResultCompleter is
// CallbackToFutureAdapter.Completer, CompleterResolver its Resolver.
package futures

typealias ResultCompleter = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
typealias CompleterResolver = androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>

// AdapterFuture is the Guava ListenableFuture that CallbackToFutureAdapter.getFuture returns.
typealias AdapterFuture = com.google.common.util.concurrent.ListenableFuture<Void>
