/*
 * Converts the JSON of a GetShoppingListsQuery response to and from its Kotlin model classes,
 * using one Apollo Adapter object per nested type. Parsing descends Data to Profile, then to a
 * list of OfferList, each holding lists of OfferListItem and TextItem, and each OfferListItem
 * holds an Offer. Offer differs from the rest: after its own field it hands the same reader to
 * OfferFragmentImpl_ResponseAdapter for the fragment fields. Every fromJson gathers fields into
 * nullable locals inside a loop and builds the model only after the loop ends. Every toJson writes
 * the fields in RESPONSE_NAMES order, and each object holds only its read-only name list.
 */
package nl.alroren.api.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters

import app.util2.kd_2

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import nl.alroren.api.GetShoppingListsQuery
import nl.alroren.api.fragment.OfferFragmentImpl_ResponseAdapter

object GetShoppingListsQuery_ResponseAdapter {
  /**
   * Top-level adapter for the query result, whose only field is "profile".
   */
  object Data : Adapter<GetShoppingListsQuery.Data> {
    /**
     * A field's position in this list is the number its when-branch matches in fromJson, so
     * reordering the list means renumbering the branches.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "profile"
    )

    @Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
    override fun fromJson(reader: JsonReader, customScalarAdapters:
        CustomScalarAdapters): GetShoppingListsQuery.Data {
      // Stays null until a "profile" branch runs, and the null check after the loop relies on
      // that.
      var profile: GetShoppingListsQuery.Profile? = null
      while(true) {
        // The result of reader.D0 against RESPONSE_NAMES picks the branch. Any value without a
        // branch ends the loop, so keys may arrive in any order.
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> profile = c_2.c(Profile, false).fromJson(reader, customScalarAdapters = customScalarAdapters)
          else -> break
        }
      }
      // A field still null after the loop is passed to kd_2.a with its JSON name instead of being
      // stored as null.
      return GetShoppingListsQuery.Data(
        profile = profile ?: kd_2.a(reader, "profile")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetShoppingListsQuery.Data
    ) {
      // The field name is written before its value, and the same order is used in every toJson
      // below.
      writer.V("profile")
      c_2.c(Profile, false).toJson(writer, customScalarAdapters, value.profile)
    }
  }

  /**
   * Adapter for an offer node, which carries its own __typename plus the fields of OfferFragment.
   */
  object Offer : Adapter<GetShoppingListsQuery.Offer> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    @Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
    override fun fromJson(reader: JsonReader, customScalarAdapters:
        CustomScalarAdapters): GetShoppingListsQuery.Offer {
      // Only __typename is matched here, so any other key ends this first pass over the object.
      var __typename: String? = null
      while(true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> __typename = c_2.a.fromJson(reader, customScalarAdapters = customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.S()
      // The fragment adapter reads from the same reader, so the reader.S() call above must come
      // first.
      val offerFragment = OfferFragmentImpl_ResponseAdapter.OfferFragment.fromJson(reader,
          customScalarAdapters = customScalarAdapters)
      // The Offer is built from the typename of the first pass and the fragment of the second
      // pass.
      return GetShoppingListsQuery.Offer(
        __typename = __typename ?: kd_2.a(reader, "__typename"),
        offerFragment = offerFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetShoppingListsQuery.Offer
    ) {
      writer.V("__typename")
      c_2.a.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes into the same JSON object right after __typename, with no name
      // of its own.
      OfferFragmentImpl_ResponseAdapter.OfferFragment.toJson(writer, customScalarAdapters = customScalarAdapters, value.offerFragment)
    }
  }

  /**
   * Adapter for one shopping list, with its id, name and two item lists.
   */
  object OfferList : Adapter<GetShoppingListsQuery.OfferList> {
    /**
     * The keys "id", "name", "offerListItems" and "textItems" match branches 0, 1, 2 and 3 in that
     * order.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "name",
        "offerListItems",
        "textItems"
    )

    @Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetShoppingListsQuery.OfferList {
      var id: String? = null
      var name: String? = null
      // Both list locals start as null, so a list that is absent from the JSON is told apart from
      // an empty one, which stays non-null.
      var offerListItems: List<GetShoppingListsQuery.OfferListItem>? = null
      var textItems: List<GetShoppingListsQuery.TextItem>? = null
      while(true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> id = c_2.a.fromJson(reader, customScalarAdapters = customScalarAdapters)
          1 -> name = c_2.a.fromJson(reader, customScalarAdapters = customScalarAdapters)
          // The element adapter is wrapped by c_2.c and then c_2.a, and toJson below uses the same
          // wrapping, so both directions treat each element the same way.
          2 -> offerListItems =
              c_2.a(c_2.c(OfferListItem,
              false)).fromJson(reader, customScalarAdapters = customScalarAdapters)
          3 -> textItems =
              c_2.a(c_2.c(TextItem, false)).fromJson(reader, customScalarAdapters =
              customScalarAdapters)
          else -> break
        }
      }
      // All four fields go through the same null check, so no OfferList is built with a field left
      // unset.
      return GetShoppingListsQuery.OfferList(
        id = id ?: kd_2.a(reader, "id"),
        name = name ?: kd_2.a(reader, "name"),
        offerListItems = offerListItems ?: kd_2.a(reader, "offerListItems"),
        textItems = textItems ?: kd_2.a(reader, "textItems")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetShoppingListsQuery.OfferList
    ) {
      writer.V("id")
      c_2.a.toJson(writer, customScalarAdapters, value.id)

      writer.V("name")
      c_2.a.toJson(writer, customScalarAdapters, value.name)

      writer.V("offerListItems")
      // List fields are written through B on the wrapped adapter, not through toJson.
      c_2.a(c_2.c(OfferListItem, false)).B(writer, customScalarAdapters,
          value.offerListItems)

      writer.V("textItems")
      c_2.a(c_2.c(TextItem, false)).B(writer, customScalarAdapters, value.textItems)
    }
  }

  /**
   * Adapter for an offer entry in a list, with a count, a done flag and the linked offer.
   */
  object OfferListItem : Adapter<GetShoppingListsQuery.OfferListItem> {
    val RESPONSE_NAMES: List<String> = listOf(
        "amount",
        "completed",
        "offer"
    )

    @Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetShoppingListsQuery.OfferListItem {
      var amount: Int? = null
      var completed: Boolean? = null
      var offer: GetShoppingListsQuery.Offer? = null
      while(true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> amount = c_2.b.fromJson(reader, customScalarAdapters = customScalarAdapters)
          1 -> completed = c_2.d.fromJson(reader, customScalarAdapters = customScalarAdapters)
          // Offer is wrapped with true, while the other object fields in this file use false, and
          // toJson at the end of this adapter uses the same true.
          2 -> offer = c_2.c(Offer, true).fromJson(reader, customScalarAdapters =
              customScalarAdapters)
          else -> break
        }
      }
      // Field order here need not follow RESPONSE_NAMES, since the values are passed by name.
      return GetShoppingListsQuery.OfferListItem(
        amount = amount ?: kd_2.a(reader, "amount"),
        completed = completed ?: kd_2.a(reader, "completed"),
        offer = offer ?: kd_2.a(reader, "offer")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetShoppingListsQuery.OfferListItem
    ) {
      writer.V("amount")
      c_2.b.toJson(writer, customScalarAdapters, value.amount)

      writer.V("completed")
      c_2.d.toJson(writer, customScalarAdapters, value.completed)

      writer.V("offer")
      c_2.c(Offer, true).toJson(writer, customScalarAdapters, value.offer)
    }
  }

  /**
   * Adapter for the profile node, which only carries the list of shopping lists.
   */
  object Profile : Adapter<GetShoppingListsQuery.Profile> {
    val RESPONSE_NAMES: List<String> = listOf(
        "offerLists"
    )

    @Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetShoppingListsQuery.Profile {
      var offerLists: List<GetShoppingListsQuery.OfferList>? = null
      while(true) {
        when (reader.D0(RESPONSE_NAMES)) {
          // The OfferList adapter is wrapped the same way for reading here and for writing in
          // toJson.
          0 -> offerLists =
              c_2.a(c_2.c(OfferList,
              false)).fromJson(reader, customScalarAdapters = customScalarAdapters)
          else -> break
        }
      }
      return GetShoppingListsQuery.Profile(
        offerLists = offerLists ?: kd_2.a(reader, "offerLists")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetShoppingListsQuery.Profile
    ) {
      writer.V("offerLists")
      c_2.a(c_2.c(OfferList, false)).B(writer, customScalarAdapters,
          value.offerLists)
    }
  }

  /**
   * Adapter for a free-text list entry.
   */
  object TextItem : Adapter<GetShoppingListsQuery.TextItem> {
    /**
     * This order differs from OfferListItem's, so the same key gets a different branch number. For
     * example, "amount" is branch 2 here but branch 0 there.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "text",
        "completed",
        "amount"
    )

    @Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetShoppingListsQuery.TextItem {
      var text: String? = null
      var completed: Boolean? = null
      var amount: Int? = null
      while(true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> text = c_2.a.fromJson(reader, customScalarAdapters = customScalarAdapters)
          1 -> completed = c_2.d.fromJson(reader, customScalarAdapters = customScalarAdapters)
          2 -> amount = c_2.b.fromJson(reader, customScalarAdapters = customScalarAdapters)
          else -> break
        }
      }
      return GetShoppingListsQuery.TextItem(
        text = text ?: kd_2.a(reader, "text"),
        completed = completed ?: kd_2.a(reader, "completed"),
        amount = amount ?: kd_2.a(reader, "amount")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetShoppingListsQuery.TextItem
    ) {
      // Fields are written as text, completed and amount, in the RESPONSE_NAMES order of this
      // adapter.
      writer.V("text")
      c_2.a.toJson(writer, customScalarAdapters, value.text)

      writer.V("completed")
      c_2.d.toJson(writer, customScalarAdapters, value.completed)

      writer.V("amount")
      c_2.b.toJson(writer, customScalarAdapters, value.amount)
    }
  }
}
