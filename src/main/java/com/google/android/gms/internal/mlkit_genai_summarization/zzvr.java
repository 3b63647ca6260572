/*
 * Parses one value from a reader into a zzaq and maps parse failures onto two exception types. zzn
 * runs first: if input ends there, the empty constant zzas.zza is returned, otherwise zzvs.zza
 * does the parsing. A later EOF, zzbs or NumberFormatException becomes zzax, while other
 * IOExceptions become zzar.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.google.android.gms.internal.mlkit_smart_reply_bundled.zzaq;
import com.google.android.gms.internal.mlkit_smart_reply_bundled.zzar;
import com.google.android.gms.internal.mlkit_smart_reply_bundled.zzas;
import com.google.android.gms.internal.mlkit_smart_reply_bundled.zzax;
import com.google.android.gms.internal.mlkit_smart_reply_bundled.zzbs;

import java.io.EOFException;
import java.io.IOException;

public abstract class zzvr {
    public static zzaq zza(com.google.android.gms.internal.mlkit_translate.zzda reader) {
        boolean isEmpty = true;
        try {
            reader.zzn();
            // Cleared only once zzn returns, so the EOF clause can tell empty input from input cut
            // off mid-value.
            isEmpty = false;
            return zzvs.zza(reader);
        } catch (EOFException e) {
            // Input that ends before its first token is an empty document; ending later is malformed.
            if (!isEmpty) {
                throw new zzax(e);
            }
            return zzas.zza;
        } catch (zzbs e) {
            throw new zzax(e);
        } catch (IOException e2) {
            // EOFException is taken by the earlier clause, so only other I/O errors reach this
            // wrapper.
            throw new zzar(e2);
        } catch (NumberFormatException e3) {
            throw new zzax(e3);
        }
    }
}
