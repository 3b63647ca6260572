/*
 * Exposes one shared ObjectEncoder whose encode method throws on every call, after a static
 * initializer that makes a single chained call on EncodedMessage.class and an IntegerTag built
 * from 1.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class SummaryFieldEncoder0 implements ObjectEncoder {
    public static final SummaryFieldEncoder0 INSTANCE = new SummaryFieldEncoder0();

    static {
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(EncodedMessage.class, new IntegerTag(1)));
    }

    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
