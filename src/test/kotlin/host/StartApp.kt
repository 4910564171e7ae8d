package host

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.navigation.NavController
import com.google.firebase.provider.FirebaseInitProvider
import java.io.File
import nl.alroren.androidapp.MainActivity
import nl.alroren.androidapp.MainActivityTest
import nl.alroren.androidapp.navigation.GraphNavigator
import nl.alroren.api.greenfield.GreenFieldApiConfig
import nl.alroren.api.greenfield.UrlConfig
import nl.alroren.navigation.routes.Navigator
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.allWindowsTexts
import testing.settle

/**
 * The host's start of the app (README, "Start the app"): the replacement servers, then the manifest's Application
 * with its own Koin and MainActivity, optionally with a link (-Dlink=…) or a graph route (-Droute=…); after
 * -Dsettle seconds (10) the texts on screen go to target/screen.txt and the window to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [testing.AppStartTest.ShadowMobileAds::class, MainActivityTest.ShadowFirebaseMessaging::class])
class StartApp {
    @Test
    fun start() {
        // The native graphics' JNI class table fills on its first buffer copy: on this thread, not on an image
        // loader's worker, where the runtime finds no java.nio classes and aborts the JVM.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4))
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "nl.galrelor.reclamefolderandroid.firebaseinitprovider")
        GlobalContext.get().get<GreenFieldApiConfig>().setBaseUrl(UrlConfig(testing.AppStartTest.content.baseUrl))
        val intent = Intent(Intent.ACTION_MAIN).setClassName("nl.galrelor.reclamefolderandroid", MainActivity::class.java.name)
        System.getProperty("link")?.let { intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(it)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settleFor(System.getProperty("settle", "10").toLong() / 2)
        System.getProperty("route")?.let { route ->
            val navigator = GlobalContext.get().get<Navigator>() as GraphNavigator
            (GraphNavigator::class.java.getDeclaredField("navController").apply { isAccessible = true }.get(navigator) as NavController).navigate(route)
        }
        settleFor(System.getProperty("settle", "10").toLong() / 2)
        File("target/screen.txt").writeText(allWindowsTexts().joinToString("\n", postfix = "\n"))
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun settleFor(seconds: Long) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            settle()
            Thread.sleep(10)
        }
    }

    companion object {
        /** The replacement servers start, and their addresses become the app's settings, as for the app-start tests. */
        @JvmStatic @BeforeClass
        fun servers() = testing.AppStartTest.startServers()

        @JvmStatic @AfterClass
        fun stop() = testing.AppStartTest.stopServers()
    }
}
