/*
 * Holds the text of one suggested reply and formats it for toString as a single field named
 * "text".
 */
package com.google.mlkit.nl.smartreply;

import com.google.android.gms.internal.fido.zzbg;

public final class SmartReplySuggestion {
    public final String zza;

    public SmartReplySuggestion(String text) {
        this.zza = text;
    }

    /**
     * One holder is linked into the helper and gets the name "text" and the reply as its value,
     * and the helper then builds the string.
     */
    @Override
    public final String toString() {
        zzbg toStringHelper = new zzbg("SmartReplySuggestion", (byte) 25);
        zzbg valueHolder = new zzbg((byte) 24);
        ((zzbg) toStringHelper.zzc).zzc = valueHolder;
        toStringHelper.zzc = valueHolder;
        valueHolder.zzb = zza;
        valueHolder.zza = "text";
        return toStringHelper.toString();
    }
}
