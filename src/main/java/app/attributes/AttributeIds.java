package app.attributes;

/**
 * Abstract so it is not instantiated directly; it only holds the shared attribute id table.
 */
public abstract class AttributeIds {

   // Resource ids of the styleable's attributes, in index order.
   public static final int[] attributeIds = new int[]{
           16843071, 16843072, 2130968766, 2130968767, 2130968768, 2130968770, 2130968771,
           2130968772, 2130968936, 2130968937, 2130968939, 2130968940, 2130968942
   };
}
