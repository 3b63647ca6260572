/*
 * Holds the two shared, lazily filled descriptors for Auth and CheckKeyImages.
 */
package elvivik;

import io.grpc.MethodDescriptor;

public abstract class FogKeyImageAPIGrpc {

  public static volatile MethodDescriptor getAuthMethod;

  public static volatile MethodDescriptor getCheckKeyImagesMethod;
}
