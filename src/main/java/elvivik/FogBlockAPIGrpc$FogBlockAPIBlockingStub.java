/*
 * Issues blocking unary GetBlocks calls to elvivik.FogBlockAPI, sending a block request and
 * returning the decoded block response. The first call builds the method descriptor under a lock
 * on FogBlockAPIGrpc and stores it in that class's volatile field; later calls on any stub read it
 * without locking.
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
 * Blocking client stub for elvivik.FogBlockAPI.
 ***
 * </pre>
 */
public final class FogBlockAPIGrpc$FogBlockAPIBlockingStub extends AbstractBlockingStub {
  public FogBlockAPIGrpc$FogBlockAPIBlockingStub(Channel channel,
      CallOptions callOptions) {
    super(channel, callOptions);
  }

  @Override
  public final AbstractStub build(Channel channel,
      CallOptions callOptions) {
    return new FogBlockAPIGrpc$FogBlockAPIBlockingStub(channel, callOptions);
  }

  public final Ledger$BlockResponse getBlocks(Ledger$BlockRequest request) {
    Channel channel = this.channel;
    // Lazily build and cache the method descriptor.
    MethodDescriptor method = FogBlockAPIGrpc.getGetBlocksMethod;
    // A volatile read that finds the descriptor skips the lock; being volatile also means a thread
    // that sees the reference sees the fully built descriptor.
    if (method == null) {
      synchronized (FogBlockAPIGrpc.class) {
        method = FogBlockAPIGrpc.getGetBlocksMethod;
        if (method == null) {
          Cache$RealCacheRequest builder = MethodDescriptor.newBuilder();
          builder.body = MethodDescriptor$MethodType.UNARY;
          builder.this$0 = MethodDescriptor.generateFullMethodName("elvivik.FogBlockAPI", "GetBlocks");
          builder.done = true;
          Ledger$BlockRequest requestPrototype = Ledger$BlockRequest.getDefaultInstance();
          ExtensionRegistryLite globalRegistry = ProtoLiteUtils.globalRegistry;
          // Each marshaller is built from a default instance of its message type; the response one
          // decides what type the reply decodes to, which must match the cast on return.
          builder.editor = new ProtoLiteUtils$MessageMarshaller(requestPrototype);
          Ledger$BlockResponse responsePrototype = Ledger$BlockResponse.getDefaultInstance();
          builder.cacheOut = new ProtoLiteUtils$MessageMarshaller(responsePrototype);
          method = builder.build();
          FogBlockAPIGrpc.getGetBlocksMethod = method;
        }
      }
    }
    return (Ledger$BlockResponse) ClientCalls.blockingUnaryCall(
        channel, method, callOptions, request);
  }
}
