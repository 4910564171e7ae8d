package app.preview

import java.net.URL

/** Image addresses the previews show. */
object SampleUrls {
    val resizerDevelopUrl = URL("https://resizer-develop.brochures.example/media/f320d357e965272f6b168797b87fea33ca56a9e0f6360c2327223d3938039ed2")
    val retailerLogoUrl = URL("https://resizer.brochures.example/media/545a880b30bd8267cb804c901a7463c17a2ddfd30ff70f4d686166953a0cc0b4")

    /** The retailer logo under the name the category previews use. */
    val resizerUrl: URL get() = retailerLogoUrl
}
