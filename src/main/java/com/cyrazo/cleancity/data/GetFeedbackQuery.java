/*
 * Defines a GraphQL read operation that fetches a page of feedback entries. The city and request
 * status are fixed in the query text, and the region, debris filter, limit and offset come from
 * variables. A caller builds the query through Builder or the constructor. Variables keeps the
 * four values both as fields and in an insertion-ordered map, and its marshaller writes them in
 * that same order. A response is read by Data.Mapper, then GetFeedback.Mapper, then List.Mapper,
 * each by position in its static fields array, and each marshaller writes those fields back in the
 * same order. The value classes are immutable apart from their cached toString and hashCode
 * results.
 */
package com.cyrazo.cleancity.data;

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
  /**
   * OPERATION_DEFINITION and QUERY_DOCUMENT hold the same text, but only QUERY_DOCUMENT is
   * returned by queryDocument(). The selected fields appear in the same order as the entries of
   * the fields arrays in GetFeedback and List.
   */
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
   * cityID and requestStatus are literals in the text, so Variables cannot change them; only the
   * four $-prefixed variables vary per instance.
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
   * A single shared anonymous instance, returned by name() for every query object.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetFeedback";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() always returns the same object.
   */
  private final GetFeedbackQuery.Variables variables;

  /**
   * Each argument may be null, and a null argument is still stored under its key in
   * Variables.valueMap. For example, new GetFeedbackQuery(null, true, 20, 0) gives a map of
   * regionID=null, onlyDebris=true, limit=20, offset=0.
   */
  public GetFeedbackQuery(@Nullable Integer regionID,
      @Nullable Boolean onlyDebris,
      @Nullable Integer limit,
      @Nullable Integer offset) {
    variables = new GetFeedbackQuery.Variables(regionID, onlyDebris, limit, offset);
  }

  @Override
  public String operationId() {
    return "4f76a902e1fcf662809631e63b5afae9a08e99d5b13898bc59394d220e5dbcbc";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data is both the raw and the wrapped result type, so the data is passed through unchanged.
   */
  @Override
  public GetFeedbackQuery.Data wrapData(GetFeedbackQuery.Data data) {
    return data;
  }

  @Override
  public GetFeedbackQuery.Variables variables() {
    return variables;
  }

  /**
   * Each call returns a fresh Data.Mapper, which creates its own nested GetFeedback.Mapper in
   * turn.
   */
  @Override
  public ResponseFieldMapper<GetFeedbackQuery.Data> responseFieldMapper() {
    return new GetFeedbackQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Any field left unset stays null and becomes a null variable. build() may be called repeatedly,
   * and each call creates a new query from the values held at that moment.
   */
  public static final class Builder {
    private @Nullable Integer regionID;

    private @Nullable Boolean onlyDebris;

    private @Nullable Integer limit;

    private @Nullable Integer offset;

    /**
     * Package-private, so code outside this package gets a Builder through the static builder()
     * method.
     */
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

    public GetFeedbackQuery build() {
      return new GetFeedbackQuery(regionID, onlyDebris, limit, offset);
    }
  }

  /**
   * Immutable holder for the four query variables, exposed both as typed getters and as a
   * name-to-value map.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nullable Integer regionID;

    private final @Nullable Boolean onlyDebris;

    private final @Nullable Integer limit;

    private final @Nullable Integer offset;

    /**
     * A LinkedHashMap keeps the keys in insertion order (regionID, onlyDebris, limit, offset). It
     * is transient, so it is not part of Java serialization of this object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nullable Integer regionID,
        @Nullable Boolean onlyDebris,
        @Nullable Integer limit,
        @Nullable Integer offset) {
      this.regionID = regionID;
      this.onlyDebris = onlyDebris;
      this.limit = limit;
      this.offset = offset;
      // The map keys must match the $-variable names in QUERY_DOCUMENT and the variableName
      // entries in Data.fields.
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
      // Returns a read-only view of the map. Nothing writes to the map after the constructor, so
      // the view always shows the constructor's values.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the four variables under the same names, and in the same order, as valueMap.
      return new InputFieldMarshaller() {
        @Override public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeInt("regionID", regionID);
          writer.writeBoolean("onlyDebris", onlyDebris);
          writer.writeInt("limit", limit);
          writer.writeInt("offset", offset);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Holds a single field, read and written at index 0. Each argument marked "Variable" points by
     * variableName to a key in Variables, while cityID and requestStatus carry fixed string
     * values. The true argument marks the field optional, so getFeedback may be null.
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

    /**
     * Null when the response lacks the object; marshaller(), toString, equals and hashCode all
     * handle that case.
     */
    final @Nullable GetFeedback getFeedback;

    /**
     * The volatile caches let other threads see a computed value. Two threads may both compute it,
     * but the final fields give the same result each time.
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

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // With a null getFeedback, a null marshaller is written in place of a nested object.
          writer.writeObject(fields[0], getFeedback != null ? getFeedback.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call and then reused, because every field it reads is final.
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
        // Two null values count as equal; otherwise the comparison is delegated to
        // GetFeedback.equals.
        return ((this.getFeedback == null) ? (that.getFeedback == null) : this.getFeedback.equals(that.getFeedback));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Example: with getFeedback null, h = 1 * 1000003 = 1000003, and XOR with 0 leaves
        // 1000003.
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
       * Created once per Data.Mapper and reused for every nested object it reads.
       */
      final GetFeedback.Mapper feedbackMapper = new GetFeedback.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested reader is positioned at the getFeedback object. The callback is passed to
        // readObject, which invokes it to build the nested GetFeedback.
        final GetFeedback getFeedback = reader.readObject(fields[0], new ResponseReader.ObjectReader<GetFeedback>() {
          @Override
          public GetFeedback read(ResponseReader reader) {
            return feedbackMapper.map(reader);
          }
        });
        return new Data(getFeedback);
      }
    }
  }

  public static class GetFeedback {
    /**
     * Index 0 is __typename, which is required (optional = false). Index 1 is list and index 2 is
     * statusCode, both optional. The mapper and marshaller address these by index, so reordering
     * the array breaks both.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObjectList("list", "list", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("statusCode", "statusCode", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String typename;

    /**
     * The element type is the nested class named List. The fully qualified java.util.List tells
     * the collection type apart from it.
     */
    final @Nullable java.util.List<List> list;

    final @Nullable Integer statusCode;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public GetFeedback(@Nonnull String typename, @Nullable java.util.List<List> list,
        @Nullable Integer statusCode) {
      // A null typename is rejected with the message "__typename == null", so typename is never
      // null afterwards.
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
          // A null list is written as null. Otherwise each element is written through its own
          // marshaller, in list order.
          writer.writeList(fields[1], list != null ? new ResponseWriter.ListWriter() {
            @Override
            public void write(ResponseWriter.ListItemWriter listItemWriter) {
              for (List $item : list ) {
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
        // typename needs no null check, because the constructor forbids null.
        return this.typename.equals(that.typename)
         && ((this.list == null) ? (that.list == null) : this.list.equals(that.list))
         && ((this.statusCode == null) ? (that.statusCode == null) : this.statusCode.equals(that.statusCode));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash, with a null
        // field adding 0. This matches equals, which also treats two nulls as equal.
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
       * A single List.Mapper serves every element of the list.
       */
      final List.Mapper listMapper = new List.Mapper();

      @Override
      public GetFeedback map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // The outer ListReader is called once per element, and its inner ObjectReader hands each
        // element object to listMapper.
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
        final Integer statusCode = reader.readInt(fields[2]);
        // The constructor throws if the response carried no __typename, because typename must not
        // be null.
        return new GetFeedback(typename, list, statusCode);
      }
    }
  }

  /**
   * One feedback entry. The field order here follows the selection inside list { } in
   * QUERY_DOCUMENT.
   */
  public static class List {
    /**
     * There are eleven entries, indices 0 to 10. Only __typename is required, and marshaller() and
     * Mapper.map() both use these exact indices.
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

    public List(@Nonnull String typename, @Nullable Integer state, @Nullable Integer uuid,
        @Nullable String date, @Nullable String imagePath, @Nullable String comment,
        @Nullable Integer requestStatus, @Nullable Boolean debris, @Nullable String address,
        @Nullable String authorName, @Nullable Integer authorId) {
      // Like GetFeedback, this rejects a null typename; every other field may be null.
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
          // Writes fields in array order; each value is paired with the entry at the same index in
          // fields.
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
        // typename is compared directly, and every nullable field uses the same rule: two nulls
        // are equal, otherwise equals is called.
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
      if (!$hashCodeMemoized) {
        // Uses the same fold as GetFeedback.hashCode, applied to eleven fields in declaration
        // order. Because the sum is multiplied at each step, the same values in different fields
        // give different hashes.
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
        // Reads by index in the same order as marshaller() writes. A missing __typename makes the
        // constructor call below throw.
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
