// Stands for Compose foundation's PagerState, named pager.DeepLinkViewModel.
package pager

typealias DeepLinkViewModel = androidx.compose.foundation.pager.PagerState
