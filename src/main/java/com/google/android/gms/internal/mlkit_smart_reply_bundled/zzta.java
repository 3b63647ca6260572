/*
 * Builds the HTTP connection for a Remote Config fetch on one Firebase project. The constructor
 * keeps the context, key and completion source and derives the project number once through zza;
 * zzb puts that number into the fetch URL and opens the connection, turning any IOException into
 * zzth.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Opens connections to the Firebase Remote Config fetch endpoint. */
public final class zzta {

  /** Matches a Firebase app id; group 1 is the project number. */
  public static final Pattern zza = Pattern.compile("^[^:]+:([0-9]+):(android|ios|web):([0-9a-f]+)");

  public final Context zzb;
  public final String zzd;
  public final String zze;

  public final zzti zzf;
  public zzta(Context context, String apiKey, zzti completionSource) {

    this.zzb = context;
    this.zzd = apiKey;

    String projectNumber = null;
    Matcher matcher = zza.matcher("1:000000000000:android:0000000000000000");
    if (matcher.matches()) {
      projectNumber = matcher.group(1);
    }
    this.zze = projectNumber;
    this.zzf = completionSource;
  }

  public final HttpURLConnection zzb() throws zzth {
    try {
      URL url =
              new URL(
                      "https://firebaseremoteconfig.googleapis.com/v1/projects/" + zze
                              + "/namespaces/firebase:fetch");

      // openConnection only creates the connection object; no request is sent until the caller
      // connects.
      return (HttpURLConnection) url.openConnection();
    } catch (IOException e) {
      throw new zzth(e.getMessage());
    }
  }

}
