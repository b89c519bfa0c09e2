package app.crypto.aescmac;

import app.util.WebViewBinding;

import bytes.ByteArrays;

import primitives.MacPrimitive;
import primitives.PrefixFormat;
import primitives.PrimitiveEntry;

import protos.PrefixType;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

/**
 * Computes and verifies prefixed tags by delegating to the underlying MAC primitives. Tags are
 * computed by the primitive belonging to the primary key in the given keyset. Verification first
 * tries the keys whose identifier matches the tag prefix, and otherwise tries all keys with the
 * raw prefix.
 */
public final class PrefixMacWrapper implements MacPrimitive {
  public final WebViewBinding keySet;
  /**
   * Appended to the data for LEGACY keys in both compute and verify; the two must match, or legacy
   * tags stop verifying.
   */
  public final byte[] legacySuffix = new byte[] {0};

  public PrefixMacWrapper(WebViewBinding ks) {
    this.keySet = ks;
  }

  // Computes a MAC for the given data with the primary key and prepends the key's identifier.
  // Legacy keys sign the data followed by a zero byte.
  @Override
  public byte[] compute(byte[] data) throws GeneralSecurityException {
    // The primary entry picks both the key and the prefix. verify assumes this identifier is 5
    // bytes long.
    PrimitiveEntry primary = (PrimitiveEntry) keySet.primary;
    if (primary.outputPrefixType.equals(PrefixType.LEGACY)){
      return ByteArrays.concat(primary.getIdentifier(),
          ((MacPrimitive) primary.primitive).compute(ByteArrays.concat(data, legacySuffix)));
    } else {
      return ByteArrays.concat(primary.getIdentifier(), ((MacPrimitive) primary.primitive).compute(data));
    }
  }

  // Verifies whether {@code tag[5:]} is a valid tag for {@code data} with a key whose identifier
  // matches {@code tag[:5]}. If no such key verifies it, the whole tag is checked against all keys
  // with the raw prefix. Throws a security exception if no key verifies the tag.
  @Override
  public void verify(byte[] tag, byte[] data) throws GeneralSecurityException {
    // A 5-byte tag has an empty MAC part, so it is rejected along with shorter tags, before any
    // key is tried.
    if (tag.length <= 5) {
      throw new GeneralSecurityException("tag too short");
    }
    byte[] prefix = Arrays.copyOf(tag, 5);
    byte[] mac = Arrays.copyOfRange(tag, 5, tag.length);
    // For example, a 21-byte tag gives a 5-byte prefix and a 16-byte MAC.
    List<PrimitiveEntry> candidates = (List<PrimitiveEntry>) keySet.getEntries(prefix);

    // Tries the keys whose identifier matches the tag prefix.
    for (PrimitiveEntry entry : candidates) {
      try {
        if (entry.outputPrefixType.equals(PrefixType.LEGACY)) {
          ((MacPrimitive) entry.primitive).verify(mac, ByteArrays.concat(data, legacySuffix));
        } else {
          ((MacPrimitive) entry.primitive).verify(mac, data);
        }
        // If there is no exception, then the tag is verified.
        return;
      } catch (GeneralSecurityException e) {
        // A failure here is only logged. The loop goes on to the other candidates and then to the
        // raw keys.
        MacWrapperFactory.logger.info("tag prefix matches a key, but cannot verify: " + e);
      }
    }

    // Falls back to the keys with the raw prefix.
    for (PrimitiveEntry entry :
        (List<PrimitiveEntry>) keySet.getEntries(PrefixFormat.RAW_PREFIX)) {
      try {
        ((MacPrimitive) entry.primitive).verify(tag, data);
        // If there is no exception, then the tag is verified.
        return;
      } catch (GeneralSecurityException e) {
        // Failures of raw keys are dropped without logging.
        continue;
      }
    }

    // Reached when no key verifies the tag, including when both lists are empty.
    throw new GeneralSecurityException("invalid MAC");
  }

}
