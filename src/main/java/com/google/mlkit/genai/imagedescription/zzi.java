/*
 * Runs one of two asynchronous pipelines chosen by $r8$classId: 0 describes an image request
 * against a zzbm session, and any other value turns a zzax config into a future through the
 * describer's zzdb connection. Both start the same way: they call connection.zzu(), wrap the
 * current zzih state in a future, map it through zzcj and then pass it to zzbt on connection.zzf.
 * The image path caches the longer chain on the session under session.zzh, together with the state
 * it was built for. Each request then adds only its own zzbs step.
 */
package com.google.mlkit.genai.imagedescription;

import android.graphics.Bitmap;

import com.google.android.gms.internal.mlkit_genai_image_description.zzax;
import com.google.android.gms.internal.mlkit_genai_image_description.zzbb;
import com.google.android.gms.internal.mlkit_genai_image_description.zzbm;
import com.google.android.gms.internal.mlkit_genai_image_description.zzbs;
import com.google.android.gms.internal.mlkit_genai_image_description.zzbt;
import com.google.android.gms.internal.mlkit_genai_image_description.zzce;
import com.google.android.gms.internal.mlkit_genai_image_description.zzcj;
import com.google.android.gms.internal.mlkit_genai_image_description.zzdb;
import com.google.android.gms.internal.mlkit_genai_image_description.zzde;
import com.google.android.gms.internal.mlkit_genai_image_description.zzfj;
import com.google.android.gms.internal.mlkit_genai_image_description.zzgf;
import com.google.android.gms.internal.mlkit_genai_image_description.zzhc;
import com.google.android.gms.internal.mlkit_genai_image_description.zzhd;
import com.google.android.gms.internal.mlkit_genai_image_description.zzhf;
import com.google.android.gms.internal.mlkit_genai_image_description.zzhg;
import com.google.android.gms.internal.mlkit_genai_image_description.zzhi;
import com.google.android.gms.internal.mlkit_genai_image_description.zzhj;
import com.google.android.gms.internal.mlkit_genai_image_description.zzhp;
import com.google.android.gms.internal.mlkit_genai_image_description.zzht;
import com.google.android.gms.internal.mlkit_genai_image_description.zzhz;
import com.google.android.gms.internal.mlkit_genai_image_description.zzih;
import com.google.android.gms.internal.mlkit_genai_image_description.zzth;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.atomic.AtomicLong;

public final class zzi implements zzhf {

  /**
   * Sizes the image array, bounds the null check over it and is the count handed to zzfj.zzh.
   */
  private static final int NUMBER_OF_INPUT_IMAGES = 1;
  /**
   * Picks the branch in zza: the request constructor sets 0 and the ImageDescriber constructor
   * sets 1, and any value but 0 takes the default branch.
   */
  public final byte $r8$classId;

  public zzi(ImageDescriber imageDescriber) {
    $r8$classId = 1;
    this.zza = imageDescriber;
  }

