/*
 * Implements the smart-reply client. The constructor stores its collaborators, creates a closed
 * flag and a set of zzj entries, and logs a create event on a background executor. suggestReplies
 * checks the flag and its input, keeps up to the ten newest messages, and joins their texts for
 * language identification. It then continues on zzag.INSTANCE with a Store$Token that gets the
 * start time and the message batch. close unpins each zzj entry, cancels the flag and closes the
 * language identifier. zzg and zzf record outcomes and latency with both the zzmp logger and the
 * zzlk logger.
 */
package com.google.mlkit.nl.smartreply.internal;

import android.content.Context;
import android.os.SystemClock;
import android.util.Pair;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelLazy;
import androidx.paging.HintHandler$State;

import arrow.atomic.AtomicBoolean;

import com.airbnb.lottie.model.MutablePair;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.LibraryVersion;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.fido.zzbg;
import com.google.android.gms.internal.mlkit_language_id_common.zzlk;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzag;
import com.google.android.gms.internal.mlkit_smart_reply_common.zziy;
import com.google.android.gms.internal.mlkit_smart_reply_common.zziz;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzja;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzku;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzkx;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzmp;
import com.google.android.gms.tasks.zzr;
import com.google.android.gms.tasks.zzw;
import com.google.common.base.Splitter;
import com.google.firebase.messaging.Store$Token;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.OptionalModuleUtils;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;
import com.google.mlkit.nl.smartreply.SmartReplyGenerator;
import com.google.mlkit.nl.smartreply.TextMessage;

import dagger.internal.DelegateFactory;

import io.grpc.internal.RetriableStream$4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.Executor;

public final class SmartReplyGeneratorImpl implements SmartReplyGenerator {
    public static final MutablePair zzb = new MutablePair("SmartReply", "");
    public final zzi zzc;
    public final LanguageIdentifierImpl zze;
    public final zzmp zzf;
    public final Executor zzh_2;
    /**
     * Closed state: the client counts as closed once the delegate task inside this flag is
     * complete, and both close and suggestReplies read it that way.
     */
    public final AtomicBoolean zzi;
    /**
     * Entries that close unpins, each one on executor zzh_2.
     */
    public final HashSet zzd;
    public final zzlk zzg;

    public SmartReplyGeneratorImpl(
            zzi modelHolder,
            LanguageIdentifierImpl languageIdentifier,
            zzmp metricLogger,
            Executor executor) {
        this.zzc = modelHolder;
        this.zze = languageIdentifier;
        this.zzf = metricLogger;
        this.zzh_2 = executor;
        this.zzi = new AtomicBoolean((byte) 20);
        this.zzd = new HashSet<>();
        Context applicationContext = MlKitContext.getInstance().getApplicationContext();
        this.zzg = new zzlk(applicationContext, (byte) 1);

        HintHandler$State createEvent = new HintHandler$State((byte) 13, false);
        createEvent.lastAccessHint = zziy.TYPE_THICK;
        zzbg options = new zzbg((byte) 26);
        createEvent.lock = new zzkx(options);
        zzr eventSource = new zzr(createEvent, 1);
        // Uses the version from the logger's task if that task succeeded, and otherwise looks it
        // up through LibraryVersion, so building the event never waits on the task.
        zzw versionTask = metricLogger.zzg;
        String version = versionTask.isSuccessful()
                ? (String) versionTask.getResult()
                : LibraryVersion.zzb.getVersion(metricLogger.zzi);
        RetriableStream$4 logTask = new RetriableStream$4(
                metricLogger, eventSource, zzja.ON_DEVICE_SMART_REPLY_CREATE, false, version, (byte) 11);
        // The create event is sent on a shared executor, so the constructor does not block on
        // logging.
        com.google.mlkit.common.sdkinternal.zzh.INSTANCE.execute(logTask);
    }

    /**
     * Records an event with status NO_ERROR and the given error code with the zzmp logger, then
     * records latency with zzlk.
     */
    public static void zzg(
            zzmp metricLogger,
            zzlk eventLogger,
            long latencyLoggingStartMs,
            zzku event,
            int errorCode,
            Boolean triggeredByUser) {
        ViewModelLazy builder =
                new ViewModelLazy();
        // Masking with Long.MAX_VALUE clears the sign bit, so the stored start time is never
        // negative. For example, -1 becomes Long.MAX_VALUE.
        builder.viewModelClass = latencyLoggingStartMs & Long.MAX_VALUE;
        builder.storeProducer = zziz.NO_ERROR;
        builder.cached = builder.extrasProducer = Boolean.TRUE;
        // When triggeredByUser is null, factoryProducer is left unset.
        if (triggeredByUser != null) {
            builder.factoryProducer = triggeredByUser;
        }
        metricLogger.zze(
                new Splitter(builder, event, errorCode, (byte) 28));
        long currentTimeMillis = System.currentTimeMillis();
        // Latency is the current wall-clock time minus the start, so the caller must pass a
        // currentTimeMillis value. The status passed here is always 0.
        eventLogger.zzc(
                currentTimeMillis - latencyLoggingStartMs,
                currentTimeMillis,
                24604,
                0);
    }

