/*
 * Packs many unrelated one-argument functions into one class. Each instance keeps an index, and
 * invoke casts the argument to the type that branch expects and runs the matching body. The bodies
 * set layout values and semantics properties, build a rotation keyframe spec, edit a profile,
 * build a pager model, register dependency-injection singletons, log callbacks, configure remote
 * settings and JSON, and restore saved text values. Index 19 builds its module from a new instance
 * with index 20, so those two work as a pair. An argument of the wrong type makes the cast throw
 * ClassCastException.
 */
package app.jobs

import ads.performance.PerformanceEvent
import ads.tracking.TrackingEvent
import animation.KeyframesConfig
import app.layout.lookahead.NodeInvalidation
import app.layout.lookahead.TraversalNode
import app.layout.lookahead.ValueScope
import app.ui2.ModuleDsl
import be.pellatix.advertising.banner.base.model.Condition
import callbacks.IndexedCallback
import config.ConfigValue
import config.RemoteSettingsBuilder
import coroutines.ScopeHolder
import inject.app.InjectionApplication
import inject.definition.Definition
import inject.definition.DefinitionKind
import inject.definitions.DefinitionLambda
import inject.instance.SingletonFactory
import inject.module.InjectionModule
import inject.registry.Scopes
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import logging.Logger
import material.internal.ParentSemanticsNode
import motion.Easings
import pager.PagerModel
import pointer.PointerScope
import profile.ProfileEditor
import profile.ProfileStore
import repository.AppRepository
import semantics.PropertyReceiver
import semantics.SemanticsKeys
import semantics.SemanticsProps
import taxonomy.TaxonomyEntry
import text.LayoutOutput
import text.LinkStyles
import text.RichText
import text.StringAnnotation
import text.TextAnnotation
import text.TextSavers
import text.TextSpan
import text.TextStyling

