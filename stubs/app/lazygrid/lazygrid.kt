// Stands for Compose foundation's lazy grid under app.lazygrid: LazyGridScope is its LazyGridScope.
package app.lazygrid

typealias LazyGridScope = androidx.compose.foundation.lazy.grid.LazyGridScope
