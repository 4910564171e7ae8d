// Stand-in for a text break finder shape (preceding boundary) named by the merged code.
package textbreak

abstract class BreakFinder {
    abstract fun preceding(text: String, offset: Int): Int
}
