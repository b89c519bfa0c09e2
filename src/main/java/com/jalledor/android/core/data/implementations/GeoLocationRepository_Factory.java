/*
 * Provider for GeoLocationRepository that keeps a RestClient provider and resolves it only when a
 * repository is requested.
 */
package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.RestClient;

import javax.inject.Provider;

public final class GeoLocationRepository_Factory implements Provider<GeoLocationRepository> {
  private final Provider<RestClient> restClientProvider;

  public GeoLocationRepository_Factory(Provider<RestClient> restClientProvider) {
    this.restClientProvider = restClientProvider;
  }

  @Override
  public GeoLocationRepository get() {
    // Each call constructs a new repository. Whether the RestClient is reused is decided by the
    // supplied provider.
    return newInstance(restClientProvider.get());
  }

  public static GeoLocationRepository_Factory create(Provider<RestClient> restClientProvider) {
    return new GeoLocationRepository_Factory(restClientProvider);
  }

  public static GeoLocationRepository newInstance(RestClient restClient) {
    return new GeoLocationRepository(restClient);
  }
}
