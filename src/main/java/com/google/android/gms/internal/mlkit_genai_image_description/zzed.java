/*
 * Base class whose equals, hashCode and toString all delegate to the zzfq returned by a subclass's
 * zzc, so two zzed instances are equal exactly when their zzc results are equal.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

public abstract class zzed {
    public zzed() {
    }

    // The argument is not used.
    public zzed(int i) {
    }

    public abstract zzfq zzc();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof zzed) {
            return zzc().equals(((zzed) obj).zzc());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return zzc().hashCode();
    }

    @Override
    public final String toString() {
        return zzc().toString();
    }
}
