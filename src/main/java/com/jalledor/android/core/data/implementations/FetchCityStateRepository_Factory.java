/*
 * Provider for FetchCityStateRepository that defers obtaining a RestClient until get() runs, then
 * constructs the repository around it.
 */
package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.RestClient;

import javax.inject.Provider;

public final class FetchCityStateRepository_Factory implements Provider<FetchCityStateRepository> {
  private final Provider<RestClient> restClientProvider;

  public FetchCityStateRepository_Factory(Provider<RestClient> restClientProvider) {
    this.restClientProvider = restClientProvider;
  }

  @Override
  public FetchCityStateRepository get() {
    // No instance is kept between calls: each get() yields a separate repository built from the
    // provider's current RestClient.
    return newInstance(restClientProvider.get());
  }

  public static FetchCityStateRepository_Factory create(Provider<RestClient> restClientProvider) {
    return new FetchCityStateRepository_Factory(restClientProvider);
  }

  public static FetchCityStateRepository newInstance(RestClient restClient) {
    return new FetchCityStateRepository(restClient);
  }
}
