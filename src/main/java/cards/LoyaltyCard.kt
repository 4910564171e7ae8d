package cards

/** The card the widget's configuration activity lists: the stored loyalty card. */
typealias LoyaltyCard = app.folder5.LoyaltyCard2

/** The picker's first line: the card's name (its retailer). */
val LoyaltyCard.title: String get() = name

/** The picker's second line: the card number. */
val LoyaltyCard.subtitle: String get() = cardNumber
