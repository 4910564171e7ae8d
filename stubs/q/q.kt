// Stands for AppCompat's drawable lookup under the minified name q.k2_2: b() gives the manager,
// c(context, id) loads the drawable (AppCompatResources.getDrawable).
package q

import android.content.Context
import android.graphics.drawable.Drawable

class k2_2 {
    fun c(context: Context, id: Int): Drawable? = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, id)

    companion object {
        @JvmStatic
        fun b(): k2_2 = k2_2()
    }
}
