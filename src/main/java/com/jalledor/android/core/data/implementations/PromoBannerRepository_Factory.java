/*
 * Provider for PromoBannerRepository that defers obtaining a RestClient until get() is called,
 * then builds the repository with it.
 */
package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.RestClient;

import javax.inject.Provider;

public final class PromoBannerRepository_Factory implements Provider<PromoBannerRepository> {
  private final Provider<RestClient> restClientProvider;

  public PromoBannerRepository_Factory(Provider<RestClient> restClientProvider) {
    this.restClientProvider = restClientProvider;
  }

  @Override
  public PromoBannerRepository get() {
    // A new repository is produced on each call. Reuse of the RestClient depends on the supplied
    // provider.
    return newInstance(restClientProvider.get());
  }

  public static PromoBannerRepository_Factory create(Provider<RestClient> restClientProvider) {
    return new PromoBannerRepository_Factory(restClientProvider);
  }

  public static PromoBannerRepository newInstance(RestClient restClient) {
    return new PromoBannerRepository(restClient);
  }
}
