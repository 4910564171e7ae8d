/*
 * Runs one of several callable bodies, chosen by the integer tag fixed at construction. `invoke`
 * casts its single argument and the two captured values, `receiver` and `extra`, to the types that
 * branch expects. It returns that branch's result, or Unit or a Boolean for branches that work by
 * side effect. As a response listener, the same object resumes the continuation held in `extra`.
 * The creator must pair each tag with matching `receiver`, `extra` and argument types, or the
 * casts throw ClassCastException.
 */
package app.dispatch2

import annotations.AnnotationInfo
import builtins.AnnotationNames
import builtins.BuiltInNames
import classheader.HeaderKind
import com.google.android.gms.internal.ads.ev0
import coroutine.PendingContinuation
import deserialization.DeserializationSetup
import deserialized.DeserializedClass
import deserialized.LazyAnnotations
import descriptorimpl.AccessorDescriptor
import descriptorimpl.DescriptorLambda
import descriptorimpl.EnumEntryDescriptor
import descriptors.ClassDeclaration
import descriptors.Declaration
import descriptors.SourceInfo
import focus.FocusManagerRef
import focus.FocusOwnerImpl
import functions.IndexedItemFunction
import http.HttpCall
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import http.ResponseListener
import httpimpl.HttpCallImpl
import java.io.IOException
import javaannotations.AnnotationResolution
import javacomponents.JavaComponents
import javaload.ClassRequest
import javaload.QualifierContext
import javascope.ClassLookupRequest
import javascope.ClassMemberScope
import javascope.ClassNotFound
import javascope.FoundClass
import javascope.JavaAnnotation
import javascope.LazyClassDescriptor
import javascope.NotAClass
import javascope.PackageScope
import javascope.ScopeLambda
import javastructure.JavaFieldModel
import javastructure.ReflectClassIds
import keyboard.SoftKeyboardImpl
import keyinput.KeyInput
import keyinput.KeyInputs
import kotlin.collections.CollectionsKt
import kotlin.collections.b0_2
import lookup.ClassLookupResult
import lookupresult.FoundKotlinClass
import metadata.BinaryVersion
import model.ItemKey
import names.ClassIdentifier
import names.Identifier
import proto.EnumEntry
import qualifiers.IndexedQualifiers
import qualifiers.QualifierTarget
import qualifiers.TypeQualifiers
import reflectclass.ReflectClass
import resolveutil.DescriptorClassIds
import selection.SelectionController
import semantics.SemanticsProperties
import okhttp3.Response
import snapshot.InvalidSet
import snapshot.SnapshotIds
import snapshot.WritableSnapshot
import state.StateValue
import storage.LazyValue
import storage.LockingStorage
import support.ClassLoading
import support.PairHandler
import support.ReflectClassFactory
import synthetic.SyntheticClassGenerator
import textinput.HandleState
import textinput.KeyChecks
import textinput.TextFieldController
import types.TypeValue
import waiting.WaiterRegistry
import widgets.PopupState

// One class standing in for several lambdas and a response listener; `tag` picks the body.
class MultiplexFunction(val tag: Int, val receiver: Any?, val extra: Any?) : Function1<Any?, Any?>, ResponseListener {

