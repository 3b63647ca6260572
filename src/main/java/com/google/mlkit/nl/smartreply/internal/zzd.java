/*
 * Runs one of four deferred jobs from call(), chosen by $r8$classId and fed by the two Object
 * fields zza and zzb, whose types differ per branch. Branch 0 turns a list of TextMessage into
 * native reply-context elements and asks the smart-reply predictor held by a zzj resource for
 * suggestions. Branch 1 looks up a shortcut container by id, branch 2 translates a string through
 * TranslateJni, and any other id runs a text recognizer on an InputImage inside a timer. The
 * three-argument constructor puts the owner in zza and the input in zzb, while the shortcut
 * constructor swaps that order, so each branch's casts fit only the constructor meant for it.
 */
package com.google.mlkit.nl.smartreply.internal;

import android.util.Log;

import androidx.sharetarget.ShortcutInfoCompatSaverImpl;
import androidx.sharetarget.ShortcutsInfoSerialization$ShortcutContainer;

import com.airbnb.lottie.model.MutablePair;
import com.google.android.gms.common.internal.zzae;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.internal.mlkit_vision_common.zzlv;
import com.google.android.gms.internal.mlkit_vision_common.zzlx;
import com.google.android.gms.internal.mlkit_vision_common.zzmv;
import com.google.android.gms.internal.mlkit_vision_common.zzmw;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.nl.smartreply.SmartReplySuggestion;
import com.google.mlkit.nl.smartreply.SmartReplySuggestionResult;
import com.google.mlkit.nl.smartreply.TextMessage;
import com.google.mlkit.nl.smartreply.jni.ReplyContextElementNative;
import com.google.mlkit.nl.smartreply.jni.SmartReplyNative;
import com.google.mlkit.nl.smartreply.jni.SmartReplyResultNative;
import com.google.mlkit.nl.translate.internal.TranslateJni;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.internal.MobileVisionBase;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.internal.zzn;

