/*
 * Maps an integer kind to a one-argument function. Kind 0 lists the text-processing activities
 * this app may launch. Kinds 1 to 5 derive sort keys and log strings from items, URLs and font
 * metrics. Kinds 6 and 7 set a navigation argument type and wrap categories in a view state.
 * Higher kinds forward the argument to static members of the navigation library. The secondary
 * constructor always builds kind 5.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.view.View
import androidx.navigation.ActivityNavigator
import androidx.navigation.AnimBuilder
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavControllerViewModelKt
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.PopUpToBuilder
import androidx.navigation.internal.NavBackStackEntryImpl
import androidx.navigation.internal.NavControllerImpl
import app.folder.SpreadItem2
import app.coroutine.FontMetricsProvider
import app.category.CategoriesViewState
import density.DensityWithConverter
import java.net.URL
import java.util.ArrayList
import viewmodel.ViewModelExtras

/**
 * kind picks the branch, and each branch casts the argument itself, so a wrong type fails with
 * ClassCastException.
 */
class FunctionDispatcher(val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val context = arg as Context
                // Asks the package manager for activities that handle ACTION_PROCESS_TEXT for
                // plain text, with no query flags.
                val processTextIntent = Intent()
                    .setAction(Intent.ACTION_PROCESS_TEXT)
                    .setType("text/plain")
                val list: MutableList<ResolveInfo> =
                    context.packageManager.queryIntentActivities(processTextIntent, 0)
                val result = ArrayList<Any?>(list.size)
                // Own activities are always kept; others must be exported and launchable.
                for (resolveInfo in list) {
                    if (context.packageName == resolveInfo.activityInfo.packageName) {
                        result += resolveInfo
                        continue
                    }
                    // Another app's activity must be exported. If it declares a permission, this
                    // app must hold it; checkSelfPermission returns 0 for PERMISSION_GRANTED. An
                    // exported activity guarded by a permission that is not granted is dropped.
                    if (!resolveInfo.activityInfo.exported) {
                        continue
                    }
                    val permission = resolveInfo.activityInfo.permission
                    if (permission == null || context.checkSelfPermission(permission) == 0) {
                        result += resolveInfo
                    }
                }
                return result
            }
            1 -> {
                val item = arg as SpreadItem2
                return item.zIndex
            }
            2 -> {
                val item = arg as SpreadItem2
                val bounds = item.bounds
                // Negating the area makes larger items compare smaller: a 10 by 20 item gives -200
                // and a 5 by 5 item gives -25.
                return -bounds.width * bounds.height
            }
            3 -> {
                val url = arg as URL
                // Log lines are indented by two spaces: "  page: " followed by the URL's string
                // form.
                return "  page: $url"
            }
            4 -> {
                val item = arg as SpreadItem2
                return "  item: $item"
            }
            5 -> {
                val m = arg as FontMetricsProvider
                // Quotes the name and appends the ascent, for example 'Body' 12.5.
                return "'" + m.name + "' " + m.ascent
            }
            6 -> {
                val it = arg as NavArgumentBuilder
                // Declares the navigation argument as a string.
                it.type = NavType.StringType
                return Unit
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val categories = arg as List<Nothing>
                return CategoriesViewState(categories)
            }
            8 -> {
                // This kind and every higher one pass the cast argument to a static
                // navigation-library member and return its result unchanged.
                return ActivityNavigator.c(arg as Context)
            }
            9 -> {
                return NavController.f(arg as AnimBuilder)
            }
            10 -> {
                return NavController.d(arg as PopUpToBuilder)
            }
            11 -> {
                return NavController.a(arg as Context)
            }
            12 -> {
                return NavControllerViewModelKt.a(arg as ViewModelExtras)
            }
            13 -> {
                return NavDeepLinkBuilder.b(arg as Context)
            }
            14 -> {
                return NavDeepLinkBuilder.a(arg as Context)
            }
            15 -> {
                return NavDestination.Companion.a(arg as NavDestination)
            }
            16 -> {
                return NavGraph.Companion.a(arg as NavDestination)
            }
            17 -> {
                return NavGraphBuilder.a(arg as NavDestination)
            }
            18 -> {
                return NavOptionsBuilder.c(arg as PopUpToBuilder)
            }
            19 -> {
                return NavOptionsBuilder.b(arg as PopUpToBuilder)
            }
            20 -> {
                return NavOptionsBuilder.a(arg as PopUpToBuilder)
            }
            21 -> {
                return Navigation.a(arg as View)
            }
            22 -> {
                return Navigation.b(arg as View)
            }
            23 -> {
                return Navigator.a(arg as NavOptionsBuilder)
            }
            24 -> {
                return NavBackStackEntryImpl.a(arg as ViewModelExtras)
            }
            25 -> {
                return NavControllerImpl.d(arg as NavBackStackEntry)
            }
            26 -> {
                return NavControllerImpl.j(arg as NavDestination)
            }
            27 -> {
                return NavControllerImpl.k(arg as NavDestination)
            }
            else -> {
                return NavControllerImpl.m(arg as NavDestination)
            }
        }
    }

    /**
     * Ignores f and builds a dispatcher of kind 5, the font-metrics formatter.
     */
    constructor(f: DensityWithConverter): this(5)
}
