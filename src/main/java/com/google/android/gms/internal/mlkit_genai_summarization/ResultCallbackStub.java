/*
 * Receives an inference result over binder, turns each entry into a Summary, sorts them and
 * completes the caller's future with a SummarizationResult. The stub is built with the
 * summarization result callback descriptor and byte 6. It holds the ResultCallback whose completer
 * is set once per deliverResult call, together with the processed input ratio and trace copied
 * from the incoming result.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import androidx.concurrent.futures.CallbackToFutureAdapter$Completer;

import j$.util.Comparator$_CC;
import j$.util.Comparator$_EL;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class ResultCallbackStub extends InferenceTransactStub {
    public final ResultCallback holder;

    public ResultCallbackStub(ResultCallback resultCallback) {
        super("com.google.android.apps.aicore.aidl.ISummarizationResultCallback", (byte) 6);
        this.holder = resultCallback;
    }

    @Override
    public final void deliverResult(InferenceResult inferenceResult) {
        ImmutableListIterator immutableListIterator = ImmutableLists.EMPTY_ITERATOR;
        Object[] objArr = new Object[4];
        List list = inferenceResult.summaries;
        int size = list.size();
        int i = 0;
        int i2 = 0;
        // Copies entries into an array that starts with room for 4 and grows when
        // ArrayCapacity.newCapacity reports a larger size; i counts filled slots, so only the
        // first i are wrapped below.
        while (i2 < size) {
            SummaryEntry summaryEntry = (SummaryEntry) list.get(i2);
            Summary summary = new Summary(summaryEntry.text, summaryEntry.score);
            int length = objArr.length;
            int i3 = i + 1;
            int newCapacity = ArrayCapacity.newCapacity(length, i3);
            if (newCapacity > length) {
                objArr = Arrays.copyOf(objArr, newCapacity);
            }
            objArr[i] = summary;
            i2++;
            i = i3;
        }
        ImmutableList2 fromArray = ImmutableLists.fromArray(i, objArr);
        // Orders by the key ScoreKeyExtractor extracts, largest first; keys 0.2, 0.9 and 0.5 come
        // out as 0.9, 0.5, 0.2, and Arrays.sort keeps equal keys in their original order.
        Comparator reversed = Comparator$_EL.reversed(Comparator$_CC.comparing(new ScoreKeyExtractor((byte) 1)));
        AbstractCollection collection = fromArray;
        reversed.getClass();
        if (collection == null) {
            ImmutableListIterator listIterator = fromArray.listIterator(0);
            ArrayList arrayList2 = new ArrayList();
            listIterator.getClass();
            while (listIterator.hasNext()) {
                arrayList2.add(listIterator.next());
            }
            collection = arrayList2;
        }
        Object[] array = collection.toArray();
        int length2 = array.length;
        ArrayChecks.checkElements(length2, array);
        Arrays.sort(array, reversed);
        ImmutableList2 fromArray2 = ImmutableLists.fromArray(length2, array);
        ((CallbackToFutureAdapter$Completer) this.holder.completer).set(new SummarizationResult(ImmutableLists.copyOf(fromArray2), inferenceResult.processedInputRatio, inferenceResult.inferenceEventTraceResult));
    }
}
