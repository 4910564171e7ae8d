/*
 * Converts the JSON response of OfferQuery into OfferQuery data classes and back, using one Apollo
 * Adapter object per nested type. Data reads the top-level "offer" object through Offer. Offer
 * delegates to FolderInfo, RelatedOffer, Tag, LeveledGoogleTaxonomy and GoogleTaxonomy; FolderInfo
 * continues into FolderVersion, FolderEdition and FolderLocation, and GoogleTaxonomy into
 * LinkedDisplayProductCategory. Each fromJson collects values into local nullable variables inside
 * a loop and builds the result only after the loop ends, while each toJson writes the keys in the
 * same order as its RESPONSE_NAMES. Offer and RelatedOffer also pass the same JSON object through
 * OfferFragmentImpl_ResponseAdapter.OfferFragment, and they do so only after their own named
 * fields are read.
 */
package nl.alroren.api.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import app.util2.kd_2
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.OfferQuery
import nl.alroren.api.fragment.OfferFragmentImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName", "UnusedImport", "unused", "FunctionName")
/**
 * Holds no mutable state: each nested object has only an immutable RESPONSE_NAMES list, so the
 * adapters refer to one another by object name.
 */
internal object OfferQuery_ResponseAdapter {
  /**
   * Adapter for the root of the response, which has a single optional "offer" field; a response
   * without that key yields Data(offer = null) because p_offer keeps its initial null.
   */
  object Data : Adapter<OfferQuery.Data> {
    /**
     * Positions in this list are the numbers matched by the when branches below, so inserting or
     * reordering a name means renumbering those branches to match.
     */
    val RESPONSE_NAMES: List<kotlin.String> = listOf(
          "offer"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferQuery.Data {
      var p_offer: OfferQuery.Offer? = null
      while (true) {
        // Each pass handles one branch number, and a value that matches no branch leaves the loop;
        // if the same branch fires twice, the later value overwrites the earlier one.
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> p_offer = c_2.b(c_2.c(Offer, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OfferQuery.Data(
        p_offer
      )
    }

    /**
     * Uses the same nested adapter composition as fromJson for the single key, so the two must be
     * changed together.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferQuery.Data) {
      writer.V("offer")
      c_2.b(c_2.c(Offer, true)).toJson(writer, customScalarAdapters, value.offer)
    }
  }

  /**
   * Adapter for the offer object, combining its own selected fields with the fields read by the
   * shared OfferFragment adapter into one OfferQuery.Offer.
   */
  object Offer : Adapter<OfferQuery.Offer> {
    /**
     * Eight names for eight branches, from 0 for "__typename" up to 7 for "deeplinkUrl"; keep this
     * order in step with both the when in fromJson and the write order in toJson.
     */
    val RESPONSE_NAMES: List<kotlin.String> = listOf(
          "__typename",
          "folderInfo",
          "brands",
          "relatedOffers",
          "tags",
          "leveledGoogleTaxonomies",
          "googleTaxonomies",
          "deeplinkUrl"
        )

    /**
     * Absent keys leave their variable null; the variables are read only after the loop, so the
     * keys may arrive in any order.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferQuery.Offer {
      var p___typename: kotlin.String? = null
      var p_folderInfo: OfferQuery.FolderInfo? = null
      var p_brands: List<kotlin.String>? = null
      var p_relatedOffers: List<OfferQuery.RelatedOffer>? = null
      var p_tags: List<OfferQuery.Tag>? = null
      // The type is nested twice, matching the two-level adapter composition on branch 5; changing
      // one without the other no longer compiles.
      var p_leveledGoogleTaxonomies: List<List<OfferQuery.LeveledGoogleTaxonomy>>? = null
      var p_googleTaxonomies: List<OfferQuery.GoogleTaxonomy>? = null
      var p_deeplinkUrl: kotlin.String? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> p___typename = c_2.a.fromJson(reader, customScalarAdapters)
          1 -> p_folderInfo = c_2.b(c_2.c(FolderInfo, false)).fromJson(reader, customScalarAdapters)
          2 -> p_brands = c_2.b(c_2.a(c_2.a)).fromJson(reader, customScalarAdapters)
          3 -> p_relatedOffers = c_2.a(c_2.c(RelatedOffer, true)).fromJson(reader, customScalarAdapters)
          4 -> p_tags = c_2.a(c_2.c(Tag, false)).fromJson(reader, customScalarAdapters)
          5 -> p_leveledGoogleTaxonomies = c_2.a(c_2.a(c_2.c(LeveledGoogleTaxonomy, false)))
                .fromJson(reader, customScalarAdapters)
          6 -> p_googleTaxonomies = c_2.a(c_2.c(GoogleTaxonomy, false)).fromJson(reader, customScalarAdapters)
          7 -> p_deeplinkUrl = c_2.f.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewind so the fragment adapter reads the same object again
      reader.S()
      // This call must stay after the loop and the rewind, and its result is kept whole in
      // offerFragment rather than merged into the fields above.
      val tmp_offerFragment = OfferFragmentImpl_ResponseAdapter.OfferFragment.fromJson(reader, customScalarAdapters)

      // __typename, relatedOffers, tags, leveledGoogleTaxonomies and googleTaxonomies take the
      // kd_2.a fallback with their own key name when null, while folderInfo, brands and
      // deeplinkUrl pass null through unchanged.
      return OfferQuery.Offer(
        __typename = p___typename ?: kd_2.a(reader, "__typename"),
        folderInfo = p_folderInfo,
        brands = p_brands,
        relatedOffers = p_relatedOffers ?: kd_2.a(reader, "relatedOffers"),
        tags = p_tags ?: kd_2.a(reader, "tags"),
        leveledGoogleTaxonomies = p_leveledGoogleTaxonomies ?: kd_2.a(reader, "leveledGoogleTaxonomies"),
        googleTaxonomies = p_googleTaxonomies ?: kd_2.a(reader, "googleTaxonomies"),
        deeplinkUrl = p_deeplinkUrl,
        offerFragment = tmp_offerFragment
      )
    }

    /**
     * Writes the eight named fields in RESPONSE_NAMES order, each with the same adapter
     * composition fromJson uses for that key, so a change on one side needs the same change on the
     * other.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferQuery.Offer) {
      writer.V("__typename")
      c_2.a.toJson(writer, customScalarAdapters, value.__typename)
      writer.V("folderInfo")
      c_2.b(c_2.c(FolderInfo, false)).toJson(writer, customScalarAdapters, value.folderInfo)
      writer.V("brands")
      c_2.b(c_2.a(c_2.a)).toJson(writer, customScalarAdapters, value.brands)
      writer.V("relatedOffers")
      c_2.a(c_2.c(RelatedOffer, true)).B(writer, customScalarAdapters, value.relatedOffers)
      writer.V("tags")
      c_2.a(c_2.c(Tag, false)).B(writer, customScalarAdapters, value.tags)
      writer.V("leveledGoogleTaxonomies")
      c_2.a(c_2.a(c_2.c(LeveledGoogleTaxonomy, false))).B(writer, customScalarAdapters,
          value.leveledGoogleTaxonomies)
      writer.V("googleTaxonomies")
      c_2.a(c_2.c(GoogleTaxonomy, false)).B(writer, customScalarAdapters, value.googleTaxonomies)
      writer.V("deeplinkUrl")
      c_2.f.toJson(writer, customScalarAdapters, value.deeplinkUrl)
      // No key is written before this call, so the fragment's output goes into the same object as
      // the eight fields above, mirroring how fromJson reads both from one object.
      OfferFragmentImpl_ResponseAdapter.OfferFragment.toJson(writer, customScalarAdapters, value.offerFragment)
    }
  }

  /**
   * Adapter for the elements of googleTaxonomies; "id" takes the fallback when missing, while
   * linkedDisplayProductCategory may be absent and stays null.
   */
  object GoogleTaxonomy : Adapter<OfferQuery.GoogleTaxonomy> {
    val RESPONSE_NAMES: List<kotlin.String> = listOf(
          "id",
          "linkedDisplayProductCategory"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OfferQuery.GoogleTaxonomy {
      var p_id: kotlin.String? = null
      var p_linkedDisplayProductCategory:
              OfferQuery.LinkedDisplayProductCategory? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> p_id = c_2.a.fromJson(reader, customScalarAdapters)
          1 -> p_linkedDisplayProductCategory = c_2.b(c_2.c(LinkedDisplayProductCategory,
              false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // With {"id":"g1"} and no category key, only p_id is set, and the result is
      // GoogleTaxonomy(id = "g1", linkedDisplayProductCategory = null).
      return OfferQuery.GoogleTaxonomy(
        id = p_id ?: kd_2.a(reader, "id"),
        linkedDisplayProductCategory = p_linkedDisplayProductCategory
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        OfferQuery.GoogleTaxonomy) {
      writer.V("id")
      c_2.a.toJson(writer, customScalarAdapters, value.id)
      writer.V("linkedDisplayProductCategory")
      c_2.b(c_2.c(LinkedDisplayProductCategory,
          false)).toJson(writer, customScalarAdapters, value.linkedDisplayProductCategory)
    }
  }

  /**
   * Both keys take the kd_2.a fallback when absent; Tag reads the same id/name shape, but the two
   * adapters are separate and must be edited separately.
   */
  object LinkedDisplayProductCategory : Adapter<OfferQuery.LinkedDisplayProductCategory> {
    val RESPONSE_NAMES: List<kotlin.String> = listOf(
          "id",
          "name"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OfferQuery.LinkedDisplayProductCategory {
      var p_id: kotlin.String? = null
      var p_name: kotlin.String? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> p_id = c_2.a.fromJson(reader, customScalarAdapters)
          1 -> p_name = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OfferQuery.LinkedDisplayProductCategory(
        id = p_id ?: kd_2.a(reader, "id"),
        name = p_name ?: kd_2.a(reader, "name")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        OfferQuery.LinkedDisplayProductCategory) {
      writer.V("id")
      c_2.a.toJson(writer, customScalarAdapters, value.id)
      writer.V("name")
      c_2.a.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Adapter for the inner elements of leveledGoogleTaxonomies, holding two Int values.
   */
  object LeveledGoogleTaxonomy : Adapter<OfferQuery.LeveledGoogleTaxonomy> {
    val RESPONSE_NAMES: List<kotlin.String> = listOf(
          "level",
          "googleTaxonomyId"
        )

    /**
     * For {"level":2,"googleTaxonomyId":543}, branches 0 and 1 set p_level = 2 and
     * p_googleTaxonomyId = 543, giving LeveledGoogleTaxonomy(level = 2, googleTaxonomyId = 543); a
     * missing key takes the fallback instead.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OfferQuery.LeveledGoogleTaxonomy {
      var p_level: kotlin.Int? = null
      var p_googleTaxonomyId: kotlin.Int? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> p_level = c_2.b.fromJson(reader, customScalarAdapters)
          1 -> p_googleTaxonomyId = c_2.b.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OfferQuery.LeveledGoogleTaxonomy(
        level = p_level ?: kd_2.a(reader, "level"),
        googleTaxonomyId = p_googleTaxonomyId ?: kd_2.a(reader, "googleTaxonomyId")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        OfferQuery.LeveledGoogleTaxonomy) {
      writer.V("level")
      c_2.b.toJson(writer, customScalarAdapters, value.level)
      writer.V("googleTaxonomyId")
      c_2.b.toJson(writer, customScalarAdapters, value.googleTaxonomyId)
    }
  }

  /**
   * Reads one element of the tags list, with the same parsing as LinkedDisplayProductCategory but
   * producing OfferQuery.Tag.
   */
  object Tag : Adapter<OfferQuery.Tag> {
    val RESPONSE_NAMES: List<kotlin.String> = listOf(
          "id",
          "name"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OfferQuery.Tag {
      var p_id: kotlin.String? = null
      var p_name: kotlin.String? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> p_id = c_2.a.fromJson(reader, customScalarAdapters)
          1 -> p_name = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OfferQuery.Tag(
        id = p_id ?: kd_2.a(reader, "id"),
        name = p_name ?: kd_2.a(reader, "name")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        OfferQuery.Tag) {
      writer.V("id")
      c_2.a.toJson(writer, customScalarAdapters, value.id)
      writer.V("name")
      c_2.a.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Adapter for each element of relatedOffers: only "__typename" is named here, and all other
   * fields come from OfferFragment, the same fragment adapter Offer uses, so each related offer
   * carries the same fragment shape as the main offer.
   */
  object RelatedOffer : Adapter<OfferQuery.RelatedOffer> {
    val RESPONSE_NAMES: List<kotlin.String> = listOf(
          "__typename"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OfferQuery.RelatedOffer {
      var p___typename: kotlin.String? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> p___typename = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewind so the fragment adapter reads the same object again
      reader.S()
      // As in Offer, this must run after the loop and the rewind; the fragment result is stored
      // whole in offerFragment.
      val tmp_offerFragment = OfferFragmentImpl_ResponseAdapter.OfferFragment.fromJson(reader, customScalarAdapters)

      return OfferQuery.RelatedOffer(
        __typename = p___typename ?: kd_2.a(reader, "__typename"),
        offerFragment = tmp_offerFragment
      )
    }

    /**
     * Writes "__typename" and then the fragment's output into the same object without a key of its
     * own, matching how fromJson reads both from one object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        OfferQuery.RelatedOffer) {
      writer.V("__typename")
      c_2.a.toJson(writer, customScalarAdapters, value.__typename)
      OfferFragmentImpl_ResponseAdapter.OfferFragment.toJson(writer, customScalarAdapters, value.offerFragment)
    }
  }

  /**
   * folderVersion is nullable and passed through as null when absent, while folderLocations takes
   * the kd_2.a fallback; the nesting continues through FolderVersion to FolderEdition.
   */
  object FolderInfo : Adapter<OfferQuery.FolderInfo> {
    val RESPONSE_NAMES: List<kotlin.String> = listOf(
          "folderVersion",
          "folderLocations"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OfferQuery.FolderInfo {
      var p_folderVersion: OfferQuery.FolderVersion? = null
      var p_folderLocations: List<OfferQuery.FolderLocation>? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> p_folderVersion = c_2.b(c_2.c(FolderVersion, false)).fromJson(reader,
              customScalarAdapters)
          1 -> p_folderLocations = c_2.a(c_2.c(FolderLocation, false)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return OfferQuery.FolderInfo(
        folderVersion = p_folderVersion,
        folderLocations = p_folderLocations ?: kd_2.a(reader, "folderLocations")
      )
    }

    /**
     * folderLocations is written with B rather than toJson, as are Offer's list fields; keep that
     * pairing when adding list fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        OfferQuery.FolderInfo) {
      writer.V("folderVersion")
      c_2.b(c_2.c(FolderVersion,
          false)).toJson(writer, customScalarAdapters, value.folderVersion)
      writer.V("folderLocations")
      c_2.a(c_2.c(FolderLocation, false)).B(writer, customScalarAdapters,
          value.folderLocations)
    }
  }

  /**
   * One optional level of nesting between FolderInfo and FolderEdition; a missing "folderEdition"
   * key leaves FolderVersion(folderEdition = null).
   */
  object FolderVersion : Adapter<OfferQuery.FolderVersion> {
    val RESPONSE_NAMES: List<kotlin.String> = listOf(
          "folderEdition"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OfferQuery.FolderVersion {
      var p_folderEdition: OfferQuery.FolderEdition? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> p_folderEdition = c_2.b(c_2.c(FolderEdition, false)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return OfferQuery.FolderVersion(
        folderEdition = p_folderEdition
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        OfferQuery.FolderVersion) {
      writer.V("folderEdition")
      c_2.b(c_2.c(FolderEdition,
          false)).toJson(writer, customScalarAdapters, value.folderEdition)
    }
  }

  /**
   * The innermost folder type, carrying only "name", which takes the fallback when absent.
   */
  object FolderEdition : Adapter<OfferQuery.FolderEdition> {
    val RESPONSE_NAMES: List<kotlin.String> = listOf(
          "name"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OfferQuery.FolderEdition {
      var p_name: kotlin.String? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> p_name = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OfferQuery.FolderEdition(
        name = p_name ?: kd_2.a(reader, "name")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        OfferQuery.FolderEdition) {
      writer.V("name")
      c_2.a.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads one element of folderLocations; {"page":4} yields FolderLocation(page = 4).
   */
  object FolderLocation : Adapter<OfferQuery.FolderLocation> {
    val RESPONSE_NAMES: List<kotlin.String> = listOf(
          "page"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OfferQuery.FolderLocation {
      var p_page: kotlin.Int? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> p_page = c_2.b.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing "page" key goes to the kd_2.a fallback with the key name "page".
      return OfferQuery.FolderLocation(
        page = p_page ?: kd_2.a(reader, "page")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        OfferQuery.FolderLocation) {
      writer.V("page")
      c_2.b.toJson(writer, customScalarAdapters, value.page)
    }
  }
}