  @Override
  public final ListenableFuture zza(Object obj) {
    switch ($r8$classId) {
      case 0: {
        zzf request = (zzf) zza;
        zzbm session = (zzbm) obj;
        Bitmap image = request.zza;
        int width = image.getWidth();
        int height = image.getHeight();
        // Downscale so that the shorter side is at most 768 pixels.
        int shortSide = Math.min(width, height);
        // Example: a 1536x1024 image has shortSide 1024 and scale 0.75, so the copy is 1152x768.
        // An image whose shorter side is 768 or less passes unchanged, and the int casts truncate
        // any fraction.
        if (shortSide > 768) {
          float scale = 768.0F / shortSide;
          Bitmap scaled =
              Bitmap.createScaledBitmap(image, (int) (width * scale), (int) (height * scale), false);
          // The caller's bitmap stays theirs to draw; only the scaled copy is sent.
          image = scaled;
        }
        Object[] inputImages = {image};
        // Rejects a null image, naming its index, before the list is built; with one image only
        // index 0 is checked.
        for (int i = 0; i < NUMBER_OF_INPUT_IMAGES; i++) {
          if (inputImages[i] == null) {
            throw new NullPointerException("at index " + i);
          }
        }
        zzgf images = zzfj.zzh(NUMBER_OF_INPUT_IMAGES, inputImages);
        if (images == null) {
          throw new NullPointerException("Null images");
        }
        zzbb input = new zzbb(images);
        zzhi prepared = null;
        // Holding session.zzh makes the check and the rebuild one step, so two requests here
        // cannot both build the chain and overwrite each other's result.
        synchronized (session.zzh) {
          zzih cachedState = session.zzi;
          zzdb connection = session.zze;
          // Reuse the prepared pipeline only while the connection state is unchanged.
          if (cachedState == connection.zzs().zza()) {
            prepared = session.zzj;
          }
          if (prepared == null) {
            zzth config = session.zzf;
            zzax settings = session.zza;
            // Runs before zzs() is read, so the state wrapped below is the one seen after zzu();
            // the default branch keeps the same order.
            connection.zzu();
            zzih state = connection.zzs().zza();
            ListenableFuture stateFuture = new zzhj(state);
            zzhd transformed = new zzhd(stateFuture, new zzcj());
            // Registers transformed as a listener of stateFuture with zzhg.INSTANCE as its
            // executor, so it runs when the state future completes.
            stateFuture.addListener(transformed, zzhg.INSTANCE);
            // Step order: zzbt with the session's settings runs on connection.zzf, then zzbs with
            // the zzth config runs on session.zzb; the zzbt steps with flags 0 and 1 follow on
            // that same executor.
            zzhc chain =
                zzhp.zzf(
                    zzhp.zzf(transformed, new zzbt(settings, (byte) 2), connection.zzf),
                    new zzbs(session, config, (byte) 0),
                    session.zzb);
            // A chain that is not a zzhi is wrapped in zzhj, so the following zzhp.zzf calls
            // receive a zzhi.
            zzhi chained = chain instanceof zzhi ? (zzhi) chain : new zzhj(chain);
            zzbt firstStep = new zzbt(session, (byte) 0);
            zzhz executor = session.zzb;
            prepared =
                zzhp.zzf(
                    zzhp.zzf(chained, firstStep, executor), new zzbt(session, (byte) 1), executor);
            // The chain and the state read after building it are stored together, so later
            // requests reuse this chain until zzs() returns a different state object.
            session.zzj = prepared;
            session.zzi = connection.zzs().zza();
            zzce listener = new zzce(session);
            // Attaches a zzde that wraps a zzce for this session; it runs through zzhg.INSTANCE
            // when the prepared chain completes.
            prepared.addListener(new zzde(prepared, listener, (byte) 1), zzhg.INSTANCE);
          }
        }
        // Each call adds its own zzbs step carrying its zzbb input, so the cached chain is shared
        // while inputs stay per request.
        zzhc result = zzhp.zzf(prepared, new zzbs(session, input, (byte) 1), session.zzb);
        return result;
      }
      default: {
        ImageDescriber describer = (ImageDescriber) zza;
        zzax config = (zzax) obj;
        // A null config returns zzht(0) at once, without calling zzu() or reading the connection
        // state.
        if (config == null) {
          return new zzht(0);
        }
        zzdb connection = describer.zzb;
        connection.zzu();
        zzih state = connection.zzs().zza();
        ListenableFuture stateFuture = new zzhj(state);
        zzhd transformed = new zzhd(stateFuture, new zzcj());
        stateFuture.addListener(transformed, zzhg.INSTANCE);
        // Same first steps as the uncached part of branch 0, but zzbt receives the config passed
        // in rather than a session's zza.
        return zzhp.zzf(transformed, new zzbt(config, (byte) 2), connection.zzf);
      }
    }
  }

  public final Object zza;

  public zzi(zzf request, AtomicLong latency, long uptimeMs) {
    this.$r8$classId = 0;
    this.zza = request;
  }

}
