// Stands for androidx.webkit.WebViewAssetLoader under a minified name: the list of path matchers.
package metadata

import wb.ContentComponents

class TypedBucket(val matchers: List<ContentComponents>)
