// Stand-in: PendingFuture is Guava's ListenableFuture, the future the ads SDK's web-view ad loader
// returns, as the ad half of app.category.AisleController names it.
package app.future

typealias PendingFuture = com.google.common.util.concurrent.ListenableFuture<*>
