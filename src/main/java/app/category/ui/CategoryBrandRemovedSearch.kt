package app.category.ui

import app.folder5.CategoryBrandLabel

/**
 * Represents a category brand label that has been removed in search.
 *
 * @property categoryBrandLabel The label that was removed
 */
data class CategoryBrandRemovedSearch(val categoryBrandLabel: CategoryBrandLabel) : ItemEvent()
