/*
 * Mutable text element holding text, style, modifier and maxLines. By default the text is empty,
 * maxLines is the largest int and the modifier is n_2.Companion. Method a returns the modifier and
 * b replaces it.
 */
package app.ui.text;

import com.google.android.gms.internal.ads.cj_2;

import n7.i_2;
import n7.n_2;

public final class EmittableText implements i_2 {
	public int maxLines;
	public n_2 modifier;
	public ContentComponents style;
	public String text;

	public EmittableText() {
		this.text = "";
		this.maxLines = Integer.MAX_VALUE;
		this.modifier = n_2.Companion;
	}

	@Override
	public final n_2 a() {
		return this.modifier;
	}

	@Override
	public final void b(n_2 value) {
		this.modifier = value;
	}

	/**
	 * The copy shares the same modifier, text and style references; only the element itself is
	 * new.
	 */
	@Override
	public final i_2 copy() {
		final EmittableText emittableText = new EmittableText();
		emittableText.modifier = this.modifier;
		emittableText.text = this.text;
		emittableText.style = this.style;
		emittableText.maxLines = this.maxLines;
		return emittableText;
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder("EmittableText(");
		sb.append(this.text);
		sb.append(", style=");
		sb.append(this.style);
		sb.append(", modifier=");
		sb.append(this.modifier);
		sb.append(", maxLines=");
		// The maxLines value and the closing parenthesis are passed to cj_2.g together with the
		// builder.
		return cj_2.g(sb, this.maxLines, ')');
	}
}
