// Stands for Compose foundation's PagerState, named app.pager.FolderPagerState (its callers read
// currentPage and call animateScrollToPage).
package app.pager

typealias FolderPagerState = androidx.compose.foundation.pager.PagerState
