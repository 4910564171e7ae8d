// Stand-in for the invented package `errors`: Kotlin's NoWhenBranchMatchedException, which compiled
// code throws from the else branch of an exhaustive when.
package errors

/** The minified constructor takes an unused marker argument. */
fun IllegalActionException(marker: Int) = kotlin.NoWhenBranchMatchedException()
