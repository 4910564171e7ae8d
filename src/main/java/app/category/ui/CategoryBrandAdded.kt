package app.category.ui

import app.folder5.CategoryBrandLabel

/**
 * Represents a category brand label that has been added.
 *
 * @property categoryBrandLabel The label that was added
 */
data class CategoryBrandAdded(val categoryBrandLabel: CategoryBrandLabel) : ItemEvent()
