/*
 * Supplies PaymentClientTokenRepository instances built from a RestClient and a UserSession. Both
 * are fetched from their providers only when get() runs.
 */
package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.RestClient;

import session.UserSession;

import javax.inject.Provider;

public final class PaymentClientTokenRepository_Factory implements Provider<PaymentClientTokenRepository> {
  private final Provider<RestClient> restClientProvider;

  private final Provider<UserSession> sessionProvider;

  public PaymentClientTokenRepository_Factory(Provider<RestClient> restClientProvider,
      Provider<UserSession> sessionProvider) {
    this.restClientProvider = restClientProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PaymentClientTokenRepository get() {
    // A new repository is constructed per call. Whether the client and session are shared across
    // calls is decided by the supplied providers.
    return newInstance(restClientProvider.get(), sessionProvider.get());
  }

  public static PaymentClientTokenRepository_Factory create(
      Provider<RestClient> restClientProvider, Provider<UserSession> sessionProvider) {
    return new PaymentClientTokenRepository_Factory(restClientProvider, sessionProvider);
  }

  /**
   * Direct construction used by get(). The client comes first and the session second, matching the
   * repository constructor.
   */
  public static PaymentClientTokenRepository newInstance(RestClient restClient,
      UserSession session) {
    return new PaymentClientTokenRepository(restClient, session);
  }
}
