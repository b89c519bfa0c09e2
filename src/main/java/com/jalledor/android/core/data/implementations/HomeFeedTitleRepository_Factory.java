/*
 * Supplies HomeFeedTitleRepository instances wired with a GraphqlClientHolder and a
 * HomeFeedTitleMapper. The constructor only stores both providers, so no dependency is created
 * until get() runs.
 */
package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.api.graphql.mapper.HomeFeedTitleMapper;

import graphql.GraphqlClientHolder;

import javax.inject.Provider;

public final class HomeFeedTitleRepository_Factory implements Provider<HomeFeedTitleRepository> {
  private final Provider<GraphqlClientHolder> graphqlClientProvider;

  private final Provider<HomeFeedTitleMapper> homeFeedTitleMapperProvider;

  public HomeFeedTitleRepository_Factory(Provider<GraphqlClientHolder> graphqlClientProvider,
      Provider<HomeFeedTitleMapper> homeFeedTitleMapperProvider) {
    this.graphqlClientProvider = graphqlClientProvider;
    this.homeFeedTitleMapperProvider = homeFeedTitleMapperProvider;
  }

  @Override
  public HomeFeedTitleRepository get() {
    // Resolves the client, then the mapper, and passes both to newInstance. A new repository is
    // produced on every call.
    return newInstance(graphqlClientProvider.get(), homeFeedTitleMapperProvider.get());
  }

  /**
   * Returns a new factory each time. Creating it triggers no dependency lookups because the
   * providers are merely held.
   */
  public static HomeFeedTitleRepository_Factory create(
      Provider<GraphqlClientHolder> graphqlClientProvider,
      Provider<HomeFeedTitleMapper> homeFeedTitleMapperProvider) {
    return new HomeFeedTitleRepository_Factory(graphqlClientProvider, homeFeedTitleMapperProvider);
  }

  /**
   * Builds the repository from ready-made dependencies, bypassing the providers.
   */
  public static HomeFeedTitleRepository newInstance(GraphqlClientHolder graphqlClient,
      HomeFeedTitleMapper homeFeedTitleMapper) {
    return new HomeFeedTitleRepository(graphqlClient, homeFeedTitleMapper);
  }
}
