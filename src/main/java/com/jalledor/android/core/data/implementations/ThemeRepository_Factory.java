/*
 * Supplies ThemeRepository instances by pairing a GraphqlClientHolder with a ThemeMapper, both
 * taken from providers kept in final fields. Each get call delegates to provideInstance, which
 * reads both providers again and constructs a new repository. newThemeRepository builds the same
 * object from dependencies the caller already has.
 */
package com.jalledor.android.core.data.implementations;

import graphql.GraphqlClientHolder;
import com.jalledor.android.core.data.api.graphql.mapper.ThemeMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemeRepository_Factory implements Factory<ThemeRepository> {
  private final Provider<GraphqlClientHolder> graphQlClientProvider;

  private final Provider<ThemeMapper> themeMapperProvider;

  public ThemeRepository_Factory(Provider<GraphqlClientHolder> graphQlClientProvider,
      Provider<ThemeMapper> themeMapperProvider) {
    this.graphQlClientProvider = graphQlClientProvider;
    this.themeMapperProvider = themeMapperProvider;
  }

  public static ThemeRepository_Factory create(Provider<GraphqlClientHolder> graphQlClientProvider,
      Provider<ThemeMapper> themeMapperProvider) {
    return new ThemeRepository_Factory(graphQlClientProvider, themeMapperProvider);
  }

  public static ThemeRepository newThemeRepository(GraphqlClientHolder graphQlClient,
      ThemeMapper themeMapper) {
    return new ThemeRepository(graphQlClient, themeMapper);
  }

  public static ThemeRepository provideInstance(Provider<GraphqlClientHolder> graphQlClientProvider,
      Provider<ThemeMapper> themeMapperProvider) {
    // Arguments are evaluated left to right, so the client provider is read before the mapper
    // provider, and a failure in the first stops construction.
    return new ThemeRepository(graphQlClientProvider.get(), themeMapperProvider.get());
  }

  @Override
  public ThemeRepository get() {
    return provideInstance(graphQlClientProvider, themeMapperProvider);
  }
}
