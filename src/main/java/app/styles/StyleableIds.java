/*
 * Six public int arrays, each filled once from literal values at class load; the references are
 * final but their elements can still be written by any caller.
 */
package app.styles;

public abstract class StyleableIds {
    /**
     * Each array here lists its values in ascending numeric order.
     */
    public static final int[] StyleableColors = {
        16843173,
        16843551,
        16844359,
        2130968638,
        2130969293,
    };

    public static final int[] attrsPrimary = {
        2130969161,
        2130969162,
        2130969163,
        2130969164,
        2130969165,
        2130969166,
        2130969167,
        2130969168,
    };

    public static final int[] attrsExtra = {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130969159,
        2130969169,
        2130969170,
        2130969171,
        2130970004,
    };

    /**
     * Every value here also appears elsewhere: the first two in attrsPrimary and the third in
     * attrsExtra, so editing one table does not update the others.
     */
    public static final int[] attrsCompact = {
        2130969167,
        2130969168,
        2130969170,
    };

    public static final int[] attrsText = {
        16843165,
        16843166,
        16843169,
        16843170,
        16843171,
        16843172,
        16843265,
        16843275,
        16844048,
        16844049,
        16844050,
        16844051,
    };

    /**
     * Its first value is also the first entry of StyleableColors.
     */
    public static final int[] attrsIcon = {
        16843173,
        16844052,
    };
}
