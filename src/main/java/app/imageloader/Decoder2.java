/*
 * A contract for one decode step: decode takes a continuation and returns its result as an Object.
 */
package app.imageloader;

public interface Decoder2 {
    Object decode(wx.a_2 continuation);
}
