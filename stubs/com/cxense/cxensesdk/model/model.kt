// Stands for the Cxense SDK's event model (not served by the registry): plain value holders.
package com.cxense.cxensesdk.model

/**
 * Each builder collects its values, and build() hands them to a plain holder unchecked.
 */
class UserIdentity(val id: String?, val type: String)

class CustomParameter(val name: String, val value: String?)

class PerformanceEvent(val identities: List<UserIdentity>, val siteId: String, val origin: String, val type: String,
                       val customParameters: List<CustomParameter>) {
    class Builder(private val identities: List<UserIdentity>, private val siteId: String, private val origin: String, private val type: String) {
        private val customParameters = ArrayList<CustomParameter>()

        fun addCustomParameters(vararg parameters: CustomParameter): Builder {
            customParameters.addAll(parameters)
            return this
        }

        fun build(): PerformanceEvent = PerformanceEvent(identities, siteId, origin, type, customParameters)
    }
}

class PageViewEvent(val siteId: String, val location: String?) {
    class Builder(private val siteId: String) {
        private var location: String? = null

        fun setLocation(location: String): Builder {
            this.location = location
            return this
        }

        fun build(): PageViewEvent = PageViewEvent(siteId, location)
    }
}
