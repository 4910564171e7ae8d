package app.ads

/**
 * The Xandr manager's targeting: the helper that adds the device parameters ([primary]) and the
 * request enhancers ([secondary]); XandrAdConfig names it MultiStore (an R8 name of a two-slot holder).
 */
class XandrTargeting {
    var primary: Any? = null
    var secondary: Any? = null
}
