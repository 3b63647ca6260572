/*
 * Issues blocking unary ClientTxPropose calls to syvovio.ConsensusClientAPI, sending a message and
 * returning the propose-transaction response. The method descriptor is built lazily under a lock
 * on ConsensusClientAPIGrpc and cached in its static field. The first call on any stub pays the
 * setup cost, and later calls reuse the cached descriptor. The channel and call options come from
 * the base stub unchanged.
 */
package syvovio;

import attest.Attest$Message;

import com.google.protobuf.ExtensionRegistryLite;

import brasalor.ConsensusCommon$ProposeTxResponse;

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
 * An API for communicating with the consensus service as a client.
 ***
 * </pre>
 */
public final class ConsensusClientAPIGrpc$ConsensusClientAPIBlockingStub extends AbstractBlockingStub {
  public ConsensusClientAPIGrpc$ConsensusClientAPIBlockingStub(Channel channel,
      CallOptions callOptions) {
    super(channel, callOptions);
  }

  /**
   * gRPC uses this to copy the stub when options such as deadlines change.
   */
  @Override
  public final AbstractStub build(Channel channel,
      CallOptions callOptions) {
    return new ConsensusClientAPIGrpc$ConsensusClientAPIBlockingStub(channel, callOptions);
  }

  /**
   * <pre>
   * Proposes a transaction to the consensus service.
   * </pre>
   */
  public final ConsensusCommon$ProposeTxResponse clientTxPropose(Attest$Message request) {
    Channel channel = this.channel;
    // Lazily build and cache the method descriptor.
    MethodDescriptor method = ConsensusClientAPIGrpc.getClientTxProposeMethod;
    if (method == null) {
      synchronized (ConsensusClientAPIGrpc.class) {
        // The second read under the lock keeps two racing threads from each building and storing a
        // descriptor.
        method = ConsensusClientAPIGrpc.getClientTxProposeMethod;
        if (method == null) {
          Cache$RealCacheRequest builder = MethodDescriptor.newBuilder();
          builder.body = MethodDescriptor$MethodType.UNARY;
          builder.this$0 = MethodDescriptor.generateFullMethodName("syvovio.ConsensusClientAPI",
              "ClientTxPropose");
          builder.done = true;
          Attest$Message requestPrototype = Attest$Message.getDefaultInstance();
          ExtensionRegistryLite globalRegistry = ProtoLiteUtils.globalRegistry;
          // The request is marshalled with the message prototype and the reply decoded with the
          // response prototype, which must agree with the cast on return.
          builder.editor = new ProtoLiteUtils$MessageMarshaller(requestPrototype);
          ConsensusCommon$ProposeTxResponse responsePrototype = ConsensusCommon$ProposeTxResponse.getDefaultInstance();
          builder.cacheOut = new ProtoLiteUtils$MessageMarshaller(responsePrototype);
          method = builder.build();
          ConsensusClientAPIGrpc.getClientTxProposeMethod = method;
        }
      }
    }
    // Blocks the calling thread until a response arrives or the call fails.
    return (ConsensusCommon$ProposeTxResponse) ClientCalls.blockingUnaryCall(
        channel, method, callOptions, request);
  }
}