    /**
     * Returns early once the client is closed, so a second call does nothing. Otherwise it unpins
     * every entry, then cancels the flag, then closes the language identifier.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void close() {
        AtomicBoolean closed = this.zzi;
        if (((zzw) ((DelegateFactory) closed.inner).delegate).isComplete()) {

            return;
        }
        Iterator iterator = this.zzd.iterator();

        while (iterator.hasNext()) {
            ((zzj) iterator.next()).unpinWithTask(this.zzh_2);
        }

        closed.cancel();
        this.zze.close();

    }

    /**
     * The client asks for no optional module features.
     */
    @Override
    public final Feature[] getOptionalFeatures() {
        return OptionalModuleUtils.EMPTY_FEATURES;
    }

    public final zzw suggestReplies(ArrayList messages) {
        // Once the client is closed, the call throws IllegalStateException before any work is
        // done.
        Preconditions.checkState(!((zzw) ((DelegateFactory) this.zzi.inner).delegate).isComplete(),
                "SmartReplyClient has been closed.");
        long timestampMs = SystemClock.elapsedRealtime();
        // An empty list throws IllegalArgumentException.
        Preconditions.checkArgument(
                messages.iterator().hasNext(),
                "Please provide a non-empty list of text message inputs");
        // Reverses a copy of the list, so the walk starts at the newest message and the caller's
        // list is left unchanged.
        ArrayList<TextMessage> reversed = new ArrayList<>(messages);

        // Walk from the newest message back, keeping at most 10.
        Collections.reverse(reversed);
        ListIterator iterator = reversed.listIterator();
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList<TextMessage> textMessages = new ArrayList<>();
        Long previousTimestamp = null;

        // Stops after ten messages. For example, with 15 inputs only the last ten are kept, and
        // the older five are neither used nor checked. Walking backward, each timestamp must be no
        // greater than the one after it, so the input must be in non-decreasing time order. Equal
        // timestamps are allowed.
        while (iterator.hasNext()
                && textMessages.size() < 10) {
            TextMessage textMessage = (TextMessage) iterator.next();
            if (previousTimestamp != null) {
                Preconditions.checkArgument(
                        textMessage.zzc <= previousTimestamp.longValue(),
                        "Please sort text messages in chronological order");
            }
            previousTimestamp = textMessage.zzc;
            textMessages.add(textMessage);
            if (stringBuilder.length() > 0) {
                stringBuilder.append(" ");
            }
            // The joined text is built newest first from trimmed texts with single spaces between
            // them. For example, inputs "hi " then " how are you" give "how are you hi".
            stringBuilder.append(textMessage.zzb.trim());
        }

        // Reversing the kept messages puts the batch back into chronological order, while the
        // joined text stays newest first.
        Collections.reverse(textMessages);
        Pair<List<TextMessage>, String> process = new Pair<>(textMessages, stringBuilder.toString());
        List<TextMessage> inputBatch = (List) process.first;
        String contextText = (String) process.second;

        // The language is identified from the joined text, and the Store$Token continuation
        // receives the start time and the chronological batch.
        zzw task = this.zze.identifyLanguage(contextText);
        Store$Token onSuccessListener =
                new Store$Token(this, timestampMs, inputBatch);

        return task.continueWithTask(zzag.INSTANCE, onSuccessListener);
    }

    /**
     * Records the outcome through a Store$Token with the zzmp logger, then records latency with
     * zzlk using event.zzX as the error code. For example, a timestampMs of 1000 and a current
     * time of 1250 record 250 ms.
     */
    public final void zzf(long timestampMs, zziz event, Boolean triggeredByUser) {
        Store$Token logFn =
                new Store$Token(this, timestampMs, event, triggeredByUser);
        this.zzf.zze(logFn);
        long currentTimeMillis = System.currentTimeMillis();
        short errorCode = event.zzX;
        this.zzg.zzc(
                currentTimeMillis - timestampMs,
                currentTimeMillis,
                24604,
                errorCode);
    }
}
