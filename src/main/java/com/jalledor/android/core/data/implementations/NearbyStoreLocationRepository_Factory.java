/*
 * Provider for NearbyStoreLocationRepository that defers obtaining a RestClient until get() is
 * called, then constructs the repository with it.
 */
package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.RestClient;

import javax.inject.Provider;

public final class NearbyStoreLocationRepository_Factory implements Provider<NearbyStoreLocationRepository> {
  private final Provider<RestClient> restClientProvider;

  public NearbyStoreLocationRepository_Factory(Provider<RestClient> restClientProvider) {
    this.restClientProvider = restClientProvider;
  }

  @Override
  public NearbyStoreLocationRepository get() {
    // No repository is kept: each call builds a new one. Reuse of the RestClient depends on the
    // supplied provider.
    return newInstance(restClientProvider.get());
  }

  public static NearbyStoreLocationRepository_Factory create(
      Provider<RestClient> restClientProvider) {
    return new NearbyStoreLocationRepository_Factory(restClientProvider);
  }

  public static NearbyStoreLocationRepository newInstance(RestClient restClient) {
    return new NearbyStoreLocationRepository(restClient);
  }
}
