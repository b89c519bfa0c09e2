package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.RestClient;

import gc.UserSession;

import yf.a_2;

/**
 * Each get() reads both providers and passes their results, in this order, into a new
 * UserRepository.
 */
public final class UserRepository_Factory implements a_2 {
  private final a_2<RestClient> restClientProvider;

  private final a_2<UserSession> sessionProvider;

  public UserRepository_Factory(a_2<RestClient> restClientProvider,
      a_2<UserSession> sessionProvider) {
    this.restClientProvider = restClientProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public UserRepository get() {
    // restClientProvider is read before sessionProvider.
    return newInstance(restClientProvider.get(), sessionProvider.get());
  }

  public static UserRepository_Factory create(a_2<RestClient> restClientProvider,
      a_2<UserSession> sessionProvider) {
    return new UserRepository_Factory(restClientProvider, sessionProvider);
  }

  /**
   * Argument order must match the UserRepository constructor: client first, then session.
   */
  public static UserRepository newInstance(RestClient restClient, UserSession session) {
    return new UserRepository(restClient, session);
  }
}
