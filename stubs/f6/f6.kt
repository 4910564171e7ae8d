// Stands for androidx.core.app.NotificationManagerCompat under its minified name: a0_2(context) is
// NotificationManagerCompat.from(context), and its field b (the platform NotificationManager) is
// answered by the compat itself, which has areNotificationsEnabled() on every API level.
package f6

import android.content.Context
import androidx.core.app.NotificationManagerCompat

class a0_2(context: Context) {
    val b: NotificationManagerCompat = NotificationManagerCompat.from(context)
}
