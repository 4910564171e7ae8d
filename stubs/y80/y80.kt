// Stands for Timber (com.jakewharton.timber): a_2.a = Timber.Forest, whose minified calls
// k/l/o/s/n/t/r are d/i/i/w/e/w/v and m(t) is e(t); Logger is the same tree under the app's logger name.
package y80

import timber.log.Timber

object a_2 {
    @JvmField
    val a = Forest

    object Forest {
        fun k(message: String) = Timber.d(message)

        fun l(message: String) = Timber.i(message)

        fun o(message: String) = Timber.i(message)

        fun s(message: String) = Timber.w(message)

        fun n(t: Throwable?, message: String) = Timber.e(t, message)

        fun r(message: String) = Timber.v(message)

        fun t(t: Throwable?, message: String) = Timber.w(t, message)

        fun m(t: Throwable?) = Timber.e(t)
    }
}

object Logger {
    fun info(message: String) = Timber.i(message)

    fun error(t: Throwable?, message: String) = Timber.e(t, message)
}
