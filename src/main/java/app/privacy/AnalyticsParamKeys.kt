package app.privacy

/**
 * The privacy settings IntegrationsManager is built with (the app's Koin list names this type
 * PrivacyConfig); the manager reads none of them, so it holds nothing.
 */
class AnalyticsParamKeys
