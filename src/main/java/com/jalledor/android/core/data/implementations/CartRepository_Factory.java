/*
 * Supplies CartRepository instances through the Provider interface, each built from a RestClient
 * and a UserSession. Both are fetched from their providers only when get() runs, not when the
 * factory is created.
 */
package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.RestClient;

import session.UserSession;

import javax.inject.Provider;

public final class CartRepository_Factory implements Provider<CartRepository> {
  private final Provider<RestClient> restClientProvider;

  private final Provider<UserSession> sessionProvider;

  public CartRepository_Factory(Provider<RestClient> restClientProvider,
      Provider<UserSession> sessionProvider) {
    this.restClientProvider = restClientProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CartRepository get() {
    // A new repository is built per call. Whether the client and session are the same objects each
    // time is up to the supplied providers.
    return newInstance(restClientProvider.get(), sessionProvider.get());
  }

  public static CartRepository_Factory create(Provider<RestClient> restClientProvider,
      Provider<UserSession> sessionProvider) {
    return new CartRepository_Factory(restClientProvider, sessionProvider);
  }

  public static CartRepository newInstance(RestClient restClient, UserSession session) {
    return new CartRepository(restClient, session);
  }
}
