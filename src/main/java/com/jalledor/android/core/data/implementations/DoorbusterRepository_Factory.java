/*
 * Supplies DoorbusterRepository instances built from a GraphqlClientHolder and a DoorbusterMapper.
 * The providers are stored untouched and resolved only inside get().
 */
package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.api.graphql.mapper.DoorbusterMapper;

import graphql.GraphqlClientHolder;

import javax.inject.Provider;

public final class DoorbusterRepository_Factory implements Provider<DoorbusterRepository> {
  private final Provider<GraphqlClientHolder> graphqlClientProvider;

  private final Provider<DoorbusterMapper> mapperProvider;

  public DoorbusterRepository_Factory(Provider<GraphqlClientHolder> graphqlClientProvider,
      Provider<DoorbusterMapper> mapperProvider) {
    this.graphqlClientProvider = graphqlClientProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public DoorbusterRepository get() {
    // Client and mapper are resolved in that order on each call, and a new repository is returned
    // rather than a cached one.
    return newInstance(graphqlClientProvider.get(), mapperProvider.get());
  }

  public static DoorbusterRepository_Factory create(
      Provider<GraphqlClientHolder> graphqlClientProvider, Provider<DoorbusterMapper> mapperProvider) {
    return new DoorbusterRepository_Factory(graphqlClientProvider, mapperProvider);
  }

  /**
   * Direct construction path used by get(). Callers holding both objects can skip the providers
   * entirely.
   */
  public static DoorbusterRepository newInstance(GraphqlClientHolder graphqlClient,
      DoorbusterMapper mapper) {
    return new DoorbusterRepository(graphqlClient, mapper);
  }
}
