/*
 * Supplies DefaultMenuSetRepository instances, each wired with a GraphqlClientHolder and a
 * DefaultMenuSetMapper requested from their providers on every get() call.
 */
package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.api.graphql.mapper.DefaultMenuSetMapper;

import graphql.GraphqlClientHolder;

import javax.inject.Provider;

public final class DefaultMenuSetRepository_Factory implements Provider<DefaultMenuSetRepository> {
  private final Provider<GraphqlClientHolder> graphqlClientProvider;

  private final Provider<DefaultMenuSetMapper> mapperProvider;

  public DefaultMenuSetRepository_Factory(Provider<GraphqlClientHolder> graphqlClientProvider,
      Provider<DefaultMenuSetMapper> mapperProvider) {
    this.graphqlClientProvider = graphqlClientProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public DefaultMenuSetRepository get() {
    // Dependencies are fetched client first, then mapper, matching the parameter order of
    // newInstance, and a fresh repository results each time.
    return newInstance(graphqlClientProvider.get(), mapperProvider.get());
  }

  public static DefaultMenuSetRepository_Factory create(
      Provider<GraphqlClientHolder> graphqlClientProvider,
      Provider<DefaultMenuSetMapper> mapperProvider) {
    return new DefaultMenuSetRepository_Factory(graphqlClientProvider, mapperProvider);
  }

  /**
   * Builds the repository directly for callers that already hold both dependencies. get()
   * delegates here, so construction is defined in one place.
   */
  public static DefaultMenuSetRepository newInstance(GraphqlClientHolder graphqlClient,
      DefaultMenuSetMapper mapper) {
    return new DefaultMenuSetRepository(graphqlClient, mapper);
  }
}
