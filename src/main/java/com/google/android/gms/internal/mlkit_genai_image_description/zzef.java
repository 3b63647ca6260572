/*
 * Merges the second of two partial containers into the first, chosen by the construction byte: 0
 * merges zzfn range lists, 1 merges zzff and any other value merges zzfp, both through their zzfc
 * array zza and count zzb. It fills the combiner slot of the collectors zzeq builds.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import androidx.camera.camera2.impl.UseCaseCameraRequestControl$_CC;

import j$.util.function.BiFunction$_CC;

import java.util.ArrayList;
import java.util.function.BiFunction;
import java.util.function.BinaryOperator;
import java.util.function.Function;

import okhttp3.internal._UtilJvmKt$$ExternalSyntheticLambda0;

import okio.Path$$ExternalSyntheticBUOutline0;

public final class zzef implements BinaryOperator {
    public final byte $r8$classId;

    public zzef(byte b) {
        this.$r8$classId = b;
    }

    /**
     * The result applies this combiner first and then the given function to its output.
     */
    public BiFunction andThen(Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        Object result = null;
        switch (this.$r8$classId) {
            case 0: {
                zzfn target = (zzfn) obj;
                zzfn other = (zzfn) obj2;
                // Ranges from other are appended one at a time, so if an empty one is met, those
                // before it are already in target; after the error helper the method returns null.
                for (zzgc range : (ArrayList<zzgc>) other.zza) {
                    if (range.zza.equals(range.zzb)) {
                        Path$$ExternalSyntheticBUOutline0.m$1(zzdy.zzb("range must not be empty, but was %s", range));
                        return result;
                    }
                    target.zza.add(range);
                }
                result = target;
                break;
            }
            case 1: {
                zzfc target = (zzff) obj;
                zzfc other = (zzff) obj2;
                Object[] elements = other.zza;
                int count = other.zzb;
                // Every element of other is checked for null before anything is copied, so a null
                // leaves target unchanged; with index 1 null, 1 goes into the at index message.
                for (int i = 0; i < count; i++) {
                    if (elements[i] == null) {
                        _UtilJvmKt$$ExternalSyntheticLambda0.m(UseCaseCameraRequestControl$_CC.m(i, "at index "));
                        return result;
                    }
                }
                // zzd receives the incoming count before the copy, which writes target.zza from
                // index target.zzb; arraycopy throws if the array is too short. With target.zzb =
                // 2 and count = 3, slots 2 to 4 are filled and zzb becomes 5.
                target.zzd(count);
                System.arraycopy(elements, 0, target.zza, target.zzb, count);
                target.zzb += count;
                result = target;
                break;
            }
            default: {
                // Same steps as the zzff branch, applied to zzfp.
                zzfc target = (zzfp) obj;
                zzfc other = (zzfp) obj2;
                Object[] elements = other.zza;
                int count = other.zzb;
                for (int i = 0; i < count; i++) {
                    if (elements[i] == null) {
                        _UtilJvmKt$$ExternalSyntheticLambda0.m(UseCaseCameraRequestControl$_CC.m(i, "at index "));
                        return result;
                    }
                }
                target.zzd(count);
                System.arraycopy(elements, 0, target.zza, target.zzb, count);
                target.zzb += count;
                result = target;
                break;
            }
        }
        return result;
    }
}
