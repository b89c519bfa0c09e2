/*
 * Provider for FulfillmentDCRepository whose only dependency is a GraphqlClientHolder, looked up
 * lazily from the stored provider.
 */
package com.jalledor.android.core.data.implementations;

import graphql.GraphqlClientHolder;

import javax.inject.Provider;

public final class FulfillmentDCRepository_Factory implements Provider<FulfillmentDCRepository> {
  private final Provider<GraphqlClientHolder> graphqlClientProvider;

  public FulfillmentDCRepository_Factory(Provider<GraphqlClientHolder> graphqlClientProvider) {
    this.graphqlClientProvider = graphqlClientProvider;
  }

  @Override
  public FulfillmentDCRepository get() {
    // The client holder is requested on each call and a new repository is built. Nothing here
    // caches it.
    return newInstance(graphqlClientProvider.get());
  }

  public static FulfillmentDCRepository_Factory create(
      Provider<GraphqlClientHolder> graphqlClientProvider) {
    return new FulfillmentDCRepository_Factory(graphqlClientProvider);
  }

  /**
   * Shared construction step for get() and for callers that already have a GraphqlClientHolder.
   */
  public static FulfillmentDCRepository newInstance(GraphqlClientHolder graphqlClient) {
    return new FulfillmentDCRepository(graphqlClient);
  }
}
