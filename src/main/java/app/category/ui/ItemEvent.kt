package app.category.ui

/** A change to a favourite (brand, category or retailer) that a screen reports in its snack bar. */
sealed class ItemEvent
