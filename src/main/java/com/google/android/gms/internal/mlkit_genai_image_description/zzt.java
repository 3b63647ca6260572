/*
 * Routes parcels by code: code 2 reads an optional zzae for the abstract zzc, code 3 fails a
 * completer reached through zzbl with a zzar, and any other code returns false.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.internal.base.zab;

public abstract class zzt extends zab {
    public abstract void zzc(zzae listInfo);

    // Code 2 delivers a result parcel, code 3 reports an inference error code.
    @Override
    public final boolean zza(Parcel parcel, int code) {
        zzae listInfo = null;
        if (code != 2) {
            if (code != 3) {
                return false;
            }
            // This int becomes the zzar's second argument; the cast below needs this object to be
            // a zzbl at runtime.
            int readInt = parcel.readInt();
            zzc.zzb(parcel);
            ((CallbackToFutureAdapter.Completer) ((zzbl) this).zza.zza_3).setException(new zzar(2, readInt, "Inference failed.", null));
        } else {
            Parcelable.Creator<zzae> creator = zzae.CREATOR;
            // A zero flag means no zzae follows, so zzc receives null.
            if (parcel.readInt() != 0) {
                listInfo = (zzae) creator.createFromParcel(parcel);
            }
            zzc.zzb(parcel);
            zzc(listInfo);
        }
        return true;
    }

    public zzt(String descriptor, byte b) {
        super(descriptor, b);
    }
}
