package app.optout

import targeting.KeyBindingsHolder

/**
 * Builds the opt-out ad's custom keywords from the manager's request enhancers: the key-values of
 * each enhancer that gives some, later ones winning on the same key.
 */
class OptOutCustomKeyWordsProcessorFactory(private val requestEnhancers: List<*>) : () -> Map<String, String> {
    override fun invoke(): Map<String, String> =
        requestEnhancers.filterIsInstance<KeyBindingsHolder>().fold(emptyMap()) { keywords, enhancer -> keywords + enhancer.keyValues() }
}

/** The lazy step that runs the keywords factory (OptOutAdManager's adRequestFlow; an R8-merged lambda of app.dispatch3 held it). */
class CustomKeywordsStep(private val factory: () -> Map<String, String>) : () -> Map<String, String> by factory
