/*
 * Builds two offer values when the file is initialized: a BaseOffer, and an OfferDetail with two
 * tags. Both use offer id 1 and the same product name.
 */
package sample

import app.folder5.BaseOffer
import app.folder5.OfferDetail
import app.folder5.OfferId
import app.folder5.OfferTag
import app.time.DateTime
import java.net.URL
import kotlin.time.Duration.Companion.hours
import kotlinx.datetime.Clock

val resizerDevelopUrl = URL("https://resizer-develop.brochures.example/media/f320d357e965272f6b168797b87fea33ca56a9e0f6360c2327223d3938039ed2")
val resizerUrl = URL("https://resizer.brochures.example/media/545a880b30bd8267cb804c901a7463c17a2ddfd30ff70f4d686166953a0cc0b4")

/**
 * validFrom and validUntil each read the clock once during initialization, so the window runs
 * about two hours from first access.
 */
val sampleFolder = BaseOffer(
	offerId = OfferId("1"),
	productName = "Belegen kaas",
	productImageUrl = resizerDevelopUrl,
	normalPrice = 2.00,
	price = 1.00,
	folderName = "Aldi",
	folderId = "aldi",
	chainId = "supermarkt",
	folderImageUrl = resizerUrl,
	validFrom = Clock.System.now(),
	validUntil = Clock.System.now().plus(2.hours),
)
/**
 * Its prices differ from the BaseOffer (normal 3.00 vs 2.00), and both validity bounds use
 * DateTime.Default.
 */
val sampleFolderDetail = OfferDetail(
	offerId = OfferId("1"),
	productName = "Belegen kaas",
	imageUrl = URL("https://www.brochures.example"),
	normalPrice = 3.00,
	price = 2.00,
	discountText = null,
	folderName = "Actiefolder",
	description = "",
	validFrom = DateTime.Default,
	validUntil = DateTime.Default,
	tags = listOf(OfferTag("1", "Tag 1"), OfferTag("2", "Tag 2"))
)
