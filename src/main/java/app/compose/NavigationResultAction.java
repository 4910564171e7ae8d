/*
 * Decides what happens when a folder item is chosen. It reports the folder's VersionId through
 * `$onShow` when it can, and otherwise may place a SetLocationDialog into the dialog host. All
 * inputs are captured at construction, and `invoke` reads only `folderItem.data.folder.versionId`,
 * `$canNavigateUp` and `$location` to choose a path.
 */
package app.compose;

import app.address.form.ContentSlot;
import app.address.form.SetLocationDialog;
import app.folder5.VersionId;
import app.folder6.FolderViewData;
import app.wrapper.UiEvent;
import composables.ComposeFunction3;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import snapshot.MutableState;

public final class NavigationResultAction implements Function0 {
    public final boolean $canNavigateUp;
    public final Function1 $onShow;
    public final FolderItem $folderItem;
    public final String $location;
    public final ContentSlot $dialogHost;
    public final Function1 $onDismiss;
    public final Function2 $content;
    public final ComposeFunction3 $context;
    public final MutableState $state;
    public final Function1 $onEvent;
    public final UiEvent $eventSink;

    public NavigationResultAction(boolean z, Function1 function1, FolderItem folderItem, String str, ContentSlot contentSlot, Function1 function12, Function2 function2, ComposeFunction3 composeFunction3, MutableState mutableState, Function1 function13, UiEvent uiEvent) {
        this.$canNavigateUp = z;
        this.$onShow = function1;
        this.$folderItem = folderItem;
        this.$location = str;
        this.$dialogHost = contentSlot;
        this.$onDismiss = function12;
        this.$content = function2;
        this.$context = composeFunction3;
        this.$state = mutableState;
        this.$onEvent = function13;
        this.$eventSink = uiEvent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        FolderItem folderItem = this.$folderItem;
        FolderViewData folderViewData = folderItem.data;
        boolean z = this.$canNavigateUp;
        Function1 function1 = this.$onShow;
        // When navigating up is allowed, `$onShow` is called every time: a null version is
        // replaced by `new VersionId("preview")`.
        if (z) {
            VersionId versionId = folderViewData.folder.versionId;
            function1.invoke(versionId == null ? new VersionId("preview") : versionId);
        } else {
            // Without up-navigation, `$onShow` is called only with a real version, and a null
            // version falls through to the location check.
            VersionId versionId2 = folderViewData.folder.versionId;
            if (versionId2 != null) {
                function1.invoke(versionId2);
            } else {
                String str = this.$location;
                // The dialog opens only when `$location` is null. With a location set and no
                // version, `invoke` does nothing and returns Unit.
                if (str == null) {
                    Function2 function2 = this.$content;
                    ComposeFunction3 composeFunction3 = this.$context;
                    MutableState mutableState = this.$state;
                    // DeletionCreator gets the content lambda, the compose context, the folder
                    // item and the state, plus null and 0.
                    DeletionCreator deletionCreator = new DeletionCreator(function2, composeFunction3, folderItem, mutableState, null, 0);
                    UiEvent uiEvent = this.$eventSink;
                    Function1 function12 = this.$onEvent;
                    // The fallback action sends `$eventSink` to `$onEvent` when invoked.
                    InvokeEventAction invokeEventAction = new InvokeEventAction(function12, uiEvent, 0);
                    Function1 function13 = this.$onDismiss;
                    // `str` is known to be null here, so the dialog always receives a null
                    // location together with the dismiss callback, the deletion creator and the
                    // fallback action.
                    SetLocationDialog setLocationDialog = new SetLocationDialog(str, function13, deletionCreator, invokeEventAction);
                    this.$dialogHost.setContent(setLocationDialog);
                }
            }
        }
        return Unit.a;
    }
}
