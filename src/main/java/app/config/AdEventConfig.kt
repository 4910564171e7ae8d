package app.config

/**
 * The ad performance events' configuration; AdEventTracker tracks nothing without one.
 */
class AdEventConfig
