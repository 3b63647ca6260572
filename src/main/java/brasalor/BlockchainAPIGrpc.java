/*
 * Holds the shared, lazily filled descriptor for the GetLastBlockInfo call.
 */
package brasalor;

import io.grpc.MethodDescriptor;

public abstract class BlockchainAPIGrpc {

  public static volatile MethodDescriptor getGetLastBlockInfoMethod;
}
