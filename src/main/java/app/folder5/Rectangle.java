/*
 * Immutable float rectangle given by its left and top corner plus its width and height, not by its
 * right and bottom edges. equals uses Float.compare on each field, so NaN equals NaN and 0.0f
 * differs from -0.0f.
 */
package app.folder5;

import app.counter.FloatHashing;

public final class Rectangle {
    public final float left;
    public final float top;
    public final float width;
    public final float height;

    public Rectangle(float f, float f2, float f3, float f4) {
        this.left = f;
        this.top = f2;
        this.width = f3;
        this.height = f4;
    }



    public int hashCode() {
        // Passes the running hash, top and then width to FloatHashing.combine with 31, and adds
        // height's hash last. Float.hashCode follows the same bit rules as Float.compare, so this
        // agrees with equals.
        return Float.hashCode(this.height) + FloatHashing.combine(FloatHashing.combine(Float.hashCode(this.left) * 31, this.top, 31), this.width, 31);
    }

    public String toString() {
        return "Rectangle(left=" + this.left + ", top=" + this.top + ", width=" + this.width + ", height=" + this.height + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Rectangle)) {
            return false;
        }
        Rectangle rectangle = (Rectangle) obj;
        return Float.compare(this.left, rectangle.left) == 0 && Float.compare(this.top, rectangle.top) == 0 && Float.compare(this.width, rectangle.width) == 0 && Float.compare(this.height, rectangle.height) == 0;
    }

}
