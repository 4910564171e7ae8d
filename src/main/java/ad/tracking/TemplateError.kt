package ad.tracking

/** Why a lead form's template could not be used; [description] is the reason a LeadformError reports. */
enum class TemplateError(val description: String) {
    MISSING_TEMPLATE("missing_template"),
    TEMPLATE_ERROR("template_error"),
}
