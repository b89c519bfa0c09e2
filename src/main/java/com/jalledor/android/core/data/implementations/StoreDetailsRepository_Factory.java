package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.RestClient;

import yf.a_2;

/**
 * Each get() call builds a new StoreDetailsRepository from whatever restClientProvider.get()
 * returns at that moment.
 */
public final class StoreDetailsRepository_Factory implements a_2 {
  private final a_2<RestClient> restClientProvider;

  public StoreDetailsRepository_Factory(a_2<RestClient> restClientProvider) {
    this.restClientProvider = restClientProvider;
  }

  @Override
  public StoreDetailsRepository get() {
    return newInstance(restClientProvider.get());
  }

  public static StoreDetailsRepository_Factory create(a_2<RestClient> restClientProvider) {
    return new StoreDetailsRepository_Factory(restClientProvider);
  }

  /**
   * Static path that skips the provider and wraps the given client directly.
   */
  public static StoreDetailsRepository newInstance(RestClient restClient) {
    return new StoreDetailsRepository(restClient);
  }
}
