/*
 * Defines five preference keys under the "card:" prefix, built once at class load. The color,
 * number, retailer and type keys go through SessionUtils.wrapCaption, while the id key alone goes
 * through SessionUtils.wrapLabel.
 */
package app.priderel;

import app.util2.SessionUtils;

import androidx.datastore.preferences.core.Preferences;

public abstract class CardKeys {
    public static final Preferences.Key<?> colorKey;

    public static final Preferences.Key<?> numberKey;

    public static final Preferences.Key<?> retailerKey;

    public static final Preferences.Key<?> typeKey;

    public static final Preferences.Key<?> idKey;


    static {
        colorKey = SessionUtils.wrapCaption("card:color");
        numberKey = SessionUtils.wrapCaption("card:number");
        retailerKey = SessionUtils.wrapCaption("card:retailer");
        typeKey = SessionUtils.wrapCaption("card:type");
        idKey = SessionUtils.wrapLabel("card:id");
    }


}
