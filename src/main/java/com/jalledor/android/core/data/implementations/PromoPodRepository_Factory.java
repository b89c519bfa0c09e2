/*
 * Provider for PromoPodRepository whose single dependency, a GraphqlClientHolder, is resolved from
 * the stored provider only inside get().
 */
package com.jalledor.android.core.data.implementations;

import graphql.GraphqlClientHolder;

import javax.inject.Provider;

public final class PromoPodRepository_Factory implements Provider<PromoPodRepository> {
  private final Provider<GraphqlClientHolder> graphqlClientProvider;

  public PromoPodRepository_Factory(Provider<GraphqlClientHolder> graphqlClientProvider) {
    this.graphqlClientProvider = graphqlClientProvider;
  }

  @Override
  public PromoPodRepository get() {
    // Each call requests the client holder and constructs a new repository. Nothing is cached
    // here.
    return newInstance(graphqlClientProvider.get());
  }

  public static PromoPodRepository_Factory create(
      Provider<GraphqlClientHolder> graphqlClientProvider) {
    return new PromoPodRepository_Factory(graphqlClientProvider);
  }

  public static PromoPodRepository newInstance(GraphqlClientHolder graphqlClient) {
    return new PromoPodRepository(graphqlClient);
  }
}
