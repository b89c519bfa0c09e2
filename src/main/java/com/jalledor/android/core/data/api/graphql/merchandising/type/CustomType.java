/*
 * Lists three custom GraphQL scalars, giving for each the schema type name and the Java class its
 * values map to: Datetime and ID map to String, and Money maps to Float.
 */
package com.jalledor.android.core.data.api.graphql.merchandising.type;

import com.apollographql.apollo.api.ScalarType;

public enum CustomType implements ScalarType {
  DATETIME {
    @Override
    public String typeName() {
      return "Datetime";
    }

    @Override
    public String className() {
      return "java.lang.String";
    }
  },
  ID {
    @Override
    public String typeName() {
      return "ID";
    }

    @Override
    public String className() {
      return "java.lang.String";
    }
  },
  MONEY {
    @Override
    public String typeName() {
      return "Money";
    }

    @Override
    public String className() {
      return "java.lang.Float";
    }
  }
}
