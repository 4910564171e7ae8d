// Stands for androidx.core's ContextCompat under a minified name: c_2.a = checkSelfPermission.
package g6

import android.content.Context
import androidx.core.content.ContextCompat

object c_2 {
    @JvmStatic
    fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
