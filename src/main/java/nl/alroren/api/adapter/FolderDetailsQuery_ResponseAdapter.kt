/*
 * Converts the folder details query response between JSON and the FolderDetailsQuery model
 * classes, with one Apollo Adapter object for each nested type. Data reads folderVersion through
 * FolderVersion, which reads FolderEdition, Cover and a list of Spread. Each Spread holds Page and
 * Item lists, and each Item becomes one or more of seven spread item kinds chosen from its
 * __typename. Every fromJson loops on reader.D0(RESPONSE_NAMES), fills local vars by branch number
 * and then builds the model, and every toJson writes the same fields in the same order. The
 * SpreadItemBase variants and Retailer also read the SpreadPosition and RetailerFragment fragments
 * from the same reader.
 */
package nl.alroren.api.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import app.util2.kd_2
import app.util2.md_2
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import java.net.URL
import kotlinx.datetime.Instant
import nl.alroren.api.FolderDetailsQuery
import nl.alroren.api.urlConverter
import nl.alroren.api.fragment.RetailerFragment
import nl.alroren.api.fragment.RetailerFragmentImpl_ResponseAdapter
import nl.alroren.api.fragment.SpreadPosition
import nl.alroren.api.fragment.SpreadPositionImpl_ResponseAdapter
import nl.alroren.api.type.MovieSource
import nl.alroren.api.type.adapter.MovieSource_ResponseAdapter

/**
 * The nested objects hold no state beyond their RESPONSE_NAMES lists, so one instance of each
 * serves every response, and they refer to each other by name. Throughout, a field read through a
 * c_2.b(...) wrapper has no kd_2.a fallback and may stay null. Every other field has a fallback in
 * the constructor call. Keep that pairing when adding a field so that the model's nullability and
 * the reader agree.
 */
object FolderDetailsQuery_ResponseAdapter {

  /**
   * Top-level adapter for the query result, whose only field is folderVersion.
   */
  object Data: Adapter<FolderDetailsQuery.Data> {
    /**
     * The loop ends as soon as reader.D0 gives anything other than 0. If folderVersion appears
     * twice, the second assignment overwrites the first. If it is absent, folderVersion stays null
     * because there is no kd_2.a fallback here.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.Data {
      var folderVersion: FolderDetailsQuery.FolderVersion? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> folderVersion = c_2.b(c_2.c(FolderVersion, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FolderDetailsQuery.Data(folderVersion = folderVersion)
    }

    /**
     * Uses exactly the same adapter chain as fromJson, c_2.b(c_2.c(FolderVersion, false)), so a
     * change to one direction must be repeated in the other to keep written JSON readable.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.Data) {
      writer.V("folderVersion")
      c_2.b(c_2.c(FolderVersion, false)).toJson(writer, customScalarAdapters, value.folderVersion)
    }

    /**
     * Position in this list is the branch number in fromJson: "folderVersion" at position 0 is
     * handled by branch 0. Reordering the list without renumbering the branches would send values
     * to the wrong field.
     */
    val RESPONSE_NAMES: List<String> = listOf("folderVersion")
  }

