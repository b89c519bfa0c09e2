package graphql

import com.apollographql.apollo.ApolloClient

/**
 * Holds the Apollo client of one GraphQL endpoint. The app has three: merchandising (the
 * default), v2 (current order, minimum app version) and sales (cart).
 */
class GraphqlClientHolder(val apolloClient: ApolloClient)
