package config

/** The app's build-time settings as one injectable object; the splash holds it while it shows. */
class AppConfig
