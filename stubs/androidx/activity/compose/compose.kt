// Stands for androidx.activity.compose.LocalActivity (activity-compose 1.10; the build has 1.9.3):
// the activity that holds the composition's context, or null outside one.
package androidx.activity.compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

object LocalActivity {
    val current: Activity?
        @Composable get() {
            var context: Context? = LocalContext.current
            while (context is ContextWrapper && context !is Activity) context = context.baseContext
            return context as? Activity
        }
}
