package integrations

/** The banner SDK's settings callback handed over at set-up ([kind] 0); the SDK calls it, the app does not. */
class BannerCallback(private val kind: Int)
