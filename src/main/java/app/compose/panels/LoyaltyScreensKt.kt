/*
 * Compose screens and routes for loyalty cards: adding a card by store name, scanning a barcode
 * with the camera, choosing a retailer, showing one card's details and listing cards grouped by
 * category, plus a Glance home-screen widget and a window brightness helper. Each Route function
 * gets its view model from Koin, collects that model's state flow into Compose state and hands
 * plain values and method references to a matching Screen function. The screen functions keep only
 * local UI state, such as typed text or the selected category, and report user actions upward
 * through those callbacks. Barcode scanning shows the camera only after the CAMERA permission is
 * granted, either at first composition or through the system request.
 */
@file:JvmName("LoyaltyScreensKt")

package app.compose.panels

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext as GlanceLocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment as GlanceAlignment
import androidx.glance.layout.Column as GlanceColumn
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.unit.ColorProvider
import app.common.SelectRetailerCard
import app.util2.StringResolver
import app.address.form.DismissibleSheet
import app.compose.sheet.ScreenScaffold
import app.address.form.TextContent
import app.folder5.RetailerId
import app.listdetails.StoreNameSheetContent
import app.logging.AppLog
import app.logging.d
import app.loyalty.cards.AddCardManuallyViewModel
import app.loyalty.cards.LoyaltyCardListViewModel
import app.loyalty.cards.PrideRelState
import app.loyalty.cards.PrideRelViewModel
import app.loyalty.cards.PrideRelViewModel2
import app.loyalty.cards.ScanBarcodeViewModel
import app.loyalty.cards.State
import app.loyalty.cards.RetailerListViewModel
import app.category.RetailersViewState
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.AppTypography
import nl.galrelor.reclamefolderandroid.R
import retailer.model.RetailerData
import app.folder5.LoyaltyCard2 as LoyaltyCard
import nl.alroren.navigation.scaffold.AppUi
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun AddCardManuallyDialog(
	onClosed: () -> Unit,
	doesStoreExist: (String) -> Boolean,
	onSave: (String) -> Unit
) {
	// Typed store name, kept across recompositions and starting empty; it is passed on as
	// MutableState rather than as a value.
	val inputState: MutableState<String> = remember {
		mutableStateOf("")
	}

	// Scope bound to this dialog's composition, so coroutines launched in it are cancelled once
	// the dialog leaves composition.
	val coroutineScope = rememberCoroutineScope()

	val isLoadingState = remember {
		mutableStateOf(false)
	}

	ScreenScaffold(
		title = TextContent(
			stringResource(R.string.loyalty_cards_add_manually)
		),
		onClose = DismissibleSheet(onClosed),
		content = {
			StoreNameSheetContent(
				inputState = inputState,
				isLoadingState = isLoadingState,
				extra = coroutineScope,
				onResult = doesStoreExist,
				onDismiss = onClosed,
				onSave = onSave
			)
		}
	)
}

@Composable
fun AddCardManuallyRoute(
	viewModel: AddCardManuallyViewModel = koinViewModel()
) {
	// Binds the stateless dialog to the view model, with doesRetailerExist serving as the name
	// check.
	AddCardManuallyDialog(
		onClosed = viewModel::onClosed,
		doesStoreExist = viewModel::doesRetailerExist,
		onSave = viewModel::onSaveClicked
	)
}

@Composable
fun ScanBarcodeRoute(
	retailerId: RetailerId,
	appUi: AppUi,
	viewModel: ScanBarcodeViewModel = koinViewModel()
) {
	val context = LocalContext.current

	// Permission is read once, on first composition; remember keeps this value, so afterwards only
	// the launcher result below changes it.
	val isCameraPermissionGranted = remember {
		mutableStateOf(
			ContextCompat.checkSelfPermission(
				context, Manifest.permission.CAMERA
			) == PackageManager.PERMISSION_GRANTED
		)
	}

	// The request result overwrites the flag, so a denial leaves it false and the camera screen is
	// never composed.
	val requestPermissionLauncher = rememberLauncherForActivityResult(
		contract = ActivityResultContracts.RequestPermission(),
		onResult = { granted ->
			isCameraPermissionGranted.value = granted
		}
	)

	// Asks for the camera permission whenever another retailer is scanned for
	LaunchedEffect(retailerId) {
		// Skips the system request when the permission is already held, so no dialog appears for
		// returning users.
		if (!isCameraPermissionGranted.value) {
			requestPermissionLauncher.launch(Manifest.permission.CAMERA)
		}
	}

	// Without the permission this route renders nothing.
	if (isCameraPermissionGranted.value) {
		// The route's retailerId is captured here, so every scanned number and format is saved
		// under that retailer.
		ScanBarcodeScreen(
			onBarcodeSave = { cardNumber, barcodeFormat ->
				viewModel.onBarcodeScanned(retailerId, cardNumber, barcodeFormat)
			},
			onClosed = viewModel::onClose
		)
	}
}

