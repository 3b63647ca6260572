package com.google.android.gms.internal.mlkit_genai_summarization;

import java.util.Collections;
import java.util.Set;

public abstract class zzik {
    // Reads the platform emoji consistency set; every entry must be an int[] or the set is ignored.
    public static Set getExclusions() {
        try {
            // Looked up by reflection, so a platform without this class or method lands in the
            // catch and gets an empty set.
            Object invoke = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet", (Class[]) null).invoke((Object) null, (Object[]) null);
            if (invoke == null) {
                return Collections.emptySet();
            }
            Set set = (Set) invoke;
            for (Object element : set) {
                if (!(element instanceof int[])) {
                    return Collections.emptySet();
                }
            }
            // Returns the platform's set object itself.
            return set;
        } catch (Throwable unused) {
            return Collections.emptySet();
        }
    }
}
