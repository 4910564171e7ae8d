package app.category.ui

import app.folder5.RetailerId

/**
 * Represents a retailer that has been removed.
 *
 * @property retailerId The retailerId that was removed
 */
data class RetailerRemoved(val retailerId: RetailerId?) : ItemEvent()
