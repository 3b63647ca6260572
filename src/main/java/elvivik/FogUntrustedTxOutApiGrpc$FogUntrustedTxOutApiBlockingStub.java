/*
 * Issues blocking unary GetTxOuts calls to elvivik.FogUntrustedTxOutApi, sending a TxOut request
 * and returning the decoded TxOut response. The descriptor is built on first use under a lock on
 * FogUntrustedTxOutApiGrpc, then cached in that class's volatile field and reused by all stubs.
 */
package elvivik;

import com.google.protobuf.ExtensionRegistryLite;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.MethodDescriptor$MethodType;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.protobuf.lite.ProtoLiteUtils$MessageMarshaller;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;

import okhttp3.Cache$RealCacheRequest;

/**
 * <pre>
 **
 * Blocking client stub for elvivik.FogUntrustedTxOutApi.
 ***
 * </pre>
 */
public final class FogUntrustedTxOutApiGrpc$FogUntrustedTxOutApiBlockingStub extends AbstractBlockingStub {
  public FogUntrustedTxOutApiGrpc$FogUntrustedTxOutApiBlockingStub(Channel channel,
      CallOptions callOptions) {
    super(channel, callOptions);
  }

  /**
   * Called by gRPC to produce copies carrying new call options; the cached descriptor is
   * unaffected.
   */
  @Override
  public final AbstractStub build(Channel channel,
      CallOptions callOptions) {
    return new FogUntrustedTxOutApiGrpc$FogUntrustedTxOutApiBlockingStub(channel, callOptions);
  }

  public final Ledger$TxOutResponse getTxOuts(Ledger$TxOutRequest request) {
    Channel channel = this.channel;
    // Lazily build and cache the method descriptor.
    MethodDescriptor method = FogUntrustedTxOutApiGrpc.getGetTxOutsMethod;
    // Null means no call has built the descriptor yet, so this thread takes the class lock to
    // build it.
    if (method == null) {
      synchronized (FogUntrustedTxOutApiGrpc.class) {
        method = FogUntrustedTxOutApiGrpc.getGetTxOutsMethod;
        if (method == null) {
          Cache$RealCacheRequest builder = MethodDescriptor.newBuilder();
          builder.body = MethodDescriptor$MethodType.UNARY;
          // The full name joins service and method into the path the server routes on, so it must
          // match the server's service definition exactly.
          builder.this$0 = MethodDescriptor.generateFullMethodName("elvivik.FogUntrustedTxOutApi",
              "GetTxOuts");
          builder.done = true;
          Ledger$TxOutRequest requestPrototype = Ledger$TxOutRequest.getDefaultInstance();
          ExtensionRegistryLite globalRegistry = ProtoLiteUtils.globalRegistry;
          builder.editor = new ProtoLiteUtils$MessageMarshaller(requestPrototype);
          Ledger$TxOutResponse responsePrototype = Ledger$TxOutResponse.getDefaultInstance();
          builder.cacheOut = new ProtoLiteUtils$MessageMarshaller(responsePrototype);
          method = builder.build();
          FogUntrustedTxOutApiGrpc.getGetTxOutsMethod = method;
        }
      }
    }
    // Returns after the server replies; the cast matches the response marshaller set above.
    return (Ledger$TxOutResponse) ClientCalls.blockingUnaryCall(
        channel, method, callOptions, request);
  }
}
