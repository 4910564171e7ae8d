/*
 * Calls one of two onboarding-style composables with a stored label, a Function0 and an int. The
 * constructor chosen fixes `classId`: the four-argument form selects
 * `FolderComponents.bookPageStatus` and the three-argument form selects
 * `OnboardingViewsKt.invokeOnboardingPlaceholder`. The two constructors take the int and the
 * Function0 in different orders.
 */
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import nl.alroren.navigation.splash.OnboardingViewsKt;
import snapshot.Composer;
import snapshot.ComposeUpdater;

public final class OnboardingLambda implements Function2 {
    public final int classId;
    public final int $title;
    public final Function0 $viewModel;
    public final String $label;

    /**
     * Always sets `classId` to 0. The final `i2` does not affect behaviour.
     */
    public OnboardingLambda(String str, int i, Function0 function0, int i2) {
        this.classId = 0;
        this.$label = str;
        this.$title = i;
        this.$viewModel = function0;
    }

    public OnboardingLambda(String str, Function0 function0, int i) {
        this.classId = 1;
        this.$label = str;
        this.$viewModel = function0;
        this.$title = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Ignores the caller's flags and passes the fixed mask 1 through
                // `updateChangedFlags`.
                FolderComponents.bookPageStatus(this.$label, this.$viewModel, this.$title, composer, ComposeUpdater.updateChangedFlags(1));
                return Unit.a;
            default:
                int intValue = ((Number) obj2).intValue();
                String str = this.$label;
                Function0 function0 = this.$viewModel;
                // Unlike branch 0, this passes the caller's flag value unchanged and returns
                // whatever the callee returns, not Unit.
                return OnboardingViewsKt.invokeOnboardingPlaceholder(str, function0, this.$title, (Composer) obj, intValue);
        }
    }
}
