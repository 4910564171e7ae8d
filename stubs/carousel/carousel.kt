// Stands for the banner ad SDK core's carousel event bus (the core is not in the tree): the carousel's
// slide changes are posted here; nothing else listens.
package carousel

class CarouselEventBus(@Suppress("unused") private val kind: Int) {
    var currentSlide: Int = 0
        private set

    fun post(slide: Int) {
        currentSlide = slide
    }
}

typealias CarouselEventListener = nativead.CarouselEventListener
