/*
 * Rebuilds five parcelable types from a Parcel, picking the type by the byte stored at
 * construction: 0 gives zzd, 1 zzac, 2 zzae, 3 zzah and any other value zzaj. createFromParcel and
 * newArray switch on the same byte, so one instance creates objects and arrays of matching type.
 * Each case reads an object header through zzuk to get an end position, then loops over tagged
 * fields until the parcel position reaches it. It passes that end to zzuk.ensureAtEnd before
 * calling the constructor. Fields missing from the parcel keep their starting values.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_genai_summarization.zzuk;

import java.util.ArrayList;

public final class zze implements Parcelable.Creator {
    // Selects which parcelable type this creator reads and allocates.
    public final byte $r8$classId;

    /**
     * No range check is made: every value other than 0 to 3 selects zzaj in both createFromParcel
     * and newArray.
     */
    public zze(byte b) {
        this.$r8$classId = b;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // This switch and the one in newArray must map each byte to the same type; adding a type
        // means adding a case to both.
        switch (this.$r8$classId) {
            case 0: {
                // The returned value serves as the exclusive end of this object's data: the loop
                // reads field headers only while dataPosition is below it.
                int validateObjectHeader = zzuk.validateObjectHeader(parcel);
                // These starting values are what the constructor receives for any field id absent
                // from the parcel: null for the strings, 0 for the ints.
                String field1 = null;
                String field2 = null;
                int field3 = 0;
                int field4 = 0;
                int field5 = 0;
                int field6 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    // Each field begins with a header int; casting it to char keeps its low 16
                    // bits as the field id, so a header of 0x00030002 selects id 2, and the whole
                    // header is passed on to the zzuk reader for that field.
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = zzuk.createString(parcel, readInt);
                            break;
                        case 2:
                            field2 = zzuk.createString(parcel, readInt);
                            break;
                        case 3:
                            field3 = zzuk.readInt(parcel, readInt);
                            break;
                        case 4:
                            field4 = zzuk.readInt(parcel, readInt);
                            break;
                        case 5:
                            field5 = zzuk.readInt(parcel, readInt);
                            break;
                        case 6:
                            field6 = zzuk.readInt(parcel, readInt);
                            break;
                        default:
                            // Ids outside 1 to 6 go to zzuk.skipUnknownField with their header
                            // instead of being stored; if an id appears twice, the later value
                            // overwrites the earlier one.
                            zzuk.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                // The loop stops once the position is at or past the end, and it can land past it
                // if a field's data overran the header's bound, so the same end is handed to
                // zzuk.ensureAtEnd before any object is built.
                zzuk.ensureAtEnd(parcel, validateObjectHeader);
                // Constructor order differs from id order: the id 2 string is passed last, after
                // the four ints with ids 3 to 6.
                return new zzd(field1, field3, field4, field5, field6, field2);
            }
            case 1: {
                int validateObjectHeader = zzuk.validateObjectHeader(parcel);
                ArrayList bitmaps = null;
                IBinder binder = null;
                String field3 = null;
                int field4 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            // Id 1 holds a typed list of Bitmaps read through Bitmap.CREATOR; when
                            // the id is absent, null reaches zzac rather than an empty list.
                            bitmaps = zzuk.createTypedList(parcel, readInt, Bitmap.CREATOR);
                            break;
                        case 2:
                            // Id 2 is read as a raw IBinder and passed to zzac as it is.
                            binder = zzuk.readIBinder(parcel, readInt);
                            break;
                        case 3:
                            field3 = zzuk.createString(parcel, readInt);
                            break;
                        case 4:
                            field4 = zzuk.readInt(parcel, readInt);
                            break;
                        default:
                            zzuk.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                zzuk.ensureAtEnd(parcel, validateObjectHeader);
                // Arguments follow id order 1 to 4, with absent ids giving null, null, null and 0.
                return new zzac(bitmaps, binder, field3, field4);
            }
            case 2: {
                int validateObjectHeader = zzuk.validateObjectHeader(parcel);
                ArrayList strings = null;
                zzah options = null;
                ArrayList items = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    // The same dispatch as the switches elsewhere, written as an if chain: ids 1
                    // and 2 are handled first, any id other than 3 is skipped, so the final else
                    // runs only for id 3.
                    if (c == 1) {
                        strings = zzuk.createStringList(parcel, readInt);
                    } else if (c == 2) {
                        // Id 2 holds a nested zzah read through zzah.CREATOR, and id 3 a typed
                        // list of zzaj read through zzaj.CREATOR.
                        options = (zzah) zzuk.createParcelable(parcel, readInt, zzah.CREATOR);
                    } else if (c != 3) {
                        zzuk.skipUnknownField(parcel, readInt);
                    } else {
                        items = zzuk.createTypedList(parcel, readInt, zzaj.CREATOR);
                    }
                }
                zzuk.ensureAtEnd(parcel, validateObjectHeader);
                return new zzae(strings, options, items);
            }
            case 3: {
                int validateObjectHeader = zzuk.validateObjectHeader(parcel);
                // Each id from 1 to 42 fills the fieldN of the same number, and the zzuk reader
                // chosen per id (int, long, double, float, boolean, byte array or int array) must
                // match the type stored for that id.
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                int field4 = 0;
                long field5 = 0;
                int field6 = 0;
                int field7 = 0;
                int field8 = 0;
                long field9 = 0;
                long field10 = 0;
                long field11 = 0;
                long field12 = 0;
                long field13 = 0;
                long field14 = 0;
                int field15 = 0;
                int field16 = 0;
                int field17 = 0;
                int field18 = 0;
                boolean field19 = false;
                int field20 = 0;
                long field21 = 0;
                double field22 = 0.0d;
                double field23 = 0.0d;
                int field24 = 0;
                float field25 = 0.0f;
                byte[] field26 = null;
                int field27 = 0;
                int field28 = 0;
                long field29 = 0;
                long field30 = 0;
                // Ids 31 and 37 start at -1 rather than 0, so a parcel lacking them yields -1 for
                // those two constructor arguments.
                int field31 = -1;
                int field32 = 0;
                int field33 = 0;
                int field34 = 0;
                int field35 = 0;
                int field36 = 0;
                int field37 = -1;
                int field38 = 0;
                long field39 = 0;
                long field40 = 0;
                int[] field41 = null;
                int field42 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    // The char case labels such as '\b', ' ', '!' and '*' are simply ids 8, 32, 33
                    // and 42.
                    switch ((char) readInt) {
                        case 1:
                            field1 = zzuk.readInt(parcel, readInt);
                            break;
                        case 2:
                            field2 = zzuk.readInt(parcel, readInt);
                            break;
                        case 3:
                            field3 = zzuk.readInt(parcel, readInt);
                            break;
                        case 4:
                            field4 = zzuk.readInt(parcel, readInt);
                            break;
                        case 5:
                            field5 = zzuk.readLong(parcel, readInt);
                            break;
                        case 6:
                            field6 = zzuk.readInt(parcel, readInt);
                            break;
                        case 7:
                            field7 = zzuk.readInt(parcel, readInt);
                            break;
                        case '\b':
                            field8 = zzuk.readInt(parcel, readInt);
                            break;
                        case '\t':
                            field9 = zzuk.readLong(parcel, readInt);
                            break;
                        case '\n':
                            field10 = zzuk.readLong(parcel, readInt);
                            break;
                        case 11:
                            field11 = zzuk.readLong(parcel, readInt);
                            break;
                        case '\f':
                            field12 = zzuk.readLong(parcel, readInt);
                            break;
                        case '\r':
                            field13 = zzuk.readLong(parcel, readInt);
                            break;
                        case 14:
                            field14 = zzuk.readLong(parcel, readInt);
                            break;
                        case 15:
                            field15 = zzuk.readInt(parcel, readInt);
                            break;
                        case 16:
                            field16 = zzuk.readInt(parcel, readInt);
                            break;
                        case 17:
                            field17 = zzuk.readInt(parcel, readInt);
                            break;
                        case 18:
                            field18 = zzuk.readInt(parcel, readInt);
                            break;
                        case 19:
                            field19 = zzuk.readBoolean(parcel, readInt);
                            break;
                        case 20:
                            field20 = zzuk.readInt(parcel, readInt);
                            break;
                        case 21:
                            field21 = zzuk.readLong(parcel, readInt);
                            break;
                        case 22:
                            field22 = zzuk.readDouble(parcel, readInt);
                            break;
                        case 23:
                            field23 = zzuk.readDouble(parcel, readInt);
                            break;
                        case 24:
                            field24 = zzuk.readInt(parcel, readInt);
                            break;
                        case 25:
                            field25 = zzuk.readFloat(parcel, readInt);
                            break;
                        case 26:
                            field26 = zzuk.createByteArray(parcel, readInt);
                            break;
                        case 27:
                            field27 = zzuk.readInt(parcel, readInt);
                            break;
                        case 28:
                            field28 = zzuk.readInt(parcel, readInt);
                            break;
                        case 29:
                            field29 = zzuk.readLong(parcel, readInt);
                            break;
                        case 30:
                            field30 = zzuk.readLong(parcel, readInt);
                            break;
                        case 31:
                            field31 = zzuk.readInt(parcel, readInt);
                            break;
                        case ' ':
                            field32 = zzuk.readInt(parcel, readInt);
                            break;
                        case '!':
                            field33 = zzuk.readInt(parcel, readInt);
                            break;
                        case '\"':
                            field34 = zzuk.readInt(parcel, readInt);
                            break;
                        case '#':
                            field35 = zzuk.readInt(parcel, readInt);
                            break;
                        case '$':
                            field36 = zzuk.readInt(parcel, readInt);
                            break;
                        case '%':
                            field37 = zzuk.readInt(parcel, readInt);
                            break;
                        case '&':
                            field38 = zzuk.readInt(parcel, readInt);
                            break;
                        case '\'':
                            field39 = zzuk.readLong(parcel, readInt);
                            break;
                        case '(':
                            field40 = zzuk.readLong(parcel, readInt);
                            break;
                        case ')':
                            field41 = zzuk.createIntArray(parcel, readInt);
                            break;
                        case '*':
                            field42 = zzuk.readInt(parcel, readInt);
                            break;
                        default:
                            zzuk.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                zzuk.ensureAtEnd(parcel, validateObjectHeader);
                // All 42 values are passed in id order 1 to 42.
                return new zzah(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, field20, field21, field22, field23, field24, field25, field26, field27, field28, field29, field30, field31, field32, field33, field34, field35, field36, field37, field38, field39, field40, field41, field42);
            }
            default: {
                // Reached for classId 4 and for any other byte outside 0 to 3.
                int validateObjectHeader = zzuk.validateObjectHeader(parcel);
                String field1 = null;
                float field2 = 0.0f;
                int field3 = 0;
                float field4 = 0.0f;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = zzuk.createString(parcel, readInt);
                            break;
                        case 2:
                            field2 = zzuk.readFloat(parcel, readInt);
                            break;
                        case 3:
                            field3 = zzuk.readInt(parcel, readInt);
                            break;
                        case 4:
                            field4 = zzuk.readFloat(parcel, readInt);
                            break;
                        default:
                            zzuk.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                zzuk.ensureAtEnd(parcel, validateObjectHeader);
                // Order differs from ids: the id 3 int comes second and the id 2 float third,
                // followed by the id 4 float.
                return new zzaj(field1, field3, field2, field4);
            }
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Returns an array of length i, all null, of the same type createFromParcel builds for
        // this byte; a negative i throws NegativeArraySizeException as any Java array creation
        // does.
        switch (this.$r8$classId) {
            case 0:
                return new zzd[i];
            case 1:
                return new zzac[i];
            case 2:
                return new zzae[i];
            case 3:
                return new zzah[i];
            default:
                return new zzaj[i];
        }
    }
}
