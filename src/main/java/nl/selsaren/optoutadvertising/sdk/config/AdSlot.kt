/*
 * Ad slots whose custom parameters live in the shared ServiceLocator cache: constructing a slot
 * registers it, and each parameter change starts from the cached entry, not the receiver. Debug
 * always uses the name debug; Default delegates to an inner data object that writes each changed
 * copy back with addAdSlot.
 */
package nl.selsaren.optoutadvertising.sdk.config

import nl.selsaren.optoutadvertising.sdk.di.ServiceLocator

sealed interface AdSlot {

    val adSlot: String
    val customParams: Map<String, String>
    val preview: String?

    fun updateWithParams(newParams: Map<String, String>): AdSlot
    fun removeParam(key: String): AdSlot

    data class Debug(
        override val customParams: Map<String, String> = emptyMap(),
        override val preview: String? = null,
    ) : AdSlot {
        override val adSlot: String
            get() = "debug"

        init {
            // Runs on every construction, including each copy made by the methods below, so each
            // new Debug is passed to addAdSlot.
            ServiceLocator.adsCache.addAdSlot(this)
        }

        override fun updateWithParams(newParams: Map<String, String>): AdSlot {
            // The entry cached under debug must be a Debug, or the cast throws ClassCastException.
            val debugSlot = ServiceLocator.adsCache.getAdSlot(adSlot) as Debug
            // Map plus lets new values win: {a=1} + {a=2, b=3} gives {a=2, b=3}.
            return debugSlot.copy(customParams = debugSlot.customParams + newParams)
        }

        override fun removeParam(key: String): AdSlot {
            val debugSlot = ServiceLocator.adsCache.getAdSlot(adSlot) as Debug
            val newParams = debugSlot.customParams.toMutableMap()
            newParams.remove(key)
            return debugSlot.copy(customParams = newParams.toMap())
        }
    }

    class Default(
        override val adSlot: String,
        override val customParams: Map<String, String> = emptyMap(),
        override val preview: String? = null,
    ) : AdSlot {

        /**
         * Holds only the constructor arguments; the current parameters are whatever the cache
         * stores under adSlot.
         */
        private val dataObject = InternalAdSlotDataObject(adSlot, customParams, preview)

        init {
            // An existing entry under this name is kept, so earlier params survive and this
            // instance's customParams are merged on top.
            if (!ServiceLocator.adsCache.adSlotExists(adSlot)) {
                ServiceLocator.adsCache.addAdSlot(dataObject)
            }
            updateWithParams(customParams)
        }

        override fun updateWithParams(newParams: Map<String, String>): AdSlot {
            return dataObject.updateWithParams(newParams)
        }

        override fun removeParam(key: String): AdSlot {
            return dataObject.removeParam(key)
        }

        data class InternalAdSlotDataObject(
            override val adSlot: String,
            override val customParams: Map<String, String> = emptyMap(),
            override val preview: String? = null,
        ) : AdSlot {
            override fun updateWithParams(newParams: Map<String, String>): AdSlot {
                // The cached entry for this name must be an InternalAdSlotDataObject, or the cast
                // throws ClassCastException.
                val dataObject = ServiceLocator.adsCache.getAdSlot(adSlot) as InternalAdSlotDataObject
                return ServiceLocator.adsCache.addAdSlot(dataObject.copy(customParams = dataObject.customParams + newParams))
            }

            override fun removeParam(key: String): AdSlot {
                val dataObject = ServiceLocator.adsCache.getAdSlot(adSlot) as InternalAdSlotDataObject
                val newParams = dataObject.customParams.toMutableMap()
                newParams.remove(key)
                return ServiceLocator.adsCache.addAdSlot(dataObject.copy(customParams = newParams.toMap()))
            }
        }
    }
}
