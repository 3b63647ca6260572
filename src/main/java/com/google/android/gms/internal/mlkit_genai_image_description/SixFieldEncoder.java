/*
 * Supplies one shared ObjectEncoder whose encode method rejects every input with an exception and
 * writes nothing to the context. Loading the class runs a static chain that nests seven m calls
 * and six m_2 calls around a FieldPropertyImpl built with 1, ends in m_7 and drops the result.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class SixFieldEncoder implements ObjectEncoder {
    /**
     * Stateless singleton, assigned before the static block below executes.
     */
    public static final SixFieldEncoder INSTANCE = new SixFieldEncoder();

    // Null values fail with a NullPointerException, any other value with a ClassCastException.
    @Override
    public final void encode(Object object, Object encoderContext) {
        if (object == null) {
            // The cast runs even though the method then throws, so a wrong context type turns the
            // null case into ClassCastException.
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<FieldProperty> propertyType1 = FieldProperty.class;
        Class<FieldProperty> propertyType2 = FieldProperty.class;
        Class<FieldProperty> propertyType3 = FieldProperty.class;
        Class<FieldProperty> propertyType4 = FieldProperty.class;
        Class<FieldProperty> propertyType5 = FieldProperty.class;
        Class<FieldProperty> propertyType6 = FieldProperty.class;
        // The m_2 values run from 2 at propertyType1 up to 7 at propertyType6, one more per level.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(FieldProperty.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(propertyType6,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(propertyType5,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(propertyType4,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(propertyType3,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(propertyType2,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(propertyType1, new FieldPropertyImpl(1)),
                2)), 3)), 4)), 5)), 6)), 7)));
    }
}
