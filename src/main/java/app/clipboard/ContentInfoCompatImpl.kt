/*
 * Adapts several platform objects behind one class, and the constructor decides what impl holds: a
 * ContentInfo.Builder built from a ClipData, a finished ContentInfo, a LogSessionId, or for any
 * other kind the value d_2.j(false) returns. Each accessor casts impl to the type it expects, so a
 * method only works on an instance created for the matching kind. build turns a builder instance
 * into a new ContentInfo instance wrapped in a ContentInfoHolder. requestScrollCapture ignores
 * impl: it picks one scroll candidate from the semantics tree, passes this object to the capture
 * callback and hands a ScrollCaptureTarget to the caller.
 */
package app.clipboard

import android.content.ClipData
import android.graphics.Point
import android.media.metrics.LogSessionId
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.ScrollCaptureTarget
import app.checks.Preconditions
import app.collection.ObjectVector
import androidx.compose.ui.graphics.Color
import app.contentinfo.ContentInfoBuilderCompat
import app.contentinfo.ContentInfoCompatView
import app.contentinfo.ContentInfoHolder
import app.coroutines.CoroutineScopes
import app.geometry.RectRounding
import app.media.LogSessionIds
import app.platform.ContentInfoBuilders
import app.semantics.ImpressionState
import app.ui3.OffsetHelper
import app.ui5.ComposeHostView
import app.util2.SemanticsTraversal
import java.util.function.Consumer
import kotlin.coroutines.CoroutineContext

/**
 * Holder whose [impl] depends on [localState]:
 * 1 wraps a ContentInfo.Builder, 2 a ContentInfo, 3 a LogSessionId, anything else a boolean state.
 */
public class ContentInfoCompatImpl : ContentInfoBuilderCompat, ContentInfoCompatView {
    /**
     * The two-argument constructor always stores 1 and the ContentInfo constructor always stores
     * 2; only the value 2 changes what toString prints.
     */
    val localState: Int
    /**
     * It is a var only so setLogSessionId can replace the default session id; every other member
     * reads it through an unchecked cast, which throws ClassCastException on an instance built for
     * another kind.
     */
    var impl: Any

    /**
     * Kind 3 starts with the default session id, and setLogSessionId later checks for exactly that
     * value.
     */
    public constructor(kind: Int) {
        localState = kind
        impl = when (kind) {
            3 -> LogSessionIds.defaultSessionId()
            else -> androidx.compose.runtime.d_2.j(false)
        }
    }

    /**
     * The localState parameter goes to ContentInfoBuilders.create and is not stored, so the
     * instance is kind 1 and serves the builder methods.
     */
    public constructor(clip: ClipData, localState: Int) {
        this.localState = 1
        impl = ContentInfoBuilders.create(clip, localState)
    }

    public constructor(contentInfo: ContentInfo){
        localState = 2
        impl = contentInfo
    }

    /**
     * getClip, getFlags and getSource read a finished ContentInfo, so they need a kind-2 instance,
     * such as the one wrapped by build.
     */
    override fun getClip(): ClipData{
        return (impl as ContentInfo).clip
    }

    override fun getFlags(): Int {
        return (impl as ContentInfo).flags
    }

    /**
     * The set methods change the wrapped builder in place, so they must run before build for their
     * values to appear in its result.
     */
    override fun setLinkUri(uri: Uri) {
        (impl as ContentInfo.Builder).setLinkUri(uri)
    }

    override fun setFlags(flags: Int) {
        (impl as ContentInfo.Builder).setFlags(flags)
    }

    /**
     * Each call builds a ContentInfo from the builder's current settings and wraps it in a new
     * kind-2 instance.
     */
    override fun build(): ContentInfoHolder {
        return ContentInfoHolder(
            ContentInfoCompatImpl((impl as ContentInfo.Builder).build())
        )
    }

    override fun setExtras(extras: Bundle){
        (impl as ContentInfo.Builder).setExtras(extras)
    }

    override fun getSource(): Int {
        return (impl as ContentInfo).source
    }

    override fun toContentInfo(): ContentInfo {
        return impl as ContentInfo
    }

    public fun setLogSessionId(logSessionId: LogSessionId) {
        // The session id may only be set while it still holds the default value.
        Preconditions.checkState(
            (impl as LogSessionId) == LogSessionIds.defaultSessionId(),
        )
        // Once a non-default id is stored here, any later call fails the state check.
        impl = logSessionId
    }

    public fun requestScrollCapture(
        view: ComposeHostView,
        impressionState: ImpressionState,
        coroutineContext: CoroutineContext,
        onReady: Consumer<ScrollCaptureTarget>,
    ) {
        // Starts with a backing array of 16 null slots; the traversal begins at the impression
        // state's root and appends each candidate it reports through candidates::add.
        val candidates = ObjectVector(arrayOfNulls<ScrollCaptureCandidate>(16))
        SemanticsTraversal.collectScrollCandidates(impressionState.root(), 0, candidates::add)
        // Candidates are ordered by primarySelector, and secondarySelector only breaks ties, so
        // the last element is the greatest under both.
        val comparator = compareBy(
            ScrollCaptureSelectors.primarySelector,
            ScrollCaptureSelectors.secondarySelector
        )
        // Only indices 0 until size are sorted, which keeps the unused null slots of the backing
        // array out of the comparison.
        candidates.content.sortWith(comparator, 0, candidates.size)
        // The last candidate after sorting is the one offered for capture.
        val size = candidates.size
        // With no candidates the method returns early and never calls onReady.
        val candidate = (if (size == 0) null else candidates.content[size - 1]) as ScrollCaptureCandidate?
            ?: return
        val viewportBounds = candidate.viewportBoundsInWindow
        val viewAdapter = ScrollCaptureCallbackImpl(
            candidate.node,
            viewportBounds,
            CoroutineScopes.scopeOf(coroutineContext),
            this,
            view
        )
        val coordinates = candidate.coordinates
        // The bounds are taken relative to the root of the candidate's coordinates and, below,
        // rounded to a pixel rect for the target.
        val bounds = OffsetHelper.rootOf(coordinates).localBoundsOf(coordinates, true)
        // topLeft is a packed Long: the high 32 bits become the Point's x and the low 32 bits its
        // y, so (5L shl 32) or 7L yields Point(5, 7).
        val topLeft = viewportBounds.topLeft()

        onReady.accept(
            ScrollCaptureTarget(
                view,
                Color.toAndroidRect(
                    RectRounding.toPixelRect(bounds)
                ),
                Point (
                    (topLeft shr 32).toInt(),
                    (topLeft and 0xFFFFFFFFL).toInt()
                ),
                viewAdapter,
            ).apply {
                // The scroll bounds use the viewport bounds directly, without the pixel rounding
                // step that the target rect goes through.
                setScrollBounds(
                    Color.toAndroidRect(viewportBounds)
                )
            }
        )
    }

    /**
     * Only kind 2 prints its wrapped ContentInfo; every other kind uses the inherited toString.
     */
    override fun toString(): String {
        return when (localState){
            2 -> "ContentInfoCompat{${impl as ContentInfo}}"
            else -> super.toString()
        }
    }

}
