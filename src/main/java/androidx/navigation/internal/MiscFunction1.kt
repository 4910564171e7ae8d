/*
 * Groups many unrelated one-argument callbacks in one Function1, chosen by dispatchId. They cover
 * navigation builder setup, queries on the read_folders table, restoring a pager position across
 * screen formats and key-value formatting. Others step statements, pass JsonBuilder and Jackson
 * builders to other functions, write a preference or handle storage corruption. Each case casts
 * the invoke argument to the single type it expects and returns that case's result, or Unit where
 * there is none.
 */
package androidx.navigation.internal

import android.content.Context
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import be.pellatix.advertising.userprofile.base.device.AdvertisingInfo
import be.pellatix.advertising.userprofile.config.InitConfigCache
import be.pellatix.advertising.userprofile.config.InitConfigConnectionManager
import be.pellatix.tracking.config.InitConfigHandler
import callbacks.CallbackGroup
import collect.IntCollection
import com.fasterxml.jackson.databind.json.JsonMapper
import com.fasterxml.jackson.module.kotlin.ExtensionsKt
import com.fasterxml.jackson.module.kotlin.KotlinDeserializersKt
import com.fasterxml.jackson.module.kotlin.KotlinModule
import common.ErrorLogger
import app.config2.PreferencesEditor
import app.database.ReadFolder
import app.datastore.ThrowableWrapper
import device.ScreenFormat
import dependency.KoinHolder
import androidx.compose.ui.graphics.drawscope.DrawScope
import java.lang.reflect.Parameter
import kotlinx.serialization.json.JsonBuilder
import location.LocationProvider
import logging.Logger
import naming.ClassNameFormatter
import numeric.IntMath
import app.di.PageCountItem
import pager.PageCountSupplier
import params.KeyValue
import player.AdVideoView
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import typeinfo.ClassRef
import util.PreferenceDefaults
import util.ValueResolver
import util.columnIndex

