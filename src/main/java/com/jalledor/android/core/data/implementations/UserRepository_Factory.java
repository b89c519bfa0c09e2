/*
 * Supplies UserRepository objects for dependency injection from two providers, one for a
 * RestClient and one for a UserSession. Each get call resolves both and passes them to
 * newInstance, so every call builds a new repository.
 */
package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.RestClient;

import session.UserSession;

import javax.inject.Provider;

public final class UserRepository_Factory implements Provider<UserRepository> {
  private final Provider<RestClient> restClientProvider;

  private final Provider<UserSession> sessionProvider;

  public UserRepository_Factory(Provider<RestClient> restClientProvider,
      Provider<UserSession> sessionProvider) {
    this.restClientProvider = restClientProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public UserRepository get() {
    // Java evaluates arguments left to right, so the RestClient provider is resolved before the
    // UserSession provider on every call.
    return newInstance(restClientProvider.get(), sessionProvider.get());
  }

  public static UserRepository_Factory create(Provider<RestClient> restClientProvider,
      Provider<UserSession> sessionProvider) {
    return new UserRepository_Factory(restClientProvider, sessionProvider);
  }

  /**
   * Builds a repository from an already resolved client and session, without using the providers.
   */
  public static UserRepository newInstance(RestClient restClient, UserSession session) {
    return new UserRepository(restClient, session);
  }
}