@Composable
fun LoyaltyCardWidget(
	cardNumber: String,
	retailer: String,
	barcodeFormat: String,
	color: String,
	index: Int
) {
	// Falls back to the brand primary color when parseColor returns null.
	val displayColor: Color = StringResolver.parseColor(color) ?: AppTheme.colors.brandPrimary

	// Dark text on light card colors, white text otherwise
	val textColor: Color = if (displayColor.luminance() > 0.5f) {
		// For example pure yellow has luminance about 0.93 and gets dark text, while pure blue,
		// about 0.07, gets white.
		AppColors.textDark
	} else {
		Color.White
	}

	val context = GlanceLocalContext.current

	// Small means either side is under 120dp; a 200 by 100 widget counts as small because its
	// height is below the limit.
	val isSmallSize = LocalSize.current.let {
		val isSmall = it.width < 120.dp || it.height < 120.dp
		AppLog.d("widget size: $it -> isSmall: $isSmall")
		isSmall
	}

	// Tapping opens the card by its index, the same index the widget was created with.
	val onTap = {
		openLoyaltyCard(context, index)
	}

	GlanceColumn(
		modifier = GlanceModifier.fillMaxSize()
			.padding(if (isSmallSize) 0.dp else 16.dp)
			.clickable(onTap)
			.background(ColorProvider(displayColor)),
		verticalAlignment = GlanceAlignment.CenterVertically
	) {
		LoyaltyCardWidgetContent(retailer, isSmallSize, textColor, cardNumber, barcodeFormat)
	}
}

@Composable
fun ScanBarcodeScreen(
	onBarcodeSave: (String, String) -> Unit,
	onClosed: () -> Unit
) {
	val context: Context = LocalContext.current

	val lifecycleOwner = LocalLifecycleOwner.current

	// getInstance returns a future; remember keeps the same future across recompositions, so the
	// camera provider is not requested again on each one.
	val cameraProviderFuture = remember {
		ProcessCameraProvider.getInstance(context)
	}

	// The factory runs only when the view is created, so the onBarcodeSave passed at that moment
	// is the one the scanner view keeps.
	AndroidView(
		factory = { viewContext ->
			createBarcodeScannerView(viewContext, cameraProviderFuture, lifecycleOwner, onBarcodeSave)
		},
		modifier = Modifier.fillMaxSize()
	)

	// SpaceBetween pushes the title to the top and the close icon to the bottom, and align(End)
	// moves both to the right edge, overriding the column's centering.
	Column(
		modifier = Modifier.fillMaxSize().padding(start = 16.dp, top = 80.dp, end = 16.dp, bottom = 64.dp),
		verticalArrangement = Arrangement.SpaceBetween,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		Text(
			text = stringResource(R.string.loyalty_cards_scan_barcode),
			modifier = Modifier.align(Alignment.End),
			style = AppTypography.heading.copy(color = Color.White)
		)

		Icon(
			imageVector = Icons.Outlined.Close,
			contentDescription = null,
			modifier = Modifier.size(48.dp).align(Alignment.End).clickable {
				onClosed()
			},
			tint = Color.White
		)
	}
}

@Composable
fun RetailerSelectionRoute(
	retailerListViewModel: RetailerListViewModel = koinViewModel(),
	prideRelViewModel: PrideRelViewModel = koinViewModel()
) {
	// Collected without an initial value, so the first composition uses the flow's current value.
	val state = retailerListViewModel.uiState.collectAsState()
	// Back, filtering and favorites go to the retailer list model, while choosing a retailer or
	// adding one manually goes to PrideRelViewModel.
	RetailerSelectionScreen(
		state = state.value,
		onBackClicked = retailerListViewModel::onBackClicked,
		onRetailerClicked = prideRelViewModel::onRetailerClicked,
		onAddManuallyClicked = prideRelViewModel::onAddManuallyClicked,
		filterRetailers = retailerListViewModel::filterRetailers,
		toggleFavorites = retailerListViewModel::toggleFavorites
	)
}

