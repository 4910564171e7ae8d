// Stands for the Kotlin standard library's NoWhenBranchMatchedException, which compiled code throws from
// the else branch of a when that covers every case (named IllegalActionException here, as in errors/).
package exception

typealias IllegalActionException = kotlin.NoWhenBranchMatchedException
