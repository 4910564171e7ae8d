package testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import coil3.asImage
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shows [content] in a fresh activity and lets the first frame compose. */
fun showContent(content: @Composable () -> Unit): ComponentActivity {
    restartUiDispatcher()
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    activity.setContent(content = content)
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** Every node of the activity's semantics tree. */
fun ComponentActivity.semanticsNodes(): List<SemanticsNode> {
    fun rootOf(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
    return all(rootOf(window.decorView)!!.semanticsOwner.rootSemanticsNode)
}

/** All texts shown in the activity. */
fun ComponentActivity.texts(): List<String> =
    semanticsNodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** The node that shows [text], or null. */
fun ComponentActivity.findText(text: String): SemanticsNode? = semanticsNodes().firstOrNull { node ->
    node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
}

/** Clicks the node that shows [text] and lets the result settle. */
fun ComponentActivity.clickText(text: String) {
    findText(text)!!.config[SemanticsActions.OnClick].action!!.invoke()
    settle()
}

/**
 * Sends the state writes made outside composition (Compose's global snapshot notifier may be bound to
 * an earlier test's frame clock), then runs what the main looper holds and the next frames.
 */
fun settle() {
    androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
    shadowOf(Looper.getMainLooper()).idle()
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
    // Robolectric runs no draw pass for some windows (MainActivity's edge-to-edge one), and Compose
    // measures and places new content from the draw pass: lay every window out, as compose-ui-test does.
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    composeRoots().forEach { it.measureAndLayoutForTest() }
    latestClock = maxOf(latestClock, android.os.SystemClock.uptimeMillis())
}

/** The latest main-looper clock that a test of this process settled at. */
private var latestClock = 0L

/** The Firebase project settings come from the build's google-services file, which is not here. */
fun initFirebaseForTests() {
    val context = RuntimeEnvironment.getApplication()
    if (FirebaseApp.getApps(context).isEmpty()) {
        FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder()
                .setApplicationId("1:100000000000:android:0000000000000000")
                .setApiKey("A" + "x".repeat(38))
                .setProjectId("local-test")
                .build(),
        )
    }
}

/** The semantics nodes of every window of the process, so the window of a modal sheet or dialog is read too. */
fun allWindowsSemanticsNodes(): List<SemanticsNode> {
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
    return composeRoots().flatMap { all(it.semanticsOwner.rootSemanticsNode) }
}

/** The Compose root of every window of the process. */
private fun composeRoots(): List<RootForTest> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
    fun rootOf(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }
    return views.filterIsInstance<View>().mapNotNull(::rootOf)
}

/** All texts shown in every window. */
fun allWindowsTexts(): List<String> =
    allWindowsSemanticsNodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/**
 * Robolectric drops the main looper's messages and frame callbacks between tests. A dispatch that
 * Compose's AndroidUiDispatcher.Main had posted then is lost while the dispatcher still counts it as
 * scheduled, so nothing it is handed runs again in this process (no recomposition, no effect): post
 * the dispatch anew.
 */
fun restartUiDispatcher() {
    // Compose's UI dispatcher outlives a test, while the test clock starts over: each test's clock goes on
    // from where the last one stopped, so no animation or frame waits for frame times that went back.
    val now = android.os.SystemClock.uptimeMillis()
    if (latestClock > now) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(latestClock - now + 1_000))
    val dispatcher = androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor]!!
    fun field(name: String) = dispatcher.javaClass.getDeclaredField(name).apply { isAccessible = true }
    val handler = field("handler").get(dispatcher) as android.os.Handler
    val callback = field("dispatchCallback").get(dispatcher)
    synchronized(field("lock").get(dispatcher)) {
        if (field("scheduledTrampolineDispatch").getBoolean(dispatcher) && !handler.hasCallbacks(callback as Runnable)) handler.post(callback)
        if (field("scheduledFrameDispatch").getBoolean(dispatcher)) {
            (field("choreographer").get(dispatcher) as android.view.Choreographer).postFrameCallback(callback as android.view.Choreographer.FrameCallback)
        }
    }
}

/** Every image loads at once as a plain [width]×[height] picture; the address of each one asked for goes to [asked]. */
fun plainImages(width: Int, height: Int, asked: MutableList<String> = mutableListOf()) =
    coil3.SingletonImageLoader.setUnsafe(coil3.ImageLoader.Builder(RuntimeEnvironment.getApplication()).components {
        add(coil3.intercept.Interceptor { chain ->
            asked += chain.request.data.toString()
            val picture = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
            coil3.request.SuccessResult(picture.asImage(), chain.request, coil3.decode.DataSource.MEMORY)
        })
    }.build())
