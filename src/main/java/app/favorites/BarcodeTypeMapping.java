/*
 * Builds, once at class load, a table from each BarcodeType ordinal to a fixed case number from 1
 * to 14. Code that branches on a barcode type can index this array by ordinal instead of comparing
 * constants.
 */
package app.favorites;

import nl.alroren.api.type.BarcodeType;

public abstract class BarcodeTypeMapping {
    public static final int[] $SwitchMap$nl$alroren$api$type$BarcodeType;

    static {
        // The array is sized from the enum's actual constant count. A slot left unset keeps 0,
        // which matches no case number.
        int[] mapping = new int[BarcodeType.values().length];
        try {
            // Each assignment is guarded on its own: if the loaded enum lacks the named constant,
            // the NoSuchFieldError is swallowed and only that slot stays 0.
            mapping[BarcodeType.Code128.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[BarcodeType.Code39.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[BarcodeType.Code93.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[BarcodeType.Interleaved2of5.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[BarcodeType.EAN13.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[BarcodeType.EAN8.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[BarcodeType.UPCA.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[BarcodeType.UPCE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[BarcodeType.Codabar.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[BarcodeType.QRCode.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[BarcodeType.PDF417.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[BarcodeType.DataMatrix.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[BarcodeType.Aztec.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[BarcodeType.UNKNOWN__.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        // The field is assigned only after every guarded slot has been tried.
        $SwitchMap$nl$alroren$api$type$BarcodeType = mapping;
    }
}
