/*
 * Issues a blocking unary GetLastBlockInfo call to the brasalor.BlockchainAPI service, sending an
 * Empty message and returning the decoded last-block response. The call's method descriptor is
 * built on first use and stored in the static volatile field
 * BlockchainAPIGrpc.getGetLastBlockInfoMethod, so every stub instance in the process shares it.
 * The channel and call options come from the base stub and pass through unchanged.
 */
package brasalor;

import com.google.protobuf.Empty;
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
 ***
 * Blocking client stub for brasalor.BlockchainAPI.
 ***
 * </pre>
 */
public final class BlockchainAPIGrpc$BlockchainAPIBlockingStub extends AbstractBlockingStub {
  public BlockchainAPIGrpc$BlockchainAPIBlockingStub(Channel channel,
      CallOptions callOptions) {
    super(channel, callOptions);
  }

  /**
   * gRPC calls this to make copies of the stub when options change, such as adding a deadline;
   * each copy reads the same cached descriptor.
   */
  @Override
  public final AbstractStub build(Channel channel,
      CallOptions callOptions) {
    return new BlockchainAPIGrpc$BlockchainAPIBlockingStub(channel, callOptions);
  }

  /**
   * <pre>
   * Get the last block info.
   * </pre>
   */
  public final ConsensusCommon$LastBlockInfoResponse getLastBlockInfo(Empty request) {
    Channel channel = this.channel;
    // Lazily build and cache the method descriptor.
    MethodDescriptor method = BlockchainAPIGrpc.getGetLastBlockInfoMethod;
    if (method == null) {
      synchronized (BlockchainAPIGrpc.class) {
        method = BlockchainAPIGrpc.getGetLastBlockInfoMethod;
        // Checked again under the lock because another thread may have built and stored the
        // descriptor while this one waited; without it two descriptors could be created and
        // stored.
        if (method == null) {
          Cache$RealCacheRequest builder = MethodDescriptor.newBuilder();
          builder.body = MethodDescriptor$MethodType.UNARY;
          builder.this$0 = MethodDescriptor.generateFullMethodName("brasalor.BlockchainAPI",
              "GetLastBlockInfo");
          builder.done = true;
          Empty requestPrototype = Empty.getDefaultInstance();
          ExtensionRegistryLite globalRegistry = ProtoLiteUtils.globalRegistry;
          builder.editor = new ProtoLiteUtils$MessageMarshaller(requestPrototype);
          ConsensusCommon$LastBlockInfoResponse responsePrototype = ConsensusCommon$LastBlockInfoResponse.getDefaultInstance();
          builder.cacheOut = new ProtoLiteUtils$MessageMarshaller(responsePrototype);
          method = builder.build();
          BlockchainAPIGrpc.getGetLastBlockInfoMethod = method;
        }
      }
    }
    // Blocks the calling thread until the server replies or the call fails; the cast is needed
    // because the descriptor is held as a raw type.
    return (ConsensusCommon$LastBlockInfoResponse) ClientCalls.blockingUnaryCall(
        channel, method, callOptions, request);
  }
}