import j$.util.DesugarCollections;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class zzd implements Callable {
    /**
     * Selects the branch in call(): 0, 1 and 2 pick the smart-reply, shortcut and translation
     * branches, and every other value picks the recognizer branch.
     */
    public final byte $r8$classId;
    public final Object zzb;
    public final Object zza;

    /**
     * The owner goes to zza and the input to zzb; the byte must name a branch whose casts match
     * those two objects.
     */
    public zzd(Object owner, Object input, byte classId) {
        this.$r8$classId = classId;
        this.zza = owner;
        this.zzb = input;
    }

    /**
     * Fixes the id to 1 and stores the saver in zzb and the id in zza, the reverse of the other
     * constructor's order, which is the layout branch 1 reads.
     */
    public zzd(ShortcutInfoCompatSaverImpl saver, String shortcutId) {
        this.$r8$classId = 1;
        this.zzb = saver;
        this.zza = shortcutId;
    }

    @Override
    public final Object call() throws MlKitException {
        byte classId = this.$r8$classId;
        // Starts at 2, the status reported when no suggestion is built, and changes to 0 only near
        // the end of branch 0.
        int suggestionStatus = 2;
        switch (classId) {
            case 0:
                zzj modelResource = (zzj) this.zza;
                List messages = (List) this.zzb;
                MutablePair mutablePair = SmartReplyGeneratorImpl.zzb;
                com.google.mlkit.nl.smartreply.bundled.internal.zzd predictor = modelResource.zzd;
                // Stops here if the resource has no predictor, which is the case before zzj.load()
                // has run or after release() cleared it.
                zzae.checkNotNull(predictor);
                predictor.zzf.v("suggest");
                ArrayList contextElements = new ArrayList();
                HashMap participantIds = new HashMap();
                // Reverses the caller's list in place, so participant numbers follow the reversed
                // order: for an original list [from y, from x], the loop sees x first, so x gets 1
                // and y gets 2.
                Collections.reverse(messages);
                // Participant 0 is the local user; remote users are numbered from 1 in order of appearance.
                int nextParticipant = 1;
                for (TextMessage textMessage : (List<TextMessage>) messages) {
                    int participant;
                    if (textMessage.zze) {
                        participant = 0;
                    } else if (participantIds.containsKey(textMessage.zzd)) {
                        Integer knownParticipant = (Integer) participantIds.get(textMessage.zzd);
                        zzae.checkNotNull(knownParticipant);
                        participant = knownParticipant.intValue();
                    } else {
                        participant = nextParticipant;
                        participantIds.put(textMessage.zzd, Integer.valueOf(nextParticipant));
                        nextParticipant++;
                    }
                    // Leading and trailing whitespace is trimmed here, so it never reaches the
                    // native element.
                    String messageText = textMessage.zzb.trim();
                    System.currentTimeMillis();
                    contextElements.add(new ReplyContextElementNative(messageText, participant));
                }
                // Undoes the reversal for the native input only, so contextElements follows the
                // original list order while the numbering keeps its reversed-order assignment.
                Collections.reverse(contextElements);
                SmartReplyResultNative nativeResult = null;
                // The native call runs under the predictor's monitor, the same lock zzj.load() and
                // zzj.release() take, so the handle in zzg cannot be freed or replaced mid-call.
                synchronized (predictor) {
                    // An uninitialized predictor and a null native result both fall back to a
                    // default SmartReplyResultNative, so nativeResult is non-null below.
                    if (!predictor.zzf()) {
                        Logger logger = predictor.zzf;
                        Log.e(logger.zza, logger.format("Suggest is called with not initialized JNI", new Object[0]));
                        nativeResult = new SmartReplyResultNative();
                    } else {
                        SmartReplyResultNative predicted = predictor.zzc.zzb(predictor.zzg, contextElements);
                        if (predicted != null) {
                            nativeResult = predicted;
                        } else {
                            nativeResult = new SmartReplyResultNative();
                        }
                    }
                }
                ArrayList suggestions = new ArrayList();
                // Replies are read only when the native status zza is 0; any other status yields
                // an empty list but is still passed on as the result's second argument.
                if (nativeResult.zza == 0) {
                    SmartReplyNative[] replies = nativeResult.zzb;
                    // A null reply array counts as no replies, and a null reply text becomes an
                    // empty suggestion rather than being dropped.
                    if (replies == null) {
                        replies = new SmartReplyNative[0];
                    }
                    for (SmartReplyNative smartReplyNative : replies) {
                        zzae.checkNotNull(smartReplyNative);
                        String replyText = smartReplyNative.zza;
                        if (replyText == null) {
                            replyText = "";
                        }
                        suggestions.add(new SmartReplySuggestion(replyText));
                    }
                }
                List unmodifiableList = DesugarCollections.unmodifiableList(suggestions);
                // Status becomes 0 when at least one suggestion was built and otherwise stays 2,
                // including when the native status was nonzero; three replies give 0, an empty
                // array gives 2.
                if (true != suggestions.isEmpty()) {
                    suggestionStatus = 0;
                }
                return new SmartReplySuggestionResult(suggestionStatus, nativeResult.zza, unmodifiableList);
            case 1:
                // Returns null when the map holds no entry for the id.
                return (ShortcutsInfoSerialization$ShortcutContainer) ((ShortcutInfoCompatSaverImpl) this.zzb).mShortcutsMap.get((String) this.zza);
            case 2:
                TranslateJni translateJni = (TranslateJni) this.zza;
                String text = (String) this.zzb;
                // When zze equals zzf, the input is returned unchanged and the native translator
                // is never called.
                if (!translateJni.zze.equals(translateJni.zzf)) {
                    try {
                        long handle = translateJni.zzg;
                        Charset charset = StandardCharsets.UTF_8;
                        // The native side takes and returns bytes, so the text is encoded and
                        // decoded with the same UTF-8 charset.
                        text = new String(translateJni.nativeTranslate(handle, text.getBytes(charset)), charset);
                    } catch (com.google.mlkit.nl.translate.internal.zzm e) {
                        // Only the native zzm failure is converted here, to an MlKitException with
                        // code 2 and the original as its cause.
                        throw new MlKitException(e, 2, "Error translating");
                    }
                }
                return text;
            default:
                MobileVisionBase recognizer = (zzn) this.zza;
                InputImage inputImage = (InputImage) this.zzb;
                HashMap timerRegistry = zzlx.zza;
                zzmw.zza();
                int clinit = zzmv.$r8$clinit;
                zzmw.zza();
                zzlx timer;
                if (!Boolean.parseBoolean("")) {
                    timer = zzlv.zza;
                } else {
                    HashMap timers = zzlx.zza;
                    // Timers are created lazily and cached in the shared zzlx.zza map under the
                    // task name, so later runs reuse the same instance.
                    if (timers.get("detectorTaskWithResource#run") == null) {
                        timers.put("detectorTaskWithResource#run", new zzlx("detectorTaskWithResource#run"));
                    }
                    timer = (zzlx) timers.get("detectorTaskWithResource#run");
                }
                // The timer is started before the run and closed on both the normal and the
                // exceptional path.
                timer.zzb();
                Text recognized;
                try {
                    recognized = recognizer.zzd.run(inputImage);
                } catch (Throwable error) {
                    // If closing the timer also fails, that failure is attached to the original
                    // error as suppressed through a reflective addSuppressed call, any reflection
                    // error is ignored, and the original error is rethrown.
                    try {
                        timer.close();
                    } catch (Throwable closeError) {
                        Class throwableClass = Throwable.class;
                        try {
                            throwableClass.getDeclaredMethod("addSuppressed", new Class[]{throwableClass}).invoke(error, new Object[]{closeError});
                        } catch (Exception ignored) {
                        }
                    }
                    throw error;
                }
                timer.close();
                return recognized;
        }
    }
}
