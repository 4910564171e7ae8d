/*
 * Renders one element of an indexed list, where a kind fixed at construction sets both the element
 * type and how it is drawn. invoke unboxes the index and the change mask, casts the receiver to
 * s1.b_2 or t1.p_2 according to kind, and hands off to one of eleven private item methods. Each
 * item method folds the incoming change bits into $dirty and then either draws items.get(index) or
 * calls composer.R. Most item methods build their click callback from param and the element and
 * keep it through composer.L and composer.j0. A new callback object is made only when composer.f
 * or composer.h reports a change, or when the stored value is the sentinel x2.o_2.b.
 */
package app.compose;

import app.ads.compose.NullableCallbackRunner;
import app.address.form.ContentComposables;
import app.address.form.OfferScreens;
import app.categories.ui.CategoriesScreenKt;
import app.categories.ui.StoreEntryComposables;
import app.consent.AppInfoViewState;
import app.folder5.CategoryBrandLabel;
import app.folder5.LoyaltyCard2;
import app.folder6.FolderViewData;
import app.info.AppInfoLabel;
import app.lambda.IndexedItemContent;
import app.navigation.actions.ClickAction;
import app.offers.OfferRetryAction;
import app.pages.DeferredCallback;
import app.settings.keys.AppInfoScreen;
import app.shoppinglist.ShoppingListWithOnTheListFlag;
import app.theme.ColorsKt;
import app.ui.cards.LoyaltyCardComposablesKt;
import app.util2.CheckIcons;
import app.util2.CollectionIcons;
import app.util2.IconVectors;
import app.util2.OnListIcons;

import app.ui3.b1_2;

import java.net.URL;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import nl.alroren.data.greenfield.RetailerPageData;

import app.layout3.s2_2;

import retailer.model.CategoryData;
import retailer.model.StoreData;
import retailer.model.StoreEntry;

import app.jobs.x3_2;

import snapshot.i1_2;
import snapshot.u1_2;
import snapshot.z0_2;

public final class RetailerPageComposable implements IndexedItemContent {
    // selects which list item this lambda renders
    public final int kind;
    /**
     * The element type is set by kind: RetailerPageData for 0, FolderViewData for 1, 4 and 6,
     * ShoppingListWithOnTheListFlag for 2, LoyaltyCard2 for 3, CategoryBrandLabel for 5,
     * CategoryData for 7, StoreData for 8, StoreEntry for 9, and Pair for any other kind. A
     * mismatched element fails its cast at render time.
     */
    public final List items;
    /**
     * Read as a Function1 handler for kinds 0 to 9 and as an AppInfoViewState for any other kind.
     */
    public final Object param;

    /**
     * Nothing checks kind here, so any value outside 0 to 9, including a negative one, renders
     * through appInfoItem.
     */
    public RetailerPageComposable(List items, Object param, int kind) {
        this.kind = kind;
        this.items = items;
        this.param = param;
    }

    @Override
    public final Object invoke(Object $this$LazyRow, Object index, Object $composer, Object $changed) {
        // Kinds 4, 7 and 8 cast the receiver to t1.p_2 and every other kind casts it to s1.b_2, so
        // the caller must pass the receiver type that matches kind. index and $changed arrive
        // boxed and are unboxed through Number.
        switch (this.kind) {
            case 0:
                return retailerLogoItem((s1.b_2) $this$LazyRow, ((Number) index).intValue(), (x2.p_2) $composer, ((Number) $changed).intValue());
            case 1:
                return nullableFolderItem((s1.b_2) $this$LazyRow, ((Number) index).intValue(), (x2.p_2) $composer, ((Number) $changed).intValue());
            case 2:
                return shoppingListItem((s1.b_2) $this$LazyRow, ((Number) index).intValue(), (x2.p_2) $composer, ((Number) $changed).intValue());
            case 3:
                return loyaltyCardItem((s1.b_2) $this$LazyRow, ((Number) index).intValue(), (x2.p_2) $composer, ((Number) $changed).intValue());
            case 4:
                return gridFolderItem((t1.p_2) $this$LazyRow, ((Number) index).intValue(), (x2.p_2) $composer, ((Number) $changed).intValue());
            case 5:
                return brandLabelItem((s1.b_2) $this$LazyRow, ((Number) index).intValue(), (x2.p_2) $composer, ((Number) $changed).intValue());
            case 6:
                return sizedFolderItem((s1.b_2) $this$LazyRow, ((Number) index).intValue(), (x2.p_2) $composer, ((Number) $changed).intValue());
            case 7:
                return categoryItem((t1.p_2) $this$LazyRow, ((Number) index).intValue(), (x2.p_2) $composer, ((Number) $changed).intValue());
            case 8:
                return storeItem((t1.p_2) $this$LazyRow, ((Number) index).intValue(), (x2.p_2) $composer, ((Number) $changed).intValue());
            case 9:
                return storeEntryItem((s1.b_2) $this$LazyRow, ((Number) index).intValue(), (x2.p_2) $composer, ((Number) $changed).intValue());
            default:
                return appInfoItem((s1.b_2) $this$LazyRow, ((Number) index).intValue(), (x2.p_2) $composer, ((Number) $changed).intValue());
        }
    }

