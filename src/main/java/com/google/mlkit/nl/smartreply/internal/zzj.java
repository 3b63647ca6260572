/*
 * Owns a lazily created smart-reply predictor and its native model handle. load() maps the bundled
 * model asset into memory and initializes the handle, and release() frees it; both hold the
 * predictor's lock, which zzd's suggestion branch also takes. The predictor field stays null until
 * load() runs and goes back to null after release(), so a later load() builds a fresh one.
 */
package com.google.mlkit.nl.smartreply.internal;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.util.Log;

import com.google.android.gms.common.logging.Logger;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.sdkinternal.ModelResource;
import com.google.mlkit.nl.smartreply.bundled.internal.zze;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class zzj extends ModelResource {
    public final Context zza;
    public com.google.mlkit.nl.smartreply.bundled.internal.zzd zzd;
    public final zze zzb;

    public zzj(Context context, zze delegateCreator, String key) {
        this.zza = context;
        this.zzb = delegateCreator;
    }

    @Override
    public final void load() throws MlKitException {
        com.google.mlkit.nl.smartreply.bundled.internal.zzd predictor = this.zzd;
        if (predictor == null) {
            this.zzb.getClass();
            predictor = new com.google.mlkit.nl.smartreply.bundled.internal.zzd(this.zza);
            this.zzd = predictor;
        }
        long handle;
        synchronized (predictor) {
            predictor.zzf.v("init");
            // An already initialized predictor returns at once, skipping the model read and the
            // handle check below.
            if (predictor.zzf()) {
                return;
            }
            // The handle is zeroed first, so a failed read leaves it at 0.
            predictor.zzg = 0;
            try {
                AssetFileDescriptor openFd = predictor.zzb.getAssets().openFd("hobbes.tflite.jpg");
                FileInputStream fileInputStream = new FileInputStream(openFd.getFileDescriptor());
                MappedByteBuffer map;
                try {
                    // Maps only the asset's own range, read-only, from its start offset for its
                    // declared length; the stream and then the descriptor are closed even if
                    // mapping fails, and the mapping stays valid after the channel closes.
                    map = fileInputStream.getChannel().map(FileChannel.MapMode.READ_ONLY, openFd.getStartOffset(), openFd.getDeclaredLength());
                } finally {
                    try {
                        fileInputStream.close();
                    } finally {
                        openFd.close();
                    }
                }
                predictor.zzg = predictor.zzc.zza(map);
                predictor.zze();
            } catch (IOException e) {
                Logger logger = predictor.zzf;
                Log.e(logger.zza, logger.format("Fail to load model", new Object[0]), e);
                // Read failures are logged and rethrown with code 14.
                throw new MlKitException(e, 14, "Fail to load model");
            }
            handle = predictor.zzg;
        }
        // A zero handle after a successful read means native initialization failed, which is
        // reported with code 13.
        if (handle == 0) {
            throw new MlKitException("Error loading SmartReply model", 13);
        }
    }

    @Override
    public final void release() {
        com.google.mlkit.nl.smartreply.bundled.internal.zzd predictor = this.zzd;
        if (predictor != null) {
            synchronized (predictor) {
                predictor.zzf.v("release");
                if (predictor.zzf()) {
                    predictor.zzc.zzc(predictor.zzg);
                }
                // The handle is cleared whether or not the predictor was initialized.
                predictor.zzg = 0;
            }
            this.zzd = null;
        }
    }
}
