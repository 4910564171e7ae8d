/*
 * Renders one lazy-list row per call. invoke reads the scope, index, composer and changed flags
 * from its four arguments, fills in the scope and index bits of the flags, and asks the composer's
 * O whether to emit content. When O returns true, the element at the index is cast to the type
 * that kind expects and handed to a row composable, together with click lambdas built from
 * onItemClick and onAction. Those lambdas are kept in composer slots and rebuilt only when the
 * callback or the item reports a change, or when the slot holds the x2.o_2.b marker.
 */
package app.ads.compose;

import app.ui2.RetailerCardKt;

import java.net.URL;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.folder5.CategoryBrandLabel;
import app.folder5.OfferDetails;
import app.folder5.OfferViewData;

import app.format.PriceFormatter;

import app.offerlist.OfferActionLambda;
import app.offers.ui.OfferComposablesKt;

import app.address.form.OfferScreens;

import app.pages.DeferredCallback;
import retailer.model.RetailerData;

import app.theme.ColorsKt;

import iy.o_2;

import app.color.l0_2;

import app.jobs.x3_2;

// Item content of a lazy list; kind selects which kind of row is rendered.
public final class ComposeContentLambda implements o_2 {

	/**
	 * Indexed by the row index; elements must be CategoryBrandLabel for kind 0, OfferViewData for
	 * kinds 1 and 2, and RetailerData for any other kind, or the cast in invoke throws
	 * ClassCastException.
	 */
	public final List items;
	/**
	 * Serves as a click target for kinds 0 and 1 and the default, but kind 2 invokes it with the
	 * row's OfferViewData to produce an image vector, and there it may be null.
	 */
	public final Function1 onItemClick;
	public final Function1 onAction;
	public final int kind;
	public ComposeContentLambda(List items, Function1 onItemClick, Function1 onAction,  int kind) {
		this.kind = kind;
		this.items = items;
		this.onItemClick = onItemClick;
		this.onAction = onAction;
	}

