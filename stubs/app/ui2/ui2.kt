// Stands for androidx.sqlite's SQLite.execSQL(connection, sql), which the schema code calls as
// app.ui2.SqlStatements.executeSql; j6_2 (below) for a Compose foundation internal; FeatureFlags for
// androidx.webkit's WebViewFeature.
package app.ui2

import androidx.sqlite.SQLiteConnection
import com.apollographql.apollo.api.json.readAny
import androidx.sqlite.execSQL

object SqlStatements {
    fun executeSql(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}

// j6_2.d stands for Compose foundation's internal createHandleImage: a square bitmap twice the radius wide.
object j6_2 {
    fun d(scope: androidx.compose.ui.draw.CacheDrawScope, radius: Float): androidx.compose.ui.graphics.ImageBitmap {
        val side = kotlin.math.ceil(radius * 2).toInt().coerceAtLeast(1)
        return androidx.compose.ui.graphics.ImageBitmap(side, side)
    }
}

// n6.a gives the stored name of a settings key (shape; nothing in the build constructs the keys).
object n6 {
    fun a(key: x30.t_2): String = key.toString()
}
// DefinitionBuilder.wrap is Koin's module { } builder as the Java module files call it with a declaration
// lambda typed (Any?) -> Any? (the R8 outline of `module(createdAtStart = false, declaration)`).
object DefinitionBuilder {
    @JvmStatic
    fun wrap(declaration: (Any?) -> Any?): org.koin.core.module.Module = org.koin.dsl.module { declaration(this) }
}

// The view-tree parent walk of androidx.savedstate's ViewTreeSavedStateRegistryOwner (copied into
// FeedbackScreen.kt): the view's parent.
val android.view.View.parentOrNull: android.view.ViewParent? get() = parent
// n6.a with an analytics key is the key's stored name (AnalyticsFieldKeys.fieldKey).
fun n6.a(key: analytics.ContactKeys): String = AnalyticsFieldKeys.fieldKey(key)

// UiModules.create is the same Koin module { } builder (DefinitionBuilder.wrap) under the name AppModule.java calls.
object UiModules {
    @JvmStatic
    fun create(declaration: (Any?) -> Any?): org.koin.core.module.Module = DefinitionBuilder.wrap(declaration)
}
/** JsonValueReader.readValue = Apollo's JsonReader.readAny(): the next JSON value as maps, lists and scalars. */
object JsonValueReader {
    @OptIn(com.apollographql.apollo.annotations.ApolloInternal::class)
    fun readValue(reader: com.apollographql.apollo.api.json.JsonReader): Any? = reader.readAny()
}

// kotlin-reflect members that the find-class helpers of ListItemComposables call under minified names:
// ModuleDescriptor.r = the resolution-anchor capability (null without one), e0 = getPackage; ClassDescriptor.P =
// unsubstitutedInnerClassesScope; PackageViewDescriptor.g = memberScope; MemberScope.c = getContributedClassifier;
// ClassId.a/b = packageFqName/relativeClassName; FqName.a = toUnsafe(); NotFoundClasses.b = getClass.
fun kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor.r(key: d00.n_2): kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor? =
    kotlin.reflect.jvm.internal.impl.resolve.ResolutionAnchorProviderKt.getResolutionAnchorIfAny(this)
fun kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor.e0(fqName: kotlin.reflect.jvm.internal.impl.name.FqName): kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor = getPackage(fqName)
fun kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor.P(): kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope = unsubstitutedInnerClassesScope
val kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor.g: kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope get() = memberScope
fun kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope.c(name: kotlin.reflect.jvm.internal.impl.name.Name, location: kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation): kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor? =
    getContributedClassifier(name, location)
val kotlin.reflect.jvm.internal.impl.name.ClassId.a: kotlin.reflect.jvm.internal.impl.name.FqName get() = packageFqName
val kotlin.reflect.jvm.internal.impl.name.ClassId.b: kotlin.reflect.jvm.internal.impl.name.FqName get() = relativeClassName
val kotlin.reflect.jvm.internal.impl.name.FqName.a: kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe get() = toUnsafe()
fun kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses.b(classId: kotlin.reflect.jvm.internal.impl.name.ClassId, typeParametersCount: List<Int>): kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor =
    getClass(classId, typeParametersCount)

// The response parser of ComplaintInfoUi: adapters = the adapters that a copy of Apollo's CustomScalarAdapters
// starts from (its private adaptersMap); completed = whether a MapJsonWriter holds one finished value
// (root() throws before).
@Suppress("UNCHECKED_CAST")
val com.apollographql.apollo.api.CustomScalarAdapters.adapters: Map<String, com.apollographql.apollo.api.Adapter<*>>
    get() = com.apollographql.apollo.api.CustomScalarAdapters::class.java.getDeclaredField("adaptersMap")
        .apply { isAccessible = true }.get(this) as Map<String, com.apollographql.apollo.api.Adapter<*>>

val com.apollographql.apollo.api.json.MapJsonWriter.completed: Boolean get() = runCatching { root() }.isSuccess

// FeatureFlags.isEnabled = androidx.webkit's WebViewFeature.isFeatureSupported.
object FeatureFlags {
    @JvmStatic fun isEnabled(feature: String): Boolean = androidx.webkit.WebViewFeature.isFeatureSupported(feature)
}
