package com.google.mlkit.nl.smartreply.jni;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.android.gms.common.logging.Logger;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * Java wrapper for the native smart reply predictor and its sensitive content filter.
 */
public class PredictorJni {
  /** Whether the native library has been loaded; written while holding the lock below. */
  public static volatile boolean zzb;
  /**
   * AssetManager.openFd works only on assets stored uncompressed, so this name must match the
   * packaged file exactly, suffix included.
   */
  private static final String SENSITIVE_FILTER_MODEL_ASSET_FILE_NAME =
      "sensitive_model_pqrnn.tflite" + ".jpg";
  /** Lock used while loading the native library. */
  public static final Object zza = new Object();

  /**
   * Asset manager that can be used to open the assets folder, which contains the model files used
   * by the underlying jni.
   */
  public final AssetManager zzd;

  /** Logger for this predictor. */
  public final Logger zzc = new Logger("PredictOnDevice", new String[] {"PredictorJni"});

  /** Pointer to the loaded sensitive filter model. */
  private long kSensitiveFilterModelPtr = 0;

  /** The memory buffer storing sensitive filter model. We need to keep it alive. */
  private MappedByteBuffer sensitiveModelBuffer;

  public PredictorJni(Context context) {
    zzd = context.getAssets();
  }

  /**
   * Loads the native library and the sensitive filter model, then initializes the predictor from
   * the given model buffer. Returns a pointer to the native object, or 0 on failure.
   */
  public final long zza(MappedByteBuffer modelBuffer) {
    zzc.v("init.start()");

    // Double-checked locking: the unlocked check skips the lock once the library is loaded, and
    // the second check stops two threads from both loading it.
    if (!zzb) {
      synchronized (zza) {
        if (!zzb) {
          try {
            System.loadLibrary("predictor_jni");
            zzb = true;
          } catch (UnsatisfiedLinkError e) {
            // The flag stays false, so every later call tries to load the library again and
            // returns 0 until one load succeeds.
            Log.e(zzc.zza, zzc.format("System.loadLibrary failed", new Object[0]), e);
          }
        }
      }
    }
    if (!zzb) {
      return 0;
    }

    // Load the on device sensitive filter model into memory.
    try (AssetFileDescriptor fd = zzd.openFd(SENSITIVE_FILTER_MODEL_ASSET_FILE_NAME);
        FileChannel fileChannel = new FileInputStream(fd.getFileDescriptor()).getChannel()) {
      // The asset may sit inside the package at an offset, so only its declared range is mapped.
      // The field holds the mapping for as long as the native filter uses it.
      sensitiveModelBuffer =
          fileChannel.map(FileChannel.MapMode.READ_ONLY, fd.getStartOffset(), fd.getDeclaredLength());
      kSensitiveFilterModelPtr = loadSensitiveFilterModel(sensitiveModelBuffer);
    } catch (IOException e) {
      Log.e(zzc.zza, zzc.format("Couldn't load sensitive model", new Object[0]), e);
      // Returning here skips predictor setup, so no predictor exists without its sensitive filter.
      return 0;
    }

    long kHobbesPtr = initFromAssetJNI(modelBuffer);

    zzc.v("init.end()");
    return kHobbesPtr;
  }

  /**
   * Requests three suggested replies to a conversation. Returns a result with status 1 and no
   * replies if the conversation is sensitive.
   */
  public final SmartReplyResultNative zzb(long kHobbesPtr, ArrayList<ReplyContextElementNative> context) {
    zzc.v("hobbes_predict.start()");
    ArrayList<String> input = new ArrayList<>();
    for (final ReplyContextElementNative candidate : context) {
      input.add(candidate.getText());
    }
    // Only message texts are checked, and a sensitive conversation never reaches the predictor.
    if (isSensitive(input)) {
      return new SmartReplyResultNative(1, null);
    }

    SmartReplyResultNative suggestedRepliesList = predictHobbesJNI(kHobbesPtr, context, 3);
    zzc.v("hobbes_predict.end()");
    return suggestedRepliesList;
  }

  /** Releases the native predictor and the sensitive filter model. */
  public final void zzc(long kHobbesPtr) {
    zzc.v("destroy.start()");
    // The buffer reference is dropped only after the native filter has been closed.
    deinitJNI(kHobbesPtr);
    // delete the sensitive filter model references.
    internalCloseSensitiveFilter();
    kSensitiveFilterModelPtr = 0;
    sensitiveModelBuffer = null;
    zzc.v("destroy.end()");
  }

  private native long initFromAssetJNI(MappedByteBuffer buffer);

  private native long loadSensitiveFilterModel(MappedByteBuffer buffer);

  private native void internalCloseSensitiveFilter();

  private native SmartReplyResultNative predictHobbesJNI(
      long kHobbesPtr, List<ReplyContextElementNative> context, int suggestedRepliesCount);

  private native boolean isSensitive(ArrayList<String> context);

  private native void deinitJNI(long kHobbesPtr);

  public native int setAvoidlists(long ptr, String orig, String dst, String sensitives);
}
