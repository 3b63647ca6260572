/*
 * Issues binder calls to a remote summarization service: getSummarizationService asks a service
 * stub for a summarization binder, and summarize sends a request over that binder. summarize
 * converts the input's messages and metadata map into a SummarizeRequest and attaches a
 * ResultCallbackStub, so the result arrives later through the ResultCallback's completer. It
 * returns a cancellation handle read from the reply. The request factory builds the first request;
 * the owner supplies options and executor at construction.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.base.BaseProxy;

import j$.util.Optional;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

public final class SummarizationClient {
    public final ServiceOwner owner;
    public final ClientOptions options;
    public final Executor executor;
    public EmptyTask service;
    public final Object lock = new Object();
    public ServiceInfo serviceInfo;
    public final ProtobufEncoderConfig binderFactory;
    public final RequestFactory requestFactory;
    public final Optional cancellationToken;

    public SummarizationClient(ServiceOwner serviceOwner, RequestFactory requestHelper, ProtobufEncoderConfig binderFactory) {
        this.owner = serviceOwner;
        options = serviceOwner.options;
        executor = serviceOwner.executor;
        this.requestFactory = requestHelper;
        this.binderFactory = binderFactory;
        this.cancellationToken = Optional.empty();
}

    /**
     * Sends a request from requestFactory with transaction code 6 and returns a BinderConnection
     * for the service binder in the reply, or null when the reply carries no binder.
     */
    public final BinderConnection getSummarizationService(RemoteServiceInterface remoteServiceInterface) throws RemoteException {
        this.cancellationToken.isPresent();
        ServiceRequest request = this.requestFactory.createRequest();
        BaseProxy proxy = (ServiceStub) remoteServiceInterface;
        Parcel data = proxy.obtainData();
        // Reading the field makes sure ParcelHelper is initialized.
        int i = ParcelHelper.flags;
        // A leading 1 marks the parcelable as present, the usual AIDL convention before
        // writeToParcel.
        data.writeInt(1);
        request.writeToParcel(data, 0);
        Parcel reply = proxy.transactAndReadException(data, 6);
        IBinder iBinder = reply.readStrongBinder();
        BinderConnection binderConnection;
        if (iBinder == null) {
            binderConnection = null;
        } else {
            // queryLocalInterface returns the object itself when the binder lives in this process;
            // otherwise a new BinderConnection wraps the remote binder.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.apps.aicore.aidl.ISummarizationService");
            binderConnection = queryLocalInterface instanceof BinderConnection ? (BinderConnection) queryLocalInterface : new BinderConnection(iBinder, "com.google.android.apps.aicore.aidl.ISummarizationService", (byte) 5);
        }
        // The reply is recycled only after the binder has been read out of it.
        reply.recycle();
        return binderConnection;
    }

    /**
     * obj is expected to be the BinderConnection from getSummarizationService; any other type
     * fails the cast with ClassCastException.
     */
    public final ServiceClient summarize(Object obj, SummarizeInput summarizeInput, ResultCallback resultCallback) throws RemoteException {
        BaseProxy proxy = (BinderConnection) obj;
        ImmutableListIterator immutableListIterator = ImmutableLists.EMPTY_ITERATOR;
        Object[] objArr = new Object[4];
        List list = summarizeInput.messages;
        int size = list.size();
        int i = 0;
        int i2 = 0;
        // Wraps each message string in a MessageItem, growing an array that starts at 4 slots
        // whenever ArrayCapacity.newCapacity asks for more; i2 ends as the item count.
        while (i < size) {
            MessageItem messageItem = new MessageItem(((SummarizationMessage) list.get(i)).message);
            int length = objArr.length;
            int i3 = i2 + 1;
            int newCapacity = ArrayCapacity.newCapacity(length, i3);
            if (newCapacity > length) {
                objArr = Arrays.copyOf(objArr, newCapacity);
            }
            objArr[i2] = messageItem;
            i++;
            i2 = i3;
        }
        ImmutableStringMap immutableStringMap = summarizeInput.metadata.arguments;
        // Keys and values go into two parallel lists in keySet order, so index k in one matches
        // index k in the other; {"lang":"en"} yields ["lang"] and ["en"], and a null value becomes
        // an empty string.
        ArrayList arrayList = new ArrayList(immutableStringMap.keySet());
        ArrayList arrayList2 = new ArrayList();
        int size2 = arrayList.size();
        for (int i4 = 0; i4 < size2; i4++) {
            String str = (String) arrayList.get(i4);
            Object obj2 = immutableStringMap.get(str);
            arrayList2.add(obj2 == null ? "" : (String) obj2);
        }
        MetadataMap metadataMap = new MetadataMap(arrayList, arrayList2);
        ImmutableList2 fromArray = ImmutableLists.fromArray(i2, objArr);
        ServiceClient iCancellationCallback;
        Parcel parcel;
        iCancellationCallback = null;
        // The second request field is null; the maximum output length is copied from the input.
        SummarizeRequest summarizeRequest = new SummarizeRequest(ImmutableLists.copyOf(fromArray), null, summarizeInput.maxOutputLength, metadataMap);
        ResultCallbackStub resultCallbackStub = new ResultCallbackStub(resultCallback);
        Parcel data = proxy.obtainData();
        // Reading the field makes sure ParcelHelper is initialized.
        int i5 = ParcelHelper.flags;
        data.writeInt(1);
        summarizeRequest.writeToParcel(data, 0);
        data.writeStrongBinder(resultCallbackStub);
        // Transaction code 3 carries the request and the callback binder; the reply holds an
        // optional cancellation binder, wrapped the same way as the service binder, or null when
        // absent.
        parcel = proxy.transactAndReadException(data, 3);
        IBinder readStrongBinder = parcel.readStrongBinder();
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.apps.aicore.aidl.ICancellationCallback");
            iCancellationCallback = queryLocalInterface instanceof ServiceClient ? (ServiceClient) queryLocalInterface : new ServiceClient(readStrongBinder, "com.google.android.apps.aicore.aidl.ICancellationCallback", (byte) 5);
        }
        parcel.recycle();
        return iCancellationCallback;
    }

}
