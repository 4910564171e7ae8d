// Stand-in for the minified package v1: d0_2.g is the pager's animateScrollToPage with its synthetic default mask.
package v1

object d0_2 {
    suspend fun g(state: b50.e_2, page: Int, spec: Any?, mask: Int) = state.animateScrollToPage(page)
}
