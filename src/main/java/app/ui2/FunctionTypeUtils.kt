/*
 * Reads and builds compiler descriptions of function types. The type arguments are laid out as
 * context receivers, then an optional extension receiver, then the regular parameters, then the
 * return type. Annotations record how many context receivers come first and whether a receiver
 * follows them. The readers use that count to index into the arguments, and createFunctionType
 * writes the arguments in the same order and adds the matching annotations. Other members build
 * boolean flag properties and check a flag's b and c.
 */
package app.ui2

import app.util2.AnnotationUtils
import app.util2.KotlinTypeFactory
import annotation.AnnotationTypeFilter
import annotation.Annotations
import annotation.AnnotationsFactory
import builtins.BuiltInAnnotations
import builtins.BuiltInNames
import builtins.BuiltInsProvider
import com.google.android.gms.internal.ads.g0_2
import constants.IntValue
import constants.StringValue
import delegates.BooleanFlagProperty
import descriptors.ClassDescriptor
import descriptors.ClassifierDescriptor
import flags.BooleanFlagAllowed
import flags.BooleanFlagValues
import flags.CheckedBooleanFlags
import flags.ValidatedBooleanFlags
import flags.VerifiedBooleanFlags
import functions.BuiltInClassKind
import functions.FunctionClassKind
import functions.KFunctionClassKind
import functions.ReflectionTypes
import functions.SuspendFunctionClassKind
import holders.FlagsHolder
import metadata.MemberKindEntry
import metadata.ModalityEntry
import metadata.VisibilityEntry
import names.ClassId
import names.Name
import proto.ProtoFlags
import resolve.DescriptorUtils
import types.KotlinType
import types.SimpleType
import types.TypeProjection
import utilities.CollectionUtils
import kotlin.Pair
import kotlin.collections.CollectionsKt

object FunctionTypeUtils {
    /**
     * Returns null unless the classifier is a built-in class whose id is top-level and not local.
     * Otherwise the kind is looked up by package and relative name, and a failed lookup also gives
     * null.
     */
    fun getBuiltInClassKind(descriptor: ClassifierDescriptor): BuiltInClassKind? {
        if (descriptor !is ClassDescriptor || !BuiltInsProvider.isBuiltIn(descriptor)) {
            return null
        }
        val classId: ClassId = DescriptorUtils.getClassId(descriptor)
        if (!classId.isTopLevel() || classId.isLocal()) {
            return null
        }
        return ReflectionTypes.DEFAULT.findKind(
            classId.packagePath().toFqName(),
            classId.relativeName().asString()
        )?.kind
    }

    /**
     * True only for the FunctionClassKind and SuspendFunctionClassKind kinds. A type with no
     * classifier descriptor gives false.
     */
    fun isFunctionOrSuspendFunctionType(type: KotlinType): Boolean {
        val classifier = type.typeConstructor.declarationDescriptor
        if (classifier == null) {
            return false
        }
        val kind: BuiltInClassKind? = getBuiltInClassKind(classifier)
        return kind == FunctionClassKind || kind == SuspendFunctionClassKind
    }

    fun isKFunctionType(type: KotlinType): Boolean {
        val classifier: ClassifierDescriptor? = type.typeConstructor.declarationDescriptor
        val kind: BuiltInClassKind? = classifier?.let { getBuiltInClassKind(it) }
        return kind == KFunctionClassKind
    }

    /**
     * A missing PARAMETER_NAME annotation, a value that is not a StringValue, or a string that is
     * not a valid identifier all give null.
     */
    fun getFunctionTypeName(type: KotlinType): Name? {
        val annotation = type.annotations.findAnnotation(BuiltInAnnotations.PARAMETER_NAME)
            ?: return null
        val firstArg = CollectionsKt.l0(annotation.allValueArguments.values) as? StringValue
        val nameStr = firstArg?.value as String? ?: return null
        return if (Name.isValidIdentifier(nameStr)) Name.identifier(nameStr) else null
    }

