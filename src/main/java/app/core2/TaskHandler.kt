/*
 * Bundles several unrelated roles in one class: layout bounds for a list, an asset fetcher and
 * loader builder, a stream-to-file encoder, a declaration-to-text renderer, a rope balancer, a
 * class lookup, notification parameter parsing, ad callbacks and an evaluator bridge. The
 * constructor fixes kind and puts the object the role needs into target, and most methods cast
 * target to the type their role expects. Calling a method on an instance built for another role
 * fails with a ClassCastException. The renderer methods call one another: the visit methods and
 * renderPropertyAccessor route into renderFunction or the shared DeclarationRenderer, each
 * appending to one StringBuilder.
 */
package app.core2

import ads.ImpressionState
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import backend.BackendFactory
import backend.TimeSource
import builtins.BuiltInAnnotations
import builtins.BuiltIns
import bytes.ByteSequence
import bytes.RopeBytes
import callbacks.SuccessCallback
import checks.DeclarationChecks
import codec.EncodeOptions
import codec.FileEncoder
import com.bumptech.glide.load.data.d_2
import com.bumptech.glide.load.data.j_2
import com.criteo.publisher.CriteoInterstitialActivity
import com.criteo.publisher.advancednative.CriteoNativeAdListener
import com.criteo.publisher.model.CdbResponseSlot
import com.google.android.gms.internal.ads.cj_2
import com.google.android.gms.internal.pal.z8_2
import connection.ConnectionObserver
import connection.ConnectionPoolImpl
import descriptors.ClassNode
import descriptors.ConstructorNode
import descriptors.FunctionNode
import descriptors.PropertyAccessorNode
import descriptors.PropertyGetterNode
import descriptors.PropertyNode
import descriptors.PropertySetterNode
import descriptors.ValueParameterImpl
import errors.IllegalActionException
import script.builtin.ContainerParser
import evaluators.EvaluatorBridge
import evaluators.EvaluatorHost
import functions.ValueFunction
import inject.CachedProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.MissingFormatArgumentException
import java.util.Stack
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import javaclasses.JavaClassHandle
import layout.ChildBoundsCallback
import layout.ListLayoutManager
import layout.ListLayoutParams
import loaders.ArrayChangeCreator
import loaders.AssetFetcherFactory
import loaders.AssetLoader
import loaders.ContextKeys
import loaders.LoaderRegistry
import loaders.LoaderTable
import loaders.TableLoader
import lookup.ClassRequest
import mainthread.AsyncHandlers
import model.DeclarationKind
import model.DeclarationVisitor
import model.FunctionDeclaration
import model.ModalityKind
import model.TypeAliasDeclaration
import names.SpecialNameValues
import org.json.JSONArray
import org.json.JSONException
import app.coroutine.ClassResolver
import providers.ContextProvider
import quirks.QuirkRegistry
import registry.BackendRegistry
import rendering.AccessorRenderingPolicy
import rendering.DeclarationRenderer
import rendering.LocalListener
import rendering.RendererFunction
import rendering.RendererFunctions
import rendering.RendererOptions
import state.StateHolder
import state.StateValue
import app.util2.Preconditions
import tasks.TaskScheduler
import threading.NamedThreadFactory
import types.TypeValue

/**
 * Shared handler for several unrelated roles; [kind] selects the role an instance plays
 * and [target] holds the object that role works on.
 */
