// Stand-in: ListHeader is the composable lambda shown as the first item of an offer list (Compose's
// ComposableLambda, as app.compose names it).
package app.headers

typealias ListHeader = androidx.compose.runtime.internal.ComposableLambda
