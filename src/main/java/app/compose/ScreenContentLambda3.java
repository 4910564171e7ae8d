/*
 * One Function2 class serves five composable calls, selected by `classId`. Four Object slots and
 * two ints are stored, and `invoke` casts the slots back to the types its branch needs. A slot's
 * meaning depends on the branch: for instance, `$modifier` holds a Modifier in branches 0 and 2, a
 * BuildInfo in branch 1 and a String in the default branch. The first constructor lets the caller
 * pick `classId`, while the other two fix it at 2 and 4.
 */
package app.compose;

import app.address.form.PopupDialogs;
import app.folder6.FolderViewData;
import app.jobs.ColorRef;
import app.jobs.IconRef;
import app.jobs.ShapeRef;
import app.jobs.TextStyleRef;
import app.layout3.ComposeBoxRef;
import app.ui6.AdaptiveItemKt;
import app.featureflags.FeatureFlagResolver;
import app.featureflags.RemoteConfigSource;
import functional.Modifier;
import graphics.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import nl.alroren.navigation.routes.BottomNavigationBarKt;
import nl.alroren.navigation.scaffold.AppUiController;
import settings.AppSettingsStore;
import settings.BuildInfo;
import snapshot.Composer;
import snapshot.ComposeUpdater;

public final class ScreenContentLambda3 implements Function2 {
    /**
     * Used as a change mask OR-ed with 1 in branches 0, 2 and 3, and passed unchanged in branch 1.
     * In the default branch it is the first plain argument of `showNewsletterPopup`.
     */
    public final int $changed;
    public final Object $colors$delegate;
    public final Object $message;
    public final Object $modifier;
    // Selects which composable call this shared lambda class performs.
    public final int classId;
    public final Object $state;
    /**
     * Passed unchanged as the last argument in branches 0 to 3. In the default branch it instead
     * becomes the flag mask.
     */
    public final int $default;

    /**
     * Slots fill in the order `$state`, `$modifier`, `$message`, `$colors$delegate`. Values of 4
     * or more reach the default branch, whose casts throw ClassCastException unless the slots hold
     * an Integer, String, Function1 and Function0 respectively.
     */
    public ScreenContentLambda3(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2, int id) {
        this.classId = id;
        this.$state = obj;
        this.$modifier = obj2;
        this.$message = obj3;
        this.$colors$delegate = obj4;
        this.$changed = i;
        this.$default = i2;
    }

    /**
     * Here the Modifier goes to `$modifier` and the ComposeBoxRef to `$state`, matching what
     * branch 2 casts them back to.
     */
    public ScreenContentLambda3(Modifier modifier, ComposeBoxRef composeBoxRef, AppSettingsStore appSettingsStore, Function1 function1, int i, int i2) {
        this.classId = 2;
        this.$modifier = modifier;
        this.$state = composeBoxRef;
        this.$message = appSettingsStore;
        this.$colors$delegate = function1;
        this.$changed = i;
        this.$default = i2;
    }

    /**
     * The Function0 is stored in `$colors$delegate` and the Function1 in `$message`, which is the
     * pairing the default branch reads.
     */
    public ScreenContentLambda3(int i, Integer num, String str, Function0 function0, Function1 function1, int i2) {
        this.classId = 4;
        this.$changed = i;
        this.$state = num;
        this.$modifier = str;
        this.$colors$delegate = function0;
        this.$message = function1;
        this.$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                FolderViewData folderViewData = (FolderViewData) this.$state;
                Modifier modifier = (Modifier) this.$modifier;
                ImageVector imageVector = (ImageVector) this.$message;
                Function0 function0 = (Function0) this.$colors$delegate;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Bit 0 is set on the stored mask. For example, `$changed` 4 becomes 5 before
                // conversion, and `$default` is passed as is.
                FolderComponents.folderCard(folderViewData, modifier, imageVector, function0, composer, ComposeUpdater.updateChangedFlags(this.$changed | 1), this.$default);
                return Unit.a;
            case 1:
                AppUiController appUiController = (AppUiController) this.$state;
                BuildInfo buildInfo = (BuildInfo) this.$modifier;
                FeatureFlagResolver featureFlagResolver = (FeatureFlagResolver) this.$message;
                RemoteConfigSource remoteConfigSource = (RemoteConfigSource) this.$colors$delegate;
                Composer composer2 = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Branch 1 forwards both stored ints and the caller's flags unchanged, and returns
                // the callee's result instead of Unit.
                return BottomNavigationBarKt.bottomBarContent(appUiController, buildInfo, featureFlagResolver, remoteConfigSource, this.$changed, this.$default, composer2, intValue);
            case 2:
                Modifier modifier2 = (Modifier) this.$modifier;
                ComposeBoxRef composeBoxRef = (ComposeBoxRef) this.$state;
                AppSettingsStore appSettingsStore = (AppSettingsStore) this.$message;
                Function1 function1 = (Function1) this.$colors$delegate;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                // Same flag handling as branch 0, with bit 0 set on `$changed`.
                AdaptiveItemKt.ResponsiveItem(modifier2, composeBoxRef, appSettingsStore, function1, composer3, ComposeUpdater.updateChangedFlags(this.$changed | 1), this.$default);
                return Unit.a;
            case 3:
                ColorRef colorRef = (ColorRef) this.$state;
                TextStyleRef textStyleRef = (TextStyleRef) this.$modifier;
                ShapeRef shapeRef = (ShapeRef) this.$message;
                Function2 function2 = (Function2) this.$colors$delegate;
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                // Same flag handling as branch 0, with bit 0 set on `$changed`.
                IconRef.draw(colorRef, textStyleRef, shapeRef, function2, composer4, ComposeUpdater.updateChangedFlags(this.$changed | 1), this.$default);
                return Unit.a;
            default:
                Integer num = (Integer) this.$state;
                String str = (String) this.$modifier;
                Function0 function0_2 = (Function0) this.$colors$delegate;
                Function1 function1_2 = (Function1) this.$message;
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                // The two ints swap roles here: `$default` gets bit 0 and becomes the flag mask.
                // For example, 6 becomes 7, while `$changed` is passed as the popup's first
                // argument.
                int flags = ComposeUpdater.updateChangedFlags(this.$default | 1);
                PopupDialogs.showNewsletterPopup(this.$changed, num, str, function0_2, function1_2, composer5, flags);
                return Unit.a;
        }
    }
}
