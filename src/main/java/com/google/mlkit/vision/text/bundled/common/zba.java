/*
 * Serves a text-recognizer binder interface: zba(int, Parcel, Parcel) dispatches each transaction
 * code to start the native OCR pipeline, tear it down, or run recognition on one image. The shared
 * state is the Exchange in zbf_2. Code 1 creates it from the constructor's settings, code 3 needs
 * it, and code 2 stops and clears it, so code 1 must run before any code 3 call. Recognition
 * unwraps a bitmap or a buffer in one of three YUV layouts and passes it to the pipeline codec
 * with a rotation code. It then rebuilds the flat node list into symbols, elements, lines and
 * blocks linked by parent index, with boxes mapped through a rotation matrix. The result is
 * written to the reply parcel, or the failure is thrown as a RemoteException.
 */
package com.google.mlkit.vision.text.bundled.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import androidx.camera.core.ImageAnalysis$$ExternalSyntheticLambda3;

import com.google.android.gms.common.internal.zzae;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.mlkit_genai_summarization.zzwn;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbabj;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbb;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbc;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbjy;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbki;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbku;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbld;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbnx;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboa;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboe;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbog;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboi;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbok;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboo;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbpb;
import com.google.android.libraries.vision.visionkit.pipeline.zbcz;
import com.google.common.collect.Lists$TransformingRandomAccessList;
import com.google.common.collect.Lists$TransformingSequentialList;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.text.pipeline.zbe;
import com.google.mlkit.vision.text.pipeline.zbf;
import com.google.mlkit.vision.text.pipeline.zbg;
import com.google.mlkit.vision.text.pipeline.zbh;
import com.google.mlkit.vision.text.pipeline.zbj;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;

import okhttp3.internal._UtilJvmKt$$ExternalSyntheticLambda0;
import okhttp3.internal.connection.Exchange;

import okio.ByteString$Companion;
import okio.Path$$ExternalSyntheticBUOutline0;
import okio.Path$Companion;

/**
 * Binder-side handler whose configuration is fixed at construction and whose only mutable state is
 * the pipeline held in zbf_2.
 */
public final class zba extends zbb implements zboa {
    public final Context zba_2;
    /**
     * Config label; code 1 refuses to start the pipeline when this is null.
     */
    public final String zbb;
    /**
     * Model name; code 1 substitutes "mlkit-google-ocr-models" when this is null.
     */
    public final String zbd;
    /**
     * Language hints; code 1 passes an empty string in place of null or empty.
     */
    public final String zbe;
    public final boolean zbc_2;

    // Non-final: created by the init transaction and cleared by the close transaction.
    public Exchange zbf_2;

    /**
     * Only stores the settings; no pipeline or native library is touched until transaction code 1
     * arrives.
     */
    public zba(Context context, String configLabel, String modelName, String languageHints, boolean useLocalModels) {
        // The descriptor string given to the superclass names the interface these transaction
        // codes belong to.
        super("com.google.mlkit.vision.text.aidls.ITextRecognizer");
        this.zba_2 = context;
        this.zbb = configLabel;
        this.zbd = modelName;
        this.zbe = languageHints;
        this.zbc_2 = useLocalModels;
    }

