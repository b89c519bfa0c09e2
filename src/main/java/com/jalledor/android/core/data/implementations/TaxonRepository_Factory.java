/*
 * Supplies TaxonRepository objects for dependency injection. Each get call resolves a RestClient
 * from the held provider and hands it to newInstance, so every call constructs a separate
 * repository.
 */
package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.RestClient;

import javax.inject.Provider;

public final class TaxonRepository_Factory implements Provider<TaxonRepository> {
  private final Provider<RestClient> restClientProvider;

  public TaxonRepository_Factory(Provider<RestClient> restClientProvider) {
    this.restClientProvider = restClientProvider;
  }

  @Override
  public TaxonRepository get() {
    return newInstance(restClientProvider.get());
  }

  public static TaxonRepository_Factory create(Provider<RestClient> restClientProvider) {
    return new TaxonRepository_Factory(restClientProvider);
  }

  /**
   * Builds a repository directly from a RestClient that is already resolved.
   */
  public static TaxonRepository newInstance(RestClient restClient) {
    return new TaxonRepository(restClient);
  }
}
