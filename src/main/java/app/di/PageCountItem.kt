package app.di

import pager.DeepLinkViewModel

import saveable.ListSaver

/**
 * Pager state whose page count is read from the latest [updatedPageCount] lambda.
 */
class PageCountItem(
    pageCount: Int,
    zIndex: Float,
    updatedPageCount: () -> Int
) : DeepLinkViewModel(zIndex, pageCount) {

    /**
     * Stores the lambda so that later page-count reads use the latest one passed in.
     */
    @JvmField
    val pageCountState = androidx.compose.runtime.d_2.j(updatedPageCount)

    /**
     * Recomputed on each read and never cached.
     */
    override fun getPageCount(): Int = pageCountState.value()

    companion object {
        // Saving uses case 0 of ModuleDefinitions, which produces a four-element list.
        @JvmField
        val module = ListSaver.listSaver(ModuleDefinitions(0, 0), androidx.navigation.internal.c_2(5))
    }
}
