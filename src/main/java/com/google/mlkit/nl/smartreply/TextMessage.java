/*
 * Immutable record of one chat message: its text, its timestamp, whether it came from the local
 * user, and a userId that must not be empty.
 */
package com.google.mlkit.nl.smartreply;

import com.google.android.gms.common.internal.Preconditions;

import java.util.UUID;

public final class TextMessage {
    /**
     * Set once when the class loads from a random UUID, so its value differs on each run.
     */
    public static final String zza = UUID.randomUUID().toString();
    public final String zzb;
    public final long zzc;
    public final String zzd;
    public final boolean zze;

    public TextMessage(String messageText, long timestamp, boolean fromUser, String userId) {
        this.zzb = messageText;
        this.zzc = timestamp;
        // The check runs before userId is stored, so a null or empty userId throws and no message
        // is created.
        Preconditions.checkNotEmpty(userId, "Please provide non-empty userId");
        this.zzd = userId;
        this.zze = fromUser;
    }

}