    /**
     * Draws the logo of a RetailerPageData through ContentComposables.remoteImage inside a node
     * sized 80. The element may be null.
     */
    private Unit retailerLogoItem(s1.b_2 $this$itemsIndexed, int index, x2.p_2 $composer, int $changed) {
        z0_2 empty = x2.o_2.b;
        // param is cast to Function1 before the skip test, so a param of the wrong type fails even
        // on a pass that composer.O would skip.
        Function1 onClick = (Function1) this.param;
        int $dirty = $changed;
        // mark the scope and index as changed or static for skipping
        if (($changed & 6) == 0) {
            // Bits under mask 6 describe the receiver and bits under mask 48 describe the index.
            // When the caller sets neither bit of a pair, composer.f or composer.d picks 4 or 2,
            // and 32 or 16. For example, $changed 0 with both calls false gives $dirty 2 | 16 =
            // 18.
            $dirty = $changed | (((x2.s_2) $composer).f($this$itemsIndexed) ? 4 : 2);
        }
        if (($changed & 48) == 0) {
            $dirty |= ((x2.s_2) $composer).d(index) ? 32 : 16;
        }
        x2.s_2 composer = (x2.s_2) $composer;
        // The second argument is false only when bits 2, 16 and 128 are set and bit 1 is clear,
        // because 146 = 128 + 16 + 2 and 147 adds bit 1. For $dirty 18 the test is 18 != 146, so
        // it is true. When composer.O returns false, the else branch only calls composer.R.
        if (composer.O($dirty & 1, ($dirty & 147) != 146)) {
            i1_2 compositionLocal = x2.u_2.a;
            // items.get runs only inside the drawing branch, so a skipped pass never reads the
            // list. An index out of range throws IndexOutOfBoundsException from List.get.
            RetailerPageData retailerPageData = (RetailerPageData) this.items.get(index);
            composer.Y(-1999765627);
            l3.q_2 modifierCompanion = l3.t_2.Companion;
            // The same value sizes both the outer modifier and the image modifier below.
            float size = 80;
            l3.t_2 modifier = s2_2.o(modifierCompanion, size);
            y1.f_2 shape = y1.g_2.a;
            modifier = p3.f_2.b(p3.f_2.h(modifier, 16, shape, true, 24), shape);
            modifier = k1.o_2.g(modifier, s3.y_2.c, s3.l0_2.b);
            b1_2 measurePolicy = q1.r_2.d(l3.c_2.b, false);
            // Long.hashCode folds the 64-bit value into an int as the high word XOR the low word,
            // so 0x100000002 gives 1 ^ 2 = 3.
            int compositeKeyHash = Long.hashCode(composer.T);
            u1_2 localMap = composer.l();
            l3.t_2 materialized = l3.a_2.c(modifier, composer);
            l4.h_2 factory = l4.i_2.b;
            composer.c0();
            // composer.S chooses between composer.k with the factory and composer.m0. The x2.j_2
            // calls that follow run in both cases.
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.m0();
            }
            x2.j_2.v(measurePolicy, l4.i_2.f, composer);
            x2.j_2.v(localMap, l4.i_2.e, composer);
            x2.j_2.q(composer, compositeKeyHash, l4.i_2.g);
            x2.j_2.t(composer, l4.i_2.h);
            x2.j_2.v(materialized, l4.i_2.d, composer);
            // This is the method's null guard. A null element gives a null URL, and the null
            // element is also handed to the callback below.
            String str = retailerPageData != null ? retailerPageData.getLogoThumbnailUrl() : null;
            l3.t_2 imageModifier = p3.f_2.b(s2_2.o(modifierCompanion, size), shape);
            // The single | evaluates both composer.f and composer.h on every pass, unlike ||, so
            // the second check still runs when the first reports a change.
            boolean changed = composer.f(onClick) | composer.h(retailerPageData);
            Object onItemClick = composer.L();
            // A new OfferRetryAction is built and handed to composer.j0 only when a check reported
            // a change or composer.L returned the sentinel. Otherwise the object from composer.L
            // is reused as the click callback.
            if (changed || onItemClick == empty) {
                onItemClick = new OfferRetryAction(onClick, false, retailerPageData, 3);
                composer.j0(onItemClick);
            }
            ContentComposables.remoteImage(str, k1.a0_2.c(imageModifier, false, null, null, (Function0) onItemClick, 15), null, null, false, false, composer, 0, 124);
            // Methods that call c0 end with p(true) and then p(false). The others end with one
            // p(false) for each Y call they made.
            composer.p(true);
            composer.p(false);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders a FolderViewData card, or draws nothing when the element is null.
     */
    private Unit nullableFolderItem(s1.b_2 $this$itemsIndexed, int index, x2.p_2 $composer, int $changed) {
        z0_2 empty = x2.o_2.b;
        Function1 onClick = (Function1) this.param;
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty = $changed | (((x2.s_2) $composer).f($this$itemsIndexed) ? 4 : 2);
        }
        if (($changed & 48) == 0) {
            $dirty |= ((x2.s_2) $composer).d(index) ? 32 : 16;
        }
        x2.s_2 composer = (x2.s_2) $composer;
        if (composer.O($dirty & 1, ($dirty & 147) != 146)) {
            i1_2 compositionLocal = x2.u_2.a;
            FolderViewData folderViewData = (FolderViewData) this.items.get(index);
            composer.Y(1358214976);
            // Each branch calls Y with its own key. The two p(false) calls below follow the outer
            // Y and whichever inner Y ran.
            if (folderViewData == null) {
                composer.Y(1358218818);
            } else {
                composer.Y(1358218819);
                boolean changed = composer.h(folderViewData) | composer.f(onClick);
                Object onItemClick = composer.L();
                if (changed || onItemClick == empty) {
                    // Built with a trailing 0, where gridFolderItem passes 1. The card gets null
                    // for its second and third arguments.
                    onItemClick = new NullableCallbackRunner(folderViewData, onClick, 0);
                    composer.j0(onItemClick);
                }
                FolderComponents.folderCard(folderViewData, null, null, (Function0) onItemClick, composer, 8, 6);
            }
            composer.p(false);
            composer.p(false);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders a shopping list row whose icon depends on isOnTheList. The element must be non-null,
     * because its fields are read directly.
     */
    private Unit shoppingListItem(s1.b_2 $this$itemsIndexed, int index, x2.p_2 $composer, int $changed) {
        z0_2 empty = x2.o_2.b;
        Function1 onClick = (Function1) this.param;
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty = $changed | (((x2.s_2) $composer).f($this$itemsIndexed) ? 4 : 2);
        }
        if (($changed & 48) == 0) {
            $dirty |= ((x2.s_2) $composer).d(index) ? 32 : 16;
        }
        x2.s_2 composer = (x2.s_2) $composer;
        if (composer.O($dirty & 1, ($dirty & 147) != 146)) {
            i1_2 compositionLocal = x2.u_2.a;
            ShoppingListWithOnTheListFlag shoppingListWithOnTheListFlag = (ShoppingListWithOnTheListFlag) this.items.get(index);
            composer.Y(-802260649);
            y3.g_2 icon = shoppingListWithOnTheListFlag.isOnTheList ? OnListIcons.icon() : CollectionIcons.icon();
            String name = shoppingListWithOnTheListFlag.shoppingList.name;
            boolean changed = composer.f(onClick) | composer.h(shoppingListWithOnTheListFlag);
            Object onItemClick = composer.L();
            if (changed || onItemClick == empty) {
                onItemClick = new OfferRetryAction(onClick, false, shoppingListWithOnTheListFlag, 6);
                composer.j0(onItemClick);
            }
            OfferScreens.iconLabelRow(name, icon, (Function0) onItemClick, composer, 0);
            composer.p(false);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders a LoyaltyCard2 through LoyaltyCardComposablesKt, with an OfferRetryAction callback
     * over the handler and the card.
     */
    private Unit loyaltyCardItem(s1.b_2 $this$itemsIndexed, int index, x2.p_2 $composer, int $changed) {
        z0_2 empty = x2.o_2.b;
        Function1 onClick = (Function1) this.param;
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty = $changed | (((x2.s_2) $composer).f($this$itemsIndexed) ? 4 : 2);
        }
        if (($changed & 48) == 0) {
            $dirty |= ((x2.s_2) $composer).d(index) ? 32 : 16;
        }
        x2.s_2 composer = (x2.s_2) $composer;
        if (composer.O($dirty & 1, ($dirty & 147) != 146)) {
            i1_2 compositionLocal = x2.u_2.a;
            LoyaltyCard2 loyaltyCard = (LoyaltyCard2) this.items.get(index);
            composer.Y(1192683766);
            boolean changed = composer.f(onClick) | composer.h(loyaltyCard);
            Object onItemClick = composer.L();
            if (changed || onItemClick == empty) {
                onItemClick = new OfferRetryAction(onClick, false, loyaltyCard, 15);
                composer.j0(onItemClick);
            }
            LoyaltyCardComposablesKt.loyaltyCardItem(loyaltyCard, (Function0) onItemClick, composer, 0);
            composer.p(false);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }

    /**
     * Works like nullableFolderItem, but for a t1.p_2 receiver, with no null branch and with an
     * icon chosen from isChecked. folderCard receives that icon as its third argument and 2 rather
     * than 6 as its last.
     */
    private Unit gridFolderItem(t1.p_2 $this$itemsIndexed, int index, x2.p_2 $composer, int $changed) {
        z0_2 empty = x2.o_2.b;
        Function1 onClick = (Function1) this.param;
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty = $changed | (((x2.s_2) $composer).f($this$itemsIndexed) ? 4 : 2);
        }
        if (($changed & 48) == 0) {
            $dirty |= ((x2.s_2) $composer).d(index) ? 32 : 16;
        }
        x2.s_2 composer = (x2.s_2) $composer;
        if (composer.O($dirty & 1, ($dirty & 147) != 146)) {
            i1_2 compositionLocal = x2.u_2.a;
            FolderViewData folderViewData = (FolderViewData) this.items.get(index);
            composer.Y(284638232);
            y3.g_2 icon = folderViewData.isChecked ? CheckIcons.icon() : IconVectors.icon();
            boolean changed = composer.h(folderViewData) | composer.f(onClick);
            Object onItemClick = composer.L();
            if (changed || onItemClick == empty) {
                onItemClick = new NullableCallbackRunner(folderViewData, onClick, 1);
                composer.j0(onItemClick);
            }
            FolderComponents.folderCard(folderViewData, null, icon, (Function0) onItemClick, composer, 8, 2);
            composer.p(false);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders a brand card without a cached callback. Each pass through the drawing branch creates
     * a new ContentLambda holding the label and the handler, and hands it to f3.f_2.e together
     * with the constant 1041342687.
     */
    private Unit brandLabelItem(s1.b_2 $this$itemsIndexed, int index, x2.p_2 $composer, int $changed) {
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty = $changed | (((x2.s_2) $composer).f($this$itemsIndexed) ? 4 : 2);
        }
        if (($changed & 48) == 0) {
            $dirty |= ((x2.s_2) $composer).d(index) ? 32 : 16;
        }
        x2.s_2 composer = (x2.s_2) $composer;
        if (composer.O($dirty & 1, ($dirty & 147) != 146)) {
            i1_2 compositionLocal = x2.u_2.a;
            CategoryBrandLabel categoryBrandLabel = (CategoryBrandLabel) this.items.get(index);
            composer.Y(-894967232);
            OfferScreens.brandCard(categoryBrandLabel, null, null, false, f3.f_2.e(1041342687, new ContentLambda(3, categoryBrandLabel, (Function1) this.param), composer), composer, 24576, 14);
            composer.p(false);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }

    /**
     * Wraps a folder card in a node measured by q1.x_2.a with the arrangement q1.k_2.c and sized
     * by s2_2.s with 112. Its callback comes from the two-argument NullableCallbackRunner
     * constructor, with the handler first.
     */
    private Unit sizedFolderItem(s1.b_2 $this$itemsIndexed, int index, x2.p_2 $composer, int $changed) {
        z0_2 empty = x2.o_2.b;
        Function1 onClick = (Function1) this.param;
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty = $changed | (((x2.s_2) $composer).f($this$itemsIndexed) ? 4 : 2);
        }
        if (($changed & 48) == 0) {
            $dirty |= ((x2.s_2) $composer).d(index) ? 32 : 16;
        }
        x2.s_2 composer = (x2.s_2) $composer;
        if (composer.O($dirty & 1, ($dirty & 147) != 146)) {
            i1_2 compositionLocal = x2.u_2.a;
            FolderViewData folderViewData = (FolderViewData) this.items.get(index);
            composer.Y(-1511640017);
            l3.t_2 modifier = s2_2.s(l3.t_2.Companion, 112);
            q1.f_2 verticalArrangement = q1.k_2.c;
            q1.y_2 measurePolicy = q1.x_2.a(verticalArrangement, l3.c_2.n, composer, 0);
            int compositeKeyHash = Long.hashCode(composer.T);
            u1_2 localMap = composer.l();
            l3.t_2 materialized = l3.a_2.c(modifier, composer);
            l4.h_2 factory = l4.i_2.b;
            // Uses the same node steps as retailerLogoItem: c0, then k or m0 depending on
            // composer.S, then the x2.j_2 calls, and p(true) once the card is drawn.
            composer.c0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.m0();
            }
            x2.j_2.v(measurePolicy, l4.i_2.f, composer);
            x2.j_2.v(localMap, l4.i_2.e, composer);
            x2.j_2.q(composer, compositeKeyHash, l4.i_2.g);
            x2.j_2.t(composer, l4.i_2.h);
            x2.j_2.v(materialized, l4.i_2.d, composer);
            boolean changed = composer.f(onClick) | composer.h(folderViewData);
            Object onItemClick = composer.L();
            if (changed || onItemClick == empty) {
                onItemClick = new NullableCallbackRunner(onClick, folderViewData);
                composer.j0(onItemClick);
            }
            FolderComponents.folderCard(folderViewData, null, null, (Function0) onItemClick, composer, 8, 6);
            composer.p(true);
            composer.p(false);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders a CategoryData through CategoriesScreenKt.categoryItem, with a ClickAction callback
     * built from the handler and the category.
     */
    private Unit categoryItem(t1.p_2 $this$itemsIndexed, int index, x2.p_2 $composer, int $changed) {
        z0_2 empty = x2.o_2.b;
        Function1 onClick = (Function1) this.param;
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty = $changed | (((x2.s_2) $composer).f($this$itemsIndexed) ? 4 : 2);
        }
        if (($changed & 48) == 0) {
            $dirty |= ((x2.s_2) $composer).d(index) ? 32 : 16;
        }
        x2.s_2 composer = (x2.s_2) $composer;
        if (composer.O($dirty & 1, ($dirty & 147) != 146)) {
            i1_2 compositionLocal = x2.u_2.a;
            CategoryData categoryData = (CategoryData) this.items.get(index);
            composer.Y(-2127414476);
            boolean changed = composer.f(onClick) | composer.h(categoryData);
            Object onItemClick = composer.L();
            if (changed || onItemClick == empty) {
                onItemClick = new ClickAction(onClick, categoryData, 1);
                composer.j0(onItemClick);
            }
            CategoriesScreenKt.categoryItem(categoryData, (Function0) onItemClick, composer, 0);
            composer.p(false);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders a store card from the logo URL and name of a non-null StoreData, with a
     * DeferredCallback over the handler and the store.
     */
    private Unit storeItem(t1.p_2 $this$itemsIndexed, int index, x2.p_2 $composer, int $changed) {
        z0_2 empty = x2.o_2.b;
        Function1 onClick = (Function1) this.param;
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty = $changed | (((x2.s_2) $composer).f($this$itemsIndexed) ? 4 : 2);
        }
        if (($changed & 48) == 0) {
            $dirty |= ((x2.s_2) $composer).d(index) ? 32 : 16;
        }
        x2.s_2 composer = (x2.s_2) $composer;
        if (composer.O($dirty & 1, ($dirty & 147) != 146)) {
            i1_2 compositionLocal = x2.u_2.a;
            StoreData storeData = (StoreData) this.items.get(index);
            composer.Y(1554559359);
            URL logoUrl = storeData.getLogoUrl();
            String name = storeData.getName();
            boolean changed = composer.f(onClick) | composer.h(storeData);
            Object onItemClick = composer.L();
            if (changed || onItemClick == empty) {
                onItemClick = new DeferredCallback(onClick, storeData, 2);
                composer.j0(onItemClick);
            }
            OfferScreens.storeCard(logoUrl, name, (Function0) onItemClick, composer, 0);
            composer.p(false);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders a StoreEntry, preceded by a divider in the theme's divider color for every index
     * above 0. The handler goes straight to StoreEntryComposables.storeEntry without caching.
     */
    private Unit storeEntryItem(s1.b_2 $this$itemsIndexed, int index, x2.p_2 $composer, int $changed) {
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty = $changed | (((x2.s_2) $composer).f($this$itemsIndexed) ? 4 : 2);
        }
        if (($changed & 48) == 0) {
            $dirty |= ((x2.s_2) $composer).d(index) ? 32 : 16;
        }
        x2.s_2 composer = (x2.s_2) $composer;
        if (composer.O($dirty & 1, ($dirty & 147) != 146)) {
            i1_2 compositionLocal = x2.u_2.a;
            StoreEntry storeEntry = (StoreEntry) this.items.get(index);
            composer.Y(-19599939);
            // divider between entries, not above the first one
            if (index > 0) {
                composer.Y(-19587633);
                x3_2.f(null, 0.0F, ColorsKt.theme(composer).colors.divider, composer, 0, 3);
            } else {
                composer.Y(-23441615);
            }
            // This p(false) follows both branches, so each inner Y call is followed by exactly one
            // p before storeEntry runs. Index 0 goes through the else key, and index 1 and later
            // go through the divider key.
            composer.p(false);
            StoreEntryComposables.storeEntry(storeEntry, (Function1) this.param, composer, 0);
            composer.p(false);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders an app info row from a Pair. The first part is unboxed to an int. The second part,
     * an AppInfoLabel, is invoked with param as an AppInfoViewState and its result is cast to
     * String, so the label text comes from the state passed at construction.
     */
    private Unit appInfoItem(s1.b_2 $this$itemsIndexed, int index, x2.p_2 $composer, int $changed) {
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty = $changed | (((x2.s_2) $composer).f($this$itemsIndexed) ? 4 : 2);
        }
        if (($changed & 48) == 0) {
            $dirty |= ((x2.s_2) $composer).d(index) ? 32 : 16;
        }
        x2.s_2 composer = (x2.s_2) $composer;
        if (composer.O($dirty & 1, ($dirty & 147) != 146)) {
            i1_2 compositionLocal = x2.u_2.a;
            Pair pair = (Pair) this.items.get(index);
            composer.Y(-1877422323);
            AppInfoScreen.infoItem(((Number) pair.getFirst()).intValue(), (String) ((AppInfoLabel) pair.getSecond()).invoke((AppInfoViewState) this.param), composer, 0);
            composer.p(false);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
