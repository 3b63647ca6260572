/*
 * Sends telemetry events over the Android data transport to the CCT destination, encoded as
 * protobuf. The constructor initializes the runtime and wraps transport creation in a lazy
 * supplier, so the transport is built only on first use. Each log call changes flags on the
 * registry it is given, wraps the result in a TelemetryEvent, encodes that with a freshly
 * configured registry, and sends the bytes.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import android.content.Context;

import androidx.lifecycle.ViewModelLazy;

import com.google.android.datatransport.AutoValue_Event;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportFactoryImpl;
import com.google.android.datatransport.runtime.TransportImpl;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.gms.internal.mlkit_common.zzqt;
import com.google.firebase.encoders.Encoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class CctTelemetryLogger implements TelemetrySink {
    public final LazySupplier protoTransport;
    public final TelemetryOptions options;

    public CctTelemetryLogger(Context context, TelemetryOptions telemetryOptions) {
        this.options = telemetryOptions;
        CCTDestination cCTDestination = CCTDestination.INSTANCE;
        // The runtime must be initialized with the context before getInstance is called, so this
        // order is required.
        TransportRuntime.initialize(context);
        TransportFactoryImpl newFactory =
                TransportRuntime.getInstance().newFactory(cCTDestination);
        if (CCTDestination.SUPPORTED_ENCODINGS.contains(new Encoding("json"))) {
            // The JSON transport supplier is built but not kept.
            new LazySupplier(new EncodingTransportSupplier(newFactory, (byte) 0));
        }
        // Kind 1 selects the proto transport in EncodingTransportSupplier, and the lazy wrapper
        // defers creating it until log first asks.
        this.protoTransport = new LazySupplier(
                new EncodingTransportSupplier(newFactory, (byte) 1));
    }

    @Override
    public final void log(EncoderRegistry encoderRegistry) {
        TelemetryOptions telemetryOptions = this.options;
        // getClass works only as a null check, so a null options object throws
        // NullPointerException here.
        telemetryOptions.getClass();
        TransportImpl transportImpl =
                (TransportImpl) this.protoTransport.get();
        telemetryOptions.getClass();
        ProtobufEncoderConfig protobufEncoderConfiigBaseInstance =
                ProtobufEncoderConfig.baseInstance;
        // The caller's registry must hold a zzqt in excludedEncoders and a ViewModelLazy in
        // encoders, or these casts throw ClassCastException; the zzqt is changed in place.
        zzqt excludedConfig = (zzqt) encoderRegistry.excludedEncoders;
        excludedConfig.zzi = false;
        zzqt instrumentFilterConfig = (zzqt) encoderRegistry.excludedEncoders;
        instrumentFilterConfig.zzg = Boolean.FALSE;
        AppMetadata appMetadata = new AppMetadata(instrumentFilterConfig);
        ViewModelLazy viewModelLazy =
                (ViewModelLazy) encoderRegistry.encoders;
        viewModelLazy.viewModelClass = appMetadata;
        byte[] bytes;
        try {
            ProtobufEncoderConfig.ensureSharedInstance();
            TelemetryEvent telemetryEvent = new TelemetryEvent(viewModelLazy);
            // The parameter is reused for a new, empty registry that the base config fills. Its
            // maps are then copied, so the encoder context works on its own snapshots.
            encoderRegistry = new EncoderRegistry();
            encoderRegistry.encoders = new HashMap();
            encoderRegistry.excludedEncoders = new HashMap();
            protobufEncoderConfiigBaseInstance.configure(encoderRegistry);
            HashMap hashMap = new HashMap((HashMap) encoderRegistry.encoders);
            HashMap hashMap2 = new HashMap((HashMap) encoderRegistry.excludedEncoders);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                ProtobufDataEncoderContext encoderContext =
                        new ProtobufDataEncoderContext(byteArrayOutputStream, hashMap, hashMap2);
                Encoder encoder = (ObjectEncoder) hashMap.get(TelemetryEvent.class);
                // With no encoder registered for TelemetryEvent nothing can be written, so
                // encoding stops with an EncodingException.
                if (encoder == null) {
                    throw new EncodingException(
                            "No encoder for ".concat(String.valueOf(TelemetryEvent.class)));
                }
                encoder.encode(telemetryEvent, encoderContext);
            } catch (IOException unused) {
            }
            // An IOException from encoding is caught above, so whatever bytes were written by then
            // are still sent.
            bytes = byteArrayOutputStream.toByteArray();
            transportImpl.send(AutoValue_Event.ofTelemetry(bytes));
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array",
                    e);
        }
    }
}
