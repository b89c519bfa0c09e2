/*
 * Provider for CountriesRepository that waits until get() is called to obtain a RestClient, then
 * builds the repository from it.
 */
package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.RestClient;

import javax.inject.Provider;

public final class CountriesRepository_Factory implements Provider<CountriesRepository> {
  private final Provider<RestClient> restClientProvider;

  public CountriesRepository_Factory(Provider<RestClient> restClientProvider) {
    this.restClientProvider = restClientProvider;
  }

  @Override
  public CountriesRepository get() {
    // Nothing is cached: every call constructs a new repository around whatever RestClient the
    // provider returns.
    return newInstance(restClientProvider.get());
  }

  public static CountriesRepository_Factory create(Provider<RestClient> restClientProvider) {
    return new CountriesRepository_Factory(restClientProvider);
  }

  public static CountriesRepository newInstance(RestClient restClient) {
    return new CountriesRepository(restClient);
  }
}
