package tw

import com.appsflyer.attribution.AppsFlyerRequestListener

/** The AppsFlyer start listener ([kind] 5): the outcome is only logged. */
class c_2(private val kind: Int) : AppsFlyerRequestListener {
    override fun onSuccess() {
        y80.a_2.a.k("AppsFlyer started")
    }

    override fun onError(code: Int, message: String) {
        y80.a_2.a.s("AppsFlyer start failed ($code): $message")
    }
}
