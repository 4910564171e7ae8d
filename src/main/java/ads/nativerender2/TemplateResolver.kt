package ads.nativerender2

import be.pellatix.advertising.banner.base.model.Condition
import be.pellatix.advertising.banner.nativerenderer.NativeTemplate
import be.pellatix.advertising.banner.nativerenderer.Product
import be.pellatix.advertising.banner.nativerenderer.Template

/**
 * Resolves a [NativeTemplate] for a product by matching the conditions of its templates
 * against a map of values.
 *
 * @param products list of products (each has name + optional templates).
 * @param nativeTemplates list of native templates, looked up by name.
 */
class TemplateResolver(
    private val products: List<Product>,
    private val nativeTemplates: List<NativeTemplate>,
) {

    /**
     * Resolves the template for a product by evaluating its templates' conditions against [adValues].
     *
     * 1. Find the product named [productName]
     * 2. Find its first template whose conditions match
     * 3. Return the [NativeTemplate] with that template's name
     *
     * @param productName the product name to resolve.
     * @param adValues the values the conditions are checked against, by field.
     * @return the matching [NativeTemplate], or null if no match is found.
     */
    fun resolveProductTemplate(productName: String, adValues: Map<String, Any?>): NativeTemplate? {
        // The first product with this name wins, and any later duplicates are ignored. A missing
        // product or null templates gives null.
        val product = products.find { p -> p.name == productName }
        val templates = product?.templates ?: return null

        // First template whose conditions match (OR of AND groups)
        val matchingVariant = templates.find { v -> matchesConditions(v.conditions, adValues) }

        // If the matched template names no entry in nativeTemplates, the result is null; later
        // templates are not tried.
        val templateName = matchingVariant?.template

        return when (templateName) {
            null -> null
            else -> nativeTemplates.find { t -> t.name == templateName }
        }
    }

    /**
     * Resolves the template for [productRef] first, then falls back to [templateRef],
     * which is also looked up as a product name.
     *
     * A leading "!" is removed from [productRef] before the lookup.
     *
     * @param productRef the first product name to try (may be null).
     * @param templateRef the product name to fall back to (may be null).
     * @param conditionValues the values the conditions are checked against, by field.
     * @return the matching [NativeTemplate], or null if no match is found.
     */
    fun resolveTemplate(productRef: String?, templateRef: String?, conditionValues: Map<String, Any?>): NativeTemplate? {

        // First try the product reference, without a leading "!"
        val productTemplate = productRef?.let { resolveProductTemplate(if (it.startsWith("!")) it.removePrefix("!") else it, conditionValues) }
        // Only a leading "!" is stripped, so "!promo" is looked up as "promo". A null here, from
        // no product or no match, falls through to templateRef.
        if (productTemplate != null) return productTemplate

        // Fall back to the template reference
        val adUnitTemplate = templateRef?.let { resolveProductTemplate(it, conditionValues) }

        // templateRef is also matched against product names, not template names.
        return adUnitTemplate

    }

    /**
     * Matches ad values against a list of conditions using OR-of-ANDs logic.
     * If any sub-list (AND group) has all matching conditions, returns true.
     * Empty list defaults to true (no conditions = always match).
     */
    private fun matchesConditions(
        conditions: List<List<Condition>>,
        adValues: Map<String, Any?>
    ): Boolean =
        when {
            // An empty outer list matches any values.
            conditions.isEmpty() -> true
            // none is true only when no AND group matched, which makes the result false.
            conditions.none { andGroup ->
                // Empty AND group = always true (no conditions = always match)
                when {
                    // An empty AND group matches, so the whole list matches.
                    andGroup.isEmpty() -> true
                    else -> {
                        when {
                            // A field absent from adValues is passed to matches as null, the same
                            // as an explicit null value.
                            andGroup.all { c -> c.matches(adValues[c.field]) } -> true
                            else -> false
                        }
                    }
                }
            } -> false
            else -> true
        }

    companion object {
    }
}
