// Stands for the banner ad SDK core's touch gesture observer of the ad container (the core is not in the
// tree): it counts the two-finger holds that would open the container's debug overlay.
package app.datastore

import focus.GestureObserver

class TouchGestureObserver(val fingers: Int, var active: Boolean) : GestureObserver {
    var gestures: Int = 0
        private set

    override fun onGesture() {
        gestures++
    }
}
