package app.folder5

/**
 * What a favourite (subscription) follows: a brand or a category.
 */
enum class SubscriptionType {
    BRAND,
    CATEGORY,
}
