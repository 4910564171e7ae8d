package model

/**
 * Base of the header-bidding sections of the banner init config (Criteo).
 */
abstract class ConfigModel
