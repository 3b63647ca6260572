/*
 * Supplier that asks its factory for a transport named FIREBASE_ML_SDK on each get call. Kind 0
 * selects JSON encoding with EncoderRegistrar kind 3, and any other kind selects proto encoding
 * with registrar kind 4.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.TransportFactoryImpl;

/**
 * Provides a "FIREBASE_ML_SDK" transport in JSON or proto encoding.
 */
public final class TransportProvider implements Supplier2 {
    public final byte kind;
    public final TransportFactoryImpl factory;

	public TransportProvider(TransportFactoryImpl transportFactoryImpl, byte b) {
        this.kind = b;
        this.factory = transportFactoryImpl;
	}

    @Override
    public final Object get() {
        byte b = this.kind;
        TransportFactoryImpl transportFactoryImpl = this.factory;
        // Only 0 is special-cased, so any nonzero kind yields the proto transport.
        switch (b) {
            case 0:
                return transportFactoryImpl.getTransport("FIREBASE_ML_SDK", new Encoding("json"),
                        new EncoderRegistrar((byte) 3));
            default:
                return transportFactoryImpl.getTransport("FIREBASE_ML_SDK", new Encoding("proto"),
                        new EncoderRegistrar((byte) 4));
        }
    }
}
