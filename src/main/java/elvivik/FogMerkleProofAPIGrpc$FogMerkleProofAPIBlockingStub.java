/*
 * Issues blocking unary GetOutputs calls to elvivik.FogMerkleProofAPI, sending a message and
 * returning one of the same type. The descriptor is created on the first call and kept in
 * FogMerkleProofAPIGrpc's volatile field, where every instance of this stub reads it.
 */
package elvivik;

import attest.Attest$Message;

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
 * An API for Merkle Proofs from the Fog Ledger
 ***
 * </pre>
 */
public final class FogMerkleProofAPIGrpc$FogMerkleProofAPIBlockingStub extends AbstractBlockingStub {
  public FogMerkleProofAPIGrpc$FogMerkleProofAPIBlockingStub(Channel channel,
      CallOptions callOptions) {
    super(channel, callOptions);
  }

  @Override
  public final AbstractStub build(Channel channel,
      CallOptions callOptions) {
    return new FogMerkleProofAPIGrpc$FogMerkleProofAPIBlockingStub(channel, callOptions);
  }

  public final Attest$Message getOutputs(Attest$Message request) {
    Channel channel = this.channel;
    // Lazily build and cache the method descriptor.
    MethodDescriptor method = FogMerkleProofAPIGrpc.getGetOutputsMethod;
    // Fast path without the lock; only a null field leads into the synchronized block.
    if (method == null) {
      synchronized (FogMerkleProofAPIGrpc.class) {
        method = FogMerkleProofAPIGrpc.getGetOutputsMethod;
        // Checked again after taking the lock, since another thread may have filled the field in
        // the meantime.
        if (method == null) {
          Cache$RealCacheRequest builder = MethodDescriptor.newBuilder();
          builder.body = MethodDescriptor$MethodType.UNARY;
          builder.this$0 = MethodDescriptor.generateFullMethodName("elvivik.FogMerkleProofAPI",
              "GetOutputs");
          builder.done = true;
          Attest$Message requestPrototype = Attest$Message.getDefaultInstance();
          ExtensionRegistryLite globalRegistry = ProtoLiteUtils.globalRegistry;
          builder.editor = new ProtoLiteUtils$MessageMarshaller(requestPrototype);
          Attest$Message responsePrototype = Attest$Message.getDefaultInstance();
          builder.cacheOut = new ProtoLiteUtils$MessageMarshaller(responsePrototype);
          method = builder.build();
          // Stored only after build finishes, so threads reading the volatile field never see a
          // half-built descriptor.
          FogMerkleProofAPIGrpc.getGetOutputsMethod = method;
        }
      }
    }
    // Waits for the server's reply on the calling thread; a failed call surfaces as an exception
    // here.
    return (Attest$Message) ClientCalls.blockingUnaryCall(
        channel, method, callOptions, request);
  }
}
