package app.category.ui

import app.folder5.CategoryBrandLabel

/**
 * Represents a category brand label that has been removed.
 *
 * @property categoryBrandLabel The label that was removed
 */
data class CategoryBrandRemoved(val categoryBrandLabel: CategoryBrandLabel) : ItemEvent()
