/*
 * Snapshots seven values from a gRPC CallOptions builder into final boxed fields, casting each to
 * a fixed type once in the constructor. The fields never change after construction, so later
 * readers see exactly what the builder held at that moment.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import io.grpc.CallOptions$Builder;

public final class zzyz {

    /**
     * Boxed types let each field hold null, since a cast of a null source field succeeds.
     */
    public final Integer zza;
    public final zzvh zzb;
    public final Boolean zzc;
    public final Integer zzd;
    public final Integer zze;
    public final Long zzf;
    public final Long zzg;

    /**
     * Any source field holding an incompatible type makes its cast throw ClassCastException, and
     * construction then fails without producing an object.
     */
    public zzyz(final CallOptions$Builder reference) {
        this.zza = (Integer)reference.maxInboundMessageSize;
        this.zzb = (zzvh)reference.deadline;
        this.zzc = (Boolean)reference.waitForReady;
        this.zzd = (Integer)reference.maxOutboundMessageSize;
        this.zze = (Integer)reference.executor;
        this.zzf = (Long)reference.customOptions;
        this.zzg = (Long)reference.streamTracerFactories;
    }
}
