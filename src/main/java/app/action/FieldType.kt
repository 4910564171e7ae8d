package app.action

/** The kind of a lead-form field, which decides how LeadformValidator checks it. */
enum class FieldType {
    CHECKBOX,
    EMAIL,
    PHONE,
    SUBMIT,
}