  /**
   * Tags 0 through 14 each have their own branch. Any other value, including a negative one,
   * reaches the else branch that handles directional keys.
   */
  override fun invoke(p1: Any?): Any? {
    when (tag) {
      0 -> {
        // The argument order is reversed: the captured `extra` declaration goes to the handler
        // first and the invoked argument second.
        val second = p1 as Declaration
        val handler = receiver as PairHandler
        val first = extra as Declaration
        handler.handle(first, second)
        return Unit
      }
      1 -> {
        val invalid = p1 as InvalidSet
        // Reading and bumping `nextId` in one locked block keeps concurrent callers from sharing
        // an id. For example, with `nextId` at 7 this snapshot gets id 7 and the counter becomes
        // 8.
        val uniqueId = synchronized(SnapshotIds.lock) {
          val id = SnapshotIds.nextId
          SnapshotIds.nextId = 1 + id
          id
        }
        // `receiver` and `extra` are handed to the snapshot as two nullable callbacks, in that
        // order.
        return WritableSnapshot(uniqueId, invalid, receiver as Function1<Any?, Unit>?, extra as Function1<Any?, Unit>?)
      }
      2 -> {
        // Tags 2 and 3 run the same body. Index 2 calls the function with 2 and the list's third
        // element, and an index outside the list throws IndexOutOfBoundsException.
        val index = (p1 as Number).toInt()
        return (receiver as IndexedItemFunction).invoke(index, (extra as List<*>)[index])
      }
      3 -> {
        val index = (p1 as Number).toInt()
        return (receiver as IndexedItemFunction).invoke(index, (extra as List<*>)[index])
      }
      4 -> {
        val owner_this = receiver as ClassMemberScope
        val child_context = extra as ValueHolder
        val name = p1 as Identifier
        val nested_names = owner_this.nestedClassNames
        val owner_descriptor = owner_this.ownerDescriptor
        var result: ClassDeclaration? = null
        // Lookup order is declared nested names, then generated names, then enum entries. A name
        // found in an earlier set never reaches the later checks, even if that check returns
        // nothing.
        if ((nested_names.invoke() as Set<*>).contains(name)) {
          val finder = (child_context.primary as JavaComponents).classFinder
          // The `!!` throws if the owner descriptor has no class id.
          val class_id = DescriptorClassIds.classIdOf(owner_descriptor)!!
          val nested_id = class_id.nested(name)
          val outer_class = owner_this.ownerClass
          val java_class = finder.findClass(ClassRequest(nested_id, outer_class, 2))
          if (java_class != null) {
            result = LazyClassDescriptor(child_context, owner_descriptor, java_class, null)
          }
        } else if ((owner_this.generatedClassNames.invoke() as Set<*>).contains(name)) {
          val builder = b0_2.b()
          ((child_context.primary as JavaComponents).syntheticParts as SyntheticClassGenerator)
            .generateNestedClasses(owner_descriptor, name, builder, child_context)
          val generated = b0_2.a(builder)
          val count = generated.c()
          // Zero generated classes leaves the result null. Exactly one is returned, and two or
          // more throw.
          if (count != 0) {
            if (count != 1) {
              throw IllegalStateException("Multiple classes with same name are generated: $generated")
            }
            result = CollectionsKt.k0(generated) as ClassDeclaration?
          }
        } else {
          val enum_field = (owner_this.enumEntries.invoke() as Map<*, *>)[name] as JavaFieldModel?
          if (enum_field != null) {
            val components = child_context.primary as JavaComponents
            val storage = components.storageManager
            // The lambda is wrapped in a storage-backed LazyValue, so it runs only when the enum
            // descriptor first asks for it.
            val names_lambda = ScopeLambda(owner_this, 2)
            val locking = storage as LockingStorage
            val names_value = LazyValue(locking, names_lambda)
            result = EnumEntryDescriptor.create(
              components.storageManager,
              owner_this.ownerDescriptor,
              name,
              names_value,
              AnnotationResolution.resolve(child_context, enum_field),
              components.sourceFactory.sourceFor(enum_field)
            )
          }
        }
        // Null means none of the three sources knows the name.
        return result
      }
      5 -> {
        val owner_this = receiver as AccessorDescriptor
        val owner_this_wrapper = extra as ClassMemberScope
        val name = p1 as Identifier
        // A name equal to the accessor's own name yields a collection built from the accessor
        // alone. Other names get the scope's declared and inherited functions combined.
        return if (owner_this.getName() == name) {
          b0_2.c(owner_this) as Collection<*>
        } else {
          CollectionsKt.g0(owner_this_wrapper.declaredFunctions(name), owner_this_wrapper.inheritedFunctions(name))
        }
      }
      6 -> {
        val owner_this = receiver as PackageScope
        val outer_context = owner_this.context
        val child_context = extra as ValueHolder
        val components = child_context.primary as JavaComponents
        val caller = p1 as ClassLookupRequest
        val subject0 = owner_this.packageFragment
        val name0 = ClassIdentifier(subject0.fqName, caller.name)
        // When the request already carries a class, its fully qualified name is loaded through the
        // finder's class loader. Any null step along the way leaves `d1` null.
        var super_call = caller.knownClass
        var d1: FoundKotlinClass? = null
        if (super_call != null) {
          val finder = components.kotlinClassFinder
          (outer_context.primary as JavaComponents).deserializer.components().configuration
          val fq_name = super_call.fqName()
          if (fq_name != null) {
            val class_name = fq_name.unsafe.text
            if (class_name != null) {
              val super_class = ClassLoading.tryLoad(finder.classLoader as ClassLoader, class_name)
              if (super_class != null) {
                val reflect_class = ReflectClassFactory.create(super_class)
                if (reflect_class != null) {
                  d1 = FoundKotlinClass(reflect_class)
                }
              }
            }
          }
        } else {
          val finder = components.kotlinClassFinder
          (outer_context.primary as JavaComponents).deserializer.components().configuration
          // Without a known class, the Kotlin class finder searches by package plus requested
          // name, using the default binary version.
          d1 = finder.find(name0, BinaryVersion.DEFAULT)
        }
        val d1a0 = if (d1 != null) d1.value as ReflectClass? else null
        val l = if (d1a0 != null) ReflectClassIds.classIdOf(d1a0.klass) else null
        var found: ClassDeclaration? = null
        // Nested or local class ids skip the whole lookup, so `found` stays null for them.
        if (l == null || (!l.isNested() && !l.isLocal)) {
          var result_obj: ClassLookupResult = ClassNotFound.INSTANCE
          if (d1a0 != null) {
            // Only a CLASS header is deserialized; any other kind becomes NotAClass, which ends
            // the lookup with null. A CLASS whose data cannot be read or deserialized stays
            // ClassNotFound and falls through to the Java path below.
            if (d1a0.header.kind as HeaderKind == HeaderKind.CLASS) {
              val deserializer = (outer_context.primary as JavaComponents).deserializer
              val class_data = deserializer.readClassData(d1a0)
              val class_descriptor = if (class_data == null) {
                null
              } else {
                deserializer.components().classDeserializer.deserialize(ReflectClassIds.classIdOf(d1a0.klass), class_data)
              }
              if (class_descriptor != null) {
                result_obj = FoundClass(class_descriptor)
              }
            } else {
              result_obj = NotAClass.INSTANCE
            }
          }
          if (result_obj is FoundClass) {
            found = result_obj.descriptor
          } else if (result_obj !is NotAClass) {
            if (result_obj !is ClassNotFound) {
              // Any ClassLookupResult other than the three handled kinds throws here.
              throw NoWhenBranchMatchedException()
            }
            if (super_call == null) {
              // The Java class finder is consulted only when the request did not already supply a
              // class.
              super_call = components.classFinder.findClass(ClassRequest(name0, null, 4))
            }
            if (super_call != null) {
              val fq_name = super_call.fqName()
              // Only top-level classes of this very package are accepted here.
              if (fq_name != null && !fq_name.unsafe.isRoot() && fq_name.parent() == subject0.fqName) {
                found = LazyClassDescriptor(child_context, subject0, super_call, null)
              }
            }
          }
        }
        return found
      }
      7 -> {
        val holder = receiver as ValueHolder
        val owner_class = extra as DeserializedClass
        val context = owner_class.context
        val name = p1 as Identifier
        // `primary` maps names to proto entries. The same `secondary` lazy value is passed to
        // every entry built here.
        val entry = (holder.primary as LinkedHashMap<*, *>)[name] as EnumEntry?
        return if (entry != null) {
          EnumEntryDescriptor.create(
            (context.components as DeserializationSetup).storage,
            owner_class,
            name,
            holder.secondary as LazyValue,
            LazyAnnotations((context.components as DeserializationSetup).storage, DescriptorLambda(owner_class, false, entry, 17)),
            SourceInfo.EMPTY
          )
        } else {
          null
        }
      }
      8 -> {
        val owner = receiver as ev0
        val context = owner.d as ValueHolder
        val target = extra as QualifierTarget
        val type = target.type
        val annotation = p1 as AnnotationInfo
        if (annotation is JavaAnnotation) {
          // A Java annotation counts at once if it is type-use, or if it appears in type-parameter
          // bounds; its target is not examined in that case.
          if (annotation.isTypeUse || owner.e as QualifierContext == QualifierContext.TYPE_PARAMETER_BOUNDS) {
            return true
          }
        }
        if (type != null) {
          val type_value = type as TypeValue
          val classifier = type_value.typeConstructor().classifier()
          // Otherwise the annotation counts only when the type's classifier has a built-in name
          // and the annotation's TARGET argument lists "TYPE". A missing type, classifier or
          // argument gives false.
          if (classifier != null && BuiltInNames.lookup(classifier) != null) {
            val resolver = (context.primary as JavaComponents).qualifierResolver
            val argument = resolver.findArgument(annotation, AnnotationNames.TARGET)
            if (argument != null) {
              val target_names = resolver.enumValueNames(argument, false)
              if (!target_names.isEmpty()) {
                for (target_name in target_names) {
                  if (target_name as String == "TYPE") {
                    return true
                  }
                }
              }
            }
          }
        }
        return false
      }
      9 -> {
        val qualifier_map = receiver as IndexedQualifiers?
        val defaults = extra as Array<TypeQualifiers>
        val index = (p1 as Number).toInt()
        // Per-index qualifiers win over defaults. Failing that, the defaults array is read by
        // position, and any index outside it, including a negative one, gives NONE. For example,
        // with two defaults, index 3 yields NONE.
        if (qualifier_map != null) {
          val qualifiers = qualifier_map.byIndex.get(index) as TypeQualifiers?
          if (qualifiers != null) {
            return qualifiers
          }
        }
        return if (index >= 0 && index < defaults.size) {
          defaults[index]
        } else {
          TypeQualifiers.NONE
        }
      }
      10 -> {
        // Any throwable from `cancel` is swallowed, so this branch always returns Unit.
        try {
          (receiver as HttpCallImpl).cancel()
        } catch (e2: Throwable) {
          // ignored
        }
        return Unit
      }
      11 -> {
        (p1 as KeyInput).nativeEvent
        val expanded = extra as StateValue<Boolean>
        // The expanded state is cleared whenever the popup is no longer visible. Returning false
        // leaves the key event unconsumed either way.
        if (!(receiver as PopupState).isVisible()) {
          expanded.setValue(false)
        }
        return false
      }
      12 -> {
        // Removal happens under the registry's own lock, so it cannot interleave with other locked
        // access to `waiters`. A continuation that is absent, or null, is simply not found.
        val registry = receiver as WaiterRegistry
        val continuation = extra as PendingContinuation<*>?
        synchronized(registry.lock) {
          (registry.waiters as ArrayList<Any?>).remove(continuation)
        }
        return Unit
      }
      13 -> {
        val semantics_scope = p1 as SemanticsPropertyReceiver
        SemanticsProperties.setRole(semantics_scope, 0)
        // The item is marked selected when both keys are equal, which includes both being null.
        SemanticsProperties.setSelected(semantics_scope, (receiver as ItemKey?) == (extra as ItemKey?))
        return Unit
      }
      14 -> {
        val key_event = (p1 as KeyInput).nativeEvent
        // The event is consumed only when the handle state is Selection and both the key code and
        // event type match. In that case the selection is cleared with `select(null)`.
        if ((receiver as TextFieldController).handleState() == HandleState.Selection && key_event.keyCode == 4) {
          if (KeyInputs.typeOf(key_event) == 1) {
            (extra as SelectionController).select(null)
            return true
          }
        }
        return false
      }
      else -> {
        val key_event = (p1 as KeyInput).nativeEvent
        val focus_manager = receiver as FocusManagerRef
        val device = key_event.device
        var handled = false
        // The device must exist and support the checked source, and a virtual device passes only
        // when the event carries the one listed source value.
        if (device != null && device.supportsSource(513) && (!device.isVirtual || key_event.source == 33554433)) {
          if (KeyInputs.typeOf(key_event) == 2 && key_event.source != 257) {
            // The first four keys each request a different focus direction, and `handled` takes
            // whatever `moveFocus` reports.
            if (KeyChecks.isKey(19, key_event)) {
              handled = (focus_manager as FocusOwnerImpl).moveFocus(5, true)
            } else if (KeyChecks.isKey(20, key_event)) {
              handled = (focus_manager as FocusOwnerImpl).moveFocus(6, true)
            } else if (KeyChecks.isKey(21, key_event)) {
              handled = (focus_manager as FocusOwnerImpl).moveFocus(3, true)
            } else if (KeyChecks.isKey(22, key_event)) {
              handled = (focus_manager as FocusOwnerImpl).moveFocus(4, true)
            } else if (KeyChecks.isKey(23, key_event)) {
              // The fifth key shows the soft keyboard if one exists, and it counts as handled even
              // when there is no keyboard.
              val keyboard = (extra as TextFieldController).keyboard
              if (keyboard != null) {
                (keyboard as SoftKeyboardImpl).show()
              }
              handled = true
            }
          }
        }
        // False here means the event was not handled and stays available to other handlers.
        return handled
      }
    }
  }

  /**
   * A response resumes the continuation in `extra` successfully, whatever the response's status.
   */
  override fun onResponse(call: HttpCall, response: Response) {
    (extra as PendingContinuation<Response>).resumeWith(Result.success(response))
  }

  override fun onFailure(call: HttpCall, e: IOException) {
    // Failures of a call already marked canceled do not resume the continuation from here. Only
    // failures of live calls deliver the IOException.
    if (!(call as HttpCallImpl).canceled) {
      (extra as PendingContinuation<Response>).resumeWith(Result.failure(e))
    }
  }

}
