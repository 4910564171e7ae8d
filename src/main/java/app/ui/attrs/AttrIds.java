/*
 * Groups two constant int arrays, named for theme and styleable attributes, as static data.
 */
package app.ui.attrs;

public abstract class AttrIds {

   public static final int[] themeAttrIds = { 2130969292, 2130969787 };

   public static final int[] styleableAttrIds = {
      16842931, 2130969309, 2130969310, 2130969311,
      2130969360, 2130969370, 2130969371
   };
}