class TaskHandler : ChildBoundsCallback, ArrayChangeCreator, AssetFetcherFactory, FileEncoder, DeclarationVisitor,
    EvaluatorBridge, com.criteo.publisher.a_2, ImpressionState, StateHolder, SuccessCallback {

    /**
     * Role selector, fixed at construction. build, dispatchAction and dispatchFinish branch on it,
     * and the constructors that take no kind set their own value: 13, 24, 25, 28 or 29.
     */
    @JvmField
    val kind: Int

    /**
     * Working object for the current role; each method casts it to its own expected type. Only the
     * constructors assign it here, but it stays publicly writable.
     */
    @JvmField
    var target: Any? = null

    /**
     * Sets only kind; target stays null unless it is assigned later through the public field.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 28: onSuccess later passes each result straight into this function.
     */
    constructor(function: ValueFunction) {
        kind = 28
        this.target = function
    }

    /**
     * Generic form where the caller supplies both the role object and its kind, for example the
     * WeakReference that kind 20 expects in dispatchAction.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 13: builds a provider chain in order (context provider, time source, backend factory,
     * registry), then stores a CachedProvider wrapping a ClassResolver that receives the registry
     * provider.
     */
    constructor(context: Context) {
        kind = 13
        val contextProvider = ContextProvider(context, 6)
        val timeProvider = CachedProvider.of(TimeSource.instance)
        val backendFactory = BackendFactory(contextProvider)
        val registryProvider = CachedProvider.of(BackendRegistry(contextProvider, timeProvider, backendFactory))
        target = CachedProvider.of(ClassResolver(registryProvider, 12))
    }

    /**
     * Kind 25: findClass resolves class names through this loader.
     */
    constructor(classLoader: ClassLoader) {
        kind = 25
        this.target = classLoader
    }

    /**
     * Picks a default target per kind; any kind not listed falls through to an empty HashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 1 stores a connection pool running on the shared task scheduler.
            1 -> {
                val taskRunner = TaskScheduler.shared
                val connectionListener = ConnectionObserver.none
                val pool = ConnectionPoolImpl(taskRunner)
                target = pool
            }
            // Kind 4 starts with an empty AtomicReference holding null.
            4 -> target = AtomicReference<Any?>(null)
            // Kinds 5 to 7 store the quirk found in the registry; the nullable casts mean target
            // stays null when the device has no such quirk.
            5 -> target = QuirkRegistry.instance.get(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
            6 -> target = QuirkRegistry.instance.get(ExtraSupportedSurfaceCombinationsQuirk::class.java) as ExtraSupportedSurfaceCombinationsQuirk?
            7 -> {
                val quirk = QuirkRegistry.instance.get(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
                target = quirk
            }
            // Kind 8 needs this empty Stack, because balance pushes to and pops from it.
            8 -> target = Stack<Any?>()
            // Kind 9 stores a handler bound to the main looper.
            9 -> target = AsyncHandlers.create(Looper.getMainLooper())
            // Kind 11 stores the LoaderTable that build passes to TableLoader.
            11 -> target = LoaderTable(7)
            else -> target = HashSet<Any?>()
        }
    }

    /**
     * Kind 24: copies the bundle's mappings, so keys added to or removed from the caller's Bundle
     * afterwards don't affect the params read here.
     */
    constructor(bundle: Bundle) {
        kind = 24
        target = Bundle(bundle)
    }

    /**
     * Kind 29: no core threads, no thread ceiling, and a SynchronousQueue that stores nothing, so
     * each task either takes an idle thread or starts a new one. Threads idle for 60 seconds are
     * ended.
     */
    constructor(threadFactory: NamedThreadFactory) {
        kind = 29
        target = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    }

    private fun noOp() {}

    private fun emptyHook() {}

    /**
     * data must be the StringBuilder being rendered into; the Unit return satisfies the visitor
     * signature.
     */
    override fun visitFunctionDescriptor(descriptor: FunctionDeclaration, data: Any?): Any {
        renderFunction(descriptor, data as StringBuilder)
        return Unit
    }

    /**
     * Inner right edge of the list: for width 1080 and right padding 24 this returns 1056.
     */
    override fun getParentEnd(): Int {
        val layoutManager = target as ListLayoutManager
        return layoutManager.width - layoutManager.getPaddingRight()
    }

    /**
     * Ignores target and kind and returns a new j_2 for the given path each time.
     */
    override fun buildFetcher(manager: AssetManager, path: String): d_2 {
        return j_2(manager, path, 0)
    }

    override fun visitPropertyGetterDescriptor(descriptor: PropertyGetterNode, data: Any?): Any {
        val builder = data as StringBuilder
        renderPropertyAccessor(descriptor, builder, "getter")
        return Unit
    }

    /**
     * Delegates to the ListLayoutManager in target with no bounds check of its own.
     */
    override fun getChildAt(index: Int): View {
        return (target as ListLayoutManager).getChildAt(index)
    }

    /**
     * Outer right edge of a child, including its decoration inset and margin: right 500, inset 8
     * and margin 16 give 524.
     */
    override fun getChildEnd(view: View): Int {
        val layoutParams = view.layoutParams as ListLayoutParams
        return view.right + layoutParams.decorInsets.right + layoutParams.rightMargin
    }

    /**
     * Copies the whole InputStream into file and reports whether the copy finished. data must be
     * an InputStream, and target must be the z8_2 that supplies the buffer.
     */
    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        val source = data as InputStream
        val arrayPool = target as z8_2
        // The 65536-byte array obtained here goes back through g in the finally block, on success
        // and on failure.
        val buffer = arrayPool.c(65536, ByteArray::class.java) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            try {
                output = FileOutputStream(file)
                // read returns -1 only at end of stream. Only the first read bytes are written,
                // because the last chunk usually fills less than the whole buffer.
                while (true) {
                    val read = source.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                // success is set only after this close returns, so a failure while closing still
                // reports false.
                output.close()
                success = true
            } catch (e: IOException) {
                if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
                }
            }
        } finally {
            // If the copy failed before this point, the stream may still be open. An error from
            // this second close is swallowed so it can't hide the result.
            if (output != null) {
                try {
                    output.close()
                } catch (ignored: IOException) {
                }
            }
            // The buffer goes back to g last, after the file stream is closed.
            arrayPool.g(buffer)
        }
        return success
    }

    /** Pushes [piece] onto the prefix stack, merging ropes so the stack stays balanced by depth. */
    fun balance(piece: ByteSequence) {
        // Balanced pieces are inserted as they are; an unbalanced rope is split into its halves at
        // the end of the method.
        if (piece.isBalanced()) {
            val size = piece.size()
            val minLengths = RopeBytes.minLengthByDepth
            // binarySearch returns -(insertionPoint)-1 on a miss. The two steps below turn that
            // into insertionPoint-1, the last bin whose minimum is at or below size. With a[3]=5
            // and a[4]=8, a size of 6 misses with -5, which becomes 3. An exact match keeps its
            // own index.
            var depthBin = Arrays.binarySearch(minLengths, size)
            if (depthBin < 0) {
                depthBin++
                depthBin = -depthBin - 1
            }
            // Needs depthBin+1 to be inside the table; binEnd is the smallest length of the next
            // depth bin.
            val binEnd = minLengths[depthBin + 1]
            @Suppress("UNCHECKED_CAST")
            val stack = target as Stack<ByteSequence>
            // If the top of the stack is shorter than the piece's bin, the small entries must be
            // merged first, or the stack would stop growing in size from top to bottom.
            if (!stack.isEmpty() && stack.peek().size() < binEnd) {
                val binStart = minLengths[depthBin]
                var newTree: ByteSequence = stack.pop()
                // Gathers every top entry shorter than the piece's bin start into one tree. Older
                // stack entries hold earlier bytes, so they always go on the left.
                while (!stack.isEmpty() && stack.peek().size() < binStart) {
                    val left = stack.pop()
                    newTree = RopeBytes(left, newTree)
                }
                // The new piece goes on the right, because it follows all the bytes already on the
                // stack.
                var rope = RopeBytes(newTree, piece)
                // Keeps absorbing stack entries while the one below is shorter than the minimum
                // length one depth above the rope's own bin. The loop ends when the stack is empty
                // or the next entry is long enough.
                while (!stack.isEmpty()) {
                    val depthLengths = RopeBytes.minLengthByDepth
                    var depth = Arrays.binarySearch(depthLengths, rope.totalLength)
                    if (depth < 0) {
                        depth++
                        depth = -depth - 1
                    }
                    // The rope's bin is found the same way as for the piece, then raised by one,
                    // so an entry must reach the next depth's minimum to stay separate.
                    depth++
                    val limit = depthLengths[depth]
                    if (stack.peek().size() >= limit) {
                        break
                    }
                    val left = stack.pop()
                    rope = RopeBytes(left, rope)
                }
                stack.push(rope)
                return
            }
            // Stack top is already at least binEnd long, so the piece can sit above it unmerged.
            stack.push(piece)
            return
        }
        // Only RopeBytes can be split. Any other unbalanced type is rejected; the builder capacity
        // is the class name length plus the 49 characters of the message prefix.
        if (piece !is RopeBytes) {
            val className = piece.javaClass.toString()
            val capacity = className.length + 49
            val message = cj_2.i(StringBuilder(capacity), "Has a new type of ByteString been created? Found ", className)
            throw IllegalArgumentException(message)
        }
        // Left before right keeps the bytes in their original order on the stack.
        balance(piece.left)
        balance(piece.right)
    }

    /**
     * Kind 10 builds an AssetLoader that reads from the AssetManager in target and receives this
     * handler. Every other kind builds a TableLoader over a LoaderTable, which the kind 11
     * constructor supplies.
     */
    override fun build(registry: LoaderRegistry): ContextKeys {
        when (kind) {
            10 -> return AssetLoader(0, target as AssetManager, this)
            else -> return TableLoader(target as LoaderTable, 1)
        }
    }

    /**
     * Returns null when tryLoadClass yields null, so callers get a handle only for classes the
     * loader in target can load.
     */
    fun findClass(request: ClassRequest): JavaClassHandle? {
        val classId = request.classId
        val packageFqName = classId.packageFqName
        // Nested classes use '$' in binary names: a relative name Outer.Inner becomes Outer$Inner.
        val relativeClassName = classId.relativeClassName.fqNameUnsafe.fqName.replace('.', '$')
        // Root-package classes get no dot prefix; for package a.b the result is a.b.Outer$Inner.
        val className = if (!packageFqName.fqNameUnsafe.isRoot()) packageFqName.fqNameUnsafe.fqName + "." + relativeClassName else relativeClassName
        val loadedClass = Preconditions.tryLoadClass(target as ClassLoader, className)
        if (loadedClass != null) {
            return JavaClassHandle(loadedClass)
        }
        return null
    }

    /** Get a param as a [Boolean].  */
    fun getBooleanParam(key: String): Boolean {
        // Interpret '1' as true; anything else goes through parseBoolean.
        val value = getParam(key)
        // parseBoolean ignores case and returns false for null, so a missing key, "0" or "yes" all
        // give false, while "TRUE" gives true.
        return ("1" == value) || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * Returns null both for a missing or empty value and for a value that doesn't parse: "12"
     * gives 12, while "1.5" logs a warning and gives null.
     */
    fun getIntParam(key: String): Int? {
        val value = getParam(key)
        // TextUtils.isEmpty treats null and "" alike, so the !! below can't meet null.
        if (!TextUtils.isEmpty(value)) {
            try {
                return value!!.toInt()
            } catch (e: NumberFormatException) {
                Log.w(
                    TAG,
                    "Couldn't parse value of " + stripGcmPrefix(key) + "(" + value + ") into an int"
                )
            }
        }
        return null
    }

    /**
     * Same contract as getIntParam: null for a missing, empty or malformed value, and only the
     * malformed case is logged.
     */
    fun getJsonArrayParam(key: String): JSONArray? {
        val value = getParam(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value!!)
            } catch (e: JSONException) {
                Log.w(
                    TAG,
                    "Malformed JSON for key " + stripGcmPrefix(key) + ": " + value +
                            ", falling back to default"
                )
            }
        }
        return null
    }

    /** Resolves [key] directly or through its localized string resource in [packageName]. */
    fun getLocalizedString(resources: Resources, packageName: String, key: String): String? {
        // A plain value under key takes priority over any localized form.
        val value = getParam(key)
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        // The localized form needs key + "_loc_key" to name a string resource; without it the
        // result is null.
        val resourceKey = getParam(key + "_loc_key")
        if (TextUtils.isEmpty(resourceKey)) {
            return null
        }
        // getIdentifier returns 0 when no resource in packageName matches the name, so 0 means not
        // found.
        val identifier = resources.getIdentifier(resourceKey, "string", packageName)
        if (identifier == 0) {
            Log.w(TAG, stripGcmPrefix(key + "_loc_key") + " resource not found: " + key + " Default value will be used.")
            return null
        }
        // Format arguments come from key + "_loc_args" as a JSON array; a missing or malformed
        // array means no arguments.
        val argsArray = getJsonArrayParam(key + "_loc_args")
        val args: Array<String>?
        if (argsArray == null) {
            args = null
        } else {
            val length = argsArray.length()
            // optString turns non-string elements into their text and gives "" for null entries,
            // so the array keeps its length.
            args = Array(length) { index -> argsArray.optString(index) }
        }
        // With no argument array, the raw resource string is returned, placeholders included.
        if (args == null) {
            return resources.getString(identifier)
        }
        // Too few arguments for the format raises MissingFormatArgumentException, which is logged
        // and yields null. Extra arguments are ignored by the formatter.
        try {
            return resources.getString(identifier, *args)
        } catch (e: MissingFormatArgumentException) {
            Log.w(
                TAG,
                "Missing format argument for " + stripGcmPrefix(key) + ": " + Arrays.toString(args) + " Default value will be used.",
                e
            )
            return null
        }
    }

    /**
     * Reads a string from the kind 24 Bundle. Bundle.getString gives null for a missing key and
     * for a value that isn't a String.
     */
    fun getParam(key: String): String? {
        var key = key
        val data = target as Bundle

        // Fall back to the long-form key if the short one is missing.
        if (!data.containsKey(key) && key.startsWith(PARAM_PREFIX)) {
            // The short prefix is rewritten to the long one, so "gcm.n.title" falls back to
            // "gcm.notification.title". The fallback is used only if the short key is missing and
            // the long key exists.
            val fallbackKey =
                if (key.startsWith(PARAM_PREFIX)) key.replace(PARAM_PREFIX, PRIVATE_PREFIX) else key
            if (data.containsKey(fallbackKey)) {
                key = fallbackKey
            }
        }
        // key is the long form only after the fallback was found; otherwise the original key is
        // read.
        return data.getString(key)
    }

    /**
     * Returns a new Bundle and leaves target unchanged.
     */
    fun stripNonPublicKeys(): Bundle {
        val data = target as Bundle
        // Create a Bundle that will hold the rawData
        val toIntent = Bundle(data)
        // Remove all but the google.c.a.* keys and "from"
        for (key in data.keySet()) {
            // The loop walks the original's keys and removes from the copy, so the set being
            // iterated never changes. Keys starting "google.c.a." and the exact key "from"
            // survive.
            if (!key.startsWith(PRIMARY_PREFIX) && key != FROM_KEY) {
                toIntent.remove(key)
            }
        }
        return toIntent
    }

    /**
     * Appends a class header such as "public final class Foo<T> : Bar" to builder. target must be
     * the DeclarationRenderer whose options drive each part.
     */
    fun renderClass(descriptor: ClassNode, builder: StringBuilder): Any {
        val renderer = target as DeclarationRenderer
        val options = renderer.options
        // Enum entries skip visibility, type parameters, the primary constructor and supertypes
        // below.
        val isEnumEntry = descriptor.getKind() == DeclarationKind.ENUM_ENTRY
        // When rendering starts from the name, annotations, modifiers and the keyword are left out
        // entirely.
        if (!renderer.getStartFromName()) {
            val contextReceivers = descriptor.getContextReceivers()
            renderer.renderContextReceivers(builder, contextReceivers)
            renderer.renderAnnotations(builder, descriptor, null)
            if (!isEnumEntry) {
                val visibility = descriptor.getVisibility()
                renderer.renderVisibility(visibility, builder)
            }
            // Modality is dropped only where it is implied: an abstract interface, or a final
            // singleton such as an object. An abstract class or an open object still shows it.
            if ((descriptor.getKind() != DeclarationKind.INTERFACE || descriptor.getModality() != ModalityKind.ABSTRACT)
                && (!descriptor.getKind().isSingleton() || descriptor.getModality() != ModalityKind.FINAL)
            ) {
                val modality = descriptor.getModality()
                renderer.renderModality(modality, builder, DeclarationRenderer.implicitModality(descriptor))
            }
            renderer.renderMemberModifiers(descriptor, builder)
            renderer.renderModifier(builder, renderer.getModifiers().contains(LocalListener.INNER) && descriptor.isInner(), "inner")
            renderer.renderModifier(builder, renderer.getModifiers().contains(LocalListener.DATA) && descriptor.isData(), "data")
            renderer.renderModifier(builder, renderer.getModifiers().contains(LocalListener.INLINE) && descriptor.isInline(), "inline")
            renderer.renderModifier(builder, renderer.getModifiers().contains(LocalListener.VALUE) && descriptor.isValue(), "value")
            renderer.renderModifier(builder, renderer.getModifiers().contains(LocalListener.FUN) && descriptor.isFun(), "fun")
            val keyword: String
            // Type aliases and companion objects are tested before the kind, so they never get the
            // plain "class" or "object" keyword.
            if (descriptor is TypeAliasDeclaration) {
                keyword = "typealias"
            } else if (descriptor.isCompanionObject()) {
                keyword = "companion object"
            } else {
                // Ordinals 0 to 5 map to the kind's keyword; any other ordinal throws instead of
                // printing something wrong.
                keyword = when (descriptor.getKind().ordinal) {
                    0 -> "class"
                    1 -> "interface"
                    2 -> "enum class"
                    3 -> "enum entry"
                    4 -> "annotation class"
                    5 -> "object"
                    else -> throw IllegalActionException(0)
                }
            }
            builder.append(renderer.renderKeyword(keyword))
        }
        // Companion objects take the else branch, which can print "companion object of Outer" when
        // the option is on.
        if (!DeclarationChecks.isCompanionObject(descriptor)) {
            if (!renderer.getStartFromName()) {
                DeclarationRenderer.renderSpaceIfNeeded(builder)
            }
            renderer.renderName(descriptor, builder, true)
        } else {
            // In start-from-name mode the keyword was skipped above, so it is added here to keep
            // "companion object" visible.
            if (options.renderCompanionObjectName.getValue(options, RendererOptions.PROPERTIES[31]) as Boolean) {
                if (renderer.getStartFromName()) {
                    builder.append("companion object")
                }
                DeclarationRenderer.renderSpaceIfNeeded(builder)
                val container = descriptor.getContainingDeclaration()
                if (container != null) {
                    builder.append("of ")
                    val name = container.getName()
                    builder.append(renderer.renderNameString(name, false))
                }
            }
            // A companion whose name is the no-name placeholder prints no name unless verbose is
            // on.
            if (renderer.getVerbose() || descriptor.getName() != SpecialNameValues.noNameProvided) {
                if (!renderer.getStartFromName()) {
                    DeclarationRenderer.renderSpaceIfNeeded(builder)
                }
                val name = descriptor.getName()
                builder.append(renderer.renderNameString(name, true))
            }
        }
        // Everything after the name is skipped for enum entries.
        if (!isEnumEntry) {
            val typeParameters = descriptor.getDeclaredTypeParameters()
            renderer.renderTypeParameters(typeParameters, builder, false)
            renderer.renderCapturedTypeParameters(descriptor, builder)
            // Singletons have no primary constructor to show, and the option can turn this part
            // off.
            if (!descriptor.getKind().isSingleton() && options.classWithPrimaryConstructor.getValue(options, RendererOptions.PROPERTIES[7]) as Boolean) {
                val primaryConstructor = descriptor.getPrimaryConstructor()
                if (primaryConstructor != null) {
                    builder.append(" ")
                    renderer.renderAnnotations(builder, primaryConstructor, null)
                    val constructorFunction = primaryConstructor as FunctionNode
                    val visibility = constructorFunction.getVisibility()
                    renderer.renderVisibility(visibility, builder)
                    builder.append(renderer.renderKeyword("constructor"))
                    val valueParameters = constructorFunction.getValueParameters()
                    renderer.renderValueParameters(valueParameters, primaryConstructor.hasSynthesizedParameterNames(), builder)
                }
            }
            // Nothing gets no supertype list. The list is also skipped when it holds only Any or
            // Any?, so "class Foo : Any" prints as "class Foo".
            if (!(options.withoutSuperTypes.getValue(options, RendererOptions.PROPERTIES[22]) as Boolean) && !BuiltIns.isNothing(descriptor.getDefaultType())) {
                val supertypes = descriptor.getTypeConstructor().getSupertypes()
                if (!supertypes.isEmpty()
                    && (supertypes.size != 1 || !BuiltIns.isAnyOrNullableAny(supertypes.iterator().next() as TypeValue))
                ) {
                    DeclarationRenderer.renderSpaceIfNeeded(builder)
                    builder.append(": ")
                    // Supertypes are joined with ", " and each is rendered through
                    // RendererFunction with this renderer.
                    supertypes.joinTo(builder, ", ", transform = RendererFunction(renderer, 1))
                }
            }
            renderer.renderWhereSuffix(builder, typeParameters)
        }
        return Unit
    }

    /**
     * Appends a function signature, from context receivers and modifiers through name, parameters,
     * return type and where clause. In start-from-name mode only the name and what follows it are
     * written.
     */
    fun renderFunction(descriptor: FunctionDeclaration, builder: StringBuilder) {
        val renderer = target as DeclarationRenderer
        val options = renderer.options
        // The whole modifier-and-keyword prefix, including "fun" and the receiver, belongs to the
        // non-start-from-name path.
        if (!renderer.getStartFromName()) {
            // With startFromDeclarationKeyword on, annotations and modifiers are skipped but "fun"
            // is still written.
            if (!(options.startFromDeclarationKeyword.getValue(options, RendererOptions.PROPERTIES[5]) as Boolean)) {
                val contextReceivers = descriptor.getContextReceiverParameters()
                renderer.renderContextReceivers(builder, contextReceivers)
                renderer.renderAnnotations(builder, descriptor, null)
                val visibility = descriptor.getVisibility()
                renderer.renderVisibility(visibility, builder)
                renderer.renderModalityForCallable(builder, descriptor)
                if (options.includeAdditionalModifiers.getValue(options, RendererOptions.PROPERTIES[44]) as Boolean) {
                    renderer.renderMemberModifiers(descriptor, builder)
                }
                renderer.renderOverride(builder, descriptor)
                // Without the additional-modifiers option, suspend is the only extra modifier
                // shown.
                if (options.includeAdditionalModifiers.getValue(options, RendererOptions.PROPERTIES[44]) as Boolean) {
                    // Only render operator/infix if no overridden function already carries it, unless forced.
                    val isOperator = descriptor.isOperator() &&
                            (descriptor.getOverriddenDescriptors().none { (it as FunctionDeclaration).isOperator() } ||
                                    options.alwaysRenderModifiers.getValue(options, RendererOptions.PROPERTIES[39]) as Boolean)
                    val isInfix = descriptor.isInfix() &&
                            (descriptor.getOverriddenDescriptors().none { (it as FunctionDeclaration).isInfix() } ||
                                    options.alwaysRenderModifiers.getValue(options, RendererOptions.PROPERTIES[39]) as Boolean)
                    // Order is fixed: tailrec, suspend, inline, infix, operator.
                    renderer.renderModifier(builder, descriptor.isTailrec(), "tailrec")
                    renderer.renderModifier(builder, descriptor.isSuspend(), "suspend")
                    renderer.renderModifier(builder, descriptor.isInline(), "inline")
                    renderer.renderModifier(builder, isInfix, "infix")
                    renderer.renderModifier(builder, isOperator, "operator")
                } else {
                    renderer.renderModifier(builder, descriptor.isSuspend(), "suspend")
                }
                renderer.renderMemberKind(builder, descriptor)
                // The two hidden flags appear as inline block comments only in verbose mode.
                if (renderer.getVerbose()) {
                    if (descriptor.isHiddenToOvercomeSignatureClash()) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
                    }
                    if (descriptor.isHiddenForResolutionEverywhereBesideSupercalls()) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
                    }
                }
            }
            builder.append(renderer.renderKeyword("fun"))
            builder.append(" ")
            val typeParameters = descriptor.getTypeParameters()
            renderer.renderTypeParameters(typeParameters, builder, true)
            renderer.renderReceiver(builder, descriptor)
        }
        // The name is always rendered, in both modes.
        renderer.renderName(descriptor, builder, true)
        val valueParameters = descriptor.getValueParameters()
        renderer.renderValueParameters(valueParameters, descriptor.hasSynthesizedParameterNames(), builder)
        renderer.renderReceiverAfterName(builder, descriptor)
        val returnType = descriptor.getReturnType()
        // withoutReturnType suppresses the return type completely.
        if (!(options.withoutReturnType.getValue(options, RendererOptions.PROPERTIES[10]) as Boolean)) {
            // When unitReturnType is off and the type is known, a Unit return is omitted, so "fun
            // f()" prints without ": Unit".
            if (!(options.unitReturnType.getValue(options, RendererOptions.PROPERTIES[9]) as Boolean) && returnType != null) {
                if (!BuiltIns.isConstructedFromGivenClass(returnType, BuiltInAnnotations.unit)) {
                    builder.append(": ")
                    builder.append(if (returnType == null) "[NULL]" else renderer.renderType(returnType))
                }
            } else {
                // Reached when unitReturnType is on or the return type is null. A null type prints
                // as ": [NULL]".
                builder.append(": ")
                builder.append(if (returnType == null) "[NULL]" else renderer.renderType(returnType))
            }
        }
        val typeParameters = descriptor.getTypeParameters()
        renderer.renderWhereSuffix(builder, typeParameters)
    }

    /**
     * accessorKind is the word printed in the first policy, "getter" or "setter", supplied by the
     * visit methods.
     */
    fun renderPropertyAccessor(accessor: PropertyAccessorNode, builder: StringBuilder, accessorKind: String) {
        val renderer = target as DeclarationRenderer
        val options = renderer.options
        val policy = options.propertyAccessorRenderingPolicy.getValue(options, RendererOptions.PROPERTIES[32]) as AccessorRenderingPolicy
        // Policy ordinal 0 prints "getter for " and then the property, 1 renders the accessor as a
        // function, 2 prints nothing, and any other ordinal throws.
        when (policy.ordinal) {
            0 -> {
                renderer.renderMemberModifiers(accessor, builder)
                builder.append(accessorKind + " for ")
                val property = accessor.getCorrespondingProperty()
                DeclarationRenderer.renderProperty(renderer, property, builder)
            }
            1 -> renderFunction(accessor, builder)
            2 -> return
            else -> throw IllegalActionException(0)
        }
    }

    override fun visitPropertySetterDescriptor(descriptor: PropertySetterNode, data: Any?): Any {
        val builder = data as StringBuilder
        renderPropertyAccessor(descriptor, builder, "setter")
        return Unit
    }

    /**
     * target must already be a StateValue; no state is created here.
     */
    override fun getState(): StateValue {
        return target as StateValue
    }

    /**
     * Outer left edge of a child, including its decoration inset and margin: left 100, inset 4 and
     * margin 10 give 86.
     */
    override fun getChildStart(view: View): Int {
        val layoutParams = view.layoutParams as ListLayoutParams
        return view.left - layoutParams.decorInsets.left - layoutParams.leftMargin
    }

    /**
     * Kind 20 holds the interstitial activity through a WeakReference, so nothing happens once the
     * activity is collected. Other kinds expect the native ad in target and do nothing when its
     * listener reference is empty.
     */
    override fun dispatchAction() {
        when (kind) {
            20 -> {
                val activity = (target as WeakReference<*>).get() as CriteoInterstitialActivity?
                if (activity != null) {
                    activity.a(true)
                }
            }
            else -> {
                val nativeAd = target as com.criteo.publisher.advancednative.a_2
                val nativeController = nativeAd.d
                val listener = nativeAd.c.get() as CriteoNativeAdListener?
                if (listener != null) {
                    nativeController.a.a(com.criteo.publisher.advancednative.e_2(listener, 2))
                }
            }
        }
    }

    /**
     * Inner left edge of the list: its left padding.
     */
    override fun getParentStart(): Int {
        return (target as ListLayoutManager).getPaddingLeft()
    }

    /**
     * Kind 28 only; target must be the ValueFunction.
     */
    override fun onSuccess(result: Any?) {
        (target as ValueFunction).invoke(result)
    }

    /**
     * Marks target VALID before passing the slot's h value.
     */
    override fun s(slot: CdbResponseSlot) {
        val bidListener = target as com.criteo.publisher.g_2
        bidListener.b(com.criteo.publisher.s_2.VALID)
        bidListener.a(slot.h)
    }

    /**
     * Renders a constructor such as "private constructor(x: Int) : this(x)" into the StringBuilder
     * passed as data.
     */
    override fun visitConstructorDescriptor(constructor: ConstructorNode, data: Any?): Any {
        val isPrimary = constructor.isPrimary
        val builder = data as StringBuilder
        val renderer = target as DeclarationRenderer
        renderer.renderAnnotations(builder, constructor, null)
        val options = renderer.options
        val visibilityRendered: Boolean
        // Visibility is skipped only for constructors of sealed classes while
        // renderDefaultVisibility is off.
        if (options.renderDefaultVisibility.getValue(options, RendererOptions.PROPERTIES[13]) as Boolean
            || constructor.getConstructedClass().getModality() != ModalityKind.SEALED
        ) {
            val visibility = constructor.getVisibility()
            visibilityRendered = renderer.renderVisibility(visibility, builder)
        } else {
            visibilityRendered = false
        }
        renderer.renderMemberKind(builder, constructor)
        // The "constructor" keyword appears when the option asks for it, for any secondary
        // constructor, or when a visibility was written.
        val renderConstructorKeyword = options.renderConstructorKeyword.getValue(options, RendererOptions.PROPERTIES[40]) as Boolean
                || !isPrimary || visibilityRendered
        if (renderConstructorKeyword) {
            builder.append(renderer.renderKeyword("constructor"))
        }
        val container = constructor.getContainingDeclaration()
        // In this mode a secondary constructor is written with the class name and type parameters,
        // like a primary one.
        if (options.secondaryConstructorsAsPrimary.getValue(options, RendererOptions.PROPERTIES[25]) as Boolean) {
            if (renderConstructorKeyword) {
                builder.append(" ")
            }
            renderer.renderName(container, builder, true)
            val typeParameters = constructor.getTypeParameters()
            renderer.renderTypeParameters(typeParameters, builder, false)
        }
        val valueParameters = constructor.getValueParameters()
        renderer.renderValueParameters(valueParameters, constructor.hasSynthesizedParameterNames(), builder)
        // A delegation call is added only for secondary constructors whose class has a primary
        // constructor.
        if (options.renderConstructorDelegation.getValue(options, RendererOptions.PROPERTIES[15]) as Boolean && !isPrimary && container != null) {
            val primaryConstructor = container.getPrimaryConstructor()
            if (primaryConstructor != null) {
                val primaryParameters = (primaryConstructor as FunctionNode).getValueParameters()
                val parametersWithoutDefault = ArrayList<Any?>()
                for (parameter in primaryParameters) {
                    val valueParameter = parameter as ValueParameterImpl
                    // Only parameters without defaults that aren't vararg are listed. For a
                    // primary constructor (x: Int, y: Int = 0, vararg z: Int) this gives " :
                    // this(x)".
                    if (!valueParameter.declaresDefaultValue() && valueParameter.varargElementType == null) {
                        parametersWithoutDefault.add(parameter)
                    }
                }
                // When every primary parameter has a default or is vararg, no delegation text is
                // written.
                if (!parametersWithoutDefault.isEmpty()) {
                    builder.append(" : ")
                    builder.append(renderer.renderKeyword("this"))
                    builder.append(parametersWithoutDefault.joinToString(", ", "(", ")", transform = RendererFunctions.parameterName))
                }
            }
        }
        if (options.secondaryConstructorsAsPrimary.getValue(options, RendererOptions.PROPERTIES[25]) as Boolean) {
            val typeParameters = constructor.getTypeParameters()
            renderer.renderWhereSuffix(builder, typeParameters)
        }
        return Unit
    }

    /**
     * Reports the INVALID status to target.
     */
    override fun u() {
        (target as com.criteo.publisher.g_2).b(com.criteo.publisher.s_2.INVALID)
    }

    /**
     * Kind 20 sends result code 100 with a Bundle whose "Action" is 202 through the activity, then
     * finishes it; a collected activity is skipped. Other kinds pass the native ad's listener on
     * with code 1, where dispatchAction uses 2.
     */
    override fun dispatchFinish() {
        when (kind) {
            20 -> {
                val activity = (target as WeakReference<*>).get() as CriteoInterstitialActivity?
                if (activity != null) {
                    val bundle = Bundle()
                    bundle.putInt("Action", 202)
                    activity.c.send(100, bundle)
                    activity.finish()
                }
            }
            else -> {
                val nativeAd = target as com.criteo.publisher.advancednative.a_2
                val nativeController = nativeAd.d
                val listener = nativeAd.c.get() as CriteoNativeAdListener?
                if (listener != null) {
                    nativeController.a.a(com.criteo.publisher.advancednative.e_2(listener, 1))
                }
            }
        }
    }

    /**
     * Uses the static renderProperty with the renderer in target instead of an instance call.
     */
    override fun visitPropertyDescriptor(descriptor: PropertyNode, data: Any?): Any {
        val builder = data as StringBuilder
        DeclarationRenderer.renderProperty(target as DeclarationRenderer, descriptor, builder)
        return Unit
    }

    override fun teardown() {
    }

    /**
     * target must be an EvaluatorHost. A RemoteException from its proxy is logged rather than
     * thrown, and the method returns null either way.
     */
    override fun evaluate(name: String, params: HashMap<*, *>?): Any? {
        try {
            (target as EvaluatorHost).proxy.evaluate(name, params)
        } catch (e: RemoteException) {
            ContainerParser.logError("Error calling customEvaluator proxy:" + e.message)
        }
        return null
    }

    companion object {
        /**
         * Volatile, so an instance stored here by one thread is seen by reads on other threads.
         */
        @Volatile
        @JvmField
        var instance: TaskHandler? = null

        /**
         * Long form of the parameter prefix; getParam and hasNotificationFlag rewrite PARAM_PREFIX
         * keys into it.
         */
        private const val PRIVATE_PREFIX = "gcm.notification."
        private const val PRIMARY_PREFIX = "google.c.a."
        private const val FROM_KEY = "from"
        private const val PARAM_PREFIX = "gcm.n."
        private const val ENABLE_NOTIFICATION_KEY = "gcm.n.e"
        private const val TAG = "NotificationParams"

        /**
         * True when "gcm.n.e" or its long form "gcm.notification.e" holds exactly "1"; any other
         * value or a missing key gives false.
         */
        @JvmStatic
        fun hasNotificationFlag(data: Bundle): Boolean {
            return ("1" == data.getString(ENABLE_NOTIFICATION_KEY)) || "1" == data.getString(
                ENABLE_NOTIFICATION_KEY.replace(PARAM_PREFIX, PRIVATE_PREFIX)
            )
        }

        /* Don't show the prefix for keys that are part of the notification in logs. */
        @JvmStatic
        fun stripGcmPrefix(key: String): String {
            // Removes only the short prefix: "gcm.n.title" gives "title", while
            // "gcm.notification.title" is returned unchanged.
            return if (key.startsWith(PARAM_PREFIX)) key.substring(PARAM_PREFIX.length) else key
        }
    }
}
