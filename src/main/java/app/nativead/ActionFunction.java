/*
 * Packs five small no-argument actions into one Function0, and the kind given at construction
 * picks which one invoke runs. Each branch casts target to the type it needs and uses value as a
 * number, an index, a color or an id. A target of the wrong type fails with ClassCastException
 * only when invoke runs.
 */
package app.nativead;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import appcompat.ActionBar;
import appcompat.ActionBarActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import lists.ListState;

import nl.alroren.feature.priderel.BarcodeWidgetConfigurationActivity;

import app.di.PageCountItem;

public final class ActionFunction implements Function0 {
    public final int kind;
    public final int value;
    public final Object target;

    public ActionFunction(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Fills the same three fields as the other constructor, with the first two parameters in the
     * other order, so callers may pass either order.
     */
    public ActionFunction(int value, Object target, int kind) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        int value = this.value;
        switch (kind) {
            case 0:
                ((CarouselViewModel) target).clickHandler.invoke(value);
                return Unit.INSTANCE;
            case 1:
                // Returns a boxed Boolean that is true only when value equals the current page,
                // e.g. value 2 on page 2 gives true and on page 3 gives false.
                return value == ((PageCountItem) target).getCurrentPage();
            case 2:
                // Returns true when the selection set of the ListState held in the target's e
                // field contains value.
                return ((ListState) ((androidx.datastore.preferences.protobuf.l) target).e).selection.contains(value);
            case 3: {
                ActionBarActivity activityBarcodeWidgetConfigurationActivity =
                        (BarcodeWidgetConfigurationActivity) target;
                int SCHEME_ALREADY_SELECTED_REQUEST =
                        BarcodeWidgetConfigurationActivity.DEFAULT_VALUE;
                ActionBar supportActionBar =
                        activityBarcodeWidgetConfigurationActivity.getSupportActionBar();
                if (supportActionBar != null) {
                    // value is used as an ARGB color int; when the activity has no action bar
                    // nothing changes and Unit is still returned.
                    supportActionBar.setBackgroundDrawable(new ColorDrawable(value));
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any kind outside 0 to 3 lands here, so target must then be a Context; for value
                // 42 the URI path ends in LoyaltyCardDetails/42.
                Context context = (Context) target;
                Intent intent =
                        new Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("alroren://LoyaltyCardDetails/" + value));
                intent.setFlags(268435456);
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
        }
    }
}
