/*
 * Creates a transport from the given factory on demand, named FIREBASE_ML_SDK, with its encoding
 * chosen by a byte kind set at construction.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.TransportFactoryImpl;

public final class EncodingTransportSupplier implements Supplier2 {
  public final byte kind;
  public final TransportFactoryImpl factory;

  public EncodingTransportSupplier(TransportFactoryImpl transportFactoryImpl, byte b) {
    this.kind = b;
    this.factory = transportFactoryImpl;
  }

  @Override
  public final Object get() {
    // Kind 0 yields a JSON transport with config 3. Every other kind yields a proto transport with
    // config 4, which is what CctTelemetryLogger gets by passing 1.
    switch (this.kind) {
      case 0:
        TransportFactoryImpl transportFactoryImpl = this.factory;
        return transportFactoryImpl.getTransport(
            "FIREBASE_ML_SDK",
            new Encoding("json"),
            new ProtobufEncoderConfig((byte) 3));
      default:
        TransportFactoryImpl transportFactoryImpl2 = this.factory;
        return transportFactoryImpl2.getTransport(
            "FIREBASE_ML_SDK",
            new Encoding("proto"),
            new ProtobufEncoderConfig((byte) 4));
    }
  }
}
