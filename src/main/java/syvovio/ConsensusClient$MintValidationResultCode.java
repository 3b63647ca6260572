package syvovio;

import com.google.protobuf.Internal$EnumLite;

import okio.Path$$ExternalSyntheticBUOutline0;

/**
 * Protobuf enum {@code syvovio.MintValidationResultCode}
 */
public enum ConsensusClient$MintValidationResultCode
    implements Internal$EnumLite {
  /**
   * <code>Ok = 0;</code>
   */
  Ok(0),
  /**
   * <code>InvalidBlockVersion = 1;</code>
   */
  InvalidBlockVersion(1),
  /**
   * <pre>
   * The token id is invalid
   * </pre>
   *
   * <code>InvalidTokenId = 2;</code>
   */
  InvalidTokenId(2),
  /**
   * <pre>
   * The nonce length is invalid
   * </pre>
   *
   * <code>InvalidNonceLength = 3;</code>
   */
  InvalidNonceLength(3),
  /**
   * <pre>
   * The signer set is invalid
   * </pre>
   *
   * <code>InvalidSignerSet = 4;</code>
   */
  InvalidSignerSet(4),
  /**
   * <pre>
   * The signature is invalid
   * </pre>
   *
   * <code>InvalidSignature = 5;</code>
   */
  InvalidSignature(5),
  /**
   * <pre>
   * The tombstone block index has already passed
   * </pre>
   *
   * <code>TombstoneBlockExceeded = 6;</code>
   */
  TombstoneBlockExceeded(6),
  /**
   * <pre>
   * The tombstone block index is too far in the future
   * </pre>
   *
   * <code>TombstoneBlockTooFar = 7;</code>
   */
  TombstoneBlockTooFar(7),
  /**
   * <pre>
   * Unknown Mint Validation Result
   * </pre>
   *
   * <code>Unknown = 8;</code>
   */
  Unknown(8),
  /**
   * <pre>
   * Mint with amount exceeding mint_limit is not allowed
   * </pre>
   *
   * <code>AmountExceedsMintLimit = 9;</code>
   */
  AmountExceedsMintLimit(9),
  /**
   * <pre>
   * No governors configured for minting
   * </pre>
   *
   * <code>NoGovernors = 10;</code>
   */
  NoGovernors(10),
  /**
   * <pre>
   * Already used nonce
   * </pre>
   *
   * <code>NonceAlreadyUsed = 11;</code>
   */
  NonceAlreadyUsed(11),
  /**
   * <pre>
   * No Matching Mint Config
   * </pre>
   *
   * <code>NoMatchingMintConfig = 12;</code>
   */
  NoMatchingMintConfig(12),
  /**
   * <pre>
   * Minting to a Fog address is not supported
   * </pre>
   *
   * <code>MintingToFogNotSupported = 13;</code>
   */
  MintingToFogNotSupported(13),
  /**
   * Stands for a number this enum does not list, such as one above 13; it has no wire number of
   * its own, so this -1 is never sent.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * The proto wire number. Ordinals match it only for 0 through 13; UNRECOGNIZED has ordinal 14
   * but value -1.
   */
  public final int value;

  ConsensusClient$MintValidationResultCode(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    // UNRECOGNIZED has no number to give; 0 comes back only if m$1 returns.
    if (this == UNRECOGNIZED) {
      Path$$ExternalSyntheticBUOutline0.m$1(
          "Can't get the number of an unknown enum value.");
      return 0;
    }
    return value;
  }
}
