// Stand-in for the minified package b50: the shape of a Compose pager state (e_2) as a merged lambda names it;
// d is its scroll position, whose b() is the current page. Nothing in the build constructs it.
package b50

abstract class e_2 {
    abstract val d: Position

    abstract suspend fun animateScrollToPage(page: Int)

    abstract class Position { abstract fun b(): Int }
}
