package app.folder5

/**
 * The order of a folder list: by name, by retailer name either way, or by end date either way.
 */
enum class Ordering {
    NAME_ASC,
    RETAILER_NAME_ASC,
    RETAILER_NAME_DESC,
    VALID_THRU_ASC,
    VALID_THRU_DESC,
}
