// Stand-in for the minified package v1: d0_2 holds the pager state's (PagerState's) static faces: g is its
// animateScrollToPage with its synthetic default mask (an animation spec where one is given), u its scrollToPage.
package v1

import androidx.compose.foundation.pager.PagerState

object d0_2 {
    suspend fun g(state: b50.e_2, page: Int, spec: Any?, mask: Int) = state.animateScrollToPage(page)

    suspend fun g(state: PagerState, page: Int, spec: androidx.compose.animation.core.AnimationSpec<Float>?, mask: Int) =
        if (spec == null) state.animateScrollToPage(page) else state.animateScrollToPage(page, animationSpec = spec)

    suspend fun u(state: PagerState, page: Int) = state.scrollToPage(page)
}
