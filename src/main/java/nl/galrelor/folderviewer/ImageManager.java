/*
 * Turns a folder page model into an RFImageSource, using an on-disk cache first and downloads from
 * CdnClient otherwise. getCacheFile builds each cache path from the image URL and a size filename.
 * A newly downloaded bitmap is saved by SaveBitmapAsyncTask, which writes a temp file and renames
 * it into place. Landscape first and last pages are padded into double-width spreads, and two-page
 * models are joined side by side. The remaining helpers create and clean cache directories and
 * decode files off the main thread.
 */
package nl.galrelor.folderviewer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import nl.galrelor.App;
import nl.galrelor.api.CdnClient;
import nl.galrelor.reclamefolderandroid.R;

public class ImageManager {

    @Nullable
    public static File appCacheDir;
    /** Load the page image(s) for the given model from the cache or the CDN. */
    public static Single<RFImageSource> getImageSource(FolderPagerModel folderPagerModel, final int windowWidth, final int windowHeight) {
        App.log();
        if(folderPagerModel instanceof PortraitPageModel) {
            // Portrait pages choose the size from the larger window side, while the landscape
            // branches use the smaller side.
            final CdnClient.ImageSize imageSize = CdnClient.ImageSize.getBestSize(Math.max(windowWidth, windowHeight));
            String imageUrl = ((PortraitPageModel) folderPagerModel).page.assets.pageImage.imageUrl;
            File cachedFile = ImageManager.getCacheFile(imageUrl, imageSize);
            if(cachedFile.exists()) {
                // A cached portrait page is handed over as a file URI without decoding it here,
                // unlike the landscape branches, which decode and compose a bitmap.
                return Single.create(emitter -> {
                    Uri uri = Uri.fromFile(cachedFile);
                    RFImageSource imageSource = new RFImageSource(uri);
                    emitter.onSuccess(imageSource);
                });
            } else {
                return CdnClient.downloadBitmap(imageUrl, imageSize)
                        .doOnSuccess(bitmap -> new SaveBitmapAsyncTask(bitmap, Bitmap.CompressFormat.JPEG, cachedFile).execute())
                        .map(RFImageSource::new);
            }
        } else if(folderPagerModel instanceof LandscapeFirstPageModel) {
            final CdnClient.ImageSize imageSize = CdnClient.ImageSize.getBestSize(Math.min(windowWidth, windowHeight));
            String imageUrl = ((LandscapeFirstPageModel) folderPagerModel).page.assets.pageImage.imageUrl;
            File cachedFile = ImageManager.getCacheFile(imageUrl, imageSize);
            if(cachedFile.exists()) {
                return ImageManager.openFileAsBitmap(cachedFile)
                        .map(bitmap -> (createSinglePageSpread(bitmap, Gravity.RIGHT)))
                        .map(RFImageSource::new);
            } else {
                return CdnClient.downloadBitmap(imageUrl, imageSize)
                        .doOnSuccess(bitmap -> new SaveBitmapAsyncTask(bitmap, Bitmap.CompressFormat.JPEG, cachedFile).execute())
                        .map(bitmap -> (createSinglePageSpread(bitmap, Gravity.RIGHT)))
                        .map(RFImageSource::new);
            }
        } else if (folderPagerModel instanceof LandscapeLastPageSuggestionsModel) {
            final CdnClient.ImageSize imageSize = CdnClient.ImageSize.getBestSize(Math.min(windowWidth, windowHeight));
            String imageUrl = ((LandscapeLastPageSuggestionsModel) folderPagerModel).page.assets.pageImage.imageUrl;
            File cachedFile = ImageManager.getCacheFile(imageUrl, imageSize);
            if(cachedFile.exists()) {
                return ImageManager.openFileAsBitmap(cachedFile)
                        .map(bitmap -> (createSinglePageSpread(bitmap, Gravity.LEFT)))
                        .map(RFImageSource::new);
            } else {
                return CdnClient.downloadBitmap(imageUrl, imageSize)
                        .doOnSuccess(bitmap -> new SaveBitmapAsyncTask(bitmap, Bitmap.CompressFormat.JPEG, cachedFile).execute())
                        .map(bitmap -> (createSinglePageSpread(bitmap, Gravity.LEFT)))
                        .map(RFImageSource::new);
            }
        } else if (folderPagerModel instanceof LandscapeTwoPagesModel) {
            final CdnClient.ImageSize imageSize = CdnClient.ImageSize.getBestSize(Math.min(windowWidth, windowHeight));
            LandscapeTwoPagesModel landscapeTwoPagesModel = (LandscapeTwoPagesModel) folderPagerModel;
            String leftImageUrl = landscapeTwoPagesModel.leftPage.assets.pageImage.imageUrl;
            File leftCachedFile = ImageManager.getCacheFile(leftImageUrl, imageSize);
            Single<Bitmap> left;
            if(leftCachedFile.exists()) {
                left = ImageManager.openFileAsBitmap(leftCachedFile);
            } else {
                left = CdnClient.downloadBitmap(leftImageUrl, imageSize)
                        .doOnSuccess(bitmap -> new SaveBitmapAsyncTask(bitmap, Bitmap.CompressFormat.JPEG, leftCachedFile).execute());
            }
            String rightImageUrl = landscapeTwoPagesModel.rightPage.assets.pageImage.imageUrl;
            File rightCachedFile = ImageManager.getCacheFile(rightImageUrl, imageSize);
            Single<Bitmap> right;
            if(rightCachedFile.exists()) {
                right = ImageManager.openFileAsBitmap(rightCachedFile);
            } else {
                right = CdnClient.downloadBitmap(rightImageUrl, imageSize)
                        .doOnSuccess(bitmap -> new SaveBitmapAsyncTask(bitmap, Bitmap.CompressFormat.JPEG, rightCachedFile).execute());
            }
            // Zip subscribes to both pages and emits only when both succeed. If either page fails
            // to load, the whole spread fails.
            return Single.zip(left, right, ImageManager::createSpread)
                    .map(RFImageSource::new);
        } else {
            // Any other model type shows the app background drawable instead of a page.
            return Single.just(new RFImageSource(R.drawable.background_app));
        }
    }

