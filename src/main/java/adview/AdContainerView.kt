/*
 * Vertical container that inflates a loading layout under a theme taken from the host context,
 * then styles its title, status label, dividers and background from the AdUx settings.
 * Construction runs in a fixed order: inflate, bind the three required child views, apply styles,
 * insert dividers around the ad layout, then read visibility from the theme. When interceptTouches
 * is set, every touch event goes through handleMultiTouch, which arms a delayed trigger on a
 * two-finger press, and a debug overlay is added over the ad layout. Dimensions in the style
 * objects are in dp and are converted with a lazily created density converter.
 */
package adview

import app.admodel.AdUx
import ads.internal.DensityConverter
import uxstyle.DividerStyle
import android.content.Context
import android.os.Handler
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.v_2
import app.compose2.MergedMap
import app.datastore.TouchGestureObserver
import app.net.source.XandrAdLoadedHandler
import app.ui5.DebugComposeView
import app.util2.resolveThemedColor
import bindings.ContainerBinding
import focus.FontLoader
import focus.GestureObserver
import lazyinit.lazyValue
import nl.galrelor.reclamefolderandroid.R
import numbers.MathUtil
import androidx.compose.runtime.internal.ComposableLambda
import androidx.viewbinding.ViewBindings

class AdContainerView(
    context: Context,
    val adUx: AdUx,
    val debugInfoHolder: MergedMap = MergedMap(),
    private val interceptTouches: Boolean = false
) : LinearLayout(context, null, 0), v_2 {
    val binding: ContainerBinding
    /**
     * Holds the delayed trigger, its handler and the triggered flag that handleMultiTouch and
     * gestureObserver share.
     */
    private val multiTouchListener = XandrAdLoadedHandler(TouchGestureObserver(2, false))
    /**
     * Created on first access; the getter below casts the stored value on every read.
     */
    private val dpPixelConverterLazy = lazyValue(com.fasterxml.jackson.module.kotlin.a_2(7))
    private val dpPixelConverter: DensityConverter
        get() = dpPixelConverterLazy.value as DensityConverter
    val titleTextView: TextView
    val stateLabelTextView: TextView

    init {
        id = R.id.adContainer
        contentDescription = "Ad Container"
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val typedValue = TypedValue()
        // Uses the theme the host sets through adContainerTheme, else the bundled container theme,
        // so the inflated views and color lookups resolve against it.
        val themeResId = if (context.theme.resolveAttribute(R.attr.adContainerTheme, typedValue, true)) {
            typedValue.data
        } else {
            R.style.Theme_Target_AdContainer
        }
        val contextThemeWrapper = ContextThemeWrapper(context, themeResId)
        LayoutInflater.from(contextThemeWrapper).inflate(R.layout.view_loading_container, this)
        // All three views must exist in the inflated layout; a missing one fails construction with
        // its resource name in the message.
        val labelTextView = ViewBindings.findChildViewById(this, R.id.adContainerLabelTextView) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.adContainerLabelTextView)
            )
        val titleView = ViewBindings.findChildViewById(this, R.id.adContainerTitleTextView) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.adContainerTitleTextView)
            )
        val layout = ViewBindings.findChildViewById(this, R.id.adViewContainerLayout) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.adViewContainerLayout)
            )
        this.binding = ContainerBinding(this, labelTextView, titleView, layout)
        titleTextView = titleView
        stateLabelTextView = labelTextView
        // The style steps run after binding because they write to titleTextView,
        // stateLabelTextView and binding.layout.
        setupAdContainer(contextThemeWrapper)
        setupTitle(contextThemeWrapper)
        setupStateLabel(contextThemeWrapper)
        setupDividers(contextThemeWrapper)
        // When the attribute does not resolve, data stays 0, which is View.VISIBLE.
        val value = TypedValue()
        contextThemeWrapper.theme.resolveAttribute(R.attr.adContainerVisibility, value, true)
        visibility = value.data
        if (interceptTouches) {
            showDebugView()
        }
    }

    private fun setupAdContainer(context: Context) {
        // Without a configured color, or when it doesn't resolve, the theme background is kept.
        adUx.containerStyle.backgroundColor?.let { resolveThemedColor(it, context) }?.let { setBackgroundColor(it.toInt()) }
    }

    /**
     * Overlays a debug view when multi touch is enabled
     */
    fun showDebugView() {
        val layout = binding.layout
        // Returns early if the overlay is already present, so repeated calls add only one.
        if (layout.findViewById<View?>(R.id.adContainerDebugView) != null) return

        val context = layout.context
        val debugView = DebugComposeView(context)
        debugView.id = R.id.adContainerDebugView
        debugView.setContent(f3.e_2(1040691459, b20.f_2(this, 10), true))

        layout.addView(debugView)
    }

    /**
     * Two finger touch will fire after 2 seconds of touching the screen with two fingers
     */
    fun handleMultiTouch(event: MotionEvent): Boolean {
        val listener = multiTouchListener
        val triggerRunnable = listener.triggerRunnable
        val handler = listener.handler
        when (event.actionMasked) {
            // Once the trigger has fired, the next move or up is consumed by returning true and
            // the flag is reset, so one trigger consumes one event.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> if (listener.triggered) {
                listener.triggered = false
                return true
            }
            // The timer starts only when exactly the second finger lands; a third finger posts
            // nothing new.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                handler.value.postDelayed(triggerRunnable.value, 2000L)
            }
            // At POINTER_UP pointerCount still counts the lifting finger, so pointerCount - 1 is
            // what remains: lifting one of two fingers gives 2 - 1 = 1 and cancels, while lifting
            // one of three leaves 2 and keeps the timer running.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> if (event.actionMasked == MotionEvent.ACTION_CANCEL || event.pointerCount - 1 != 2) {
                handler.value.removeCallbacks(triggerRunnable.value)
                listener.triggered = false
            }
        }
        // Returning false lets the event reach children unless the trigger fired.
        return false
    }

    private fun setupTitle(context: Context) {
        // Text and centering are set even without a title style; in that case the rest of the
        // title keeps its theme defaults.
        titleTextView.text = context.getText(R.string.loading_container_title)
        titleTextView.gravity = Gravity.CENTER
        val titleStyle = adUx.titleStyle
        if (titleStyle == null) return
        val margins = titleStyle.margins
        resolveThemedColor(titleStyle.textColor, context)?.let { titleTextView.setTextColor(it.toInt()) }
        titleTextView.textSize = titleStyle.textSize.toFloat()
        FontLoader.load(context, titleStyle.fontFamily, TypefaceApplier(titleTextView, 0))
        resolveThemedColor(titleStyle.backgroundColor, context)?.let { titleTextView.setBackgroundColor(it.toInt()) }
        // Null margins become 0 px through dpToPixels.
        val titleParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                dpToPixels(margins.left),
                dpToPixels(margins.top),
                dpToPixels(margins.right),
                dpToPixels(margins.bottom)
            )
        }
        titleTextView.layoutParams = titleParams
    }

    private fun setupStateLabel(context: Context) {
        stateLabelTextView.text = context.getText(R.string.loading_container_loading_label_text)
        // Without a status style only the loading text is set.
        val statusStyle = adUx.statusStyle ?: return
        resolveThemedColor(statusStyle.textColor, context)?.let { stateLabelTextView.setTextColor(it.toInt()) }
        stateLabelTextView.textSize = statusStyle.textSize.toFloat()
        FontLoader.load(context, statusStyle.fontFamily, TypefaceApplier(stateLabelTextView, 1))
    }

    private fun setupDividers(context: Context) {
        val layout = binding.layout
        // The top divider goes at index 0; the pre divider is inserted at the layout's current
        // index, pushing the layout down, and the post divider's index is read after that
        // insertion so it lands directly below the layout.
        adUx.topDivider?.let { addView(createDividerView(context, it), 0) }
        adUx.preLayoutDivider?.let { addView(createDividerView(context, it), indexOfChild(layout)) }
        adUx.postLayoutDivider?.let { addView(createDividerView(context, it), indexOfChild(layout) + 1) }
    }

    private fun createDividerView(context: Context, style: DividerStyle): View {
        val view = View(context)

        resolveThemedColor(style.color, context)?.let { view.setBackgroundColor(it.toInt()) }

        // Divider height is given in dp
        val height = (style.height * context.resources.displayMetrics.densityDpi / 160).toInt()
        // The height above scales dp by densityDpi / 160, e.g. 2 dp at 480 dpi gives 2 * 480 / 160
        // = 6 px, truncated by toInt.
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, height).apply {
            setMargins(
                dpToPixels(style.margins.left),
                dpToPixels(style.margins.top),
                dpToPixels(style.margins.right),
                dpToPixels(style.margins.bottom)
            )
        }
        view.layoutParams = layoutParams

        return view
    }

    fun dpToPixels(d: Double?): Int {
        // A null value maps to 0 px; otherwise the dp value is rounded to a whole number before
        // the converter scales it.
        val dp = if (d != null) MathUtil.roundToInt(d) else 0
        return dpPixelConverter.dpToPx(context, dp)
    }

    /**
     * Reads the root's pixel width, which is 0 before the first layout pass.
     */
    val widthDp: Int get() = dpPixelConverter.pxToDp(context, binding.root.width)
    /**
     * Null until a view with the ad id has been added under this container.
     */
    val ad: View? get() = findViewById(R.id.adContainerAd)
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (interceptTouches) {
            // Returning true here takes the gesture away from child views once the trigger has
            // fired.
            return handleMultiTouch(event)
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (interceptTouches) {
            // Always returns true so the view keeps receiving the rest of the gesture after
            // ACTION_DOWN; without that, the pointer events the timer depends on would not arrive.
            handleMultiTouch(event)
            return true
        }
        return super.onTouchEvent(event)
    }
    override val gestureObserver: GestureObserver get() = multiTouchListener.gestureObserver

    companion object
}
