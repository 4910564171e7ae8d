/*
 * Gathers many unrelated single-argument functions behind one type and picks the body from the
 * caseId fixed at construction. Cases 0 to 2 read a whole table from an open SQLite connection
 * into a list of row objects. Cases 3 to 15 check the argument's type and return a span value, a
 * serializer or Unit. Cases 16 to 21 turn a prepared text selection into a TextRange counting
 * characters to delete before and after the cursor. The remaining cases style link annotations,
 * set a semantics key, declare dependency definitions, configure JSON, pull string pairs out of a
 * JSON object or cursor, or write onboarding flags. An instance holds nothing but caseId, and an
 * argument of the wrong type ends in a cast exception.
 */
package favorites

import android.database.Cursor

import be.pellatix.advertising.banner.base.model.Condition

import analytics.ComscoreTracker
import analytics.FirebaseTracker
import analytics.OneSignalEventTracker
import analytics.ScreenHost
import analytics.SnowplowTracker

import binding.Binder

import app.database.migrations.TypeConverters

import definition.BeanDefinition
import androidx.compose.foundation.gestures.Orientation
import definition.OptionsBuilder

import app.di2.DefinitionFactory

import app.folder5.OfferId
import app.folder5.ShoppingBase
import app.folder5.SubscriptionType
import app.folder5.SyncState as SyncStatus
import app.folder5.VersionId

import app.events.di.ModuleDefinition

import foundation.OrientedValue
import foundation.WordBoundaries

import app.ui3.CanvasDrawer

import grid.ItemScope
import grid.SpanValue

import app.util2.CursorHelper
import helpers.SpanUtil

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import app.navigation3.PreparedSelection
import input.SelectionBase

import instance.FactoryInstance
import instance.SingleInstanceFactory

import kotlin.reflect.KClass

import kotlinx.datetime.Instant
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

import logging.Logger2

import androidx.compose.ui.text.AnnotatedString

import androidx.compose.ui.text.LinkAnnotation

import nl.alroren.events.core.rfevents.RfEventTarget

import app.config2.PreferencesEditor

import androidx.compose.ui.text.SpanStyle

import registry.QualifierRegistry

import richtext.AnnotatedRange
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.sqlite.SQLiteConnection

import app.analytics.events.EventRouter

import app.semantics.Keys
import androidx.sqlite.SQLiteStatement

import org.koin.core.definition.Kind
import org.koin.core.module.Module

import events.store.EventsConfig as EventStore
import events.store.EventsApi
import events.store.SessionData as SessionData2

import textbreak.BreakFinder
import org.koin.core.qualifier.Qualifier

