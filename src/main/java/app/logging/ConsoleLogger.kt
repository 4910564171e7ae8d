/*
 * Prints each message, prefixed with its level and a Koin tag, to a stream picked once at
 * construction.
 */
package app.logging

import androidx.fragment.app.l
import java.io.PrintStream

class ConsoleLogger : l(Level.INFO) {
    val stream: PrintStream =
        if (Level.INFO >= Level.WARNING) System.err else System.out

    override fun H0(level: Level, msg: String) {
        val line = "[$level] [Koin] $msg"
        stream.println(line)
    }
}
