/*
 * Picks one of many two-argument behaviours by the integer selector fixed at construction, casting
 * the untyped arguments to whatever that case expects; a wrong argument type fails with
 * ClassCastException. Cases that take a Composer and an Int check the change flags and then either
 * emit content or call R instead, and return Unit. Cases 0 to 3 serve as fold steps over a
 * CoroutineContext that count, find or apply ThreadContextElement entries, with ContextAccumulator
 * as the state shared between steps. Any selector without a case returns Unit.
 */
package app.ui.lambdas

import x2.*
import l3.*
import q1.*
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.LayoutDirection
import androidx.datastore.preferences.core.Preferences
import app.compose.panels.LoyaltyCardWidget
import app.datastore.DataStoreLocals
import app.priderel.CardKeys
import app.shoppinglist.ShoppingListRow
import app.theme.currentTheme
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import nl.alroren.data.greenfield.OfferReference
import nl.alroren.navigation.di.createNavigator
import nl.alroren.navigation.di.createSplashViewModel
import nl.alroren.navigation.menu.menuDrawerViewContent
import nl.alroren.navigation.scaffold.emptyTopAppBarContent
import nl.alroren.navigation.scaffold.scaffoldLambdaContent
import nl.alroren.navigation.scaffold.topAppBarContent
import nl.alroren.navigation.scaffold.topLogoAppBarContent
import threading.ContextAccumulator
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.ui.Modifier
import org.koin.core.scope.Scope

