/*
 * Builds a smart-reply client from components held by MlKitContext. It reads the zzg holder and
 * takes an executor from it, then creates a language identifier that runs on that executor. It
 * hands that identifier, the holder's model holder zza and its metric logger zzb to a new
 * SmartReplyGeneratorImpl.
 */
package com.google.mlkit.nl.smartreply;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzmp;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.nl.languageid.LanguageIdentificationOptions;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl$Factory;
import com.google.mlkit.nl.smartreply.internal.SmartReplyGeneratorImpl;
import com.google.mlkit.nl.smartreply.internal.zzg;
import com.google.mlkit.nl.smartreply.internal.zzi;

import java.util.concurrent.Executor;

public abstract class SmartReply {

    public static SmartReplyGeneratorImpl getClient() {
        zzg ts = (zzg) MlKitContext.getInstance().get(zzg.class);
        Executor executor = (Executor) ts.zzc.zza.get();
        Object loggingTag = SmartReplyGeneratorImpl.zzb;
        zzi modelHolder = ts.zza;
        // The executor is checked before it goes into the language-identification options, so a
        // null executor fails here with IllegalArgumentException.
        Preconditions.checkArgument(executor != null, "Custom executor should not be null");
        LanguageIdentificationOptions options = new LanguageIdentificationOptions(executor);
        LanguageIdentifierImpl languageIdentifier = ((LanguageIdentifierImpl$Factory) MlKitContext.getInstance()
                .get(LanguageIdentifierImpl$Factory.class)).create(options);
        zzmp metricLogger = ts.zzb;
        // Each call creates a new generator with its own language identifier, and closing that
        // generator closes the identifier.
        return new SmartReplyGeneratorImpl(modelHolder, languageIdentifier, metricLogger, executor);
    }
}
