/*
 * Describes one fixed GraphQL query for the trash bins of city 1 and turns its JSON response into
 * immutable value objects, and back again. The Apollo runtime reads the query text, identifiers
 * and empty variables from the outer class, then calls responseFieldMapper(), whose Data.Mapper
 * reads the trashBins object through TrashBins.Mapper, which reads each list element through
 * List.Mapper. Each nested class keeps a static $responseFields array; its mapper and marshaller
 * both index into it, so the indices tie reading and writing to the same field descriptions.
 * Instances cache their toString and hashCode on first use.
 */
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class GetAllTrashBinsQuery implements Query<GetAllTrashBinsQuery.Data, GetAllTrashBinsQuery.Data, Operation.Variables> {
  /**
   * The query text sent to the server; cityID is written into it as a literal, which is why the
   * operation takes no variables.
   */
  public static final String OPERATION_DEFINITION = "query GetAllTrashBins {\n"
      + "  trashBins(cityID: 1) {\n"
      + "    __typename\n"
      + "    list {\n"
      + "      __typename\n"
      + "      uuid\n"
      + "      address\n"
      + "      region\n"
      + "      organization\n"
      + "      latitude\n"
      + "      longitude\n"
      + "    }\n"
      + "    statusCode\n"
      + "  }\n"
      + "}";

  /**
   * The full document equals the single operation definition because the query uses no fragments.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * A single shared instance is used, because name() returns this same object on every call.
   */
  private static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "GetAllTrashBins";
    }
  };

  /**
   * Holds the library's shared empty-variables object; variables() hands it out for every
   * instance.
   */
  private final Operation.Variables emptyVariables = Operation.EMPTY_VARIABLES;

  /**
   * Returns a fixed identifier string that is not computed from OPERATION_DEFINITION at runtime,
   * so editing the query text leaves this value unchanged.
   */
  @Override
  public String operationId() {
    return "fc084894983bf349d0a16dbfe8e2383d163e7b0465e811b0a84f00afa901bd5e";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * The wrapped type and the response data type are both Data, so the parsed data is returned as
   * is.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Operation.Variables variables() {
    return emptyVariables;
  }

  /**
   * Builds a new mapper on each call, and each mapper creates its own nested TrashBins and List
   * mappers.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  /**
   * Takes no arguments because the query has no variables; its constructor is package-private, so
   * code in other packages reaches it through builder().
   */
  public static final class Builder {
    Builder() {
    }

    public GetAllTrashBinsQuery build() {
      return new GetAllTrashBinsQuery();
    }
  }

  /**
   * Root of the parsed response; it holds only the optional trashBins object.
   */
  public static class Data implements Operation.Data {
    /**
     * The field carries the cityID argument as its own map, separate from OPERATION_DEFINITION, so
     * changing the query text does not change this entry. The true flag marks the field as
     * optional, which matches the nullable trashBinsValue.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("trashBins", "trashBins", new UnmodifiableMapBuilder<java.lang.String, Object>(1)
        .put("cityID", "1.0")
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable final TrashBins trashBinsValue;

    /**
     * These three caches start empty and are filled on first use; volatile makes a filled value
     * visible to other threads.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable TrashBins trashBins) {
      this.trashBinsValue = trashBins;
    }

    public @Nullable TrashBins trashBins() {
      return this.trashBinsValue;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null trashBins is written as an explicit null instead of being skipped.
          writer.writeObject($responseFields[0], trashBinsValue != null ? trashBinsValue.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both see null here and each build the string; because the field is final,
      // both produce the same text.
      if ($toString == null) {
        $toString = "Data{"
          + "trashBins=" + trashBinsValue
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
        // Null fields compare equal only to null, so two Data objects with no trashBins are equal.
        return ((this.trashBinsValue == null) ?
            (that.trashBinsValue == null) :
            this.trashBinsValue.equals(that.trashBinsValue));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A separate flag is used because 0 is a possible hash value and cannot mark the cache as
      // empty. For example, with trashBins null: h = 1 * 1000003 = 1000003, then 1000003 ^ 0 =
      // 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.trashBinsValue == null ? 0 : this.trashBinsValue.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per mapper and reused for every map call.
       */
      final TrashBins.Mapper trashBinsMapper = new TrashBins.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The reader calls the nested ObjectReader only when the field holds an object, and passes
        // it a reader scoped to that object.
        final TrashBins trashBins = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<TrashBins>() {
          @Override
          public TrashBins read(ResponseReader reader) {
            return trashBinsMapper.map(reader);
          }
        });
        return new Data(trashBins);
      }
    }
  }

  /**
   * Wrapper returned for the trashBins field: the list of bins and a status code from the server.
   */
  public static class TrashBins {
    /**
     * Index 0 is __typename, 1 is list and 2 is statusCode; the marshaller and the mapper both
     * rely on this order. Only __typename is marked non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObjectList("list", "list", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("statusCode", "statusCode", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    /**
     * Written as java.util.List because, inside this class, the plain name List refers to the
     * nested List class below.
     */
    @Nullable
    final java.util.List<List> listValue;

    @Nullable
    final Integer statusCodeValue;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public TrashBins(@Nonnull String __typename, @Nullable java.util.List<List> list, @Nullable Integer statusCode) {
      // Rejects a null __typename when the object is built, because the field is non-optional and
      // equals() and hashCode() call methods on it without a null check.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.listValue = list;
      this.statusCodeValue = statusCode;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable java.util.List<List> list() {
      return this.listValue;
    }

    public @Nullable Integer statusCode() {
      return this.statusCodeValue;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null list is written as null; otherwise the ListWriter callback writes the items in
          // order.
          writer.writeList($responseFields[1], listValue != null ? new ResponseWriter.ListWriter() {
            @Override
            public void write(ResponseWriter.ListItemWriter listItemWriter) {
              // Each element must be non-null, since its marshaller() is called directly.
              for (List $item : listValue) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          } : null);
          writer.writeInt($responseFields[2], statusCodeValue);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "TrashBins{"
          + "__typename=" + __typename + ", "
          + "list=" + listValue + ", "
          + "statusCode=" + statusCodeValue
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TrashBins) {
        TrashBins that = (TrashBins) o;
        // The list is compared with java.util.List.equals, so element order counts. If a caller
        // changes the list after construction, equality can disagree with the cached hash and
        // string.
        return this.__typename.equals(that.__typename)
         && ((this.listValue == null) ? (that.listValue == null) : this.listValue.equals(that.listValue))
         && ((this.statusCodeValue == null) ? (that.statusCodeValue == null) : this.statusCodeValue.equals(that.statusCodeValue));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field is mixed in the same order as in equals: multiply by 1000003, then XOR that
      // field's hash, using 0 for a null field.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.listValue == null ? 0 : this.listValue.hashCode();
        h *= 1000003;
        h ^= this.statusCodeValue == null ? 0 : this.statusCodeValue.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<TrashBins> {
      /**
       * One List mapper is shared by every element of the list.
       */
      final List.Mapper listMapper = new List.Mapper();

      @Override
      public TrashBins map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The ListReader is called once per array item; each item is read as an object and passed
        // on to listMapper.
        final java.util.List<List> list = reader.readList($responseFields[1], new ResponseReader.ListReader<List>() {
          @Override
          public List read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<List>() {
              @Override
              public List read(ResponseReader reader) {
                return listMapper.map(reader);
              }
            });
          }
        });
        // A missing or null statusCode is read as a null Integer, not as 0.
        final Integer statusCode = reader.readInt($responseFields[2]);
        return new TrashBins(__typename, list, statusCode);
      }
    }
  }

  /**
   * One trash bin entry from the list, holding its id, address details and coordinates.
   */
  public static class List {
    /**
     * Indices 0 to 6 follow the field order of the query's list selection, and the marshaller and
     * the mapper use them in that order.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("uuid", "uuid", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("address", "address", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("region", "region", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("organization", "organization", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("latitude", "latitude", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("longitude", "longitude", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nullable
    final Integer uuidValue;

    @Nullable
    final String addressValue;

    @Nullable
    final String regionValue;

    @Nullable
    final String organizationValue;

    /**
     * The coordinates are kept as the strings read from the response; no conversion to numbers
     * happens here.
     */
    @Nullable
    final String latitudeValue;

    @Nullable
    final String longitudeValue;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public List(@Nonnull String __typename, @Nullable Integer uuid, @Nullable String address,
        @Nullable String region, @Nullable String organization, @Nullable String latitude,
        @Nullable String longitude) {
      // Only __typename is checked; every other field can be null when the server leaves it out or
      // sends null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.uuidValue = uuid;
      this.addressValue = address;
      this.regionValue = region;
      this.organizationValue = organization;
      this.latitudeValue = latitude;
      this.longitudeValue = longitude;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable Integer uuid() {
      return this.uuidValue;
    }

    public @Nullable String address() {
      return this.addressValue;
    }

    public @Nullable String region() {
      return this.regionValue;
    }

    public @Nullable String organization() {
      return this.organizationValue;
    }

    public @Nullable String latitude() {
      return this.latitudeValue;
    }

    public @Nullable String longitude() {
      return this.longitudeValue;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the fields in index order, passing nulls through unchanged.
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], uuidValue);
          writer.writeString($responseFields[2], addressValue);
          writer.writeString($responseFields[3], regionValue);
          writer.writeString($responseFields[4], organizationValue);
          writer.writeString($responseFields[5], latitudeValue);
          writer.writeString($responseFields[6], longitudeValue);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "List{"
          + "__typename=" + __typename + ", "
          + "uuid=" + uuidValue + ", "
          + "address=" + addressValue + ", "
          + "region=" + regionValue + ", "
          + "organization=" + organizationValue + ", "
          + "latitude=" + latitudeValue + ", "
          + "longitude=" + longitudeValue
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof List) {
        List that = (List) o;
        return this.__typename.equals(that.__typename)
         && ((this.uuidValue == null) ? (that.uuidValue == null) : this.uuidValue.equals(that.uuidValue))
         && ((this.addressValue == null) ? (that.addressValue == null) : this.addressValue.equals(that.addressValue))
         && ((this.regionValue == null) ? (that.regionValue == null) : this.regionValue.equals(that.regionValue))
         && ((this.organizationValue == null) ? (that.organizationValue == null) : this.organizationValue.equals(that.organizationValue))
         && ((this.latitudeValue == null) ? (that.latitudeValue == null) : this.latitudeValue.equals(that.latitudeValue))
         && ((this.longitudeValue == null) ? (that.longitudeValue == null) : this.longitudeValue.equals(that.longitudeValue));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Follows the same multiply-and-XOR scheme as TrashBins over all seven fields, with the
      // result cached behind the flag.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.uuidValue == null ? 0 : this.uuidValue.hashCode();
        h *= 1000003;
        h ^= this.addressValue == null ? 0 : this.addressValue.hashCode();
        h *= 1000003;
        h ^= this.regionValue == null ? 0 : this.regionValue.hashCode();
        h *= 1000003;
        h ^= this.organizationValue == null ? 0 : this.organizationValue.hashCode();
        h *= 1000003;
        h ^= this.latitudeValue == null ? 0 : this.latitudeValue.hashCode();
        h *= 1000003;
        h ^= this.longitudeValue == null ? 0 : this.longitudeValue.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<List> {
      @Override
      public List map(ResponseReader reader) {
        // Reads each field with the typed reader that matches its descriptor; uuid is the only
        // integer field, and the rest are strings.
        final String __typename = reader.readString($responseFields[0]);
        final Integer uuid = reader.readInt($responseFields[1]);
        final String address = reader.readString($responseFields[2]);
        final String region = reader.readString($responseFields[3]);
        final String organization = reader.readString($responseFields[4]);
        final String latitude = reader.readString($responseFields[5]);
        final String longitude = reader.readString($responseFields[6]);
        return new List(__typename, uuid, address, region, organization, latitude, longitude);
      }
    }
  }
}
