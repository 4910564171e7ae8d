/*
 * Runs one of five behaviours from a single invoke, picked by kind, and casts first, second and
 * the argument p1 to the types that behaviour needs. Kind 0 reports a carousel slide impression
 * once the slide at index is fully visible. Kind 1 places target at an offset taken from a clamped
 * scroll value. Kind 2 removes the map entries whose recorded token differs from index. Kind 3
 * adds data.size items to a lazy list, and any other kind measures a cursor and scrolls a viewport
 * to it. Every path returns Unit.
 */
package app.nativead

import x2.*
import ad.tracking.AdCarouselSlideImpression
import app.compose.ItemKeyProvider
import app.ads.NativeAdWrapper
import app.ui2.b8_2
import app.ui3.q1_2
import app.ui3.r1_2
import app.ui4.a2_2
import w4.t0_2
import snapshot.y1_2
import app.address.form.TabItemContent
import z1.k1_2
import z1.m1_2
import z1.s1_2
import zd.NativeAdResponseModel
import kotlin.Unit
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * What first, second and index mean depends on kind, so callers must pair each kind with matching
 * objects; a mismatch fails with ClassCastException at the casts in invoke.
 */
class ContentLambda(
    val first: Any?,
    val index: Int,
    val second: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    constructor(holder: s1_2, viewport: r1_2, index: Int) : this(holder, index, viewport, 4)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Reports a slide impression once, when the slide lies fully inside the viewport
                val viewModel = first as CarouselViewModel
                val listState = second as v1.d0_2
                val trackingState = viewModel.trackingState
                // The snapshot map records, per slide index, whether the impression was sent; a
                // true entry ends the call, so each index is reported at most once.
                if ((trackingState.a as SnapshotStateMap<Int, Boolean>)[index] == true) {
                    return Unit
                }

                val visibleItemInfo = listState.l().a
                    .find { (it as v1.f_2).a == index }
                val offsetStart = (visibleItemInfo as v1.f_2?)?.j
                    ?: return Unit
                // The slide counts as fully inside only if it starts at 0 or later and ends at
                // l().g or earlier. Example: start 10 plus b of 300 gives an end of 310, which is
                // reported when g is 400; a start of -5 is skipped and checked again on a later
                // call.
                val offsetEnd = offsetStart + listState.l()
                    .b
                val bottom = listState.l()
                    .g
                if (offsetStart < 0 || offsetEnd > bottom) {
                    return Unit
                }

                (trackingState.a as SnapshotStateMap<Int, Boolean>)[index] = true
                // The index is marked before the event is built; if callback is null, the slide is
                // still marked and no event is sent.
                val listener = viewModel.carouselEventListener as NativeAdWrapper
                val responseModel: NativeAdResponseModel = listener.responseModel
                val callback = listener.callback
                // slides()[index] is read here, so index must lie inside the response's slide
                // list.
                callback?.trackEvent(
                    AdCarouselSlideImpression(
                        index,
                        responseModel.slides().size,
                        responseModel.adAuctionId,
                        responseModel.slides()[index].text,
                    ),
                )
            }

            1 -> {
                val state = first as a2_2
                val target = second as r1_2
                val drawer = p1 as q1_2
                // The scroll is clamped to 0 or more and then capped by index. Example: scroll 120
                // with index 80 gives -80, and scroll 30 gives -30.
                val scroll = state.o.f()
                    .coerceAtLeast(0)
                val offset = -minOf(scroll, index)
                // When state.p is true the offset goes to y; otherwise it goes to x.
                val reverse = state.p
                val xOffset = if (reverse) 0 else offset
                val yOffset = if (!reverse) 0 else offset
                drawer.a = true
                q1_2.p(drawer, target, xOffset, yOffset)
                drawer.a = false
            }

            2 -> {
                val wrapper = first as y1_2
                val map = second as f1.j0_2
                val dispatch = p1 as x2.v_2

                // Pruning runs only if wrapper.e equals index, map equals wrapper.f and p1 is an
                // x2.z_2.
                if (wrapper.e != index) {
                    return Unit
                }

                if (map != wrapper.f) {
                    return Unit
                }

                if (dispatch !is x2.z_2) {
                    return Unit
                }

                // Walks the occupied slots of the map and drops the entries recorded with another token
                val groups = map.a
                val size = groups.size - 2
                if (size < 0) {
                    return Unit
                }

                var groupIndex = 0
                while (true) {
                    var group = groups[groupIndex]
                    if (group.inv() shl 7 and group and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                        // This is 1 only when groupIndex equals size, so earlier groups scan 8
                        // slots and the last scans 7. Example: with size 3, groupIndex 1 gives
                        // (-2).inv() = 1, shifted to 0; groupIndex 3 gives (0).inv() = -1, shifted
                        // to 1.
                        val i = (groupIndex - size).inv() ushr 31
                        val end = 8 - i
                        for (i2 in 0 until end) {
                            // Slots are read from the low byte, which is shifted right by 8 each
                            // time; slot 5 of group 2 is entry 21.
                            if (group and 255L < 128L) {
                                val nested = (groupIndex shl 3) + i2
                                val value = map.b[nested]
                                val used = map.c[nested]
                                // Entries whose token in c equals index are kept. Any other entry
                                // goes to b8_2.d, and if it is an x2.i0_2 it also goes to
                                // wrapper.g and, when scopes.b rejects it, to b8_2.e.
                                val flag = used != index
                                if (flag) {
                                    val scopes = dispatch.g
                                    b8_2.d(scopes, value, wrapper)
                                    if (value is x2.i0_2) {
                                        if (!scopes.b(value)) {
                                            b8_2.e(dispatch.j, value)
                                        }

                                        wrapper.g?.k(value)
                                    }
                                }

                                if (flag) {
                                    map.f(nested)
                                }
                            }

                            group = group shr 8
                        }

                        if (end != 8) {
                            return Unit
                        }
                    }

                    if (groupIndex == size) {
                        return Unit
                    }

                    groupIndex++
                }
            }

            3 -> {
                val data = first as List<*>
                val callback = second as Function1<Any?, Any?>
                val scope = p1 as LazyListScope
                val itemCount = data.size
                val keyProvider = ItemKeyProvider(21, data)
                val callbackWrapper = TabItemContent(index, data, callback)
                scope.f(itemCount, null, keyProvider, f3.e_2(2039820996, callbackWrapper, true))
            }

            else -> {
                val holder = first as s1_2
                val viewport = second as r1_2
                val context = p1 as q1_2
                val cursorOffset = holder.b
                val scrollerPosition: k1_2 = holder.a
                val transformedText = holder.c
                // When holder.d yields null, the cursor rect is computed with no text layout.
                val layoutResult = holder.d.invoke() as m1_2?
                var textLayout: t0_2? = null
                if (layoutResult != null) {
                    textLayout = layoutResult.a
                }
                val cursorRect = z1.r_2.j(context, cursorOffset, transformedText, textLayout, false, viewport.a)
                // The viewport is then placed at y equal to minus the rounded scroller value; a
                // value of 12.6 gives -13.
                scrollerPosition.b(m1.q1_2.Vertical, cursorRect, index, viewport.b)
                q1_2.m(context, viewport, 0, Math.round(-scrollerPosition.a()))
            }
        }

        return Unit
    }
}
