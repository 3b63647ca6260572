/*
 * Combines the base class zab with the zzl interface, adding nothing itself.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.google.android.gms.internal.base.zab;

public abstract class zzk extends zab implements zzl {
}
