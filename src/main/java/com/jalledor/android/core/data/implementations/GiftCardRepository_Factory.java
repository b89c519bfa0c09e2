/*
 * Supplies GiftCardRepository instances built from a RestClient and a UserSession. Both providers
 * are stored at construction and queried only inside get().
 */
package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.RestClient;

import session.UserSession;

import javax.inject.Provider;

public final class GiftCardRepository_Factory implements Provider<GiftCardRepository> {
  private final Provider<RestClient> restClientProvider;

  private final Provider<UserSession> sessionProvider;

  public GiftCardRepository_Factory(Provider<RestClient> restClientProvider,
      Provider<UserSession> sessionProvider) {
    this.restClientProvider = restClientProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public GiftCardRepository get() {
    // Client and session are resolved in that order on every call, and each call returns a newly
    // constructed repository.
    return newInstance(restClientProvider.get(), sessionProvider.get());
  }

  public static GiftCardRepository_Factory create(Provider<RestClient> restClientProvider,
      Provider<UserSession> sessionProvider) {
    return new GiftCardRepository_Factory(restClientProvider, sessionProvider);
  }

  /**
   * Direct construction used by get(). The argument order must match the repository constructor:
   * client, then session.
   */
  public static GiftCardRepository newInstance(RestClient restClient, UserSession session) {
    return new GiftCardRepository(restClient, session);
  }
}
