// Stands for the banner ad SDK core's event listeners of a native ad's carousel and lead form (the core is
// not in the tree): the factories in app.ads.EventListenerFactories build ones that report nothing.
package nativead

interface CarouselEventListener {
    fun onSlideImpression(index: Int) {}

    fun onSlideClick(index: Int) {}
}

interface LeadformEventListener {
    fun onOpen() {}

    fun onClose() {}

    fun onSubmit() {}
}
