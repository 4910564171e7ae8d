package app.util2;

public abstract class Hashing {
    // Murmur3-style scramble of the object's hash code.
    public static int hash(Object obj) {
        // A null object hashes to 0, since every step maps 0 to 0.
        return (int) (Integer.rotateLeft((int) ((obj == null ? 0 : obj.hashCode()) * -862048943L), 15) * 461845907L);
    }
}
