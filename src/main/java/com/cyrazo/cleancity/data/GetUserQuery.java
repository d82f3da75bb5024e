/*
 * Defines a typed GraphQL query for the Apollo Android client that fetches one user by ID and
 * turns the reply into immutable Java objects. A caller supplies the ID through the constructor or
 * builder(), and that ID is wrapped in Variables. The runtime sends queryDocument() with the
 * marshalled variables, then reads the reply through Data.Mapper, which calls GetUser.Mapper,
 * which calls Node.Mapper. Each value class also has a marshaller that writes its fields back in
 * the order its FIELDS array lists them, and each caches its toString and hashCode after first
 * use.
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

import static java.util.Collections.emptyList;

public final class GetUserQuery implements Query<GetUserQuery.Data, GetUserQuery.Data, GetUserQuery.Variables> {
  /**
   * Holds the same text as QUERY_DOCUMENT. A change to the selected fields must be made in both
   * strings, and also in the FIELDS arrays and mappers below, so that what is read back matches
   * what is asked for.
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
   * This is the text that queryDocument() sends. Its selection (getUser, the node fields and
   * statusCode) is exactly what the FIELDS arrays and mappers below expect in the reply.
   */
  public static final String QUERY_DOCUMENT = "query GetUser($userID: String!) {\n"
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
   * A single shared instance that name() always returns, giving the operation name GetUser.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetUser";
    }
  };

  /**
   * Built once in the constructor and returned as-is by variables(), so the ID is fixed for the
   * life of the query.
   */
  private final GetUserQuery.Variables userVariables;

  public GetUserQuery(@Nonnull String userID) {
    // Throws on a null ID, so Variables never holds null.
    Utils.checkNotNull(userID, "userID == null");
    userVariables = new GetUserQuery.Variables(userID);
  }

  @Override
  public String operationId() {
    // A fixed identifier string reported for this operation; it is not derived from the query text
    // in this code.
    return "05cdd7ea8265812cedcf8c87e8aab502f6496cf0c8de6b650cd3d803e375eaf8";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetUserQuery.Data wrapData(GetUserQuery.Data data) {
    // The query's data type and its wrapped type are the same, so the parsed Data is passed
    // through unchanged.
    return data;
  }

  @Override
  public Variables variables() {
    return userVariables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Each call returns a fresh Data.Mapper with its own nested GetUser and Node mappers.
    return new Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the ID before building. The field stays null until userID() is called, and build()
   * throws if it is still null.
   */
  public static final class Builder {
    @Nonnull
    private String userID;

    /**
     * Package-private, so code outside the package obtains a Builder only through
     * GetUserQuery.builder().
     */
    Builder() {
    }

    public Builder userID(@Nonnull String userID) {
      this.userID = userID;
      return this;
    }

    public GetUserQuery build() {
      Utils.checkNotNull(userID, "userID == null");
      return new GetUserQuery(userID);
    }
  }

  /**
   * Carries the single query variable in two forms: a field used by marshaller() and a map used by
   * valueMap().
   */
  public static final class Variables extends Operation.Variables {
    @Nonnull
    private final String userID;

    /**
     * An insertion-ordered map filled once in the constructor; transient excludes it from Java
     * serialization.
     */
    private final transient Map<String, Object> values = new LinkedHashMap<>();

    Variables(@Nonnull String userID) {
      this.userID = userID;
      this.values.put("userID", userID);
    }

    @Nonnull
    public String userID() {
      return userID;
    }


    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or replace entries; it holds only the
      // userID entry.
      return Collections.unmodifiableMap(values);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the variable under the name userID to match $userID in the query text; renaming
          // one without the other breaks the request.
          writer.writeString("userID", userID);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Declares one response field, getUser, whose argument map has the shape {userID: {kind:
     * Variable, variableName: userID}}. This tells Apollo to fill the argument from the userID
     * variable, and the true flag marks the object as optional.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("getUser", "getUser", new UnmodifiableMapBuilder<String, Object>(1)
        .put("userID", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "userID")
        .build())
      .build(), true, emptyList())
    };

    @Nullable
    final GetUserQuery.GetUser getUser;

    public Data(@Nullable GetUserQuery.GetUser getUser) {
      this.getUser = getUser;
    }

    public @Nullable GetUser getUser() {
      return this.getUser;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null for the object when getUser is null, rather than calling a marshaller on a
          // null reference.
          writer.writeObject(FIELDS[0], getUser != null ? getUser.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call and then kept; the fields are final, so the cached text stays
      // accurate.
      if (this.$toString == null) {
        this.$toString = "Data{"
          + "getUser=" + getUser
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetUserQuery.Data) {
        GetUserQuery.Data that = (GetUserQuery.Data) o;
        // Two Data values are equal when both getUser references are null or when their GetUser
        // objects are equal.
        return ((this.getUser == null) ? (that.getUser == null) : this.getUser.equals(that.getUser));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once and memoized. Two threads may both compute it, but they store the same
      // number because the fields are final.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Uses the same multiply-then-xor scheme as the other classes here: h starts at 1, becomes
        // 1000003, and is then xored with the hash of getUser, or with 0 when it is null.
        h *= 1000003;
        h ^= (getUser == null) ? 0 : getUser.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Volatile so that a cached value written by one thread is seen by others; null means the text
     * has not been built yet.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a valid hash and cannot mean "not yet computed".
     */
    private volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<GetUserQuery.Data> {
      /**
       * Created once per Data.Mapper and reused for every getUser object it reads.
       */
      final GetUserQuery.GetUser.Mapper getUserFieldMapper = new GetUserQuery.GetUser.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the getUser object and passes its inner fields to GetUser.Mapper through the
        // nested ObjectReader.
        final GetUserQuery.GetUser getUser = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<GetUser>() {
          @Override
          public GetUser read(ResponseReader reader) {
            return getUserFieldMapper.map(reader);
          }
        });
        return new Data(getUser);
      }
    }
  }

  public static class GetUser {
    /**
     * The marshaller and the mapper both address fields by these indexes, so the order matters.
     * The false flag makes __typename required; node and statusCode are optional.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, emptyList()),
      ResponseField.forObject("node", "node", null, true, emptyList()),
      ResponseField.forInt("statusCode", "statusCode", null, true, emptyList())
    };

    @Nonnull
    final String __typename;

    @Nullable
    final GetUserQuery.Node node;

    @Nullable
    final Integer statusCode;

    public GetUser(@Nonnull String __typename, @Nullable GetUserQuery.Node node,
        @Nullable Integer statusCode) {
      // Throws when __typename is null, which lets equals and hashCode call methods on it without
      // a null check.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.node = node;
      this.statusCode = statusCode;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable Node node() {
      return this.node;
    }

    public @Nullable Integer statusCode() {
      return this.statusCode;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Writes the nested node through its own marshaller, or writes null when there is no
          // node.
          writer.writeObject(FIELDS[1], node != null ? node.marshaller() : null);
          writer.writeInt(FIELDS[2], statusCode);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "GetUser{"
          + "__typename=" + __typename + ", "
          + "node=" + node + ", "
          + "statusCode=" + statusCode
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetUserQuery.GetUser) {
        GetUserQuery.GetUser that = (GetUserQuery.GetUser) o;
        // Compares field by field; __typename needs no null test because the constructor rejects
        // null.
        return this.__typename.equals(that.__typename)
         && ((this.node == null) ? (that.node == null) : this.node.equals(that.node))
         && ((this.statusCode == null) ? (that.statusCode == null) : this.statusCode.equals(that.statusCode));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With node and statusCode both null, the result is ((1000003 ^ typenameHash) * 1000003) *
      // 1000003, since xor with 0 changes nothing. Int overflow simply wraps around, which is
      // acceptable for a hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (node == null) ? 0 : node.hashCode();
        h *= 1000003;
        h ^= (statusCode == null) ? 0 : statusCode.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<GetUserQuery.GetUser> {
      /**
       * Reused for every node this mapper reads.
       */
      final GetUserQuery.Node.Mapper nodeFieldMapper = new GetUserQuery.Node.Mapper();

      @Override
      public GetUser map(ResponseReader reader) {
        // Reads in FIELDS order. If readString yields null for __typename, the GetUser constructor
        // throws.
        final String __typename = reader.readString(FIELDS[0]);
        final GetUserQuery.Node node = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Node>() {
          @Override
          public Node read(ResponseReader reader) {
            return nodeFieldMapper.map(reader);
          }
        });
        // Read as a boxed Integer, so an absent statusCode stays null instead of becoming 0.
        final Integer statusCode = reader.readInt(FIELDS[2]);
        return new GetUser(__typename, node, statusCode);
      }
    }
  }

  public static class Node {
    /**
     * Indexes shared by the marshaller and the mapper: 0 is __typename (required), 1 and 2 are the
     * names, 3 is experience and 4 is coins, the last four all optional.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, emptyList()),
      ResponseField.forString("firstName", "firstName", null, true, emptyList()),
      ResponseField.forString("lastName", "lastName", null, true, emptyList()),
      ResponseField.forInt("experience", "experience", null, true, emptyList()),
      ResponseField.forInt("coins", "coins", null, true, emptyList())
    };

    @Nonnull
    final String __typename;

    @Nullable
    final String firstName;

    @Nullable
    final String lastName;

    /**
     * Boxed Integers keep an absent value (null) distinct from 0, for both experience and coins.
     */
    @Nullable
    final Integer experience;

    @Nullable
    final Integer coins;

    public Node(@Nonnull String __typename, @Nullable String firstName, @Nullable String lastName,
        @Nullable Integer experience, @Nullable Integer coins) {
      // Only __typename is checked here; the names and numbers may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.firstName = firstName;
      this.lastName = lastName;
      this.experience = experience;
      this.coins = coins;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable String firstName() {
      return this.firstName;
    }

    public @Nullable String lastName() {
      return this.lastName;
    }

    public @Nullable Integer experience() {
      return this.experience;
    }

    public @Nullable Integer coins() {
      return this.coins;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeString(FIELDS[1], firstName);
          writer.writeString(FIELDS[2], lastName);
          writer.writeInt(FIELDS[3], experience);
          writer.writeInt(FIELDS[4], coins);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Node{"
          + "__typename=" + __typename + ", "
          + "firstName=" + firstName + ", "
          + "lastName=" + lastName + ", "
          + "experience=" + experience + ", "
          + "coins=" + coins
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetUserQuery.Node) {
        GetUserQuery.Node that = (GetUserQuery.Node) o;
        // Compares every field with null awareness, so two nodes whose names are both null and
        // whose numbers match are equal.
        return this.__typename.equals(that.__typename)
         && ((this.firstName == null) ? (that.firstName == null) : this.firstName.equals(that.firstName))
         && ((this.lastName == null) ? (that.lastName == null) : this.lastName.equals(that.lastName))
         && ((this.experience == null) ? (that.experience == null) : this.experience.equals(that.experience))
         && ((this.coins == null) ? (that.coins == null) : this.coins.equals(that.coins));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Uses the same scheme as GetUser, extended to five fields; each null field contributes 0
        // to its xor step.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (firstName == null) ? 0 : firstName.hashCode();
        h *= 1000003;
        h ^= (lastName == null) ? 0 : lastName.hashCode();
        h *= 1000003;
        h ^= (experience == null) ? 0 : experience.hashCode();
        h *= 1000003;
        h ^= (coins == null) ? 0 : coins.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<GetUserQuery.Node> {
      @Override
      public Node map(ResponseReader reader) {
        // Reads the five scalars in FIELDS order; no nested reader is needed because Node has no
        // object fields.
        final String __typename = reader.readString(FIELDS[0]);
        final String firstName = reader.readString(FIELDS[1]);
        final String lastName = reader.readString(FIELDS[2]);
        final Integer experience = reader.readInt(FIELDS[3]);
        final Integer coins = reader.readInt(FIELDS[4]);
        return new Node(__typename, firstName, lastName, experience, coins);
      }
    }
  }
}
