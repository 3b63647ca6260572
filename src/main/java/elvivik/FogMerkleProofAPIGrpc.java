/*
 * Holds the shared, lazily filled descriptor for the GetOutputs call.
 */
package elvivik;

import io.grpc.MethodDescriptor;

public abstract class FogMerkleProofAPIGrpc {

  public static volatile MethodDescriptor getGetOutputsMethod;
}
