/*
 * Supplies MinAppVersionRepository instances from a GraphqlClientHolder and a MinAppVersionMapper.
 * The providers are stored at construction and resolved only inside get(), which hands both to
 * newInstance.
 */
package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.api.graphql.mapper.MinAppVersionMapper;

import graphql.GraphqlClientHolder;

import javax.inject.Provider;

public final class MinAppVersionRepository_Factory implements Provider<MinAppVersionRepository> {
  /**
   * Named graphQlClientProvider while newInstance's parameter is graphqlClient. Both refer to the
   * same GraphqlClientHolder dependency.
   */
  private final Provider<GraphqlClientHolder> graphQlClientProvider;

  private final Provider<MinAppVersionMapper> minAppVersionMapperProvider;

  public MinAppVersionRepository_Factory(Provider<GraphqlClientHolder> graphQlClientProvider,
      Provider<MinAppVersionMapper> minAppVersionMapperProvider) {
    this.graphQlClientProvider = graphQlClientProvider;
    this.minAppVersionMapperProvider = minAppVersionMapperProvider;
  }

  @Override
  public MinAppVersionRepository get() {
    // The client is resolved before the mapper on every call, and a new repository is returned
    // rather than a cached one.
    return newInstance(graphQlClientProvider.get(), minAppVersionMapperProvider.get());
  }

  public static MinAppVersionRepository_Factory create(
      Provider<GraphqlClientHolder> graphQlClientProvider,
      Provider<MinAppVersionMapper> minAppVersionMapperProvider) {
    return new MinAppVersionRepository_Factory(graphQlClientProvider, minAppVersionMapperProvider);
  }

  /**
   * Builds the repository from already-resolved dependencies. get() delegates here so the
   * constructor call exists once.
   */
  public static MinAppVersionRepository newInstance(GraphqlClientHolder graphqlClient,
      MinAppVersionMapper minAppVersionMapper) {
    return new MinAppVersionRepository(graphqlClient, minAppVersionMapper);
  }
}