// One class for many small lambdas; [index] selects which body runs.
public class LambdaDispatcher(public val index: Int) : Function1<Any?, Any?> {
              /**
               * Side-effect branches return Unit, while others return a Boolean, a String or a
               * built object, so the caller must know which index it holds to use the result.
               */
              override fun invoke(p1: Any?): Any? = when (this.index) {
                0 -> {
                  val scope = p1 as ValueScope
                  // The upper 32 bits of the packed size hold the width.
                  scope.put(ValueKeys.widthKey, (scope.measuredSize().packedValue() shr 32).toInt())
                  scope.put(ValueKeys.offsetKey, 0.0f)
                  Unit
                }

                1 -> {
                  // Indexes 1 and 4 only check the argument type and answer true for every item.
                  p1 as TraversalItem
                  true
                }

                2 -> {
                  // Indexes 2 and 3 run the same body, setting role 0 on the receiver.
                  SemanticsProps.setRole(p1 as PropertyReceiver, 0)
                  Unit
                }

                3 -> {
                  SemanticsProps.setRole(p1 as PropertyReceiver, 0)
                  Unit
                }

                4 -> {
                  p1 as TraversalItem
                  FieldSizes.defaultSize
                  true
                }

                5 -> {
                  SemanticsProps.mark(p1 as PropertyReceiver)
                  Unit
                }

                6 -> {
                  (p1 as PropertyReceiver).set(SemanticsKeys.unitMarker, Unit)
                  Unit
                }

                7 -> {
                  p1 as PropertyReceiver
                  Unit
                }

                8 -> {
                  // One full turn in four quarter steps over six seconds.
                  val config = p1 as KeyframesConfig
                  // Each quarter turn takes 300 ms and then holds for 1200 ms: 90 is reached by
                  // 300 and held to 1500, 180 by 1800, 270 by 3300, and 360 by 4800, held until
                  // 6000. Only the first keyframe gets the standard easing.
                  config.durationMillis = 6000
                  config.at(300, 90.0f).easing = Easings.standard
                  config.at(1500, 90.0f)
                  config.at(1800, 180.0f)
                  config.at(3000, 180.0f)
                  config.at(3300, 270.0f)
                  config.at(4500, 270.0f)
                  config.at(4800, 360.0f)
                  config.at(6000, 360.0f)
                  Unit
                }

                9 -> {
                  (p1 as PropertyReceiver).set(SemanticsKeys.booleanMarker, true)
                  Unit
                }

                10 -> {
                  p1 as LayoutOutput
                  Unit
                }

                11 -> (p1 as TaxonomyEntry).googleTaxonomyId.toString()

                12 -> {
                  // Removes the stored email and first name through the given editor; this branch
                  // does not apply or commit the edit itself.
                  val editor = p1 as ProfileEditor
                  editor.remove("profile:email")
                  editor.remove("profile:firstName")
                  Unit
                }

                13 -> {
                  // Expects at least two entries, the page as Int at 0 and the offset fraction as
                  // Float at 1; the whole list is also handed to IndexedCallback with index 1.
                  val list = p1 as List<*>
                  val page = list[0] as Int
                  val offsetFraction = list[1] as Float
                  PagerModel(page, offsetFraction, IndexedCallback(1, list))
                }

                14 -> {
                  p1 as PointerScope
                  Unit
                }

                15 -> {
                  p1 as PropertyReceiver
                  Unit
                }

                16 -> {
                  p1 as PropertyReceiver
                  Unit
                }

                17 -> {
                  p1 as PropertyReceiver
                  Unit
                }

                18 -> {
                  val node = p1 as TraversalNode
                  // Deactivates the parent semantics node, asks for its semantics to be refreshed,
                  // and then answers false.
                  val parent = node as ParentSemanticsNode
                  parent.active = false
                  NodeInvalidation.refreshSemantics(parent)
                  false
                }

                19 -> {
                  val application = p1 as InjectionApplication
                  // Builds the module from index 20, whose body registers the singletons, and
                  // installs it as the only module passed in this call.
                  val module = ModuleDsl.module(LambdaDispatcher(20))
                  application.modules(listOf(module))
                  Unit
                }

                20 -> {
                  // Registers the singletons of this module.
                  val module = p1 as InjectionModule
                  // All three definitions share the root qualifier, the singleton kind and an
                  // empty list as the last argument; each builds its instance through a
                  // DefinitionLambda with index 3, 4 or 5.
                  val rootQualifier = Scopes.rootQualifier
                  val kind = DefinitionKind.Singleton
                  val repositoryFactory = SingletonFactory(
                    Definition(rootQualifier, AppRepository::class, DefinitionLambda(3), kind, emptyList())
                  )
                  module.register(repositoryFactory)
                  val profileFactory = SingletonFactory(
                    Definition(rootQualifier, ProfileStore::class, DefinitionLambda(4), kind, emptyList())
                  )
                  module.register(profileFactory)
                  val scopeFactory = SingletonFactory(
                    Definition(rootQualifier, ScopeHolder::class, DefinitionLambda(5), kind, emptyList())
                  )
                  module.register(scopeFactory)
                  Unit
                }

                21 -> {
                  // Indexes 21 and 22 only log the event's string form at debug level.
                  Logger.tree.debug("performance callback: " + (p1 as PerformanceEvent))
                  Unit
                }

                22 -> {
                  Logger.tree.debug("tracking callback: " + (p1 as TrackingEvent))
                  Unit
                }

                23 -> {
                  (p1 as RemoteSettingsBuilder).minimumFetchIntervalSeconds = 0L
                  Unit
                }

                24 -> {
                  val entry = p1 as Map.Entry<*, *>
                  "\n - ${entry.key}: ${(entry.value as ConfigValue).asString()}"
                }

                25 -> {
                  val builder = p1 as JsonBuilder
                  // Unknown keys and lenient syntax are accepted. The polymorphic subtype is read
                  // from a "provider" field instead of the default discriminator, and serializers
                  // are registered through Condition.a and Condition.b.
                  builder.ignoreUnknownKeys = true
                  builder.isLenient = true
                  builder.classDiscriminator = "provider"
                  builder.serializersModule = SerializersModule {
                    Condition.a(this)
                    Condition.b(this)
                  }
                  Unit
                }

                // True for every annotation that is not a StringAnnotation.
                26 -> (p1 as TextAnnotation) !is StringAnnotation

                // Shows a span as a half-open range, so a span from 2 to 5 prints [2, 5).
                27 -> "[${(p1 as TextSpan).start}, ${(p1 as TextSpan).end})"

                28 -> {
                  // Expects four entries in the order plain, focused, hovered, pressed; each entry
                  // that is present goes through the style saver's restore function.
                  val values = p1 as List<Any?>
                  val restoreStyle = TextSavers.styleSaver.restore as (Any?) -> Any?
                  // A stored false or null means the style was absent.
                  val first = values[0]
                  val style = if (first == false || first == null) null else restoreStyle(first) as TextStyling?
                  val second = values[1]
                  val focusedStyle = if (second == false || second == null) null else restoreStyle(second) as TextStyling?
                  val third = values[2]
                  val hoveredStyle = if (third == false || third == null) null else restoreStyle(third) as TextStyling?
                  val fourth = values[3]
                  val pressedStyle = if (fourth != false && fourth != null) restoreStyle(fourth) as TextStyling? else null
                  LinkStyles(style, focusedStyle, hoveredStyle, pressedStyle)
                }

                else -> {
                  // Any other index: entry 0 holds the text and entry 1 the saved annotation list.
                  // False or null in entry 1 gives null annotations, and a null text throws at the
                  // non-null check.
                  val values = p1 as List<Any?>
                  val stored = values[1]
                  val annotations = if (stored == false || stored == null) null
                    else (TextSavers.listSaver.restore as (Any?) -> Any?)(stored) as List<*>?
                  val text = values[0] as String?
                  RichText(annotations, text!!)
                }
              }
            }
