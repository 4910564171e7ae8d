/*
 * Renders text as a barcode bitmap with ZXing and picks a format that a given number can be
 * encoded in. encodeAsBitmap returns null when the input is null or the encoder rejects the
 * content or format. getValidBarcodeFormat uses that null as its test while trying formats, with
 * EAN_13 as its first choice and its default.
 */
package nl.galrelor.customercards;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.EnumMap;

import nl.galrelor.App;

/**
 * Creates the Bitmap
 */
public class BarCodeManager {

    /**
     * The input is upper-cased before encoding, so the bitmap holds the upper-case text. A
     * WriterException from the encoder propagates to the caller instead of giving null.
     */
    public static Bitmap encodeAsBitmap(String contents,
                                        BarcodeFormat format,
                                        int imageWidth,
                                        int imageHeight) throws WriterException {

        if (contents == null) {
            return null;
        }

        contents = contents.toUpperCase();

        if (format == BarcodeFormat.QR_CODE) {
            // QR codes get 60% of the requested width while the height is kept; for example, 600
            // becomes 360.
            imageWidth = (int) (imageWidth * 0.6F);
        }

        String characterEncoder = null;
        // Any character above 0xFF, which is outside ISO-8859-1, switches on the UTF-8 hint;
        // otherwise no character set hint is passed and the encoder uses its default.
        for (int i = 0; i < contents.length(); i++) {
            char character = contents.charAt(i);
            if (character > 0xFF) {
                characterEncoder = "UTF-8";
                break;
            }
        }

        EnumMap<EncodeHintType, java.lang.Object> hints =
                new EnumMap<EncodeHintType, java.lang.Object>(EncodeHintType.class);
        if (characterEncoder != null) {
            hints.put(EncodeHintType.CHARACTER_SET, characterEncoder);
        }

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

        BitMatrix bitMatrix;
        try {
            bitMatrix = multiFormatWriter.encode(contents,
                    format,
                    imageWidth,
                    imageHeight,
                    hints);
        } catch (IllegalArgumentException iae) {
            // Contents or format not supported by the encoder
            App.log();
            return null;
        }

        // The output size comes from the BitMatrix, which may differ from the requested width and
        // height.
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();

        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            // Pixels are stored row-major: pixel (x, y) sits at y * width + x, matching the stride
            // passed to setPixels.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Black bars on a transparent white background
                int color = (bitMatrix.get(x, y) ? Color.BLACK : 0x00FFFFFF);
                pixels[offset + x] = color;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Tries EAN_13 at 600x300 first, then every BarcodeFormat constant in declaration order, and
     * returns the name of the first one that encodes, skipping AZTEC. It returns "EAN_13" for a
     * null number, when no format encodes, or when a WriterException from any attempt ends the
     * search.
     */
    public static String getValidBarcodeFormat(String barcodeNumber) {
        BarcodeFormat retVal;
        try {
            retVal = BarcodeFormat.valueOf("EAN_13");

            Bitmap bitmap = encodeAsBitmap(barcodeNumber, retVal, 600, 300);
            if( bitmap != null ) {
                return "EAN_13";
            }
            BarcodeFormat[] list = (BarcodeFormat[]) BarcodeFormat.class.getEnumConstants();
            ArrayList<String> formats = new ArrayList<>();
            for (BarcodeFormat format : list){
                formats.add(format.name());
            }

            for(String format : formats){
                retVal = BarcodeFormat.valueOf(format);
                bitmap = encodeAsBitmap(barcodeNumber, retVal, 600, 300);

                if( bitmap != null && !format.equals("AZTEC") ) {
                   return format;
                }

            }
        } catch (WriterException we) {
           we.printStackTrace();
        }
        return "EAN_13";
    }

}
