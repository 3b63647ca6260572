/*
 * Holds the shared, lazily filled descriptor for the GetTxOuts call.
 */
package elvivik;

import io.grpc.MethodDescriptor;

public abstract class FogUntrustedTxOutApiGrpc {

  public static volatile MethodDescriptor getGetTxOutsMethod;
}
