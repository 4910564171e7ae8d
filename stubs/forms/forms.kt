// The names the native view gives the lead form's field validations (app.action.FieldValidation) and their
// types: a text input is checked by the validator's text branch (EMAIL: required, then the regex).
package forms

import app.action.FieldType

typealias LeadformFieldValidation = app.action.FieldValidation

object LeadformFieldType {
    val CHECKBOX: FieldType = FieldType.CHECKBOX
    val INPUT: FieldType = FieldType.EMAIL
    val SUBMIT: FieldType = FieldType.SUBMIT
}
