package type;

import com.apollographql.apollo.api.ScalarType;

/**
 * Custom GraphQL scalars of the schema. Upload carries a file part of a multipart request.
 */
public enum CustomType implements ScalarType {
  UPLOAD {
    @Override
    public String typeName() {
      return "Upload";
    }

    @Override
    public Class javaType() {
      return Object.class;
    }
  }
}
