/*
 * Provider for FeaturesRepository that stores a RestClient provider and resolves it only when
 * get() is called.
 */
package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.RestClient;

import javax.inject.Provider;

public final class FeaturesRepository_Factory implements Provider<FeaturesRepository> {
  private final Provider<RestClient> restClientProvider;

  public FeaturesRepository_Factory(Provider<RestClient> restClientProvider) {
    this.restClientProvider = restClientProvider;
  }

  @Override
  public FeaturesRepository get() {
    // Every call builds a new repository. Sharing of the RestClient across calls depends on how
    // the supplied provider behaves.
    return newInstance(restClientProvider.get());
  }

  public static FeaturesRepository_Factory create(Provider<RestClient> restClientProvider) {
    return new FeaturesRepository_Factory(restClientProvider);
  }

  public static FeaturesRepository newInstance(RestClient restClient) {
    return new FeaturesRepository(restClient);
  }
}
