/*
 * Issues two blocking unary calls to elvivik.FogKeyImageAPI: Auth exchanges an auth message, and
 * CheckKeyImages sends a message and returns one. Each method keeps its own descriptor in a
 * separate volatile field of FogKeyImageAPIGrpc, built on first use. Both lock on the same class
 * object, so a thread building one descriptor briefly blocks a thread building the other. The code
 * itself imposes no call order; both pass the base stub's channel and options straight through.
 */
package elvivik;

import attest.Attest$AuthMessage;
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
 * Blocking client stub for elvivik.FogKeyImageAPI.
 ***
 * </pre>
 */
public final class FogKeyImageAPIGrpc$FogKeyImageAPIBlockingStub extends AbstractBlockingStub {
  public FogKeyImageAPIGrpc$FogKeyImageAPIBlockingStub(Channel channel,
      CallOptions callOptions) {
    super(channel, callOptions);
  }

  /**
   * Lets gRPC make copies with changed call options; the copies read the same two cached
   * descriptors.
   */
  @Override
  public final AbstractStub build(Channel channel,
      CallOptions callOptions) {
    return new FogKeyImageAPIGrpc$FogKeyImageAPIBlockingStub(channel, callOptions);
  }

  public final Attest$AuthMessage auth(Attest$AuthMessage request) {
    Channel channel = this.channel;
    // Lazily build and cache the method descriptor.
    MethodDescriptor method = FogKeyImageAPIGrpc.getAuthMethod;
    if (method == null) {
      synchronized (FogKeyImageAPIGrpc.class) {
        method = FogKeyImageAPIGrpc.getAuthMethod;
        if (method == null) {
          Cache$RealCacheRequest builder = MethodDescriptor.newBuilder();
          builder.body = MethodDescriptor$MethodType.UNARY;
          builder.this$0 = MethodDescriptor.generateFullMethodName("elvivik.FogKeyImageAPI", "Auth");
          builder.done = true;
          // Auth uses the same message type for request and response, so both marshallers come
          // from the same default instance.
          Attest$AuthMessage requestPrototype = Attest$AuthMessage.getDefaultInstance();
          ExtensionRegistryLite globalRegistry = ProtoLiteUtils.globalRegistry;
          builder.editor = new ProtoLiteUtils$MessageMarshaller(requestPrototype);
          Attest$AuthMessage responsePrototype = Attest$AuthMessage.getDefaultInstance();
          builder.cacheOut = new ProtoLiteUtils$MessageMarshaller(responsePrototype);
          method = builder.build();
          FogKeyImageAPIGrpc.getAuthMethod = method;
        }
      }
    }
    return (Attest$AuthMessage) ClientCalls.blockingUnaryCall(
        channel, method, callOptions, request);
  }

  /**
   * Same lazy, double-checked setup as auth, with its own descriptor field and full method name.
   */
  public final Attest$Message checkKeyImages(Attest$Message request) {
    Channel channel = this.channel;
    // Lazily build and cache the method descriptor.
    MethodDescriptor method = FogKeyImageAPIGrpc.getCheckKeyImagesMethod;
    if (method == null) {
      synchronized (FogKeyImageAPIGrpc.class) {
        method = FogKeyImageAPIGrpc.getCheckKeyImagesMethod;
        // Re-read under the lock so that a descriptor stored by another thread while this one
        // waited is reused rather than replaced.
        if (method == null) {
          Cache$RealCacheRequest builder = MethodDescriptor.newBuilder();
          builder.body = MethodDescriptor$MethodType.UNARY;
          builder.this$0 = MethodDescriptor.generateFullMethodName("elvivik.FogKeyImageAPI",
              "CheckKeyImages");
          builder.done = true;
          Attest$Message requestPrototype = Attest$Message.getDefaultInstance();
          ExtensionRegistryLite globalRegistry = ProtoLiteUtils.globalRegistry;
          builder.editor = new ProtoLiteUtils$MessageMarshaller(requestPrototype);
          Attest$Message responsePrototype = Attest$Message.getDefaultInstance();
          builder.cacheOut = new ProtoLiteUtils$MessageMarshaller(responsePrototype);
          method = builder.build();
          FogKeyImageAPIGrpc.getCheckKeyImagesMethod = method;
        }
      }
    }
    // Blocks until the reply arrives or the call fails; the reply is decoded with the marshaller
    // built from the response default instance.
    return (Attest$Message) ClientCalls.blockingUnaryCall(
        channel, method, callOptions, request);
  }
}
