// Stands for the banner ad SDK core's gesture host under a minified name in androidx.lifecycle (v_2): a
// view that hands out its gesture observer (the ad container).
package androidx.lifecycle

interface v_2 {
    val gestureObserver: focus.GestureObserver
}
