/*
 * Holds a composable lambda that draws DeviceParamsContinuation.logo() as a white-tinted icon with
 * no content description.
 */
package nl.alroren.navigation.scaffold

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import common.DeviceParamsContinuation

internal val topLogoAppBarLambda: @Composable () -> Unit = {
    val logo = DeviceParamsContinuation.logo()
    Icon(logo, contentDescription = null, tint = Color.White)
}
