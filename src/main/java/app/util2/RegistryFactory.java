/*
 * Builds an image-loading registry for Glide from a Glide instance's pools and context.
 * buildRegistry reads the bitmap pool, array pool, application context and a ClassResolver,
 * creates shared helpers such as header parsers, a BitmapSampler, video decoders and byte
 * converters, and passes them, with labels and source and result classes, to a fresh registry in a
 * fixed order. The Android API level, the Robolectric fingerprint and keys in the ClassResolver's
 * map decide which objects are added. Many helper instances go into several entries, so changing
 * one affects all of them.
 */
package app.util2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.coroutine.ClassResolver;
import app.coroutine.FontResourceProvider;
import metadata.TypedBucket;

public abstract class RegistryFactory {

    /**
     * Reads each dependency once at the top and returns the populated registry; nothing is cached,
     * so every call builds a new registry and new helpers. The modules list is only checked at the
     * end, after all entries exist.
     */
    public static com.bumptech.glide.j_2 buildRegistry(com.bumptech.glide.b_2 glide, ArrayList modules) {
        pool.BitmapStore bitmapPool = glide.a;
        com.google.android.gms.internal.pal.z8_2 arrayPool = glide.d;
        com.bumptech.glide.g_2 glideContext = glide.c;
        Context applicationContext = glideContext.getApplicationContext();
        ClassResolver classResolver = glideContext.g;
        com.bumptech.glide.j_2 registry = new com.bumptech.glide.j_2();
        bitmap.DefaultHeaderParser defaultHeaderParser = new bitmap.DefaultHeaderParser();
        TypedBucket typedBucket = registry.g;
        // The bucket's items list is changed only while holding the bucket's own lock, and the
        // default parser always goes in first, ahead of the optional Exif parser.
        synchronized (typedBucket) {
            typedBucket.items.add(defaultHeaderParser);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // The Exif header parser is added only from API 27 upward; on API 26, for instance, the
        // bucket holds just the default parser.
        if (sdkInt >= 27) {
            bitmap.ExifHeaderParser exifHeaderParser = new bitmap.ExifHeaderParser();
            TypedBucket typedBucket2 = registry.g;
            synchronized (typedBucket2) {
                typedBucket2.items.add(exifHeaderParser);
            }
        }
        Resources resources = applicationContext.getResources();
        // parsers is one list object shared by bufferAnimationDecoder, the API 28 animation
        // helpers and StreamAnimationDecoder; bitmapSampler instead receives a separate
        // registry.e() result.
        ArrayList parsers = registry.e();
        animation.BufferAnimationDecoder bufferAnimationDecoder = new animation.BufferAnimationDecoder(applicationContext, parsers, bitmapPool, arrayPool);
        // This decoder is passed both for ParcelFileDescriptor to Bitmap and, wrapped with
        // resources, for ParcelFileDescriptor to BitmapDrawable.
        bitmap.VideoFrameDecoder parcelVideoDecoder = new bitmap.VideoFrameDecoder(bitmapPool, new app.ads.banner.BannerAdHelper(11));
        bitmap.BitmapSampler bitmapSampler = new bitmap.BitmapSampler(registry.e(), resources.getDisplayMetrics(), bitmapPool, arrayPool);
        decode.Decoder streamBitmapDecoder;
        decode.Decoder bufferBitmapDecoder;
        // Both bitmap decoders switch together: they are platform decoders only when the API level
        // is at least 28 and the resolver map holds the c_2 class key. On API 30 without that key,
        // or on API 26 with it, the sampler-based pair is used.
        if (sdkInt >= 28 && ((Map) classResolver.entries).containsKey(com.bumptech.glide.c_2.class)) {
            streamBitmapDecoder = new bitmap.PlatformBitmapDecoder(1);
            bufferBitmapDecoder = new bitmap.PlatformBitmapDecoder(0);
        } else {
            bufferBitmapDecoder = new bitmap.SourceBitmapDecoder(bitmapSampler, 0);
            streamBitmapDecoder = new bitmap.DecoderAdapter(2, bitmapSampler, arrayPool);
        }
        // From API 28, InputStream and ByteBuffer sources also get an Animation entry producing a
        // plain Drawable, each with its own AnimatedImageHelper over the shared parsers list.
        if (sdkInt >= 28) {
            registry.d("Animation", InputStream.class, Drawable.class, new drawable.AnimatedDrawableDecoder(new drawable.AnimatedImageHelper(parsers, arrayPool), 1));
            registry.d("Animation", ByteBuffer.class, Drawable.class, new drawable.AnimatedDrawableDecoder(new drawable.AnimatedImageHelper(parsers, arrayPool), 0));
        }
        drawable.UriDrawableDecoder uriDrawableDecoder = new drawable.UriDrawableDecoder(applicationContext);
        bitmap.BitmapWriter bitmapWriter = new bitmap.BitmapWriter(arrayPool);
        convert.BitmapToBytes bitmapToBytes = new convert.BitmapToBytes(11, (byte) 0);
        transcode.AnimationToBytes animationToBytes = new transcode.AnimationToBytes(1);
        ContentResolver contentResolver = applicationContext.getContentResolver();
        registry.b(ByteBuffer.class, new loader.BuiltinLoaderFactory(5));
        registry.b(InputStream.class, new app.core2.TaskHandler(arrayPool, 12));
        // These are the decoders chosen above; they are also wrapped with resources for the
        // BitmapDrawable entries, so Bitmap and BitmapDrawable follow the same API level choice.
        registry.d("Bitmap", ByteBuffer.class, Bitmap.class, bufferBitmapDecoder);
        registry.d("Bitmap", InputStream.class, Bitmap.class, streamBitmapDecoder);
        // Parcel file descriptor decoding is skipped under Robolectric.
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            registry.d("Bitmap", ParcelFileDescriptor.class, Bitmap.class, new bitmap.SourceBitmapDecoder(bitmapSampler, 1));
        }
        registry.d("Bitmap", AssetFileDescriptor.class, Bitmap.class, new bitmap.VideoFrameDecoder(bitmapPool, new video.AssetFileInitializer(11)));
        // With a normal fingerprint ParcelFileDescriptor to Bitmap gets two objects, the sampler
        // decoder first and this video decoder second; under Robolectric only this one.
        registry.d("Bitmap", ParcelFileDescriptor.class, Bitmap.class, parcelVideoDecoder);
        // IDENTITY is passed for each pair whose source and result class match: Bitmap,
        // FrameDecoder, File, Uri and Drawable.
        registry.a(Bitmap.class, Bitmap.class, loader.BuiltinLoaderFactory.IDENTITY);
        registry.d("Bitmap", Bitmap.class, Bitmap.class, new bitmap.PassThroughDecoder(0));
        registry.c(Bitmap.class, bitmapWriter);
        registry.d("BitmapDrawable", ByteBuffer.class, BitmapDrawable.class, new bitmap.DecoderAdapter(resources, bufferBitmapDecoder));
        registry.d("BitmapDrawable", InputStream.class, BitmapDrawable.class, new bitmap.DecoderAdapter(resources, streamBitmapDecoder));
        registry.d("BitmapDrawable", ParcelFileDescriptor.class, BitmapDrawable.class, new bitmap.DecoderAdapter(resources, parcelVideoDecoder));
        // The BitmapDrawable entry wraps the same bitmapWriter passed for Bitmap, together with
        // bitmapPool.
        registry.c(BitmapDrawable.class, new encode.EncoderWrapper(8, bitmapPool, bitmapWriter));
        registry.d("Animation", InputStream.class, animation.AnimatedDrawable.class, new animation.StreamAnimationDecoder(parsers, bufferAnimationDecoder, arrayPool));
        registry.d("Animation", ByteBuffer.class, animation.AnimatedDrawable.class, bufferAnimationDecoder);
        registry.c(animation.AnimatedDrawable.class, new app.compose.defaults.CompatHelperPlaceholder(16));
        registry.a(frames.FrameDecoder.class, frames.FrameDecoder.class, loader.BuiltinLoaderFactory.IDENTITY);
        registry.d("Bitmap", frames.FrameDecoder.class, Bitmap.class, new bitmap.SourceBitmapDecoder(bitmapPool, 2));
        registry.d("legacy_append", Uri.class, Drawable.class, uriDrawableDecoder);
        registry.d("legacy_append", Uri.class, Bitmap.class, new bitmap.DecoderAdapter(1, uriDrawableDecoder, bitmapPool));
        registry.h(new com.bumptech.glide.load.data.g_2(2));
        registry.a(File.class, ByteBuffer.class, new loader.BuiltinLoaderFactory(6));
        registry.a(File.class, InputStream.class, new loader.FileLoaderFactory(new loader.BuiltinLoaderFactory(9)));
        registry.d("legacy_append", File.class, File.class, new bitmap.PassThroughDecoder(2));
        registry.a(File.class, ParcelFileDescriptor.class, new loader.FileLoaderFactory(new loader.BuiltinLoaderFactory(8)));
        registry.a(File.class, File.class, loader.BuiltinLoaderFactory.IDENTITY);
        registry.h(new com.bumptech.glide.load.data.l(arrayPool));
        // Same fingerprint check as above: under Robolectric the g_2 object built with 1 is left
        // out, while the one built with 2 is always passed.
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            registry.h(new com.bumptech.glide.load.data.g_2(1));
        }
        loader.ContextLoaderFactory streamResourceLoader = new loader.ContextLoaderFactory(applicationContext, 1, false);
        loader.ContextLoaderFactory assetResourceLoader = new loader.ContextLoaderFactory(applicationContext, 0, false);
        FontResourceProvider fontResourceProvider = new FontResourceProvider(applicationContext, 1);
        // Each resource loader is passed twice, for the primitive Integer.TYPE and the boxed
        // Integer class, so int and Integer models get the same instance.
        registry.a(Integer.TYPE, InputStream.class, streamResourceLoader);
        registry.a(Integer.class, InputStream.class, streamResourceLoader);
        registry.a(Integer.TYPE, AssetFileDescriptor.class, assetResourceLoader);
        registry.a(Integer.class, AssetFileDescriptor.class, assetResourceLoader);
        registry.a(Integer.TYPE, Drawable.class, fontResourceProvider);
        registry.a(Integer.class, Drawable.class, fontResourceProvider);
        registry.a(Uri.class, InputStream.class, new loader.ContextLoaderFactory(applicationContext, 2, false));
        registry.a(Uri.class, AssetFileDescriptor.class, new FontResourceProvider(applicationContext, 3));
        loader.ResourceLoaderFactory uriResourceLoader = new loader.ResourceLoaderFactory(resources, 1);
        loader.ResourceLoaderFactory assetFdResourceLoader = new loader.ResourceLoaderFactory(resources, 0);
        loader.ResourceAdapter resourceAdapter = new loader.ResourceAdapter(resources, false);
        registry.a(Integer.class, Uri.class, uriResourceLoader);
        registry.a(Integer.TYPE, Uri.class, uriResourceLoader);
        registry.a(Integer.class, AssetFileDescriptor.class, assetFdResourceLoader);
        registry.a(Integer.TYPE, AssetFileDescriptor.class, assetFdResourceLoader);
        registry.a(Integer.class, InputStream.class, resourceAdapter);
        registry.a(Integer.TYPE, InputStream.class, resourceAdapter);
        // Several objects are given for String and Uri to InputStream; the calls run in the
        // written order, so moving one changes its place among the others for that pair.
        registry.a(String.class, InputStream.class, new app.core2.TaskHandler(11));
        registry.a(Uri.class, InputStream.class, new app.core2.TaskHandler(11));
        registry.a(String.class, InputStream.class, new loader.BuiltinLoaderFactory(13));
        registry.a(String.class, ParcelFileDescriptor.class, new loader.BuiltinLoaderFactory(12));
        registry.a(String.class, AssetFileDescriptor.class, new loader.BuiltinLoaderFactory(11));
        registry.a(Uri.class, InputStream.class, new ClassResolver(applicationContext.getAssets(), 10));
        registry.a(Uri.class, AssetFileDescriptor.class, new app.core2.TaskHandler(applicationContext.getAssets(), 10));
        registry.a(Uri.class, InputStream.class, new FontResourceProvider(applicationContext, 4));
        registry.a(Uri.class, InputStream.class, new loader.ContextLoaderFactory(applicationContext, 3, false));
        if (sdkInt >= 29) {
            // The MediaStore loaders exist only from API 29 and are passed before the
            // ContentLoaderFactory entries for the same Uri pairs.
            registry.a(Uri.class, InputStream.class, new mediastore.MediaStoreLoaderFactory(applicationContext, InputStream.class));
            registry.a(Uri.class, ParcelFileDescriptor.class, new mediastore.MediaStoreLoaderFactory(applicationContext, ParcelFileDescriptor.class));
        }
        // The f_2 key check runs once per content loader and gives each the same boolean; the last
        // argument 2, 1 and 0 goes with InputStream, ParcelFileDescriptor and AssetFileDescriptor.
        registry.a(Uri.class, InputStream.class, new loader.ContentLoaderFactory(contentResolver, ((Map) classResolver.entries).containsKey(com.bumptech.glide.f_2.class), 2));
        registry.a(Uri.class, ParcelFileDescriptor.class, new loader.ContentLoaderFactory(contentResolver, ((Map) classResolver.entries).containsKey(com.bumptech.glide.f_2.class), 1));
        registry.a(Uri.class, AssetFileDescriptor.class, new loader.ContentLoaderFactory(contentResolver, ((Map) classResolver.entries).containsKey(com.bumptech.glide.f_2.class), 0));
        registry.a(Uri.class, InputStream.class, new loader.BuiltinLoaderFactory(14));
        registry.a(URL.class, InputStream.class, new app.compose.defaults.CompatHelperPlaceholder(7));
        registry.a(Uri.class, File.class, new FontResourceProvider(applicationContext, 2));
        registry.a(loader.UrlModel.class, InputStream.class, new ClassResolver(16));
        registry.a(byte[].class, ByteBuffer.class, new loader.BuiltinLoaderFactory(2));
        registry.a(byte[].class, InputStream.class, new loader.BuiltinLoaderFactory(4));
        registry.a(Uri.class, Uri.class, loader.BuiltinLoaderFactory.IDENTITY);
        registry.a(Drawable.class, Drawable.class, loader.BuiltinLoaderFactory.IDENTITY);
        registry.d("legacy_append", Drawable.class, Drawable.class, new bitmap.PassThroughDecoder(1));
        registry.i(Bitmap.class, BitmapDrawable.class, new loader.ResourceAdapter(resources, false));
        registry.i(Bitmap.class, byte[].class, bitmapToBytes);
        // The Drawable entry is built from the same bitmapToBytes and animationToBytes instances
        // passed on their own for Bitmap and AnimatedDrawable.
        registry.i(Drawable.class, byte[].class, new combine.DrawableToBytes(bitmapPool, bitmapToBytes, animationToBytes, 20));
        registry.i(animation.AnimatedDrawable.class, byte[].class, animationToBytes);
        // A third VideoFrameDecoder, over bitmapPool, serves ByteBuffer sources for Bitmap and,
        // wrapped with resources, for BitmapDrawable.
        bitmap.VideoFrameDecoder bufferVideoDecoder = new bitmap.VideoFrameDecoder(bitmapPool, new app.userprofile.UtilityHub(11));
        registry.d("legacy_append", ByteBuffer.class, Bitmap.class, bufferVideoDecoder);
        registry.d("legacy_append", ByteBuffer.class, BitmapDrawable.class, new bitmap.DecoderAdapter(resources, bufferVideoDecoder));
        // modules must be empty: if it has any element, the exception from
        // GeneralUtils.iteratorCastFailure is thrown and the built registry is not returned.
        Iterator it = modules.iterator();
        if (it.hasNext()) {
            throw app.closeable.GeneralUtils.iteratorCastFailure(it);
        }
        return registry;
    }
}
