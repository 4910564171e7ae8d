/*
 * Renders one of three composable bodies, chosen by which constructor built the instance: content
 * for VisibilityTracker.TrackedContent, an offer card, or a week header. Each constructor sets
 * kind and stores its arguments into the shared payload and onAction fields. invoke then casts
 * them back to the types its branch needs.
 */
package app.compose

import x2.*
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import app.cards.OfferCardLambda
import app.category2.WeekScreens
import app.dates.ValidityFormatter
import app.device.ResourceStrings
import app.layout3.OfferScreens
import app.offers.OfferActionLambda
import kotlinx.datetime.Clock
import nl.alroren.data.greenfield.Offer
import nl.alroren.data.greenfield.formatPrice
import androidx.compose.runtime.Composer

class OfferContentLambda : Function2<Any?, Any?, Unit> {
    /**
     * Set only by the constructors: 0 by the Boolean-first one, 1 by the Offer one, 2 by the
     * String one.
     */
    private val kind: Int
    /**
     * Holds a Function0 for kind 0, an Offer for 1 and a String? for 2; onAction is a Function1
     * for 0 and 1 and a String? for 2. The casts in invoke hold only because each constructor sets
     * kind together with them.
     */
    private val payload: Any?
    private val onAction: Any?
    private val enabled: Boolean
    private val onClick: Function0<Unit>

    constructor(payloadText: String?, onAction: String?, enabled: Boolean, onClick: Function0<Unit>, ignored: Int) {
        kind = 2
        payload = payloadText
        this.onAction = onAction
        this.enabled = enabled
        this.onClick = onClick
    }

    constructor(payload: Offer, onClick: Function0<Unit>, onAction: Function1<Any?, *>, enabled: Boolean) {
        kind = 1
        this.payload = payload
        this.onClick = onClick
        this.onAction = onAction
        this.enabled = enabled
    }

    constructor(enabled: Boolean, onClick: Function0<Unit>, payload: Function0<Unit>, onAction: Function1<Any?, *>, ignored: Int) {
        kind = 0
        this.enabled = enabled
        this.onClick = onClick
        this.payload = payload
        this.onAction = onAction
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // Passes the four stored values straight through, with no skip check in this
                // branch.
                VisibilityTracker.TrackedContent(
                    enabled,
                    onClick,
                    payload as Function0<Unit>,
                    onAction as Function1<Any?, *>,
                    p1 as Composer,
                    x2.j_2.y(1),
                )
            }

            1 -> {
                val offer = payload as Offer
                val onToggle = onAction as Function1<Any?, *>
                // Only this branch reads p2, as an Int.
                val changed = p2 as Int
                val composer = p1 as Composer
                // Runs the body unless the composer may skip it.
                if (composer.O(1 and changed, (changed and 3) != 2)) {
                    val validFrom = offer.validFrom
                    val validUntil = offer.validUntil
                    val context = composer.j(LocalContext) as Context
                    // Built anew from LocalContext on every run of this body, not remembered.
                    val strings = ResourceStrings(context)
                    val validity = ValidityFormatter.format(validFrom, validUntil, strings, Clock.System)
                    val onList = offer.isOnList
                    val imageUrl = offer.imageUrl
                    val title = offer.title
                    val retailerName = offer.retailerName
                    val discountPrice = offer.discountPrice
                    // Each price stays null when the offer lacks it: a null discountPrice gives
                    // price = null even if originalPrice fills price2.
                    val price = if (discountPrice != null) formatPrice(discountPrice) else null
                    val originalPrice = offer.originalPrice
                    val price2 = if (originalPrice != null) formatPrice(originalPrice) else null
                    val bundle = offer.isBundle
                    val description = offer.description
                    // Plain or evaluates both sides, so both composer checks run on every pass.
                    val invalidate = composer.f(onToggle) or composer.h(offer)
                    var remembered = composer.L()
                    // The toggle callback is rebuilt only when the callback or the offer changed,
                    // or when the slot still holds Composer.b. Otherwise the stored one is reused.
                    if (invalidate || remembered === Composer.b) {
                        remembered = OfferActionLambda(onToggle, offer, 0)
                        composer.j0(remembered)
                    }
                    val onToggleOffer = remembered as Function0<Unit>
                    // The details content is built from an OfferCardLambda over the same offer.
                    val details = f3.f_2.e(301479895, OfferCardLambda(offer, 26), composer)
                    // onClick and enabled pass through unchanged from the constructor.
                    OfferScreens.OfferCard(
                        validity,
                        onList,
                        imageUrl,
                        title,
                        retailerName,
                        price,
                        price2,
                        true,
                        bundle,
                        description,
                        onClick,
                        onToggleOffer,
                        enabled,
                        details,
                        composer,
                        12582912,
                        3072,
                        0,
                    )
                } else {
                    composer.R()
                }
            }

            else -> {
                // payload and onAction go to WeekHeader as the String? values given, nulls
                // included.
                WeekScreens.WeekHeader(
                    payload as String?,
                    onAction as String?,
                    enabled,
                    onClick,
                    p1 as Composer,
                    x2.j_2.y(1),
                )
            }
        }
    }
}
