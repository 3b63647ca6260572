/*
 * Receives calls on the IAiCoreServiceProviderCallback binder interface and forwards them to a
 * summarization zzcp callback. One transaction hands over the AICore service binder, which becomes
 * a zzi interface passed to zzg. The other carries an error code and text, which become a zzar
 * passed to zzh. Any other transaction code returns false so the base class can handle it.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.base.zab;

public final class zzcz extends zab {
    public final com.google.android.gms.internal.mlkit_genai_summarization.zzcp zza;

    public zzcz(com.google.android.gms.internal.mlkit_genai_summarization.zzcp callback) {
        super("com.google.android.apps.aicore.aidl.IAiCoreServiceProviderCallback", (byte) 5);
        this.zza = callback;
    }

    // Transaction 2 delivers the service binder, transaction 3 reports a connection error.
    @Override
    public final boolean zza(android.os.Parcel parcel, int i) {
        com.google.android.gms.internal.mlkit_genai_summarization.zzcp callback = this.zza;
        if (i != 2) {
            if (i != 3) {
                return false;
            }
            int readInt = parcel.readInt();
            String readString = parcel.readString();
            zzc.zzb(parcel);
            int i2 = 0;
            // Codes 1, 2 and 3 map to 601, 604 and 607, and any other code leaves 0. For example,
            // code 2 with text "busy" gives 604 and the message "AiCore service is not connected.
            // Service error: busy".
            if (readInt != 1) {
                if (readInt != 2) {
                    if (readInt == 3) {
                        i2 = 607;
                    }
                } else {
                    i2 = 604;
                }
            } else {
                i2 = 601;
            }
            callback.zzh(zzar.zzb(null, i2, "AiCore service is not connected. Service error: " + readString));
            return true;
        }
        IBinder readStrongBinder = parcel.readStrongBinder();
        zzi serviceProxy = null;
        // A null binder means zzg receives null.
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.apps.aicore.aidl.IAICoreService");
            // Reuses the local object when the service lives in this process; otherwise the remote
            // binder is wrapped in a zzg proxy.
            serviceProxy = queryLocalInterface instanceof zzi ? (zzi) queryLocalInterface : new zzg(readStrongBinder);
        }
        zzc.zzb(parcel);
        callback.zzg(serviceProxy);
        return true;
    }
}
