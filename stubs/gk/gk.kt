// Stand-in for the minified package gk (AndroidX helpers that R8 repackaged): vb = Compose ui's
// StringResources (see the app.util2 stand-in, which names the same class).
package gk

typealias vb = app.util2.vb

// na_2.b: Koin's resolveViewModel(class, store, extras, scope, parameters), with no key or qualifier.
object na_2 {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    fun <T : androidx.lifecycle.ViewModel> b(
        vmClass: kotlin.reflect.KClass<T>,
        viewModelStore: androidx.lifecycle.ViewModelStore,
        extras: androidx.lifecycle.viewmodel.CreationExtras,
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.ParametersDefinition?,
    ): T = org.koin.viewmodel.resolveViewModel(vmClass, viewModelStore, null, extras, null, scope, parameters)
}

// ma_2.b: Koin's defaultExtras(owner), the creation extras of a view-model store owner.
object ma_2 {
    fun b(owner: androidx.lifecycle.ViewModelStoreOwner): androidx.lifecycle.viewmodel.CreationExtras =
        org.koin.viewmodel.defaultExtras(owner)
}

// c1_2.b: Coil's Bitmap.Config.isHardware (a hardware bitmap cannot be drawn into).
object c1_2 {
    @JvmStatic fun b(config: android.graphics.Bitmap.Config): Boolean =
        android.os.Build.VERSION.SDK_INT >= 26 && config == android.graphics.Bitmap.Config.HARDWARE
}
