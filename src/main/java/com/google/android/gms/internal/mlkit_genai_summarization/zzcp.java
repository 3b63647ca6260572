/*
 * Keeps one binding to the remote inference service and exposes its outcome as a future that
 * callers wait on. The constructor sets the variant, which fixes the future and error types, and
 * creates the first future and disconnect signal. The caller then runs zzd to ask the owner's
 * Context to bind. Binding callbacks either complete the future with the service and the current
 * signal through zzg, or fail it through zzh, which also makes the owner tear the connection down.
 * Future and signal are swapped only under the zzc_2 lock, and after a disconnect or a failed
 * future a fresh pair is installed, so later callers wait on the next binding.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.mlkit_genai_image_description.zzar;
import com.google.android.gms.internal.mlkit_genai_image_description.zzdb;
import com.google.android.gms.internal.mlkit_genai_image_description.zzdv;
import com.google.android.gms.internal.mlkit_genai_image_description.zzgv$zza;
import com.google.android.gms.internal.mlkit_genai_image_description.zzih;
import com.google.android.gms.internal.mlkit_genai_image_description.zzl;
import com.google.common.util.concurrent.ListenableFuture;

// Connection to the AiCore service; $r8$classId 0 serves a zzcq owner, 1 a zzdb owner.
public final class zzcp implements ServiceConnection {
    /**
     * Pending result of the current binding; zze swaps in a new one, and callers read it through
     * zza or zza_3.
     */
    public ListenableFuture zzd;
    public final byte $r8$classId;
    /**
     * Owner whose Context binds and unbinds, cast to zzcq or zzdb by variant; its zzt runs after
     * any failure reported through zzh.
     */
    public final AutoCloseable zzb;
    /**
     * Lock guarding zzd and zza together, so a service result is paired with the signal of the
     * same binding.
     */
    public final Object zzc_2;
    /**
     * Disconnect signal of the current binding; zzd() is called on it at disconnect and unbind,
     * and zze replaces it.
     */
    public Object zza;

    public zzcp(zzdb aiCoreConnectionManager) {
        $r8$classId = 1;
        this.zzb = aiCoreConnectionManager;
        zzc_2 = new Object();
        zza = new zzcw((byte) 1);
        // Sets up the first future and signal before any bind; binding itself starts only when zzd
        // is called.
        zze();
    }

    /**
     * Signals the old zzcw, fails the current future with code 602, then installs a fresh pair;
     * zze takes the same lock again, which Java allows because monitors are reentrant.
     */
    private final void onServiceDisconnected$com$google$android$gms$internal$mlkit_genai_summarization$zzcp(ComponentName componentName) {
        synchronized (zzc_2) {
            ((zzcw) zza).zzd();
            ((zzhc) zzd).zzl(zzaw.zzb(null, 602, "AiCore service disconnected."));
            zze();
            return;
        }
    }

    private final void zze$com$google$android$gms$internal$mlkit_genai_summarization$zzcp() {
        synchronized (zzc_2) {
            zzd = new zzhc();
            zza = new zzcw((byte) 0);
            return;
        }
    }

    /**
     * Unbinds from the owner's Context and signals the current zzcw; the future is left untouched.
     */
    private final void zzf$com$google$android$gms$internal$mlkit_genai_summarization$zzcp() {
        synchronized (zzc_2) {
            ((zzcq) zzb).zza.unbindService(this);
            ((zzcw) zza).zzd();
            return;
        }
    }

    @Override
    public final void onBindingDied(ComponentName componentName) {
        // Both variants report code 603 through zzh, which also has the owner tear down this
        // connection.
        switch ($r8$classId) {
            case 0:
                zzh(zzaw.zzb(null, 603, "AiCore service binding died."));
                return;
            default:
                zzh(zzar.zzb(null, 603, "AiCore service binding died."));
                return;
        }
    }

    @Override
    public final void onNullBinding(ComponentName componentName) {
        switch ($r8$classId) {
            case 0:
                zzh(zzaw.zzb(null, 605, "AiCore service returns null on binding."));
                return;
            default:
                zzh(zzar.zzb(null, 605, "AiCore service returns null on binding."));
                return;
        }
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        byte classId = $r8$classId;
        com.google.android.gms.internal.mlkit_genai_image_description.zzi imageService = null;
        zzh service = null;
        switch (classId) {
            case 0:
                // A provider component yields an interface that is handed a callback rather than
                // the service itself.
                if (zzuz.zza(componentName, zzcq.zzd)) {
                    // triggers class initialization
                    int classInit = zzj.$r8$clinit;
                    zzk provider;
                    if (iBinder == null) {
                        provider = null;
                    } else {
                        // queryLocalInterface returns the in-process implementation when the
                        // binder lives in this process; otherwise the binder is wrapped in a
                        // proxy.
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.apps.aicore.aidl.IAiCoreServiceProvider");
                        provider = queryLocalInterface instanceof zzk ? (zzk) queryLocalInterface
                                : new zzi(iBinder, "com.google.android.apps.aicore.aidl.IAiCoreServiceProvider",
                                (byte) 5);
                    }
                    // A null binder leaves provider null, so the proxy call below throws a
                    // NullPointerException and is reported as code 6.
                    try {
                        zzco callback = new zzco(this);
                        zaa proxy = (zzi) provider;
                        Parcel parcel = proxy.zza();
                        int callbackInit = zzc.$r8$clinit;
                        // Writes the callback binder, built around this connection, into the
                        // request.
                        parcel.writeStrongBinder(callback);
                        // Being one-way, transact returns without waiting for the provider, so
                        // success here leaves the future pending.
                        try {
                            // one-way call with transaction code 2
                            proxy.zaa.transact(2, parcel, null, 1);
                        } finally {
                            // Recycled in finally so the parcel goes back even when transact
                            // throws.
                            parcel.recycle();
                        }
                    } catch (RemoteException | RuntimeException e) {
                        zzh(zzaw.zzb(e, 6, "AiCore service is not connected."));
                    }
                } else if (zzuz.zza(componentName, zzcq.zze)) {
                    // The direct service component hands over the service at once; a null binder
                    // passes null on to zzg.
                    int classInit = zzg.$r8$clinit;
                    if (iBinder != null) {
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.apps.aicore.aidl.IAICoreService");
                        service = queryLocalInterface instanceof zzh ? (zzh) queryLocalInterface : new zzf(iBinder);
                    }
                    zzg(service);
                } else {
                    // Any other component fails the future with code 0 and the component's text.
                    zzh(zzaw.zzb(null, 0,
                            "AiCore service is not connected. Unknown component ".concat(String.valueOf(componentName))));
                }
                return;
            default:
                // Same steps as variant 0, using the image-description types and zzar errors.
                if (zzdv.zza(componentName, zzdb.zzd)) {
                    int classInit = com.google.android.gms.internal.mlkit_genai_image_description.zzk.$r8$clinit;
                    zzl imageProvider;
                    if (iBinder == null) {
                        imageProvider = null;
                    } else {
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.apps.aicore.aidl.IAiCoreServiceProvider");
                        imageProvider = queryLocalInterface instanceof zzl ? (zzl) queryLocalInterface
                                : new com.google.android.gms.internal.mlkit_genai_image_description.zzj(iBinder,
                                "com.google.android.apps.aicore.aidl.IAiCoreServiceProvider", (byte) 4);
                    }
                    try {
                        com.google.android.gms.internal.mlkit_genai_image_description.zzcz imageCallback = new com.google.android.gms.internal.mlkit_genai_image_description.zzcz(this);
                        zaa proxy = (com.google.android.gms.internal.mlkit_genai_image_description.zzj) imageProvider;
                        Parcel parcel = proxy.zza();
                        int callbackInit = com.google.android.gms.internal.mlkit_genai_image_description.zzc.$r8$clinit;
                        parcel.writeStrongBinder(imageCallback);
                        try {
                            proxy.zaa.transact(2, parcel, null, 1);
                        } finally {
                            parcel.recycle();
                        }
                    } catch (RemoteException | RuntimeException e) {
                        zzh(zzar.zzb(e, 6, "AiCore service is not connected."));
                    }
                } else if (zzdv.zza(componentName, zzdb.zze)) {
                    int classInit = com.google.android.gms.internal.mlkit_genai_image_description.zzh.$r8$clinit;
                    if (iBinder != null) {
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.apps.aicore.aidl.IAICoreService");
                        imageService = queryLocalInterface instanceof com.google.android.gms.internal.mlkit_genai_image_description.zzi
                                ? (com.google.android.gms.internal.mlkit_genai_image_description.zzi) queryLocalInterface
                                : new com.google.android.gms.internal.mlkit_genai_image_description.zzg(iBinder);
                    }
                    zzg(imageService);
                } else {
                    zzh(zzar.zzb(null, 0,
                            "AiCore service is not connected. Unknown component ".concat(String.valueOf(componentName))));
                }
                return;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        switch ($r8$classId) {
            case 0:
                onServiceDisconnected$com$google$android$gms$internal$mlkit_genai_summarization$zzcp(componentName);
                return;
            default:
                // Variant 1 repeats the disconnect steps inline with zzih and zzar types.
                synchronized (zzc_2) {
                    ((zzcw) zza).zzd();
                    ((zzih) zzd).zzl(zzar.zzb(null, 602, "AiCore service disconnected."));
                    zze();
                    return;
                }
        }
    }

    /**
     * Variant 1 accessor for the current future; variant 0 uses zza_3.
     */
    public zzih zza() {
        zzih future;
        // Checking and replacing under one lock means concurrent callers after a failure all get
        // the same new future.
        synchronized (zzc_2) {
            // a finished-with-failure future is replaced by a fresh one
            if (((zzih) this.zzd).valueField instanceof zzgv$zza) {
                zze();
            }
            future = (zzih) this.zzd;
        }
        return future;
    }

    /**
     * Binds with flags 65, BIND_AUTO_CREATE plus BIND_IMPORTANT; the outcome arrives later through
     * the ServiceConnection callbacks.
     */
    public final void zzd() {
        byte classId = $r8$classId;
        AutoCloseable owner = this.zzb;
        switch (classId) {
            case 0:
                {
                    zzcq manager = (zzcq) owner;
                    Intent intent = new Intent();
                    intent.setComponent(zzcq.zzd);
                    try {
                        // falls back to the second component when the first cannot be bound
                        if (!manager.zza.bindService(intent, this, 65)) {
                            // Unbinds this connection before binding it to the second component.
                            manager.zza.unbindService(this);
                            Intent intent2 = new Intent();
                            intent2.setComponent(zzcq.zze);
                            if (!manager.zza.bindService(intent2, this, 65)) {
                                // Both attempts returned false, so the future fails with code 601
                                // and no cause.
                                zzh(zzaw.zzb(null, 601, "AiCore service failed to bind."));
                            }
                        }
                    } catch (SecurityException e) {
                        // A SecurityException from either bind is reported as code 601 with the
                        // exception as cause.
                        zzh(zzaw.zzb(e, 601, "AiCore service failed to bind."));
                    }
                    return;
                }
            default:
                {
                    zzdb manager = (zzdb) owner;
                    Intent intent = new Intent();
                    intent.setComponent(zzdb.zzd);
                    try {
                        if (!manager.zza.bindService(intent, this, 65)) {
                            manager.zza.unbindService(this);
                            Intent intent2 = new Intent();
                            intent2.setComponent(zzdb.zze);
                            if (!manager.zza.bindService(intent2, this, 65)) {
                                zzh(zzar.zzb(null, 601, "AiCore service failed to bind."));
                            }
                        }
                    } catch (SecurityException e) {
                        zzh(zzar.zzb(e, 601, "AiCore service failed to bind."));
                    }
                    return;
                }
        }
    }

    /**
     * Replaces future and signal under the lock; an earlier future is not completed by this call,
     * so anyone still holding it keeps waiting on it.
     */
    public final void zze() {
        switch ($r8$classId) {
            case 0:
                zze$com$google$android$gms$internal$mlkit_genai_summarization$zzcp();
                return;
            default:
                synchronized (zzc_2) {
                    zzd = new zzih();
                    zza = new zzcw((byte) 1);
                    return;
                }
        }
    }

    /**
     * Tears down the binding; reached from the owner's zzt.
     */
    public final void zzf() {
        switch ($r8$classId) {
            case 0:
                zzf$com$google$android$gms$internal$mlkit_genai_summarization$zzcp();
                return;
            default:
                synchronized (zzc_2) {
                    ((zzdb) zzb).zza.unbindService(this);
                    ((zzcw) zza).zzd();
                    return;
                }
        }
    }

    /**
     * Completes the variant 1 future through zzk with the service and the signal read under the
     * same lock.
     */
    public void zzg(com.google.android.gms.internal.mlkit_genai_image_description.zzi service) {
        synchronized (zzc_2) {
            com.google.android.gms.internal.mlkit_genai_image_description.zzgv future = (zzih) this.zzd;
            zzcw signal = (zzcw) zza;
            future.zzk(new com.google.android.gms.internal.mlkit_genai_image_description.zzaw(service, signal));
            return;
        }
    }

    /**
     * Fails the current future, then calls the owner's zzt after the lock is released, so this
     * lock is not held while the owner takes its own lock and calls back into zzf.
     */
    public void zzh(zzar error) {
        synchronized (zzc_2) {
            ((zzih) zzd).zzl(error);
        }
        ((zzdb) zzb).zzt();
    }

    /**
     * Variant 0 counterpart of the method above, with zzaw errors and a zzcq owner.
     */
    public void zzh(zzaw error) {
        synchronized (zzc_2) {
            ((zzhc) zzd).zzl(error);
        }
        ((zzcq) zzb).zzt();
    }

    /**
     * Variant 0 counterpart of the zzg above, wrapping the result as zzbb.
     */
    public void zzg(zzh service) {
        synchronized (zzc_2) {
            zzfq future = (zzhc) this.zzd;
            zzcw signal = (zzcw) zza;
            future.zzk(new zzbb(service, signal));
            return;
        }
    }

    public zzcp(zzcq serviceManager) {
        $r8$classId = 0;
        this.zzb = serviceManager;
        zzc_2 = new Object();
        zza = new zzcw((byte) 0);
        zze();
    }

    /**
     * Variant 0 accessor: a future whose valueField is a zzfq$zza is swapped for a fresh one
     * before being returned.
     */
    public zzhc zza_3() {
        zzhc future;
        synchronized (zzc_2) {
            if (((zzhc) this.zzd).valueField instanceof zzfq$zza) {
                zze();
            }
            future = (zzhc) this.zzd;
        }
        return future;
    }
}
