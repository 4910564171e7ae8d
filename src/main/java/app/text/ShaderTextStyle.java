/*
 * An Android character span that draws text with a shader held in state and applies a fixed alpha
 * to the paint. Each draw-state update applies the alpha first and then sets whatever shader
 * shaderState holds at that moment. The size starts unset in sizeState, and shaderState is built
 * from a LambdaDispatcher that receives this span.
 */
package app.text;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import androidx.compose.runtime.d_2;

import app.color.FileWatcher;
import app.dispatch3.LambdaDispatcher;
import app.ui.support.TextPaintSupport;

import geometry.SizeHolder;

import snapshot.MutableState;
import snapshot.State;

public final class ShaderTextStyle extends CharacterStyle implements UpdateAppearance {

    public final FileWatcher brush;
    public final float alpha;
    public final MutableState sizeState;
    public final State shaderState;

    public ShaderTextStyle(FileWatcher brush, float f) {
        this.brush = brush;
        this.alpha = f;
        SizeHolder.Companion.getClass();
        // both packed dimensions are NaN, i.e. no size yet
        this.sizeState = d_2.j(new SizeHolder(9205357640488583168L));
        this.shaderState = d_2.d(new LambdaDispatcher(this, 9));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        TextPaintSupport.applyAlpha(textPaint, this.alpha);
        // shaderState is read on every update, so a new shader shows on the next draw without
        // rebuilding the span; a null value clears the paint's shader.
        textPaint.setShader((Shader) this.shaderState.getValue());
    }
}
