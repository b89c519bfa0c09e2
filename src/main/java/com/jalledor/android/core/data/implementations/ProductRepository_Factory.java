/*
 * Supplies ProductRepository instances that combine a GraphqlClientHolder, an AggregationMapper, a
 * ProductFeedMapper, a ProductSuggestionMapper and a RestClient. The factory holds one provider
 * per dependency and resolves all five only when get() runs. Construction goes through
 * newInstance, so the argument order is defined in one place.
 */
package com.jalledor.android.core.data.implementations;

import com.jalledor.android.core.data.RestClient;
import com.jalledor.android.core.data.api.graphql.mapper.AggregationMapper;
import com.jalledor.android.core.data.api.graphql.mapper.ProductFeedMapper;
import com.jalledor.android.core.data.api.graphql.mapper.ProductSuggestionMapper;

import graphql.GraphqlClientHolder;

import javax.inject.Provider;

public final class ProductRepository_Factory implements Provider<ProductRepository> {
  private final Provider<GraphqlClientHolder> graphqlClientProvider;

  private final Provider<AggregationMapper> aggregationMapperProvider;

  private final Provider<ProductFeedMapper> productFeedMapperProvider;

  private final Provider<ProductSuggestionMapper> productSuggestionMapperProvider;

  /**
   * The REST client is stored and passed last, after the GraphQL client and the three mappers,
   * matching the repository constructor.
   */
  private final Provider<RestClient> restClientProvider;

  public ProductRepository_Factory(Provider<GraphqlClientHolder> graphqlClientProvider,
      Provider<AggregationMapper> aggregationMapperProvider,
      Provider<ProductFeedMapper> productFeedMapperProvider,
      Provider<ProductSuggestionMapper> productSuggestionMapperProvider,
      Provider<RestClient> restClientProvider) {
    this.graphqlClientProvider = graphqlClientProvider;
    this.aggregationMapperProvider = aggregationMapperProvider;
    this.productFeedMapperProvider = productFeedMapperProvider;
    this.productSuggestionMapperProvider = productSuggestionMapperProvider;
    this.restClientProvider = restClientProvider;
  }

  @Override
  public ProductRepository get() {
    // Each call obtains every dependency from its provider in parameter order and builds a new
    // repository. Nothing is cached between calls.
    return newInstance(graphqlClientProvider.get(), aggregationMapperProvider.get(), productFeedMapperProvider.get(), productSuggestionMapperProvider.get(), restClientProvider.get());
  }

  /**
   * Returns a new factory on every call. It only stores the providers, so creating it performs no
   * dependency lookups.
   */
  public static ProductRepository_Factory create(Provider<GraphqlClientHolder> graphqlClientProvider,
      Provider<AggregationMapper> aggregationMapperProvider,
      Provider<ProductFeedMapper> productFeedMapperProvider,
      Provider<ProductSuggestionMapper> productSuggestionMapperProvider,
      Provider<RestClient> restClientProvider) {
    return new ProductRepository_Factory(graphqlClientProvider, aggregationMapperProvider, productFeedMapperProvider, productSuggestionMapperProvider, restClientProvider);
  }

  /**
   * Usable directly when all five dependencies are already built, skipping the providers.
   */
  public static ProductRepository newInstance(GraphqlClientHolder graphqlClient,
      AggregationMapper aggregationMapper, ProductFeedMapper productFeedMapper,
      ProductSuggestionMapper productSuggestionMapper, RestClient restClient) {
    return new ProductRepository(graphqlClient, aggregationMapper, productFeedMapper, productSuggestionMapper, restClient);
  }
}