class c_2(val dispatchId: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return when (dispatchId) {
            0 -> NavControllerImpl.l(input as NavOptionsBuilder)
            1 -> NavGraphImpl.a(input as NavDestination)
            2 -> {
                val db = input as SQLiteConnection
                // Deletes every row that shares the folderVersionId of the row with the oldest
                // clickDate. On an empty table the subquery yields NULL, which matches no row, so
                // nothing is removed.
                val statement = db.compileStatement(
                    "DELETE FROM read_folders WHERE folderVersionId = (SELECT folderVersionId FROM read_folders ORDER BY clickDate ASC LIMIT 1)",
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            3 -> {
                val db = input as SQLiteConnection
                val statement = db.compileStatement("SELECT * FROM read_folders")
                try {
                    val result = mutableListOf<ReadFolder>()

                    // Column indices are looked up once before the loop rather than once per row.
                    val columnFolderVersion = statement.columnIndex("folderVersionId")
                    val columnEdition = statement.columnIndex("editionId")
                    val columnRetailer = statement.columnIndex("retailerId")
                    val columnCategory = statement.columnIndex("categoryId")
                    val columnClickDate = statement.columnIndex("clickDate")

                    // An empty table gives an empty list, and the finally block closes the
                    // statement even if a getter throws.
                    while (statement.step()) {
                        result += ReadFolder(
                            statement.getText(columnFolderVersion),
                            statement.getText(columnEdition),
                            statement.getText(columnRetailer),
                            statement.getText(columnCategory),
                            statement.getLong(columnClickDate),
                        )
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            4 -> {
                val db = input as SQLiteConnection
                val stmt = db.compileStatement("SELECT COUNT(*) FROM read_folders")
                try {
                    // COUNT(*) returns one row, so the 0 fallback covers only a step that yields
                    // no row; the count is narrowed to Int.
                    if (stmt.step()) stmt.getLong(0).toInt() else 0
                } finally {
                    stmt.close()
                }
            }
            5 -> {
                // args holds the saved page at 0, a Float passed through unchanged at 1, the page
                // count at 2 and the saved ScreenFormat ordinal at 3. An ordinal outside entries
                // throws.
                val args = input as List<*>
                val savedPage = args[0] as Int
                val pageCount = args[2] as Int
                val savedFormat = ScreenFormat.entries[args[3] as Int]

                // When the resolver yields null, the current format falls back to MOBILE.
                val currentFormat = ValueResolver.resolve("Failed to call block", CallbackGroup(8)) as ScreenFormat?
                    ?: ScreenFormat.MOBILE

                // Landscape tablets show two pages per spread, so the page index is remapped between formats
                val restoredPage = when {
                    // An unchanged format keeps the saved page, and so does a change between two
                    // non-landscape formats, through the else branch.
                    savedFormat == currentFormat -> savedPage
                    // When leaving landscape, page 0 stays 0 and every other page goes through
                    // IntMath.scale.
                    savedFormat == ScreenFormat.TABLET_LANDSCAPE -> {
                        if (savedPage == 0) 0 else IntMath.scale(savedPage, 1, 2, 1)
                    }
                    currentFormat == ScreenFormat.TABLET_LANDSCAPE -> {
                        // After page 0, pages pair up: saved 1 and 2 map to 1, and saved 3 and 4
                        // map to 2. With pageCount 6, the last page 5 sits alone and maps to 3.
                        val base = if (savedPage == 0) 0 else ((savedPage - 1) / 2) + 1
                        base
                    }
                    else -> savedPage
                }

                Logger.debug("--- in restore pageCount = $pageCount, savedPage = $savedPage, restoredPage = $restoredPage")
                PageCountItem(restoredPage, args[1] as Float, PageCountSupplier(pageCount, 0))
            }
            6 -> {
                // Sets the navigation argument's type to the string type and returns Unit.
                val arg = input as NavArgumentBuilder
                arg.type = NavType.StringType
                Unit
            }
            7 -> {
                val arg = input as NavArgumentBuilder
                arg.type = NavType.StringType
                Unit
            }
            // The safe cast returns null when next is null or is not a KeyValue.
            8 -> (input as KeyValue).next as? KeyValue
            9 -> {
                // Renders the pair as key=value, so key a with value 1 gives a=1.
                val ko = input as KeyValue
                "${ko.key}=${ko.value}"
            }
            10 -> {
                val opType = input as ClassRef
                ClassNameFormatter.formatName(opType)
            }
            11 -> {
                // Returns the Boolean from step, which is true when the statement produced a row.
                val db = input as SQLiteStatement
                db.step()
            }
            12 -> {
                val db = input as SQLiteStatement
                // Each row's first column is read as a Long and narrowed to Int before the
                // collection is passed to f1_2.a.
                val result = IntCollection()
                while (db.step()) {
                    result.add(db.getLong(0).toInt())
                }
                f1_2.a(result)
            }
            13 -> AdvertisingInfo.a(input as Context)
            14 -> InitConfigCache.a(input as JsonBuilder)
            15 -> InitConfigConnectionManager.a(input as JsonBuilder)
            16 -> InitConfigHandler.a(input as JsonBuilder)
            17 -> {
                val throwable = input as ThrowableWrapper
                // Requires a started Koin application; otherwise it throws before anything is
                // logged.
                val koinApp = KoinHolder.koinApp
                    ?: throw IllegalStateException("KoinApplication has not been started")
                (koinApp.koin.rootScope.get(ErrorLogger::class) as ErrorLogger)
                    .logError(throwable, "LocalStorage corruptionHandler recovering by clearing data")
                // After the error is logged, the handler returns PreferenceDefaults.empty() as its
                // result.
                PreferenceDefaults.empty()
            }
            18 -> {
                val it = input as String
                // Accepts every string.
                true
            }
            19 -> {
                // Cases 19, 21 and 22 ignore their argument and only return Unit.
                val context = input as LocationProvider
                Unit
            }
            20 -> {
                val editor = input as PreferencesEditor
                // Writes true under open_link_assent through the given editor.
                editor.putBoolean("open_link_assent", true)
                Unit
            }
            21 -> {
                val offset = input as DrawScope
                Unit
            }
            22 -> {
                val line = input as AdVideoView
                Unit
            }
            // Cases 23 to 28 pass a Jackson builder to ExtensionsKt and return its result. The
            // else branch covers every other dispatchId, including negative ones, and expects a
            // reflected Parameter.
            23 -> ExtensionsKt.g(input as KotlinModule.Builder)
            24 -> ExtensionsKt.d(input as JsonMapper.Builder)
            25 -> ExtensionsKt.c(input as KotlinModule.Builder)
            26 -> ExtensionsKt.f(input as KotlinModule.Builder)
            27 -> ExtensionsKt.a(input as KotlinModule.Builder)
            28 -> ExtensionsKt.b(input as JsonMapper.Builder)
            else -> KotlinDeserializersKt.a(input as Parameter)
        }
    }
}