    /** Create a double-width bitmap with the input drawn on the side given by gravity. */
    public static Bitmap createSinglePageSpread(Bitmap input, int gravity) {
        // The output is ARGB_8888, so the undrawn half stays transparent. For example, a 600×900
        // page gives 1200×900, and with RIGHT the page fills x 600–1200. A gravity other than LEFT
        // or RIGHT leaves the bitmap empty.
        Bitmap output = Bitmap.createBitmap(input.getWidth() * 2, input.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(output);
        switch (gravity) {
            case Gravity.LEFT:
                canvas.drawBitmap(input, 0, 0, null);
                break;
            case Gravity.RIGHT:
                canvas.drawBitmap(input, input.getWidth(), 0, null);
                break;
        }
        return output;
    }

    public static File getCacheFile(@NonNull String imageUrl, @NonNull CdnClient.ImageSize imageSize) {
        // The host prefix is removed and every character other than a letter, digit or underscore
        // becomes "_". For example, "abc-12/x.jpg" becomes "abc_12_x_jpg". Each image gets its own
        // folder, with one file per size inside it.
        String safeUuid = imageUrl.replaceAll("https://resizer.alroren.org/", "")
                                  .replaceAll("[^0-9a-zA-Z_]", "_");
        File folder = new File(getResizerCacheDir(), safeUuid);
        // The folder is created and its modified time set on every lookup, including from
        // isCached, so the time reflects the latest use.
        folder.mkdirs();
        folder.setLastModified(System.currentTimeMillis()); // "touch" folder to register use.
        return new File(folder, imageSize.filename);
    }

    public static void createAndCheckDir(File dir) {
        try {
            // Failure to create the folder is only logged, so callers still receive the File and
            // later writes into it may fail.
            if (!dir.exists() && !dir.mkdirs()) {
                App.logToCrashlytics(ImageManager.class.getSimpleName(), "Failed to create folder " + dir.getAbsolutePath(), null);
            }
        } catch (Exception e) {
            App.logToCrashlytics(ImageManager.class.getSimpleName(), "Failed to create folder " + dir.getAbsolutePath(), e);
        }
    }

    public static Single<Bitmap> openFileAsBitmap(final File file) {
         // Decoding runs on the io scheduler. A file that cannot be decoded produces an error
         // instead of a null bitmap.
         return Single.<Bitmap>create(emitter -> {
             Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
             if(bitmap != null) {
                 emitter.onSuccess(bitmap);
             } else {
                 emitter.onError(new NullPointerException());
             }
         }).subscribeOn(Schedulers.io());
    }

    public static File getImageManagerDir() {
        // The app cache directory is looked up once and kept. The subfolder is checked and created
        // on every call.
        if(appCacheDir == null) {
            appCacheDir = App.instance.getCacheDir();
        }
        File imageManagerDir = new File(appCacheDir, "imagemanager");
        createAndCheckDir(imageManagerDir);
        return imageManagerDir;
    }

    public static File getResizerCacheDir() {
        if(appCacheDir == null) {
            appCacheDir = App.instance.getCacheDir();
        }
        File imageManagerDir = new File(appCacheDir, "resizercache");
        createAndCheckDir(imageManagerDir);
        return imageManagerDir;
    }

    public static boolean deleteRecursive(File file) {
        // Children are deleted first because a directory that still has entries cannot be deleted.
        // The result only reports whether the top-level file was deleted.
        if(file.isDirectory()) {
            for(File child : file.listFiles()) {
                deleteRecursive(child);
            }
        }
        return file.delete();
    }

    public static Bitmap createSpread(Bitmap leftInput, Bitmap rightInput) {
        // Width is the sum of both pages, and height comes from the left page only. The format is
        // RGB_565, so there is no alpha.
        Bitmap output = Bitmap.createBitmap(leftInput.getWidth() + rightInput.getWidth(), leftInput.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas();
        canvas.setBitmap(output);
        canvas.drawBitmap(leftInput, 0, 0, null);
        canvas.drawBitmap(rightInput, leftInput.getWidth(), 0,null);
        return output;
    }

    /** Load the bitmap from the cache, or download it and save it to the cache. */
    public static Single<Bitmap> getBitmap(@NonNull final String imageUrl, @NonNull final CdnClient.ImageSize imageSize) {
        // Null arguments give an error Single instead of throwing, despite the @NonNull
        // annotations.
        if(imageUrl == null || imageSize == null) {
            return Single.error(new NullPointerException("imageUrl or imageSize are null"));
        }
        File file = getCacheFile(imageUrl, imageSize);
        if(file.exists()) {
            return openFileAsBitmap(file);
        } else {
            return CdnClient.downloadBitmap(imageUrl, imageSize)
                    .doOnSuccess(bitmap -> {
                        new SaveBitmapAsyncTask(bitmap, Bitmap.CompressFormat.JPEG, file).execute();
                    });
        }
    }

    public static boolean isCached(String imageUrl, CdnClient.ImageSize size) {
        if (imageUrl == null || size == null) {
            return false;
        }

        return getCacheFile(imageUrl, size).exists();
    }

    public static class SaveBitmapAsyncTask extends AsyncTask {
        @NonNull public final Bitmap bitmap;
        @NonNull public final Bitmap.CompressFormat compressFormat;
        @NonNull public final File outputFile;

        public SaveBitmapAsyncTask(@NonNull Bitmap bitmap, @NonNull Bitmap.CompressFormat compressFormat, @NonNull File outputFile) {
            // The task keeps an immutable copy, so the caller can keep using or changing its own
            // bitmap while the save runs in the background.
            this.bitmap = bitmap.copy(bitmap.getConfig(), false);
            this.compressFormat = compressFormat;
            this.outputFile = outputFile;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            long startTimeMillis = System.currentTimeMillis();
            File tempFile = null;
            try {
                // The temp file is made in the same folder as the target, and the file is only
                // renamed into place once fully written. A reader that checks exists() therefore
                // sees either no file or a complete JPEG at quality 80.
                tempFile = File.createTempFile("img", ".tmp", outputFile.getParentFile());
                try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                    bitmap.compress(compressFormat, 80,
                            fos);
                    fos.flush();
                }
                if(!tempFile.renameTo(outputFile)) {
                    throw new IOException("Failed to rename " + tempFile + " to " + outputFile);
                }
            } catch (Exception e) {
                // On any failure, both the temp file and any target file are removed so a partial
                // image is never treated as cached, and the error is logged.
                if(tempFile != null) {
                    tempFile.delete();
                }
                if(outputFile != null) {
                    outputFile.delete();
                }
                App.logToCrashlytics(SaveBitmapAsyncTask.class.getSimpleName(), "Error while saving bitmap to " + outputFile, e);
            }
            long finishTimeMillis = System.currentTimeMillis();
            long durationMillis = finishTimeMillis - startTimeMillis;
            String timingMessage = "Saving bitmap as " + compressFormat + " took " + durationMillis + "ms.";
            return null;
        }
    }
}
