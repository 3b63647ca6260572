/*
 * Callable whose kind byte picks the value computed from target. Kind 0 treats target as an
 * AppInfo and returns the library version for its libraryName. Any other kind treats target as a
 * SharedPrefManager and returns its ML SDK instance id.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.google.android.gms.common.internal.LibraryVersion;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import java.util.concurrent.Callable;

public final class MlKitInfoCallable implements Callable {
    public final byte kind;
    public final Object target;

    public MlKitInfoCallable(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        byte b = this.kind;
        Object obj = this.target;
        // Target must have the type that the kind expects, or the cast throws ClassCastException.
        switch (b) {
            case 0:
                AppInfo appInfo = (AppInfo) obj;
                return LibraryVersion.zzb.getVersion(appInfo.libraryName);
            default:
                return ((SharedPrefManager) obj).getMlSdkInstanceId();
        }
    }
}
