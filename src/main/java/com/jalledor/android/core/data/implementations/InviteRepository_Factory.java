/*
 * Supplies InviteRepository instances built from a RestClient and a UserSession. Both are pulled
 * from their providers lazily, inside get().
 */
package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.RestClient;

import session.UserSession;

import javax.inject.Provider;

public final class InviteRepository_Factory implements Provider<InviteRepository> {
  private final Provider<RestClient> restClientProvider;

  private final Provider<UserSession> sessionProvider;

  public InviteRepository_Factory(Provider<RestClient> restClientProvider,
      Provider<UserSession> sessionProvider) {
    this.restClientProvider = restClientProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public InviteRepository get() {
    // Client and session are resolved in that order on every call, producing a new repository each
    // time.
    return newInstance(restClientProvider.get(), sessionProvider.get());
  }

  public static InviteRepository_Factory create(Provider<RestClient> restClientProvider,
      Provider<UserSession> sessionProvider) {
    return new InviteRepository_Factory(restClientProvider, sessionProvider);
  }

  /**
   * Direct construction used by get(). The argument order matches the repository constructor:
   * client first, session second.
   */
  public static InviteRepository newInstance(RestClient restClient, UserSession session) {
    return new InviteRepository(restClient, session);
  }
}
