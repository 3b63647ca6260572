/*
 * Holds a Collector, zza, that gathers stream elements into a fresh zzff from zzee(0), adds each
 * with zzeh(0), merges parallel parts with zzef(1) and finishes with zzag(3).
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import j$.util.stream.Collector;

public abstract class zzeq {
    public static final Collector zza = Collector.of(new zzee((byte) 0), new zzeh((byte) 0), new zzef((byte) 1), new zzag((byte) 3));

    static {
        Collector.of(new zzee((byte) 1), new zzeh((byte) 1), new zzef((byte) 2), new zzag((byte) 4));
        Collector.of(new zzee((byte) 2), new zzeh((byte) 2), new zzef((byte) 0), new zzag((byte) 2));
    }
}
