/*
 * Handles a request to open a folder as a no-argument action. If the folder already has a
 * versionId, that id is passed to callback2. Otherwise, when no folder name was captured, it
 * builds a SetLocationDialog from a fetch continuation and an event action and hands the dialog to
 * the listener. With no versionId and a non-null folderName, invoking it does nothing.
 */
package app.ads.compose;

import app.address.form.ContentSlot;
import app.address.form.SetLocationDialog;
import app.folder6.FolderViewData;
import app.folder5.VersionId;
import app.wrapper.FolderRepository;

import iy.ComposeFunction3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.DmoiFetchContinuation;
import app.compose.InvokeEventAction;

public final /* synthetic */ class LoadFolderAction implements Function0 {
    public final /* synthetic */ FolderViewData folder;
    public final /* synthetic */ String folderName;
    public final /* synthetic */ ContentSlot listener;
    public final /* synthetic */ Function1 callback1;
    public final /* synthetic */ Function1 callback2;
    public final /* synthetic */ Function2 callback3;
    public final /* synthetic */ ComposeFunction3 state;
    public final /* synthetic */ x2.e1_2 context;
    public final /* synthetic */ Function1 callback4;
    public final /* synthetic */ FolderRepository repository;

    public /* synthetic */ LoadFolderAction(FolderViewData folder, String folderName, ContentSlot listener, Function1 callback1, Function1 callback2, Function2 callback3, ComposeFunction3 state, x2.e1_2 context, Function1 callback4, FolderRepository repository) {
        this.folder = folder;
        this.folderName = folderName;
        this.listener = listener;
        this.callback1 = callback1;
        this.callback2 = callback2;
        this.callback3 = callback3;
        this.state = state;
        this.context = context;
        this.callback4 = callback4;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        // folder and its inner folder must be non-null, because versionId is read from them
        // without a check.
        FolderViewData folder = this.folder;
        VersionId versionId = folder.folder.versionId;
        if (versionId != null) {
            this.callback2.invoke(versionId);
        } else {
            String name = this.folderName;
            // This path runs only when the name is null, so the dialog receives null as its first
            // argument.
            if (name == null) {
                Function2 callback3 = this.callback3;
                ComposeFunction3 state = this.state;
                x2.e1_2 context = this.context;
                // Builds the parts the dialog needs: a DmoiFetchContinuation over callback3,
                // state, the folder and context, and an InvokeEventAction over callback4 and
                // repository.
                DmoiFetchContinuation fetch = new DmoiFetchContinuation(callback3, state, folder, context, null, 1);
                FolderRepository repository = this.repository;
                Function1 callback4 = this.callback4;
                InvokeEventAction action = new InvokeEventAction(callback4, repository, 1);
                Function1 callback1 = this.callback1;
                SetLocationDialog dialog = new SetLocationDialog(name, callback1, fetch, action);
                // The listener's content is replaced with the dialog; the action still returns
                // Unit.
                this.listener.setContent(dialog);
            }
        }
        return Unit.INSTANCE;
    }
}
