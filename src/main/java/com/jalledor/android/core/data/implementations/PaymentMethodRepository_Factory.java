/*
 * Provider for PaymentMethodRepository that holds a RestClient provider and resolves it only when
 * a repository is requested.
 */
package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.RestClient;

import javax.inject.Provider;

public final class PaymentMethodRepository_Factory implements Provider<PaymentMethodRepository> {
  private final Provider<RestClient> restClientProvider;

  public PaymentMethodRepository_Factory(Provider<RestClient> restClientProvider) {
    this.restClientProvider = restClientProvider;
  }

  @Override
  public PaymentMethodRepository get() {
    // Every call builds a separate repository around the RestClient the provider returns at that
    // moment.
    return newInstance(restClientProvider.get());
  }

  public static PaymentMethodRepository_Factory create(
      Provider<RestClient> restClientProvider) {
    return new PaymentMethodRepository_Factory(restClientProvider);
  }

  public static PaymentMethodRepository newInstance(RestClient restClient) {
    return new PaymentMethodRepository(restClient);
  }
}
