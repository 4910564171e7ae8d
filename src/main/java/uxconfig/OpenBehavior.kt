package uxconfig

/** What a tap on an ad does (the config's openAdBehaviorAndroid names one): open the browser, or only tell the listener. */
enum class OpenBehavior { BROWSER, LISTENER }