    /**
     * Returns 0 when the context-parameters annotation is absent. Otherwise it reads the IntValue
     * under BuiltInNames.COUNT, which createFunctionType sets to the number of context receivers.
     */
    fun getFunctionArity(type: KotlinType): Int {
        val annotation = type.annotations.findAnnotation(BuiltInAnnotations.CONTEXT_FUNCTION_TYPE_PARAMS)
            ?: return 0
        return (kotlin.collections.w0_2.e(BuiltInNames.COUNT, annotation.allValueArguments) as IntValue).value.toInt()
    }

    fun getExtensionReceiverType(type: KotlinType): KotlinType? {
        isFunctionOrSuspendFunctionType(type)
        // Plain function types lack the extension marker, so they have no receiver.
        if (type.annotations.findAnnotation(BuiltInAnnotations.EXTENSION_FUNCTION_TYPE) == null) {
            return null
        }
        // Context receivers come first, so the receiver sits right after them: with two context
        // receivers it is argument 2.
        val receiverIndex: Int = getFunctionArity(type)
        return type.arguments[receiverIndex].type
    }

    fun getContextReceiverTypes(type: KotlinType): List<KotlinType> {
        isFunctionOrSuspendFunctionType(type)
        val arity: Int = getFunctionArity(type)
        // With no context receivers, the method returns at once without reading the arguments.
        if (arity == 0) {
            return emptyList()
        }
        val typeArgs: List<TypeProjection> = type.arguments
        val contextTypes = ArrayList<KotlinType>(kotlin.collections.d0_2.q(typeArgs.subList(0, arity), 10))
        for (projection in typeArgs.subList(0, arity)) {
            contextTypes.add(projection.type)
        }
        return contextTypes
    }

    fun getRegularParameterTypes(type: KotlinType): List<TypeProjection> {
        isFunctionOrSuspendFunctionType(type)
        val typeArgs: List<TypeProjection> = type.arguments
        val skipStart = getFunctionArity(type)
        // Skips the context receivers and, for a function or suspend function type marked as an
        // extension, one more slot for the receiver. For example, with one context receiver Ctx, a
        // receiver Recv, parameters A and B and a return type R, the arguments are Ctx, Recv, A,
        // B, R. The skip is then 2 and size - 1 is 4, which yields A and B.
        val skipStartIncludingReceiver: Int =
            if (isFunctionOrSuspendFunctionType(type) &&
                type.annotations.findAnnotation(BuiltInAnnotations.EXTENSION_FUNCTION_TYPE) != null
            ) {
                skipStart + 1
            } else {
                skipStart
            }
        // The last type argument is the return type.
        return typeArgs.subList(skipStartIncludingReceiver, typeArgs.size - 1)
    }

