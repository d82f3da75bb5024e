/*
 * Models a single GraphQL query that fetches one user by ID, and converts its JSON response to and
 * from typed Java objects. GetUserQuery holds the query text, the operation name and an id, and
 * keeps the Variables built from the userID. The response is a tree of three levels: Data holds
 * GetUser, and GetUser holds Node. Each level's Mapper reads its fields from a ResponseReader and
 * hands nested objects to the next level's Mapper. Each level's marshaller writes the same fields
 * back out, in the same order.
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

public final class GetUserQuery implements Query<GetUserQuery.Data, GetUserQuery.Data, GetUserQuery.Variables> {
  /**
   * The server returns the fields selected here, and the RESPONSE_FIELDS arrays of Data, GetUser
   * and Node list the same fields, so a field added here is only read once it is also added to the
   * matching array and Mapper.
   */
  public static final String OPERATION_DEFINITION = "query GetUser($userID: String!) {\n"
      + "  getUser(userID: $userID) {\n"
      + "    __typename\n"
      + "    node {\n"
      + "      __typename\n"
      + "      firstName\n"
      + "      lastName\n"
      + "      experience\n"
      + "      coins\n"
      + "    }\n"
      + "    statusCode\n"
      + "  }\n"
      + "}";

  /**
   * Holds exactly the same text as OPERATION_DEFINITION, and queryDocument() returns it.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * A single shared instance that name() returns on every call; its "GetUser" matches the name
   * declared in the query text.
   */
  private static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "GetUser";
    }
  };

  /**
   * Set once by the constructor and never replaced, so variables() always returns the same object
   * for this query.
   */
  private final GetUserQuery.Variables queryVariables;

  public GetUserQuery(@Nonnull String userID) {
    //noinspection ConstantConditions
    Utils.checkNotNull(userID, "userID == null");
    this.queryVariables = new GetUserQuery.Variables(userID);
  }

  @Override
  public GetUserQuery.Variables variables() {
    return queryVariables;
  }

  @Override
  public ResponseFieldMapper<GetUserQuery.Data> responseFieldMapper() {
    // Each call builds a fresh Data.Mapper, which in turn creates the GetUser and Node mappers it
    // needs.
    return new GetUserQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  @Override
  public String operationId() {
    // A constant that does not depend on userID, so every GetUserQuery instance returns the same
    // id.
    return "05cdd7ea8265812cedcf8c87e8aab502f6496cf0c8de6b650cd3d803e375eaf8";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetUserQuery.Data wrapData(GetUserQuery.Data data) {
    // Returned unchanged, because this class declares Data as both the response type and the
    // wrapped type.
    return data;
  }

  public static class Node {
    /**
     * Node's marshaller and Mapper address these entries by index 0 to 4, so any reordering must
     * be made in all three places; only __typename is marked non-optional (false).
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("firstName", "firstName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("lastName", "lastName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("experience", "experience", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("coins", "coins", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String typenameValue;

    @Nullable
    final String firstNameValue;

    @Nullable
    final String lastNameValue;

    @Nullable
    final Integer experienceValue;

    @Nullable
    final Integer coinsValue;

    /**
     * The toString and hashCode results are computed lazily and cached in volatile fields so other
     * threads see them. Two threads may both compute a value, but they get the same result because
     * every field they read is final.
     */
    private volatile String cachedToString;

    private volatile int cachedHashCode;

    /**
     * A separate flag is needed because 0 is a valid hash, so cachedHashCode alone cannot show
     * whether the hash was computed.
     */
    private volatile boolean hashCodeComputed;

    public Node(@Nonnull String typename, @Nullable String firstName, @Nullable String lastName,
        @Nullable Integer experience, @Nullable Integer coins) {
      // Only __typename is rejected when null; the four data fields may be null, matching their
      // optional entries.
      this.typenameValue = Utils.checkNotNull(typename, "__typename == null");
      this.firstNameValue = firstName;
      this.lastNameValue = lastName;
      this.experienceValue = experience;
      this.coinsValue = coins;
    }

    @Nonnull
    public String __typename() {
      return this.typenameValue;
    }

    @Nullable
    public String firstName() {
      return this.firstNameValue;
    }

    @Nullable
    public String lastName() {
      return this.lastNameValue;
    }

    @Nullable
    public Integer experience() {
      return this.experienceValue;
    }

    @Nullable
    public Integer coins() {
      return this.coinsValue;
    }

    public ResponseFieldMarshaller marshaller() {
      // Reads the final fields only when marshal runs, and writes them in the same index order
      // that Mapper reads them.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typenameValue);
          writer.writeString(RESPONSE_FIELDS[1], firstNameValue);
          writer.writeString(RESPONSE_FIELDS[2], lastNameValue);
          writer.writeInt(RESPONSE_FIELDS[3], experienceValue);
          writer.writeInt(RESPONSE_FIELDS[4], coinsValue);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Node{"
          + "__typename=" + typenameValue + ", "
          + "firstName=" + firstNameValue + ", "
          + "lastName=" + lastNameValue + ", "
          + "experience=" + experienceValue + ", "
          + "coins=" + coinsValue
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Node) {
        Node that = (Node) o;
        // Compares each field and treats two nulls as equal; Integer.equals compares values, so
        // two Nodes whose coins are both 5 are equal even if they hold different Integer objects.
        return (this.typenameValue.equals(that.typenameValue))
         && ((this.firstNameValue == null) ? (that.firstNameValue == null) : this.firstNameValue.equals(that.firstNameValue))
         && ((this.lastNameValue == null) ? (that.lastNameValue == null) : this.lastNameValue.equals(that.lastNameValue))
         && ((this.experienceValue == null) ? (that.experienceValue == null) : this.experienceValue.equals(that.experienceValue))
         && ((this.coinsValue == null) ? (that.coinsValue == null) : this.coinsValue.equals(that.coinsValue));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Folds each field in by multiplying by 1000003 and then XOR-ing the field's hash, with
        // null counting as 0. The int arithmetic wraps on overflow, so the result can be any int,
        // including negative values.
        int h = 1;
        h *= 1000003;
        h ^= typenameValue.hashCode();
        h *= 1000003;
        h ^= (firstNameValue == null) ? 0 : firstNameValue.hashCode();
        h *= 1000003;
        h ^= (lastNameValue == null) ? 0 : lastNameValue.hashCode();
        h *= 1000003;
        h ^= (experienceValue == null) ? 0 : experienceValue.hashCode();
        h *= 1000003;
        h ^= (coinsValue == null) ? 0 : coinsValue.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Node> {
      @Override
      public Node map(ResponseReader reader) {
        // Reads fields in array order; a null __typename fails in the Node constructor's check.
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final String firstName = reader.readString(RESPONSE_FIELDS[1]);
        final String lastName = reader.readString(RESPONSE_FIELDS[2]);
        final Integer experience = reader.readInt(RESPONSE_FIELDS[3]);
        final Integer coins = reader.readInt(RESPONSE_FIELDS[4]);
        return new Node(typename, firstName, lastName, experience, coins);
      }
    }
  }

  public static class GetUser {
    /**
     * node is an object field, so it is read through a nested reader rather than a scalar read.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("node", "node", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("statusCode", "statusCode", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String typenameValue;

    @Nullable
    final Node nodeValue;

    @Nullable
    final Integer statusCodeValue;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public GetUser(@Nonnull String typename, @Nullable Node node, @Nullable Integer statusCode) {
      this.typenameValue = Utils.checkNotNull(typename, "__typename == null");
      this.nodeValue = node;
      this.statusCodeValue = statusCode;
    }

    @Nonnull
    public String __typename() {
      return this.typenameValue;
    }

    @Nullable
    public Node node() {
      return this.nodeValue;
    }

    @Nullable
    public Integer statusCode() {
      return this.statusCodeValue;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typenameValue);
          // A null node is written as a null object; otherwise writing is delegated to Node's own
          // marshaller.
          writer.writeObject(RESPONSE_FIELDS[1], nodeValue != null ? nodeValue.marshaller() : null);
          writer.writeInt(RESPONSE_FIELDS[2], statusCodeValue);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "GetUser{"
          + "__typename=" + typenameValue + ", "
          + "node=" + nodeValue + ", "
          + "statusCode=" + statusCodeValue
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetUser) {
        GetUser that = (GetUser) o;
        // nodeValue.equals compares all five Node fields, so two GetUser values are equal only if
        // their nested users match field by field.
        return (this.typenameValue.equals(that.typenameValue))
         && ((this.nodeValue == null) ? (that.nodeValue == null) : this.nodeValue.equals(that.nodeValue))
         && ((this.statusCodeValue == null) ? (that.statusCodeValue == null) : this.statusCodeValue.equals(that.statusCodeValue));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typenameValue.hashCode();
        h *= 1000003;
        h ^= (nodeValue == null) ? 0 : nodeValue.hashCode();
        h *= 1000003;
        h ^= (statusCodeValue == null) ? 0 : statusCodeValue.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetUser> {
      /**
       * A single Node.Mapper is created with this mapper and reused for every map call.
       */
      final Node.Mapper nodeFieldMapper = new Node.Mapper();

      @Override
      public GetUser map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        // The anonymous ObjectReader forwards the nested reader to nodeFieldMapper, which builds
        // the Node from the node object's fields.
        final Node node = reader.readObject(RESPONSE_FIELDS[1], new ResponseReader.ObjectReader<Node>() {
          @Override
          public Node read(ResponseReader reader) {
            return nodeFieldMapper.map(reader);
          }
        });
        final Integer statusCode = reader.readInt(RESPONSE_FIELDS[2]);
        return new GetUser(typename, node, statusCode);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map says that getUser's userID argument comes from the operation variable named
     * userID, not from a literal value, which matches getUser(userID: $userID) in the query text.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("getUser", "getUser", new UnmodifiableMapBuilder<String, Object>(1)
          .put("userID", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "userID")
          .build())
          .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final GetUser getUserValue;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public Data(@Nullable GetUser getUser) {
      this.getUserValue = getUser;
    }

    @Nullable
    public GetUser getUser() {
      return this.getUserValue;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null when getUserValue is null; otherwise it calls GetUser's marshaller, which
          // in turn calls Node's, so one call writes the whole tree.
          writer.writeObject(RESPONSE_FIELDS[0], getUserValue != null ? getUserValue.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "getUser=" + getUserValue
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Because getUser is the only field, equality depends entirely on GetUser.equals, or on
        // both values being null.
        return ((this.getUserValue == null) ? (that.getUserValue == null) : this.getUserValue.equals(that.getUserValue));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Example: when getUserValue is null, h = 1 × 1000003 = 1000003, XOR 0 leaves 1000003, and
        // that value is cached.
        int h = 1;
        h *= 1000003;
        h ^= (getUserValue == null) ? 0 : getUserValue.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final GetUser.Mapper getUserFieldMapper = new GetUser.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Starts the path from the top: the reader for the getUser object goes to GetUser.Mapper,
        // which passes node on to Node.Mapper.
        final GetUser getUser = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<GetUser>() {
          @Override
          public GetUser read(ResponseReader reader) {
            return getUserFieldMapper.map(reader);
          }
        });
        return new Data(getUser);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    @Nonnull
    private final String userIDValue;

    private final transient Map<String, Object> valueMapStorage = new LinkedHashMap<>();

    /**
     * Package-private, so it is reached only through the GetUserQuery constructor, which checks
     * userID for null first.
     */
    Variables(@Nonnull String userID) {
      this.userIDValue = userID;
      // The key "userID" must match the $userID variable name in the query text; LinkedHashMap
      // keeps entries in the order they were inserted.
      valueMapStorage.put("userID", userID);
    }

    @Nonnull
    public String userID() {
      return userIDValue;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or change variables; the stored map is
      // never changed after construction.
      return Collections.unmodifiableMap(valueMapStorage);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the same key and value that valueMap() exposes, so both forms of the variables
          // agree.
          writer.writeString("userID", userIDValue);
        }
      };
    }
  }

  public static final class Builder {
    /**
     * Stays null until userID(...) is called, despite the annotation.
     */
    @Nonnull
    private String userID;

    Builder() {
    }

    public Builder userID(@Nonnull String userID) {
      // Replaces any earlier value, so the last call wins; a null is accepted here and only
      // rejected at build().
      this.userID = userID;
      return this;
    }

    public GetUserQuery build() {
      // Fails when userID was never set or was set to null; the constructor then checks the value
      // again.
      Utils.checkNotNull(userID, "userID == null");
      return new GetUserQuery(userID);
    }
  }
}
