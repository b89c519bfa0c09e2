/*
 * Supplies AuthRepository instances through the javax.inject Provider interface, building each one
 * around a RestClient taken from the stored provider only when get() runs.
 */
package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.RestClient;

import javax.inject.Provider;

public final class AuthRepository_Factory implements Provider<AuthRepository> {
  private final Provider<RestClient> restClientProvider;

  public AuthRepository_Factory(Provider<RestClient> restClientProvider) {
    this.restClientProvider = restClientProvider;
  }

  @Override
  public AuthRepository get() {
    // Each call asks the provider for a RestClient and builds a new repository, so no repository
    // is cached here.
    return newInstance(restClientProvider.get());
  }

  public static AuthRepository_Factory create(Provider<RestClient> restClientProvider) {
    return new AuthRepository_Factory(restClientProvider);
  }

  public static AuthRepository newInstance(RestClient restClient) {
    return new AuthRepository(restClient);
  }
}
