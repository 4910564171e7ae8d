/*
 * Renders one spread inside a DialogControl. It resolves an ActionService and a CoroutineScope
 * through w70.c_2.b, wraps them with the dialog control in a SpreadActionHandler, and layers the
 * "folder_spread_item" tag, a SpreadItemClick action and SpreadSemantics onto the given modifier.
 * Each derived object is read with c.L and stored with c.j0. It is rebuilt only when the value
 * read equals Composer.b or one of its inputs changes. The resulting node holds a single child,
 * sized from item.bounds and iconScale.
 */
package app.folder2

import x2.*
import l3.*
import q1.*
import app.accessibility.SpreadSemantics
import app.address.form.SpreadImage
import app.address.form.ContentSlot as DialogControl
import app.compose.OpenLinkChecker
import app.compose.VideoContent
import app.util2.ShareIconDialogs
import app.compose.SlideshowViews
import app.config2.AsyncStore as ActionService
import app.folder.Image as ImageItem
import app.folder.ImageSlideshow
import app.folder.Link as LinkItem
import app.folder.Offer as OfferItem
import app.folder.SpreadItem as SpreadItem2
import app.folder.ValueDescription
import app.folder.Video
import app.compose.OpenLinkChecker as SpreadActionHandler
import app.image.ImageModels
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.CoroutineScope