  object FolderVersion: Adapter<FolderDetailsQuery.FolderVersion> {
    /**
     * Each branch number is the field's position in RESPONSE_NAMES. For example, a response
     * carrying only id and spreads produces D0 results 2 and then 4, and any other result ends the
     * loop. folderEdition and cover stay null when absent. A later duplicate key overwrites an
     * earlier one, as in every loop in this file.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.FolderVersion {
      var folderEdition: FolderDetailsQuery.FolderEdition? = null
      var cover: FolderDetailsQuery.Cover? = null
      var id: String? = null
      var numberOfPages: Int? = null
      var spreads: List<FolderDetailsQuery.Spread>? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> folderEdition = c_2.b(c_2.c(FolderEdition, false)).fromJson(reader, customScalarAdapters)
          1 -> cover = c_2.b(c_2.c(Cover, false)).fromJson(reader, customScalarAdapters)
          2 -> id = c_2.a.fromJson(reader, customScalarAdapters)
          3 -> numberOfPages = c_2.b.fromJson(reader, customScalarAdapters)
          // The spreads list uses Spread with the false flag. The list wrapper c_2.a(...) is not
          // itself wrapped in c_2.b, so spreads counts as required.
          4 -> spreads = c_2.a(c_2.c(Spread, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, numberOfPages and spreads fall back to kd_2.a with the reader and the field's own
      // name, which is spelled the same as its RESPONSE_NAMES entry. folderEdition and cover pass
      // through unchanged, possibly null.
      return FolderDetailsQuery.FolderVersion(
        folderEdition = folderEdition,
        cover = cover,
        id = id ?: kd_2.a(reader, "id"),
        numberOfPages = numberOfPages ?: kd_2.a(reader, "numberOfPages"),
        spreads = spreads ?: kd_2.a(reader, "spreads")
      )
    }

    /**
     * Writes keys in RESPONSE_NAMES order, each through the same adapter its fromJson branch uses.
     * Every list field in this file (spreads here, and pages, items and assets below) is written
     * with .B on the list adapter instead of toJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.FolderVersion) {
      writer.V("folderEdition")
      c_2.b(c_2.c(FolderEdition, false)).toJson(writer, customScalarAdapters, value.folderEdition)
      writer.V("cover")
      c_2.b(c_2.c(Cover, false)).toJson(writer, customScalarAdapters, value.cover)
      writer.V("id")
      c_2.a.toJson(writer, customScalarAdapters, value.id)
      writer.V("numberOfPages")
      c_2.b.toJson(writer, customScalarAdapters, value.numberOfPages)
      writer.V("spreads")
      c_2.a(c_2.c(Spread, false)).B(writer, customScalarAdapters, value.spreads)
    }

    /**
     * Five names, matching branches 0 to 4 in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("folderEdition", "cover", "id", "numberOfPages", "spreads")
  }

  object FolderEdition: Adapter<FolderDetailsQuery.FolderEdition> {
    /**
     * id and name are required strings read with c_2.a. retailer is optional. validFrom and
     * validThru skip the c_2 adapters entirely and are parsed locally as kotlinx.datetime
     * Instants.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.FolderEdition {
      var id: String? = null
      var name: String? = null
      var validFrom: Instant? = null
      var validThru: Instant? = null
      var retailer: FolderDetailsQuery.Retailer? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> id = c_2.a.fromJson(reader, customScalarAdapters)
          1 -> name = c_2.a.fromJson(reader, customScalarAdapters)
          // The value from reader.a0() is forced with !!, so a null result throws
          // NullPointerException before parsing. A string that is not an ISO-8601 instant makes
          // Instant.parse throw. The same holds for validThru on the next line.
          2 -> validFrom = Instant.parse(reader.a0()!!)
          3 -> validThru = Instant.parse(reader.a0()!!)
          // Retailer is passed the true flag. In this file that flag goes only to adapters whose
          // fromJson reads __typename (Item, Retailer and the SpreadItemBase variants), while the
          // others get false.
          4 -> retailer = c_2.b(c_2.c(Retailer, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The two instants are required through kd_2.a even though their branches already fail on a
      // null string. The fallback is reached only when the key never appears at all. retailer has
      // no fallback, so a folder edition may have no retailer.
      return FolderDetailsQuery.FolderEdition(
        id = id ?: kd_2.a(reader, "id"),
        name = name ?: kd_2.a(reader, "name"),
        validFrom = validFrom ?: kd_2.a(reader, "validFrom"),
        validThru = validThru ?: kd_2.a(reader, "validThru"),
        retailer = retailer
      )
    }

    /**
     * Mirrors fromJson field for field. The instants are written as raw strings instead of through
     * an adapter, matching how they are read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.FolderEdition) {
      writer.V("id")
      c_2.a.toJson(writer, customScalarAdapters, value.id)
      writer.V("name")
      c_2.a.toJson(writer, customScalarAdapters, value.name)
      writer.V("validFrom")
      // Instant.toString() from kotlinx.datetime gives the ISO-8601 text that Instant.parse
      // accepts, so a written validFrom or validThru reads back as the same instant.
      writer.g0(value.validFrom.toString())
      writer.V("validThru")
      writer.g0(value.validThru.toString())
      writer.V("retailer")
      c_2.b(c_2.c(Retailer, true)).toJson(writer, customScalarAdapters, value.retailer)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "name", "validFrom", "validThru", "retailer")
  }

  object Cover: Adapter<FolderDetailsQuery.Cover> {
    /**
     * imageUrl goes through urlConverter wrapped in c_2.b and has no fallback, so a Cover may
     * carry a null imageUrl. Compare OnSpreadImage, Asset and OnSpreadMovie, which call
     * urlConverter directly and require their URL.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.Cover {
      var imageUrl: URL? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> imageUrl = c_2.b(urlConverter).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FolderDetailsQuery.Cover(
        imageUrl = imageUrl
      )
    }

    /**
     * Writes imageUrl with the same wrapped converter used for reading, so a null imageUrl goes
     * through c_2.b rather than reaching urlConverter directly.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.Cover) {
      writer.V("imageUrl")
      c_2.b(urlConverter).toJson(writer, customScalarAdapters, value.imageUrl)
    }

    val RESPONSE_NAMES: List<String> = listOf("imageUrl")
  }

  object Spread: Adapter<FolderDetailsQuery.Spread> {
    /**
     * A spread needs both lists. pages holds Page entries read with the false flag, and items
     * holds Item entries read with the true flag because Item reads __typename. Either list
     * missing goes to kd_2.a with its name.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.Spread {
      var pages: List<FolderDetailsQuery.Page>? = null
      var items: List<FolderDetailsQuery.Item>? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> pages = c_2.a(c_2.c(Page, false)).fromJson(reader, customScalarAdapters)
          1 -> items = c_2.a(c_2.c(Item, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FolderDetailsQuery.Spread(
        pages = pages ?: kd_2.a(reader, "pages"),
        items = items ?: kd_2.a(reader, "items")
      )
    }

    /**
     * Writes pages then items, each with .B on the same list adapter chain that fromJson uses.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.Spread) {
      writer.V("pages")
      c_2.a(c_2.c(Page, false)).B(writer, customScalarAdapters, value.pages)
      writer.V("items")
      c_2.a(c_2.c(Item, true)).B(writer, customScalarAdapters, value.items)
    }

    val RESPONSE_NAMES: List<String> = listOf("pages", "items")
  }

  object Page: Adapter<FolderDetailsQuery.Page> {
    /**
     * assetUrl is optional here (c_2.b over urlConverter, no fallback), unlike the required
     * assetUrl of OnSpreadImage and OnSpreadMovie.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.Page {
      var assetUrl: URL? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> assetUrl = c_2.b(urlConverter).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FolderDetailsQuery.Page(
        assetUrl = assetUrl
      )
    }

    /**
     * Writes the single assetUrl field with the same wrapped converter used in fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.Page) {
      writer.V("assetUrl")
      c_2.b(urlConverter).toJson(writer, customScalarAdapters, value.assetUrl)
    }

    val RESPONSE_NAMES: List<String> = listOf("assetUrl")
  }

  object Item: Adapter<FolderDetailsQuery.Item> {
    /**
     * __typename is the only field read by key. The seven spread item kinds are not in
     * RESPONSE_NAMES. After the loop, each kind is tested against __typename and, where md_2.a
     * accepts it, read from this same reader.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.Item {
      var __typename: String? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> __typename = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fails with IllegalStateException and the message "__typename was not found" before any
      // kind is tested, so an item without __typename never reaches md_2.a. This check also lets
      // __typename be used as non-null below without a kd_2.a fallback.
      check(__typename != null) { "__typename was not found" }
      // Both values are taken once from customScalarAdapters and passed unchanged to all seven
      // md_2.a tests, so every kind is judged against the same includes and excludes.
      val includes = customScalarAdapters.a
      val excludes = customScalarAdapters.b
      var onSpreadOffer: FolderDetailsQuery.OnSpreadOffer? = null
      // Each kind has its own if rather than an else chain, so all seven tests run for every item.
      // Any number of on-fields can be filled, from none to all seven, and the rest stay null.
      // Every branch calls reader.S() before handing the reader on, the same step the fragment
      // reads below take before SpreadPosition or RetailerFragment.
      if (md_2.a(md_2.b("SpreadOffer"), includes, __typename, excludes)) {
        reader.S()
        onSpreadOffer = OnSpreadOffer.fromJson(reader, customScalarAdapters)
      }
      var onSpreadCoupon: FolderDetailsQuery.OnSpreadCoupon? = null
      if (md_2.a(md_2.b("SpreadCoupon"), includes, __typename, excludes)) {
        reader.S()
        onSpreadCoupon = OnSpreadCoupon.fromJson(reader, customScalarAdapters)
      }
      var onSpreadLink: FolderDetailsQuery.OnSpreadLink? = null
      if (md_2.a(md_2.b("SpreadLink"), includes, __typename, excludes)) {
        reader.S()
        onSpreadLink = OnSpreadLink.fromJson(reader, customScalarAdapters)
      }
      var onSpreadPageRef: FolderDetailsQuery.OnSpreadPageRef? = null
      if (md_2.a(md_2.b("SpreadPageRef"), includes, __typename, excludes)) {
        reader.S()
        onSpreadPageRef = OnSpreadPageRef.fromJson(reader, customScalarAdapters)
      }
      var onSpreadImage: FolderDetailsQuery.OnSpreadImage? = null
      if (md_2.a(md_2.b("SpreadImage"), includes, __typename, excludes)) {
        reader.S()
        onSpreadImage = OnSpreadImage.fromJson(reader, customScalarAdapters)
      }
      var onSpreadSlideShow: FolderDetailsQuery.OnSpreadSlideShow? = null
      if (md_2.a(md_2.b("SpreadSlideShow"), includes, __typename, excludes)) {
        reader.S()
        onSpreadSlideShow = OnSpreadSlideShow.fromJson(reader, customScalarAdapters)
      }
      var onSpreadMovie: FolderDetailsQuery.OnSpreadMovie? = null
      if (md_2.a(md_2.b("SpreadMovie"), includes, __typename, excludes)) {
        reader.S()
        onSpreadMovie = OnSpreadMovie.fromJson(reader, customScalarAdapters)
      }
      // __typename needs no fallback here because check() above has smart-cast it to non-null. The
      // seven on-fields are passed as built, null for every kind that was not accepted.
      return FolderDetailsQuery.Item(
        __typename = __typename,
        onSpreadOffer = onSpreadOffer,
        onSpreadCoupon = onSpreadCoupon,
        onSpreadLink = onSpreadLink,
        onSpreadPageRef = onSpreadPageRef,
        onSpreadImage = onSpreadImage,
        onSpreadSlideShow = onSpreadSlideShow,
        onSpreadMovie = onSpreadMovie
      )
    }

    /**
     * Writes __typename under its name, then each non-null on-field with no writer.V name before
     * it. This mirrors fromJson, where the kinds are read from the item's own reader rather than
     * from a RESPONSE_NAMES entry. Null kinds write nothing.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.Item) {
      writer.V("__typename")
      c_2.a.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onSpreadOffer != null) {
        OnSpreadOffer.toJson(writer, customScalarAdapters, value.onSpreadOffer)
      }
      if (value.onSpreadCoupon != null) {
        OnSpreadCoupon.toJson(writer, customScalarAdapters, value.onSpreadCoupon)
      }
      if (value.onSpreadLink != null) {
        OnSpreadLink.toJson(writer, customScalarAdapters, value.onSpreadLink)
      }
      if (value.onSpreadPageRef != null) {
        OnSpreadPageRef.toJson(writer, customScalarAdapters, value.onSpreadPageRef)
      }
      if (value.onSpreadImage != null) {
        OnSpreadImage.toJson(writer, customScalarAdapters, value.onSpreadImage)
      }
      if (value.onSpreadSlideShow != null) {
        OnSpreadSlideShow.toJson(writer, customScalarAdapters, value.onSpreadSlideShow)
      }
      if (value.onSpreadMovie != null) {
        OnSpreadMovie.toJson(writer, customScalarAdapters, value.onSpreadMovie)
      }
    }

    /**
     * Lists only __typename. Adding a kind's name here would make the loop consume that key
     * instead of leaving it for the kind adapters.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object OnSpreadOffer: Adapter<FolderDetailsQuery.OnSpreadOffer> {
    /**
     * spreadItemBase is the only keyed field and is required. It is read through SpreadItemBase
     * with the true flag and, with no c_2.b wrapper, falls back to kd_2.a when missing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.OnSpreadOffer {
      var spreadItemBase: FolderDetailsQuery.SpreadItemBase? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> spreadItemBase = c_2.c(SpreadItemBase, true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FolderDetailsQuery.OnSpreadOffer(
        spreadItemBase = spreadItemBase ?: kd_2.a(reader, "spreadItemBase")
      )
    }

    /**
     * Writes spreadItemBase under its name with the same c_2.c(SpreadItemBase, true) chain used in
     * fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.OnSpreadOffer) {
      writer.V("spreadItemBase")
      c_2.c(SpreadItemBase, true).toJson(writer, customScalarAdapters, value.spreadItemBase)
    }

    val RESPONSE_NAMES: List<String> = listOf("spreadItemBase")
  }

  object SpreadItemBase: Adapter<FolderDetailsQuery.SpreadItemBase> {
    /**
     * Reads __typename and the optional offer by key. Then, after the loop, it calls reader.S()
     * and reads the SpreadPosition fragment from the same reader. The fragment's fields therefore
     * never appear in RESPONSE_NAMES. The fragment result is used as returned, and any failure
     * comes from SpreadPositionImpl_ResponseAdapter itself.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.SpreadItemBase {
      var __typename: String? = null
      var offer: FolderDetailsQuery.Offer? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> __typename = c_2.a.fromJson(reader, customScalarAdapters)
          1 -> offer = c_2.b(c_2.c(Offer, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Sits between the key loop and the fragment read. Every SpreadItemBase variant and Retailer
      // keep this same order, so moving the fragment read into or before the loop would change
      // what the reader is positioned on when each part runs.
      reader.S()
      val spreadPosition: SpreadPosition = SpreadPositionImpl_ResponseAdapter.SpreadPosition.fromJson(reader, customScalarAdapters)
      // __typename falls back to kd_2.a by name, while offer may be null. spreadPosition is always
      // the fragment just read.
      return FolderDetailsQuery.SpreadItemBase(
        __typename = __typename ?: kd_2.a(reader, "__typename"),
        offer = offer,
        spreadPosition = spreadPosition
      )
    }

    /**
     * Writes __typename and offer under their names, then the SpreadPosition fragment with no name
     * before it, so its fields sit beside __typename just as fromJson reads them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.SpreadItemBase) {
      writer.V("__typename")
      c_2.a.toJson(writer, customScalarAdapters, value.__typename)
      writer.V("offer")
      c_2.b(c_2.c(Offer, false)).toJson(writer, customScalarAdapters, value.offer)
      SpreadPositionImpl_ResponseAdapter.SpreadPosition.toJson(writer, customScalarAdapters, value.spreadPosition)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename", "offer")
  }

  object Offer: Adapter<FolderDetailsQuery.Offer> {
    /**
     * id is required. heading is read with c_2.f, has no fallback, and may therefore be null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.Offer {
      var id: String? = null
      var heading: String? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> id = c_2.a.fromJson(reader, customScalarAdapters)
          1 -> heading = c_2.f.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FolderDetailsQuery.Offer(
        id = id ?: kd_2.a(reader, "id"),
        heading = heading
      )
    }

    /**
     * Writes id then heading, each with the adapter used to read it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.Offer) {
      writer.V("id")
      c_2.a.toJson(writer, customScalarAdapters, value.id)
      writer.V("heading")
      c_2.f.toJson(writer, customScalarAdapters, value.heading)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "heading")
  }

  object OnSpreadCoupon: Adapter<FolderDetailsQuery.OnSpreadCoupon> {
    /**
     * Same shape as OnSpreadOffer, but it uses SpreadItemBase1. The numbered SpreadItemBase
     * variants differ only in whether they read an offer, and which Offer type, beside __typename
     * and SpreadPosition.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.OnSpreadCoupon {
      var spreadItemBase: FolderDetailsQuery.SpreadItemBase1? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> spreadItemBase = c_2.c(SpreadItemBase1, true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FolderDetailsQuery.OnSpreadCoupon(
        spreadItemBase = spreadItemBase ?: kd_2.a(reader, "spreadItemBase")
      )
    }

    /**
     * Writes spreadItemBase through SpreadItemBase1 with the true flag, mirroring fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.OnSpreadCoupon) {
      writer.V("spreadItemBase")
      c_2.c(SpreadItemBase1, true).toJson(writer, customScalarAdapters, value.spreadItemBase)
    }

    val RESPONSE_NAMES: List<String> = listOf("spreadItemBase")
  }

  object SpreadItemBase1: Adapter<FolderDetailsQuery.SpreadItemBase1> {
    /**
     * Reads __typename and an optional Offer1 by key, then calls reader.S() and reads
     * SpreadPosition, the same loop-then-fragment order as SpreadItemBase.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.SpreadItemBase1 {
      var __typename: String? = null
      var offer: FolderDetailsQuery.Offer1? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> __typename = c_2.a.fromJson(reader, customScalarAdapters)
          1 -> offer = c_2.b(c_2.c(Offer1, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.S()
      val spreadPosition: SpreadPosition = SpreadPositionImpl_ResponseAdapter.SpreadPosition.fromJson(reader, customScalarAdapters)
      return FolderDetailsQuery.SpreadItemBase1(
        __typename = __typename ?: kd_2.a(reader, "__typename"),
        offer = offer,
        spreadPosition = spreadPosition
      )
    }

    /**
     * Writes the keyed fields first and the SpreadPosition fragment last, with no name before the
     * fragment.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.SpreadItemBase1) {
      writer.V("__typename")
      c_2.a.toJson(writer, customScalarAdapters, value.__typename)
      writer.V("offer")
      c_2.b(c_2.c(Offer1, false)).toJson(writer, customScalarAdapters, value.offer)
      SpreadPositionImpl_ResponseAdapter.SpreadPosition.toJson(writer, customScalarAdapters, value.spreadPosition)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename", "offer")
  }

  object Offer1: Adapter<FolderDetailsQuery.Offer1> {
    /**
     * Offer1 and Offer2 each read only a required id, while Offer also reads an optional heading.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.Offer1 {
      var id: String? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> id = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FolderDetailsQuery.Offer1(
        id = id ?: kd_2.a(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.Offer1) {
      writer.V("id")
      c_2.a.toJson(writer, customScalarAdapters, value.id)
    }

    val RESPONSE_NAMES: List<String> = listOf("id")
  }

  object OnSpreadLink: Adapter<FolderDetailsQuery.OnSpreadLink> {
    /**
     * spreadItemBase is required. deeplinkUrl is optional, read through c_2.b over urlConverter
     * with no fallback, so a link item may have no URL.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.OnSpreadLink {
      var spreadItemBase: FolderDetailsQuery.SpreadItemBase2? = null
      var deeplinkUrl: URL? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> spreadItemBase = c_2.c(SpreadItemBase2, true).fromJson(reader, customScalarAdapters)
          1 -> deeplinkUrl = c_2.b(urlConverter).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FolderDetailsQuery.OnSpreadLink(
        spreadItemBase = spreadItemBase ?: kd_2.a(reader, "spreadItemBase"),
        deeplinkUrl = deeplinkUrl
      )
    }

    /**
     * Writes spreadItemBase then deeplinkUrl with the same adapters as fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.OnSpreadLink) {
      writer.V("spreadItemBase")
      c_2.c(SpreadItemBase2, true).toJson(writer, customScalarAdapters, value.spreadItemBase)
      writer.V("deeplinkUrl")
      c_2.b(urlConverter).toJson(writer, customScalarAdapters, value.deeplinkUrl)
    }

    val RESPONSE_NAMES: List<String> = listOf("spreadItemBase", "deeplinkUrl")
  }

  object SpreadItemBase2: Adapter<FolderDetailsQuery.SpreadItemBase2> {
    /**
     * Same steps as SpreadItemBase1 with Offer2 as the offer type. __typename is required and
     * offer may be null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.SpreadItemBase2 {
      var __typename: String? = null
      var offer: FolderDetailsQuery.Offer2? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> __typename = c_2.a.fromJson(reader, customScalarAdapters)
          1 -> offer = c_2.b(c_2.c(Offer2, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.S()
      val spreadPosition: SpreadPosition = SpreadPositionImpl_ResponseAdapter.SpreadPosition.fromJson(reader, customScalarAdapters)
      return FolderDetailsQuery.SpreadItemBase2(
        __typename = __typename ?: kd_2.a(reader, "__typename"),
        offer = offer,
        spreadPosition = spreadPosition
      )
    }

    /**
     * Keyed fields first, then the SpreadPosition fragment written with no name, matching the read
     * order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.SpreadItemBase2) {
      writer.V("__typename")
      c_2.a.toJson(writer, customScalarAdapters, value.__typename)
      writer.V("offer")
      c_2.b(c_2.c(Offer2, false)).toJson(writer, customScalarAdapters, value.offer)
      SpreadPositionImpl_ResponseAdapter.SpreadPosition.toJson(writer, customScalarAdapters, value.spreadPosition)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename", "offer")
  }

  object Offer2: Adapter<FolderDetailsQuery.Offer2> {
    /**
     * Reads a single required id. A missing id goes to kd_2.a by name.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.Offer2 {
      var id: String? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> id = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FolderDetailsQuery.Offer2(
        id = id ?: kd_2.a(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.Offer2) {
      writer.V("id")
      c_2.a.toJson(writer, customScalarAdapters, value.id)
    }

    val RESPONSE_NAMES: List<String> = listOf("id")
  }

  object OnSpreadPageRef: Adapter<FolderDetailsQuery.OnSpreadPageRef> {
    /**
     * Both fields are required. pagenumber is an Int read with c_2.b, the same adapter
     * FolderVersion uses for numberOfPages. The key is spelled all lowercase, and RESPONSE_NAMES
     * and the kd_2.a call both use that exact spelling.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.OnSpreadPageRef {
      var spreadItemBase: FolderDetailsQuery.SpreadItemBase3? = null
      var pagenumber: Int? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> spreadItemBase = c_2.c(SpreadItemBase3, true).fromJson(reader, customScalarAdapters)
          1 -> pagenumber = c_2.b.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FolderDetailsQuery.OnSpreadPageRef(
        spreadItemBase = spreadItemBase ?: kd_2.a(reader, "spreadItemBase"),
        pagenumber = pagenumber ?: kd_2.a(reader, "pagenumber")
      )
    }

    /**
     * Writes spreadItemBase then pagenumber with the adapters used for reading.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.OnSpreadPageRef) {
      writer.V("spreadItemBase")
      c_2.c(SpreadItemBase3, true).toJson(writer, customScalarAdapters, value.spreadItemBase)
      writer.V("pagenumber")
      c_2.b.toJson(writer, customScalarAdapters, value.pagenumber)
    }

    val RESPONSE_NAMES: List<String> = listOf("spreadItemBase", "pagenumber")
  }

  object SpreadItemBase3: Adapter<FolderDetailsQuery.SpreadItemBase3> {
    /**
     * Has no offer field: only __typename is read by key, then SpreadPosition after reader.S().
     * SpreadItemBase4, 5 and 6 repeat this shape.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.SpreadItemBase3 {
      var __typename: String? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> __typename = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.S()
      val spreadPosition: SpreadPosition = SpreadPositionImpl_ResponseAdapter.SpreadPosition.fromJson(reader, customScalarAdapters)
      return FolderDetailsQuery.SpreadItemBase3(
        __typename = __typename ?: kd_2.a(reader, "__typename"),
        spreadPosition = spreadPosition
      )
    }

    /**
     * Writes __typename, then the SpreadPosition fragment with no name before it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.SpreadItemBase3) {
      writer.V("__typename")
      c_2.a.toJson(writer, customScalarAdapters, value.__typename)
      SpreadPositionImpl_ResponseAdapter.SpreadPosition.toJson(writer, customScalarAdapters, value.spreadPosition)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object OnSpreadImage: Adapter<FolderDetailsQuery.OnSpreadImage> {
    /**
     * assetUrl is required here and is read with urlConverter directly, without the c_2.b wrapper
     * used for the optional URLs in Page, Cover and OnSpreadLink. A missing assetUrl goes to
     * kd_2.a.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.OnSpreadImage {
      var spreadItemBase: FolderDetailsQuery.SpreadItemBase4? = null
      var assetUrl: URL? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> spreadItemBase = c_2.c(SpreadItemBase4, true).fromJson(reader, customScalarAdapters)
          1 -> assetUrl = urlConverter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FolderDetailsQuery.OnSpreadImage(
        spreadItemBase = spreadItemBase ?: kd_2.a(reader, "spreadItemBase"),
        assetUrl = assetUrl ?: kd_2.a(reader, "assetUrl")
      )
    }

    /**
     * Writes assetUrl through urlConverter directly, matching the unwrapped read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.OnSpreadImage) {
      writer.V("spreadItemBase")
      c_2.c(SpreadItemBase4, true).toJson(writer, customScalarAdapters, value.spreadItemBase)
      writer.V("assetUrl")
      urlConverter.toJson(writer, customScalarAdapters, value.assetUrl)
    }

    val RESPONSE_NAMES: List<String> = listOf("spreadItemBase", "assetUrl")
  }

  object SpreadItemBase4: Adapter<FolderDetailsQuery.SpreadItemBase4> {
    /**
     * Reads only __typename by key, then SpreadPosition after reader.S(), in the same order as the
     * other variants.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.SpreadItemBase4 {
      var __typename: String? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> __typename = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.S()
      val spreadPosition: SpreadPosition = SpreadPositionImpl_ResponseAdapter.SpreadPosition.fromJson(reader, customScalarAdapters)
      return FolderDetailsQuery.SpreadItemBase4(
        __typename = __typename ?: kd_2.a(reader, "__typename"),
        spreadPosition = spreadPosition
      )
    }

    /**
     * Writes __typename, then the SpreadPosition fragment with no name before it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.SpreadItemBase4) {
      writer.V("__typename")
      c_2.a.toJson(writer, customScalarAdapters, value.__typename)
      SpreadPositionImpl_ResponseAdapter.SpreadPosition.toJson(writer, customScalarAdapters, value.spreadPosition)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object OnSpreadSlideShow: Adapter<FolderDetailsQuery.OnSpreadSlideShow> {
    /**
     * animationDuration and animationDelay are required Doubles read with c_2.c. backgroundColor
     * is optional and read with c_2.f, like Offer.heading. assets is a required list of Asset,
     * each of which requires its own url, so one asset without a url fails the whole slide show.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.OnSpreadSlideShow {
      var spreadItemBase: FolderDetailsQuery.SpreadItemBase5? = null
      var backgroundColor: String? = null
      var animationDuration: Double? = null
      var animationDelay: Double? = null
      var assets: List<FolderDetailsQuery.Asset>? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> spreadItemBase = c_2.c(SpreadItemBase5, true).fromJson(reader, customScalarAdapters)
          1 -> backgroundColor = c_2.f.fromJson(reader, customScalarAdapters)
          2 -> animationDuration = c_2.c.fromJson(reader, customScalarAdapters)
          3 -> animationDelay = c_2.c.fromJson(reader, customScalarAdapters)
          4 -> assets = c_2.a(c_2.c(Asset, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FolderDetailsQuery.OnSpreadSlideShow(
        spreadItemBase = spreadItemBase ?: kd_2.a(reader, "spreadItemBase"),
        backgroundColor = backgroundColor,
        animationDuration = animationDuration ?: kd_2.a(reader, "animationDuration"),
        animationDelay = animationDelay ?: kd_2.a(reader, "animationDelay"),
        assets = assets ?: kd_2.a(reader, "assets")
      )
    }

    /**
     * Writes all five fields in RESPONSE_NAMES order. The assets list is written with .B like the
     * other list fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.OnSpreadSlideShow) {
      writer.V("spreadItemBase")
      c_2.c(SpreadItemBase5, true).toJson(writer, customScalarAdapters, value.spreadItemBase)
      writer.V("backgroundColor")
      c_2.f.toJson(writer, customScalarAdapters, value.backgroundColor)
      writer.V("animationDuration")
      c_2.c.toJson(writer, customScalarAdapters, value.animationDuration)
      writer.V("animationDelay")
      c_2.c.toJson(writer, customScalarAdapters, value.animationDelay)
      writer.V("assets")
      c_2.a(c_2.c(Asset, false)).B(writer, customScalarAdapters, value.assets)
    }

    /**
     * Five names, matching branches 0 to 4 in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("spreadItemBase", "backgroundColor", "animationDuration", "animationDelay", "assets")
  }

  object SpreadItemBase5: Adapter<FolderDetailsQuery.SpreadItemBase5> {
    /**
     * Reads __typename by key, then SpreadPosition after reader.S(), like the other variants.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.SpreadItemBase5 {
      var __typename: String? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> __typename = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.S()
      val spreadPosition: SpreadPosition = SpreadPositionImpl_ResponseAdapter.SpreadPosition.fromJson(reader, customScalarAdapters)
      return FolderDetailsQuery.SpreadItemBase5(
        __typename = __typename ?: kd_2.a(reader, "__typename"),
        spreadPosition = spreadPosition
      )
    }

    /**
     * Writes __typename, then the SpreadPosition fragment with no name before it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.SpreadItemBase5) {
      writer.V("__typename")
      c_2.a.toJson(writer, customScalarAdapters, value.__typename)
      SpreadPositionImpl_ResponseAdapter.SpreadPosition.toJson(writer, customScalarAdapters, value.spreadPosition)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object Asset: Adapter<FolderDetailsQuery.Asset> {
    /**
     * url is required and read with urlConverter directly. A missing url goes to kd_2.a.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.Asset {
      var url: URL? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> url = urlConverter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FolderDetailsQuery.Asset(
        url = url ?: kd_2.a(reader, "url")
      )
    }

    /**
     * Writes url through urlConverter directly, matching the unwrapped read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.Asset) {
      writer.V("url")
      urlConverter.toJson(writer, customScalarAdapters, value.url)
    }

    val RESPONSE_NAMES: List<String> = listOf("url")
  }

  object OnSpreadMovie: Adapter<FolderDetailsQuery.OnSpreadMovie> {
    /**
     * All five fields are required. autoplay and overlay are Booleans read with c_2.d, assetUrl is
     * read with urlConverter unwrapped, and movieSource is read by MovieSource_ResponseAdapter.
     * Any of them missing goes to kd_2.a with its name.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.OnSpreadMovie {
      var spreadItemBase: FolderDetailsQuery.SpreadItemBase6? = null
      var autoplay: Boolean? = null
      var overlay: Boolean? = null
      var assetUrl: URL? = null
      var movieSource: MovieSource? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> spreadItemBase = c_2.c(SpreadItemBase6, true).fromJson(reader, customScalarAdapters)
          1 -> autoplay = c_2.d.fromJson(reader, customScalarAdapters)
          2 -> overlay = c_2.d.fromJson(reader, customScalarAdapters)
          3 -> assetUrl = urlConverter.fromJson(reader, customScalarAdapters)
          4 -> movieSource = MovieSource_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FolderDetailsQuery.OnSpreadMovie(
        spreadItemBase = spreadItemBase ?: kd_2.a(reader, "spreadItemBase"),
        autoplay = autoplay ?: kd_2.a(reader, "autoplay"),
        overlay = overlay ?: kd_2.a(reader, "overlay"),
        assetUrl = assetUrl ?: kd_2.a(reader, "assetUrl"),
        movieSource = movieSource ?: kd_2.a(reader, "movieSource")
      )
    }

    /**
     * Writes the five fields in RESPONSE_NAMES order, with movieSource written through
     * MovieSource_ResponseAdapter as it was read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.OnSpreadMovie) {
      writer.V("spreadItemBase")
      c_2.c(SpreadItemBase6, true).toJson(writer, customScalarAdapters, value.spreadItemBase)
      writer.V("autoplay")
      c_2.d.toJson(writer, customScalarAdapters, value.autoplay)
      writer.V("overlay")
      c_2.d.toJson(writer, customScalarAdapters, value.overlay)
      writer.V("assetUrl")
      urlConverter.toJson(writer, customScalarAdapters, value.assetUrl)
      writer.V("movieSource")
      MovieSource_ResponseAdapter.toJson(writer, customScalarAdapters, value.movieSource)
    }

    val RESPONSE_NAMES: List<String> = listOf("spreadItemBase", "autoplay", "overlay", "assetUrl", "movieSource")
  }

  object SpreadItemBase6: Adapter<FolderDetailsQuery.SpreadItemBase6> {
    /**
     * Reads __typename by key, then SpreadPosition after reader.S(), in the same order as the
     * other variants.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.SpreadItemBase6 {
      var __typename: String? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> __typename = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.S()
      val spreadPosition: SpreadPosition = SpreadPositionImpl_ResponseAdapter.SpreadPosition.fromJson(reader, customScalarAdapters)
      return FolderDetailsQuery.SpreadItemBase6(
        __typename = __typename ?: kd_2.a(reader, "__typename"),
        spreadPosition = spreadPosition
      )
    }

    /**
     * Writes __typename, then the SpreadPosition fragment with no name before it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.SpreadItemBase6) {
      writer.V("__typename")
      c_2.a.toJson(writer, customScalarAdapters, value.__typename)
      SpreadPositionImpl_ResponseAdapter.SpreadPosition.toJson(writer, customScalarAdapters, value.spreadPosition)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object Retailer: Adapter<FolderDetailsQuery.Retailer> {
    /**
     * Reads __typename by key, then calls reader.S() and reads RetailerFragment from the same
     * reader. This is the same two-step order the SpreadItemBase variants use for SpreadPosition.
     * FolderEdition reaches this adapter only through c_2.b with the true flag.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderDetailsQuery.Retailer {
      var __typename: String? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> __typename = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.S()
      val retailerFragment: RetailerFragment = RetailerFragmentImpl_ResponseAdapter.RetailerFragment.fromJson(reader, customScalarAdapters)
      return FolderDetailsQuery.Retailer(
        __typename = __typename ?: kd_2.a(reader, "__typename"),
        retailerFragment = retailerFragment
      )
    }

    /**
     * Writes __typename under its name, then the RetailerFragment fields with no name before them,
     * mirroring fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderDetailsQuery.Retailer) {
      writer.V("__typename")
      c_2.a.toJson(writer, customScalarAdapters, value.__typename)
      RetailerFragmentImpl_ResponseAdapter.RetailerFragment.toJson(writer, customScalarAdapters, value.retailerFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
