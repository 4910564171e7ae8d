// Stands for androidx.compose.material:material-navigation (BottomSheetNavigator, its remember
// function, sheet layout and graph builder), which the registry does not serve: the names hand on
// to the same navigator in com.google.accompanist:accompanist-navigation-material.
@file:OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)

package androidx.compose.material.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.material.ModalBottomSheetLayout as SheetLayout
import com.google.accompanist.navigation.material.bottomSheet as sheet
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator as rememberNavigator

typealias BottomSheetNavigator = com.google.accompanist.navigation.material.BottomSheetNavigator

@Composable
fun rememberBottomSheetNavigator(): BottomSheetNavigator = rememberNavigator()

/**
 * Unlike material-navigation's ModalBottomSheetLayout, this one takes no sheet shape, elevation,
 * colour or scrim arguments, so accompanist's defaults apply.
 */
@Composable
fun ModalBottomSheetLayout(
    bottomSheetNavigator: BottomSheetNavigator,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) = SheetLayout(bottomSheetNavigator, modifier, content = content)

fun NavGraphBuilder.bottomSheet(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable androidx.compose.foundation.layout.ColumnScope.(NavBackStackEntry) -> Unit,
) = sheet(route, arguments, deepLinks, content)
