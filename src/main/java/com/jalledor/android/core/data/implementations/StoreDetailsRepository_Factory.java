/*
 * Supplies StoreDetailsRepository objects for dependency injection. Each get call resolves a
 * RestClient from the held provider and hands it to newInstance, so every call builds a new
 * repository rather than reusing one.
 */
package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.RestClient;

import javax.inject.Provider;

public final class StoreDetailsRepository_Factory implements Provider<StoreDetailsRepository> {
  private final Provider<RestClient> restClientProvider;

  public StoreDetailsRepository_Factory(Provider<RestClient> restClientProvider) {
    this.restClientProvider = restClientProvider;
  }

  @Override
  public StoreDetailsRepository get() {
    return newInstance(restClientProvider.get());
  }

  public static StoreDetailsRepository_Factory create(Provider<RestClient> restClientProvider) {
    return new StoreDetailsRepository_Factory(restClientProvider);
  }

  /**
   * Builds a repository straight from a RestClient the caller already holds, without going through
   * a provider.
   */
  public static StoreDetailsRepository newInstance(RestClient restClient) {
    return new StoreDetailsRepository(restClient);
  }
}
