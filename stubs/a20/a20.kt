// Stand-in for the minified package a20: b_2 wraps a one-argument lambda as a content draw block.
package a20

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class b_2(val block: (Any?) -> Any?, val kind: Int) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) { block(scope) }
}
