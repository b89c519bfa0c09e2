/*
 * Tells the registry that it handles MacPrimitive and turns a keyset binding into a
 * PrefixMacWrapper, whose compute and verify dispatch to the keyset's entries. It also holds the
 * shared logger that the wrapper writes to when verification fails.
 */
package app.crypto.aescmac;

import app.util.WebViewBinding;

import primitives.MacPrimitive;
import primitives.PrimitiveWrapper;

import java.util.logging.Logger;

public final class MacWrapperFactory implements PrimitiveWrapper {
  public static final Logger logger = Logger.getLogger(MacWrapperFactory.class.getName());

  @Override
  public Class getPrimitiveClass() {
    return MacPrimitive.class;
  }

  // Wraps the given primitive set into a single MAC.
  @Override
  public Object wrap(WebViewBinding primitive) {
    return new PrefixMacWrapper(primitive);
  }

  @Override
  public Class getKeyClass() {
    return MacPrimitive.class;
  }
}
