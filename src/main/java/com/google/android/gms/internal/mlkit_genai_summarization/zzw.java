/*
 * Handles incoming binder calls by transaction code. Code 2 reads an optional zzao from the parcel
 * and hands it to the abstract zzc. Code 3 reads an int error code and fails a future's completer
 * with a zzaw. Any other code returns false.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.internal.base.zab;

public abstract class zzw extends zab {

	public zzw(String descriptor, byte flag) {
		super(descriptor, flag);
	}

	public abstract void zzc(zzao result);

	@Override // com.google.android.gms.internal.base.zab
	public final boolean zza(Parcel parcel,
			int code) {
		if (code != 2) {
			if (code != 3) {
				return false;
			}
			int errorCode = parcel.readInt();
			zzc.zzb(parcel);
			((CallbackToFutureAdapter.Completer) ((zzdq) this).zza.zza_3).setException(
					new zzaw(2, errorCode, "Inference failed.", null)) ;
		} else {
			Parcelable.Creator<zzao> creator = zzao.CREATOR;
			int classInit = zzc.$r8$clinit;
			// A zero int marks a null result; any other value means a parcelled zzao follows.
			zzao result =
					parcel.readInt() != 0 ? (zzao)creator.createFromParcel(parcel) : null;
			zzc.zzb(parcel);
			zzc(result);
		}
		return true;
	}
}
