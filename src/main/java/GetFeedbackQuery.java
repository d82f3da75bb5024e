/*
 * Defines a GraphQL query that fetches a page of feedback entries, and the typed classes that
 * carry its variables and its parsed response. A caller builds the query with the constructor or
 * with Builder; both produce a Variables object, which exposes the four optional arguments as a
 * name-to-value map and writes them through an InputFieldMarshaller. The response goes down
 * through three mappers, Data.Mapper to GetFeedback.Mapper to List.Mapper, and each one reads its
 * fields by position from its class's static fields array. Each marshaller writes the same
 * positions back in the same order. The response classes are immutable and compute toString and
 * hashCode at most once per instance.
 */
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class GetFeedbackQuery implements Query<GetFeedbackQuery.Data, GetFeedbackQuery.Data, GetFeedbackQuery.Variables> {
  public static final String OPERATION_DEFINITION = "query GetFeedback($regionID: Int, $onlyDebris: Boolean, $limit: Int, $offset: Int) {\n"
      + "  getFeedback(cityID: 1, requestStatus: 3, regionID: $regionID, onlyDebris: $onlyDebris, limit: $limit, offset: $offset) {\n"
      + "    __typename\n"
      + "    list {\n"
      + "      __typename\n"
      + "      state\n"
      + "      uuid\n"
      + "      date\n"
      + "      imagePath\n"
      + "      comment\n"
      + "      requestStatus\n"
      + "      debris\n"
      + "      address\n"
      + "      authorName\n"
      + "      authorId\n"
      + "    }\n"
      + "    statusCode\n"
      + "  }\n"
      + "}";

  /**
   * The query text declares four nullable variables. Their names and types match those that
   * Variables stores and marshals. The cityID and requestStatus arguments are written into the
   * text, so a caller cannot change them through Variables.
   */
  public static final String QUERY_DOCUMENT = "query GetFeedback($regionID: Int, $onlyDebris: Boolean, $limit: Int, $offset: Int) {\n"
      + "  getFeedback(cityID: 1, requestStatus: 3, regionID: $regionID, onlyDebris: $onlyDebris, limit: $limit, offset: $offset) {\n"
      + "    __typename\n"
      + "    list {\n"
      + "      __typename\n"
      + "      state\n"
      + "      uuid\n"
      + "      date\n"
      + "      imagePath\n"
      + "      comment\n"
      + "      requestStatus\n"
      + "      debris\n"
      + "      address\n"
      + "      authorName\n"
      + "      authorId\n"
      + "    }\n"
      + "    statusCode\n"
      + "  }\n"
      + "}";

  /**
   * One shared OperationName instance serves every GetFeedbackQuery, because the name does not
   * depend on the variables.
   */
  private static final OperationName operationName = new OperationName() {
    public String name() {
      return "GetFeedback";
    }
  };

  /**
   * Set once in the constructor and never replaced, so a query's variables stay fixed for its
   * lifetime.
   */
  private final GetFeedbackQuery.Variables variables;

  /**
   * Any argument may be null. A null value is still stored under its name in the variable map and
   * still passed to the input writer.
   */
  public GetFeedbackQuery(@Nullable Integer regionID, @Nullable Boolean onlyDebris,
      @Nullable Integer limit, @Nullable Integer offset) {
    variables = new GetFeedbackQuery.Variables(regionID, onlyDebris, limit, offset);
  }

  @Override
  public String operationId() {
    // Returns a fixed identifier string for this operation, the same for every instance whatever
    // its variables.
    return "4f76a902e1fcf662809631e63b5afae9a08e99d5b13898bc59394d220e5dbcbc";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetFeedbackQuery.Data wrapData(GetFeedbackQuery.Data data) {
    return data;
  }

  @Override
  public GetFeedbackQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetFeedbackQuery.Data> responseFieldMapper() {
    // Returns a new mapper on each call. The mapper's only state is its nested mappers, which keep
    // nothing between calls.
    return new GetFeedbackQuery.Data.Mapper();
  }

  /**
   * Each variable left unset on the builder stays null. That gives the same query as passing null
   * to the constructor.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  /**
   * A mutable holder for the four variables. Each setter returns the builder itself, so calls can
   * be chained before build().
   */
  public static final class Builder {
    private @Nullable Integer regionID;

    private @Nullable Boolean onlyDebris;

    private @Nullable Integer limit;

    private @Nullable Integer offset;

    Builder() {
    }

    public Builder regionID(@Nullable Integer regionID) {
      this.regionID = regionID;
      return this;
    }

    public Builder onlyDebris(@Nullable Boolean onlyDebris) {
      this.onlyDebris = onlyDebris;
      return this;
    }

    public Builder limit(@Nullable Integer limit) {
      this.limit = limit;
      return this;
    }

    public Builder offset(@Nullable Integer offset) {
      this.offset = offset;
      return this;
    }

    /**
     * The builder is not reset after this call. Calling build() again returns a new query holding
     * the builder's current values.
     */
    public GetFeedbackQuery build() {
      return new GetFeedbackQuery(regionID, onlyDebris, limit, offset);
    }
  }

  /**
   * Immutable holder for the query's variables. It offers two views of the same values: a map
   * keyed by variable name, and a marshaller that writes them one by one.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nullable Integer regionID;

    private final @Nullable Boolean onlyDebris;

    private final @Nullable Integer limit;

    private final @Nullable Integer offset;

    /**
     * LinkedHashMap keeps insertion order, so callers iterate regionID, onlyDebris, limit, offset.
     * It is transient, so Java serialization leaves it out, and it holds null values under their
     * keys.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nullable Integer regionID, @Nullable Boolean onlyDebris, @Nullable Integer limit,
        @Nullable Integer offset) {
      this.regionID = regionID;
      this.onlyDebris = onlyDebris;
      this.limit = limit;
      this.offset = offset;
      // The map is filled only here, from the same arguments as the fields, so the two views
      // always agree.
      this.valueMap.put("regionID", regionID);
      this.valueMap.put("onlyDebris", onlyDebris);
      this.valueMap.put("limit", limit);
      this.valueMap.put("offset", offset);
    }

    public @Nullable Integer regionID() {
      return regionID;
    }

    public @Nullable Boolean onlyDebris() {
      return onlyDebris;
    }

    public @Nullable Integer limit() {
      return limit;
    }

    public @Nullable Integer offset() {
      return offset;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view. The map behind it is not changed after construction, so the
      // view stays constant.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes each variable under the same name it has in the query text and the value map.
          // The writer receives null for any variable the caller left unset.
          writer.writeInt("regionID", regionID);
          writer.writeBoolean("onlyDebris", onlyDebris);
          writer.writeInt("limit", limit);
          writer.writeInt("offset", offset);
        }
      };
    }
  }

  /**
   * The root of the parsed response. It has one optional getFeedback object and supports mapping
   * from a reader and marshalling back to a writer.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map for getFeedback sends four arguments as references to query variables by
     * name. The fixed cityID and requestStatus values are stored as the strings "1.0" and "3.0".
     * The true flag marks the field as optional, which matches the nullable getFeedback field.
     */
    static final ResponseField[] fields = {
      ResponseField.forObject("getFeedback", "getFeedback", new UnmodifiableMapBuilder<String, Object>(6)
        .put("onlyDebris", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "onlyDebris")
        .build())
        .put("offset", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "offset")
        .build())
        .put("regionID", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "regionID")
        .build())
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
        .put("cityID", "1.0")
        .put("requestStatus", "3.0")
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable GetFeedback getFeedback;

    /**
     * The three volatile cache fields let any thread see a value once it has been stored. If two
     * threads race, both compute the same result from the final fields, so either write is
     * correct.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetFeedback getFeedback) {
      this.getFeedback = getFeedback;
    }

    public @Nullable GetFeedback getFeedback() {
      return this.getFeedback;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null getFeedback passes a null marshaller, so the writer receives no nested writer
          // for the field.
          writer.writeObject(fields[0], getFeedback != null ? getFeedback.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Computed on first call and reused after that. This is valid because getFeedback is final,
      // and the nested object's own string is cached the same way.
      if ($toString == null) {
        $toString = "Data{"
          + "getFeedback=" + getFeedback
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
        // Two null getFeedback values count as equal. Otherwise the comparison goes to
        // GetFeedback.equals.
        return ((this.getFeedback == null) ? (that.getFeedback == null) : this.getFeedback.equals(that.getFeedback));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is stored before the flag is set. A thread that reads the flag as true through
      // the volatile write therefore also sees the stored hash. With a null getFeedback: h = 1 *
      // 1000003 = 1000003, XOR 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getFeedback == null) ? 0 : getFeedback.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every nested object this mapper reads.
       */
      final GetFeedback.Mapper getFeedbackMapper = new GetFeedback.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the object at fields[0] by handing its nested reader to GetFeedback.Mapper. Data
        // is then built from the result, which may be null.
        final GetFeedback getFeedback = reader.readObject(fields[0], new ResponseReader.ObjectReader<GetFeedback>() {
          @Override
          public GetFeedback read(ResponseReader reader) {
            return getFeedbackMapper.map(reader);
          }
        });
        return new Data(getFeedback);
      }
    }
  }

  /**
   * The payload of the getFeedback field. It holds a required type name, an optional list of
   * entries and an optional status code.
   */
  public static class GetFeedback {
    /**
     * Positions in this array are the contract shared by the marshaller and the mapper: 0 is
     * __typename (not optional), 1 is list, 2 is statusCode. Reordering entries here means
     * changing both users to match.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObjectList("list", "list", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("statusCode", "statusCode", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String typename;

    /**
     * Written as java.util.List because inside this file the plain name List refers to the nested
     * entry class below.
     */
    final @Nullable java.util.List<List> list;

    final @Nullable Integer statusCode;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public GetFeedback(@Nonnull String typename, @Nullable java.util.List<List> list,
        @Nullable Integer statusCode) {
      // Rejects a null type name at construction. This is what lets equals and hashCode call
      // typename methods without a null check.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.list = list;
      this.statusCode = statusCode;
    }

    public @Nonnull String __typename() {
      return this.typename;
    }

    public @Nullable java.util.List<List> list() {
      return this.list;
    }

    public @Nullable Integer statusCode() {
      return this.statusCode;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // A null list is written as null. Otherwise each entry's own marshaller is written in
          // list order, nested inside the list.
          writer.writeList(fields[1], list != null ? new ResponseWriter.ListWriter() {
            @Override
            public void write(ResponseWriter.ListItemWriter listItemWriter) {
              for (List $item : list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          } : null);
          writer.writeInt(fields[2], statusCode);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetFeedback{"
          + "__typename=" + typename + ", "
          + "list=" + list + ", "
          + "statusCode=" + statusCode
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetFeedback) {
        GetFeedback that = (GetFeedback) o;
        // typename is compared directly because the constructor guarantees it is non-null. The
        // optional fields use null-safe comparisons.
        return this.typename.equals(that.typename)
         && ((this.list == null) ? (that.list == null) : this.list.equals(that.list))
         && ((this.statusCode == null) ? (that.statusCode == null) : this.statusCode.equals(that.statusCode));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field is folded in as multiply by 1000003, then XOR with the field hash, with null
      // counting as 0. For example, a typename hash of 5 with null list and status gives ((1 *
      // 1000003) ^ 5) * 1000003, then * 1000003 again, with int overflow wrapping.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (list == null) ? 0 : list.hashCode();
        h *= 1000003;
        h ^= (statusCode == null) ? 0 : statusCode.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetFeedback> {
      /**
       * Shared across all list items and all calls to this mapper.
       */
      final List.Mapper listMapper = new List.Mapper();

      @Override
      public GetFeedback map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // For each element, readList calls this ListReader. It opens the element as an object and
        // passes that object's reader to List.Mapper, so the entries come back in response order.
        final java.util.List<List> list = reader.readList(fields[1], new ResponseReader.ListReader<List>() {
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
        // Read after the list, following the positions in fields.
        final Integer statusCode = reader.readInt(fields[2]);
        return new GetFeedback(typename, list, statusCode);
      }
    }
  }

  /**
   * One feedback entry in the response list. It holds a required type name and ten optional scalar
   * fields. Its name hides java.util.List throughout this file.
   */
  public static class List {
    /**
     * Index map used by both marshaller and mapper: 0 __typename (the only required field), 1
     * state, 2 uuid, 3 date, 4 imagePath, 5 comment, 6 requestStatus, 7 debris, 8 address, 9
     * authorName, 10 authorId.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("state", "state", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("uuid", "uuid", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("date", "date", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("imagePath", "imagePath", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("comment", "comment", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("requestStatus", "requestStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("debris", "debris", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("address", "address", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("authorName", "authorName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("authorId", "authorId", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String typename;

    final @Nullable Integer state;

    final @Nullable Integer uuid;

    final @Nullable String date;

    final @Nullable String imagePath;

    final @Nullable String comment;

    final @Nullable Integer requestStatus;

    final @Nullable Boolean debris;

    final @Nullable String address;

    final @Nullable String authorName;

    final @Nullable Integer authorId;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Parameters follow the same order as the fields array, and that is the order in which the
     * mapper passes its reads.
     */
    public List(@Nonnull String typename, @Nullable Integer state, @Nullable Integer uuid,
        @Nullable String date, @Nullable String imagePath, @Nullable String comment,
        @Nullable Integer requestStatus, @Nullable Boolean debris, @Nullable String address,
        @Nullable String authorName, @Nullable Integer authorId) {
      // A null type name is refused here, so every instance has one. All other values may be null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.state = state;
      this.uuid = uuid;
      this.date = date;
      this.imagePath = imagePath;
      this.comment = comment;
      this.requestStatus = requestStatus;
      this.debris = debris;
      this.address = address;
      this.authorName = authorName;
      this.authorId = authorId;
    }

    public @Nonnull String __typename() {
      return this.typename;
    }

    public @Nullable Integer state() {
      return this.state;
    }

    public @Nullable Integer uuid() {
      return this.uuid;
    }

    public @Nullable String date() {
      return this.date;
    }

    public @Nullable String imagePath() {
      return this.imagePath;
    }

    public @Nullable String comment() {
      return this.comment;
    }

    public @Nullable Integer requestStatus() {
      return this.requestStatus;
    }

    public @Nullable Boolean debris() {
      return this.debris;
    }

    public @Nullable String address() {
      return this.address;
    }

    public @Nullable String authorName() {
      return this.authorName;
    }

    public @Nullable Integer authorId() {
      return this.authorId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes each value at the fields index it is read from in the mapper. A null value is
          // handed to the writer as null.
          writer.writeString(fields[0], typename);
          writer.writeInt(fields[1], state);
          writer.writeInt(fields[2], uuid);
          writer.writeString(fields[3], date);
          writer.writeString(fields[4], imagePath);
          writer.writeString(fields[5], comment);
          writer.writeInt(fields[6], requestStatus);
          writer.writeBoolean(fields[7], debris);
          writer.writeString(fields[8], address);
          writer.writeString(fields[9], authorName);
          writer.writeInt(fields[10], authorId);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Safe to cache because every value in the string comes from a final field.
        $toString = "List{"
          + "__typename=" + typename + ", "
          + "state=" + state + ", "
          + "uuid=" + uuid + ", "
          + "date=" + date + ", "
          + "imagePath=" + imagePath + ", "
          + "comment=" + comment + ", "
          + "requestStatus=" + requestStatus + ", "
          + "debris=" + debris + ", "
          + "address=" + address + ", "
          + "authorName=" + authorName + ", "
          + "authorId=" + authorId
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
        // Each optional field counts as equal when both sides are null or when equals holds on
        // both sides. All eleven fields must match.
        return this.typename.equals(that.typename)
         && ((this.state == null) ? (that.state == null) : this.state.equals(that.state))
         && ((this.uuid == null) ? (that.uuid == null) : this.uuid.equals(that.uuid))
         && ((this.date == null) ? (that.date == null) : this.date.equals(that.date))
         && ((this.imagePath == null) ? (that.imagePath == null) : this.imagePath.equals(that.imagePath))
         && ((this.comment == null) ? (that.comment == null) : this.comment.equals(that.comment))
         && ((this.requestStatus == null) ? (that.requestStatus == null) : this.requestStatus.equals(that.requestStatus))
         && ((this.debris == null) ? (that.debris == null) : this.debris.equals(that.debris))
         && ((this.address == null) ? (that.address == null) : this.address.equals(that.address))
         && ((this.authorName == null) ? (that.authorName == null) : this.authorName.equals(that.authorName))
         && ((this.authorId == null) ? (that.authorId == null) : this.authorId.equals(that.authorId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same multiply-then-XOR step as GetFeedback, applied over eleven fields. The flag
      // is set last, so a reader that sees it true also sees the finished hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (state == null) ? 0 : state.hashCode();
        h *= 1000003;
        h ^= (uuid == null) ? 0 : uuid.hashCode();
        h *= 1000003;
        h ^= (date == null) ? 0 : date.hashCode();
        h *= 1000003;
        h ^= (imagePath == null) ? 0 : imagePath.hashCode();
        h *= 1000003;
        h ^= (comment == null) ? 0 : comment.hashCode();
        h *= 1000003;
        h ^= (requestStatus == null) ? 0 : requestStatus.hashCode();
        h *= 1000003;
        h ^= (debris == null) ? 0 : debris.hashCode();
        h *= 1000003;
        h ^= (address == null) ? 0 : address.hashCode();
        h *= 1000003;
        h ^= (authorName == null) ? 0 : authorName.hashCode();
        h *= 1000003;
        h ^= (authorId == null) ? 0 : authorId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<List> {
      @Override
      public List map(ResponseReader reader) {
        // Reads fields 0 through 10 in order and builds the entry from them. A null type name in
        // the response makes the constructor fail.
        final String typename = reader.readString(fields[0]);
        final Integer state = reader.readInt(fields[1]);
        final Integer uuid = reader.readInt(fields[2]);
        final String date = reader.readString(fields[3]);
        final String imagePath = reader.readString(fields[4]);
        final String comment = reader.readString(fields[5]);
        final Integer requestStatus = reader.readInt(fields[6]);
        final Boolean debris = reader.readBoolean(fields[7]);
        final String address = reader.readString(fields[8]);
        final String authorName = reader.readString(fields[9]);
        final Integer authorId = reader.readInt(fields[10]);
        return new List(typename, state, uuid, date, imagePath, comment, requestStatus, debris, address, authorName, authorId);
      }
    }
  }
}