public class CaseDispatchFunction(
    @JvmField public val caseId: Int
) : Function1<Any?, Any?> {

    /**
     * owner is accepted and dropped, so both constructors behave the same for a given caseId.
     */
    public constructor(owner: Any?, caseId: Int) : this(caseId)

    /**
     * Any caseId outside 0 to 28, including a negative one, falls to the else branch and writes
     * onboarding preferences instead of failing.
     */
    override operator fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> {
            val _connection = p1 as SQLiteConnection
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM favorite_categories_brands")
            try {
                // Columns are looked up by name once, before the loop, so each row is read through
                // fixed indices whatever the table's column order.
                val _columnIndexOfId: Int = CursorHelper.getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfBrandCategoryId: Int = CursorHelper.getColumnIndexOrThrow(_stmt, "brandCategoryId")
                val _columnIndexOfBrandCategoryName: Int = CursorHelper.getColumnIndexOrThrow(_stmt, "brandCategoryName")
                val _columnIndexOfBrandCategoryType: Int = CursorHelper.getColumnIndexOrThrow(_stmt, "brandCategoryType")
                val _columnIndexOfStatus: Int = CursorHelper.getColumnIndexOrThrow(_stmt, "status")
                val _result: MutableList<SelectedFilter> = mutableListOf()
                while (_stmt.step()) {
                    val _item: SelectedFilter
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpBrandCategoryId: String
                    _tmpBrandCategoryId = _stmt.getText(_columnIndexOfBrandCategoryId)
                    val _tmpBrandCategoryName: String
                    _tmpBrandCategoryName = _stmt.getText(_columnIndexOfBrandCategoryName)
                    val _tmpBrandCategoryType: SubscriptionType
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfBrandCategoryType)
                    // Only the exact texts BRAND and CATEGORY map back, so any other stored value,
                    // a lowercase one included, aborts the whole read with
                    // IllegalArgumentException.
                    _tmpBrandCategoryType = when (_tmp) {
                        "BRAND" -> SubscriptionType.BRAND
                        "CATEGORY" -> SubscriptionType.CATEGORY
                        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${_tmp}")
                    }
                    val _tmpStatus: SyncStatus
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfStatus)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfStatus).toInt()
                    }
                    val _tmp_2: SyncStatus? = TypeConverters.intToStatus(_tmp_1)
                    if (_tmp_2 == null) {
                        error("Expected NON-NULL 'nl.alroren.domain.SyncStatus', but it was NULL.")
                    } else {
                        _tmpStatus = _tmp_2
                    }
                    _item = SelectedFilter(_tmpId,_tmpBrandCategoryId,_tmpBrandCategoryName,_tmpBrandCategoryType,_tmpStatus)
                    _result.add(_item)
                }
                // The list is returned from inside try, and finally still closes the statement,
                // also when a row throws midway.
                _result
            } finally {
                _stmt.close()
            }
        }

        1 -> {
            val _connection = p1 as SQLiteConnection
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM favorite_retailers")
            try {
                val _columnIndexOfRetailerId: Int = CursorHelper.getColumnIndexOrThrow(_stmt, "retailerId")
                val _columnIndexOfStatus: Int = CursorHelper.getColumnIndexOrThrow(_stmt, "status")
                val _result: MutableList<FavoriteRetailer> = mutableListOf()
                while (_stmt.step()) {
                    val _item: FavoriteRetailer
                    val _tmpRetailerId: String
                    _tmpRetailerId = _stmt.getText(_columnIndexOfRetailerId)
                    val _tmpStatus: SyncStatus
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfStatus)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfStatus).toInt()
                    }
                    val _tmp_1: SyncStatus? = TypeConverters.intToStatus(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'nl.alroren.domain.SyncStatus', but it was NULL.")
                    } else {
                        _tmpStatus = _tmp_1
                    }
                    _item = FavoriteRetailer(_tmpRetailerId,_tmpStatus)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        2 -> {
            val _connection = p1 as SQLiteConnection
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM session_data")
            try {
                val _columnIndexOfSessionId: Int = CursorHelper.getColumnIndexOrThrow(_stmt, "sessionId")
                val _columnIndexOfTimestamp: Int = CursorHelper.getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfDataJson: Int = CursorHelper.getColumnIndexOrThrow(_stmt, "dataJson")
                val _columnIndexOfSyncErrors: Int = CursorHelper.getColumnIndexOrThrow(_stmt, "syncErrors")
                val _result: MutableList<SessionData2> = mutableListOf()
                while (_stmt.step()) {
                    val _item: SessionData2
                    val _tmpSessionId: String
                    _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
                    val _tmpTimestamp: Instant
                    val _tmp: Long?
                    if (_stmt.isNull(_columnIndexOfTimestamp)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfTimestamp)
                    }
                    val _tmp_1: Instant? = TypeConverters.fromTimestamp(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                    } else {
                        _tmpTimestamp = _tmp_1
                    }
                    val _tmpDataJson: String
                    _tmpDataJson = _stmt.getText(_columnIndexOfDataJson)
                    val _tmpSyncErrors: Int
                    // syncErrors is read as a Long and truncated to Int, so values beyond the Int
                    // range wrap.
                    _tmpSyncErrors = _stmt.getLong(_columnIndexOfSyncErrors).toInt()
                    _item = SessionData2(_tmpSessionId,_tmpTimestamp,_tmpDataJson,_tmpSyncErrors)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        3 -> {
            // Cases 3 to 6 are identical: the cast only checks that the argument is an ItemScope,
            // and the span comes from the static ItemScope.lineSpan, not from the instance.
            val itemScope = p1 as ItemScope
            SpanValue(SpanUtil.spanOf(ItemScope.lineSpan))
        }

        4 -> {
            val itemScope = p1 as ItemScope
            SpanValue(SpanUtil.spanOf(ItemScope.lineSpan))
        }

        5 -> {
            val itemScope = p1 as ItemScope
            SpanValue(SpanUtil.spanOf(ItemScope.lineSpan))
        }

        6 -> {
            val itemScope = p1 as ItemScope
            SpanValue(SpanUtil.spanOf(ItemScope.lineSpan))
        }

        7 -> {
            // Cases 7 to 15 only check the argument's type. A nullable target such as VersionId?
            // accepts null, while the non-null casts to OfferId and ShoppingBase in cases 8 and 9
            // throw on null.
            p1 as VersionId?
            Unit
        }

        8 -> {
            p1 as OfferId
            Unit
        }

        9 -> {
            p1 as ShoppingBase
            Unit
        }

        10 -> {
            // The string is ignored, and this case returns the serializer of Condition.Ignore for
            // every input.
            p1 as String?
            Condition.Ignore.serializer()
        }

        11 -> {
            p1 as AnnotatedString.Builder?
            Unit
        }

        12 -> {
            p1 as AnnotatedString.Builder?
            Unit
        }

        13 -> {
            p1 as CanvasDrawer?
            Unit
        }

        14 -> {
            p1 as CanvasDrawer?
            Unit
        }

        15 -> {
            p1 as TextFieldValue?
            Unit
        }

        16 -> {
            // Works out how far back a word deletion reaches: to the break finder's boundary
            // before cursor - 1, or one code point back when no finder exists or it reports a
            // negative result. Example: text "ab cd", cursor 5 and a boundary at 3 give
            // TextRange(2, 0), two characters before the cursor and none after.
            val prepared: SelectionBase = p1 as PreparedSelection
            val text: String = prepared.annotatedText.text
            // The cursor is kept in the low 32 bits of the packed selection.
            val cursor: Int = (prepared.selection and 0xffffffffL).toInt()
            // At cursor 0 nothing precedes, so -1 is used and the case returns null.
            val precedingOffset: Int = if (cursor > 0) {
                val iterator: BreakFinder? = WordBoundaries.breakFinder()
                if (iterator == null) {
                    // offsetByCodePoints steps back over a whole surrogate pair, so cursor 4 after
                    // an emoji at 2..3 yields 2 and a length of 2.
                    if (cursor > 0) Character.offsetByCodePoints(text, cursor, -1) else -1
                } else {
                    val preceding: Int = iterator.preceding(text, cursor - 1)
                    if (preceding < 0) {
                        if (cursor > 0) Character.offsetByCodePoints(text, cursor, -1) else -1
                    } else {
                        preceding
                    }
                }
            } else {
                -1
            }
            var deletion: TextRange? = null
            if (precedingOffset != -1) {
                deletion = TextRange((prepared.selection and 0xffffffffL).toInt() - precedingOffset, 0)
            }
            deletion
        }

        17 -> {
            val prepared: SelectionBase = p1 as PreparedSelection
            val text: String = prepared.annotatedText.text
            // nextWordOffset returns -1 when no word lies ahead, and the case then returns null.
            // Otherwise cursor 2 and offset 7 give TextRange(0, 5), five characters after the
            // cursor.
            val nextWordOffset: Int = WordBoundaries.nextWordOffset((prepared.selection and 0xffffffffL).toInt(), text)
            var deletion: TextRange? = null
            if (nextWordOffset != -1) {
                deletion = TextRange(0, nextWordOffset - (prepared.selection and 0xffffffffL).toInt())
            }
            deletion
        }

        18 -> {
            val prepared: SelectionBase = p1 as PreparedSelection
            // A null line start yields null. Otherwise cursor 12 with line start 8 gives
            // TextRange(4, 0).
            val offset: Number? = prepared.lineStartOffset()
            var deletion: TextRange? = null
            if (offset != null) {
                val value: Int = offset.toInt()
                deletion = TextRange((prepared.selection and 0xffffffffL).toInt() - value, 0)
            }
            deletion
        }

        19 -> {
            val prepared: SelectionBase = p1 as PreparedSelection
            // Mirrors case 18 forward: line end 20 with cursor 12 gives TextRange(0, 8).
            val offset: Number? = prepared.lineEndOffset()
            var deletion: TextRange? = null
            if (offset != null) {
                val value: Int = offset.toInt()
                deletion = TextRange(0, value - (prepared.selection and 0xffffffffL).toInt())
            }
            deletion
        }

        20 -> {
            val prepared: SelectionBase = p1 as PreparedSelection
            // Word start 3 with cursor 7 gives TextRange(4, 0), and a null offset gives null.
            val offset: Number? = prepared.wordStartOffset()
            var deletion: TextRange? = null
            if (offset != null) {
                val value: Int = offset.toInt()
                deletion = TextRange((prepared.selection and 0xffffffffL).toInt() - value, 0)
            }
            deletion
        }

        21 -> {
            val prepared: SelectionBase = p1 as PreparedSelection
            // Word end 9 with cursor 7 gives TextRange(0, 2), and a null offset gives null.
            val offset: Number? = prepared.wordEndOffset()
            var deletion: TextRange? = null
            if (offset != null) {
                val value: Int = offset.toInt()
                deletion = TextRange(0, value - (prepared.selection and 0xffffffffL).toInt())
            }
            deletion
        }

        22 -> {
            val values = p1 as List<*>
            // values must hold a Float at index 0 and a Boolean at index 1. true selects Vertical
            // and false Horizontal, and a list shorter than two throws IndexOutOfBoundsException.
            val orientation: Orientation = if (values[1] as Boolean) Orientation.Vertical else Orientation.Horizontal
            OrientedValue(orientation, values[0] as Float)
        }

        // A link annotation with at least one style also gets a range carrying its base style over
        // the same span, with the original kept first. When only focused, hovered or pressed
        // styles exist, a default SpanStyle is used.
        23 -> {
            val annotatedItem = p1 as AnnotatedRange
            val linkAnnotation: Any? = annotatedItem.item
            val linkStyles: TextLinkStyles? = if (linkAnnotation is LinkAnnotation) linkAnnotation.styles() else null
            if (linkStyles != null && (linkStyles.style != null || linkStyles.focusedStyle != null || linkStyles.hoveredStyle != null || linkStyles.pressedStyle != null)) {
                // This cast cannot fail, because linkStyles is non-null only when the item is a
                // LinkAnnotation.
                val currentStyles: TextLinkStyles? = (annotatedItem.item as LinkAnnotation).styles()
                val textStyle: SpanStyle = currentStyles?.style ?: SpanStyle()
                val start: Int = annotatedItem.start
                val end: Int = annotatedItem.end
                listOf(annotatedItem, AnnotatedRange(textStyle, start, end))
            } else {
                // Non-link items and links without any style come back as a one-element list, so
                // both branches return a list.
                listOf(*arrayOf(annotatedItem))
            }
        }

        24 -> {
            val scope = p1 as SemanticsPropertyReceiver
            // Only the key is set, and Unit carries no further data.
            scope.set(Keys.markerKey, Unit)
            Unit
        }

        25 -> {
            val module = p1 as Module
            // Every definition shares the root qualifier and one empty list of secondary types.
            // EventRouter alone uses Kind.Singleton with SingleInstanceFactory, and the others use
            // Kind.Factory with FactoryInstance.
            val eventRouterDefinition = ModuleDefinition(0)
            val rootQualifier: Qualifier = QualifierRegistry.rootQualifier
            val singletonKind: Kind = Kind.Singleton
            val secondaryTypes = emptyList<KClass<*>>()
            val eventRouterBean = BeanDefinition(rootQualifier, EventRouter::class, eventRouterDefinition, singletonKind, secondaryTypes)
            val eventRouterFactory = SingleInstanceFactory(eventRouterBean)
            module.declare(eventRouterFactory)

            val eventStoreDefinition = ModuleDefinition(1)
            val factoryKind: Kind = Kind.Factory
            val eventStoreBean = BeanDefinition(rootQualifier, EventStore::class, eventStoreDefinition, factoryKind, secondaryTypes)
            val eventStoreFactory = FactoryInstance(eventStoreBean)
            module.declare(eventStoreFactory)

            // Each of the five tracker factories is also passed to OptionsBuilder with the module.
            // Those builders are dropped, except the Snowplow one.
            val rfEventsDefinition = DefinitionFactory(4)
            val rfEventsBean = BeanDefinition(rootQualifier, RfEventTarget::class, rfEventsDefinition, factoryKind, secondaryTypes)
            val rfEventsFactory = FactoryInstance(rfEventsBean)
            module.declare(rfEventsFactory)
            OptionsBuilder(module, rfEventsFactory)

            val firebaseDefinition = DefinitionFactory(5)
            val firebaseBean = BeanDefinition(rootQualifier, FirebaseTracker::class, firebaseDefinition, factoryKind, secondaryTypes)
            val firebaseFactory = FactoryInstance(firebaseBean)
            module.declare(firebaseFactory)
            OptionsBuilder(module, firebaseFactory)

            val comscoreDefinition = DefinitionFactory(6)
            val comscoreBean = BeanDefinition(rootQualifier, ComscoreTracker::class, comscoreDefinition, factoryKind, secondaryTypes)
            val comscoreFactory = FactoryInstance(comscoreBean)
            module.declare(comscoreFactory)
            OptionsBuilder(module, comscoreFactory)

            val oneSignalDefinition = DefinitionFactory(7)
            val oneSignalBean = BeanDefinition(rootQualifier, OneSignalEventTracker::class, oneSignalDefinition, factoryKind, secondaryTypes)
            val oneSignalFactory = FactoryInstance(oneSignalBean)
            module.declare(oneSignalFactory)
            OptionsBuilder(module, oneSignalFactory)

            val snowplowDefinition = DefinitionFactory(8)
            val snowplowBean = BeanDefinition(rootQualifier, SnowplowTracker::class, snowplowDefinition, factoryKind, secondaryTypes)
            val snowplowFactory = FactoryInstance(snowplowBean)
            module.declare(snowplowFactory)
            val snowplowOptions = OptionsBuilder(module, snowplowFactory)
            // Snowplow's options are also bound to ScreenHost, the only extra type bound in this
            // case.
            Binder.bind(snowplowOptions, ScreenHost::class)

            val eventsApiDefinition = ModuleDefinition(2)
            val eventsApiBean = BeanDefinition(rootQualifier, EventsApi::class, eventsApiDefinition, factoryKind, secondaryTypes)
            val eventsApiFactory = FactoryInstance(eventsApiBean)
            module.declare(eventsApiFactory)
            Unit
        }

        26 -> {
            val builder = p1 as JsonBuilder
            // Null properties are left out when encoding, keys the target type lacks are skipped
            // when decoding, and lenient parsing accepts loosely formed JSON such as unquoted
            // strings.
            builder.setExplicitNulls(false)
            builder.setIgnoreUnknownKeys(true)
            builder.setLenient(true)
            Unit
        }

        27 -> {
            val jsonObject = p1 as JsonObject
            // Both keys must be present with primitive values, or the cast throws. content gives
            // the value without JSON quotes, and the pair is ordered refresh first, access second.
            val refreshToken: JsonPrimitive = jsonObject["refresh_token"] as JsonPrimitive
            val accessToken: JsonPrimitive = jsonObject["access_token"] as JsonPrimitive
            Pair(refreshToken.content, accessToken.content)
        }

        28 -> {
            val cursor = p1 as Cursor
            // Reads the first two columns of whatever row the caller has already moved the cursor
            // to. The cursor is neither moved nor closed here.
            Pair(cursor.getString(0), cursor.getString(1))
        }

        else -> {
            // Marks all three onboarding steps as seen in the given editor. This branch does not
            // commit the editor itself.
            val editor = p1 as PreferencesEditor
            editor.putBoolean("onboarding:tracking_consent", true)
            editor.putBoolean("onboarding:notification", true)
            editor.putBoolean("onboarding:account", true)
            Logger2.logger.info("Wrote has seen onboarding")
            Unit
        }
    }
}