    fun createFunctionType(
        builtIns: BuiltInsProvider,
        annotations: Annotations,
        extensionReceiverType: KotlinType?,
        contextReceiverTypes: List<KotlinType>,
        parameterTypes: ArrayList<KotlinType>,
        returnType: KotlinType,
        isSuspend: Boolean,
    ): SimpleType {
        // The capacity equals the final size: every context receiver, the receiver if there is
        // one, each parameter and the return type.
        val arguments = ArrayList<TypeProjection>(
            contextReceiverTypes.size + parameterTypes.size + (if (extensionReceiverType != null) 1 else 0) + 1
        )
        for (receiver in contextReceiverTypes) {
            arguments.add(TypeProjections.asTypeProjection(receiver))
        }
        // With no receiver, let gives null to addIfNotNull. The order built here is context
        // receivers, receiver, parameters, return type, which is what the readers above expect.
        CollectionUtils.addIfNotNull(arguments, extensionReceiverType?.let { TypeProjections.asTypeProjection(it) })
        parameterTypes.forEach { parameter ->
            arguments.add(TypeProjections.asTypeProjection(parameter))
        }
        arguments.add(TypeProjections.asTypeProjection(returnType))
        // The arity counts every argument except the return type. For example, two parameters, one
        // context receiver and a receiver give 4, so builtInClass is asked for Function4.
        val functionArity =
            parameterTypes.size + contextReceiverTypes.size + (if (extensionReceiverType != null) 1 else 0)
        val classDescriptor: ClassDescriptor =
            if (isSuspend) {
                builtIns.suspendFunction(functionArity)
            } else {
                builtIns.builtInClass("Function" + functionArity)
            }
        var updatedAnnotations = annotations
        val extensionReceiverKey = BuiltInAnnotations.EXTENSION_FUNCTION_TYPE
        // Adds the extension marker only when it is not already present, so
        // getExtensionReceiverType and getRegularParameterTypes later find the receiver slot.
        if (extensionReceiverType != null && !updatedAnnotations.hasAnnotation(extensionReceiverKey)) {
            updatedAnnotations = AnnotationsFactory.create(
                CollectionsKt.f0(
                    updatedAnnotations,
                    AnnotationTypeFilter(builtIns, extensionReceiverKey, emptyMap())
                )
            )
        }
        val contextParametersKey = BuiltInAnnotations.CONTEXT_FUNCTION_TYPE_PARAMS
        // Stores the context receiver count under COUNT, so three context receivers store
        // IntValue(3) for getFunctionArity to read back. The annotation is left out when there are
        // none, and the reader then returns 0.
        if (contextReceiverTypes.isNotEmpty() && !updatedAnnotations.hasAnnotation(contextParametersKey)) {
            updatedAnnotations = AnnotationsFactory.create(
                CollectionsKt.f0(
                    updatedAnnotations,
                    AnnotationTypeFilter(
                        builtIns,
                        contextParametersKey,
                        mapOf(
                            Pair(BuiltInNames.COUNT, IntValue(contextReceiverTypes.size))
                        )
                    )
                )
            )
        }
        return KotlinTypeFactory.simpleType(
            AnnotationUtils.toAttributes(updatedAnnotations),
            classDescriptor,
            arguments
        )
    }

    /**
     * createValueFlagDelegate below differs only in passing BooleanFlagValues instead of
     * BooleanFlagAllowed.
     */
    fun createFlagDelegate(flag: g0_2): BooleanFlagProperty {
        return BooleanFlagProperty(BooleanFlagAllowed, flag)
    }

    fun createValueFlagDelegate(flag: g0_2): BooleanFlagProperty {
        return BooleanFlagProperty(BooleanFlagValues, flag)
    }

    fun checkBooleanFlag(flag: g0_2) {
        val flags = CheckedBooleanFlags
        // require throws IllegalArgumentException, with the flag in its message, unless b and c
        // are both 1. validateBooleanFlag and verifyBooleanFlag below apply the same test.
        require(flag.b == 1 && flag.c == 1) {
            "BooleanFlagDelegate can work only with boolean flags (bitWidth = 1 and value = 1), but $flag was passed"
        }
    }

    fun validateBooleanFlag(flag: g0_2) {
        val flags = ValidatedBooleanFlags
        require(flag.b == 1 && flag.c == 1) {
            "BooleanFlagDelegate can work only with boolean flags (bitWidth = 1 and value = 1), but $flag was passed"
        }
    }

    fun verifyBooleanFlag(flag: g0_2) {
        val flags = VerifiedBooleanFlags
        require(flag.b == 1 && flag.c == 1) {
            "BooleanFlagDelegate can work only with boolean flags (bitWidth = 1 and value = 1), but $flag was passed"
        }
    }

    fun initVisibilityFlags(flags: FlagsHolder) {
        val protoSet = ProtoFlags.VISIBILITY
        val flagValues = VisibilityEntry.entries.map { it.value }
    }

    fun initMemberKindFlags(flags: FlagsHolder) {
        val protoSet = ProtoFlags.MEMBER_KIND
        val flagValues = MemberKindEntry.entries.map { it.value }
    }

    fun initModalityFlags(flags: FlagsHolder) {
        val protoSet = ProtoFlags.MODALITY
        val flagValues = ModalityEntry.entries.map { it.value }
    }
}
