/*
 * Packs many small callbacks into one function object: the kind fixed at construction selects a
 * branch of invoke, and the four untyped slots carry that branch's captured values, which are cast
 * back on each call. Each kind must be paired with slots, and a p1, of the types its branch casts
 * to, or invoke throws ClassCastException. Several branches return Unit or null and report their
 * results by writing into Ref or MutableState holders passed in the slots.
 */
package app.callbacks2

import app.folder.LinkItem
import app.folder.OfferItem
import app.folder.SpreadItem2
import app.folder.ValueDescription
import app.analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.analytics.events.AnalyticsScreen
import app.tracking.trackScreen
import app.analytics.CacheStore
import app.lists.ItemList
import app.compose.ItemKeyProvider
import app.content.ComposeFunction3
import app.ads.compose.ComposeContentLambda
import app.layout.VisibilityTracker
import app.offers.ui.OfferComposablesKt
import app.notifications.NotificationsViewState
import app.address.form.ContentSlot
import app.address.form.SetEmailDialog
import app.tasks.CoroutineBlock
import app.work.SuspendBlock
import app.input.InputCallbacks
import app.util2.getOrDefault
import app.util2.wrapSubtitle
import app.closeable.GeneralUtils
import app.grid.GridState
import app.measure.PlaceableRow
import app.login.JsMessageBridge
import app.login.LinkInterceptingWebViewClient
import app.login.WebViewState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Construction fixes kind for the lifetime of the object, and the slots are never reassigned, so
 * every call of the same instance runs the same branch on the same captured values.
 */
