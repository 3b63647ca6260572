/*
 * Adds one element to a partial container, chosen by the construction byte: 0 adds to a zzff, 1 to
 * a zzfp after a null check, and any other value adds a zzgc range to a zzfn. It fills the
 * accumulator slot of zzeq's collectors.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import j$.util.function.BiConsumer$_CC;

import java.util.Objects;
import java.util.function.BiConsumer;

import okio.Path$$ExternalSyntheticBUOutline0;

public final class zzeh implements BiConsumer {
    public final byte $r8$classId;

    public zzeh(byte b) {
        this.$r8$classId = b;
    }

    public BiConsumer andThen(BiConsumer biConsumer) {
        return BiConsumer$_CC.$default$andThen(this, biConsumer);
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                ((zzff) obj).zza(obj2);
                return;
            case 1: {
                zzfc builder = (zzfp) obj;
                // Only this branch rejects null here, with NullPointerException; case 0 passes
                // obj2 to zzff.zza without a check.
                Objects.requireNonNull(obj2);
                builder.zza(obj2);
                return;
            }
            default: {
                zzfn rangeSet = (zzfn) obj;
                zzgc range = (zzgc) obj2;
                // A range whose zza equals its zzb counts as empty and is not added; the error
                // helper is called instead.
                if (!range.zza.equals(range.zzb)) {
                    rangeSet.zza.add(range);
                } else {
                    Path$$ExternalSyntheticBUOutline0.m$1(zzdy.zzb("range must not be empty, but was %s", range));
                }
                return;
            }
        }
    }
}
