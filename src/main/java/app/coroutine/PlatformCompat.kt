/*
 * Collects thin wrappers over newer Android framework calls: text and shadow setters on views,
 * display cutout insets and bounds, icon fields, async handlers, typefaces, text classification
 * sessions and a few others. Most members forward to a single platform call. The logic lies in
 * getDisplayCutout, which reads the cutout by reflection on a hidden class, and in
 * createTextClassifier, which maps the widget kind to a string. The object holds no state.
 */
package app.coroutine

import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Picture
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Icon
import android.icu.text.DecimalFormatSymbols
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.PrecomputedText
import android.util.Log
import android.view.Display
import android.view.DisplayCutout
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewStructure
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier
import android.webkit.WebView
import android.widget.TextView
import classifier.EditCreator
import java.lang.reflect.InvocationTargetException
import app.geometry.WindowMetricsHelper
import retry.RetryTask
import widget.CompatTextView

internal object PlatformCompat {

    fun setFirstBaselineToTopHeight(view: TextView, firstBaselineToTopHeight: Int) {
        view.firstBaselineToTopHeight = firstBaselineToTopHeight
    }

    fun setMaxTextLength(structure: ViewStructure, maxLength: Int) {
        structure.setMaxTextLength(maxLength)
    }

    fun setAmbientShadowColor(view: View, color: Int) {
        view.outlineAmbientShadowColor = color
    }

    fun setSpotShadowColor(view: View, color: Int) {
        view.outlineSpotShadowColor = color
    }

    fun shouldShowMenuShortcuts(viewConfiguration: ViewConfiguration): Boolean {
        return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent()
    }

    /**
     * Reads the display cutout from the hidden DisplayInfo of the given display.
     */
    fun getDisplayCutout(defaultDisplay: Display): DisplayCutout? {
        return try {
            // Builds an empty DisplayInfo and has the display fill it through its hidden
            // getDisplayInfo method, then reads its displayCutout field; each member is made
            // accessible first.
            val constructor = Class.forName("android.view.DisplayInfo").getConstructor()
            constructor.isAccessible = true
            val displayInfo = constructor.newInstance()
            val getDisplayInfoMethod =
                defaultDisplay::class.java.getDeclaredMethod("getDisplayInfo", displayInfo::class.java)
            getDisplayInfoMethod.isAccessible = true
            getDisplayInfoMethod.invoke(defaultDisplay, displayInfo)
            val displayCutoutField = displayInfo::class.java.getDeclaredField("displayCutout")
            displayCutoutField.isAccessible = true
            val displayCutout = displayCutoutField.get(displayInfo)

            // A null value or a value of another type yields null rather than a cast failure.
            if (displayCutout is DisplayCutout) displayCutout else null
        } catch (e: Exception) {
            // Only the listed reflection failures are logged under the WindowMetricsHelper tag and
            // turned into null; any other exception is rethrown.
            when (e) {
                is ClassNotFoundException,
                is NoSuchMethodException,
                is NoSuchFieldException,
                is IllegalAccessException,
                is InvocationTargetException,
                is InstantiationException,
                -> {
                    Log.w(WindowMetricsHelper.TAG, e)
                    null
                }

                else -> throw e
            }
        }
    }

    /**
     * The weight goes straight to the platform, which accepts values from 1 to 1000; italic is
     * chosen separately.
     */
    fun createTypeface(typeface: Typeface?, weight: Int, italic: Boolean): Typeface {
        return Typeface.create(typeface, weight, italic)
    }

    /**
     * Handler.createAsync gives a handler whose messages are asynchronous, so synchronization
     * barriers on the looper do not hold them back; the next two methods do the same.
     */
    fun createAsyncHandler(looper: Looper): Handler {
        return Handler.createAsync(looper)
    }

    fun createMainAsyncHandler(looper: Looper): Handler {
        return Handler.createAsync(looper)
    }

    fun createLooperHandler(looper: Looper): Handler {
        return Handler.createAsync(looper)
    }

    fun createBitmap(picture: Picture): Bitmap {
        return Bitmap.createBitmap(picture)
    }

    fun createTextClassifier(context: Context, textClassifierType: EditCreator): TextClassifier {
        // The !! throws if the system provides no TextClassificationManager.
        val systemService = context.getSystemService(TextClassificationManager::class.java)!!
        val widgetType = when (textClassifierType) {
            EditCreator.EditText -> "edittext"
            EditCreator.TextView -> "textview"
        }
        val packageName = context.packageName
        return systemService.createTextClassificationSession(
            TextClassificationContext.Builder(packageName, widgetType).build(),
        )
    }

    fun getBoundingRects(cutout: DisplayCutout): List<Rect> {
        return cutout.boundingRects
    }

    fun getDigitStrings(symbols: DecimalFormatSymbols): Array<String> {
        return symbols.digitStrings
    }

    /**
     * Returns the version code of the application for this package.
     */
    fun getLongVersionCode(pi: PackageInfo): Long {
        // longVersionCode holds versionCodeMajor in the upper 32 bits and versionCode in the lower
        // 32.
        return pi.longVersionCode
    }

    /**
     * Each icon getter casts its argument to Icon, so any other type throws ClassCastException.
     */
    fun getIconResId(icon: Any): Int {
        return (icon as Icon).resId
    }

    fun getIconResPackage(icon: Any): String? {
        return (icon as Icon).resPackage
    }

    /**
     * Safe insets are the distances in pixels from each screen edge that keep content clear of the
     * cutout.
     */
    fun getSafeInsetBottom(cutout: DisplayCutout): Int {
        return cutout.safeInsetBottom
    }

    fun getSafeInsetLeft(cutout: DisplayCutout): Int {
        return cutout.safeInsetLeft
    }

    fun getSafeInsetRight(cutout: DisplayCutout): Int {
        return cutout.safeInsetRight
    }

    fun getSafeInsetTop(cutout: DisplayCutout): Int {
        return cutout.safeInsetTop
    }

    fun getTextMetricsParams(textView: CompatTextView): PrecomputedText.Params {
        return textView.textMetricsParams
    }

    fun getIconType(icon: Any): Int {
        return (icon as Icon).type
    }

    /**
     * The platform allows getUri only on URI-based icons.
     */
    fun getIconUri(icon: Any): Uri? {
        return (icon as Icon).uri
    }

    fun getWebViewClassLoader(): ClassLoader {
        return WebView.getWebViewClassLoader()
    }

    /**
     * The fixed token tags the posted callback, so removing callbacks with the same token clears
     * every pending retry at once.
     */
    fun postDelayed(handler: Handler, callback: RetryTask, delayMillis: Long): Boolean {
        return handler.postDelayed(callback, "retry_token", delayMillis)
    }

    /**
     * resetPivot drops any explicitly set pivot, so the view goes back to its default centred
     * pivot.
     */
    fun resetViewPivot(view: View) {
        view.resetPivot()
    }

    /**
     * These repeat the getSafeInset getters above.
     */
    fun getCutoutInsetBottom(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetBottom
    }

    fun getCutoutInsetLeft(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetLeft
    }

    fun getCutoutInsetRight(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetRight
    }

    fun getCutoutInsetTop(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetTop
    }
}
