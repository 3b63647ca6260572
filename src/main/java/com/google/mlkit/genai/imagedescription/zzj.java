/*
 * Turns model output into a zzg description result and logs an inference event for it. The first
 * text and, when present, the first score form the result. The event records the describer's input
 * size, its first-run flag, the image's pixel count, the text length and two timings. The
 * describer's flag is then cleared, so later results log false.
 */
package com.google.mlkit.genai.imagedescription;

import android.graphics.Bitmap;
import android.os.SystemClock;

import androidx.lifecycle.ViewModelLazy;

import com.google.android.gms.internal.mlkit_genai_image_description.zzabd;
import com.google.android.gms.internal.mlkit_genai_image_description.zzbc;
import com.google.android.gms.internal.mlkit_genai_image_description.zzce;
import com.google.android.gms.internal.mlkit_genai_image_description.zzdp;
import com.google.android.gms.internal.mlkit_genai_image_description.zzfj;
import com.google.android.gms.internal.mlkit_genai_image_description.zziw;
import com.google.android.gms.internal.mlkit_genai_image_description.zzvh;
import com.google.android.gms.internal.mlkit_genai_image_description.zzvi;
import com.google.android.gms.internal.mlkit_genai_image_description.zzyw;
import com.google.android.gms.internal.mlkit_genai_image_description.zzyz;

import io.grpc.CallOptions$Builder;

import java.util.concurrent.atomic.AtomicLong;

public final class zzj implements zzdp {

  public final ImageDescriber zza;

  public final zzf zzb;

  /**
   * Read only once the result arrives; its value is logged as the latency field.
   */
  public final AtomicLong zzc;

  /**
   * Elapsed-realtime start point; zza subtracts it from SystemClock.elapsedRealtime() to get the
   * elapsed time it logs.
   */
  public final long zzd;

  public zzj(
      ImageDescriber describer, zzf input, AtomicLong latency, long uptimeMs) {
    this.zza = describer;
    this.zzb = input;
    this.zzc = latency;
    this.zzd = uptimeMs;
  }

  @Override
  public final Object zza(Object obj) {
    zzbc output = (zzbc) obj;
    // Taken from the request, not the downscaled copy made in zzi, so a 1536x1024 input logs
    // 1572864 pixels.
    Bitmap bitmap = this.zzb.zza;
    String str = (String) output.zza.get(0);
    zzfj scores = output.zzc;
    // An empty score list yields 0.0 instead of failing on get(0).
    float score =
        scores.isEmpty() ? 0.0f : ((Float) scores.get(0)).floatValue();
    zzg descriptionResult = new zzg(str, score);
    ImageDescriber describer = this.zza;
    zzce logger = describer.zzc;
    int inputSize = describer.zze;
    long latency = this.zzc.get();
    long elapsed = SystemClock.elapsedRealtime() - this.zzd;
    boolean firstRun = describer.zza;
    // Report the inference event.
    ViewModelLazy lazy = new ViewModelLazy();
    zzce eventHolder = new zzce();
    CallOptions$Builder builder = new CallOptions$Builder((byte) 9);
    builder.maxInboundMessageSize = inputSize;
    builder.deadline = zzvh.NO_ERROR;
    builder.waitForReady = firstRun;
    int width = bitmap.getWidth();
    builder.maxOutboundMessageSize = bitmap.getHeight() * width;
    builder.executor = str.length();
    // Masking with 0x7fffffffffffffff clears the sign bit, so both timing values are logged as
    // non-negative; a value of 250 stays 250.
    builder.streamTracerFactories = latency & 0x7fffffffffffffffL;
    builder.customOptions = 0x7fffffffffffffffL & elapsed;
    eventHolder.zza_3 = new zzyz(builder);
    lazy.factoryProducer = new zzyw(eventHolder);
    zziw event = new zziw(lazy);
    ((zzabd) logger.zza_3).zzc(event, zzvi.SAPI_IMAGE_DESCRIPTION_INFERENCE);
    // Cleared after logging, so only the first result after the flag is set reports true.
    describer.zza = false;
    return descriptionResult;
  }
}
