/*
 * Carries a list of suggestions along with two int fields that the constructors set. Only the
 * suggestions appear in toString.
 */
package com.google.mlkit.nl.smartreply;

import com.google.android.gms.internal.fido.zzbg;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzr;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzt;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzx;

import java.util.List;

public final class SmartReplySuggestionResult {
    public final int zzb;
    public final int zzc;
    public final List zza;

    /**
     * The default result sets zzb to 1 and zzc to 3 and uses the shared zzx.zza list as its
     * suggestions.
     */
    public SmartReplySuggestionResult() {
        zzb = 1;
        zzc = 3;
        zzr emptyItr = zzt.zza;
        this.zza = zzx.zza;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through zza.
     */
    public SmartReplySuggestionResult(int count, int limit, List suggestions) {
        this.zza = suggestions;
        this.zzb = count;
        this.zzc = limit;
    }

    @Override
    public final String toString() {
        zzbg toStringHelper = new zzbg("SmartReplySuggestionResult", (byte) 25);
        // The suggestions go to the helper as an array, and zzb and zzc are left out of the
        // output.
        Object[] suggestions = zza.toArray();
        zzbg valueHolder = new zzbg((byte) 24);
        ((zzbg) toStringHelper.zzc).zzc = valueHolder;
        toStringHelper.zzc = valueHolder;
        valueHolder.zzb = suggestions;
        valueHolder.zza = "suggestions";
        return toStringHelper.toString();
    }
}
