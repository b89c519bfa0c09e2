/*
 * Creates, parses and checks CMAC key material for a key factory that is keyed on a format message
 * class. createKey turns a CmacKeyFormat into a new CmacKeyProto that holds the default version,
 * fresh random bytes of the format's key size, and the format's params. validateKey accepts a
 * format only when its params pass the shared CMAC parameter check and its size is exactly 32.
 * parseKey reads a CmacKeyFormat from serialized bytes.
 */
package app.crypto.aescmac;

import keymanagers.CmacKeyTypeManager;

import primitives.KeyFactory;

import protos.CmacKeyFormat;
import protos.CmacKeyProto;

import random.RandomBytes;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.a_2;
import com.google.crypto.tink.shaded.protobuf.u_2;

import java.security.GeneralSecurityException;

public final class AesCmacKeyManager extends KeyFactory {
  public AesCmacKeyManager(Class keyFormatProtoClass) {
    super(keyFormatProtoClass);
  }

  @Override
  public Object createKey(a_2 format) {
    CmacKeyFormat keyFormat = (CmacKeyFormat) format;
    u_2 keyBuilder = CmacKeyProto.newBuilder();
    keyBuilder.c();
    CmacKeyProto.setDefaultVersion((CmacKeyProto) keyBuilder.N);
    // The key length is read from the format without any check here, and the 32-byte rule is
    // enforced only in validateKey, so a format with size 16 would give a 16-byte key.
    byte[] rand = RandomBytes.generate(keyFormat.getKeySize());
    keyBuilder.c();
    CmacKeyProto.setKeyValue(
        (CmacKeyProto) keyBuilder.N,
        ByteString.d(0, rand.length, rand));
    keyBuilder.c();
    CmacKeyProto.setParams((CmacKeyProto) keyBuilder.N, keyFormat.getParams());
    return (CmacKeyProto) keyBuilder.a();
  }

  @Override
  public a_2 parseKey(ByteString inputStream)
      throws InvalidProtocolBufferException {
    // Parsing uses an empty extension registry, so no protobuf extensions are recognised while
    // reading.
    return CmacKeyFormat.parseFrom(inputStream, ExtensionRegistryLite.getEmptyRegistry());
  }

  @Override
  public void validateKey(a_2 format) throws GeneralSecurityException {
    CmacKeyFormat keyFormat = (CmacKeyFormat) format;
    CmacKeyTypeManager.validateParams(keyFormat.getParams());
    // Only a size of 32 passes; a size of 16 fails here even when the params were accepted.
    if (keyFormat.getKeySize() != 32) {
      throw new GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes");
    }
  }
}