@Composable
fun RetailerSelectionScreen(
	state: RetailersViewState,
	onBackClicked: () -> Unit,
	onRetailerClicked: (RetailerData) -> Unit,
	onAddManuallyClicked: () -> Unit,
	filterRetailers: (String) -> Unit,
	toggleFavorites: (RetailerData) -> Unit
) {
	// Search text lives here across recompositions, and the content reports changes through
	// filterRetailers.
	val searchQueryState: MutableState<String> = remember {
		mutableStateOf("")
	}

	Scaffold(
		topBar = {
			BackTopBar(
				onBackPress = onBackClicked
			)
		},
		content = { paddingValues: PaddingValues ->
			RetailerSelectionContent(
				state = state,
				filterRetailers = filterRetailers,
				onAddManuallyClicked = onAddManuallyClicked,
				onRetailerClicked = onRetailerClicked,
				toggleFavorites = toggleFavorites,
				queryState = searchQueryState,
				extra = paddingValues
			)
		}
	)
}

@Composable
fun CardDetailRoute(
	index: Int,
	viewModel: LoyaltyCardListViewModel = koinViewModel(parameters = { parametersOf(index) })
) {
	// Until the flow first emits, the screen shows a loading state with no details.
	val stateFlow = viewModel.stateFlow.collectAsState(
		initial = State(
			details = null,
			isLoading = true
		)
	)

	CardDetailScreen(
		state = stateFlow.value,
		onBackClicked = viewModel::onBackClicked,
		onRemoveClicked = viewModel::onRemoveClicked
	)
}

@Composable
fun CardDetailScreen(
	state: State,
	onBackClicked: () -> Unit,
	onRemoveClicked: () -> Unit
) {
	Scaffold(
		topBar = {
			BackTopBar(
				onBackPress = onBackClicked
			)
		},
		content = { paddingValues: PaddingValues ->
			Column(modifier = Modifier.padding(paddingValues)) {
				RetailerDetails(
					details = state.details,
					onRemove = onRemoveClicked
				)
			}
		}
	)
}

@Composable
fun PrideRelRoute(
	viewModel: PrideRelViewModel2 = koinViewModel()
) {
	// An empty card list is shown until the flow first emits.
	val stateFlow = viewModel.state.collectAsState(
		initial = PrideRelState(emptyList())
	)

	PrideRelScreen(
		state = stateFlow.value,
		onBackClicked = viewModel::onBackClicked,
		onAddCardClicked = viewModel::onAddCardClicked,
		onCardClicked = viewModel::onCardClicked,
		onLoginClicked = viewModel::onLoginClicked,
		onDismissDialogClicked = viewModel::onDismissDialogClicked
	)

	viewModel.SelectRetailerCard()
}

@Composable
fun PrideRelScreen(
	state: PrideRelState,
	onBackClicked: () -> Unit,
	onAddCardClicked: () -> Unit,
	onCardClicked: (LoyaltyCard) -> Unit,
	onLoginClicked: () -> Unit,
	onDismissDialogClicked: () -> Unit
) {
	// Starts with the cards of the first category and resets when the state changes
	val selectedCategory: MutableState<List<LoyaltyCard>> = remember(state) {
		// With no categories the selection is an empty list rather than null.
		mutableStateOf(state.cardsWithCategories.firstOrNull()?.cards ?: emptyList())
	}

	// Category labels are rebuilt on each recomposition, in the same order as cardsWithCategories.
	val categories = state.cardsWithCategories.map {
		it.category
	}

	Scaffold(
		topBar = {
			BackTopBar(
				onBackPress = onBackClicked
			)
		},
		content = { paddingValues: PaddingValues ->
			PrideRelContent(
				state = state,
				cards = categories,
				selected = selectedCategory,
				onAddCardClicked = onAddCardClicked,
				onCardClicked = onCardClicked,
				onLoginClicked = onLoginClicked,
				onDismissDialogClicked = onDismissDialogClicked,
				extra = paddingValues
			)
		}
	)
}

fun Context.setScreenBrightness(isEnabled: Boolean) {
	// Only a context that is itself an Activity has a window here; any other context returns
	// without changing anything.
	val window = (this as? Activity)?.window ?: return
	// The attributes are edited and then assigned back, because the window applies new attributes
	// only when they are set again.
	val attributes = window.attributes
	attributes.screenBrightness = if (isEnabled) {
		// FULL drives this window to maximum brightness, and NONE hands control back to the system
		// setting.
		WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
	} else {
		WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
	}
	window.attributes = attributes
}