    /**
     * Returns true when the code was handled and the reply written, and false for unknown codes or
     * for the early exits in codes 1 and 2; failures from the pipeline surface as thrown
     * RemoteExceptions.
     */
    @Override
    public final boolean zba(int code, Parcel data, Parcel reply) throws RemoteException {
        switch (code) {
            case 1: {
                // Initialize the pipeline if it is not running yet.
                String languageHints = zbe;
                // Repeated init calls are no-ops while a pipeline exists, so the native library is
                // loaded and the Exchange built at most once per open or close cycle.
                if (zbf_2 == null) {
                    // The native library must be loaded before the Exchange is constructed,
                    // because the pipeline it drives is native.
                    System.loadLibrary("mlkit_google_ocr_pipeline");
                    if (languageHints == null || languageHints.isEmpty()) {
                        languageHints = "";
                    }
                    String configLabel = zbb;
                    String modelName = zbd;
                    boolean useLocalModels = zbc_2;
                    // Returns false before anything is assigned, so zbf_2 stays null and a later
                    // code 3 call still throws its not-initiated error.
                    if (configLabel == null) {
                        _UtilJvmKt$$ExternalSyntheticLambda0.m("Null configLabel");
                        return false;
                    }
                    String models = modelName == null ? "mlkit-google-ocr-models" : modelName;
                    zbe pipelineOptions = new zbe(configLabel, models, languageHints, useLocalModels);
                    // zbf_2 is assigned before the status is inspected, so even a failed start
                    // leaves the instance in place; code 3 calls zbc() again and turns that
                    // failure into its own error result.
                    com.google.mlkit.vision.text.pipeline.zbb status = (zbf_2 = new Exchange(zba_2, pipelineOptions)).zbc();
                    // A status whose zbb.zbc() is true carries an error object that is rethrown to
                    // the binder caller as the transaction's exception.
                    if (status.zbb.zbc()) {
                        throw (RemoteException) status.zbb.zba();
                    }
                }
                // Success or an already-running pipeline both reply with no payload beyond the
                // no-exception header.
                reply.writeNoException();
                return true;
            }
            case 2: {
                // Stop and release the pipeline.
                Exchange pipeline = zbf_2;
                if (pipeline != null) {
                    // A null codec means nothing native is left to stop, so the code goes straight
                    // to resetting the flags and clearing zbf_2.
                    com.google.android.libraries.vision.visionkit.pipeline.alt.zbc codec = (zbh) pipeline.codec;
                    if (codec != null) {
                        // Only when isDuplex is set is the explicit stop checked; a zero handle or
                        // a failed stop returns false and leaves zbf_2 untouched.
                        if (pipeline.isDuplex) {
                            long handle = codec.zbd;
                            if (handle == 0L) {
                                Path$$ExternalSyntheticBUOutline0.m("Pipeline has been closed or was not initialized");
                                return false;
                            }
                            if (!codec.zbc.stop(handle)) {
                                Path$$ExternalSyntheticBUOutline0.m("Pipeline did not stop successfully.");
                                return false;
                            }
                        }
                        com.google.android.libraries.vision.visionkit.pipeline.alt.zbc codecToClose = (zbh) pipeline.codec;
                        // The close runs under the codec's lock and rechecks the handle, so a
                        // handle already zeroed by another close is not closed twice.
                        synchronized (codecToClose) {
                            long handle = codecToClose.zbd;
                            if (handle != 0L) {
                                codecToClose.zbc.stop(handle);
                                // The native close receives the handle plus the four other codec
                                // fields, and the handle is then zeroed so later stop or close
                                // checks see the pipeline as closed.
                                codecToClose.zbc.close(codecToClose.zbd, codecToClose.zbe, codecToClose.zbf, codecToClose.zbg, codecToClose.zbh);
                                codecToClose.zbd = 0L;
                                codecToClose.zbc.zba();
                            }
                        }
                        pipeline.codec = null;
                    }
                    // hasFailure is set to true on close; code 3 copies it into the result's last
                    // argument and clears it after a successful recognition.
                    pipeline.isDuplex = false;
                    pipeline.hasFailure = true;
                    // Clearing the field lets a later code 1 build a fresh pipeline and makes code
                    // 3 throw until then.
                    zbf_2 = null;
                }
                reply.writeNoException();
                return true;
            }
            case 3: {
                // Arguments are read in a fixed order: image binder, a presence flag with the
                // optional options parcelable, then the trailing data consumed by zbc.zbb.
                IObjectWrapper wrapper = ObjectWrapper.asInterface(data.readStrongBinder());
                // A zero flag leaves options null; every branch below then reads fields from it.
                zbnx options = data.readInt() == 0 ? null : zbnx.CREATOR.createFromParcel(data);
                zbc.zbb(data);
                Exchange pipeline = zbf_2;
                if (pipeline == null) {
                    throw new RemoteException("Process is started without initiation.");
                }
                // The pipeline status is checked on each call, so a start failure recorded at init
                // is reported here as an error result rather than a crash.
                com.google.mlkit.vision.text.pipeline.zbb status = pipeline.zbc();
                com.google.mlkit.vision.text.pipeline.zba result;
                if (status.zbb.zbc()) {
                    result = com.google.mlkit.vision.text.pipeline.zba.zbe(status);
                } else {
                    try {
                        // options.zba selects the input layout, and options.zbd is a quarter-turn
                        // count used both for the pipeline rotation code and for the output
                        // matrix.
                        int format = options.zba;
                        int rotation = options.zbd;
                        zbki output;
                        // The rotation code passed to the pipeline: 1 -> 4, 2 -> 3, 3 -> 2, otherwise 1.
                        if (format == -1) {
                            Log.d("PipelineManager", "Start process bitmap");
                            // The -1 format carries a Bitmap behind the wrapper; any other config
                            // is copied to ARGB_8888, keeping the original's mutability, before
                            // being passed to the codec.
                            Bitmap bitmap = (Bitmap) ObjectWrapper.unwrap(wrapper);
                            zzae.checkNotNull(bitmap);
                            Bitmap.Config config = bitmap.getConfig();
                            Bitmap.Config argb = Bitmap.Config.ARGB_8888;
                            if (config != argb) {
                                Log.d("PipelineManager",
                                        "Input bitmap is not ARGB_8888 config. Converting it to ARGB_8888 from "
                                                .concat(String.valueOf(bitmap.getConfig())));
                                bitmap = bitmap.copy(argb, bitmap.isMutable());
                            }
                            com.google.android.libraries.vision.visionkit.pipeline.alt.zbc codec = (zbh) pipeline.codec;
                            zzae.checkNotNull(codec);
                            // Timestamps are elapsed milliseconds times 1000, i.e. microseconds.
                            // For example, rotation 1 is passed as code 4 and rotation 0 as code
                            // 1.
                            output = codec.zbi(SystemClock.elapsedRealtime() * 1000L, bitmap,
                                    rotation != 1 ? rotation != 2 ? rotation != 3 ? 1 : 2 : 3 : 4);
                        } else if (format == 35) {
                            Log.d("PipelineManager", "Start process YUV");
                            Object image = ObjectWrapper.unwrap(wrapper);
                            zzae.checkNotNull(image);
                            // Assumes an Image with at least three planes: plane 0 gives Y, planes
                            // 1 and 2 give the two chroma buffers.
                            Image.Plane[] planes = ((Image) image).getPlanes();
                            com.google.android.libraries.vision.visionkit.pipeline.alt.zbc codec = (zbh) pipeline.codec;
                            zzae.checkNotNull(codec);
                            long timestamp = SystemClock.elapsedRealtime() * 1000L;
                            Image.Plane yPlane = planes[0];
                            zzae.checkNotNull(yPlane);
                            ByteBuffer yBuffer = yPlane.getBuffer();
                            Image.Plane uPlane = planes[1];
                            zzae.checkNotNull(uPlane);
                            ByteBuffer uBuffer = uPlane.getBuffer();
                            Image.Plane vPlane = planes[2];
                            zzae.checkNotNull(vPlane);
                            ByteBuffer vBuffer = vPlane.getBuffer();
                            // Width and height come from the options rather than from the Image
                            // itself.
                            int width = options.zbb;
                            int height = options.zbc;
                            Image.Plane yStridePlane = planes[0];
                            zzae.checkNotNull(yStridePlane);
                            int yRowStride = yStridePlane.getRowStride();
                            Image.Plane uvStridePlane = planes[1];
                            zzae.checkNotNull(uvStridePlane);
                            // Only plane 1 supplies the chroma row stride and pixel stride; plane
                            // 2 is assumed to share them.
                            int uvRowStride = uvStridePlane.getRowStride();
                            Image.Plane uvPixelPlane = planes[1];
                            zzae.checkNotNull(uvPixelPlane);
                            output = codec.zbj(timestamp, yBuffer, uBuffer, vBuffer, width, height,
                                    yRowStride, uvRowStride, uvPixelPlane.getPixelStride(),
                                    rotation != 1 ? rotation != 2 ? rotation != 3 ? 1 : 2 : 3 : 4);
                        } else if (format == 17) {
                            Log.d("PipelineManager", "Start process NV21");
                            ByteBuffer nv21 = (ByteBuffer) ObjectWrapper.unwrap(wrapper);
                            zzae.checkNotNull(nv21);
                            // Buffers without a backing array are rewound and copied whole,
                            // position 0 up to the limit, into a heap buffer, so zbj.zba always
                            // gets an array-backed buffer.
                            if (!nv21.hasArray()) {
                                ((Buffer) nv21).rewind();
                                byte[] bytes = new byte[nv21.limit()];
                                nv21.get(bytes);
                                nv21 = ByteBuffer.wrap(bytes);
                            }
                            com.google.android.libraries.vision.visionkit.pipeline.alt.zbc codec = (zbh) pipeline.codec;
                            zzae.checkNotNull(codec);
                            // The NV21 bytes and the options go through zbj.zba before reaching
                            // the codec, unlike the YUV branch, which passes planes and strides
                            // directly.
                            output = codec.zbe(zbj.zba(nv21, options));
                        } else if (format == 842094169) {
                            Log.d("PipelineManager", "Start process YV12");
                            Object unwrapped = ObjectWrapper.unwrap(wrapper);
                            zzae.checkNotNull(unwrapped);
                            // The buffer is read with absolute indexes after rewinding, so its
                            // position does not change which bytes are copied.
                            ByteBuffer yv12 = (ByteBuffer) unwrapped;
                            ((Buffer) yv12).rewind();
                            int limit = yv12.limit();
                            // The size is split as 4/6 luma and 1/6 for each chroma plane. For
                            // example, a limit of 12 gives chromaSize 2 and ySize 8.
                            int chromaSize = limit / 6;
                            ByteBuffer nv21 = ByteBuffer.allocate(limit);
                            int ySize = chromaSize * 4;
                            // Copy the Y plane, then interleave the two chroma planes into NV21 order.
                            for (int i = 0; i < ySize; i++) {
                                nv21.put(i, yv12.get(i));
                            }
                            for (int i = 0; i < chromaSize + chromaSize; i++) {
                                // Alternates between the first and second chroma planes. With
                                // chromaSize 2 and ySize 8, i = 0, 1, 2, 3 reads indexes 8, 10, 9,
                                // 11.
                                int source = i / 2 + (i % 2 * chromaSize + ySize);
                                nv21.put(ySize + i, yv12.get(source));
                            }
                            com.google.android.libraries.vision.visionkit.pipeline.alt.zbc codec = (zbh) pipeline.codec;
                            zzae.checkNotNull(codec);
                            // Once converted, the YV12 input follows the same codec path as native
                            // NV21.
                            output = codec.zbe(zbj.zba(nv21, options));
                        } else {
                            // Thrown inside the try, so an unsupported format reaches the catch
                            // below and becomes a status-2 error result.
                            throw new MlKitException("Unsupported image format: " + options.zba, 3);
                        }
                        // An output without a value is turned into a status-3 error result instead
                        // of being unwrapped.
                        if (!output.zbc()) {
                            RemoteException error = new RemoteException("VisionKit pipeline returns empty result.");
                            result = com.google.mlkit.vision.text.pipeline.zba.zbe(
                                    new com.google.mlkit.vision.text.pipeline.zbb(3, new zbkk(error)));
                        } else {
                            Log.d("PipelineManager", "OCR process succeeded via visionkit pipeline.");
                            zbcz pipelineResult = (zbcz) output.zba();
                            int width = options.zbb;
                            int height = options.zbc;
                            Matrix matrix;
                            // Rotation 0 leaves the matrix null, which zbf.zba receives as is for
                            // every box.
                            if (rotation == 0) {
                                matrix = null;
                            } else {
                                // Rotate around the image center and move back into the rotated frame.
                                matrix = new Matrix();
                                // For 640x480 and rotation 1, the point (0,0) moves to
                                // (-320,-240), rotates to (240,-320), and the final shift of
                                // (240,320) lands it at (480,0) in the 480-wide rotated frame.
                                matrix.postTranslate(-width / 2.0F, -height / 2.0F);
                                matrix.postRotate(rotation * 90);
                                // Odd quarter turns swap width and height for the final shift;
                                // even turns keep them.
                                int odd = rotation % 2;
                                matrix.postTranslate((odd != 0 ? height : width) / 2.0F,
                                        (odd == 0 ? height : width) / 2.0F);
                            }
                            // The flag is read before this success clears it, so only the first
                            // result after a close carries true.
                            boolean hadFailure = pipeline.hasFailure;
                            com.google.mlkit.vision.text.pipeline.zbb okStatus =
                                    new com.google.mlkit.vision.text.pipeline.zbb(0, zbjy.zba);
                            // Nodes are a flat list in which each node's zbe() is the list index
                            // of its parent. The passes below therefore run bottom-up: kind 6,
                            // then 1, 3 and 4, so each level finds its children already grouped.
                            List nodes = pipelineResult.zbe().zbf();
                            // Each map goes from a parent node's index to a builder gathering that
                            // parent's children in list order.
                            HashMap<Integer, zbku> elementsByParent = new HashMap<>();
                            HashMap<Integer, zbku> symbolsByParent = new HashMap<>();
                            HashMap<Integer, zbku> linesByParent = new HashMap<>();
                            for (zbabj node : (List<zbabj>) nodes) {
                                // Each kind-6 node becomes a zboo with its text, mapped box,
                                // corner points, confidence and polygon angle.
                                if (node.zbI() == 6) {
                                    zbpb polygon = zbf.zbb(node.zbf());
                                    List points = zbf.zbc(polygon);
                                    String text = node.zbH();
                                    Rect rect = zbf.zba(points, matrix);
                                    float confidence = node.zbc();
                                    float angle = polygon.zba();
                                    zboo symbol = new zboo(text, rect, points, confidence, angle);
                                    Integer parent = node.zbe();
                                    zbku builder;
                                    // Children sharing a parent are appended to one builder, which
                                    // is created on first sight of that parent index.
                                    if (symbolsByParent.containsKey(parent)) {
                                        builder = symbolsByParent.get(parent);
                                    } else {
                                        builder = new zbku();
                                        symbolsByParent.put(parent, builder);
                                    }
                                    zzae.checkNotNull(builder);
                                    builder.zba(symbol);
                                }
                            }
                            // An indexed loop is used because the node's own position is the key
                            // its children were filed under.
                            for (int i = 0; i < nodes.size(); i++) {
                                zbabj node = (zbabj) nodes.get(i);
                                if (node.zbI() == 1) {
                                    zbpb polygon = zbf.zbb(node.zbf());
                                    List points = zbf.zbc(polygon);
                                    Integer key = i;
                                    zbld symbols;
                                    if (symbolsByParent.containsKey(key)) {
                                        zbku builder = symbolsByParent.get(key);
                                        zzae.checkNotNull(builder);
                                        symbols = builder.zbb();
                                    } else {
                                        // A node with no children gets the shared zbld.zba list
                                        // instead of a new empty one.
                                        symbols = zbld.zba;
                                    }
                                    String text = node.zbH();
                                    Rect rect = zbf.zba(points, matrix);
                                    // The language string is derived from node.zbh().zbf() by
                                    // zbg.zba; the same call is used for lines and blocks.
                                    String language = zbg.zba(node.zbh().zbf());
                                    float confidence = node.zbc();
                                    float angle = polygon.zba();
                                    zzae.checkNotNull(symbols);
                                    zbog element = new zbog(confidence, angle, rect, text, language, points, symbols);
                                    Integer parent = node.zbe();
                                    zbku builder;
                                    if (elementsByParent.containsKey(parent)) {
                                        builder = elementsByParent.get(parent);
                                    } else {
                                        builder = new zbku();
                                        elementsByParent.put(parent, builder);
                                    }
                                    zzae.checkNotNull(builder);
                                    builder.zba(element);
                                }
                            }
                            // Kind-3 nodes are built the same way as kind 1, but gather the
                            // elements grouped above into zboi objects.
                            for (int i = 0; i < nodes.size(); i++) {
                                zbabj node = (zbabj) nodes.get(i);
                                if (node.zbI() == 3) {
                                    zbpb polygon = zbf.zbb(node.zbf());
                                    List points = zbf.zbc(polygon);
                                    Integer key = i;
                                    zbld elements;
                                    if (elementsByParent.containsKey(key)) {
                                        zbku builder = elementsByParent.get(key);
                                        zzae.checkNotNull(builder);
                                        elements = builder.zbb();
                                    } else {
                                        elements = zbld.zba;
                                    }
                                    String text = node.zbH();
                                    Rect rect = zbf.zba(points, matrix);
                                    String language = zbg.zba(node.zbh().zbf());
                                    zzae.checkNotNull(elements);
                                    float confidence = node.zbc();
                                    float angle = polygon.zba();
                                    zboi line = new zboi(confidence, angle, rect, text, language, points, elements);
                                    Integer parent = node.zbe();
                                    zbku builder;
                                    if (linesByParent.containsKey(parent)) {
                                        builder = linesByParent.get(parent);
                                    } else {
                                        builder = new zbku();
                                        linesByParent.put(node.zbe(), builder);
                                    }
                                    zzae.checkNotNull(builder);
                                    builder.zba(line);
                                }
                            }
                            // Kind-4 nodes are collected straight into this top-level builder,
                            // since nothing above them is grouped by parent.
                            zbku blocks = new zbku();
                            for (int i = 0; i < nodes.size(); i++) {
                                zbabj node = (zbabj) nodes.get(i);
                                if (node.zbI() == 4) {
                                    List points = zbf.zbc(zbf.zbb(node.zbf()));
                                    zbld lines = zbld.zba;
                                    Integer key = i;
                                    if (linesByParent.containsKey(key)) {
                                        zbku builder = linesByParent.get(key);
                                        zzae.checkNotNull(builder);
                                        lines = builder.zbb();
                                        // Removing the entry marks those lines as owned, so the
                                        // map is left with only lines whose parent index matched
                                        // no kind-4 node.
                                        linesByParent.remove(key);
                                    }
                                    // The block text is zzwn.zbb applied to a lazy view that maps
                                    // each line through the toText function. The random-access or
                                    // sequential view is chosen by the check on the list.
                                    Path$Companion toText = new Path$Companion((byte) 4);
                                    String text = zzwn.zbb(ImageAnalysis$$ExternalSyntheticLambda3.m(lines)
                                            ? new Lists$TransformingRandomAccessList((List) lines, (zbkf) toText)
                                            : new Lists$TransformingSequentialList((List) lines, (zbkf) toText));
                                    Rect rect = zbf.zba(points, matrix);
                                    String language = zbg.zba(node.zbh().zbf());
                                    zzae.checkNotNull(lines);
                                    blocks.zba(new zboe(text, rect, points, language, lines));
                                }
                            }
                            // Lines without a parent block become single-line blocks.
                            for (zbku builder : linesByParent.values()) {
                                zbld orphanLines = builder.zbb();
                                // zbc is used as the element count of the built list when
                                // iterating by index.
                                int count = orphanLines.zbc;
                                for (int i = 0; i < count; i++) {
                                    zboi line = (zboi) orphanLines.get(i);
                                    String text = line.zba;
                                    Rect rect = line.zbb;
                                    List points = line.zbc;
                                    String language = line.zbd;
                                    // Each orphan line is wrapped in a one-element zbld and reuses
                                    // its own text, box, points and language for the block.
                                    Object[] single = {line};
                                    zbld singleLine = new zbld(1, single);
                                    blocks.zba(new zboe(text, rect, points, language, singleLine));
                                }
                            }
                            zbld blockList = blocks.zbb();
                            // The whole-page text is built from the block list the same way block
                            // text is built from lines, with a different mapping function.
                            ByteString$Companion toText = new ByteString$Companion((byte) 5);
                            String text = zzwn.zbb(ImageAnalysis$$ExternalSyntheticLambda3.m(blockList)
                                    ? new Lists$TransformingRandomAccessList((List) blockList, (zbkf) toText)
                                    : new Lists$TransformingSequentialList((List) blockList, (zbkf) toText));
                            zbok recognized = new zbok(text, blockList);
                            // The success status uses zbjy.zba as its payload, and the third
                            // argument is the shared zbld.zba list.
                            result = new com.google.mlkit.vision.text.pipeline.zba(okStatus, recognized, zbld.zba,
                                    hadFailure);
                            // Cleared only on this success path; error results leave the flag set
                            // for the next call.
                            pipeline.hasFailure = false;
                        }
                    } catch (MlKitException e) {
                        // The exception message is appended directly after the fixed prefix, with
                        // no separator.
                        RemoteException error = new RemoteException(
                                "Failed to process input image.".concat(String.valueOf(e.getMessage())));
                        result = com.google.mlkit.vision.text.pipeline.zba.zbe(
                                new com.google.mlkit.vision.text.pipeline.zbb(2, new zbkk(error)));
                    }
                }
                // Every path into result, success or error, ends here, and an error status is
                // rethrown as the RemoteException it carries.
                com.google.mlkit.vision.text.pipeline.zbb resultStatus = result.zba;
                if (resultStatus.zbb.zbc()) {
                    throw (RemoteException) resultStatus.zbb.zba();
                }
                zbok recognizedText = result.zbb;
                reply.writeNoException();
                // The 1 marks a non-null parcelable ahead of the recognized text, the same flag
                // convention used when reading the options.
                reply.writeInt(1);
                recognizedText.writeToParcel(reply, 1);
                return true;
            }
            case 4: {
                // The same argument sequence as code 3 is read and discarded so the parcel is
                // fully consumed before the call is refused.
                ObjectWrapper.asInterface(data.readStrongBinder());
                if (data.readInt() != 0) {
                    zbnx.CREATOR.createFromParcel(data);
                }
                zbc.zbb(data);
                throw new RemoteException("#recognizeBitmap should not be triggered from text thick client.");
            }
            // Unknown transaction codes return false and write nothing to the reply.
            default:
                return false;
        }
    }
}
