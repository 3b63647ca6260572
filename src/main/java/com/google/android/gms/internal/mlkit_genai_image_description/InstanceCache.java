/*
 * Creates one shared zzsr lazily and returns the AppInfo it holds for the given options. The
 * method is synchronized so that concurrent first calls build only one instance.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.google.android.gms.internal.mlkit_common.zzsr;

public abstract class InstanceCache {
    public static zzsr cache;

    public static synchronized AppInfo getInstance(MlKitLoggingOptions options) {
        zzsr cacheInstance = cache;
        if (cacheInstance == null) {
            cacheInstance = new zzsr((byte) 1);
            cache = cacheInstance;
        }
        return (AppInfo)cacheInstance.get(options);
    }
}
