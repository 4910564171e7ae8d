/*
 * Error type with three shared instances coded 0, 1 and 2, each turning its code into a fixed
 * message.
 */
package app.conversion;

import app.util2.ErrorType;

public final class ErrorKind extends ErrorType {
    public static final ErrorKind contextConverterError = new ErrorKind(0);
    public static final ErrorKind deepLinkError = new ErrorKind(1);
    public static final ErrorKind jsonParsingError = new ErrorKind(2);
    public final int code;

    public ErrorKind(int i) {
        this.code = i;
    }

    @Override // app.util2.ErrorType
    public final String getMessage() {
        int i = this.code;
        if (i == 0) {
            return "Context converter error";
        }
        // Any code other than 0 or 1, meaning 2 or any unlisted value, yields the JSON parsing
        // text.
        if (i != 1) {
            return "Json Parsing error";
        }
        return "Deep link error";
    }
}
