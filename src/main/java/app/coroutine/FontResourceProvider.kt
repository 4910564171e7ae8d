/*
 * Wraps a Context to serve several lookups: data loaders chosen by kind, drawables, typefaces,
 * package and application info, the ConnectivityManager, and whether the caller is an instant app.
 * FontLoaderBase specs are handed to their own loader. ResourceFont specs load the nunito_sans
 * font resource and then get the spec's family settings applied through TypefaceVariations. The
 * one-argument constructor stores the application context with kind 0, and the four-argument
 * constructor passes on only its context, with kind 5.
 */
package app.coroutine

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Binder
import android.os.Process
import android.util.TypedValue
import app.util2.DrawableLoader
import app.util2.TypefaceVariations
import fontres.ResourceFonts
import holder.ContextHolder
import instantapps.InstantAppChecker
import kotlinx.coroutines.suspendCancellableCoroutine
import loading.ContextDataLoader
import loading.DataLoader
import loading.LoaderRegistry
import loading.NewHubFactory
import loading.ResourceDataLoader
import loading.ResourceProvider
import nl.galrelor.reclamefolderandroid.R
import provider.InstanceProvider
import service.ServiceCallback

internal class FontResourceProvider(
    private val context: Context,
    val kind: Int,
) : NewHubFactory, ResourceProvider, InstanceProvider, ContextHolder {

    constructor(
        intent: Intent,
        context: Context,
        otherContext: Context,
        callback: ServiceCallback,
    ) : this(context, 5)

    constructor(context: Context) : this(context.applicationContext, 0)

    override fun createLoader(registry: LoaderRegistry): DataLoader {
        // Kinds 1 and 3 give resource loaders and kind 2 a context loader with 0. Every other
        // kind, including the constructors' 0 and 5, gives a context loader with 1.
        return when (kind) {
            1 -> ResourceDataLoader(context, this)
            2 -> ContextDataLoader(context, 0)
            3 -> ResourceDataLoader(
                context,
                registry.build(Int::class.javaObjectType, AssetFileDescriptor::class.java),
            )
            else -> ContextDataLoader(context, 1)
        }
    }

    override fun getContext(): Any? {
        return context
    }

    override fun getResourceType(): Class<*> {
        return Drawable::class.java
    }

    /**
     * Unlike resolveTypeface, this suspends, and it throws IllegalArgumentException for a spec
     * that is neither a FontLoaderBase nor a ResourceFont where resolveTypeface returns null.
     */
    suspend fun loadTypeface(font: FontWeightSpec): Any? {
        if (font is FontLoaderBase) {
            return font.loader.awaitTypeface(context, font)
        }
        if (font !is ResourceFont) {
            throw IllegalArgumentException("Unknown font type: $font")
        }
        // The coroutine stays suspended until the continuation given to ContinuationFontCallback
        // is resumed, and it can be cancelled while waiting.
        val typeface = suspendCancellableCoroutine<Typeface> { continuation ->
            val callback = ContinuationFontCallback(continuation, font)
            if (context.isRestricted) {
                // restricted contexts may not load font resources
                callback.onFailed(-4)
            } else {
                ResourceFonts.load(context, R.font.nunito_sans, TypedValue(), 0, callback, false, false)
            }
        }
        return TypefaceVariations.applySettings(typeface, font.family, context)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo(flags: Int, packageName: String): ApplicationInfo {
        return context.packageManager.getApplicationInfo(packageName, flags)
    }

    override fun releaseDrawable(resource: Any) {
        val drawable = resource as Drawable
    }

    override fun loadDrawable(id: Int, theme: Resources.Theme, resources: Resources): Any? {
        return DrawableLoader.getDrawable(context, context, id, theme)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(flags: Int, packageName: String): PackageInfo {
        return context.packageManager.getPackageInfo(packageName, flags)
    }

    override fun get(): Any? {
        // Get the ConnectivityManager instance from the context
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    fun isCallerInstantApp(): Boolean {
        val callingUid = Binder.getCallingUid()
        val myUid = Process.myUid()
        // A call from this process is decided by InstantAppChecker for this context. Otherwise the
        // caller's uid is mapped to a package name, and a uid with no name counts as not an
        // instant app.
        if (callingUid == myUid) {
            return InstantAppChecker.isInstantApp(context)
        }
        val nameForUid = context.packageManager.getNameForUid(Binder.getCallingUid())
        if (nameForUid != null) {
            return context.packageManager.isInstantApp(nameForUid)
        }
        return false
    }

    fun resolveTypeface(typefaceSpec: FontWeightSpec): Typeface? {
        return when (typefaceSpec) {
            is FontLoaderBase -> typefaceSpec.loader.loadTypeface(context, typefaceSpec)

            is ResourceFont -> {
                // This blocking path requires the resource to load; a null result throws
                // NullPointerException here.
                val typeface = ResourceFonts.getFont(context, R.font.nunito_sans)!!
                TypefaceVariations.applySettings(typeface, typefaceSpec.family, context)
            }

            else -> null
        }
    }
}
