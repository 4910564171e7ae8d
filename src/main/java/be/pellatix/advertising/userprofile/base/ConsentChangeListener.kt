package be.pellatix.advertising.userprofile.base

/**
 * Registered with a ConsentManager to hear of consent changes.
 */
interface ConsentChangeListener