class SwitchLambda(
	@JvmField val kind: Int,
	@JvmField val first: Any?,
	@JvmField val second: Any?,
	@JvmField val third: Any?,
	@JvmField val fourth: Any?,
) : (Any?) -> Any? {

	// The Int argument is accepted but not stored.
	constructor(
		cellStarts: ArrayList<Int>?,
		cellCountIndex: Ref.IntRef,
		sizes: List<*>,
		unused: Int,
		gridState: GridState,
	) : this(12, cellStarts, cellCountIndex, sizes, gridState)

	/**
	 * Dispatches on kind, and p1 is cast differently in each branch. Any kind not listed,
	 * including negative values and anything above 13, falls through to the last branch.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?): Any? = when (kind) {
		// Kind 0 ignores p1 and sends a screen event with the offer id from second, which must be
		// non-null, and optional retailer and category names.
		0 -> {
			(first as DarkModeHolder).eventRouter.trackScreen(
				AnalyticsScreen.DnrOverview,
				mapOf(
					AnalyticsParam.OFFER_ID to second as String,
					AnalyticsParam.RETAILER_NAME to third as String?,
					AnalyticsParam.CATEGORY_NAME to fourth as String?,
				),
				AnalyticsEvent.OFFER_PRODUCTS_OVERVIEW_IMPRESSION,
			)
			Unit
		}

		// Kind 1 passes all four slots and the back stack entry to NavControllerImpl.b and returns
		// whatever it returns.
		1 -> (first as Ref.BooleanRef).let { seen ->
			val navController = second as NavControllerImpl
			val graph = third as NavDestination?
			NavControllerImpl.b(seen, navController, graph, fourth as Bundle?, p1 as NavBackStackEntry)
		}

		// Kind 2 turns the item's visible area into a fraction of the area held in counts, stores
		// that fraction in visibleFraction, and notifies the tracker only when the visible flag at
		// itemIndex flips.
		2 -> (first as VisibilityTracker).let { tracker ->
			val counts = second as Ref.IntRef
			val itemIndex = third
			val visibleFraction = fourth as MutableFloatState
			(p1 as j4.e0_2).let { event ->
				val coords = j4.h0_2.f(event)
				val area = if (tracker.bounds.g(coords)) {
					// Width times height of the packed float size.
					val size = coords.e(tracker.bounds).c()
					// The float bits for width sit in the high 32 bits and those for height in the
					// low 32 bits; for example, 100 by 50 gives 5000.
					Float.fromBits((size shr 32).toInt()) * Float.fromBits((size and 0xFFFFFFFFL).toInt())
				} else 0.0f
				val count = counts.element
				// A count of zero or less yields 0 instead of dividing. For example, an area of
				// 5000 over a count of 10000 gives 0.5, which counts as visible because the
				// threshold is inclusive.
				val fraction = if (count > 0) area / count else 0.0f
				visibleFraction.floatValue = fraction
				val isVisible = visibleFraction.floatValue >= 0.5f
				// Comparing first stops repeated frames with an unchanged state from firing
				// onVisibilityChanged again.
				if (tracker.visibleItems[itemIndex] != isVisible) {
					tracker.visibleItems[itemIndex] = isVisible
					tracker.onVisibilityChanged(itemIndex, isVisible)
				}
			}
		}

		// Kind 3 builds a description from the content type and writes it into the semantics
		// receiver.
		3 -> (first as SpreadItem2).content.let { content ->
			val suffix = second as String
			var description = third as String?
			val unit = fourth as String
			(p1 as SemanticsPropertyReceiver).let { scope ->
				t4.c0_2.f(scope, 0)
				// Offers get their title plus the suffix, links keep the description passed in
				// third, values get the unit and then the value, and any other content gets an
				// empty string.
				description = when (content) {
					is OfferItem -> GeneralUtils.concat3(content.offerTitle, " ", suffix)
					is LinkItem -> description
					is ValueDescription -> "$unit ${content.value}"
					else -> ""
				}
				t4.c0_2.c(description, scope)
			}
		}

		// Kind 4: true shows the email dialog, prefilled with the known email and wired to
		// onSubmit; false only calls onDismiss.
		4 -> (p1 as Boolean).let { show ->
			val onDismiss = first as () -> Unit
			val view = second as ContentSlot
			val viewState = third as NotificationsViewState
			val onSubmit = fourth as (String) -> Unit
			if (show) view.setContent(SetEmailDialog(viewState.knownEmail, onSubmit))
			else onDismiss()
			Unit
		}

		// Kind 5 toggles the dropdown and then validates the current selection; isError takes
		// validate's return value as is.
		5 -> (first as (String) -> Boolean).let { validate ->
			val dropdownExpanded = second as MutableState<Boolean>
			val selected = third as MutableState<String>
			val isError = fourth as MutableState<Boolean>
			dropdownExpanded.value = !dropdownExpanded.value
			isError.value = validate(selected.value)
		}

		// Kind 6 steps every animator in animationState to a frame time: the time held in
		// timeState when present, otherwise p1.
		6 -> (first as MutableState<State<Long>?>).let { timeState ->
			val animationState = second as i1.j0_2
			val lastFrameRate = third as Ref.FloatRef
			val frameClock = fourth as CoroutineScope
			val now = p1 as Long
			val time = timeState.value?.value ?: now
			val animators = animationState.a
			// The start time is reset when it is unset (Long.MIN_VALUE) or when the value read
			// from the scope's context differs from the cached one. Every animator is then flagged
			// so that it captures its own start offset again below.
			if (animationState.c == Long.MIN_VALUE || lastFrameRate.element != i1.p1_2.g(frameClock.coroutineContext)) {
				animationState.c = now
				for (index in 0 until animators.c) (animators.a[index] as i1.g0_2).f = true
				lastFrameRate.element = i1.p1_2.g(frameClock.coroutineContext)
			}
			val rate = lastFrameRate.element
			// A rate of 0 sets every animator straight to the value from its d member and flags
			// it, which skips the division below.
			if (rate == 0.0f) {
				for (index in 0 until animators.c) {
					val animator = animators.a[index] as i1.g0_2
					animator.c.value = animator.d.c
					animator.f = true
				}
			} else {
				// Elapsed time is divided by the rate; for example, 1000 since the start at a rate
				// of 2.0 gives 500.
				val scaled = ((time - animationState.c) / rate).toLong()
				var allFinished = true
				for (index in 0 until animators.c) {
					val animator = animators.a[index] as i1.g0_2
					if (!animator.e) {
						animator.h.b.value = false
						// A flagged animator takes the current scaled time as its own start, so
						// its offset begins at 0.
						if (animator.f) {
							animator.f = false
							animator.g = scaled
						}
						val offsetTime = scaled - animator.g
						animator.c.value = animator.d.h(offsetTime)
						animator.e = animator.d.e(offsetTime)
					}
					if (!animator.e) allFinished = false
				}
				// Stays true while any animator has not finished.
				animationState.d.value = !allFinished
			}
		}

		// Kind 7 stores the typed text and then launches a coroutine block built from the
		// controller, the two-argument factory and that text.
		7 -> (first as MutableState<String>).let { filterInput ->
			val coroutineScope = second as CoroutineScope
			val controller = third as MutableState<Any?>
			val loadStateFactory = fourth as Function2<Any?, Any?, Any?>
			val target = p1 as String
			filterInput.value = target
			coroutineScope.launch(block = CoroutineBlock(controller, loadStateFactory, target, null, 19))
			Unit
		}

		// Kind 8 reads frame values as deltas from the last accepted value, which is held in
		// previousValue.
		8 -> (first as Ref.FloatRef).let { previousValue ->
			val orientation = second as m1.p1_2
			val decay = third as m1.r2_2
			val onDrag = fourth as AnalyticsListener
			(p1 as i1.i_2).let { frame ->
				val delta = (frame.e.value as Number).toFloat() - previousValue.element
				if (!m1.i1_2.a(delta)) {
					if (!m1.i1_2.a(delta - orientation.c(decay, delta))) {
						frame.a()
						return@let
					}
					previousValue.element += delta
				}
				// onDrag receives the accumulated value, and a true result calls frame.a().
				if (onDrag(previousValue.element) as Boolean)
					frame.a()
			}
		}

		// Kind 9 edits preferences for a page history and returns null. Repeating the last page
		// may evict its entry, while a new page is added to the set under totalKey and raises the
		// stored count by one.
		9 -> (first as CacheStore).let { pageCache ->
			val page = second as String
			val query = third as String
			val totalKey = fourth as Preferences.Key<Set<String>>
			(p1 as MutablePreferences).let { editor ->
				val totalBytes = 0L
				val currentQuery = editor.getOrDefault(CacheStore.lastPageKey, "")
				if (currentQuery == page) {
					val result = pageCache.findEntry(editor, page)
					// Eviction happens only when an entry exists and its name differs from query;
					// the page is then added back to the totalKey set.
					if (result != null && result.name != query)
						synchronized(pageCache) {
							pageCache.evict(editor, page)
							val prevKeys = editor.getOrDefault(totalKey, HashSet<String>()).toHashSet()
							prevKeys.add("$page")
							editor[totalKey] = prevKeys
						}
				} else {
					// The count defaults to 0 when it is absent.
					var count = editor.getOrDefault(CacheStore.countKey, totalBytes)
					// Once the limit is reached, the smallest stored entry is dropped.
					if (count + 1L == 30L) synchronized(pageCache) {
							// The count is read again inside the lock. With the trigger at a count
							// of 29, the smallest element across all Set-valued preferences is
							// removed and the count drops to 28, so adding the new page brings it
							// back to 29.
							val storedCount = editor.getOrDefault(CacheStore.countKey, totalBytes)
							var latestQuery = ""
							var latestKey: String? = null
							var latestKeys: Set<String> = HashSet()
							for ((key, keys) in editor.asMap())
								if (keys is Set<*>)
									for (elementKey in keys as Set<String>)
										// Plain string comparison picks the smallest element, and
										// its preference name is kept so that the reduced set can
										// be written back.
										if (latestKey == null || latestKey > elementKey) {
											latestQuery = key.name
											latestKey = elementKey
											latestKeys = keys
										}
							val prevKeys = latestKeys.toHashSet()
							latestKey?.let { prevKeys.remove(it) }
							val totalKeyName = latestQuery.wrapSubtitle()
							editor[totalKeyName] = prevKeys
							count = storedCount - 1L
							editor[CacheStore.countKey] = count
						}
					val prevKeys = editor.getOrDefault(totalKey, HashSet<String>()).toHashSet()
					prevKeys.add("$page")
					editor[totalKey] = prevKeys
					editor[CacheStore.countKey] = count + 1L
					// Recording the page sends the next call with the same page into the first
					// branch.
					editor[CacheStore.lastPageKey] = page
				}
				null
			}
		}

		// Kind 10 works like kind 7 but takes a one-argument factory and builds a different block
		// type.
		10 -> (first as MutableState<String>).let { filterInput ->
			val coroutineScope = second as CoroutineScope
			val controller = third as MutableState<Any?>
			val loadStateFactory = fourth as Function1<Any?, Any?>
			val target = p1 as String
			filterInput.value = target
			coroutineScope.launch(block = SuspendBlock(controller, loadStateFactory, target, null, 9))
			Unit
		}

		// Kind 11 fills a lazy list: an optional header item, one item per list entry, then a
		// footer when hasFooter returns true.
		11 -> (first as ComposeFunction3?).let { header ->
			val itemList = second as ItemList
			val contentItem = third as Function1<Any?, Unit>
			val screenState = fourth as Function1<Any?, Unit>
			(p1 as LazyListScope).let { listScope ->
				header?.let { listScope.item(content = it) }
				// Keys are null, so items are keyed by their position.
				listScope.items(
					count = itemList.items.size,
					key = null,
					contentType = ItemKeyProvider(15, itemList),
					itemContent = f3.e_2(802480018,
						ComposeContentLambda(itemList, contentItem, screenState, 2),
						true
					))
				if (itemList.hasFooter())
					listScope.item(content = OfferComposablesKt.footerLambda)
			}
		}

		// Kind 12 records where each measured row starts by summing the cell counts of its lines,
		// and advances cellCountIndex until it reaches the size of the list.
		12 -> (first as MutableList<Int>?).let { cellStarts ->
			val cellCountIndex = second as Ref.IntRef
			val size = third as List<*>
			val gridState = fourth as GridState
			(p1 as PlaceableRow).let { result ->
				val lines = result.lines?.a() ?: 0
				var previousCells = 0
				// Vertical orientation reads the low 32 bits of each packed line value, and any
				// other orientation reads the high 32 bits; for example, two lines holding 3 and 4
				// give 7.
				for (line in 0 until lines)
					previousCells += (when (gridState.orientation) {
						Orientation.Vertical -> result.getLine(line) and 0xFFFFFFFFL
						else -> result.getLine(line) shr 32
					}).toInt()
				cellStarts?.add(previousCells)
				// The index stops at size.size, so it never goes past the list length.
				if (cellCountIndex.element != size.size) cellCountIndex.element++
			}
		}

		// Kind 13 creates a WebView that fills its parent, makes it available through ref, sets up
		// scripting and cookies, and loads viewState.url.
		13 -> (first as Ref.ObjectRef<WebView>).let { ref ->
			val callback = second as (String) -> Unit
			val viewState = third as WebViewState
			val consentChanged = fourth as MutableState<Boolean?>
			(p1 as Context).let { ctx ->
				val webView = WebView(ctx)
				webView.layoutParams = ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT,
				)
				// The view is stored before setup, so code holding ref can reach it from this
				// point on.
				ref.element = webView
				webView.settings.javaScriptEnabled = true
				webView.addJavascriptInterface(JsMessageBridge(callback), "MijnOmgevingMessageReceiver")
				val cookieManager = CookieManager.getInstance()
				// Cookies are set for viewState.url before loadUrl, so they are in place when the
				// page loads.
				viewState.let { cookies ->
					cookies.cookies.forEach { (name, value) -> cookieManager.setCookie(cookies.url, "$name=$value") }
					webView.webViewClient = LinkInterceptingWebViewClient(cookies, webView, consentChanged)
				}
				webView.loadUrl(viewState.url)
				webView
			}
		}

		else -> (first as z1.s0_2).let { holder ->
			val listenerGroup = second as c5.i0_2
			val initialState = third as c5.h0_2
			val keyboardOptions = fourth as c5.q_2
			// The last branch starts an input session only when holder.b() is true, and returns a
			// new z1.c0_2 in every case.
			if (holder.b()) {
				val ref = Ref.ObjectRef<Any?>()
				val callbacks = InputCallbacks(holder.d, holder.v, ref, 11)
				val platformService = listenerGroup.a
				platformService.h(initialState, keyboardOptions, callbacks, holder.w)
				val session = c5.n0_2(listenerGroup, platformService)
				listenerGroup.b.set(session)
				// The callbacks received ref before the session existed; setting element here lets
				// them reach the session later, and the same session is also stored in
				// listenerGroup.b and holder.e.
				ref.element = session
				holder.e = session
			}
			z1.c0_2()
		}
	}
}
