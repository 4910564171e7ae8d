package viewport

/** The banner SDK's viewport observer is the app's AdVisibilityObserver. */
typealias AdViewportObserver = app.ads3.AdVisibilityObserver

/** The performance analyser BannerComponents keeps a factory of; nothing builds one. */
class AdPerformanceAnalyzer {
    companion object
}
