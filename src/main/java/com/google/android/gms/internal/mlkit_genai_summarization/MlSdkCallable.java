/*
 * Runs one of two lookups, chosen by a byte kind, wherever a Callable is expected.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.google.android.gms.common.internal.LibraryVersion;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import java.util.concurrent.Callable;

public final class MlSdkCallable implements Callable {
    public final byte kind;
    public final Object target;

    public MlSdkCallable(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final Object call() {
        // Kind 0 needs an SdkInfo target and returns the library version for its context. Any
        // other kind needs a SharedPrefManager and returns its instance id. A mismatched target
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                SdkInfo sdkInfo = (SdkInfo) this.target;
                return LibraryVersion.zzb.getVersion(sdkInfo.context);
            default:
                SharedPrefManager sharedPrefManager = (SharedPrefManager) this.target;
                return sharedPrefManager.getMlSdkInstanceId();
        }
    }
}
