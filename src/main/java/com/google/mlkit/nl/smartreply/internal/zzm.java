/*
 * Ranks delegate creators for Collections.max in zzk: it rejects null arguments through getClass()
 * and otherwise reports every pair as equal.
 */
package com.google.mlkit.nl.smartreply.internal;

import com.google.mlkit.nl.smartreply.bundled.internal.zze;

import java.util.Comparator;

public final class zzm implements Comparator {
    public static final zzm zza = new zzm();

    @Override
    public final int compare(Object obj, Object obj2) {
        zze first = (zze) obj;
        zze second = (zze) obj2;
        first.getClass();
        second.getClass();
        return 0;
    }
}
