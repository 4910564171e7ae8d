// Stands for the banner ad SDK core's Xandr banner view factory, which the Xandr manager keeps, and its
// event listener factories of the native view's carousel and lead form (the core is not in the tree):
// the listeners they build report nothing.
package app.ads

import events.EventListenerFactory
import events.LeadformEventTracker
import nativead.CarouselEventListener
import nativead.LeadformEventListener

object BannerAdViewFactory

object EventListenerFactories {
    val CAROUSEL: EventListenerFactory<CarouselEventListener> = EventListenerFactory { _, _, _ -> object : CarouselEventListener {} }

    val LEADFORM: EventListenerFactory<LeadformEventListener> = EventListenerFactory { _, _, _ -> LeadformEvents() }

    private class LeadformEvents : LeadformEventListener, LeadformEventTracker {
        override var items: Int = 0
        override var auctionId: String = ""
        override var templateName: String = ""
    }
}
