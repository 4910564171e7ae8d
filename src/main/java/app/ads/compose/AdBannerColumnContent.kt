/*
 * Fills a lazy column for an ad banner block. invoke casts its receiver to f_2 and adds four
 * sections in a fixed order, then appends shop info items. Each section is built from a slice of
 * the constructor values and wrapped by e_2 with its own constant key. The instance holds no
 * mutable state, so every call rebuilds the same sequence from the same captured values.
 */
package app.ads.compose

import b40.ShopInfo
import f3.e_2
import iy.ItemAction
import app.advertising.core.f_2
import app.offers.ui.shopInfoItems
import androidx.compose.runtime.internal.ComposableLambda

class AdBannerColumnContent(
    @JvmField val blockType: String?,
    @JvmField val shopInfo: ShopInfo,
    @JvmField val onShopInfoClick: Function1<*, *>,
    @JvmField val onShopInfoAction: Function1<*, *>,
    @JvmField val isExpanded: Boolean,
    @JvmField val items: List<*>,
    @JvmField val selectedTag: String?,
    @JvmField val onItemClick: Function1<*, *>,
    @JvmField val onItemLongPress: Function2<*, *, *>,
    @JvmField val onFavoriteToggle: Function1<*, *>,
    @JvmField val onItemVisible: Function2<*, *, *>,
    @JvmField val onShareClick: Function1<*, *>,
    @JvmField val itemAction: ItemAction,
    @JvmField val onLoadMore: Function0<*>,
    @JvmField val adScreenConfig: List<*>,
    @JvmField val selectedIndex: Int?,
    @JvmField val onOfferClick: Function1<*, *>,
    @JvmField val onCategoryClick: Function1<*, *>,
    @JvmField val showAll: Boolean,
    @JvmField val totalCount: Int?,
    @JvmField val onShowAllClick: Function1<*, *>
) : (Any?) -> Any? {

    override fun invoke(screen: Any?): Any? {
        val lazyColumn = screen as f_2
        val blockType = this.blockType
        val slotContent = SlotContent(blockType, 0, isExpanded)
        // Sections appear in the order they are added here. The same blockType value goes to all
        // four sections and to the shop info check below.
        f_2.e(lazyColumn, null, e_2(-255921595, slotContent, true), 3)
        val screenLambda = ScreenLambda(items, blockType, selectedTag, onItemClick, onItemLongPress, onFavoriteToggle, onItemVisible, onShareClick, itemAction, onLoadMore)
        f_2.e(lazyColumn, null, e_2(1670429806, screenLambda, true), 3)
        val screenLambda2 = ScreenLambda2(adScreenConfig, selectedIndex, blockType, onOfferClick, onCategoryClick, 0)
        f_2.e(lazyColumn, null, e_2(-40242675, screenLambda2, true), 3)
        val itemContent = ItemContent(blockType, showAll, totalCount, onShowAllClick)
        f_2.e(lazyColumn, null, e_2(-1750915156, itemContent, true), 3)
        // Shop info rows are added only when blockType has a non-whitespace character, so null,
        // empty or " " skips them. Both paths return Unit.
        if (blockType != null && !blockType.isBlank()) {
            shopInfoItems(lazyColumn, shopInfo, onShopInfoClick, onShopInfoAction)
            return Unit
        }
        return Unit
    }
}
