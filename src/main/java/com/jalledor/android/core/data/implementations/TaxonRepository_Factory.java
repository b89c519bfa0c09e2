package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.RestClient;

import yf.a_2;

/**
 * Same pattern as the store factory: get() creates a fresh TaxonRepository per call.
 */
public final class TaxonRepository_Factory implements a_2 {
  private final a_2<RestClient> restClientProvider;

  public TaxonRepository_Factory(a_2<RestClient> restClientProvider) {
    this.restClientProvider = restClientProvider;
  }

  @Override
  public TaxonRepository get() {
    return newInstance(restClientProvider.get());
  }

  public static TaxonRepository_Factory create(a_2<RestClient> restClientProvider) {
    return new TaxonRepository_Factory(restClientProvider);
  }

  /**
   * Builds a repository around the given client without going through a provider.
   */
  public static TaxonRepository newInstance(RestClient restClient) {
    return new TaxonRepository(restClient);
  }
}
