/*
 * Converts Android KeyEvent data into packed long keys and action codes, and wraps key callbacks
 * in KeyInputElement modifiers. toKey goes through keyFromCode, whose results KeyCodes compares by
 * plain equality.
 */
package app.input;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;

import functional.Modifier;
import functional.ModifierCompanion;

public abstract class KeyEventKt {
    // Packs the key code into the upper 32 bits of the key value.
    public static final long keyFromCode(int nativeKeyCode) {
        long keyId = (long)nativeKeyCode;
        int flags = 0;
        KeyShortcutsCompanion companion = KeyCodes.Companion;

        // The mask stops a negative code from sign-extending: code 66 gives 283467841536, while -1
        // gives 0xFFFFFFFF00000000.
        return ((keyId & 0xFFFFFFFFL) << 32) | (((long)flags) & 0xFFFFFFFFL);
    }
    public static final long toKey(KeyEvent $this$key) {
        return keyFromCode($this$key.getKeyCode());
    }
    /**
     * Maps getAction value 0 to 2 and value 1 to 1; any other action, such as 2, maps to 0.
     */
    public static final int actionKind(KeyEvent $this$actionKind) {
        int action = $this$actionKind.getAction();
        if (action == 0) {
            KeyAction.Companion.getClass();
            return 2;
        } else {
            if (action == 1) {
                KeyAction.Companion.getClass();
                return 1;
            } else {
                KeyAction.Companion.getClass();
                return 0;
            }
        }
    }
    /**
     * Builds an element with only the regular callback set. The getClass call fails on a null
     * companion, which is otherwise ignored.
     */
    public static final Modifier onKeyEvent(ModifierCompanion modifierCompanion1, Function1 onKeyEvent) {
        KeyInputElement instance = new KeyInputElement(onKeyEvent, null);
        modifierCompanion1.getClass();

        return instance;
    }
    /**
     * Sets only the preview callback and returns whatever modifier.d0 gives for the new element.
     */
    public static final Modifier onPreviewKeyEvent(Modifier modifier, Function1 onPreviewKeyEvent) {
        KeyInputElement instance = new KeyInputElement(null, onPreviewKeyEvent);
        return modifier.d0(instance);
    }

}
