/*
 * Registers the CMAC key managers and the MAC wrapper with the key registry when the class is
 * first loaded, and also exposes registerAll for direct calls. The static block builds a map from
 * primitive class to factory out of one factory, rejecting any repeated class, and then calls
 * registerAll. A GeneralSecurityException thrown there becomes an ExceptionInInitializerError, so
 * class initialization fails.
 */
package app.crypto.aescmac;

import app.dispatch.StringHelpers;

import keymanagers.CmacKeyTypeManager;
import keymanagers.PrimitiveFactory;

import primitives.KeyRegistry;
import primitives.MacPrimitive;

import protos.CmacKeyProto;
import protos.RegistryConfigProto;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

/** Registers the MAC key managers and the MAC wrapper. */
public abstract class AesCmacRegistration {

  static {
    PrimitiveFactory[] factories = {new PrimitiveFactory(11, MacPrimitive.class)};
    HashMap map = new HashMap<>();
    PrimitiveFactory factory = factories[0];
    boolean containsKey = map.containsKey(factory.primitiveClass);
    Class primitiveClass = factory.primitiveClass;
    // Each primitive class may map to only one factory, and a repeat raises
    // IllegalArgumentException naming the class.
    if (containsKey) {
      throw new IllegalArgumentException(StringHelpers.appendClassName(primitiveClass,
          new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
    }
    map.put(primitiveClass, factory);
    Class firstPrimitiveClass = factories[0].primitiveClass;
    Collections.unmodifiableMap(map);
    int configNameField = RegistryConfigProto.CONFIG_NAME_FIELD_NUMBER;
    try {
      registerAll();
    } catch (GeneralSecurityException e) {
      // A static initializer cannot throw a checked exception, so the failure is wrapped in an
      // unchecked error.
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * Registers the key managers and the MAC wrapper.
   * @throws GeneralSecurityException if it fails to register.
   */
  public static void registerAll() throws GeneralSecurityException {

    // Two managers are registered in order, both with true as the second argument: first a
    // default-constructed one, then one built for CmacKeyProto with a MacPrimitive factory.
    KeyRegistry.registerKeyManager(
        new CmacKeyTypeManager(), true);
    PrimitiveFactory[] factories = {new PrimitiveFactory(10, MacPrimitive.class)};
    KeyRegistry.registerKeyManager(
        new CmacKeyTypeManager(CmacKeyProto.class, factories, 9),
        true);
    // The wrapper lets the registry combine a keyset's MAC primitives into a single
    // PrefixMacWrapper.
    KeyRegistry.registerWrapper(
        new MacWrapperFactory());
  }
}
