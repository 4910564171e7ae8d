package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.leadform.InputType
import kotlinx.serialization.Serializable

/**
 * Native ad content model.
 *
 * This is used to parse the content model as used by Xandr.
 */
@Serializable
internal sealed class NativeAdModel {

    /**
     * Leadform input json model.
     *
     * Example:
     * {
     *   "weight": 0.7,
     *   "id": "lastname",
     *   "alignment": "left",
     *   "textSize": 16,
     *   "textFontWeight": 500,
     *   "inputType": "input",
     *   "validation": {
     *     "regex": "[a-zA-Z]",
     *     "required": false,
     *     "messageRequired": "Last name is needed",
     *     "messageValidation": "Can only be characters"
     *   },
     *   "onError": {
     *     "title": "Error",
     *     "description": "Invalid lastname"
     *   }
     * }
     */
    @Serializable
    class LeadformInput(
        // Only used when the native ad view orientation is horizontal.
        val weight: Float? = null,
        val textSize: Float = 0f,
        val textFontWeight: Int? = null,
        val inputType: InputType,
        val validation: Validation? = null,
        val onError: OnError? = null,
    ) : NativeAdModel() {

        /**
         * Only id has no default, so a validation object without it fails to decode; every other
         * field may be left out, and required is then false.
         */
        @Serializable
        data class Validation(
            val id: String,
            val regex: String? = null,
            val required: Boolean = false,
            val messageRequired: String? = null,
            val messageValidation: String? = null,
        )

        /**
         * Both fields default to null, so an empty onError object still decodes.
         */
        @Serializable
        class OnError(
            val title: String? = null,
            val description: String? = null,
        )
    }
}