	@Override
	public final Object invoke(Object androidContent, Object arg2, Object loadInitImplArg, Object arg4) {
		switch (kind){
			case 0:

		s1.b_2 scope = (s1.b_2) androidContent;
		int index = ((Number) arg2).intValue();
		x2.p_2 composer = (x2.p_2) loadInitImplArg;
		int changedFlags = ((Number) arg4).intValue();

		// Bits 2 and 4 (mask 6) describe the scope; when neither is set, the composer's f(scope)
		// decides which one is added, 4 for true and 2 for false.
		if ((changedFlags & 6) == 0) {
			changedFlags |= ((x2.s_2) composer).f(scope) ? 4 : 2;
		}
		// The index uses the same scheme in bits 16 and 32 (mask 0x30): d(index) true adds 32,
		// false adds 16.
		if ((changedFlags & 0x30) == 0) {
			changedFlags |= ((x2.s_2) composer).d(index) ? 32 : 16;
		}
		// Mask 0x93 keeps bits 1, 2, 16 and 128, and the test is false only when exactly 2, 16 and
		// 128 remain. For example, flags 0x92 give 146, so unused is false, while 0x94 gives 0x90,
		// so unused is true.
		boolean unused = (changedFlags & 0x93) != 146;
		int maskedFlags = changedFlags & 1;
		x2.s_2 composerImpl = (x2.s_2) composer;

		// The row below runs only when O returns true for the low bit and the test above;
		// otherwise the only call on the composer is R.
		boolean contentChanged = composerImpl.O(maskedFlags, unused);
		if (contentChanged) {
			x2.i1_2 unusedLocal = x2.u_2.a;
			CategoryBrandLabel item = (CategoryBrandLabel) items.get(index);
			composerImpl.Y(-823967270);

			y1.f_2 shape = y1.g_2.a;
			long color = ColorsKt.current(composerImpl).colors.background;
			u2.d0_2 scaffoldState = x3_2.r(color, composerImpl, 0);

			l3.q_2 companion = l3.t_2.Companion;
			// The semantics function is created once: L reads the stored slot, and only when that
			// slot holds the x2.o_2.b marker is SemanticsConfigurer.INSTANCE stored with j0 so
			// that later calls read it back.
			Object semanticsModifier = composerImpl.L();

			if (semanticsModifier == x2.o_2.b) {
				semanticsModifier = SemanticsConfigurer.INSTANCE;
				composerImpl.j0(semanticsModifier);
			}
			l3.t_2 modifier = t4.u_2.b(companion, false, (Function1) semanticsModifier);

			// The card body is keyed with -162839334 around a CardContent that receives both
			// callbacks and the current item.
			f3.e_2 content = f3.f_2.e(-162839334, new CardContent(onItemClick, item, onAction), composerImpl);

			x3_2.d(
					modifier,
					shape,
					scaffoldState,
					null, null,
					content,
					composerImpl,
					196608, 24
			);

			composerImpl.p(false);
		} else {
			composerImpl.R();
		}
		return Unit.INSTANCE;
			case 1:
			s1.b_2 scope2 = (s1.b_2) androidContent;
			int index2 = ((Number) arg2).intValue();
			x2.p_2 composer2 = (x2.p_2) loadInitImplArg;
			int changedFlags2 = ((Number) arg4).intValue();

			if ((changedFlags2 & 6) == 0) {
				changedFlags2 |= ((x2.s_2) composer2).f(scope2) ? 4 : 2;
			}
			if ((changedFlags2 & 0x30) == 0) {
				changedFlags2 |= ((x2.s_2) composer2).d(index2) ? 32 : 16;
			}
			boolean unused2 = (changedFlags2 & 0x93) != 146;
			int maskedFlags2 = changedFlags2 & 1;
			x2.s_2 composerImpl2 = (x2.s_2) composer2;

			boolean contentChanged2 = composerImpl2.O(maskedFlags2, unused2);
			if (contentChanged2) {
				x2.i1_2 unusedLocal2 = x2.u_2.a;
				// Kind 1 draws the OfferViewData as a full offer item below a divider line.
				OfferViewData offerViewData = (OfferViewData) items.get(index2);
				composerImpl2.Y(-90292559);

				long backgroundColor = ColorsKt.current(composerImpl2).colors.background;

				l3.q_2 originalModifier = l3.t_2.Companion;
				l3.t_2 backgroundedModifier = k1.o_2.g(originalModifier, backgroundColor, l0_2.b);
				l3.t_2 labeledModifier = q1.e_2.w(backgroundedModifier, 16, 0.0f, 2);
				float dividerWidth = 0.0f;

				long dividerColor = ColorsKt.current(composerImpl2).colors.divider;

				int styleBits = 0;
				int hashProcessingBits = 2;

				x3_2.f(
						labeledModifier,
						dividerWidth,
						dividerColor,
						composerImpl2,
						styleBits,
						hashProcessingBits
				);

				String validityDate = offerViewData.validityDate;
				OfferDetails offer = offerViewData.offer;
				boolean allowOutOfStock = offerViewData.allowOutOfStock;

				URL imageUrl = offer.getImageUrl();
				String description = offer.getDescription();
				String brand = offer.getBrand();

				// priceA is formatted from the original price and priceB from the current price,
				// both through PriceFormatter.formatEuro.
				String priceA = PriceFormatter.formatEuro(offer.getOriginalPrice());
				String priceB = PriceFormatter.formatEuro(offer.getPrice());

				final boolean signPlaceholder = false;

				// The first click lambda is cached per row. The slot value is reused only when
				// neither f(onItemClick) nor h(offerViewData) returns true and the slot is not the
				// x2.o_2.b marker; otherwise a new OfferActionLambda of kind 0 is built and stored
				// with j0.
				boolean addItemChanged = composerImpl2.f(onItemClick);
				boolean versionIdChanged = composerImpl2.h(offerViewData);
				Object addItemSlot = composerImpl2.L();

				Object addItemState;
				addItem: {
					if (!(addItemChanged | versionIdChanged)) {
						if (addItemSlot != x2.o_2.b) {
							addItemState = addItemSlot;
							break addItem;
						}
					}
					addItemState = new OfferActionLambda(onItemClick, offerViewData, 0);
					composerImpl2.j0(addItemState);
				}
				final Function0 itemActionStateA = (Function0) addItemState;

				// onAction is cached the same way, with an OfferActionLambda of kind 1.
				boolean addItemChanged2 = composerImpl2.f(onAction);
				boolean versionIdChanged2 = composerImpl2.h(offerViewData);
				Object addItemSlot2 = composerImpl2.L();

				Object addItemState2;
				addItem2: {
					if (!(addItemChanged2 | versionIdChanged2)) {
						if (addItemSlot2 != x2.o_2.b) {
							addItemState2 = addItemSlot2;
							break addItem2;
						}
					}
					addItemState2 = new OfferActionLambda(onAction, offerViewData, 1);
					composerImpl2.j0(addItemState2);
				}
				final Function0 itemActionStateB = (Function0) addItemState2;

				int zeroPlaceholder = 0;
				int metadataFlag = 12800;

				OfferScreens.offerItem(
						validityDate, allowOutOfStock, imageUrl, description, brand, priceA, priceB,
						signPlaceholder, false, null,
						itemActionStateA, itemActionStateB,
						false, null,
						composerImpl2, 113246208, zeroPlaceholder,
						metadataFlag
				);
				composerImpl2.p(false);
			} else {
				composerImpl2.R();
			}
			return Unit.INSTANCE;
		case 2:
			s1.b_2 scope3 = (s1.b_2) androidContent;
			int idx3 = ((Number) arg2).intValue();
			x2.p_2 composer3 = (x2.p_2) loadInitImplArg;
			int flags3 = ((Number) arg4).intValue();

			int changed3;
			if ((flags3 & 6) == 0) {
				changed3 = flags3
						| (((x2.s_2) composer3).f(scope3) ? 4 : 2);
			} else {
				changed3 = flags3;
			}
			if ((flags3 & 0x30) == 0) {
				changed3 |= ((x2.s_2) composer3).d(idx3) ? 32 : 16;
			}
			boolean notSkipped3 = (changed3 & 0x93) != 146;
			x2.s_2 composerImpl3 = (x2.s_2) composer3;
			if (composerImpl3.O(changed3 & 1, notSkipped3)) {
				x2.i1_2 unusedLocal3 = x2.u_2.a;
				// Kind 2 uses the same OfferViewData type but draws it through showOffer.
				OfferViewData render = (OfferViewData) items.get(idx3);
				composerImpl3.Y(1572925781);
				OfferDetails details = render.offer;

				String str = render.validityDate;
				// The brand is passed only when showBrand is set; otherwise null is passed.
				String str2 = render.showBrand ? details.getBrand() : null;

				l3.t_2 withPadding = q1.e_2.w(l3.t_2.Companion, 16, 0.0f, 2);

				// onItemClick is used here as a producer: it is invoked with the row's data and
				// its result is cast to y3.g_2. A null onItemClick yields a null image vector.
				y3.g_2 imageVector = onItemClick != null
						? (y3.g_2) onItemClick.invoke(render)
						: null;

				// Because the single | does not short-circuit, both f and h are called on every
				// pass; the lambda is rebuilt when either returns true or when the slot holds the
				// marker.
				boolean actionChanged = composerImpl3.f(onAction) | composerImpl3.h(render);
				Object goAiScan = composerImpl3.L();
				if (actionChanged || goAiScan == x2.o_2.b) {
					goAiScan = new OfferActionLambda(onAction, render, 2);
					composerImpl3.j0(goAiScan);
				}

				OfferComposablesKt.showOffer(details, withPadding, str, str2, imageVector, (Function0) goAiScan, composerImpl3, 48);
				composerImpl3.p(false);
			} else {
				composerImpl3.R();
			}
			return Unit.INSTANCE;
		default:
			s1.b_2 scope4 = (s1.b_2) androidContent;
			int index4 = ((Number) arg2).intValue();
			x2.p_2 composer4 = (x2.p_2) loadInitImplArg;
			int flags4 = ((Number) arg4).intValue();

			int changed4 = flags4;
			if ((flags4 & 6) == 0) {
				boolean scopeChanged4 = ((x2.s_2) composer4).f(scope4);
				changed4 |= scopeChanged4 ? 4 : 2;
			}
			x2.s_2 composerImpl4 = (x2.s_2) composer4;

			if ((flags4 & 0x30) == 0) {
				boolean indexChanged4 = composerImpl4.d(index4);
				changed4 = changed4 | (indexChanged4 ? 0x20 : 0x10);
			}

			boolean notSkippable4 = (changed4 & 0x93) != 0x92;
			int flag4 = changed4 & 1;

			boolean optimized4 = composerImpl4.O(flag4, notSkippable4);

			if (optimized4) {
				x2.i1_2 unusedLocal4 = x2.u_2.a;
				// Any other kind reads the element as RetailerData and draws it as a retailer
				// card.
				RetailerData retailer = (RetailerData) items.get(index4);

				composerImpl4.Y(-724903490);

				// The click and action lambdas follow the same caching rule as the offer rows,
				// wrapped as DeferredCallback of kind 0 for onItemClick and kind 1 for onAction.
				boolean clickChanged = composerImpl4.f(onItemClick);
				boolean retailerChanged = composerImpl4.h(retailer);

				Object clickSlot = composerImpl4.L();

				Object clickState;

				label: {
					if (!(clickChanged | retailerChanged)) {
						if (clickSlot != x2.o_2.b) {
							clickState = clickSlot;
							break label;
						}
					}

					clickState = new DeferredCallback(onItemClick, retailer, 0);
					composerImpl4.j0(clickState);
				}

				Function0 onRetailerClick = (Function0) clickState;

				boolean actionChanged4 = composerImpl4.f(onAction);
				boolean retailerChanged2 = composerImpl4.h(retailer);

				Object actionSlot = composerImpl4.L();

				Object actionState;

				label2: {
					if (!(actionChanged4 | retailerChanged2)) {
						if (actionSlot != x2.o_2.b) {
							actionState = actionSlot;
							break label2;
						}
					}

					actionState = new DeferredCallback(onAction, retailer, 1);
					composerImpl4.j0(actionState);
				}

				RetailerCardKt.retailerCard(retailer, onRetailerClick, (Function0) actionState, composerImpl4, 8);

				composerImpl4.p(false);
			} else {
				composerImpl4.R();
			}

			return Unit.INSTANCE;
	}
	}
}
