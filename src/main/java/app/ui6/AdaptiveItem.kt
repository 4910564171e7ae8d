/*
 * Picks a grid cell width from a DeviceTypeProvider's device type and lays out itemContent through
 * Grids.verticalGrid with 16f spacing. ResponsiveItem first folds changed and defaults into a
 * dirty mask. Unless O says otherwise, it then resolves the modifier and the provider, taking the
 * fixed DeviceTypeProvider object in previews or an instance from the scope returned by w70.c_2.b.
 * Finally it stores a ResponsiveItemRestart with the resolved arguments on the scope from r(),
 * when there is one.
 */
package app.ui6

import x2.*
import l3.*
import q1.*
import components.Grids
import device.DeviceType
import device.DeviceTypeProvider
import lambdas.ResponsiveItemRestart
import app.ui5.m2_2
import app.layout3.e2_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Cell width on mobile devices. */
@JvmField
val mobileWidth: Float = 98f

/** Cell width on all other devices. */
@JvmField
val defaultWidth: Float = 147f

/**
 * Lazy grid whose cell width depends on the current device type.
 */
fun ResponsiveItem(
    modifier: Modifier?,
    contentPadding: e2_2?,
    deviceTypeProvider: DeviceTypeProvider?,
    itemContent: Function1<Any?, Unit>,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    var modifierArg = modifier
    val composerImpl = composer as Composer
    composerImpl.a0(-465472584)
    val modifierDefault = defaults and 1
    // Example: changed 0 and defaults 1 give 6, then 0x80 and 1024 or 2048 from h(itemContent), so
    // 0x486 or 0x886. With defaults 0 and changed 0, f(modifier) picks 4 or 2 in place of 6.
    val dirty = (if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        changed or (if (composerImpl.f(modifierArg)) 4 else 2)
    } else {
        changed
    }) or 0x80 or (if (composerImpl.h(itemContent)) 2048 else 1024)
    val resolvedModifier: Modifier?
    val resolvedProvider: DeviceTypeProvider?
    if (composerImpl.O(dirty and 1, (dirty and 0x493) != 1170)) {
        composerImpl.T()
        val dirtyDefaults: Int
        // Bit 1 of changed with y() false keeps the given modifier and provider. Otherwise the
        // modifier default and the provider are resolved.
        if ((changed and 1) != 0 && !composerImpl.y()) {
            composerImpl.R()
            // Clearing bits 0x380 drops the 0x80 bit added to dirty, so 0x486 becomes 0x406.
            dirtyDefaults = dirty and 0x380.inv()
            resolvedModifier = modifierArg
            resolvedProvider = deviceTypeProvider
        } else {
            if (modifierDefault != 0) {
                modifierArg = Modifier.Companion
            }
            // Previews use the fixed instance, otherwise it is injected
            if (composerImpl.j(m2_2.a) as Boolean) {
                composerImpl.Y(1555846529)
                composerImpl.p(false)
                resolvedProvider = DeviceTypeProvider
            } else {
                composerImpl.Y(1555892750)
                composerImpl.Y(-1168520582)
                val koinScope = w70.c_2.b(composerImpl)
                composerImpl.Y(-1633490746)
                // The instance is fetched again whenever f flags null or the scope. Otherwise it
                // is fetched only while the slot holds the Composer.b marker.
                val invalid = composerImpl.f(null) or composerImpl.f(koinScope)
                var instance = composerImpl.L()
                if (!invalid) {
                    if (instance === Composer.b) {
                        instance = koinScope.a(DeviceTypeProvider::class)
                        composerImpl.j0(instance)
                    }
                } else {
                    instance = koinScope.a(DeviceTypeProvider::class)
                    composerImpl.j0(instance)
                }
                composerImpl.p(false)
                composerImpl.p(false)
                resolvedProvider = instance as DeviceTypeProvider
                composerImpl.p(false)
            }
            resolvedModifier = modifierArg
            dirtyDefaults = dirty and 0x380.inv()
        }
        composerImpl.q()
        x2.u_2.a
        // A null resolvedProvider throws here through !!. The holder returned by d_2.b has its
        // value cast to DeviceType.
        val deviceType = androidx.compose.runtime.d_2.b(resolvedProvider!!.deviceType, composerImpl).value as DeviceType
        // DeviceType.MOBILE selects 98f and every other type selects 147f.
        val columns = t1.b_2(if (deviceType == DeviceType.MOBILE) mobileWidth else defaultWidth)
        val spacing = 16f
        val horizontalSpacing = Arrangement.g(spacing)
        // The masks take dirtyDefaults bits 0xe shifted left by 3, ORed with 0x1b0c00, and bits
        // shifted right by 9, masked with 0xe. For 0x406 this gives 0x1b0c30 and 2.
        Grids.verticalGrid(columns, resolvedModifier, null, contentPadding, Arrangement.g(spacing), horizontalSpacing, null, false, null,
                itemContent, composerImpl, dirtyDefaults shl 3 and 0x70 or 0x1b0c00, dirtyDefaults shr 9 and 0xe, 916)
    } else {
        // Here the modifier and provider stay unresolved, and no grid is emitted.
        composerImpl.R()
        resolvedModifier = modifierArg
        resolvedProvider = deviceTypeProvider
    }
    // When r() returns null, no restart object is stored.
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = ResponsiveItemRestart(resolvedModifier, contentPadding, resolvedProvider, itemContent, changed, defaults)
    }
}
