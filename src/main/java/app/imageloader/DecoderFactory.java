/*
 * Builds a Decoder2 for a source object together with a p_2 and a v_2 loader.
 */
package app.imageloader;

import image.v_2;

import uf.p_2;

public interface DecoderFactory {
    Decoder2 create(Object obj, p_2 resources, v_2 loader);
}
