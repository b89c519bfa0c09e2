/*
 * Provider for StatesRepository that waits until get() is called to obtain a RestClient, then
 * constructs the repository with it.
 */
package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.RestClient;

import javax.inject.Provider;

public final class StatesRepository_Factory implements Provider<StatesRepository> {
  private final Provider<RestClient> restClientProvider;

  public StatesRepository_Factory(Provider<RestClient> restClientProvider) {
    this.restClientProvider = restClientProvider;
  }

  @Override
  public StatesRepository get() {
    // No instance is kept between calls. Each get() returns a newly built repository.
    return newInstance(restClientProvider.get());
  }

  public static StatesRepository_Factory create(Provider<RestClient> restClientProvider) {
    return new StatesRepository_Factory(restClientProvider);
  }

  public static StatesRepository newInstance(RestClient restClient) {
    return new StatesRepository(restClient);
  }
}
