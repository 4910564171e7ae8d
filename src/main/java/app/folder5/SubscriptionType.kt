package app.folder5

/** What a favourite subscription follows: a brand or a product category. */
enum class SubscriptionType {
    BRAND,
    CATEGORY,
}
