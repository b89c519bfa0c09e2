/*
 * Defines a GraphQL query with no variables that asks the server for the minimum app version
 * record for the Android platform and maps the reply into immutable objects. The platform value is
 * written as a literal in the document and repeated in the field's argument map, so the two copies
 * describe the same argument. composeRequestBody serializes the document with empty variables.
 * parse runs Data.Mapper, which reads the optional minAppVersion object and hands it to
 * MinAppVersion.Mapper. The marshaller methods walk the same $responseFields arrays in reverse, so
 * the index order in each array links reading and writing.
 */
package com.jalledor.android.core.data.api.graphql.v2;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;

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

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class MinAppVersionQuery implements Query<MinAppVersionQuery.Data, MinAppVersionQuery.Data, Operation.Variables> {
	public static final String OPERATION_ID = "a8bea2471f9471d451e2d799c998594e2c71d650321206b424eca7569c1c73cd";

	/**
	 * ANDROID is an enum literal inside the document, so the query takes no variables and every
	 * request asks about that one platform.
	 */
	public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query MinAppVersionQuery {\n"
			+ "  minAppVersion(platform: ANDROID) {\n"
			+ "    __typename\n"
			+ "    message\n"
			+ "    version\n" + "  }\n" + "}");

	public static final OperationName OPERATION_NAME = new OperationName() {
		public String name() {
			return "MinAppVersionQuery";
		}
	};

	private final Operation.Variables variables;

	/**
	 * With no arguments to hold, the shared empty variables object stands in, and nothing is
	 * written for variables.
	 */
	public MinAppVersionQuery() {
		variables = Operation.EMPTY_VARIABLES;
	}

	public static MinAppVersionQuery.Builder builder() {
		return new MinAppVersionQuery.Builder();
	}

	public String operationId() {
		return OPERATION_ID;
	}

	public String queryDocument() {
		return QUERY_DOCUMENT;
	}

	/**
	 * Data is both the parsed type and the wrapped type here, so the value passes through
	 * unchanged.
	 */
	public MinAppVersionQuery.Data wrapData(MinAppVersionQuery.Data data) {
		return data;
	}

	public Operation.Variables variables() {
		return variables;
	}

	/**
	 * Returns a new mapper on each call; that mapper creates the nested MinAppVersion mapper.
	 */
	public ResponseFieldMapper<MinAppVersionQuery.Data> responseFieldMapper() {
		return new MinAppVersionQuery.Data.Mapper();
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

	public Response<MinAppVersionQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
		return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
	}

	public Response<MinAppVersionQuery.Data> parse(BufferedSource source) throws IOException {
		return parse(source, ScalarTypeAdapters.DEFAULT);
	}

	/**
	 * Copies the bytes into an okio Buffer so that the BufferedSource overload does the actual
	 * parsing.
	 */
	public Response<MinAppVersionQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
		return parse(new Buffer().write(byteString), scalarTypeAdapters);
	}

	public Response<MinAppVersionQuery.Data> parse(ByteString byteString) throws IOException {
		return parse(byteString, ScalarTypeAdapters.DEFAULT);
	}

	public OperationName name() {
		return OPERATION_NAME;
	}

	/**
	 * Has no setters because the query has nothing to configure; build() gives the same result as
	 * the public constructor.
	 */
	public static final class Builder {
		Builder() {
		}

		public MinAppVersionQuery build() {
			return new MinAppVersionQuery();
		}
	}

	/**
	 * Operation data response wrapper
	 */
	public static class Data implements Operation.Data {

		/**
		 * minAppVersion is optional (true); its platform argument is the plain string ANDROID
		 * rather than a Variable reference, matching the literal in the document.
		 */
		static final ResponseField[] $responseFields = {
				ResponseField.forObject("minAppVersion", "minAppVersion",
						new UnmodifiableMapBuilder<String, Object>(1)
								.put("platform", "ANDROID")
								.build(),
						true, Collections.emptyList())
		};

		final MinAppVersionQuery.MinAppVersion minAppVersion;

		private transient volatile String $toString;

		private transient volatile int $hashCode;

		/**
		 * A computed hash may be 0, so this flag, not the hash value, records whether hashCode has
		 * already run.
		 */
		private transient volatile boolean $hashCodeMemoized;

		public Data(MinAppVersionQuery.MinAppVersion minAppVersion) {
			this.minAppVersion = minAppVersion;
		}

		public MinAppVersionQuery.MinAppVersion minAppVersion() {
			return this.minAppVersion;
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					// A null minAppVersion is written as a null object instead of calling its
					// marshaller.
					writer.writeObject(Data.$responseFields[0], Data.this.minAppVersion != null ? Data.this.minAppVersion.marshaller() : null);
				}
			};
		}

		@Override
		public String toString() {
			if ($toString == null) {
				$toString = "Data{"
						+ "minAppVersion=" + minAppVersion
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
				return (this.minAppVersion == null) ? (that.minAppVersion == null) : this.minAppVersion.equals(that.minAppVersion);
			}
			return false;
		}

		@Override
		public int hashCode() {
			if (!$hashCodeMemoized) {
				// Worked example: with minAppVersion null, h = 1 * 1000003 ^ 0 = 1000003.
				int h = 1;
				h *= 1000003;
				h ^= (minAppVersion == null) ? 0 : minAppVersion.hashCode();
				$hashCode = h;
				$hashCodeMemoized = true;
			}
			return $hashCode;
		}

		public static final class Mapper implements ResponseFieldMapper<Data> {

			/**
			 * A single nested mapper is reused for every map call on this instance.
			 */
			final MinAppVersion.Mapper minAppVersionFieldMapper = new MinAppVersion.Mapper();

			public Data map(ResponseReader reader) {
				final MinAppVersion minAppVersion = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<MinAppVersion>() {
					public MinAppVersion read(ResponseReader reader) {
						return minAppVersionFieldMapper.map(reader);
					}
				});
				return new Data(minAppVersion);
			}
		}
	}

	/**
	 * Data class for minAppVersion
	 */
	public static class MinAppVersion {

        /**
         * Index order must match both marshaller and Mapper: 0 is __typename (required), 1 is
         * message and 2 is version (both optional).
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("message", "message", null, true, Collections.emptyList()),
                ResponseField.forString("version", "version", null, true, Collections.emptyList())
        };

        final String __typename;

        final String message;

        final String version;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public MinAppVersion(String __typename, String message, String version) {
            // Only __typename is checked, so message and version may be null, and equals and
            // hashCode guard just those two.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.message = message;
            this.version = version;
        }

        public String __typename() {
            return this.__typename;
        }

        public String message() {
            return this.message;
        }

        public String version() {
            return this.version;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], MinAppVersion.this.__typename);
                    writer.writeString($responseFields[1], MinAppVersion.this.message);
                    writer.writeString($responseFields[2], MinAppVersion.this.version);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "MinAppVersion{"
                        + "__typename=" + __typename + ", "
                        + "message=" + message + ", "
                        + "version=" + version
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof MinAppVersion) {
                MinAppVersion that = (MinAppVersion) o;
                return this.__typename.equals(that.__typename)
                        && ((this.message == null) ? (that.message == null) : this.message.equals(that.message))
                        && ((this.version == null) ? (that.version == null) : this.version.equals(that.version));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each of the three fields is folded in by multiplying by 1000003 and then XORing in
            // its hash; with message and version null, h = ((1000003 ^ __typename.hashCode()) *
            // 1000003) * 1000003, with int overflow wrapping.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (message == null) ? 0 : message.hashCode();
                h *= 1000003;
                h ^= (version == null) ? 0 : version.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<MinAppVersion> {

            @Override
            public MinAppVersion map(ResponseReader reader) {
                // Reads the strings in the order the constructor expects; if __typename comes back
                // null, the constructor's null check throws.
                return new MinAppVersion(reader.readString($responseFields[0]), reader.readString($responseFields[1]), reader.readString($responseFields[2]));
            }
        }
    }
}
