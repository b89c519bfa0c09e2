/*
 * Defines a GraphQL query that fetches the current order's type name and total item quantity,
 * optionally for a guest token, and maps the JSON reply into immutable objects. A caller gets a
 * query from builder(), which wraps the token in an Input held by Variables. composeRequestBody
 * then sends the document together with what Variables.marshaller() writes. parse drives
 * Data.Mapper and then CurrentOrder.Mapper over the reply. The marshaller methods walk the same
 * $responseFields arrays in reverse, so the index order in each array links reading and writing.
 */
package com.jalledor.android.core.data.api.graphql.v2;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;

import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class CurrentOrderQuery implements Query<CurrentOrderQuery.Data, CurrentOrderQuery.Data, CurrentOrderQuery.Variables> {
	public static final String OPERATION_ID = "cb753dc3719b6d71ecfc1354c7ee07b526fc2a4560e19b61295b6de19251fd65";

	/**
	 * The query text is minified once at class load, which collapses the newlines and indentation
	 * written here; $guestToken is declared as a nullable String, matching the Input<String> the
	 * constructor takes.
	 */
	public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query CurrentOrderQuery($guestToken: String) {\n" + "  currentOrder(guestToken: $guestToken) {\n" + "    __typename\n" + "    totalQuantity\n" + "  }\n" + "}");

	public static final OperationName OPERATION_NAME = new OperationName() {
		public String name() {
			return "CurrentOrderQuery";
		}
	};

	private final CurrentOrderQuery.Variables variables;

	/**
	 * Rejects a null Input but not a null token: Input.absent() leaves the variable out of the
	 * request, while a defined Input holding null sends an explicit null.
	 */
	public CurrentOrderQuery(Input<String> guestToken) {
		Utils.checkNotNull(guestToken, "guestToken == null");
		variables = new CurrentOrderQuery.Variables(guestToken);
	}

	/**
	 * The Builder constructor is package-private, so code outside this package creates queries
	 * through here; if no setter is called, the token stays absent.
	 */
	public static CurrentOrderQuery.Builder builder() {
		return new CurrentOrderQuery.Builder();
	}

	public String operationId() {
		return OPERATION_ID;
	}

	public String queryDocument() {
		return QUERY_DOCUMENT;
	}

	/**
	 * Data is both the parsed type and the wrapped type in this Query's generic parameters, so
	 * nothing needs wrapping.
	 */
	public CurrentOrderQuery.Data wrapData(CurrentOrderQuery.Data data) {
		return data;
	}

	public CurrentOrderQuery.Variables variables() {
		return variables;
	}

	/**
	 * Returns a new mapper on each call; that mapper creates the CurrentOrder mapper that reads
	 * the nested object.
	 */
	public ResponseFieldMapper<CurrentOrderQuery.Data> responseFieldMapper() {
		return new CurrentOrderQuery.Data.Mapper();
	}

	public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
		return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
	}

	/**
	 * Defaults to autoPersistQueries false and withQueryDocument true, so the request carries the
	 * full query text.
	 */
	public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
		return composeRequestBody(false, true, scalarTypeAdapters);
	}

	public ByteString composeRequestBody() {
		return composeRequestBody(ScalarTypeAdapters.DEFAULT);
	}

	public Response<CurrentOrderQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
		return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
	}

	public Response<CurrentOrderQuery.Data> parse(BufferedSource source) throws IOException {
		return parse(source, ScalarTypeAdapters.DEFAULT);
	}

	public Response<CurrentOrderQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
		return parse(new Buffer().write(byteString), scalarTypeAdapters);
	}

	public Response<CurrentOrderQuery.Data> parse(ByteString byteString) throws IOException {
		return parse(byteString, ScalarTypeAdapters.DEFAULT);
	}

	public OperationName name() {
		return OPERATION_NAME;
	}

	public static final class Builder {

		/**
		 * Starts absent, which keeps guestToken out of both valueMap and the marshalled variables.
		 */
		private Input<String> guestToken = Input.absent();

		Builder() {
		}

		/**
		 * Input.fromNullable marks the value as defined even when it is null, so guestToken(null)
		 * sends an explicit null instead of omitting the variable.
		 */
		public CurrentOrderQuery.Builder guestToken(String guestToken) {
			this.guestToken = Input.fromNullable(guestToken);
			return this;
		}

		/**
		 * Lets callers pass Input.absent() to undo an earlier guestToken call; a null Input is
		 * rejected.
		 */
		public CurrentOrderQuery.Builder guestTokenInput(Input<String> guestToken) {
			this.guestToken = Utils.checkNotNull(guestToken, "guestToken == null");
			return this;
		}

		public CurrentOrderQuery build() {
			return new CurrentOrderQuery(guestToken);
		}
	}

	public static final class Variables extends Operation.Variables {

		private final Input<String> guestToken;

		private final transient Map<String,Object> valueMap = new LinkedHashMap<>();

		Variables(Input<String> guestToken) {
			this.guestToken = guestToken;
			// Only a defined Input enters the map, so an absent token yields an empty map while a
			// defined null yields {guestToken=null}.
			if(guestToken.defined) {
				valueMap.put("guestToken", guestToken.value);
			}
		}

		public Input<String> guestToken() {
			return guestToken;
		}

		public Map<String,Object> valueMap() {
			return Collections.unmodifiableMap(valueMap);
		}

		public InputFieldMarshaller marshaller() {
			return new InputFieldMarshaller() {
				@Override
				public void marshal(InputFieldWriter writer) throws IOException {
					// Mirrors the constructor's check so that the serialized variables and
					// valueMap agree: absent writes nothing, and a defined null writes guestToken
					// as null.
					if(CurrentOrderQuery.Variables.this.guestToken.defined) {
						writer.writeString("guestToken", (String)CurrentOrderQuery.Variables.this.guestToken.value);
					}
				}
			};
		}
	}

	/**
	 * Operation data response wrapper
	 */
	public static class Data implements Operation.Data {

		/**
		 * currentOrder is optional (true), and its guestToken argument is a Variable reference to
		 * $guestToken rather than a literal, matching the document.
		 */
		static final ResponseField[] $responseFields = {
				ResponseField.forObject("currentOrder", "currentOrder",
						new UnmodifiableMapBuilder<String, Object>(1)
								.put("guestToken", new UnmodifiableMapBuilder<String, Object>(2)
										.put("kind", "Variable")
										.put("variableName", "guestToken")
										.build())
								.build(),
						true, Collections.emptyList())
		};

		final CurrentOrderQuery.CurrentOrder currentOrder;

		private transient volatile String $toString;

		private transient volatile int $hashCode;

		/**
		 * A computed hash may be 0, so a separate flag marks whether it has been computed; the
		 * fields it hashes are final, so a cached value stays correct.
		 */
		private transient volatile boolean $hashCodeMemoized;

		public Data(CurrentOrderQuery.CurrentOrder currentOrder) {
			this.currentOrder = currentOrder;
		}

		public CurrentOrderQuery.CurrentOrder currentOrder() {
			return this.currentOrder;
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					// A null currentOrder is written as a null object instead of calling its
					// marshaller.
					writer.writeObject(Data.$responseFields[0], Data.this.currentOrder != null ? Data.this.currentOrder.marshaller() : null);
				}
			};
		}

		@Override
		public String toString() {
			if ($toString == null) {
				$toString = "Data{"
						+ "currentOrder=" + currentOrder
						+ "}";
			}
			return $toString;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof Data) {
				Data that = (Data) o;
				return (this.currentOrder == null) ? (that.currentOrder == null) : this.currentOrder.equals(that.currentOrder);
			}
			return false;
		}

		@Override
		public int hashCode() {
			if (!$hashCodeMemoized) {
				// Worked example: with currentOrder null, h = 1 * 1000003 ^ 0 = 1000003.
				int h = 1;
				h *= 1000003;
				h ^= (currentOrder == null) ? 0 : currentOrder.hashCode();
				$hashCode = h;
				$hashCodeMemoized = true;
			}
			return $hashCode;
		}

		public static final class Mapper implements ResponseFieldMapper<Data> {
			/**
			 * A single nested mapper is reused for every map call on this instance.
			 */
			final CurrentOrder.Mapper currentOrderFieldMapper = new CurrentOrder.Mapper();

			public Data map(ResponseReader reader) {
				final CurrentOrder currentOrder = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CurrentOrder>() {
					public CurrentOrder read(ResponseReader reader) {
						return currentOrderFieldMapper.map(reader);
					}
				});
				return new Data(currentOrder);
			}
		}
	}

	/**
	 * CurrentOrder Data class
	 */
	public static class CurrentOrder {

        /**
         * marshaller writes these fields and Mapper reads them by index, so index 0 must stay
         * __typename and index 1 totalQuantity; __typename is required (false) and totalQuantity
         * optional (true).
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInt("totalQuantity", "totalQuantity", null, true, Collections.emptyList())
        };

        final String __typename;

        final Integer totalQuantity;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public CurrentOrder(String __typename, Integer totalQuantity) {
            // Because __typename is never null after this check, equals and hashCode dereference
            // it without a guard; totalQuantity may be null.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.totalQuantity = totalQuantity;
        }

        public String __typename() {
            return this.__typename;
        }

        public Integer totalQuantity() {
            return this.totalQuantity;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], CurrentOrder.this.__typename);
                    writer.writeInt($responseFields[1], CurrentOrder.this.totalQuantity);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "CurrentOrder{"
                        + "__typename=" + __typename + ", "
                        + "totalQuantity=" + totalQuantity
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CurrentOrder) {
                CurrentOrder that = (CurrentOrder) o;
                return this.__typename.equals(that.__typename)
                        && ((this.totalQuantity == null) ? (that.totalQuantity == null) : this.totalQuantity.equals(that.totalQuantity));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // For each field the hash multiplies by 1000003 and then XORs in that field's
                // hash; with totalQuantity null, the result is (1000003 ^ __typename.hashCode()) *
                // 1000003, with int overflow wrapping.
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (totalQuantity == null) ? 0 : totalQuantity.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<CurrentOrder> {

            @Override
            public CurrentOrder map(ResponseReader reader) {
                // Reads the fields in constructor order; if __typename comes back null, the
                // constructor's null check throws.
                return new CurrentOrder(reader.readString($responseFields[0]), reader.readInt($responseFields[1]));
            }
        }
    }
}
