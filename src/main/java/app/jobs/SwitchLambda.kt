/*
 * Packs twelve numbered kinds plus a fallback into one Function1 class. The constructor stores
 * three captured values and an integer kind, and invoke casts those captures and its single
 * argument to the types the chosen branch expects, then runs that branch. The branches launch a
 * scroll, add a semantics action, draw a scroll offset, fill lazy lists and grids, submit a
 * keyboard action, validate an email, update a favorites row in SQLite, paint text with selection
 * highlights, rewrite styled ranges, reload data and dispatch text-editing actions. The only
 * mutable state is the captured refs, states and handlers, and these are shared with whoever built
 * the instance. Captures of the wrong type only fail, with a ClassCastException, when invoke runs.
 */
package app.jobs

import android.util.Patterns
import app.actions.ActionLambda
import androidx.compose.foundation.gestures.Orientation
import retailer.model.CategoryData
import app.category.CategoriesViewState
import app.category.RetailersViewState
import app.categorygrid.CategoryGridContent
import app.compose.ComposableLambda
import favorites.CaseDispatchFunction
import favorites.FavoriteCategoriesBrandsDao
import app.core.UnmatchedCaseException
import app.coroutines.CoroutineScope
import app.coroutines.launch
import app.drawing.BlendModes
import app.drawing.Fill
import app.errors.ErrorItemLambda
import app.folder5.SubscriptionType
import app.graphics.Color
import app.graphics.Shadow
import app.headers.HeaderLambda
import app.keyboard.DelegatingKeyboardController
import app.keyboard.KeyboardController
import app.lazygrid.LazyGridScope
import app.lists.ItemContentLambda
import app.lists.ItemTypeLambda
import app.math.MathUtil
import androidx.compose.foundation.lazy.LazyListScope
import app.padding.ContainerCompanion
import app.padding.KeyboardActionScope
import app.padding.MeasureHolder
import app.padding.TextAction
import app.padding.TextInputHandler
import app.persistent.SqliteConnection
import app.retailers.RetailerItemsLambda
import app.scroll.ScrollLambda
import app.scrolling.ScrollableStateHolder
import app.navigation3.PreparedSelection
import app.semantics.LabeledAction
import app.semantics.SemanticsProperties
import androidx.compose.runtime.MutableState
import compose.ime.CommitTextAction
import compose.ime.LoaderSource
import compose.ime.LoaderSubscription
import androidx.compose.runtime.internal.ComposableLambda
import compose.ime.TextLayout
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import snapshot.MutableStateImpl
import app.style.TextDecoration
import app.style.UnspecifiedStyle
import app.text.StyledRange
import app.text.TextSelection
import app.text.TextStyle
import app.thumbnails.ThumbnailItemsLambda
import app.ui.mapping.UndoNode
import app.ui3.CanvasDrawer
import app.ui3.CanvasTarget
import app.ui3.ScrollableNode
import app.util2.OffsetFactory
import kotlin.jvm.internal.Ref
import nl.alroren.navigation.loading.LoadState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * One [Function1] that runs one of several lambda bodies, chosen by [kind].
 */
class SwitchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Kind 1 constructor. It stores coroutineScope in first and actionLabel in second, the reverse
     * of its parameter order, and branch 1 reads them back in that stored layout.
     */
    constructor(actionLabel: String, coroutineScope: CoroutineScope, settingsHolder: SettingsHolder) :
        this(coroutineScope, actionLabel, settingsHolder, 1)

    /**
     * Kind 8 constructor. It puts onCategorySelected in second and tryAgain in third, which is
     * where branch 8 casts them from. For other kinds, use the primary constructor with the
     * captures in the slots each branch reads.
     */
    constructor(state: LoadState<*>, tryAgain: Function0<*>, onCategorySelected: Function1<*, *>) :
        this(state, onCategorySelected, tryAgain, 8)

    /**
     * Kind 10 returns its possibly replaced StyledRange; every other branch returns Unit. Any kind
     * outside 0..11 falls into the text-action branch, so it needs a TextAction, a
     * TextInputHandler and a BooleanRef as captures.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Kind 0: arg is the target scroll position as a Float. A coroutine is launched on the
            // captured scope with a ScrollLambda, and a ScrollCompletion holding scrollState and
            // onScrollComplete is attached as the job's completion handler.
            0 -> {
                val coroutineScope = first as CoroutineScope
                val scrollState = second as ScrollState
                val onScrollComplete = third as () -> Unit
                val target = arg as Float
                coroutineScope.launch(block = ScrollLambda(scrollState, target, null, 2))
                    .invokeOnCompletion(ScrollCompletion(scrollState, onScrollComplete, 1))
            }

            // Kind 1: a SetText semantics action labelled actionLabel is written into the
            // receiver. A new ActionLambda is built each time this block runs, and every one
            // captures the same scope and holder.
            1 -> {
                val actionLabel = this.second as String
                val coroutineScope = this.first as CoroutineScope
                val settingsHolder = this.third as SettingsHolder
                val semanticsPropertyReceiver = arg as SemanticsPropertyReceiver
                val onAction = ActionLambda(28, coroutineScope, settingsHolder)
                semanticsPropertyReceiver[SemanticsProperties.SetText] =
                    LabeledAction(actionLabel, onAction)
            }

            // Kind 2: when the node has a layout, the pixel offset comes from mapping the current
            // scroll offset through layoutInfo; otherwise it falls back to the scroll's maxOffset.
            2 -> {
                val node = first as ScrollableNode
                val listener = second as ScrollableStateHolder
                val drawingContext = this.third as CanvasDrawer
                val coordinates = arg as CanvasTarget
                val pixels = if (node.hasLayout()) listener.scroll.layoutInfo().offsetOf(listener.scroll.offset.value)
                else listener.scroll.maxOffset()
                val orientation = listener.orientation
                // Only one axis gets the offset. Horizontal gives x = pixels, y = 0; Vertical
                // gives x = 0, y = pixels. For example, pixels 120f in a vertical scroll draws at
                // (0, 120).
                val xAxis = if (orientation == Orientation.Horizontal) pixels else 0.0f
                val yAxis = if (orientation != Orientation.Vertical) 0.0f else pixels
                // The drawing flag is raised just for the drawOffset call and cleared as soon as
                // it returns.
                coordinates.drawing = true
                coordinates.drawOffset(drawingContext, MathUtil.toPixels(xAxis), MathUtil.toPixels(yAxis))
                coordinates.drawing = false
            }

            // Kind 3 adds one lazy item per thumbnail with a null key, so Compose identifies items
            // by index. The contentType and content lambdas both read from the same thumbnails
            // list.
            3 -> {
                val thumbnails = first as List<*>
                val onItemClick = second as (Any?) -> Unit
                val listCardColor = third as CategoryData
                val scope = arg as LazyListScope
                val size = thumbnails.size
                val contentType = ItemTypeLambda(17, thumbnails)
                val content = ThumbnailItemsLambda(thumbnails, onItemClick, listCardColor)
                scope.items(size, null, contentType, ComposableLambda(802480018, content, true))
            }

            // Kind 4 walks the grouped map in its iteration order. For each group it emits a
            // sticky header for the Char key, then that group's items, so an empty group still
            // produces a header with no rows under it.
            4 -> {
                val viewState = first as RetailersViewState
                val onFilterClicked = second as (Any?) -> Unit
                val onRetailerClick = third as (Any?) -> Unit
                val scope = arg as LazyListScope
                for (entry in viewState.grouped.entries) {
                    val key = entry.key as Char
                    val groupList = entry.value as List<*>
                    val header = HeaderLambda(key, 6)
                    scope.stickyHeader(ComposableLambda(597900562, header, true))
                    val size = groupList.size
                    val contentType = ItemTypeLambda(20, groupList)
                    val content = RetailerItemsLambda(groupList, onFilterClicked, onRetailerClick, 3)
                    scope.items(size, null, contentType, ComposableLambda(802480018, content, true))
                }
            }

            // Kind 5: the KeyboardActionScope argument is only cast, never used. onSubmit runs
            // before the keyboard is hidden, and a null controller just skips the hide.
            5 -> {
                val onSubmit = first as (String) -> Unit
                val text = second as String
                val keyboardController = third as KeyboardController?
                arg as KeyboardActionScope
                onSubmit(text)
                if (keyboardController != null) {
                    (keyboardController as DelegatingKeyboardController).hide()
                }
            }

            // Kind 6 stores every edit, then rechecks the whole text against Android's
            // EMAIL_ADDRESS pattern. A valid address clears showError; an invalid one leaves
            // showError as it was, because this branch never sets it to true.
            6 -> {
                val email = first as MutableState<String>
                val isEmailValid = second as MutableState<Boolean>
                val showError = third as MutableState<Boolean>
                val text = arg as String
                email.value = text
                isEmailValid.value = Patterns.EMAIL_ADDRESS.matcher(text).matches()
                if (isEmailValid.value) {
                    showError.value = false
                }
            }

            // Kind 7 sets status to 2 on rows that match both the id and the subscription type as
            // encoded by dao.toDatabaseString. Binding is 1-based, and if no row matches, the
            // statement changes nothing.
            7 -> {
                val id = first as String
                val dao = second as FavoriteCategoriesBrandsDao
                val subscriptionType = third as SubscriptionType
                val connection = arg as SqliteConnection
                val statement = connection.prepare(
                    "UPDATE favorite_categories_brands SET status = 2 WHERE brandCategoryId = ? AND brandCategoryType = ?"
                )
                try {
                    statement.bind(1, id)
                    statement.bind(2, dao.toDatabaseString(subscriptionType))
                    statement.step()
                } finally {
                    statement.close()
                }
            }

            // Kind 8 builds a grid with a top item first and a bottom item last in every load
            // state. Only the middle part depends on the state.
            8 -> {
                val holder = first as LoadState<*>
                val tryAgain = third as () -> Unit
                val onCategorySelected = second as (Any?) -> Unit
                val itemPaddingValues = arg as LazyGridScope
                itemPaddingValues.item(CaseDispatchFunction(4), CategoryGridContent.top)
                if (holder is LoadState.Loading) {
                    itemPaddingValues.item(CaseDispatchFunction(5), CategoryGridContent.loading)
                } else if (holder is LoadState.Error) {
                    // The Error state shows one item whose content calls tryAgain; nothing from
                    // the error itself is read here.
                    val span = CaseDispatchFunction(6)
                    val content = ErrorItemLambda(7, tryAgain)
                    itemPaddingValues.item(span, ComposableLambda(157407611, content, true))
                } else {
                    // Any LoadState subtype other than Loading, Error or Loaded throws
                    // UnmatchedCaseException. Loaded casts its result to CategoriesViewState and
                    // adds one keyless item per category.
                    if (holder !is LoadState.Loaded<*>) {
                        throw UnmatchedCaseException(0)
                    }
                    val categories = (holder.result as CategoriesViewState).categories
                    val size = categories.size
                    val contentType = ItemTypeLambda(23, categories)
                    val content = ItemContentLambda(categories, onCategorySelected, 7)
                    itemPaddingValues.items(size, null, contentType, ComposableLambda(-1117249557, content, true))
                }
                itemPaddingValues.item(CaseDispatchFunction(3), CategoryGridContent.bottom)
            }

            // Kind 9 paints a text field, and nothing is drawn until a layout result exists. At
            // most one highlight is painted, in this priority: a non-collapsed selection preview,
            // then a deletion preview, then the field's own selection.
            9 -> {
                val value = first as MeasureHolder
                val value2 = second as TextFieldValue
                val input = third as TextLayout
                val drawContext = arg as BlendModes
                val layoutResult = value.result()
                if (layoutResult != null) {
                    val scene = drawContext.drawContext().canvas()
                    val selectionPreview =
                        ((value.selectionPreview as MutableStateImpl<*>).value as TextSelection).packedValue
                    val deletionPreview =
                        ((value.deletionPreview as MutableStateImpl<*>).value as TextSelection).packedValue
                    val textLayout = layoutResult.value
                    val size = textLayout.size
                    val layoutInput = textLayout.layoutInput
                    val paragraph = textLayout.paragraph
                    val paint = value.highlightPaint
                    val highlightColor = value.highlightColor
                    if (!TextSelection.isCollapsed(selectionPreview)) {
                        paint.setColor(highlightColor)
                        ContainerCompanion.drawCursor(scene, selectionPreview, input, textLayout, paint)
                    } else if (!TextSelection.isCollapsed(deletionPreview)) {
                        // The deletion preview uses the text colour at 20% of its own alpha, so
                        // alpha 1.0 becomes 0.2 and alpha 0.5 becomes 0.1. When the style gives no
                        // colour, Color.Default is used instead.
                        val textColor = layoutInput.style.color()
                        var specifiedColor: Color? = Color(textColor)
                        // 16L marks a color that was left unspecified
                        if (textColor == 16L) {
                            specifiedColor = null
                        }
                        val color = if (specifiedColor != null) specifiedColor.value else Color.Default
                        paint.setColor(Color.withAlpha(color, Color.alpha(color) * 0.2f))
                        ContainerCompanion.drawCursor(scene, deletionPreview, input, textLayout, paint)
                    } else if (!TextSelection.isCollapsed(value2.selection)) {
                        paint.setColor(highlightColor)
                        ContainerCompanion.drawCursor(scene, value2.selection, input, textLayout, paint)
                    }
                    // The layout size packs width in the high 32 bits and height in the low 32.
                    // For example, 0x0000006400000032 gives width 100 and height 50.
                    val width = (size shr 32).toInt()
                    val height = (size and 0xffffffffL).toInt()
                    // clip only when the text exceeds its bounds and the overflow mode is not 3
                    val clip = if (width < paragraph.width || paragraph.didExceedMaxLines || height < paragraph.height) {
                        layoutInput.overflow != 3
                    } else {
                        false
                    }
                    if (clip) {
                        // The clip rectangle starts at offset 0. Its size uses the same packing as
                        // above, with the width's float bits in the high half and the height's
                        // float bits in the low half.
                        val packedWidth = width.toFloat().toRawBits().toLong()
                        val bounds = OffsetFactory.rect(
                            0L,
                            (height.toFloat().toRawBits().toLong() and 0xffffffffL) or (packedWidth shl 32)
                        )
                        // save comes before clipRect so that the matching restore in the finally
                        // removes only this clip.
                        scene.save()
                        scene.clipRect(bounds)
                    }
                    // A missing decoration, shadow or draw style falls back to None, None and
                    // Fill, so the paragraph paint calls always get non-null values.
                    val spanStyle = layoutInput.style.spanStyle
                    var decoration = spanStyle.textDecoration
                    val foreground = spanStyle.foreground
                    if (decoration == null) {
                        decoration = TextDecoration.None
                    }
                    var shadow = spanStyle.shadow
                    if (shadow == null) {
                        shadow = Shadow.None
                    }
                    val drawStyle = spanStyle.drawStyle ?: Fill
                    try {
                        // A foreground with a brush paints with that brush and the foreground's
                        // alpha, or alpha 1.0 when the foreground is UnspecifiedStyle. Otherwise
                        // the text is painted in a solid colour: the foreground colour, or
                        // Color.Default when it is unspecified.
                        val brush = foreground.brush()
                        if (brush != null) {
                            paragraph.paintWithBrush(
                                scene,
                                brush,
                                if (foreground !== UnspecifiedStyle) foreground.alpha() else 1.0f,
                                shadow,
                                decoration,
                                drawStyle,
                            )
                        } else {
                            val color = if (foreground !== UnspecifiedStyle) foreground.color() else Color.Default
                            paragraph.paintWithColor(scene, color, shadow, decoration, drawStyle)
                        }
                    } finally {
                        // Because restore sits in the finally, a paint call that throws still pops
                        // the clip pushed above. restore is skipped when no save was made.
                        if (clip) scene.restore()
                    }
                }
            }

            // Kind 10 is one step of a map over styled ranges, with a one-step lookback held in
            // the BooleanRef. If the previous range equalled coalescing, and this range carries a
            // TextStyle with the same start and end, the range is rebuilt with the captured style,
            // or a default TextStyle when that is null.
            10 -> {
                val style = first as Ref.BooleanRef
                val coalescing = second as StyledRange
                val color = third as TextStyle?
                val range = arg as StyledRange
                val result = if (style.element && range.style is TextStyle && range.start == coalescing.start && range.end == coalescing.end) {
                    StyledRange((color ?: TextStyle()), range.start, range.end)
                } else {
                    range
                }
                // The flag is updated after the decision, so it only affects the next call. For
                // example, with coalescing at 2..5, a range equal to it followed by a TextStyle
                // range at 2..5 rewrites only the second one.
                style.element = coalescing == range
                return result
            }

            // Kind 11 calls load before checking the subscription. The new id goes to
            // platform.update only if the subscription held in the ref is still the service's
            // current session; a null or stale subscription skips that step, and onLoaded still
            // receives the id.
            11 -> {
                val listener = first as LoaderSource
                val onLoaded = second as (Any?) -> Unit
                val provider = third as Ref.ObjectRef<*>
                val worker = arg as List<*>
                val jobs = provider.element as LoaderSubscription?
                val jobId = listener.load(worker)
                if (jobs != null && jobs.service.currentSession.get() == jobs) {
                    jobs.platform.update(null, jobId)
                }
                onLoaded(jobId)
            }

            else -> {
                // The fallback branch maps the TextAction's ordinal to an edit on the prepared
                // selection. It depends on the order the enum constants are declared in, so
                // reordering TextAction changes what each action does.
                val action = first as TextAction
                val handler = second as TextInputHandler
                val ignoreNext = third as Ref.BooleanRef
                val prepared = arg as PreparedSelection
                when (action.ordinal) {
                    // Ordinals 0 and 1 always clear the anchor. A collapsed selection calls
                    // extendPrevious or extendNext. A range collapses to an edge: ordinal 0 picks
                    // the start in LTR text and the end in RTL, and ordinal 1 does the mirror.
                    // Empty text leaves the selection unchanged.
                    0 -> {
                        prepared.anchor.position = null
                        if (prepared.text.string.length > 0) {
                            if (TextSelection.isCollapsed(prepared.selection)) {
                                prepared.extendPrevious()
                            } else if (prepared.isLtr()) {
                                val startOffset = TextSelection.start(prepared.selection)
                                prepared.select(startOffset, startOffset)
                            } else {
                                val endOffset = TextSelection.end(prepared.selection)
                                prepared.select(endOffset, endOffset)
                            }
                        }
                    }

                    1 -> {
                        prepared.anchor.position = null
                        if (prepared.text.string.length > 0) {
                            if (TextSelection.isCollapsed(prepared.selection)) {
                                prepared.extendNext()
                            } else if (prepared.isLtr()) {
                                val endOffset = TextSelection.end(prepared.selection)
                                prepared.select(endOffset, endOffset)
                            } else {
                                val startOffset = TextSelection.start(prepared.selection)
                                prepared.select(startOffset, startOffset)
                            }
                        }
                    }

                    // Ordinals 2–9 are plain caret moves with no notifyChanged call. Their
                    // counterparts 35–42 make the same moves and then call it.
                    2 -> prepared.moveLeft()
                    3 -> prepared.moveRight()
                    4 -> prepared.moveUp()
                    5 -> prepared.moveDown()
                    6 -> prepared.moveToLineStart()
                    7 -> prepared.moveToLineEnd()
                    8 -> prepared.moveToDocStart()
                    9 -> prepared.moveToDocEnd()

                    // Ordinals 10 and 11 move the caret to findOffset over layoutInput in
                    // direction -1 or 1. The selection is untouched when the text is empty or
                    // layoutInput is null.
                    10 -> {
                        if (prepared.text.string.length > 0) {
                            val layoutInput = prepared.layoutInput
                            if (layoutInput != null) {
                                val offset = prepared.findOffset(layoutInput, -1)
                                prepared.select(offset, offset)
                            }
                        }
                    }

                    11 -> {
                        if (prepared.text.string.length > 0) {
                            val layoutInput = prepared.layoutInput
                            if (layoutInput != null) {
                                val offset = prepared.findOffset(layoutInput, 1)
                                prepared.select(offset, offset)
                            }
                        }
                    }

                    // Ordinals 12 and 48 are accepted and do nothing, while any ordinal not listed
                    // throws UnmatchedCaseException.
                    12, 48 -> {}

                    // Ordinals 13 and 14 follow the same pattern as 10 and 11, but use layout and
                    // findLineOffset, and do nothing when layout is null.
                    13 -> {
                        if (prepared.text.string.length > 0) {
                            val layout = prepared.layout
                            if (layout != null) {
                                val offset = prepared.findLineOffset(layout, -1)
                                prepared.select(offset, offset)
                            }
                        }
                    }

                    14 -> {
                        if (prepared.text.string.length > 0) {
                            val layout = prepared.layout
                            if (layout != null) {
                                val offset = prepared.findLineOffset(layout, 1)
                                prepared.select(offset, offset)
                            }
                        }
                    }

                    // Ordinal 15 clears the anchor and, when there is text, collapses the caret to
                    // offset 0.
                    15 -> {
                        prepared.anchor.position = null
                        if (prepared.text.string.length > 0) {
                            prepared.select(0, 0)
                        }
                    }

                    // Ordinals 17–19 act on the input session rather than on the selection.
                    16 -> prepared.selectAll()
                    17 -> handler.session.setActive(false)
                    18 -> handler.session.showSoftKeyboard()
                    19 -> handler.session.hideSoftKeyboard()

                    // Ordinals 20–25 each call collect with a different CaseDispatchFunction. A
                    // null result sends nothing to the handler.
                    20 -> {
                        val command = prepared.collect(CaseDispatchFunction(16))
                        if (command != null) {
                            handler.sendCommands(command)
                        }
                    }

                    21 -> {
                        val command = prepared.collect(CaseDispatchFunction(17))
                        if (command != null) {
                            handler.sendCommands(command)
                        }
                    }

                    22 -> {
                        val command = prepared.collect(CaseDispatchFunction(18))
                        if (command != null) {
                            handler.sendCommands(command)
                        }
                    }

                    23 -> {
                        val command = prepared.collect(CaseDispatchFunction(19))
                        if (command != null) {
                            handler.sendCommands(command)
                        }
                    }

                    24 -> {
                        val command = prepared.collect(CaseDispatchFunction(20))
                        if (command != null) {
                            handler.sendCommands(command)
                        }
                    }

                    25 -> {
                        val command = prepared.collect(CaseDispatchFunction(21))
                        if (command != null) {
                            handler.sendCommands(command)
                        }
                    }

                    // Ordinal 26 selects from 0 to the text length, so "abc" becomes 0..3. Empty
                    // text only clears the anchor.
                    26 -> {
                        prepared.anchor.position = null
                        val text = prepared.text
                        if (text.string.length > 0) {
                            prepared.select(0, text.string.length)
                        }
                    }

                    // Ordinals 27–34 repeat the extend, offset, line and select moves from above,
                    // each followed by notifyChanged.
                    27 -> {
                        prepared.extendPrevious()
                        prepared.notifyChanged()
                    }

                    28 -> {
                        prepared.extendNext()
                        prepared.notifyChanged()
                    }

                    29 -> {
                        if (prepared.text.string.length > 0) {
                            val layoutInput = prepared.layoutInput
                            if (layoutInput != null) {
                                val offset = prepared.findOffset(layoutInput, -1)
                                prepared.select(offset, offset)
                            }
                        }
                        prepared.notifyChanged()
                    }

                    30 -> {
                        if (prepared.text.string.length > 0) {
                            val layoutInput = prepared.layoutInput
                            if (layoutInput != null) {
                                val offset = prepared.findOffset(layoutInput, 1)
                                prepared.select(offset, offset)
                            }
                        }
                        prepared.notifyChanged()
                    }

                    31 -> {
                        if (prepared.text.string.length > 0) {
                            val layout = prepared.layout
                            if (layout != null) {
                                val offset = prepared.findLineOffset(layout, -1)
                                prepared.select(offset, offset)
                            }
                        }
                        prepared.notifyChanged()
                    }

                    32 -> {
                        if (prepared.text.string.length > 0) {
                            val layout = prepared.layout
                            if (layout != null) {
                                val offset = prepared.findLineOffset(layout, 1)
                                prepared.select(offset, offset)
                            }
                        }
                        prepared.notifyChanged()
                    }

                    33 -> {
                        prepared.anchor.position = null
                        if (prepared.text.string.length > 0) {
                            prepared.select(0, 0)
                        }
                        prepared.notifyChanged()
                    }

                    34 -> {
                        // Ordinal 34 calls notifyChanged after selectAll, unlike ordinal 16.
                        prepared.selectAll()
                        prepared.notifyChanged()
                    }

                    35 -> {
                        prepared.moveRight()
                        prepared.notifyChanged()
                    }

                    36 -> {
                        prepared.moveLeft()
                        prepared.notifyChanged()
                    }

                    37 -> {
                        prepared.moveUp()
                        prepared.notifyChanged()
                    }

                    38 -> {
                        prepared.moveDown()
                        prepared.notifyChanged()
                    }

                    39 -> {
                        prepared.moveToLineStart()
                        prepared.notifyChanged()
                    }

                    40 -> {
                        prepared.moveToLineEnd()
                        prepared.notifyChanged()
                    }

                    41 -> {
                        prepared.moveToDocStart()
                        prepared.notifyChanged()
                    }

                    42 -> {
                        prepared.moveToDocEnd()
                        prepared.notifyChanged()
                    }

                    // Ordinal 43 clears the anchor and collapses the selection onto one packed
                    // offset. For example, a packed selection with high half 3 and low half 7
                    // becomes 7..7.
                    43 -> {
                        prepared.anchor.position = null
                        if (prepared.text.string.length > 0) {
                            // the low 32 bits of the packed selection
                            val num = (prepared.selection and 0xffffffffL).toInt()
                            prepared.select(num, num)
                        }
                    }

                    // Ordinal 44: a multi-line field commits a newline. A single-line field
                    // instead runs the IME action and stores perform's Boolean result in
                    // ignoreNext.
                    44 -> {
                        if (!handler.singleLine) {
                            handler.sendCommands(listOf(CommitTextAction("\n", 1)))
                        } else {
                            ignoreNext.element =
                                handler.state.keyboardActions.host.runner.perform(handler.imeAction)
                        }
                    }

                    // Ordinal 45 commits a tab in a multi-line field; in a single-line field it
                    // only sets ignoreNext to false.
                    45 -> {
                        if (!handler.singleLine) {
                            handler.sendCommands(listOf(CommitTextAction("\t", 1)))
                        } else {
                            ignoreNext.element = false
                        }
                    }

                    // Ordinal 46 first passes a copy of the current text and selection to
                    // pushUndo, then pops the top undo node. For example, with undo [A, B], B on
                    // top, offset 10 and B's text 4 long: undoStack becomes A, offset becomes 6,
                    // redo gets B, and A is restored. A top node with no previous restores
                    // nothing, and onChange is skipped.
                    46 -> {
                        var restored: TextFieldValue? = null
                        val renderState = handler.renderState
                        if (renderState != null) {
                            renderState.pushUndo(prepared.value.copy(prepared.text, prepared.selection))
                        }
                        val state = handler.renderState
                        if (state != null) {
                            val undoNode = state.undoStack
                            if (undoNode != null) {
                                val previous = undoNode.previous as UndoNode?
                                if (previous != null) {
                                    state.undoStack = previous
                                    state.offset -= (undoNode.value as TextFieldValue).text.string.length
                                    val undone = undoNode.value as TextFieldValue
                                    state.redoStack = UndoNode(state.redoStack, undone)
                                    restored = previous.value as TextFieldValue
                                }
                            }
                            if (restored != null) {
                                handler.onChange(restored)
                            }
                        }
                    }

                    // Ordinal 47 pops the top redo node, pushes it onto undo, adds its text length
                    // to offset and restores it. For example, offset 6 with the node's text "abcd"
                    // gives 10. An empty redo stack changes nothing and onChange is not called.
                    47 -> {
                        var restored: TextFieldValue? = null
                        val state = handler.renderState
                        if (state != null) {
                            val undoNode = state.redoStack
                            if (undoNode != null) {
                                state.redoStack = undoNode.previous as UndoNode?
                                val redone = undoNode.value as TextFieldValue
                                state.undoStack = UndoNode(state.undoStack, redone)
                                state.offset = redone.text.string.length + state.offset
                                restored = undoNode.value as TextFieldValue
                            }
                            if (restored != null) {
                                handler.onChange(restored)
                            }
                        }
                    }

                    else -> throw UnmatchedCaseException(0)
                }
            }
        }
        // Every branch except kind 10 ends here, so those kinds return Unit.
        return Unit
    }
}
