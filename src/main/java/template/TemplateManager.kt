package template

/** The banner SDK's native template manager is the app's TemplateResolver. */
typealias TemplateManager = ads.nativerender2.TemplateResolver

/** The factory BannerComponents keeps for template managers; nothing builds through it. */
object TemplateManagerFactory
