// Stand-in for the minified package f6 (androidx.core.app): a0_2 stands for NotificationManagerCompat
// built from a context; its field b hands on to NotificationManagerCompat.from(context).
package f6

import android.content.Context
import androidx.core.app.NotificationManagerCompat

class a0_2(context: Context) {
    @JvmField val b: NotificationManagerCompat = NotificationManagerCompat.from(context)
}
