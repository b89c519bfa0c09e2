/*
 * Provider for ImpressionsRepository that stores a RestClient provider and obtains the client only
 * when a repository is requested.
 */
package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.RestClient;

import javax.inject.Provider;

public final class ImpressionsRepository_Factory implements Provider<ImpressionsRepository> {
  private final Provider<RestClient> restClientProvider;

  public ImpressionsRepository_Factory(Provider<RestClient> restClientProvider) {
    this.restClientProvider = restClientProvider;
  }

  @Override
  public ImpressionsRepository get() {
    // Each call builds a separate repository around whatever RestClient the provider returns at
    // that moment.
    return newInstance(restClientProvider.get());
  }

  public static ImpressionsRepository_Factory create(Provider<RestClient> restClientProvider) {
    return new ImpressionsRepository_Factory(restClientProvider);
  }

  public static ImpressionsRepository newInstance(RestClient restClient) {
    return new ImpressionsRepository(restClient);
  }
}
