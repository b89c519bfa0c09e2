/*
 * Provider for ShopRepository that stores a RestClient provider and resolves it only when get()
 * runs.
 */
package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.RestClient;

import javax.inject.Provider;

public final class ShopRepository_Factory implements Provider<ShopRepository> {
  private final Provider<RestClient> restClientProvider;

  public ShopRepository_Factory(Provider<RestClient> restClientProvider) {
    this.restClientProvider = restClientProvider;
  }

  @Override
  public ShopRepository get() {
    // Each call builds a separate repository around the RestClient the provider returns.
    return newInstance(restClientProvider.get());
  }

  public static ShopRepository_Factory create(Provider<RestClient> restClientProvider) {
    return new ShopRepository_Factory(restClientProvider);
  }

  public static ShopRepository newInstance(RestClient restClient) {
    return new ShopRepository(restClient);
  }
}
