/*
 * Supplies OrderRepository instances built from a RestClient, two GraphqlClientHolder instances, a
 * UserSession and an Android Context. The constructor only stores the five providers. get()
 * resolves all of them on each call and passes them through newInstance in one fixed order.
 */
package com.jalledor.android.core.data.implementations;

import android.content.Context;

import com.jalledor.android.core.data.RestClient;

import session.UserSession;

import graphql.GraphqlClientHolder;

import javax.inject.Provider;

public final class OrderRepository_Factory implements Provider<OrderRepository> {
  private final Provider<RestClient> restClientProvider;

  /**
   * This provider and graphqlSalesClientProvider share the type GraphqlClientHolder, so the
   * compiler cannot catch them being swapped. Only their position in the constructor, create and
   * newInstance separates them.
   */
  private final Provider<GraphqlClientHolder> graphqlV2ClientProvider;

  private final Provider<GraphqlClientHolder> graphqlSalesClientProvider;

  private final Provider<UserSession> sessionProvider;

  private final Provider<Context> contextProvider;

  public OrderRepository_Factory(Provider<RestClient> restClientProvider,
      Provider<GraphqlClientHolder> graphqlV2ClientProvider,
      Provider<GraphqlClientHolder> graphqlSalesClientProvider,
      Provider<UserSession> sessionProvider, Provider<Context> contextProvider) {
    this.restClientProvider = restClientProvider;
    this.graphqlV2ClientProvider = graphqlV2ClientProvider;
    this.graphqlSalesClientProvider = graphqlSalesClientProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OrderRepository get() {
    // Providers are resolved left to right in parameter order, and a new repository is built on
    // every call.
    return newInstance(restClientProvider.get(), graphqlV2ClientProvider.get(), graphqlSalesClientProvider.get(), sessionProvider.get(), contextProvider.get());
  }

  public static OrderRepository_Factory create(Provider<RestClient> restClientProvider,
      Provider<GraphqlClientHolder> graphqlV2ClientProvider,
      Provider<GraphqlClientHolder> graphqlSalesClientProvider,
      Provider<UserSession> sessionProvider, Provider<Context> contextProvider) {
    return new OrderRepository_Factory(restClientProvider, graphqlV2ClientProvider, graphqlSalesClientProvider, sessionProvider, contextProvider);
  }

  /**
   * The two GraphqlClientHolder parameters must stay in V2-then-sales order to match the
   * repository constructor.
   */
  public static OrderRepository newInstance(RestClient restClient,
      GraphqlClientHolder graphqlV2Client, GraphqlClientHolder graphqlSalesClient,
      UserSession session, Context context) {
    return new OrderRepository(restClient, graphqlV2Client, graphqlSalesClient, session, context);
  }
}
