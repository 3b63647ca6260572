/*
 * Holds the shared, lazily filled descriptor for the GetBlocks call.
 */
package elvivik;

import io.grpc.MethodDescriptor;

public abstract class FogBlockAPIGrpc {

  public static volatile MethodDescriptor getGetBlocksMethod;
}
