package nl.galrelor.type;

import com.apollographql.apollo.api.ScalarType;

/**
 * This class provides GraphQL custom types used in api requests and responses.
 */
public enum CustomType implements ScalarType {
    /**
     * Maps the GraphQL ID scalar to a plain Java String.
     */
    ID {
        @Override
        public String typeName() {
            return "ID";
        }

        @Override
        public Class javaType() {
            return String.class;
        }
    }
}