// Renders one spread of a folder, choosing the content composable by the item's content type.
class FolderSpreadItem(
    @JvmField val modifier: Modifier,
    @JvmField val enabled: Boolean,
    @JvmField val item: SpreadItem2,
    @JvmField val onClick: (app.folder5.OfferId) -> Unit,
    @JvmField val onLongClick: (app.folder4.PageViewData) -> Unit,
    @JvmField val onDrop: (String, app.folder5.OfferId?) -> Unit,
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val path: String,
    @JvmField val iconScale: Float,
    @JvmField val thumbnailSize: Float,
    @JvmField val showDetails: Boolean
) : Function3<DialogControl, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(dialogControl: DialogControl, composer: Composer, changed: Int) {
        val surfaceColor = x2.u_2.a
        val c = composer

        // The service and the coroutine scope come from the current Koin scope and are remembered per scope.
        c.Y(-1168520582)
        val serviceScope = w70.c_2.b(c)
        c.Y(-1633490746)
        val serviceChanged = c.f(null) or c.f(serviceScope)
        var rememberedService = c.L()
        val empty = Composer.b
        // A new ActionService is resolved only when serviceChanged is set or the stored value
        // equals empty; otherwise the stored instance is reused. The CoroutineScope below follows
        // the same rule.
        if (serviceChanged || rememberedService === empty) {
            rememberedService = serviceScope.a(ActionService::class)
            c.j0(rememberedService)
        }
        c.p(false)
        c.p(false)
        val actionService = rememberedService as ActionService

        c.Y(-1168520582)
        val coroutineKoinScope = w70.c_2.b(c)
        c.Y(-1633490746)
        val scopeChanged = c.f(null) or c.f(coroutineKoinScope)
        var rememberedScope = c.L()
        if (scopeChanged || rememberedScope === empty) {
            rememberedScope = coroutineKoinScope.a(CoroutineScope::class)
            c.j0(rememberedScope)
        }
        c.p(false)
        c.p(false)
        val coroutineScope = rememberedScope as CoroutineScope

        // The handler is checked only against empty, so it keeps the actionService, coroutineScope
        // and dialogControl of its first build even if those change later.
        var rememberedHandler = c.L()
        if (rememberedHandler === empty) {
            rememberedHandler = SpreadActionHandler(actionService, coroutineScope, dialogControl)
            c.j0(rememberedHandler)
        }
        val actionHandler = rememberedHandler as SpreadActionHandler

        val taggedModifier = m4.d2_2.j(modifier, "folder_spread_item")
        val clickEnabled = !enabled
        // Item and handler are compared through c.h, the three callbacks through c.f. A change in
        // any of them replaces the stored SpreadItemClick, built with mode 0.
        val clickChanged = c.h(item) or c.f(onClick) or c.f(onLongClick) or c.h(actionHandler) or c.f(onDrop)
        var clickLambda = c.L()
        if (clickChanged || clickLambda === empty) {
            val itemClick = SpreadItemClick(item, onClick, onLongClick, actionHandler, onDrop, 0)
            c.j0(itemClick)
            clickLambda = itemClick
        }
        val clickableModifier = k1.a0_2.c(taggedModifier, clickEnabled, null, null, clickLambda as () -> Unit, 14)

        // SpreadSemantics is built with 3 and rebuilt when item, title, subtitle or path changes.
        // t4.u_2.b receives it with false, on top of the clickable modifier.
        val semanticsChanged = c.h(item) or c.f(title) or c.f(subtitle) or c.f(path)
        var semanticsLambda = c.L()
        if (semanticsChanged || semanticsLambda === empty) {
            val itemSemantics = SpreadSemantics(3, item, title, subtitle, path)
            c.j0(itemSemantics)
            semanticsLambda = itemSemantics
        }
        val semanticsModifier = t4.u_2.b(clickableModifier, false, semanticsLambda as (SemanticsPropertyReceiver) -> Unit)

        // Node emission follows the same order as in FolderScaffoldContent, here with Alignment.f
        // as the policy argument.
        val boxPolicy = q1.r_2.d(Alignment.f, false)
        val currentCompositeKeyHash = c.T.hashCode()
        val localMap = c.l()
        val materializedModifier = l3.a_2.c(semanticsModifier, c)
        val factory = l4.i_2.b
        c.c0()
        if (c.S) {
            c.k(factory)
        } else {
            c.m0()
        }
        x2.j_2.v(boxPolicy, l4.i_2.f, c)
        x2.j_2.v(localMap, l4.i_2.e, c)
        x2.j_2.q(c, currentCompositeKeyHash, l4.i_2.g)
        x2.j_2.t(c, l4.i_2.h)
        x2.j_2.v(materializedModifier, l4.i_2.d, c)

        // Image and slideshow content use iconScale times the bounds width; for example 2f and
        // 150f give 300f.
        val rectangle = item.bounds
        val annotation = item.annotation

        // The type checks run in this order and the first match decides. Link, ValueDescription
        // and Offer share one branch that gets the whole item with thumbnailSize.
        if (annotation is ImageItem) {
            c.Y(2086151027)
            val imageModifier = q1.s2_2.d(Modifier.Companion, 1f)
            inComposer(c) { SpreadImage(ImageModels.imageModel(annotation.assetUrl.toString(), iconScale * rectangle.width), imageModifier) }
            c.p(false)
        } else if (annotation is LinkItem || annotation is ValueDescription || annotation is OfferItem) {
            c.Y(2086162602)
            inComposer(c) { ShareIconDialogs.SpreadContent(item, thumbnailSize) }
            c.p(false)
        } else if (annotation is Video) {
            c.Y(2086165286)
            inComposer(c) { OpenLinkChecker.VideoContent(annotation, showDetails) }
            c.p(false)
        } else if (annotation is ImageSlideshow) {
            c.Y(2086168009)
            inComposer(c) { SlideshowViews.Slideshow(annotation, showDetails, iconScale * rectangle.width) }
            c.p(false)
        } else {
            // Any other annotation type calls Y and p(false), then throws sx.p_2(0), so the
            // closing p(true) is never reached for it.
            c.Y(2086148773)
            c.p(false)
            throw sx.p_2(0)
        }
        c.p(true)
    }
}

/** Runs a composable block in the given composer (a composable lambda is a (Composer, Int) function). */
@Suppress("UNCHECKED_CAST")
private fun inComposer(composer: androidx.compose.runtime.Composer, block: @androidx.compose.runtime.Composable () -> Unit) {
    (block as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
}
