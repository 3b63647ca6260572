package mellania;

import androidx.media3.session.MediaSessionStub$$ExternalSyntheticLambda8;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Ingest$SyncKeysFromRemoteRequest extends
    GeneratedMessageLite<Ingest$SyncKeysFromRemoteRequest, Ingest$SyncKeysFromRemoteRequest$Builder> implements
    MessageLiteOrBuilder {
  private Ingest$SyncKeysFromRemoteRequest() {
    peerUri_ = "";
  }
  public static final int PEER_URI_FIELD_NUMBER = 1;
  private String peerUri_;
  /**
   * <code>string peer_uri = 1;</code>
   * @return The peerUri.
   */
  public String getPeerUri() {
    return peerUri_;
  }
  /**
   * <code>string peer_uri = 1;</code>
   * @return The bytes for peerUri.
   */
  public ByteString
      getPeerUriBytes() {
    return ByteString.copyFromUtf8(peerUri_);
  }
  /**
   * <code>string peer_uri = 1;</code>
   * @param value The peerUri to set.
   */
  private void setPeerUri(
      String value) {
    value.getClass();

    peerUri_ = value;
  }
  /**
   * <code>string peer_uri = 1;</code>
   */
  private void clearPeerUri() {

    peerUri_ = getDefaultInstance().getPeerUri();
  }
  /**
   * <code>string peer_uri = 1;</code>
   * @param value The bytes for peerUri to set.
   */
  private void setPeerUriBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
      peerUri_ = value.toStringUtf8();

  }

  public static Ingest$SyncKeysFromRemoteRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Ingest$SyncKeysFromRemoteRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Ingest$SyncKeysFromRemoteRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Ingest$SyncKeysFromRemoteRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Ingest$SyncKeysFromRemoteRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Ingest$SyncKeysFromRemoteRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Ingest$SyncKeysFromRemoteRequest parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Ingest$SyncKeysFromRemoteRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Ingest$SyncKeysFromRemoteRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Ingest$SyncKeysFromRemoteRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Ingest$SyncKeysFromRemoteRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Ingest$SyncKeysFromRemoteRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Ingest$SyncKeysFromRemoteRequest$Builder newBuilder() {
    return (Ingest$SyncKeysFromRemoteRequest$Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Ingest$SyncKeysFromRemoteRequest$Builder newBuilder(Ingest$SyncKeysFromRemoteRequest prototype) {
    return (Ingest$SyncKeysFromRemoteRequest$Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @Override
  @SuppressWarnings({"unchecked"})
  public final Object dynamicMethod(
      GeneratedMessageLite$MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
          Object[] objects = new Object[] {
            "peerUri_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new Ingest$SyncKeysFromRemoteRequest();
      }
      case 4: {
        return new Ingest$SyncKeysFromRemoteRequest$Builder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        Parser<Ingest$SyncKeysFromRemoteRequest> parser = PARSER;
        if (parser == null) {
          synchronized (Ingest$SyncKeysFromRemoteRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite$DefaultInstanceBasedParser(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      default: {
        MediaSessionStub$$ExternalSyntheticLambda8.m$1();
        return null;
      }
    }
  }


  private static final Ingest$SyncKeysFromRemoteRequest DEFAULT_INSTANCE;
  static {
    // New instances are implicitly initialized to their default values, so we need to do nothing.
    Ingest$SyncKeysFromRemoteRequest defaultInstance = new Ingest$SyncKeysFromRemoteRequest();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      Ingest$SyncKeysFromRemoteRequest.class, defaultInstance);
  }

  public static Ingest$SyncKeysFromRemoteRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Ingest$SyncKeysFromRemoteRequest> PARSER;

  public static Parser<Ingest$SyncKeysFromRemoteRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