class SwitchFunction2(val selector: Int) :
    kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (selector) {
        // Both arguments are ignored, so every call runs the same expression.
        21 -> t1.e_2(gk.qe_2.a(1))

        // Koin definition lambdas receive the Scope first, which is why p1 is cast to Scope.
        17 -> createSplashViewModel(p1 as Scope, p2 as i80.a_2)
        18 -> createNavigator(p1 as Scope, p2 as i80.a_2)
        19 -> {
            val state = p2 as LazyListState
            val lastIndex = state.e

            // Gives a two-element list built from the state's e field, using nothing from p1.
            listOf(lastIndex.a(), lastIndex.b())
        }

        27 -> (p1 as j4.a1_2).z(p2 as Int)

        12 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val composerImpl = composer as Composer
            // The second argument is true unless the low two bits of changed are exactly 2:
            // changed = 2 gives (0, false), and changed = 3 gives (1, true).
            if (composerImpl.O(changed and 1, (changed and 3) != 2)) {
                // Each stored card field is read from the Preferences provided by the composition
                val numberKey = CardKeys.numberKey
                // Each of the five reads below is wrapped the same way, with two Z calls before
                // the lookup and two p(false) calls after it; changing one read's wrapping without
                // the others would make them differ.
                composerImpl.Z(1333953144)
                composerImpl.Z(-534706435)
                val localPreferences = DataStoreLocals.localPreferences
                val numberPreferences = composerImpl.j(localPreferences) as Preferences
                composerImpl.p(false)
                // A key missing from Preferences yields null, which the next line replaces with a
                // placeholder text.
                val storedNumber = numberPreferences[numberKey]
                composerImpl.p(false)
                val number = storedNumber ?: "no number"

                val retailerKey = CardKeys.retailerKey
                composerImpl.Z(1333953144)
                composerImpl.Z(-534706435)
                val retailerPreferences = composerImpl.j(localPreferences) as Preferences
                composerImpl.p(false)
                val storedRetailer = retailerPreferences[retailerKey]
                composerImpl.p(false)
                val retailer = storedRetailer ?: "no retailer"

                val typeKey = CardKeys.typeKey
                composerImpl.Z(1333953144)
                composerImpl.Z(-534706435)
                val typePreferences = composerImpl.j(localPreferences) as Preferences
                composerImpl.p(false)
                val storedType = typePreferences[typeKey]
                composerImpl.p(false)
                val type = storedType ?: "no type"

                val colorKey = CardKeys.colorKey
                composerImpl.Z(1333953144)
                composerImpl.Z(-534706435)
                val colorPreferences = composerImpl.j(localPreferences) as Preferences
                composerImpl.p(false)
                val storedColor = colorPreferences[colorKey]
                composerImpl.p(false)
                val color = storedColor ?: "no color"

                val idKey = CardKeys.idKey
                composerImpl.Z(1333953144)
                composerImpl.Z(-534706435)
                val idPreferences = composerImpl.j(localPreferences) as Preferences
                composerImpl.p(false)
                val storedId = idPreferences[idKey]
                composerImpl.p(false)
                // A missing id becomes 0, unlike the other fields, which fall back to text.
                LoyaltyCardWidget(number, retailer, type, color, storedId ?: 0, composerImpl, 0)
            } else {
                composerImpl.R()
            }
            // Every Composer case returns Unit whether it emitted content or took the R branch.
            Unit
        }

        26 -> (p1 as j4.a1_2).P(p2 as Int)

        11 -> topLogoAppBarContent(p1 as Composer, p2 as Int)
        14 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val composerImpl = composer as Composer
            if (composerImpl.O(changed and 1, (changed and 3) != 2)) {
                // The tint here is the theme's secondary colour; case 16 uses primary and case 15
                // passes 0L.
                u2.n1_2.b(gk.r0_2.b(), null, null, currentTheme(composerImpl).colors.secondary, composerImpl, 48, 4)
            } else {
                composerImpl.R()
            }
            Unit
        }
        15 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val composerImpl = composer as Composer
            if (composerImpl.O(changed and 1, (changed and 3) != 2)) {
                u2.n1_2.b(gk.o0_2.b(), null, null, 0L, composerImpl, 48, 12)
            } else {
                composerImpl.R()
            }
            Unit
        }
        16 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val composerImpl = composer as Composer
            if (composerImpl.O(changed and 1, (changed and 3) != 2)) {
                val icon = gk.r0_2.b()
                val tint = currentTheme(composerImpl).colors.primary
                u2.n1_2.b(icon, null, q1.s2_2.o(Modifier.Companion, 16), tint, composerImpl, 432, 0)
            } else {
                composerImpl.R()
            }
            Unit
        }
        23 -> {
            val params = (p2 as u1.x0_2).d()
            // An empty list becomes null, and a non-empty list is returned as is.
            params.takeIf { it.isNotEmpty() }
        }

        8 -> scaffoldLambdaContent(p1 as Composer, p2 as Int)
        28 -> (p1 as j4.a1_2).d(p2 as Int)

        22 -> {
            val state = p2 as LazyGridState
            val lastIndex = state.d

            listOf(lastIndex.a(), lastIndex.b())
        }

        2 -> {
            (p1 as ThreadContextElement<*>?)
            (p2 as CoroutineContext.Element)
            // An element already carried in p1 wins, so the fold keeps the first
            // ThreadContextElement it meets and ignores later ones.
            if (p1 != null) p1 else {
                if ((p2 is ThreadContextElement<*>)) p2 else null
            }
        }

        4 -> {
            val state = p2 as l2.q0_2
            (state.a.g as x2.e3_2).value
        }

        9 -> topAppBarContent(p1 as Composer, p2 as Int)
        13 -> {
            val left = p1 as Int
            val layoutDirection = p2 as LayoutDirection
            // Offset of a start-biased item within the available width
            Math.round((1 + (if (layoutDirection != LayoutDirection.Ltr) -1.0f * -1 else -1.0f)) * (left / 2.0f))
        }

        25 -> (p1 as j4.a1_2).K(p2 as Int)

        5 -> {
            val row = p2 as ShoppingListRow
            // Only p2 is used; p1 is ignored.
            row.item.id.value
        }

        1 -> {
            val element = p2 as CoroutineContext.Element
            // Counts thread context elements; a zero count yields the element itself
            if (element is ThreadContextElement<*>) {
                // A p1 that is not an Int counts as 1, so the first thread element after a non-Int
                // gives 2, and p1 = 3 gives 4.
                val count = p1 as? Int ?: 1
                if (count == 0) element else count + 1
            } else p1
        }

        10 -> emptyTopAppBarContent(p1 as Composer, p2 as Int)
        20 -> {
            val state = p2 as LazyListState
            val lastIndex = state.e

            listOf(lastIndex.a(), lastIndex.b())
        }

        3 -> {
            val accumulator = p1 as ContextAccumulator
            val element = p2 as CoroutineContext.Element
            if ((element is ThreadContextElement<*>)) {
                @Suppress("UNCHECKED_CAST")
                val threadElement = element as ThreadContextElement<Any?>
                // The value returned by updateThreadContext is kept so that it can be put back
                // later, at the same index as its element.
                val oldState = threadElement.updateThreadContext(accumulator.context)
                val index = accumulator.index
                accumulator.values[index] = oldState
                accumulator.index = index + 1
                // values and elements share one index, so both arrays need a slot for each thread
                // element folded in; one more element than that throws
                // ArrayIndexOutOfBoundsException.
                accumulator.elements[index] = threadElement
            }

            accumulator
        }

        // Counts one per call; at Int.MAX_VALUE the addition wraps to Int.MIN_VALUE.
        0 -> (p1 as Int) + 1
        7 -> menuDrawerViewContent(p1 as Composer, p2 as Int)
        // Takes ref from the OfferReference in p2 and ignores p1.
        6 -> (p2 as OfferReference).ref
        24 -> {
            val state = p2 as u2.s4_2
            (state.e.g as x2.e3_2).value
        }

        else -> Unit
    }
}
