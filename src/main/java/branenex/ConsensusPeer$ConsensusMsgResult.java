package branenex;

import com.google.protobuf.Internal$EnumLite;

import okio.Path$$ExternalSyntheticBUOutline0;

/**
 * Protobuf enum {@code branenex.ConsensusMsgResult}
 */
public enum ConsensusPeer$ConsensusMsgResult
    implements Internal$EnumLite {
  /**
   * <code>Ok = 0;</code>
   */
  Ok(0),
  /**
   * <pre>
   * The client's peer identifier is not known
   * </pre>
   *
   * <code>UnknownPeer = 10;</code>
   */
  UnknownPeer(10),
  UNRECOGNIZED(-1),
  ;

  /**
   * Proto number, not the ordinal: UnknownPeer has ordinal 1 but value 10, so look values up by
   * number.
   */
  public final int value;

  ConsensusPeer$ConsensusMsgResult(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    // UNRECOGNIZED has no wire number.
    if (this == UNRECOGNIZED) {
      Path$$ExternalSyntheticBUOutline0.m$1(
          "Can't get the number of an unknown enum value.");
      return 0;
    }
    return value;
  }
}
