/*
 * Supplies BrandRepository instances by taking a GraphqlClientHolder and a BrandMapper from two
 * providers and passing them to the BrandRepository constructor. Each get call goes through
 * provideInstance, which reads both providers again and builds a new repository.
 * newBrandRepository does the same construction for callers that already hold both dependencies.
 */
package com.jalledor.android.core.data.implementations;

import graphql.GraphqlClientHolder;
import com.jalledor.android.core.data.api.graphql.mapper.BrandMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrandRepository_Factory implements Factory<BrandRepository> {
  private final Provider<GraphqlClientHolder> graphQlClientProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  public BrandRepository_Factory(Provider<GraphqlClientHolder> graphQlClientProvider,
      Provider<BrandMapper> brandMapperProvider) {
    this.graphQlClientProvider = graphQlClientProvider;
    this.brandMapperProvider = brandMapperProvider;
  }

  public static BrandRepository_Factory create(Provider<GraphqlClientHolder> graphQlClientProvider,
      Provider<BrandMapper> brandMapperProvider) {
    return new BrandRepository_Factory(graphQlClientProvider, brandMapperProvider);
  }

  public static BrandRepository newBrandRepository(GraphqlClientHolder graphQlClient,
      BrandMapper brandMapper) {
    return new BrandRepository(graphQlClient, brandMapper);
  }

  public static BrandRepository provideInstance(Provider<GraphqlClientHolder> graphQlClientProvider,
      Provider<BrandMapper> brandMapperProvider) {
    // Java evaluates arguments left to right, so the client provider is read first, and a failure
    // there stops the call before the mapper is requested.
    return new BrandRepository(graphQlClientProvider.get(), brandMapperProvider.get());
  }

  @Override
  public BrandRepository get() {
    return provideInstance(graphQlClientProvider, brandMapperProvider);
  }
}
