/*
 * Provider for HomeTabsRepository that resolves its RestClient provider only when get() is called.
 */
package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.RestClient;

import javax.inject.Provider;

public final class HomeTabsRepository_Factory implements Provider<HomeTabsRepository> {
  private final Provider<RestClient> restClientProvider;

  public HomeTabsRepository_Factory(Provider<RestClient> restClientProvider) {
    this.restClientProvider = restClientProvider;
  }

  @Override
  public HomeTabsRepository get() {
    // A fresh repository is built per call; nothing is cached between calls.
    return newInstance(restClientProvider.get());
  }

  public static HomeTabsRepository_Factory create(Provider<RestClient> restClientProvider) {
    return new HomeTabsRepository_Factory(restClientProvider);
  }

  public static HomeTabsRepository newInstance(RestClient restClient) {
    return new HomeTabsRepository(restClient);
  }
}
