/*
 * Routes typeface load outcomes to one of two targets chosen by the constructor used. Mode 0 links
 * a ResourceFont load to a cancellable continuation: success resumes it with the Typeface, failure
 * cancels it with an IllegalStateException naming the font and reason code. Mode 1 updates a
 * TextAppearance, marks it resolved, then notifies the stored callback. source and target are
 * typed Object and cast per mode, so each constructor must set both fields to the types its mode
 * expects.
 */
package app.coroutine;

import android.graphics.Typeface;

import coroutinecore.CancellableContinuationImpl;

import results.Result;
import results.ResultCompanion;

import textstyle.TextAppearance;

import typefaces.TypefaceLoadCallback;

public final class TypefaceCallback extends TypefaceLoadCallback {
    public final int mode;
    public final Object source;
    public final Object target;

    public TypefaceCallback(CancellableContinuationImpl continuation, ResourceFont resourceFont) {
        super();
        this.mode = 0;
        this.target = continuation;
        this.source = resourceFont;
    }

    @Override
    public final void onFontLoadFailed(int intensity) {
        switch (this.mode) {
            case 0:
                CancellableContinuationImpl cancellableContinuationImpl = (CancellableContinuationImpl) this.target;
                cancellableContinuationImpl.cancel(new IllegalStateException("Unable to load font " + ((ResourceFont) this.source) + " (reason=" + intensity + ')'));
                return;
            default:
                ((TextAppearance) this.source).fontResolved = true;
                ((com.bumptech.glide.c_2) this.target).b(intensity);
                return;
        }
    }

    @Override
    public final void onFontLoaded(Typeface typeface) {
        switch (this.mode) {
            case 0:
                CancellableContinuationImpl continuation = (CancellableContinuationImpl) this.target;
                ResultCompanion resultCompanion = Result.Companion;
                continuation.resumeWith(typeface);
                return;
            default:
                TextAppearance textAppearance = (TextAppearance) this.source;
                // The loaded typeface is combined with the appearance's textStyle, so the stored
                // font carries that style rather than the raw typeface.
                textAppearance.font = Typeface.create(typeface, textAppearance.textStyle);
                textAppearance.fontResolved = true;
                ((com.bumptech.glide.c_2) this.target).c(textAppearance.font, false);
                return;
        }
    }

    public TypefaceCallback(TextAppearance textAppearance, com.bumptech.glide.c_2 callback) {
        super();
        this.mode = 1;
        this.source = textAppearance;
        this.target = callback;
    }
}
