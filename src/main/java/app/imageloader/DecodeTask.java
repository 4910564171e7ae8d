/*
 * Decodes an in-memory image source chosen by kind into a result tagged with the MEMORY data
 * source. Kind 0 wraps a Bitmap in a BitmapDrawable; kind 1 copies a byte array into a buffer and
 * builds an image source from it; kind 2 streams a ByteBuffer through ByteBufferSource; any other
 * kind takes a Drawable and rasterizes vector drawables to a bitmap first. Kind 0 and the default
 * return an ImageResult, while kinds 1 and 2 return a SourceResult.
 */
package app.imageloader;

import app.runtime.t_2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import app.util2.ProductSearchScreens;
import app.util2.VectorIcons;

import image.o_2;
import image.r_2;

import gf.v_2;

import java.nio.ByteBuffer;

import s70.j0_2;
import s70.s_2;

import uf.p_2;

public final class DecodeTask implements Decoder2 {
    public final int kind;
    public final Object source;
    public final p_2 resources;

    /**
     * kind must match the runtime type of source, because decode casts source without checks and a
     * mismatch throws ClassCastException.
     */
    public DecodeTask(Object source, p_2 resources, int kind) {
        this.kind = kind;
        this.source = source;
        this.resources = resources;
    }

    @Override // app.imageloader.Decoder2
    public final Object decode(wx.a_2 continuation) {
        int kind = this.kind;
        boolean isVector = false;
        Object obj = this.source;
        p_2 options = this.resources;
        switch (kind) {
            case 0:
                // BitmapDrawable takes its target density from the Resources obtained through
                // options.a.
                Resources resources = options.a.getResources();
                o_2 image = r_2.c(new BitmapDrawable(resources, (Bitmap) obj));
                gf.h_2 dataSource = gf.h_2.MEMORY;
                return new ImageResult(image, false, dataSource);
            case 1:
                s70.k_2 buffer = new s70.k_2();
                // The whole array is copied into the new buffer before VectorIcons.newLeaf
                // receives it together with options.f.
                buffer.write_2((byte[]) obj);
                v_2 imageSource = VectorIcons.newLeaf(buffer, options.f);
                gf.h_2 dataSource2 = gf.h_2.MEMORY;
                return new SourceResult(imageSource, null, dataSource2);
            case 2:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                j0_2 bufferedSource = s70.b_2.c(new ByteBufferSource(byteBuffer));
                s_2 fileSystem = options.f;
                // The metadata keeps the original ByteBuffer, while the source reads from a slice
                // of it.
                gf.f_2 metadata = new gf.f_2(byteBuffer);
                v_2 imageSource2 = new v_2(bufferedSource, fileSystem, metadata);
                gf.h_2 dataSource22 = gf.h_2.MEMORY;
                return new SourceResult(imageSource2, null, dataSource22);
            default:
                Drawable drawable = (Drawable) obj;
                Bitmap.Config[] configArr = t_2.a;
                // VectorDrawable and tb.p_2 instances are rasterized; other drawables pass through
                // unchanged and are reported with false.
                if (drawable instanceof VectorDrawable) {
                    isVector = true;
                } else if (drawable instanceof tb.p_2) {
                    isVector = true;
                }
                if (isVector) {
                    // The last argument is true only when options.d is INEXACT.
                    Bitmap bitmapDrawableToBitmap = ProductSearchScreens.drawableToBitmap(drawable, uf.k_2.a(options), options.b, options.c, options.d == vf.d_2.INEXACT);
                    Resources resources2 = options.a.getResources();
                    drawable = new BitmapDrawable(resources2, bitmapDrawableToBitmap);
                }
                o_2 image2 = r_2.c(drawable);
                gf.h_2 dataSource3 = gf.h_2.MEMORY;
                return new ImageResult(image2, isVector, dataSource3);
        }
    }
}
