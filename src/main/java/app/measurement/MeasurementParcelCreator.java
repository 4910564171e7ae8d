package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzat;
import com.google.android.gms.measurement.internal.zzav;
import com.google.android.gms.measurement.internal.zzll;
import com.google.android.gms.measurement.internal.zzp;

import app.ui2.ParcelReader;
import app.ui2.ParcelWriter;

import java.util.ArrayList;

public final class MeasurementParcelCreator implements Parcelable.Creator {
    public static void writeZzav(zzav value, Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 2, value.a);
        ParcelWriter.writeParcelable(parcel, 3, value.b, flags);
        ParcelWriter.writeString(parcel, 4, value.c);
        long longField = value.d;
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(longField);
        ParcelWriter.finishObjectHeader(header, parcel);
    }

    public static void writeZzll(zzll value, Parcel parcel) {
        int header = ParcelWriter.beginObjectHeader(20293, parcel);
        int intField = value.a;
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(intField);
        ParcelWriter.writeString(parcel, 2, value.b);
        long longField = value.c;
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(longField);
        Long longObjectField = value.d;
        if (longObjectField != null) {
            ParcelWriter.writeHeader(parcel, 4, 8);
            parcel.writeLong(longObjectField);
        }

        ParcelWriter.writeString(parcel, 6, value.e);
        ParcelWriter.writeString(parcel, 7, value.f);
        Double doubleField = value.g;
        if (doubleField != null) {
            ParcelWriter.writeHeader(parcel, 8, 8);
            parcel.writeDouble(doubleField);
        }

        ParcelWriter.finishObjectHeader(header, parcel);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int kind = this.kind;
        switch (kind) {
            case 0:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                String stringField2 = null;
                String stringField3 = null;
                zzll zzllField4 = null;
                String stringField7 = null;
                zzav zzavField8 = null;
                zzav zzavField10 = null;
                zzav zzavField12 = null;
                long longField5 = 0L;
                long longField9 = 0L;
                long longField11 = 0L;
                boolean booleanField6 = false;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            stringField2 = ParcelReader.readString(header, parcel);
                            break;
                        case 3:
                            stringField3 = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            zzllField4 = (zzll) ParcelReader.readParcelable(parcel, header, zzll.CREATOR);
                            break;
                        case 5:
                            longField5 = ParcelReader.readLong(header, parcel);
                            break;
                        case 6:
                            booleanField6 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 7:
                            stringField7 = ParcelReader.readString(header, parcel);
                            break;
                        case 8:
                            zzavField8 = (zzav) ParcelReader.readParcelable(parcel, header, zzav.CREATOR);
                            break;
                        case 9:
                            longField9 = ParcelReader.readLong(header, parcel);
                            break;
                        case 10:
                            zzavField10 = (zzav) ParcelReader.readParcelable(parcel, header, zzav.CREATOR);
                            break;
                        case 11:
                            longField11 = ParcelReader.readLong(header, parcel);
                            break;
                        case 12:
                            zzavField12 = (zzav) ParcelReader.readParcelable(parcel, header, zzav.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new zzab(stringField2, stringField3, zzllField4, longField5, booleanField6, stringField7, zzavField8, longField9, zzavField10, longField11, zzavField12);
            }
            case 1:
            {
                int end = ParcelReader.validateObjectHeader(parcel);

                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ('\u0002' != (char) header) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        bundle = ParcelReader.readBundle(header, parcel);
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new zzat(bundle);
            }
            case 2:
            {
                int end = ParcelReader.validateObjectHeader(parcel);

                String stringField2 = null;
                zzat zzatField3 = null;
                String stringField4 = null;
                long longField5 = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            stringField2 = ParcelReader.readString(header, parcel);
                            break;
                        case 3:
                            zzatField3 = (zzat) ParcelReader.readParcelable(parcel, header, zzat.CREATOR);
                            break;
                        case 4:
                            stringField4 = ParcelReader.readString(header, parcel);
                            break;
                        case 5:
                            longField5 = ParcelReader.readLong(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new zzav(stringField2, zzatField3, stringField4, longField5);
            }
            case 3:
            {
                int end = ParcelReader.validateObjectHeader(parcel);

                int intField1  = 0;
                String stringField2 = null;
                Long longObjectField4 = null;
                Float floatField5 = null;
                String stringField6 = null;
                String stringField7 = null;
                Double doubleField8 = null;
                long longField3 = 0L;


                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intField1 = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            stringField2 = ParcelReader.readString(header, parcel);
                            break;
                        case 3:
                            longField3 = ParcelReader.readLong(header, parcel);
                            break;
                        case 4:
                            int longSize = ParcelReader.readSize(header, parcel);
                            if (longSize == 0) {
                                longObjectField4 = null;
                            } else {
                                ParcelReader.checkSize(parcel, longSize, 8);
                                longObjectField4 = parcel.readLong();
                            }
                            break;
                        case 5:
                            floatField5 = ParcelReader.readFloatObject(header, parcel);
                            break;
                        case 6:
                            stringField6 = ParcelReader.readString(header, parcel);
                            break;
                        case 7:
                            stringField7 = ParcelReader.readString(header, parcel);
                            break;
                        case 8:
                            int doubleSize = ParcelReader.readSize(header, parcel);
                            if (doubleSize == 0) {
                                doubleField8 = null;
                            } else {
                                ParcelReader.checkSize(parcel, doubleSize, 8);
                                doubleField8 = parcel.readDouble();
                            }
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new zzll(intField1, stringField2, longField3, longObjectField4, floatField5, stringField6, stringField7, doubleField8);
            }
            default:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                String stringField25 = "";
                String stringField26 = "";
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField8 = null;
                String stringField12 = null;
                String stringField19 = null;
                Boolean booleanField21 = null;
                ArrayList listField23 = null;
                String stringField24 = null;
                String stringField27 = null;
                long longField6 = 0L;
                long longField7 = 0L;
                long longField13 = 0L;
                long longField14 = 0L;
                long longField22 = 0L;
                boolean booleanField9 = true;
                boolean booleanField10 = false;
                boolean booleanField16 = true;
                int intField15 = 0;
                boolean booleanField18 = false;
                long longField11 = -2147483648L;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            stringField2 = ParcelReader.readString(header, parcel);
                            break;
                        case 3:
                            stringField3 = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            stringField4 = ParcelReader.readString(header, parcel);
                            break;
                        case 5:
                            stringField5 = ParcelReader.readString(header, parcel);
                            break;
                        case 6:
                            longField6 = ParcelReader.readLong(header, parcel);
                            break;
                        case 7:
                            longField7 = ParcelReader.readLong(header, parcel);
                            break;
                        case 8:
                            stringField8 = ParcelReader.readString(header, parcel);
                            break;
                        case 9:
                            booleanField9 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 10:
                            booleanField10 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 11:
                            longField11 = ParcelReader.readLong(header, parcel);
                            break;
                        case 12:
                            stringField12 = ParcelReader.readString(header, parcel);
                            break;
                        case 13:
                            longField13 = ParcelReader.readLong(header, parcel);
                            break;
                        case 14:
                            longField14 = ParcelReader.readLong(header, parcel);
                            break;
                        case 15:
                            intField15 = ParcelReader.readInt(header, parcel);
                            break;
                        case 16:
                            booleanField16 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 18:
                            booleanField18 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 19:
                            stringField19 = ParcelReader.readString(header, parcel);
                            break;
                        case 21:
                            int booleanSize = ParcelReader.readSize(header, parcel);
                            if (booleanSize == 0) {
                                booleanField21 = null;
                            } else {
                                ParcelReader.checkSize(parcel, booleanSize, 4);
                                booleanField21 = parcel.readInt() != 0;
                            }
                            break;
                        case 22:
                            longField22 = ParcelReader.readLong(header, parcel);
                            break;
                        case 23:
                            listField23 = ParcelReader.readList(header, parcel);
                            break;
                        case 24:
                            stringField24 = ParcelReader.readString(header, parcel);
                            break;
                        case 25:
                            stringField25 = ParcelReader.readString(header, parcel);
                            break;
                        case 26:
                            stringField26 = ParcelReader.readString(header, parcel);
                            break;
                        case 27:
                            stringField27 = ParcelReader.readString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new zzp(stringField2, stringField3, stringField4, stringField5, longField6, longField7, stringField8, booleanField9, booleanField10, longField11, stringField12, longField13, longField14, intField15, booleanField16, booleanField18, stringField19, booleanField21, longField22, listField23, stringField24, stringField25, stringField26, stringField27);
            }
        }

    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new zzab[size];
            case 1:
                return new zzat[size];
            case 2:
                return new zzav[size];
            case 3:
                return new zzll[size];
        }
        return new zzp[size];
    }

    public final int kind;

    public MeasurementParcelCreator(int kind) {
        this.kind = kind;
    }
}
