/*
 * Carries a scanned barcode's format name and card number as a Serializable pair. The no-argument
 * constructor sets both final fields once.
 */
package nl.galrelor.customercards;

import java.io.Serializable;

public class ScannedCustomerCard implements Serializable {

    public final String barcodeFormat;
    public final String cardNumber;

    @Override
    public String toString() {
        return "NewCustomerCard{" +
                "barcodeFormat='" + barcodeFormat + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                '}';
    }

    public ScannedCustomerCard() {
        cardNumber = "";
        barcodeFormat = "";
    }

}
