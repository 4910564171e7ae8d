/*
 * Maps four image types to fixed int codes 0 to 3, exposed through ListSnapshot's getValue.
 */
package app.util2;

public enum ImageType implements ListSnapshot {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);
    
    public final int value;

    private ImageType(int i) {
        this.value = i;
    }

    @Override // app.util2.ListSnapshot
    public final int getValue() {
        return this.value;
    }
}
