package app.action

import app.csm.Dispatcher
import androidx.compose.runtime.snapshots.SnapshotStateMap

class LeadformValidator(private val leadformState: Dispatcher) {
    private val errors= SnapshotStateMap<String, String?>()

    val fieldValidations = mutableMapOf<String, FieldValidation>()

    /** The message of each field that failed its check, by validation id. */
    val validationMessages: Map<String, String?> get() = errors


    // Check if the form is valid
    fun isValid(): Boolean {
        // Cleared first so the result reflects only the current field values.
        errors.clear() // Clear previous errors

        fieldValidations.forEach { (key, validation) ->

            when (validation.type) {
                FieldType.CHECKBOX -> {
                    // Check if the checkbox is required and if it's checked
                    val isChecked = leadformState.getFieldState(false, validation.fieldName).value
                    // Only required == true counts; null behaves like false.
                    if (validation.required == true && !isChecked) {
                        // A missing message still records the key as "", which makes the form
                        // invalid.
                        errors[key] =  validation.messageRequired ?: ""
                    }
                }

                FieldType.EMAIL -> {
                    val value = leadformState.getFieldState("", validation.fieldName).value
                    // Check if the value is required and is blank
                    if (validation.required == true && value.isBlank()) {
                        errors[key] =  validation.messageRequired ?: ""
                    } else if (validation.regex != null && value.isNotBlank()) {
                        val regex = Regex(validation.regex)
                        // matches requires the whole value to match, not a substring.
                        if (!regex.matches(value)) {
                            errors[key] =  validation.messageValidation ?: ""
                        }
                    }
                }

                FieldType.PHONE -> {

                }
                FieldType.SUBMIT -> {}
            }
        }

        return errors.isEmpty() // If no errors, form is valid
    }
}
