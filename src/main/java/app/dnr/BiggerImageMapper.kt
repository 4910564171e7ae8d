/*
 * Function object that returns an image's bigger field, typed as Any?.
 */
package app.dnr

import nl.alroren.api.greenfield.content.ImageData

object BiggerImageMapper : (ImageData) -> Any? {
    override fun invoke(image: ImageData): Any? = image.bigger
}
