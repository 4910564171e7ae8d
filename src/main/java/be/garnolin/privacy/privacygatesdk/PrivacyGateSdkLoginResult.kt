package be.garnolin.privacy.privacygatesdk

/**
 * What the host app's login hands back; a null access token means the login was cancelled.
 */
class PrivacyGateSdkLoginResult(val accessToken: String?)
