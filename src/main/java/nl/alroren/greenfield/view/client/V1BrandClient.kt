/*
 * Fetches a brand view for one language and slug: the brand path under baseUrl is combined with
 * the caller's query parameters and headers into a request, and execute runs it on the shared
 * client and reads the body with the shared mapper.
 */
package nl.alroren.greenfield.view.client

import net.jalvovia.i1_2
import net.jalvovia.l1_2
import net.jalvovia.m1_2
import net.jalvovia.r0_2
import net.jalvovia.w0_2
import com.fasterxml.jackson.databind.ObjectMapper
import nl.alroren.greenfield.content.client.header
import nl.alroren.greenfield.content.client.pathParam
import nl.alroren.greenfield.content.client.queryParam
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import nl.alroren.greenfield.view.models.ViewBrandViewMeta

class V1BrandClient(private val objectMapper: ObjectMapper,
                    private val baseUrl: String,
                    private val okHttpClient: i1_2) {

    fun getBrandView(language: String, brandSlug: String, additionalHeaders: Map<String, String> = mapOf(), additionalQueryParameters: Map<String, String> = mapOf()): ApiResponse<ViewBrandViewMeta> {
        // pathParam is called once for each placeholder, paired with its argument, on the
        // /v1/{language}/brand/{brand_slug} template.
        val path = "$baseUrl/v1/{language}/brand/{brand_slug}"
            .pathParam("{language}" to language)
            .pathParam("{brand_slug}" to brandSlug)
        val url = w0_2.Companion.c(path)
            .g()
            .apply {
                // Each extra query parameter goes to queryParam in map iteration order; an empty
                // map adds none.
                additionalQueryParameters.forEach {
                    queryParam(it.key, it.value)
                }
            }
            .b()
        val headers = r0_2()
            .apply {
                // Extra headers are handled the same way, one header call per map entry.
                additionalHeaders.forEach {
                    header(it.key, it.value)
                }
            }
            .e()
        val requestBuilder = l1_2()
            .apply {
                a = url
                d(headers)
                b()
            }
        val request = m1_2(requestBuilder)
        // jacksonTypeRef keeps the full ViewBrandViewMeta type for execute, which returns it
        // wrapped in an ApiResponse.
        return request.execute(okHttpClient, objectMapper, jacksonTypeRef<ViewBrandViewMeta>())
    }
}
