/*
 * Holds one form field's check: its type, optional pattern, required flag and messages.
 */
package app.action

data class FieldValidation(
    val fieldName: String,
    val type: FieldType,
    val id: String,
    val regex: String? = null,
    val required: Boolean?,
    val messageRequired: String? = null,
    val messageValidation: String? = null
)
