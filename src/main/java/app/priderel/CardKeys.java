package app.priderel;

import app.util2.SessionUtils;

import keys.CacheKeyName;

public abstract class CardKeys {
    public static final CacheKeyName colorKey;

    public static final CacheKeyName numberKey;

    public static final CacheKeyName retailerKey;

    public static final CacheKeyName typeKey;

    public static final CacheKeyName idKey;


    static {
        colorKey = SessionUtils.wrapCaption("card:color");
        numberKey = SessionUtils.wrapCaption("card:number");
        retailerKey = SessionUtils.wrapCaption("card:retailer");
        typeKey = SessionUtils.wrapCaption("card:type");
        // All names share the "card:" prefix, but only the id key goes through wrapLabel instead
        // of wrapCaption.
        idKey = SessionUtils.wrapLabel("card:id");
    }


}
