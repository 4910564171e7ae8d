package app.folder5;

import java.net.URL;

import kotlinx.datetime.Instant;

/**
 * Read-only view of an offer. Prices use boxed Double rather than primitive double.
 */
public interface OfferDetails {

    String getBrand();

    String getDescription();

    URL getImageUrl();

    Double getOriginalPrice();

    Double getPrice();

    Instant getStartDate();

    Instant getEndDate();

    OfferId getId();
}
