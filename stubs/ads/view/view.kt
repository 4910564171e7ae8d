// Stands for the banner ad SDK core's ad view handler (the core is not in the tree): a view whose ad
// failed is hidden.
package ads.view

import android.view.View

class AdViewHandler {
    fun onAdViewFailed(view: View) {
        view.visibility = View.GONE
    }
}
