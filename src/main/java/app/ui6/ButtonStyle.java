/*
 * Contract for button looks: fixed spacing, padding, size and type, plus a content color and
 * modifier that depend on the enabled state.
 */
package app.ui6;

public interface ButtonStyle {
    public String getStyleName();

    public float getSpacing();

    public q1.e2_2 getPadding();

    public i5.a0_2 getMinSize();

    public w4.a1_2 getType();

    public long getContentColor(boolean enabled, x2.p_2 composer);

    public l3.t_2 getModifier(boolean enabled, x2.p_2 composer);
}
