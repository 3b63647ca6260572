/*
 * Serializes objects into protocol-buffer wire format on an OutputStream, acting as the
 * ObjectEncoderContext that encoders write into. Each add call routes through zzc, which
 * dispatches on the value's runtime type. Scalars are written directly as a tag plus payload.
 * Nested objects go through zzk$2, which runs the object's encoder once into a byte counter and
 * again into the real stream. Field numbers and integer encodings come from the zzhn property of
 * each FieldDescriptor. zze is swapped while measuring, so one instance must serve one caller at a
 * time.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.Glide$$ExternalSyntheticBUOutline0;
import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.android.gms.internal.mlkit_common.zzaz;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class zzhp implements ObjectEncoderContext {
    public static final Charset zza = Charset.forName("UTF-8");
    /**
     * Descriptors named key and value, each carrying a zzhi under the zzhn.class key; zzh reads
     * their field numbers from it.
     */
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;
    /**
     * Encoder applied to each Map entry, so every entry becomes a nested message.
     */
    public static final zzqt zzd = new zzqt((byte) 2);
    /**
     * Current sink. zzk$2 temporarily points it at a counting stream and restores it afterwards.
     */
    public OutputStream zze;
    /**
     * Registered ObjectEncoders are looked up by exact runtime class, so a subclass does not match
     * its parent's entry.
     */
    public final HashMap zzf;
    /**
     * Registered ValueEncoders are consulted only when no ObjectEncoder matches the class.
     */
    public final HashMap zzg;
    /**
     * One value context is reused for every value-encoded field; zzc overwrites its fields before
     * each use.
     */
    public final com.google.android.gms.internal.mlkit_common.zzbi zzi = new com.google.android.gms.internal.mlkit_common.zzbi(this, (byte) 2);

    static {
        HashMap hashMap = MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(1));
        zzb = new FieldDescriptor("key", MemoryCategory$EnumUnboxingLocalUtility.m(hashMap));
        HashMap hashMap2 = MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(2));
        zzc = new FieldDescriptor("value", MemoryCategory$EnumUnboxingLocalUtility.m(hashMap2));
    }

    public zzhp(ByteArrayOutputStream byteArrayOutputStream, HashMap objectEncoders, HashMap valueEncoders) {
        this.zze = byteArrayOutputStream;
        this.zzf = objectEncoders;
        this.zzg = valueEncoders;
    }

    /**
     * Returns the field number from the zzhn property. Without that property, the error message
     * goes to a helper, and 0 is returned if that helper returns.
     */
    public static int zzh(FieldDescriptor fieldDescriptor) {
        zzhn protobuf = (zzhn) fieldDescriptor.getProperty(zzhn.class);
        if (protobuf != null) {
            return protobuf.zza();
        }
        Glide$$ExternalSyntheticBUOutline0.m("Field has no @Protobuf config");
        return 0;
    }

    // Writes an unsigned base-128 varint.
    public final void zzn$2(int value) throws IOException {
        // Uses seven bits per byte, low bits first, with the high bit set on all but the last
        // byte: 300 becomes 0xAC then 0x02. The unsigned shift makes a negative int take five
        // bytes.
        while ((value & -128) != 0) {
            this.zze.write((value & 127) | 128);
            value >>>= 7;
        }
        this.zze.write(value & 127);
    }

    /**
     * Same scheme for longs; a negative long takes ten bytes.
     */
    public final void zzo$2(long value) throws IOException {
        while (((-128) & value) != 0) {
            this.zze.write((((int) value) & 127) | 128);
            value >>>= 7;
        }
        this.zze.write(((int) value) & 127);
    }

    /**
     * Writes one field, dispatching on runtime type. With omitDefault, empty strings, zero
     * numbers, false, empty byte arrays and empty nested messages are skipped. A null value writes
     * nothing.
     */
    public final void zzc(FieldDescriptor fieldDescriptor, Object obj, boolean omitDefault) throws IOException {
        if (obj != null) {
            if (obj instanceof CharSequence) {
                CharSequence charSequence = (CharSequence) obj;
                if (!omitDefault || charSequence.length() != 0) {
                    // The tag is the field number shifted left three bits, combined with wire type
                    // 2 (length-delimited): field 3 gives 26.
                    zzn$2((zzh(fieldDescriptor) << 3) | 2);
                    // The length prefix counts UTF-8 bytes, not chars: "é" is one char but two
                    // bytes.
                    byte[] bytes = charSequence.toString().getBytes(zza);
                    zzn$2(bytes.length);
                    this.zze.write(bytes);
                    return;
                }
                return;
            } else if (obj instanceof Collection) {
                // Elements repeat the same field and are written with omitDefault false, so an
                // empty string inside a list still produces a zero-length entry.
                for (Object element : (Collection) obj) {
                    zzc(fieldDescriptor, element, false);
                }
                return;
            } else if (obj instanceof Map) {
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                    zzk$2(zzd, fieldDescriptor, entry, false);
                }
                return;
            } else if (obj instanceof Double) {
                double doubleValue = ((Double) obj).doubleValue();
                // -0.0 compares equal to 0.0, so it is also skipped when omitting defaults.
                if (!omitDefault || doubleValue != 0.0d) {
                    zzn$2((zzh(fieldDescriptor) << 3) | 1);
                    // Wire type 1 carries eight little-endian bytes; floats below use wire type 5
                    // and four bytes.
                    this.zze.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
                    return;
                }
                return;
            } else if (obj instanceof Float) {
                float floatValue = ((Float) obj).floatValue();
                if (!omitDefault || floatValue != 0.0f) {
                    zzn$2((zzh(fieldDescriptor) << 3) | 5);
                    this.zze.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
                    return;
                }
                return;
            } else if (obj instanceof Number) {
                // Any other Number, including Integer, goes through the long path, so its varint
                // and zigzag forms use 64-bit arithmetic.
                zze$2(fieldDescriptor, ((Number) obj).longValue(), omitDefault);
                return;
            } else if (obj instanceof Boolean) {
                zzd$2(fieldDescriptor, ((Boolean) obj).booleanValue() ? 1 : 0, omitDefault);
                return;
            } else if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                if (omitDefault && bytes.length == 0) {
                    return;
                }
                zzn$2((zzh(fieldDescriptor) << 3) | 2);
                zzn$2(bytes.length);
                this.zze.write(bytes);
                return;
            } else {
                // Lookup order matters: a registered ObjectEncoder wins over a ValueEncoder, then
                // zzhl is checked, then Enum, then the fallback encoder.
                ObjectEncoder knownEncoder = (ObjectEncoder) this.zzf.get(obj.getClass());
                if (knownEncoder != null) {
                    zzk$2(knownEncoder, fieldDescriptor, obj, omitDefault);
                    return;
                }
                ValueEncoder knownEncoder2 = (ValueEncoder) this.zzg.get(obj.getClass());
                if (knownEncoder2 != null) {
                    com.google.android.gms.internal.mlkit_common.zzbi valueContext = this.zzi;
                    valueContext.zza = false;
                    valueContext.zzc = fieldDescriptor;
                    valueContext.zzb = omitDefault;
                    knownEncoder2.encode(obj, valueContext);
                } else if (obj instanceof zzhl) {
                    // zzhl values and enums omit a zero whatever the caller's omitDefault. An enum
                    // is written as its ordinal, so reordering its constants changes the output.
                    zzd$2(fieldDescriptor, ((zzhl) obj).zza(), true);
                } else if (obj instanceof Enum) {
                    zzd$2(fieldDescriptor, ((Enum) obj).ordinal(), true);
                } else {
                    // Objects with no registered encoder go to zzhr.zzb as a nested message.
                    zzk$2(zzhr.zzb, fieldDescriptor, obj, omitDefault);
                }
            }
        }
    }

    // Nested messages are encoded twice: first to measure the length prefix, then for real.
    public final void zzk$2(ObjectEncoder objectEncoder, FieldDescriptor fieldDescriptor, Object obj, boolean omitDefault) throws IOException {
        long length;
        // zzaz replaces the output stream while measuring. Its zza, reset to 0, is read afterwards
        // as the length.
        zzaz lengthCounter = new zzaz((byte) 2);
        lengthCounter.zza = 0L;
        try {
            OutputStream outputStream = this.zze;
            this.zze = lengthCounter;
            try {
                objectEncoder.encode(obj, this);
            } finally {
                // Restoring in finally keeps a failing encoder from leaving output pointed at the
                // counter.
                this.zze = outputStream;
            }
            length = lengthCounter.zza;
        } catch (Throwable th) {
            try {
                lengthCounter.close();
            } catch (Throwable suppressed) {
                th.addSuppressed(suppressed);
            }
            throw th;
        }
        lengthCounter.close();
        // The encoder runs a second time for the real bytes, so it must write the same output both
        // times or the length prefix will not match. When omitting defaults, an empty nested
        // message is skipped entirely.
        if (!omitDefault || length != 0) {
            zzn$2((zzh(fieldDescriptor) << 3) | 2);
            zzo$2(length);
            objectEncoder.encode(obj, this);
        }
    }

    /**
     * The public add overloads always omit defaults, so zero and empty values are not written.
     */
    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int value) throws IOException {
        zzd$2(fieldDescriptor, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException {
        zze$2(fieldDescriptor, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        zzc(fieldDescriptor, obj, true);
        return this;
    }

    public final void zzd$2(FieldDescriptor fieldDescriptor, int value, boolean omitDefault) throws IOException {
        // The ordinal of the zzhn property's zzb picks the encoding: 0 is a plain varint (wire
        // type 0), 1 a zigzag varint, and 2 a fixed 32-bit little-endian value (wire type 5). Any
        // other ordinal writes nothing.
        if (!omitDefault || value != 0) {
            zzhn protobuf = (zzhn) fieldDescriptor.getProperty(zzhn.class);
            if (protobuf == null) {
                Glide$$ExternalSyntheticBUOutline0.m("Field has no @Protobuf config");
                return;
            }
            int ordinal = protobuf.zzb().ordinal();
            if (ordinal == 0) {
                zzn$2(protobuf.zza() << 3);
                // A negative value here takes five bytes, since the int varint is used.
                zzn$2(value);
            } else if (ordinal == 1) {
                // ZigZag encoding for signed values.
                zzn$2(protobuf.zza() << 3);
                // For example, -1 gives (-1 >> 31) ^ -2 = 1, and 1 gives 0 ^ 2 = 2, so small
                // magnitudes of either sign stay short.
                zzn$2((value >> 31) ^ (value + value));
            } else if (ordinal == 2) {
                zzn$2((protobuf.zza() << 3) | 5);
                this.zze.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
            }
        }
    }

    /**
     * Long counterpart of zzd$2: zigzag uses a 63-bit shift, and the fixed form is eight bytes
     * with wire type 1.
     */
    public final void zze$2(FieldDescriptor fieldDescriptor, long value, boolean omitDefault) throws IOException {
        if (!omitDefault || value != 0) {
            zzhn protobuf = (zzhn) fieldDescriptor.getProperty(zzhn.class);
            if (protobuf == null) {
                Glide$$ExternalSyntheticBUOutline0.m("Field has no @Protobuf config");
                return;
            }
            int ordinal = protobuf.zzb().ordinal();
            if (ordinal == 0) {
                zzn$2(protobuf.zza() << 3);
                zzo$2(value);
            } else if (ordinal == 1) {
                zzn$2(protobuf.zza() << 3);
                zzo$2((value >> 63) ^ (value + value));
            } else if (ordinal == 2) {
                zzn$2((protobuf.zza() << 3) | 1);
                this.zze.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
            }
        }
    }
}
